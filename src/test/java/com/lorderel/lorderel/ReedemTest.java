/*
 * Exercises the Reedem withdrawal screen with a balance seeded in the LordeRel preferences. A
 * valid request takes its amount off dollarcount, returns home and adds a pending entry under
 * withdraw in the in-memory database. Requests that are incomplete, too small or not covered by
 * the balance only show a toast and change nothing.
 */
package com.lorderel.lorderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collection;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReedemTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LordeRel", 0);
    }

    /**
     * The balance is seeded before the activity is built, so the screen can read it when it is
     * created.
     */
    private static Reedem withBalance(float dollars) {
        prefs().edit().putFloat("dollarcount", dollars).apply();
        return Robolectric.buildActivity(Reedem.class).setup().get();
    }

    private static void request(Reedem screen, int method, String account, String amount) {
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(method);
        // Idling lets work posted by the spinner's selection run before the fields are filled and
        // the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.paymentnumber)).setText(account);
        ((EditText) screen.findViewById(R.id.howmuchpayment)).setText(amount);
        screen.findViewById(R.id.nextbtn).performClick();
        // Runs the work the click posted, including database writes and the listener deliveries
        // that the database posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawalsDeductDollarsAndEachWritesItsRequest() {
        Reedem screen = withBalance(20);
        assertEquals("20 $", ((TextView) screen.findViewById(R.id.tvdollar)).getText().toString());
        assertEquals("Withdrawals are paid within 7 days.", ((TextView) screen.findViewById(R.id.withdraw_notice)).getText().toString());

        // Spinner position 4 is stored as method Paypal, as the later check shows. Taking 6 of the
        // 20 dollars leaves 14.
        request(screen, 4, "me@example.com", "6");
        assertEquals(14f, prefs().getFloat("dollarcount", 0), 0);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // a second request is kept beside the first, and a closed screen no longer hears the database
        TextView closed = Robolectric.buildActivity(Reedem.class).setup().destroy().get().findViewById(R.id.withdraw_notice);
        // The notice is blanked, so any later delivery to the destroyed screen would show up as
        // restored text.
        closed.setText("");
        request(withBalance(14), 2, "017", "5");
        assertEquals("", closed.getText().toString());
        assertEquals(9f, prefs().getFloat("dollarcount", 0), 0);

        DataSnapshot[] withdraw = new DataSnapshot[1];
        // A new value listener receives the whole withdraw node once, after the main looper idles.
        FirebaseDatabase.getInstance().getReference("withdraw").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                withdraw[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Both requests sit under random push keys, so only the values are compared, as one
        // collection.
        Collection<?> requests = ((Map<?, ?>) withdraw[0].getValue()).values();
        assertEquals(2, requests.size());
        assertTrue(requests.contains(Map.of("account", "me@example.com", "amount", "6", "method", "Paypal", "status", "pending")));
        assertTrue(requests.contains(Map.of("account", "017", "amount", "5", "method", "Bikash", "status", "pending")));
    }

    @Test
    public void incompleteOrUncoveredRequestsAreRefused() {
        // Each row holds the spinner position, the account, the amount and the expected toast. All
        // rows run on one screen with a balance of 10, so 11 is not covered and 4.5 is under the
        // minimum of 5.
        String[][] cases = {
                {"0", "", "", "Please Enter your Minimum Withdraw amount, account Number and Payment Method"},
                {"0", "017", "6", "Please Select a Payment Method.."},
                {"2", "", "6", "Please Enter your account Number Where you want to receve money.."},
                {"2", "017", "", "Please Enter your Amount"},
                {"2", "017", "4.5", "Minimum Amount is 5"},
                {"2", "017", "11", "  Not enough Dollar found"},
                {"8", "bc1q", "", "Please Enter your Amount"},
        };
        Reedem screen = withBalance(10);
        for (String[] request : cases) {
            request(screen, Integer.parseInt(request[0]), request[1], request[2]);
            assertEquals(request[3], ShadowToast.getTextOfLatestToast());
        }
        // After the last row, which selects position 8, the account field takes plain text input.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) screen.findViewById(R.id.paymentnumber)).getInputType());
        // None of the refused rows may change the balance or leave the screen.
        assertEquals(10f, prefs().getFloat("dollarcount", 0), 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
