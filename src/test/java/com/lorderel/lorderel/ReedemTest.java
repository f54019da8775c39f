package com.lorderel.lorderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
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

@RunWith(RobolectricTestRunner.class)
public class ReedemTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LordeRel", 0);
    }

    private static Reedem withBalance(float dollars) {
        prefs().edit().putFloat("dollarcount", dollars).apply();
        return Robolectric.buildActivity(Reedem.class).setup().get();
    }

    private static void request(Reedem screen, int method, String account, String amount) {
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(method);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.paymentnumber)).setText(account);
        ((EditText) screen.findViewById(R.id.howmuchpayment)).setText(amount);
        screen.findViewById(R.id.nextbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawalDeductsDollarsAndWritesTheRequest() {
        Reedem screen = withBalance(10);
        assertEquals("10 $", ((TextView) screen.findViewById(R.id.tvdollar)).getText().toString());
        assertEquals("Withdrawals are paid within 7 days.", ((TextView) screen.findViewById(R.id.withdraw_notice)).getText().toString());

        request(screen, 4, "me@example.com", "6");
        assertEquals(4f, prefs().getFloat("dollarcount", 0), 0);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        DataSnapshot[] withdraw = new DataSnapshot[1];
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
        assertEquals("me@example.com", withdraw[0].child("account").getValue());
        assertEquals("6", withdraw[0].child("amount").getValue());
        assertEquals("Paypal", withdraw[0].child("method").getValue());
        assertEquals("pending", withdraw[0].child("status").getValue());
    }

    @Test
    public void incompleteOrUncoveredRequestsAreRefused() {
        String[][] cases = {
                {"0", "", "", "Please Enter your Minimum Withdraw amount, account Number and Payment Method"},
                {"0", "017", "6", "Please Select a Payment Method.."},
                {"2", "", "6", "Please Enter your account Number Where you want to receve money.."},
                {"2", "017", "", "Please Enter your Amount"},
                {"2", "017", "4", "Minimum Amount is 5"},
                {"2", "017", "10", "  Not enough Dollar found"},
        };
        Reedem screen = withBalance(10);
        for (String[] request : cases) {
            request(screen, Integer.parseInt(request[0]), request[1], request[2]);
            assertEquals(request[3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(10f, prefs().getFloat("dollarcount", 0), 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
