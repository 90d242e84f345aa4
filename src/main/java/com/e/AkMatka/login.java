/*
 * Checks the mobile and password fields in turn and, when the device is online, posts both with
 * the app key to userLogin. LoginCallback gets the reply together with the same trimmed password
 * and mobile. The sign-up and forgot-password links open their screens with a fade and leave this
 * one on the back stack. A progress dialog built once in onCreate covers the request, and
 * getProgressDialog gives it to code that holds the activity.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.callbacks.LoginCallback;
import app.network.api.ApiClient;

/**
 * Login screen: mobile and password go to userLogin; LoginCallback keeps the session and opens the
 * security PIN screen. Links lead to sign-up and forgot password.
 */
public final class login extends AppCompatActivity {

    public RelativeLayout mainrelay;
    public EditText edtmobile;
    public EditText edtpassword;
    public Button btnlogin;
    public TextView tvsignup;
    public TextView tvforgot;

    public ProgressDialog pDialog;

    public static ProgressDialog getProgressDialog(login activity) {
        return activity.pDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mainrelay = findViewById(R.id.mainrelay);
        edtmobile = findViewById(R.id.edtmobile);
        edtpassword = findViewById(R.id.edtpassword);
        btnlogin = findViewById(R.id.btnlogin);
        tvsignup = findViewById(R.id.tvsignup);
        tvforgot = findViewById(R.id.tvforgot);

        // Shown first, then styled; a styling step that fails is swallowed and the dialog is kept
        // as far as it got, then hidden until a login starts.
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

        tvsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(login.this, Signup.class));
                // Fades the new screen in and this one out; login is not finished, so back returns
                // here.
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        tvforgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(login.this, forgotpassword.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = edtmobile.getText().toString().trim();
                // Trimmed like the mobile, so spaces around the password are neither checked nor
                // sent.
                String password = edtpassword.getText().toString().trim();
                // Checks go in order and stop at the first failure: empty mobile, fewer than ten
                // characters, empty password, then no connection. An empty mobile gets its own
                // message instead of the length one.
                if (mobile.isEmpty()) {
                    Snackbar.make(mainrelay, "Please enter your mobile number", Snackbar.LENGTH_SHORT).show();
                } else if (mobile.length() < 10) {
                    Snackbar.make(mainrelay, "Enter Valid Number", Snackbar.LENGTH_SHORT).show();
                } else if (password.isEmpty()) {
                    Snackbar.make(mainrelay, "Please enter your password", Snackbar.LENGTH_SHORT).show();
                } else if (ApiClient.isConnected(login.this)) {
                    // Shown before the request; this class does not dismiss it afterwards.
                    pDialog.show();
                    JsonObject params = new JsonObject();
                    params.addProperty("app_key", "YOUR_APP_KEY");
                    params.addProperty("mobile", mobile);
                    params.addProperty("password", password);
                    ApiClient.apiService.userLogin(params).enqueue(new LoginCallback(login.this, password, mobile));
                } else {
                    Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
}
