/*
 * Runs a twenty-question multiple-choice quiz whose progress and rewards live in the "LordeRel"
 * SharedPreferences file, with reward amounts and a break length read from a Firebase Realtime
 * Database listener. Each option tap compares the tapped text with the stored answer, requests an
 * ad and starts one of three CountDownTimers. Every timer locks the options and shows the seconds
 * left in the question view. When it finishes it advances serial, shows the next question and
 * persists the counters. Once serial reaches 20, a future timestamp is written to a separate
 * "quiztime" file.
 */
package com.lorderel.lorderel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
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

public class Quiz extends AppCompatActivity {
    /**
     * Header views for question count, points and dollar balance; tv_point and tv_dollar are
     * filled only in onResume, so rewards saved by a finished timer show there the next time the
     * activity resumes.
     */
    private TextView tv_dollar,tv_quizcount,tv_point;
    /**
     * quiz_point is the per-question reward from Firebase and stays 0 until the first
     * onDataChange; point and quiz_count are persisted totals. serial is the 1-based current
     * question, 1 to 20 while questions remain, and 21 once the twentieth timer finishes; no timer
     * starts beyond that.
     */
    int quiz_point,point,total_mcq_point,serial,quiz_count;
    /**
     * Break length in minutes from Firebase, turned into a future timestamp by waitforquiz; 0
     * until the settings arrive.
     */
    long break_time;
    private TextView tvquestion,tvoption1,tvoption2,tvoption3,tvoption4;
    private final String TAG = Quiz.class.getSimpleName();
    /**
     * Counts right answers in this activity instance only, since it is never saved; exactly the
     * tenth one takes the bonus path and later right answers go back to the normal one.
     */
    int rightanswer=0;//ak joner 10 ta answer diye gele teke kono ad ashbe new user er jonno.
    boolean isRunning = false;//countdown a ki na for checking
    //---------- Quiz ------------------//
    float dollar_for_install,dollarcount;
    int point_for_install;
    /**
     * Shared by all three timers; only the most recently started one is referenced, and that is
     * the one the home and back handlers cancel.
     */
    CountDownTimer countDownTimer;
    /**
     * Kept so onDestroy can detach the same listener from the database root.
     */
    ValueEventListener settings;
    //---Ad---///
    private AppLovinAd loadedAd;
    /**
     * Created and preloaded in onCreate; the per-answer ad methods create their own StartApp
     * instances instead.
     */
    private StartAppAd startAppAd;


    //----------Quiz Question ----------------//sample question.
    // layout: 5 empty entries, then per question: question, 4 options, right answer
    String quiz[] = {"","","","","","What is Java ? ","Programming Language","Markup Language","Query Language","Database Language","Programming Language","What is the size of boolean variable ?","4 bit","8 bit ","16 bit","32 bit","16 bit","Which is a valid keyword in java ?","interface","string","Float","unsigned","interface","What is the range of data type byte in Java ?","-2147483648 to 2147483647","-128 to 127","None of the mentioned","-32768 to 32767","-128 to 127","Which of these values can a boolean variable contain ?","0 & 1","Any integer value.","Both a & b","True & False","True & False","Which of the following can be operands of arithmetic operators ?","Both Boolean & Characters","Boolean","Characters"," Numeric","Both Boolean & Characters","Which of these is an incorrect array declaration ?","int arr[]\narr = new int[5","int arr[] = int [5] new"," int arr[] = new int[5]","int [] arr = new int[5]","int arr[] = int [5] new","Which of these is necessary to specify at time of array initialization ?","Row","Column","Both Row and Column"," None of the mentioned","Row","Which of these keywords is used to define interfaces in Java ?","Interface","interface"," Intf"," Int","interface","Method Overriding is an example of ?","Dynamic Binding","Static Binding","Both of the Above","None of the Above","Dynamic Binding"," Java is associated with _______ programming Language","Basic"," Oak","Perl"," C"," Oak","Which of the following is Java keyword ?","throw","Integer","implement","external","throw","Which of the following method is used to initialize the instance variable of a class.","Public","Destructor","Class","Constructor","Constructor","Which of the following is not a Looping statement ________ .","FOR","while","Switch","Do-While","Switch"," A class that is inherited is called a ______ .","Subclass","subsetclass","Relativeclass","superclass","superclass","Which property of Java allows the creation of hierarchical classifications ?","Interface","Inheritance","superclass","Subclass","Inheritance","Which type of parameter passing is used in Java ?","Call-by-value.","Call-By-Object.","Call-By-parameters","Call-By-Waiting.","Call-by-value.","What type of inheritance does Java have ?","double inheritance"," class inheritance","single inheritance"," Multiple Inheritance","single inheritance","How many alternatives are there for a single if-else statement ?","2","3","1","4","2","Which attributes have real existing objects ?","Objects have an existence.","Objects have a size and weight.","Objects have a state and a behavior.","Objects have an identity, a state and a behavior.","Objects have an identity, a state and a behavior."};





