/*
 * Fetches dashboard data for the chart screen. onCreate builds a blocking progress dialog and
 * reads the user and player ids from preferences. When online, it posts them to getDashboardData
 * with a ChartCallback holding this activity. The callback reaches back through the public getters
 * and setters for the dialog and the status values, so these form the state shared between the
 * two. The recycler view gets its divider and two-column grid here.
 */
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
import app.model.ResultHome;
import app.network.api.ApiClient;
import app.util.AppUtils;
import com.google.gson.JsonObject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;


public final class chartactivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ImageView imgback;

    public ProgressDialog pDialog;
    public String bettingStatus = "";
    /**
     * Starts at "0" and keeps that value until the callback sets another.
     */
    public String countdownStatus = "0";
    public final ArrayList<ResultHome> list = new ArrayList<>();

    public String playerId = "";
    public String mobileNo = "";
    public String strUserId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartactivity);

        recyclerView = findViewById(R.id.rcvcharts);
        ProgressDialog dialog = new ProgressDialog(this);
        try {
            // show() comes before setContentView because showing the dialog for the first time
            // builds its default layout, which would replace a layout set earlier.
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
            // styling errors of the progress dialog are ignored
        }
        pDialog = dialog;
        // Dismissed right away so the styled dialog stays hidden until the online branch below
        // passes it to AppUtils.showProgress.
        pDialog.dismiss();
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        SharedPreferences prefs = getSharedPreferences("MyPrf", MODE_PRIVATE);

        // Either id is null when its key is absent, and Gson's addProperty then stores a JSON null
        // for it in the request.
        this.strUserId = prefs.getString("user_id", null);
        this.playerId = prefs.getString("player_id", null);

        if (ApiClient.ConnectivityUtil.isOnline(this)) {
            JsonObject params = AppUtils.showProgress(pDialog);

            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", strUserId);
            params.addProperty("player_id", playerId);

            // The reply is handled only inside ChartCallback; onCreate carries on to set up the
            // list without waiting for it.
            ApiClient.apiService.getDashboardData(params).enqueue(new ChartCallback(this));

        } else {
            pDialog.dismiss();
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));


    }

    public final ProgressDialog getPDialog() {
        return pDialog;
    }

    // the name the callback reads the dialog by
    public final ProgressDialog getProgressDialog() {
        return pDialog;
    }

    // ChartCallback keeps the contact number (mobile_no), the betting status and the countdown
    // flag here.
    public final String getMobileNo() {
        return mobileNo;
    }

    public final void setMobileNo(String value) {
        mobileNo = value;
    }

    public final String getBettingStatus() {
        return bettingStatus;
    }

    public final void setBettingStatus(String value) {
        bettingStatus = value;
    }

    public final String getCountdownStatus() {
        return countdownStatus;
    }

    public final void setCountdownStatus(String value) {
        countdownStatus = value;
    }
}
