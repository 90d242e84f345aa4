/*
 * Displays a maintenance message stored in the MyPrf preferences under maintenancemsg, with one
 * button that closes the app's activities.
 */
package com.e.AkMatka;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AppCompatActivity;

public final class maintenancescreen extends AppCompatActivity {

    public TextView msg;
    public AppCompatButton btncloseapp;
    public String msg1 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenancescreen);
        msg = (TextView) findViewById(R.id.msg);
        RelativeLayout msgrelay = (RelativeLayout) findViewById(R.id.msgrelay);
        btncloseapp = (AppCompatButton) findViewById(R.id.btncloseapp);

        SharedPreferences mypref1 = getSharedPreferences("MyPrf", 0);
        // The value is null when the key was never written; String.valueOf then logs the text null
        // instead of throwing.
        msg1 = mypref1.getString("maintenancemsg", null);
        Log.e("Massaaggee", String.valueOf(msg1));
        msg.setText(msg1);

        btncloseapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // finishAffinity finishes this activity and the ones beneath it in the task that
                // share its affinity, instead of returning to a previous screen.
                finishAffinity();
            }
        });
    }
}
