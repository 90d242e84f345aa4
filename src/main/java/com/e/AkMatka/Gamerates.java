/*
 * Screen that fetches the market game rates and shows them in seven text views. onCreate finds the
 * views and prepares the progress dialog. When online, it sends the gameRates request with the app
 * key and lets GameRatesCallback handle the reply; the callback receives this activity. Offline,
 * it shows a snackbar and requests nothing.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.callbacks.GameRatesCallback;
import app.network.api.ApiClient;
import app.util.AppUtils;

/**
 * Shows the seven market game rates that GameRatesCallback fills from the gameRates reply.
 */
public final class Gamerates extends AppCompatActivity {

    public TextView singleValue;
    public TextView jodiValue;
    public TextView singlePana;
    public TextView doubleValue;
    public TextView triplePana;
    public TextView halfSangam;
    public TextView fullSangam;
    public RelativeLayout mainRelay;
    public ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamerates);

        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        singleValue = findViewById(R.id.tvsinglevalue);
        jodiValue = findViewById(R.id.tvjodivalue);
        singlePana = findViewById(R.id.tvsinglepana);
        doubleValue = findViewById(R.id.tvdoublevalue);
        triplePana = findViewById(R.id.tvtriplepana);
        halfSangam = findViewById(R.id.tvhalfsangam);
        fullSangam = findViewById(R.id.tvfullsangam);
        mainRelay = findViewById(R.id.mainrelay);

        // The dialog is shown once so that its window can be styled with a transparent background
        // and the progress layout, and then it is dismissed; errors during styling are ignored.
        ProgressDialog dialog = new ProgressDialog(this);
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {}
        pDialog = dialog;
        dialog.dismiss();

        if (ApiClient.isConnected(this)) {
            // AppUtils.showProgress takes pDialog and returns the parameter object for the
            // request.
            JsonObject params = AppUtils.showProgress(pDialog);
            params.addProperty("app_key", "YOUR_APP_KEY");
            ApiClient.apiService.gameRates(params).enqueue(new GameRatesCallback(this));
        } else {
            // This dismiss runs when no request was sent; the dialog was already dismissed above.
            pDialog.dismiss();
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Public accessor for the same dialog that showProgress receives before the request.
     */
    public final ProgressDialog getPDialog() {
        return pDialog;
    }
}
