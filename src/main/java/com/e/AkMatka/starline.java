/*
 * Hosts the starline screen: it binds chart, history and back controls, four rate text views and a
 * RecyclerView. When online it sends two requests: starlineGameRates, answered by
 * StarlineRatesCallback, and starlineGame, answered by StarlineChartCallback. Both request bodies
 * come from AppUtils.showProgress on the shared pDialog, with the app key added. Both callbacks
 * receive this activity, so they can reach its public views and getProgressDialog. Clicks go
 * through StarlineClickListener, where codes 0 to 3 mean chart, back, bid history and win history.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import app.callbacks.StarlineChartCallback;
import app.callbacks.StarlineRatesCallback;
import app.model.ResultStarline;
import app.network.api.ApiClient;
import app.util.AppUtils;

import com.google.gson.JsonObject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;


public final class starline extends AppCompatActivity {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ImageView chartimgwhite;
    public RelativeLayout mainrelay;
    public ProgressDialog pDialog;
    public Button winbtn;
    public Button bidbutton;
    public ImageView imgback;
    /**
     * Sent as the starlinechart extra when the chart image is clicked; it stays empty unless
     * something assigns it first.
     */
    public String chartUrl = "";
    /**
     * Final list of result rows; the instance is never replaced, so any code holding a reference
     * sees every later change to it.
     */
    public final ArrayList<ResultStarline> transactions = new ArrayList<>();

    // pana type values
    public TextView tvsinglevalue;
    public TextView tvsinglepana;
    public TextView tvdoublepana;
    public TextView tvtriplepana;

    public starline() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);

        chartimgwhite = (ImageView) findViewById(R.id.chartimgwhite);
        winbtn = (Button) findViewById(R.id.winhistorybutton);
        bidbutton = (Button) findViewById(R.id.bidhistorybutton);

        imgback = (ImageView) findViewById(R.id.imgback);
        mainrelay = (RelativeLayout) findViewById(R.id.mainrelaystarline);

        tvsinglevalue = (TextView) findViewById(R.id.tvsinglevalue);
        tvsinglepana = (TextView) findViewById(R.id.tvsinglepana);
        tvdoublepana = (TextView) findViewById(R.id.tvdoublepana);
        tvtriplepana = (TextView) findViewById(R.id.tvtriplepana);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.black);
        // Starts in the not-refreshing state; the listener below only switches the spinner off
        // again, so a pull starts no reload.
        mSwipeRefreshLayout.setRefreshing(false);
        recyclerView = (RecyclerView) findViewById(R.id.rcvtransaction);

        chartimgwhite.setOnClickListener(new StarlineClickListener(0, this));

        SharedPreferences pref = getSharedPreferences("MyPrf", 0);
        pref.getString("user_id", null);

        // progress dialog with a transparent background and a custom layout
        ProgressDialog dialog = new ProgressDialog(this);
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {}
        // Kept in a field so both callbacks can reach it through getProgressDialog().
        pDialog = dialog;
        dialog.dismiss();

        // Read once and reused for both online checks below; each request is sent or skipped on
        // its own check.
        ApiClient.NetworkChecker networkChecker = ApiClient.networkChecker;
        if (networkChecker.isOnline(this)) {
            JsonObject params = AppUtils.showProgress(pDialog);
            params.addProperty("app_key", "YOUR_APP_KEY");

            // The request is queued asynchronously, and the chart request below is sent without
            // waiting for this reply, so the two callbacks may run in either order.
            ApiClient.apiService.starlineGameRates(params).enqueue(new StarlineRatesCallback(this));
        } else {
            pDialog.dismiss();
            // When offline, this branch and the matching one below both run, each dismissing the
            // dialog and showing its own snackbar.
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        if (networkChecker.isOnline(this)) {
            JsonObject params = AppUtils.showProgress(pDialog);
            params.addProperty("app_key", "YOUR_APP_KEY");

            ApiClient.apiService.starlineGame(params).enqueue(new StarlineChartCallback(this));
        } else {
            pDialog.dismiss();
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }

        imgback.setOnClickListener(new StarlineClickListener(1, this));
        bidbutton.setOnClickListener(new StarlineClickListener(2, this));
        winbtn.setOnClickListener(new StarlineClickListener(3, this));

        // The value 1 is the vertical orientation constant, matching the vertical
        // LinearLayoutManager set next.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * The single accessor both callbacks use to reach the shared dialog.
     */
    public final ProgressDialog getProgressDialog() {
        return pDialog;
    }
}
