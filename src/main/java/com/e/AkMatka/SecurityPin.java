/*
 * PIN pad screen. Ten digit buttons feed their text into a PFCodeView, and when four digits are
 * in, PinListener passes the code to checkPin. checkPin compares the code with security_pin in
 * MyPrf. On the start path (screen "1") it marks the PIN as entered and opens MainActivity. On any
 * other screen it posts a withdrawal with the amount, method and note that came in as intent
 * extras, using withdrawApi and SecurityPinCallback.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.e.AkMatka.views.PFCodeView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.callbacks.SecurityPinCallback;
import app.network.api.ApiClient;

/**
 * Four-digit security PIN entry. Screen "1" (start, after login): the saved PIN opens the main
 * screen. Other screens: the PIN confirms a withdrawal request (extras point, paymentmethod, note).
 */
public final class SecurityPin extends AppCompatActivity {

    /**
     * Listed from 0 to 9, but a press types the button's own text, not its index.
     */
    private static final int[] DIGIT_IDS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    public RelativeLayout mainRelay;
    public PFCodeView codeView;
    public ProgressDialog pDialog;

    /**
     * These four hold the intent extras read at the end of onCreate; each is null when the extra
     * is missing.
     */
    public String point = "";
    public String paymentMethod = "";
    public String note = "";
    public String screen = "";

    /**
     * Gets the typed code from the code view once all four digits are in.
     */
    public static class PinListener implements PFCodeView.PFCodeListener {
        /**
         * Holds the activity so that a completed code goes straight to its checkPin.
         */
        public final SecurityPin activity;

        public PinListener(SecurityPin activity) {
            this.activity = activity;
        }

        @Override
        public void onCodeCompleted(String code) {
            activity.checkPin(code);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_securitypin);

        mainRelay = findViewById(R.id.mainrelay);
        codeView = findViewById(R.id.codeview);
        codeView.setListener(new PinListener(this));
        // The final local digit lets each anonymous listener read the text of its own button.
        for (int id : DIGIT_IDS) {
            final Button digit = findViewById(id);
            digit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    codeView.input(digit.getText().toString());
                }
            });
        }

        // The dialog is shown once so that its window exists for styling, then dismissed until a
        // request is sent.
        ProgressDialog dialog = new ProgressDialog(this);
        try {
            dialog.show();
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
            // styling errors of the progress dialog are ignored
        }
        pDialog = dialog;
        pDialog.dismiss();

        point = getIntent().getStringExtra("point");
        paymentMethod = getIntent().getStringExtra("paymentmethod");
        note = getIntent().getStringExtra("note");
        screen = getIntent().getStringExtra("screen");
    }

    /**
     * A wrong PIN is refused; the right one opens the main screen (screen "1") or
     * sends the withdrawal request.
     */
    public void checkPin(String code) {
        SharedPreferences prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        // the boxes are emptied for the next try, whatever the outcome
        codeView.clearCode();
        // With no saved PIN, getString returns null and equals is false, so every code is refused.
        if (!code.equals(prefs.getString("security_pin", null))) {
            Snackbar.make(mainRelay, "Invalid security pin", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The literal comes first, so a null screen takes the else branch instead of throwing.
        if ("1".equals(screen)) {
            // The pinenter flag is saved as "1" before MainActivity is opened.
            prefs.edit().putString("pinenter", "1").apply();
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
        } else if (ApiClient.isConnected(this)) {
            pDialog.show();
            JsonObject params = new JsonObject();
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", prefs.getString("user_id", null));
            params.addProperty("amount", point);
            params.addProperty("payment_method", paymentMethod);
            params.addProperty("note", note);
            // This uses ApiClient.withdrawApi, not the apiService that the other screens use.
            ApiClient.withdrawApi.withdrawFundRequest(params).enqueue(new SecurityPinCallback(this));
        } else {
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }
}
