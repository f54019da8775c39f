/*
 * Runs a screen where the user earns points by watching ads, then, after ten views, a one-time
 * dollar bonus. Reward sizes and the break length come from a Firebase listener on the database
 * root. Counts, points, dollars and completion flags live in the "LordeRel" shared preferences and
 * are reloaded in onResume. The watch button leads to a dialog whose collect button plays a video
 * and starts a 20-second timer, and only that timer's finish credits points. The bonus button
 * leads to a two-minute timer whose finish credits dollars, and both timers share one
 * CountDownTimer field that leaving the screen cancels.
 */
package com.lorderel.lorderel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.DecimalFormat;

public class WatchAds extends AppCompatActivity {

    /**
     * These mirror values from the "LordeRel" preferences loaded in onResume; the timer finish
     * handlers add to these in-memory copies and write them back, so they must be loaded before
     * any timer ends.
     */
    int point,watchads_completed,install_completed;
    double pointcount;
    private LinearLayout layoutforbonus,getbonus,watchads;
    TextView tv_watchads,tv_getbonus,tv_watchcount,tv_point,tv_dollar;
    int watchadscount,watch_video_point;
    /**
     * Set on every tick and cleared on finish; back and home navigation check it to decide whether
     * countDownTimer needs cancelling.
     */
    boolean isrunning=false;
    float dollarcount,dollar_for_install,point_for_reference;
    /**
     * Holds whichever timer started last, since countdown and countdownForInstall both assign it.
     */
    CountDownTimer countDownTimer;
    /**
     * Keeps the exact listener instance that onDestroy must detach from the database root.
     */
    ValueEventListener settings;
    /**
     * A number of minutes, as waitforwatch multiplies it by 60 * 1000 to get milliseconds.
     */
    long break_time;
    private StartAppAd startAppAd;

