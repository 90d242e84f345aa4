/*
 * Compares the typed OTP on the device with the otp from the intent and with those in otpSet;
 * verify makes no server call. A match opens the password change screen and finishes this one.
 * Resend posts the mobile to resendOtp and hands the reply, with this activity, to
 * OtpForgotCallback, with the progress dialog showing meanwhile.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import app.callbacks.OtpForgotCallback;
import app.network.api.ApiClient;

/**
 * Forgot-password OTP screen: the typed OTP must be the one sent (extra "otp") or a resent one;
 * then changepassword opens for the mobile (extra "mobile").
 */
public final class otpforgot extends AppCompatActivity {

    public RelativeLayout mainrelay;
    public EditText edtotp;
    public Button btnverify;
    public Button btnresend;

    public ProgressDialog pDialog;
    public String otp = "";
    public String mobile = "";
    /**
     * Holds further OTPs that are accepted besides the first; it starts empty and this class only
     * reads it.
     */
    public Set<String> otpSet = new HashSet<>();

    public static ProgressDialog getProgressDialog(otpforgot activity) {
        return activity.pDialog;
    }

    public Button getResendButton() {
        return btnresend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpforgot);

        mainrelay = findViewById(R.id.mainrelay);
        edtotp = findViewById(R.id.edtotp);
        btnverify = findViewById(R.id.btnverify);
        btnresend = findViewById(R.id.btnresend);

        // Shown, styled, then hidden at once; styling failures are swallowed and the partly styled
        // dialog is kept.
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

        // Either extra may be null. A null otp never equals the typed text, so only otpSet can
        // match then, and a null mobile is sent as a JSON null.
        otp = getIntent().getStringExtra("otp");
        mobile = getIntent().getStringExtra("mobile");

        btnverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String typed = edtotp.getText().toString().trim();
                if (typed.isEmpty()) {
                    Snackbar.make(mainrelay, "Please enter OTP", Snackbar.LENGTH_SHORT).show();
                } else if (!typed.equals(otp) && !otpSet.contains(typed)) {
                    Snackbar.make(mainrelay, "Invalid OTP", Snackbar.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(otpforgot.this, changepassword.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    // Finished so that back from the password change screen skips this screen.
                    finish();
                }
            }
        });

        btnresend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ApiClient.isConnected(otpforgot.this)) {
                    // Shown before the resend request; this class does not hide it afterwards.
                    pDialog.show();
                    JsonObject params = new JsonObject();
                    params.addProperty("app_key", "YOUR_APP_KEY");
                    params.addProperty("mobile", mobile);
                    ApiClient.apiService.resendOtp(params).enqueue(new OtpForgotCallback(otpforgot.this));
                } else {
                    Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
}
