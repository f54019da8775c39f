/*
 * Runs a scratch-card session of eleven cards, counted by currentScratch and saved in the
 * "LordeRel" preferences. Each card hides a random point value; finishing the scratch shows a
 * dialog, and its collect button starts an ad and a countdown. For cards 0 to 9 a 20-second
 * countdown adds the points, saves the counter and deals the next card. Card 10 instead uses a
 * 120-second countdown that adds the dollar bonus read from the database and writes a cooldown end
 * time based on break_time. isRunning tracks whether a countdown is active, so that leaving the
 * screen cancels it before it can credit anything.
 */
package com.lorderel.lorderel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.iwgang.countdownview.CountdownView;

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

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import org.jetbrains.annotations.NotNull;

import java.util.Timer;
import java.util.TimerTask;

public class ScratchCard extends AppCompatActivity implements ScratchListener {
    private final String TAG = ScratchCard.class.getSimpleName();


    /**
     * Four entries that all point to the same drawable; setcardImage uses its length only to keep
     * sketch inside 0 to 3.
     */
    private static final Integer[] SKETCH = new Integer[]{
            R.drawable.scratch_card,R.drawable.scratch_card,R.drawable.scratch_card,R.drawable.scratch_card
    };


    /**
     * Used only in the "current/total" label; the limit itself is the 0 to 10 range in
     * onScratchComplete, which also gives eleven cards.
     */
    int totalCard = 11;
    int sketch = 0;
    ScratchCardLayout scratchCardLayout;
    TextView card_left, timer;

    /**
     * Minutes of cooldown from the database, turned into an end time by waitforscratch.
     */
    long break_time;
    CountDownTimer countDownTimer;
    ValueEventListener settings;
    /**
     * Index of the card in play; loaded in onResume and raised only when a countdown finishes.
     */
    int currentScratch;


    /**
     * Value hidden under the current card, from 10 to 109; point is the running total it is added
     * to.
     */
    int Scratch_point = 0;
    TextView tvpoint, tv_point, tv_dollar;
    int point;
    float dollarcount, dollar_for_install;


    /**
     * Set on each countdown tick and cleared on finish, so the back and home handlers know whether
     * countdownTimer must be cancelled.
     */
    boolean isRunning = false;

    private StartAppAd startAppAd;
    Timer swipeTimer;
    TimerTask task;
    Handler handler;

    /**
     * Interstitial fetched in onCreate and shown later by showadsforclick for the bonus card.
     */
    private AppLovinAd loadedAd;

    CountdownView mCountdownView;



