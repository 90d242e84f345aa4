/*
 * Checks the typed OTP on the device against the intent's otp and the otps set. Only after a match
 * and a connectivity check does it post the registration, with name, email, mobile and security
 * PIN from the MyPrf preferences and the password from the intent. OtpVerifyCallback gets the
 * reply with this activity. Resend posts the saved mobile to resendOtp for OtpResendCallback, and
 * each request shows the shared progress dialog first.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import app.callbacks.OtpResendCallback;
import app.callbacks.OtpVerifyCallback;
import app.network.api.ApiClient;

/**
 * Sign-up OTP screen: the typed OTP must be the one sent (extra "otp") or a resent one; then the
 * form kept by SignupCallback, with the password from the intent, is registered through userRegistration.
 */
public final class otpscreen extends AppCompatActivity {

    public RelativeLayout mainrelay;
    public EditText edtotp;
    public Button btnverify;
    public Button btnresend;

    public ProgressDialog pDialog;
    public String otp = "";
    /**
     * Holds further accepted OTPs; it starts empty and is only read here.
     */
    public Set<String> otps = new HashSet<>();

    public static ProgressDialog accessProgressDialog(otpscreen activity) {
        return activity.pDialog;
    }

    public Button getResendButton() {
        return btnresend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpscreen);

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

        // Null when the extra is missing; then only an entry in otps can pass.
        otp = getIntent().getStringExtra("otp");
        // Read once in onCreate and captured by both click listeners; each click reads the values
        // saved at that moment.
        final SharedPreferences prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);

        btnverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String typed = edtotp.getText().toString().trim();
                if (typed.isEmpty()) {
                    Snackbar.make(mainrelay, "Please enter OTP", Snackbar.LENGTH_SHORT).show();
                } else if (!typed.equals(otp) && !otps.contains(typed)) {
                    Snackbar.make(mainrelay, "Invalid OTP", Snackbar.LENGTH_SHORT).show();
                } else if (ApiClient.isConnected(otpscreen.this)) {
                    pDialog.show();
                    JsonObject params = new JsonObject();
                    params.addProperty("app_key", "YOUR_APP_KEY");
                    // Missing preferences are sent as empty strings, while a missing password
                    // extra is sent as a JSON null.
                    params.addProperty("user_name", prefs.getString("name", ""));
                    params.addProperty("email", prefs.getString("email", ""));
                    params.addProperty("mobile", prefs.getString("mobileno", ""));
                    params.addProperty("password", getIntent().getStringExtra("password"));
                    params.addProperty("security_pin", prefs.getString("security", ""));
                    // Verifying does not finish this screen; the callback gets the activity.
                    ApiClient.apiService.userRegistration(params).enqueue(new OtpVerifyCallback(otpscreen.this));
                } else {
                    Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        btnresend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ApiClient.isConnected(otpscreen.this)) {
                    pDialog.show();
                    JsonObject params = new JsonObject();
                    params.addProperty("app_key", "YOUR_APP_KEY");
                    // The resend goes to the mobile saved in preferences, the same one used for
                    // registration.
                    params.addProperty("mobile", prefs.getString("mobileno", ""));
                    ApiClient.apiService.resendOtp(params).enqueue(new OtpResendCallback(otpscreen.this));
                } else {
                    Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
}
