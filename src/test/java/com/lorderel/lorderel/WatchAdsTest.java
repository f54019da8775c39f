/*
 * Taps the watch button on the WatchAds screen and the collect button in its dialog, then idles
 * the clock. It checks that an ad pays 5 points and adds one to the view count. It also checks
 * that after ten views a bonus layout appears, pays 0.5 dollars only once with a longer wait, and
 * stores the watchtime break.
 */
package com.lorderel.lorderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WatchAdsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LordeRel", 0);
    }

    private static void collect(int seconds) {
        // Collects from the dialog shown last. It fails if no dialog was shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.collectid).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void watchedAdPaysItsPointsAfterTheWait() {
        WatchAds screen = Robolectric.buildActivity(WatchAds.class).setup().get();
        screen.findViewById(R.id.watchads).performClick();
        collect(21);
        assertEquals(5, prefs().getInt("point", 0));
        assertEquals(1, prefs().getInt("watchadscount", 0));
    }

    @Test
    public void afterTenAdsTheBonusPaysOnceAndStoresTheBreak() {
        // A count of 10 reaches the bonus, but the layout stays hidden until the next tap on
        // watch.
        prefs().edit().putInt("watchadscount", 10).apply();
        WatchAds screen = Robolectric.buildActivity(WatchAds.class).setup().get();
        View bonus = screen.findViewById(R.id.layoutforbonus);
        assertEquals(View.GONE, bonus.getVisibility());

        screen.findViewById(R.id.watchads).performClick();
        assertEquals(View.VISIBLE, bonus.getVisibility());
        screen.findViewById(R.id.getbonus).performClick();
        // The test waits 121 s because the bonus pays out later than an ordinary ad does at 21 s.
        collect(121);
        assertEquals(0.5f, prefs().getFloat("dollarcount", 0), 0);
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("watchtime", 0).getString("watchtime", null));

        // A second tap on the bonus pays nothing, so the balance stays at 0.5.
        screen.findViewById(R.id.getbonus).performClick();
        assertEquals("No more for now", ShadowToast.getTextOfLatestToast());
        assertEquals(0.5f, prefs().getFloat("dollarcount", 0), 0);
    }
}