    Runnable Update;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }


        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad )
            {
                // Save ad to show it later
                loadedAd = ad;

            }

            @Override
            public void failedToReceiveAd(int errorCode )
            {
            }
        } );






        // A separate StartAppAd instance is loaded and shown as soon as the screen opens,
        // independent of the card ads.
        startAppAd = new StartAppAd(this);

        startAppAd.loadAd();
        startAppAd.showAd();






        // initViews must run first because initSketch writes to card_left and, through
        // genarateRandom, to tvpoint.
        initViews();
        initSketch();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Cancelling first stops a pending onFinish from crediting points or the bonus after
            // the screen has been left.
            if (isRunning) countDownTimer.cancel();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    private void initViews() {
        tvpoint = findViewById(R.id.tvpoint);
        card_left = findViewById(R.id.card_left);
        timer = findViewById(R.id.timer);
        tv_point = findViewById(R.id.tv_point);
        tv_dollar = findViewById(R.id.tv_dollar);










        // The root listener delivers the bonus amount and cooldown length and updates them
        // whenever the database changes. dollar_for_install is parsed from its text form, and
        // break_time is cast to long as a whole number of minutes.
        settings = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                String scratchvalue = ""+snapshot.child("dollar_for_install").getValue();
                dollar_for_install = Float.parseFloat(scratchvalue);
                break_time = (long)snapshot.child("break_time").getValue();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void initSketch() {


        scratchCardLayout = findViewById(R.id.scratchCard);
        // This activity is the listener, so onScratchComplete below receives the completed
        // scratch.
        scratchCardLayout.setScratchListener(this);


        setcardImage();
        card_left.setVisibility(View.VISIBLE);
        // Shows 0 here because currentScratch is only loaded in onResume, which runs right after
        // and rewrites the label with the saved value.
        card_left.setText(currentScratch+"/" + totalCard);


    }


    @Override
    public void onScratchStarted() {

    }

    @Override
    public void onScratchProgress(@NotNull ScratchCardLayout scratchCardLayout, int i) {

    }

    @Override
    public void onScratchComplete() {

        scratchCardLayout._$_clearFindViewByIdCache();

        // Disables scratching so the finished card cannot report completion again; setcardImage
        // turns it back on for the next card.
        scratchCardLayout.setScratchEnabled(false);


        // Indexes 0 to 10 are the eleven playable cards, 0 to 9 giving points and 10 the dollar
        // bonus; any higher saved count only shows the "No More Card Left" toast.
        if (currentScratch >= 0 && currentScratch <= 10) {


            if (currentScratch >= 0 && currentScratch <= 9) {


                StartAppAd.showAd(getApplicationContext());

                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);
                TextView wincoin = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                // The dialog only announces the points; they are credited when the countdown that
                // showads starts reaches onFinish.
                wincoin.setText("Congratulation \n You Win " + Scratch_point + " point");

                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                // Not cancelable, so the collect button is the only way to close the dialog and
                // start the reward countdown.
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showads();
                    }
                });
                alertDialog.show();
            }

            if (currentScratch == 10){
                StartAppAd.showAd(getApplicationContext());
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);
                TextView wincoin = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                // The bonus shown comes from the database value; it is added to the balance only
                // when countdownforclick finishes.
                wincoin.setText("Collect your \n $ " + dollar_for_install + "  Bonus ! ");
                collect.setText("Get Bonus");
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showadsforclick();
                    }
                });
                alertDialog.show();

            }


        } else {
            Toast.makeText(this, "No More Card Left....", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Prepares the next card: it clears the old scratch, keeps sketch within SKETCH, re-enables
     * scratching and draws a new hidden value before setting the cover. Every case sets the same
     * drawable, so the card looks the same for any index.
     */
    private void setcardImage() {


        scratchCardLayout.resetScratch();

        if (sketch == SKETCH.length) {
            sketch = 0;
        }


        scratchCardLayout.setScratchEnabled(true);

        genarateRandom();


        switch (sketch) {
            case 0:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));
                break;
            case 1:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));
                break;
            case 2:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));
                break;
            case 3:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));

                break;
        }


        Log.i("123321", "current:" + sketch);

    }

    private void genarateRandom() {
        // Math.random() is in [0, 1), so the value is 10 to 109; for example 0.5 gives 0.5 * 100 +
        // 10 = 60.
        Scratch_point = (int) (Math.random() * 100 + 10);
        tvpoint.setText("  " + Scratch_point + "\nCoins!");
    }



    public void  waitforscratch(){

        long current_time = System.currentTimeMillis();
        // break_time is in minutes; with 30 the end time is now plus 30 * 60 * 1000 = 1,800,000
        // ms. It is saved as a string under "scratchtime" in its own preferences file.
        long finaltime = current_time+(break_time*60*1000);

        SharedPreferences save_time = getSharedPreferences("scratchtime",0);
        SharedPreferences.Editor editor_savetime = save_time.edit();
        editor_savetime.putString("scratchtime",""+finaltime);
        editor_savetime.apply();

    }

    public void showads() {

        // Loads a rewarded video and shows it once it arrives; if loading fails, a regular
        // StartApp ad is shown instead.
        StartAppAd rewardedVideo = new StartAppAd(this);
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

        // The countdown starts at once and does not wait for the video to load or finish.
        countdown();
    }

    public void showadsforclick()  {
        // The two-minute countdown starts before the interstitial, so the bonus is credited on
        // time whether or not the ad shows. The ad uses loadedAd fetched in onCreate, and the
        // listeners below are attached after showAndRender.
        countdownforclick();
        AppLovinInterstitialAdDialog interstitialAdDialog =  AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        interstitialAdDialog.showAndRender( loadedAd );
        interstitialAdDialog.setAdDisplayListener( new AppLovinAdDisplayListener()
        {
            @Override
            public void adDisplayed(AppLovinAd ad )
            {
            }

            @Override
            public void adHidden(AppLovinAd ad )
            {
            }
        } );

        interstitialAdDialog.setAdLoadListener( new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad )
            {
            }

            @Override
            public void failedToReceiveAd(int errorCode )
            {
            }
        } );



    }

    void countdown()
    {
        // Runs for 20 seconds with one-second ticks; each tick shows the whole seconds left, for
        // example 19,999 ms shows "19".
        countDownTimer = new CountDownTimer(20000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {

                String us = String.valueOf(millisUntilFinished / 1000);
                timer.setVisibility(View.VISIBLE);

                timer.setText(us);


                isRunning = true;

            }

            public void onFinish() {



                         timer.setVisibility(View.GONE);
                         isRunning = false;


                         // The card counter and the point total move together, and both are saved
                         // before the next card is dealt. Example: point 150 with Scratch_point 60
                         // saves 210, and currentScratch goes from 3 to 4.
                         currentScratch = currentScratch + 1;
                         point = point + Scratch_point;

                         SharedPreferences save_scratch = getSharedPreferences("LordeRel", 0);
                         SharedPreferences.Editor editor_save_scratch = save_scratch.edit();
                         editor_save_scratch.putInt("currentScratch", currentScratch);
                         editor_save_scratch.apply();

                        SharedPreferences save_point = getSharedPreferences("LordeRel", 0);
                        SharedPreferences.Editor editor_savepoint = save_point.edit();
                        editor_savepoint.putInt("point", point);
                        editor_savepoint.apply();
                        MDToast.makeText(ScratchCard.this, "Congratulation \n You Win " + Scratch_point + " point" ,1).show();

                        // Deals the next card only after the counter has moved, so the next
                        // completion is judged against the new index.
                        setcardImage();


                    }


                }.start();

    }


    void countdownforclick()
    {
        // Two minutes with one-second ticks, used only for the bonus card.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {

                String us = String.valueOf(millisUntilFinished / 1000);
                timer.setVisibility(View.VISIBLE);

                timer.setText(us);


                isRunning = true;

            }

            public void onFinish() {

                // Writes the cooldown end time first, then moves the counter from 10 to 11, which
                // makes onScratchComplete refuse further cards.
                waitforscratch();
                timer.setVisibility(View.GONE);
                isRunning = false;


                currentScratch = currentScratch + 1;


                SharedPreferences save_scratch = getSharedPreferences("LordeRel", 0);
                SharedPreferences.Editor editor_save_scratch = save_scratch.edit();
                editor_save_scratch.putInt("currentScratch", currentScratch);
                editor_save_scratch.apply();



                    // Adds the bonus to the balance loaded in onResume; for example 2.5 plus 0.5
                    // saves 3.0 under "dollarcount". No new card is dealt here, so the layout
                    // stays disabled.
                    dollarcount = dollarcount + dollar_for_install;

                    SharedPreferences save_dollar = getSharedPreferences("LordeRel", 0);
                    SharedPreferences.Editor editor_save_dollar = save_dollar.edit();
                    editor_save_dollar.putFloat("dollarcount", dollarcount);
                    editor_save_dollar.apply();
                MDToast.makeText(ScratchCard.this, "Congratulation \n You Win " + "$"+ dollar_for_install+ " as Bonus" ,1).show();






            }


        }.start();

    }



    @Override
    public void onBackPressed() {

        // Both branches return to MainActivity; the running case also cancels the timer so it
        // cannot credit the reward after leaving.
        if (isRunning)
        {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            countDownTimer.cancel();

        }
        else
        {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        // Removes the root listener added in initViews so it stops updating this activity after it
        // is destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(settings);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Reloads the counter, point total and balance from the saved values, so the countdown
        // handlers always add to the stored totals rather than to stale fields.
        SharedPreferences getcurrenscratch = getSharedPreferences("LordeRel", 0);
        currentScratch = getcurrenscratch.getInt("currentScratch", 0);
        card_left.setText(currentScratch+ "/" + totalCard);

        SharedPreferences getpoint = getSharedPreferences("LordeRel", 0);
        point = getpoint.getInt("point", 0);
        tv_point.setText(String.valueOf(point));

        SharedPreferences getcollectedmoney = getSharedPreferences("LordeRel", 0);
        dollarcount = getcollectedmoney.getFloat("dollarcount", 0);
        tv_dollar.setText(String.valueOf(dollarcount));




        super.onResume();
    }
}
