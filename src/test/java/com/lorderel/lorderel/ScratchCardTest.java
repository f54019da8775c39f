/*
 * Scratches the ScratchCard screen's card with a simulated finger, collects the prize from the
 * dialog and checks what lands in LordeRel. An ordinary card adds points and one to the card
 * count. The card after ten pays a dollar bonus, stores a scratchtime break and makes any further
 * card refuse with a toast.
 */
package com.lorderel.lorderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LordeRel", 0);
    }

    // scratches the card with a finger, then collects what the dialog offers and waits
    private static String scratchAndCollect(ScratchCard screen, int seconds) {
        // The swipe covers the card row by row. The latest dialog after it is the one that offers
        // the prize.
        Start.swipe(screen, screen.findViewById(R.id.scratchCard));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String offer = ((TextView) dialog.findViewById(R.id.wincointext)).getText().toString();
        dialog.findViewById(R.id.collectid).performClick();
        // Idles after collecting so the screen's delayed payout runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return offer;
    }

    @Test
    public void scratchedCardPaysItsPointsAfterTheWait() {
        ScratchCard screen = Robolectric.buildActivity(ScratchCard.class).setup().get();
        // The test compares against the screen's own Scratch_point instead of a fixed number.
        int prize = screen.Scratch_point;
        assertEquals("Congratulation \n You Win " + prize + " point", scratchAndCollect(screen, 21));
        assertEquals(prize, prefs().getInt("point", 0));
        assertEquals(1, prefs().getInt("currentScratch", 0));
    }

    @Test
    public void eleventhCardPaysDollarBonusAndStoresBreakThenNoCardIsLeft() {
        // A count of 10 makes this the bonus card.
        prefs().edit().putInt("currentScratch", 10).apply();
        ScratchCard screen = Robolectric.buildActivity(ScratchCard.class).setup().get();
        // The test waits 121 s instead of 21 because the bonus pays only after the longer wait.
        assertEquals("Collect your \n $ 0.5  Bonus ! ", scratchAndCollect(screen, 121));
        assertEquals(0.5f, prefs().getFloat("dollarcount", 0), 0);
        // The bonus card pays no points.
        assertEquals(0, prefs().getInt("point", 0));
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("scratchtime", 0).getString("scratchtime", null));

        ScratchCard again = Robolectric.buildActivity(ScratchCard.class).setup().get();
        Start.swipe(again, again.findViewById(R.id.scratchCard));
        assertEquals("No More Card Left....", ShadowToast.getTextOfLatestToast());
        // Passes either when no dialog was made for the new screen or when the latest one is
        // closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
