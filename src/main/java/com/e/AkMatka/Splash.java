/*
 * Shows a splash screen and then routes the user. onCreate shows the splash layout, writes "0" to
 * the stored "countdown" preference and reads the stored user id and PIN flag from the "MyPrf"
 * preferences. A Timer task fires three seconds later and picks the next screen: with no stored
 * user id it opens login, with a PIN flag of "1" it opens SecurityPin with empty payment extras
 * and screen "1", and otherwise it opens MainActivity. onDestroy cancels the Timer so a pending
 * task cannot start a screen for a destroyed splash.
 */
package com.e.AkMatka;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public final class Splash extends AppCompatActivity {

    public SharedPreferences prefs;
    public String userId = "";
    public String pinEntered = "";
    /**
     * One Timer belongs to each splash instance; after cancel in onDestroy it stops its thread and
     * cannot be scheduled again.
     */
    private final Timer timer = new Timer();

    @Override
    public void onBackPressed() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SharedPreferences prefs = getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        this.prefs = prefs;
        prefs.getString("player_id", null);
        SharedPreferences.Editor editor = this.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
        editor.putString("countdown", "0");
        editor.apply();
        editor.commit();
        SharedPreferences prefs1 = this.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        // This is null when no user has been stored, and null sends the task to the login screen.
        this.userId = prefs1.getString("user_id", null);
        this.pinEntered = prefs1.getString("pinenter", null);

        // The task runs on the Timer's own thread after 3000 ms; it only starts an activity and
        // finishes this one. A splash destroyed before then (e.g. rotated) cancels it in onDestroy.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent;
                if (userId != null) {
                    // Objects.equals tolerates a null flag, so a user with no stored "pinenter"
                    // goes straight to MainActivity.
                    if (Objects.equals(pinEntered, "1")) {
                        intent = new Intent(Splash.this, com.e.AkMatka.SecurityPin.class);
                        intent.putExtra("paymentmethod", "");
                        intent.putExtra("point", "");
                        intent.putExtra("note", "");
                        intent.putExtra("screen", "1");
                    } else {
                        intent = new Intent(Splash.this, com.e.AkMatka.MainActivity.class);
                    }
                } else {
                    intent = new Intent(Splash.this, com.e.AkMatka.login.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

}
