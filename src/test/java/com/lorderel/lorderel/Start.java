// The start: runs the app on Robolectric, its host here, from the manifest's launcher entry and prints
// what the screen shows; -Dsteps="A;B;..." drives it (the README gives the steps). Left out of the default run.
package com.lorderel.lorderel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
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
public class Start {
    /**
     * The activity that steps act on. It is replaced whenever a step starts another activity.
     */
    private Activity screen;
    /**
     * Counts the toasts already printed, so show reports a toast only when it is new.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Opens the activity the manifest names as launcher. If there is none, the intent is null
        // and open fails on it.
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // An empty steps property yields one blank entry, which is skipped, so the run only prints
        // the first screen.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) continue;
            System.out.println("> " + step);
            take(step);
            // Lets work posted by the step run before checking whether a new activity was started.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) open(next);
            else show();
        }
    }

    private void take(String step) {
        // Steps are tried in this order: back, up, wait:N seconds, swipe:id, then id=value when no
        // visible text equals the whole step, and otherwise a tap on the text.
        if (step.equals("back")) screen.onBackPressed();
        else if (step.equals("up")) shadowOf(screen).clickMenuItem(android.R.id.home);
        else if (step.startsWith("wait:")) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step.substring(5))));
        else if (step.startsWith("swipe:")) swipe(screen, byId(step.substring(6)));
        else if (step.contains("=") && find(top(), step) == null) {
            View field = byId(step.substring(0, step.indexOf('=')));
            String text = step.substring(step.indexOf('=') + 1);
            // A spinner takes a position number. Any other field must be a TextView, or the cast
            // fails.
            if (field instanceof Spinner) ((Spinner) field).setSelection(Integer.parseInt(text));
            else ((TextView) field).setText(text);
        } else {
            View view = find(top(), step);
            while (view != null && !view.isClickable()) view = (View) view.getParent();
            if (view == null || !view.isEnabled() || !view.isShown()) System.out.println("  (nothing to tap)");
            else view.performClick();
        }
    }

    private View byId(String name) {
        // Looks up the id by its resource name in the app package. getIdentifier returns 0 for a
        // name it doesn't know.
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    // a finger from left to right, row under row, over the whole view
    static void swipe(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = screen.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        // For example, a view 400 px high gets rows every 50 px, nine in all from its top edge to
        // its bottom edge inclusive. Each row is its own down, move and up stroke, with eleven
        // move points across the width.
        for (int y = at[1]; y <= at[1] + view.getHeight(); y += view.getHeight() / 8) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], y, 0));
            for (int x = at[0]; x <= at[0] + view.getWidth(); x += view.getWidth() / 10) {
                window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, at[0] + view.getWidth(), y, 0));
        }
    }

    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is showing takes the place of the activity, so text lookups and taps go to
        // the dialog.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        // The search is depth-first in child order, so the first visible match in layout order
        // wins.
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // Runs the activity up to resumed with the intent that started it, so any extras reach it.
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        show();
    }

    private void show() {
        System.out.println("[" + screen.getClass().getSimpleName() + "]");
        print(screen.getWindow().getDecorView());
        if (top() != screen.getWindow().getDecorView()) {
            System.out.println("  dialog:");
            print(top());
        }
        // Prints only the newest toast, even if several appeared since the last step.
        if (ShadowToast.shownToastCount() > toasts) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast().replace("\n", " "));
        toasts = ShadowToast.shownToastCount();
    }

    private static void print(View view) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " ") + (view.isEnabled() ? "" : "  (disabled)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