    /**
     * Wires the toolbar, views, Firebase settings listener and both ad networks, shows an
     * interstitial at once, restores serial and displays that question, then installs the four
     * option handlers. onResume runs after this and reloads serial together with the counters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

        }


        //vairable
        tv_quizcount = findViewById(R.id.tv_quizcount);
        tv_point = findViewById(R.id.tv_point);
        tv_dollar = findViewById(R.id.tv_dollar);


        tvquestion = findViewById(R.id.tvquestion);
        tvoption1 = findViewById(R.id.tvoption1);
        tvoption2 = findViewById(R.id.tvoption2);
        tvoption3 = findViewById(R.id.tvoption3);
        tvoption4 = findViewById(R.id.tvoption4);


        //firebase---setting..
        settings = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            // Runs when attached and on every change under the root node. dollar_for_install and
            // quiz_point are parsed from their text form, and break_time is cast from the stored
            // value, so all three keys must be present and numeric, with break_time a whole
            // number, for this to succeed.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String dollar = ""+dataSnapshot.child("dollar_for_install").getValue();
                dollar_for_install =Float.parseFloat(dollar);
                String quiz_pointstr = ""+dataSnapshot.child("quiz_point").getValue();
                break_time = (long) dataSnapshot.child("break_time").getValue();
                quiz_point = Integer.parseInt(quiz_pointstr);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        //Ad Loading
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            // Keeps the preloaded interstitial for the bonus path; a load failure is ignored and
            // leaves loadedAd null.
            @Override
            public void adReceived(AppLovinAd ad)
            {
               loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
            }
        } );


        //Ad Loading
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();

        // Shows a StartApp interstitial every time the activity is created, before any question
        // appears.
        showad();
        SharedPreferences sharedPreferences = getSharedPreferences("LordeRel", Context.MODE_PRIVATE);
        // Defaults to the first question when nothing has been saved yet.
        serial = sharedPreferences.getInt("serial",1);





        //set all values from shared preference.. otherwise would show 0..
        tv_quizcount.setText(serial+"/20");
        // Must run after serial is read, because the array entries it shows are chosen from
        // serial.
        show_quiz();

        // The four handlers differ only in which option view they read. serial is not advanced
        // here; the timer started by the ad method advances it on finish, and every tick disables
        // the options so no second answer counts meanwhile.
        tvoption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // serial 21 means all questions are done, so the tap only shows a message.
                if(serial<=20)
                {
                    // Prefixing "" turns both sides into Strings, so the array entry and the
                    // view's CharSequence are compared by content.
                    if((""+quiz[serial*6+4]).equals(""+tvoption1.getText()))
                    {
                        MDToast.makeText(getApplicationContext(),"Right Answer.",Toast.LENGTH_SHORT).show();
                        rightanswer++;
                        // Only the tenth right answer leads to the two-minute bonus timer; every
                        // other right answer leads to the twenty-second point timer.
                        if(rightanswer==10) showadsforclick();

                        else {
                            showads();
                        }
                    }
                    else
                    {
                        MDToast.makeText(getApplicationContext(),"Wrong Answer.",Toast.LENGTH_SHORT).show();
                        showadsforwrong();
                    }
                }
                else MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();

                // Checked against serial before the timer advances it, so a tap on question 20
                // starts its timer, writes the break timestamp and shows the message all at once.
                if(serial>=20)
                {
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Same flow as the first option handler, reading the second option view.
        tvoption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serial<=20) {

                    if ((""+quiz[serial * 6 + 4]).equals(""+tvoption2.getText())) {
                        MDToast.makeText(getApplicationContext(), "Right Answer.", Toast.LENGTH_SHORT).show();
                        rightanswer++;
                        if (rightanswer == 10) showadsforclick();
                        else {
                            showads();
                        }
                    } else {
                        MDToast.makeText(getApplicationContext(), "Wrong Answer.", Toast.LENGTH_SHORT).show();
                        showadsforwrong();
                    }
                }
                else MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();

                if(serial>=20)
                {
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same flow as the first option handler, reading the third option view.
        tvoption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serial<=20) {
                    if ((""+quiz[serial * 6 + 4]).equals((""+tvoption3.getText()))) {
                        MDToast.makeText(getApplicationContext(), "Right Answer.", Toast.LENGTH_SHORT).show();
                        rightanswer++;
                        if (rightanswer == 10) showadsforclick();
                        else {
                            showads();
                        }
                    } else {
                        MDToast.makeText(getApplicationContext(), "Wrong Answer.", Toast.LENGTH_SHORT).show();
                        showadsforwrong();
                    }
                }
                else MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                if(serial>=20)
                {
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same flow as the first option handler, reading the fourth option view.
        tvoption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serial<=20) {
                    if ((""+quiz[serial * 6 + 4]).equals((""+tvoption4.getText()))) {
                        MDToast.makeText(getApplicationContext(), "Right Answer.", Toast.LENGTH_SHORT).show();
                        rightanswer++;
                        if (rightanswer == 10) showadsforclick();
                        else {
                            showads();
                        }
                    } else {
                        MDToast.makeText(getApplicationContext(), "Wrong Answer.", Toast.LENGTH_SHORT).show();
                        showadsforwrong();
                    }
                }
                else MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                if(serial>=20)
                {
                    waitforquiz();
                    MDToast.makeText(getApplicationContext(),"No More Question",Toast.LENGTH_SHORT).show();
                }
            }
        });



    }


    //------------------Show Quiz -----//
    public void show_quiz()
    {
        // serial 1 to 20 selects entries as laid out on the quiz array; any higher value records
        // the break timestamp instead, leaving the texts last shown in place.
        if(serial<=20)
        {
            tvquestion.setText(quiz[serial*6-1]);
            tvoption1.setText(quiz[serial*6+0]);
            tvoption2.setText(quiz[serial*6+1]);
            tvoption3.setText(quiz[serial*6+2]);
            tvoption4.setText(quiz[serial*6+3]);
        }
        else
        {
            waitforquiz();
            MDToast.makeText(getApplicationContext(),"No more question.",Toast.LENGTH_SHORT).show();
        }

    }

    //----------------------Show ad for wrong------------//
    public void showadsforwrong()
    {
        // A fresh StartApp instance per tap: the rewarded-video load shows the video when it
        // arrives and falls back to an interstitial on failure. The completion callback is empty,
        // so watching the video changes nothing here.
        final StartAppAd rewardedVideo = new StartAppAd(this);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
            }
        });


        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // show the ad when ready
                rewardedVideo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // if rewarded video failed to load, try to show a regular interstitial ad.
                StartAppAd.showAd(getApplicationContext());
            }
        });
        // The wrong-answer timer starts right after the load request, without waiting for the ad,
        // and moves to the next question with no points.
        countdownfowwrong();

    }

    /**
     * Same ad flow as showadsforwrong, but the timer that follows awards quiz_point when it
     * finishes.
     */
    public void showads()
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
                // show the ad when ready
                rewardedVideo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // if rewarded video failed to load, try to show a regular interstitial ad.
                StartAppAd.showAd(getApplicationContext());
            }
        });
        countdown();

    }

    /**
     * The bonus timer is started before the ad is shown, so its two minutes run while the AppLovin
     * interstitial covers the screen.
     */
    public void showadsforclick()
    {
        //start countdonwha and then show ad
        countdownforclick();
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this );
        // Shows the ad preloaded in onCreate; the display and load listeners set afterwards take
        // no action.
        interstitialAd.showAndRender(loadedAd);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad)
            {

            }

            @Override
            public void adHidden(AppLovinAd ad)
            {

            }
        });

        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
    }

    /**
     * Called once from onCreate to show an interstitial on entry.
     */
    public void showad()
    {
        StartAppAd.showAd(getApplicationContext());
    }

    /**
     * Reloads serial and all counters from "LordeRel" each time the screen returns, so values
     * saved by a finished timer are displayed here.
     */
    @Override
    protected void onResume() {
        SharedPreferences sharedPreferences = getSharedPreferences("LordeRel", Context.MODE_PRIVATE);
        serial = sharedPreferences.getInt("serial",1);
        tv_quizcount.setText(serial+"/20");
        //set all values from shared preference.. otherwise would show 0..
        SharedPreferences sp = getSharedPreferences("LordeRel", MODE_PRIVATE);
        quiz_count= sp.getInt("quiz_count", 0);

         point= sp.getInt("point",0);
        tv_point.setText(String.valueOf(point));

         dollarcount= sp.getFloat("dollarcount",0);
        tv_dollar.setText(String.valueOf(dollarcount));

        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Cancelling stops the pending onFinish, so an interrupted timer neither advances
            // serial nor pays its reward, and the same question reappears on the next visit.
            if (isRunning) countDownTimer.cancel();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns to MainActivity instead of the default back behaviour, cancelling a running
     * timer as the home button does.
     */
    @Override
    public void onBackPressed() {
        if (isRunning) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
// Placed after finish, which only schedules the activity's end, so the cancel still runs on the
// main thread before onFinish can.
countDownTimer.cancel();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the root listener so settings updates stop reaching this finished activity.
        FirebaseDatabase.getInstance().getReference().removeEventListener(settings);
        super.onDestroy();
    }

    //countdown
    void countdown()
    {
        // Twenty seconds with one-second ticks; each tick writes the seconds left into the
        // question view and disables every option.
        countDownTimer = new CountDownTimer(20000,1000) {//sumyay tima j coutdon hobe
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 19999 ms left shows as 19; the question text comes
                // back in onFinish through show_quiz.
                tvquestion.setText(String.valueOf(millisUntilFinished/1000));
                tvoption1.setEnabled(false);
                tvoption1.setClickable(false);
                tvoption2.setEnabled(false);
                tvoption2.setClickable(false);
                tvoption3.setEnabled(false);
                tvoption3.setClickable(false);
                tvoption4.setEnabled(false);
                tvoption4.setClickable(false);

                // Set from the first tick on, so the home and back handlers know a timer is
                // pending until onFinish clears it.
                isRunning = true;

            }

            @Override
            public void onFinish() {
                isRunning = false;
                // Advances before show_quiz so the next question is loaded; at serial 20 this
                // makes it 21 and show_quiz records the break instead.
                serial++;
                show_quiz();

                tvoption1.setEnabled(true);
                tvoption1.setClickable(true);
                tvoption2.setEnabled(true);
                tvoption2.setClickable(true);
                tvoption3.setEnabled(true);
                tvoption3.setClickable(true);
                tvoption4.setEnabled(true);
                tvoption4.setClickable(true);


                quiz_count=quiz_count+1;
                // Uses quiz_point as it is when the timer ends, so a settings change during the
                // countdown applies; before settings arrive this adds 0.
                point = point+quiz_point;
                //serial
                SharedPreferences sp1 = getSharedPreferences("LordeRel", MODE_PRIVATE);//sharedpreferences value saving
                SharedPreferences.Editor editor1 = sp1.edit();
                editor1.putInt("serial", serial);
                // Three separate edits to the same file; each apply writes asynchronously, so
                // serial, count and point are saved independently of one another.
                editor1.apply();//sharedpreferences save value

                //----------- Quiz coint------------//
                //quiz count
                SharedPreferences sp2 = getSharedPreferences("LordeRel", MODE_PRIVATE);//sharedpreferences value saving
                SharedPreferences.Editor editor2 = sp2.edit();
                editor2.putInt("quiz_count", quiz_count);
                editor2.apply();//sharedpreferences save value

                SharedPreferences sp3 = getSharedPreferences("LordeRel", MODE_PRIVATE);//sharedpreferences value saving
                SharedPreferences.Editor editor3 = sp3.edit();
                editor3.putInt("point", point);
                editor3.apply();//sharedpreferences save value

                MDToast.makeText(Quiz.this,"Congratulation \n You Win "+quiz_point+" point",Toast.LENGTH_LONG).show();

            }
        }.start();
    }


    //----------------Countdawn for wrong case ---------------//
    void countdownfowwrong()
    {
        // Same twenty-second lock as countdown, but its finish adds nothing to point.
        countDownTimer = new CountDownTimer(20000,1000) {//sumyay tima j coutdon hobe
            @Override
            public void onTick(long millisUntilFinished) {
                tvquestion.setText(String.valueOf(millisUntilFinished/1000));
                tvoption1.setEnabled(false);
                tvoption1.setClickable(false);
                tvoption2.setEnabled(false);
                tvoption2.setClickable(false);
                tvoption3.setEnabled(false);
                tvoption3.setClickable(false);
                tvoption4.setEnabled(false);
                tvoption4.setClickable(false);

                isRunning = true;

            }

            @Override
            public void onFinish() {
                isRunning = false;
                serial++;
                show_quiz();

                tvoption1.setEnabled(true);
                tvoption1.setClickable(true);
                tvoption2.setEnabled(true);
                tvoption2.setClickable(true);
                tvoption3.setEnabled(true);
                tvoption3.setClickable(true);
                tvoption4.setEnabled(true);
                tvoption4.setClickable(true);


                // Wrong answers still count toward quiz_count and move serial on, so each question
                // is offered once.
                quiz_count=quiz_count+1;

                SharedPreferences sp1 = getSharedPreferences("LordeRel", MODE_PRIVATE);//sharedpreferences value saving
                SharedPreferences.Editor editor1 = sp1.edit();
                editor1.putInt("serial", serial);
                editor1.apply();//sharedpreferences save value


                //quiz count
                SharedPreferences sp2 = getSharedPreferences("LordeRel", MODE_PRIVATE);//sharedpreferences value saving
                SharedPreferences.Editor editor2 = sp2.edit();
                editor2.putInt("quiz_count", quiz_count);
                editor2.apply();//sharedpreferences save value

            }
        }.start();
    }


    // countdown after the tenth right answer, pays the dollar bonus
    void countdownforclick()
    {
        // 120000 ms gives a two-minute lock, six times the twenty seconds of the other timers.
        countDownTimer = new CountDownTimer(120000,1000) {//sumyay tima j coutdon hobe
            @Override
            public void onTick(long millisUntilFinished) {
                tvquestion.setText(String.valueOf(millisUntilFinished/1000));
                tvoption1.setEnabled(false);
                tvoption1.setClickable(false);
                tvoption2.setEnabled(false);
                tvoption2.setClickable(false);
                tvoption3.setEnabled(false);
                tvoption3.setClickable(false);
                tvoption4.setEnabled(false);
                tvoption4.setClickable(false);

                isRunning = true;

            }

            @Override
            public void onFinish() {
                isRunning = false;
                serial++;
                show_quiz();

                tvoption1.setEnabled(true);
                tvoption1.setClickable(true);
                tvoption2.setEnabled(true);
                tvoption2.setClickable(true);
                tvoption3.setEnabled(true);
                tvoption3.setClickable(true);
                tvoption4.setEnabled(true);
                tvoption4.setClickable(true);


                //sp for quiz install
                quiz_count=quiz_count+1;
                // For example, a dollarcount of 0.5 plus a dollar_for_install of 0.25 gives 0.75,
                // saved as a float; this path adds no quiz points.
                dollarcount = dollarcount+dollar_for_install;

                //serial
                SharedPreferences sp1 = getSharedPreferences("LordeRel", MODE_PRIVATE);//sharedpreferences value saving
                SharedPreferences.Editor editor1 = sp1.edit();
                editor1.putInt("serial", serial);
                editor1.apply();//sharedpreferences save value

                //----------- Quiz coint------------//
                //quiz count
                SharedPreferences sp2 = getSharedPreferences("LordeRel", MODE_PRIVATE);//sharedpreferences value saving
                SharedPreferences.Editor editor2 = sp2.edit();
                editor2.putInt("quiz_count", quiz_count);
                editor2.apply();//sharedpreferences save value

                SharedPreferences sp3 = getSharedPreferences("LordeRel", MODE_PRIVATE);//sharedpreferences value saving
                SharedPreferences.Editor editor3 = sp3.edit();
                editor3.putFloat("dollarcount", dollarcount);
                editor3.apply();//sharedpreferences save value


                //least step---//
                //final done updaing--//
                SharedPreferences sp5 = getSharedPreferences("LordeRel", MODE_PRIVATE);//sharedpreferences value saving
                SharedPreferences.Editor editor5 = sp5.edit();
                // Flag set to 1 on every bonus finish; this class only writes it and never reads
                // it.
                editor5.putInt("quiz_install_complete", 1);
                editor5.apply();//sharedpreferences save value

                MDToast.makeText(Quiz.this,"Congratulation \n You Win $"+dollar_for_install+" as Bonus",Toast.LENGTH_LONG).show();

            }
        }.start();
    }


    /**
     * Stores the moment the break ends as a millisecond timestamp, written as a string to the
     * separate "quiztime" file.
     */
    public void waitforquiz()
    {
        // break_time is a long, so the product stays in long arithmetic; 30 minutes adds
        // 30*60*1000 = 1,800,000 ms to the current time.
        long aftertimer = System.currentTimeMillis()+break_time*60*1000;//for minute conversion
        SharedPreferences sp5 = getSharedPreferences("quiztime", MODE_PRIVATE);//sharedpreferences value saving
        SharedPreferences.Editor editor5 = sp5.edit();
        editor5.putString("quiztime", ""+aftertimer);//same key but different value
        // commit writes synchronously, unlike the apply calls in the timers, so the value is saved
        // before the method returns.
        editor5.commit();//sharedpreferences save value
    }




}
