/*
 * Takes the mobile number typed on the forgot-password screen and checks its length and the
 * connection. It then posts the number with the app key to forgetCheckMobile.
 * ForgotPasswordCallback gets the reply, together with this activity and the trimmed number. A
 * single progress dialog is built in onCreate and shown while the request runs; getProgressDialog
 * hands it to code that holds the activity.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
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

import app.callbacks.ForgotPasswordCallback;
import app.network.api.ApiClient;

/**
 * Forgot password: the registered mobile gets an OTP through forgetCheckMobile;
 * ForgotPasswordCallback opens the OTP screen with extras otp and mobile.
 */
public final class forgotpassword extends AppCompatActivity {

    public RelativeLayout mainrelay;
    public EditText edtmobile;
    public Button btnsubmit;

    public ProgressDialog pDialog;

    public static ProgressDialog getProgressDialog(forgotpassword activity) {
        return activity.pDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);

        mainrelay = findViewById(R.id.mainrelay);
        edtmobile = findViewById(R.id.edtmobile);
        btnsubmit = findViewById(R.id.btnsubmit);

        // The dialog is shown before it is styled and given the progress layout, then hidden at
        // once, so later show calls reuse the styled dialog. If any styling step throws, the
        // dialog is kept as far as it got.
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

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = edtmobile.getText().toString().trim();
                // Only the trimmed length is checked: nine characters are refused, while ten or
                // more of any kind pass.
                if (mobile.length() < 10) {
                    Snackbar.make(mainrelay, "Enter Valid Number", Snackbar.LENGTH_SHORT).show();
                } else if (ApiClient.isConnected(forgotpassword.this)) {
                    // Shown before the request; this class does not dismiss it afterwards.
                    pDialog.show();
                    JsonObject params = new JsonObject();
                    params.addProperty("app_key", "YOUR_APP_KEY");
                    params.addProperty("mobile", mobile);
                    ApiClient.apiService.forgetCheckMobile(params).enqueue(new ForgotPasswordCallback(forgotpassword.this, mobile));
                } else {
                    Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
}
