/*
 * Collects a mobile number and a point amount and checks both locally before any transfer starts.
 * When both checks pass, the click handler builds a TransferClickListener with this activity and
 * the two values and calls it at once. onCreate binds the views, prepares the progress dialog in
 * pDialog and reads the user id from the "MyPrf" preferences. The public fields and getRootLayout
 * are reachable by that listener through the activity it receives.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.TransferClickListener;

import com.google.android.material.snackbar.Snackbar;

/**
 * Transfer points: sends points to the account with the entered mobile number.
 */
public final class transferpoints extends AppCompatActivity {

    public ProgressDialog pDialog;
    /**
     * Overwritten in onCreate by the stored user_id, which is null when none has been saved.
     */
    public String userId = "";
    public RelativeLayout mainRelay;
    public EditText mobileEdit;
    public EditText amountEdit;
    public Button transferButton;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferpoints);
        mainRelay = findViewById(R.id.mainrelay);
        mobileEdit = findViewById(R.id.edtmobile);
        amountEdit = findViewById(R.id.edtamount);
        transferButton = findViewById(R.id.btntransfer);
        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // The dialog is shown before its window is styled with a transparent background and custom
        // layout, then dismissed right after. Any exception while styling is ignored, so pDialog
        // is assigned either way.
        ProgressDialog progressDialog = new ProgressDialog(this);
        try {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Window window = progressDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
        }
        pDialog = progressDialog;
        pDialog.dismiss();
        SharedPreferences prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        userId = prefs.getString("user_id", null);

        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mobileEdit.getText().toString().trim();
                String amount = amountEdit.getText().toString().trim();
                // Only the trimmed length is checked, and it must be exactly ten: "98765432" (8
                // characters) is refused, and the characters themselves are not checked here.
                if (mobile.length() != 10) {
                    Snackbar.make(mainRelay, "Please enter a 10 digit mobile number", Snackbar.LENGTH_SHORT).show();
                } else if (amount.isEmpty()) {
                    Snackbar.make(mainRelay, "Please enter points", Snackbar.LENGTH_SHORT).show();
                } else {
                    // A new listener is built for each valid tap and called immediately with the
                    // tapped view, so it always gets the values just checked.
                    new TransferClickListener(transferpoints.this, mobile, amount).onClick(v);
                }
            }
        });
    }

    /**
     * The same view the local checks use as their snackbar anchor.
     */
    public final RelativeLayout getRootLayout() {
        return mainRelay;
    }
}