    /**
     * Filled asynchronously by the load listener in onCreate and consumed by
     * DisplayInterstitialforInstall.
     */
    private AppLovinAd loadedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_ads);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        layoutforbonus = findViewById(R.id.layoutforbonus);
        getbonus=findViewById(R.id.getbonus);

        watchads=findViewById(R.id.watchads);
        tv_watchads=findViewById(R.id.tv_watchads);
        tv_getbonus=findViewById(R.id.tv_getbonus);
        tv_watchcount=findViewById(R.id.tv_watchcount);
        tv_point=findViewById(R.id.tv_point);
        tv_dollar=findViewById(R.id.tv_dollar);



        // Fires with the current root snapshot and again on every later change, overwriting the
        // three reward settings each time; until the first callback they stay at 0.
        settings = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Values become strings by concatenation and are then parsed; this local string
                // shadows the float field of the same name.
                String dollarcount = dataSnapshot.child("dollar_for_install").getValue() + "";
                String watchvideopoint = dataSnapshot.child("watch_video_point").getValue() + "";
                break_time=(long)dataSnapshot.child("break_time").getValue();
                dollar_for_install=Float.parseFloat(dollarcount);
                watch_video_point=Integer.parseInt(watchvideopoint);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        // Preloads one AppLovin interstitial so the bonus flow has an ad object to render later.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(final AppLovinAd ad)
            {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {

            }
        });

        startAppAd = new StartAppAd(this);

        // The show call follows the load request immediately, so a StartApp ad can appear as the
        // screen opens.
        startAppAd.loadAd();
        startAppAd.showAd();

        watchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored count of 0 to 9 allows another view; at 9, finishing the timer makes it
                // 10, and the next click takes the else branch instead.
                if(watchadscount>=0&&watchadscount<10)
                {
                    StartAppAd.showAd(getApplicationContext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(WatchAds.this);
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);
                    TextView collectpoint = dialogView.findViewById(R.id.wincointext);
                    Button collect = dialogView.findViewById(R.id.collectid);
                    collectpoint.setText("Congratulation \n You Win " + watch_video_point + " point");
                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    // Making the dialog non-cancelable means only the collect button closes it, so
                    // the timer is always started through DisplayInterstitialAd.
                    alertDialog.setCancelable(false);
                    collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            // Points are not credited here; they are credited only when the timer
                            // started inside DisplayInterstitialAd finishes.
                            DisplayInterstitialAd();

                        }
                    });

                }
                else
                {

                    // Persisting the flag lets onResume show the bonus layout again whenever the
                    // user returns to this screen.
                    SharedPreferences.Editor editor= getSharedPreferences("LordeRel",MODE_PRIVATE).edit();
                    editor.putInt("watchads_completed",1);
                    editor.apply();
                    layoutforbonus.setVisibility(View.VISIBLE);
                }

            }
        });

        getbonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // install_completed becomes 1 on the first tick of the bonus timer, so once that
                // timer has started, even if it was later cancelled, this branch is taken.
                if(install_completed==1)
                {
                    MDToast mdToast=MDToast.makeText(WatchAds.this,"No more for now",MDToast.LENGTH_LONG);
                    mdToast.show();
                }
                else{
                    StartAppAd.showAd(getApplicationContext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(WatchAds.this);
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);
                    TextView collectdollar = dialogView.findViewById(R.id.wincointext);
                    Button collect = dialogView.findViewById(R.id.collectid);
                    collectdollar.setText("Collect your $ \n " + (dollar_for_install) + " Bonus !");
                    collect.setText("Get Bonus");
                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            DisplayInterstitialforInstall();
                        }
                    });
                }

            }
        });

    }

    /**
     * Loads a rewarded video, shows it on receipt, or falls back to a plain StartApp ad on
     * failure. The 20-second countdown starts right away, whatever the load outcome, because the
     * video listener does nothing.
     */
    public void  DisplayInterstitialAd()
    {
        final StartAppAd rewardedVideo = new StartAppAd(this);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {

            }
        });


        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                rewardedVideo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                StartAppAd.showAd(getApplicationContext());
            }
        });
        countdown();
    }

    /**
     * Starts the two-minute timer first, then renders the ad stored by the preload; the display
     * and load listeners attached afterwards have empty bodies.
     */
    public void DisplayInterstitialforInstall()
    {
        countdownForInstall();

        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        interstitialAdDialog.showAndRender( loadedAd );

        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        interstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad)
            {

            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {

            }
        });
    }
    @Override
    protected void onResume() {
        // Runs on each resume, so the fields and labels always reflect what the preferences hold
        // when the screen returns to the foreground.
        watchadscount=getSharedPreferences("LordeRel",MODE_PRIVATE).getInt("watchadscount",0);
        tv_watchcount.setText(watchadscount+"/10");
        point=getSharedPreferences("LordeRel",MODE_PRIVATE).getInt("point",0);
        tv_point.setText(String.valueOf(point));
        watchads_completed=getSharedPreferences("LordeRel",MODE_PRIVATE).getInt("watchads_completed",0);
        install_completed=getSharedPreferences("LordeRel",MODE_PRIVATE).getInt("install_completed",0);

        dollarcount = getSharedPreferences("LordeRel", MODE_PRIVATE).getFloat("dollarcount", 0);

        // "##.##" keeps at most two decimals and drops trailing zeros: 2.456 shows as "2.46" and
        // 3.0 shows as "3".
        DecimalFormat precision=new DecimalFormat("##.##");
        tv_dollar.setText(" "+precision.format(dollarcount));

        if(watchads_completed==1)
        {
            layoutforbonus.setVisibility(View.VISIBLE);
        }
        else
        {
            layoutforbonus.setVisibility(View.GONE);
        }

        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home)
        {
            // Cancelling means onFinish never runs, so an interrupted run credits no points or
            // dollars.
            if(isrunning) countDownTimer.cancel();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(isrunning) {
            countDownTimer.cancel();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }
        else
        {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the root listener, so its callbacks stop writing fields after the activity is
        // gone.
        FirebaseDatabase.getInstance().getReference().removeEventListener(settings);
        super.onDestroy();
    }

    /**
     * Counts down 20 seconds with one-second ticks; integer division turns 12999 ms into the label
     * "12".
     */
    void countdown()
    {
        countDownTimer=new CountDownTimer(20000,1000)
        {

            @Override
            public void onTick(long l)
            {
                long seconds = l / 1000;
                String SecondStr = String.valueOf(seconds);
                tv_watchads.setText(SecondStr);
                // Disabled on each tick and re-enabled only in onFinish, so no second countdown
                // can start while one is running.
                watchads.setEnabled(false);
                watchads.setClickable(false);
                isrunning=true;

            }

            @Override
            public void onFinish()
            {
                isrunning = false;
                tv_watchads.setText("WATCH ADS");
                watchads.setEnabled(true);
                watchads.setClickable(true);
                // For example, a count of 3 and 40 points with watch_video_point at 5 become a
                // count of 4 and 45 points, written back through two separate editors.
                watchadscount=watchadscount+1;
                point=point+watch_video_point;
                SharedPreferences.Editor editor=getSharedPreferences("LordeRel",MODE_PRIVATE).edit();
                editor.putInt("watchadscount",watchadscount);
                editor.apply();
                SharedPreferences.Editor editor1=getSharedPreferences("LordeRel",MODE_PRIVATE).edit();
                editor1.putInt("point",point);
                editor1.apply();

                MDToast mdToast=MDToast.makeText(getApplicationContext(),"Congratulations You have own "+watch_video_point+" Points",MDToast.LENGTH_SHORT);
                mdToast.show();
            }
        }.start();
    }

    void countdownForInstall()
    {
        // Two minutes with one-second ticks; the label shows minutes and seconds.
        countDownTimer=new CountDownTimer(120000,1000)
        {

            @Override
            public void onTick(long l)
            {
                long seconds = l / 1000;
                // For 95000 ms the label reads "1 : 35"; for 65000 ms it reads "1 : 5", because
                // the seconds are not zero-padded.
                long reminder = (seconds % 60);
                String secondStr = String.valueOf(reminder);
                long minut=(seconds/60);
                String minutStr=String.valueOf(minut);
                String PerSec = minutStr + " : " + secondStr;
                tv_getbonus.setText(PerSec);
                isrunning=true;
                watchads.setFocusable(false);
                watchads.setClickable(false);

                //step for only one time
                SharedPreferences.Editor editor=getSharedPreferences("LordeRel",MODE_PRIVATE).edit();
                // The write repeats on every tick, but the flag is already stored after the first
                // one, which blocks the bonus button from then on.
                editor.putInt("install_completed",1);

                editor.apply();
                install_completed=1;


            }

            @Override
            public void onFinish()
            {
                watchads.setFocusable(true);
                watchads.setClickable(true);
                // Records the break end from whatever break_time the settings listener last
                // delivered.
                waitforwatch();
                isrunning = false;
                tv_getbonus.setText("Get Bonus");
                // For example, 1.25 stored dollars plus a bonus of 0.5 persist as 1.75.
                dollarcount=dollarcount+dollar_for_install;
                SharedPreferences.Editor editor=getSharedPreferences("LordeRel",MODE_PRIVATE).edit();
                editor.putFloat("dollarcount",dollarcount);
                editor.apply();
                StartAppAd.showAd(getApplicationContext());

                MDToast mdToast=MDToast.makeText(WatchAds.this,"Congratulation \n You Win $"+dollar_for_install+" as Bonus",1);
                mdToast.show();
            }
        }.start();
    }
    public void waitforwatch()
    {
        long endtime;
        long currenttime=System.currentTimeMillis();
        // With break_time at 30, endtime is the current time plus 1,800,000 ms.
        endtime=currenttime+(break_time*60*1000);
        SharedPreferences.Editor editor=getSharedPreferences("watchtime",MODE_PRIVATE).edit();
        // Stored as a decimal string under its own "watchtime" preferences file, separate from
        // "LordeRel".
        editor.putString("watchtime",endtime+"");
        editor.apply();
    }
}
