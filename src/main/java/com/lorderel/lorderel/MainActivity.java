/*
 * Home screen that sends its four buttons to the app's sections. Taps on quiz, scratch card and
 * watch-ads go through open, which honours a break: its end time, in epoch milliseconds as a
 * string, is stored under the section's key in a preferences file of the same name. A tap on
 * redeem starts its screen with no check.
 */
package com.lorderel.lorderel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valdesekamdem.library.mdtoast.MDToast;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        findViewById(R.id.quiz).setOnClickListener(this);
        findViewById(R.id.scratchcard).setOnClickListener(this);
        findViewById(R.id.watchads).setOnClickListener(this);
        findViewById(R.id.reedem).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.quiz) open(Quiz.class, "quiztime", "serial");
        if (id == R.id.scratchcard) open(ScratchCard.class, "scratchtime", "currentScratch");
        if (id == R.id.watchads) open(WatchAds.class, "watchtime", "watchadscount", "watchads_completed", "install_completed");
        if (id == R.id.reedem) startActivity(new Intent(getApplicationContext(), Reedem.class));
    }

    //------ a section's break: it opens nothing until the stored end time, then its round starts again ------//
    void open(Class<?> screen, String time, String... counters) {
        SharedPreferences breaktime = getSharedPreferences(time, MODE_PRIVATE);
        String endtime = breaktime.getString(time, null);
        // No stored end means no break was set, so the screen opens and its counters are left as
        // they are.
        if (endtime != null) {
            long left = Long.parseLong(endtime) - System.currentTimeMillis();
            if (left > 0) {
                // Rounds up to whole minutes. For example, 61 000 ms left gives (61 000 + 59 999)
                // / 60 000 = 2, so any part of a minute counts as a full one.
                MDToast.makeText(getApplicationContext(), "Please wait " + (left + 59999) / 60000 + " minutes", MDToast.LENGTH_LONG).show();
                return;
            }
            // The break is over. The round's counters live in the shared LordeRel file, not in the
            // section's own file, so they are removed there, together with the end time, before
            // the screen opens.
            SharedPreferences.Editor editor = getSharedPreferences("LordeRel", MODE_PRIVATE).edit();
            for (String counter : counters) editor.remove(counter);
            editor.apply();
            breaktime.edit().remove(time).apply();
        }
        startActivity(new Intent(getApplicationContext(), screen));
    }
}
