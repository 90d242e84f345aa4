package com.e.AkMatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ChartCallback;
import app.model.ChartItem;
import app.network.api.ApiClient;
import app.util.AppUtils;
import e.e.b.r;

import i.b.c.h_2;
import i.p.b.l_2;

import java.util.ArrayList;

import l.z;

/**
 * Chart screen; requests chart data for the saved user and lays results out in a two-column grid.
 */
public final class chartactivity extends h_2 {

    public RecyclerView recyclerView;
    public ImageView imgback;

    public ProgressDialog pDialog;
    public String strPending = "";
    public String strSelectedPaymentMethod = "0";
    public final ArrayList<ChartItem> pendingArrayList = new ArrayList<>();

    public String playerId = "";
    public String strOderId = "";
    public String strUserId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartactivity);

        recyclerView = findViewById(R.id.rcvcharts);
        // The dialog is shown once so its window exists for styling, then dismissed;
        // AppUtils.showProgress receives it later for the request.
        ProgressDialog dialog = new ProgressDialog(this);
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
            // styling errors of the progress dialog are ignored
        }
        pDialog = dialog;
        pDialog.dismiss();
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> f.a());

        SharedPreferences prefs = getSharedPreferences("MyPrf", MODE_PRIVATE);

        this.strUserId = prefs.getString("user_id", null);
        this.playerId = prefs.getString("player_id", null);

        // Without a connection no request is sent and the dialog stays dismissed, so the grid
        // keeps no items.
        if (ApiClient.ConnectivityUtil.isOnline(this)) {
            r params = AppUtils.showProgress(pDialog);

            z client = ApiClient.httpClient;
            params.c("app_key", "YOUR_APP_KEY");
            // Both ids may be null when the preferences lack them; they are passed on unchanged.
            params.c("user_id", strUserId);
            params.c("player_id", playerId);

            ApiClient.apiService.getCharts(params).w(new ChartCallback(this));

        } else {
            pDialog.dismiss();
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // The grid setup runs whether or not the request was sent.
        recyclerView.g(new l_2(this, LinearLayout.VERTICAL));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));


    }

    public final ProgressDialog getPDialog() {
        return pDialog;
    }
}
