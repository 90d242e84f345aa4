/*
 * Menu of game types for one market, whose title and id come from the intent. Each of the ten
 * tiles in TILES gets a listener that calls placeBid with its type code. placeBid sends
 * checkGameStatus for the market id and hands the type, title and id to GamesCallback, which deals
 * with the reply. The progress dialog is styled once in onCreate and shown through
 * AppUtils.showProgress for each request.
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

import app.callbacks.GamesCallback;
import app.network.api.ApiClient;
import app.util.AppUtils;

/**
 * Lists a market's game types (1 Single Digit .. 10 SP DP TP Motors); tapping one checks the
 * game's status with the server, and GamesCallback opens the bid screen.
 */
public final class Games extends AppCompatActivity {

    // tiles in game type order: the tile at index i is type i + 1
    static final int[] TILES = {R.id.singledigit, R.id.jodidigit, R.id.singlepana, R.id.doublepana,
            R.id.triplepana, R.id.halfsangam, R.id.fullsangam, R.id.spmotor, R.id.dpmotor, R.id.spdptpmotor};

    public RelativeLayout mainRelay;
    public ProgressDialog pDialog;
    public String gamename = "";
    public String gid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);

        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        // Showing the dialog once creates its window for the transparent background and progress
        // layout; it is then dismissed, and any styling error is ignored.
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
        mainRelay = findViewById(R.id.mainrelaygames);

        // the market picked on the home tab
        gamename = getIntent().getStringExtra("title");
        // getStringExtra returns null when the extra is absent, and that null would then be sent
        // as game_id.
        gid = getIntent().getStringExtra("id");
        TextView tvtitle = findViewById(R.id.tvtitle);
        tvtitle.setText(gamename);

        // Each pass captures its own type string, so the tile at index 0 sends "1" and the one at
        // index 9 sends "10".
        for (int i = 0; i < TILES.length; i++) {
            String type = String.valueOf(i + 1);
            findViewById(TILES[i]).setOnClickListener(view -> placeBid(gid, gamename, type));
        }
    }

    /**
     * Sends checkGameStatus for the market; type is the game type code "1".."10".
     */
    public final void placeBid(String gameId, String title, String type) {
        // Offline, the tap shows a snackbar and no request is made.
        if (ApiClient.isConnected(this)) {
            JsonObject params = AppUtils.showProgress(pDialog);
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("game_id", gameId);
            // The callback receives the type, title and id, because the reply itself does not
            // carry them here.
            ApiClient.apiService.checkGameStatus(params).enqueue(new GamesCallback(this, type, title, gameId));
        } else {
            pDialog.dismiss();
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    public final ProgressDialog getPDialog() {
        return pDialog;
    }

    public final RelativeLayout getMainRelay() {
        return mainRelay;
    }
}
