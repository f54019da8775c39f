/*
 * Lets the user request a withdrawal of the dollar balance kept in the "LordeRel" preferences.
 * onCreate wires the views and subscribes to the database root, which supplies the withdraw notice
 * and the minimum amount. The spinner sets the chosen method, and the next button runs a chain of
 * checks before changeData. changeData compares the amount with the stored balance, calls addData
 * to push a pending record under withdraw/<name> and return to MainActivity, then saves the
 * reduced balance. onResume loads the user name that addData needs, and onDestroy removes the
 * settings listener.
 */
package com.lorderel.lorderel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.DecimalFormat;

public class Reedem extends AppCompatActivity {
    EditText howmuchpayment;
    TextView textViewCoins, withdraw_notice;
    EditText paymentnumber;
    ImageView backbtn;
    Button nextbtn;
    String referencenumber;
    int number = 0;
    private final String TAG = Reedem.class.getSimpleName();
    String paymentmethod;
    String mamount;
    RadioButton radioButton;
    RadioGroup radioGroup;
    /**
     * Index of the chosen spinner entry, 1 to 9; it stays 0 until a real method is picked, and the
     * click checks treat 0 as no method.
     */
    int selectedId;
    Spinner spinner;
    String name, mnumber;
    float dollarcount;
    /**
     * Stays 0 until the first settings snapshot arrives, so until then any positive amount passes
     * the minimum check.
     */
    int minimum_withdraw;
    private TextView tvdollar;
    /**
     * Kept so onDestroy can remove the same listener from the root reference.
     */
    ValueEventListener settings;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reedem);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        showads();

        spinner = findViewById(R.id.spinner);
        paymentnumber = findViewById(R.id.paymentnumber);
        howmuchpayment = findViewById(R.id.howmuchpayment);
        nextbtn = findViewById(R.id.nextbtn);
        tvdollar = findViewById(R.id.tvdollar);
        withdraw_notice = findViewById(R.id.withdraw_notice);


        // Listens on the whole database root, so this callback runs again on every change anywhere
        // under it, keeping the notice and minimum current while the screen is open.
        settings = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String noticevalue = ""+snapshot.child("withdraw_notice").getValue();
                withdraw_notice.setText(noticevalue);
                String minimummoneyvalue = ""+snapshot.child("Minimum_withdraw").getValue();
                // The minimum is parsed from the text form of the value, so it must be stored as a
                // whole number.
                minimum_withdraw = Integer.parseInt(minimummoneyvalue);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });






        SharedPreferences getdollar = getSharedPreferences("LordeRel", 0);
        dollarcount = getdollar.getFloat("dollarcount", 0);

        // Two optional decimals, so a balance of 3.456 shows as "3.46"; onResume runs after this
        // and rewrites the label with a trailing "$".
        DecimalFormat df = new DecimalFormat("##.##");
        tvdollar.setText(" " + df.format(dollarcount));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 sets nothing, so selectedId stays 0 until a later entry is chosen, and
            // returning to 0 keeps the last method. Each entry also sets the input type, so
            // numeric methods bring up a number keypad and the email and wallet entries allow
            // text.
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (position == 1) {
                    selectedId = 1;
                    paymentmethod = "Recharge";
                    paymentnumber.setHint("Entre your Account Number");
                    paymentnumber.setInputType( InputType.TYPE_CLASS_NUMBER);
                }
                if (position == 2) {
                    selectedId = 2;
                    paymentmethod = "Bikash";
                    paymentnumber.setHint("Entre your Account Number");
                    paymentnumber.setInputType( InputType.TYPE_CLASS_NUMBER);
                }
                if (position == 3) {
                    selectedId = 3;
                    paymentmethod = "Rocket";
                    paymentnumber.setHint("Entre your Account Number");
                    paymentnumber.setInputType( InputType.TYPE_CLASS_NUMBER);
                }
                if (position == 4) {
                    selectedId = 4;
                    paymentmethod = "Paypal";
                    paymentnumber.setHint("Entre your Paypal Email");
                    paymentnumber.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                if (position == 5) {
                    selectedId = 5;
                    paymentmethod = "Paytm";
                    paymentnumber.setHint("Enter your (Name,Account No.,IFC Code Number)");
                    paymentnumber.setInputType( InputType.TYPE_CLASS_TEXT);
                }
                if (position == 6) {
                    selectedId = 6;
                    paymentmethod = "Perfect Money";
                    paymentnumber.setHint("Entre your Account Number");
                    paymentnumber.setInputType( InputType.TYPE_CLASS_NUMBER);
                }
                if (position == 7) {
                    selectedId = 7;
                    paymentmethod = "Payoneer";
                    paymentnumber.setHint("Entre your Account Number");
                    paymentnumber.setInputType( InputType.TYPE_CLASS_NUMBER);
                }
                if (position == 8) {
                    selectedId = 8;
                    paymentmethod = "Bitcoin";
                    paymentnumber.setHint("Entre your Wallet Address");
                    paymentnumber.setInputType( InputType.TYPE_CLASS_TEXT);
                }
                if (position == 9) {
                    selectedId = 9;
                    paymentmethod = "Ethereum";
                    paymentnumber.setHint("Entre your Wallet Address");
                    paymentnumber.setInputType( InputType.TYPE_CLASS_TEXT);

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                number = number + 1;
                mnumber = paymentnumber.getText().toString();
                mamount = howmuchpayment.getText().toString();








                // The checks run in order and stop at the first match, so all three empty gives
                // the combined message and otherwise the first missing item is named. Example:
                // method 2, number filled, amount "4" and a minimum of 5 reach the minimum branch
                // and show "Minimum Amount is 5".
                if ((TextUtils.isEmpty(mamount)) && (TextUtils.isEmpty(mnumber)) && selectedId == 0) {

                    MDToast.makeText(getApplicationContext(), "Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                } else if (selectedId == 0) {
                    MDToast.makeText(getApplicationContext(), "Please Select a Payment Method..", MDToast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(mnumber)) {

                    MDToast.makeText(getApplicationContext(), "Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(mamount)) {
                    MDToast.makeText(getApplicationContext(), "Please Enter your Amount", MDToast.LENGTH_SHORT).show();
                }
                else if (Float.parseFloat(howmuchpayment.getText().toString()) < minimum_withdraw) {
                    MDToast.makeText(getApplicationContext(), "Minimum Amount is "+minimum_withdraw, MDToast.LENGTH_SHORT).show();
                } else {
                    try
                    {
                            // Only changeData is inside the try, so an exception from it shows a
                            // toast with the exception text instead of closing the screen.
                            changeData();
                    } catch (Exception e){
                        Toast.makeText(getApplicationContext(), "This is very sad " + e, Toast.LENGTH_SHORT).show();
                    }

                }

            }

        });

    }

    /**
     * Reads the balance again from preferences rather than using the dollarcount field, so it
     * checks the value as last saved. Example: balance 5.0 and amount 3.5 pass, addData records
     * the request, and 1.5 is written back.
     */
    public void changeData() {

        SharedPreferences getdollar = getSharedPreferences("LordeRel", 0);
        float selected_num = getdollar.getFloat("dollarcount", 0);
        float amount = Float.parseFloat(howmuchpayment.getText().toString());

        if (selected_num >= amount) {
            Log.i("123321", selected_num + "selected amount   " + amount);
            // addData calls finish(), but that only asks the activity to close, so the lines below
            // still run and the reduced balance is saved.
            addData();
            SharedPreferences save_select_num = getSharedPreferences("LordeRel", 0);
            SharedPreferences.Editor editor_save_select_num = save_select_num.edit();
            // Only reached when the balance covers the amount, so the stored value never goes
            // below zero here.
            float withdraw = selected_num - amount;
            editor_save_select_num.putFloat("dollarcount", withdraw);
            editor_save_select_num.apply();

        } else {
                MDToast.makeText(getApplicationContext(), "  Not enough Dollar found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * push() makes a new, unique child under withdraw/<name>, so repeated requests never overwrite
     * each other. name comes from onResume, which always runs before a click can reach here.
     */
    public void addData() {

        final DatabaseReference root = FirebaseDatabase.getInstance().getReference("withdraw").child(name).push();


        // The four fields are written as separate setValue calls on the new child.
        root.child("account").setValue(mnumber);
        // The amount is stored as the text the user typed, not as the parsed number.
        root.child("amount").setValue(mamount);
        root.child("method").setValue(paymentmethod);
        root.child("status").setValue("pending");
        MDToast.makeText(getApplicationContext(), "Success! Please Wait some moment", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toolbar home button goes to a fresh MainActivity and closes this screen, the same as
        // the back button.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }


    @Override
    protected void onResume() {
        // Runs after onCreate and on every return, so the balance label and name always match the
        // stored values before any click.
        SharedPreferences getdollar = getSharedPreferences("LordeRel", 0);
        dollarcount = getdollar.getFloat("dollarcount", 0);
        DecimalFormat df = new DecimalFormat("##.##");
        tvdollar.setText(df.format(dollarcount) + " $");
        SharedPreferences getname = getSharedPreferences("LordeRel", 0);
        name = getname.getString("name", "");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        FirebaseDatabase.getInstance().getReference().removeEventListener(settings);
        super.onDestroy();
    }
    public void showads()
    {
        // Shows an ad through the static helper with the application context; it is called once
        // from onCreate.
        StartAppAd.showAd(getApplicationContext());
    }

}
