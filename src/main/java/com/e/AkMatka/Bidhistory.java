package com.e.AkMatka;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BidHistoryAdapter;
import app.callbacks.BidHistoryDateClickListener;
import app.callbacks.BidHistorySecondDateClickListener;
import app.model.StarlineBidHistoryModel;
import app.network.api.ApiClient;
import app.util.AppUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bid history: the user's bids between a from and a to date ("yyyy-M-d", picked in two dialogs).
 */
public final class Bidhistory extends AppCompatActivity {

    public TextView edtdob;
    public TextView edtdob1;
    public Dialog listDialog;
    public Dialog listDialog1;
    public DatePicker datePicker;
    public DatePicker datePicker1;
    public RelativeLayout mainRelay;
    public RecyclerView rvBidHistory;
    public ImageView backButton;
    public Button submitButton;
    public ProgressDialog pDialog;
    public String userId = "";
    public final ArrayList<StarlineBidHistoryModel> bidList = new ArrayList<>();
    public BidHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidhistory);
        mainRelay = findViewById(R.id.mainrelay);
        edtdob = findViewById(R.id.edtdob);
        edtdob1 = findViewById(R.id.edtdob1);
        submitButton = findViewById(R.id.btnsubmit);
        rvBidHistory = findViewById(R.id.rvbidhistory);
        rvBidHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BidHistoryAdapter(this, bidList);
        rvBidHistory.setAdapter(adapter);
        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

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

        Calendar today = Calendar.getInstance();
        String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        edtdob.setText(date);
        edtdob1.setText(date);

        listDialog = new Dialog(this);
        listDialog.setContentView(R.layout.dialog_history_date);
        datePicker = listDialog.findViewById(R.id.datePicker);
        listDialog.findViewById(R.id.btnok).setOnClickListener(new BidHistoryDateClickListener(this));
        listDialog1 = new Dialog(this);
        listDialog1.setContentView(R.layout.dialog_history_date);
        datePicker1 = listDialog1.findViewById(R.id.datePicker);
        listDialog1.findViewById(R.id.btnok).setOnClickListener(new BidHistorySecondDateClickListener(this));
        edtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listDialog.show();
            }
        });
        edtdob1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listDialog1.show();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHistory();
            }
        });
        loadHistory();
    }

    public final DatePicker getDatePicker() {
        return datePicker;
    }

    public final DatePicker getDatePicker1() {
        return datePicker1;
    }

    /**
     * Sends the two dates and lists the bids of the reply's bid_data.
     */
    public final void loadHistory() {
        if (!ApiClient.isConnected(this)) {
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
            return;
        }
        JsonObject params = AppUtils.showProgress(pDialog);
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("user_id", userId);
        params.addProperty("from_date", edtdob.getText().toString());
        params.addProperty("to_date", edtdob1.getText().toString());
        ApiClient.apiService.bidHistoryData(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (!response.isSuccessful()) {
                    Toast.makeText(Bidhistory.this, response.code() == 500 ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject jsob = new JSONObject(response.body().toString());
                    bidList.clear();
                    if (jsob.getString("status").equals("true")) {
                        JSONArray rows = jsob.getJSONArray("bid_data");
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            bidList.add(new StarlineBidHistoryModel(row.getString("game_name"), row.getString("pana"), row.getString("session"), row.getString("digits"), row.getString("closedigits"), row.getString("points"), row.getString("bid_tx_id"), row.getString("bid_date")));
                        }
                    } else {
                        AppUtils.showSnackbar(jsob, "msg", mainRelay, Snackbar.LENGTH_SHORT);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Snackbar.make(mainRelay, "Unexpected reply", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(Bidhistory.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
