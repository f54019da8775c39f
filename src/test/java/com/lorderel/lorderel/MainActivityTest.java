/*
 * Robolectric checks of the home screen. They confirm that its buttons start the right screens and
 * that the up button in Quiz and the back press in WatchAds lead home. They also check that open
 * refuses while a break is pending and, once the break has passed, clears the section's counters
 * and end time before starting the screen.
 */
package com.lorderel.lorderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Takes the next started intent off the activity's record, so each call consumes it. If
     * nothing was started, the chained getComponent call fails.
     */
    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenScreensAndUpAndBackReturnHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric starts each test with empty preferences, so the quiz has no break and opens
        // at once.
        home.findViewById(R.id.quiz).performClick();
        assertEquals(Quiz.class.getName(), started(home));
        home.findViewById(R.id.reedem).performClick();
        assertEquals(Reedem.class.getName(), started(home));

        Quiz quiz = Robolectric.buildActivity(Quiz.class).setup().get();
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), started(quiz));
        WatchAds watchAds = Robolectric.buildActivity(WatchAds.class).setup().get();
        watchAds.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(watchAds));
    }

    @Test
    public void pendingBreakRefusesAndPassedBreakStartsRoundAgain() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LordeRel", 0);
        SharedPreferences watchtime = RuntimeEnvironment.getApplication().getSharedPreferences("watchtime", 0);
        // The counters are set to nonzero values so that the later check can see they were
        // removed.
        prefs.edit().putInt("watchadscount", 10).putInt("watchads_completed", 1).putInt("install_completed", 1).apply();
        // The end is five minutes ahead. The few milliseconds that pass before the click still
        // round up to 5 in the toast.
        watchtime.edit().putString("watchtime", "" + (System.currentTimeMillis() + 5 * 60 * 1000)).apply();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.watchads).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please wait 5 minutes", ShadowToast.getTextOfLatestToast());
        assertEquals(10, prefs.getInt("watchadscount", 0));

        // An end 1 ms in the past counts as passed, because open only waits while the time left is
        // above zero.
        watchtime.edit().putString("watchtime", "" + (System.currentTimeMillis() - 1)).apply();
        home.findViewById(R.id.watchads).performClick();
        assertEquals(WatchAds.class.getName(), started(home));
        assertFalse(prefs.contains("watchadscount") || prefs.contains("watchads_completed") || prefs.contains("install_completed"));
        assertFalse(watchtime.contains("watchtime"));
    }
}
