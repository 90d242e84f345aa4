/*
 * Shows the withdrawal options and wires each card to a WithdrawClickListener whose id picks the
 * screen to open. The withdraw card's id depends on the "withdrawstatus" preference, read once in
 * onCreate. A value of "0" gets the id that only shows a toast, and any other value gets the id
 * that opens the withdrawal form.
 */
package com.e.AkMatka;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

public final class WithdrawBetween extends AppCompatActivity {

    public String withdrawstaus;
    public CardView bankcard;
    public CardView paytmcard;
    public CardView phonepecard;
    public CardView googlepaycard;
    public CardView withdrawcard;

    public ImageView imgback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_between);

        bankcard = findViewById(R.id.bankcard);
        paytmcard = findViewById(R.id.paytmcard);
        phonepecard = findViewById(R.id.phonepecard);
        googlepaycard = findViewById(R.id.googlepaycard);
        withdrawcard = findViewById(R.id.withdrawcard);

        imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(new WithdrawClickListener(0, this));

        SharedPreferences preferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        // String.valueOf turns a missing preference into "null", so an unset status does not equal
        // "0" and falls through to the branch that opens the form.
        withdrawstaus = String.valueOf(preferences.getString("withdrawstatus", null));

        bankcard.setOnClickListener(new WithdrawClickListener(1, this));
        paytmcard.setOnClickListener(new WithdrawClickListener(2, this));
        phonepecard.setOnClickListener(new WithdrawClickListener(3, this));
        googlepaycard.setOnClickListener(new WithdrawClickListener(4, this));

        // The status is read only here, so a change takes effect only when the screen is created
        // again.
        if (withdrawstaus.equals("0")) {
            withdrawcard.setOnClickListener(new WithdrawClickListener(5, this));

        } else {
            withdrawcard.setOnClickListener(new WithdrawClickListener(6, this));

        }


    }

}
