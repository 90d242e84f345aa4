/*
 * Shared base for screens that list server rows between two dates. onCreate sets the layout given
 * by the subclass, asks setUpList for the adapter, fills both date fields with today's date, and
 * builds two date dialogs whose OK buttons get the subclass's listeners. It then loads once, and
 * the submit button reloads. loadHistory posts user_id, from_date and to_date through the
 * subclass's request. On a true status it refills the shared rows list from the array under
 * listKey, parsing each element with parseRow, and tells the adapter the data changed.
 */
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
import androidx.recyclerview.widget.RecyclerView;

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
 * A history screen listing rows between a from and a to date ("yyyy-M-d", picked in two dialogs).
 * Subclasses give the layout, the list, the date dialogs' OK listeners, the request and the row parsing.
 */
public abstract class DateRangeHistory<T> extends AppCompatActivity {

    /**
     * From-date text, sent as from_date; tapping it opens listDialog.
     */
    public TextView edtdob;
    /**
     * To-date text, sent as to_date; tapping it opens listDialog1.
     */
    public TextView edtdob1;
    public Dialog listDialog;
    public Dialog listDialog1;
    public DatePicker datePicker;
    public DatePicker datePicker1;
    public RelativeLayout mainRelay;
    public ImageView backButton;
    public Button submitButton;
    public ProgressDialog pDialog;
    public String userId = "";
    /**
     * The one list that subclasses alias and hand to their adapter; loadHistory clears and refills
     * it in place rather than replacing it.
     */
    public final ArrayList<T> rows = new ArrayList<>();
    private final int layout;
    /**
     * Name of the JSON array in the reply that holds the rows, e.g. "bid_data" or "win_data".
     */
    private final String listKey;
    private RecyclerView.Adapter<?> listAdapter;

    protected DateRangeHistory(int layout, String listKey) {
        this.layout = layout;
        this.listKey = listKey;
    }

    /** Finds the recycler view, gives it an adapter over {@link #rows} and returns that adapter. */
    protected abstract RecyclerView.Adapter<?> setUpList();

    protected abstract View.OnClickListener dateListener();

    protected abstract View.OnClickListener secondDateListener();

    /**
     * Receives the filled parameter object and returns the not yet enqueued Retrofit call;
     * loadHistory enqueues it.
     */
    protected abstract Call<JsonObject> request(JsonObject params);

    /**
     * Called once per element of the reply array; a JSONException thrown here ends the loop and
     * lands in loadHistory's catch.
     */
    protected abstract T parseRow(JSONObject row) throws JSONException;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        mainRelay = findViewById(R.id.mainrelay);
        edtdob = findViewById(R.id.edtdob);
        edtdob1 = findViewById(R.id.edtdob1);
        submitButton = findViewById(R.id.btnsubmit);
        // This must come after setContentView, because the subclass finds its recycler view in the
        // layout that was just set.
        listAdapter = setUpList();
        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // The dialog is shown once so that its window exists for the transparent background and
        // custom content, and then it is dismissed; any styling failure is swallowed and the
        // dialog is kept anyway.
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
        // Null when no user_id was saved; it is sent as is.
        userId = prefs.getString("user_id", null);

        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, hence the +1, and nothing is zero-padded, so month index 2
        // and day 5 come out as "-3-5".
        String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        edtdob.setText(date);
        edtdob1.setText(date);

        listDialog = new Dialog(this);
        listDialog.setContentView(R.layout.dialog_history_date);
        datePicker = listDialog.findViewById(R.id.datePicker);
        // Each listener is created once here; the pickers found above are also reachable through
        // getDatePicker and getDatePicker1.
        listDialog.findViewById(R.id.btnok).setOnClickListener(dateListener());
        listDialog1 = new Dialog(this);
        listDialog1.setContentView(R.layout.dialog_history_date);
        datePicker1 = listDialog1.findViewById(R.id.datePicker);
        listDialog1.findViewById(R.id.btnok).setOnClickListener(secondDateListener());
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
        // The first load uses today for both ends of the range.
        loadHistory();
    }

    public final DatePicker getDatePicker() {
        return datePicker;
    }

    public final DatePicker getDatePicker1() {
        return datePicker1;
    }

    /**
     * Sends the two dates and lists the rows of the reply's list.
     */
    public final void loadHistory() {
        // Offline, no request is made and the current rows stay on screen.
        if (!ApiClient.isConnected(this)) {
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // AppUtils.showProgress takes the progress dialog and returns the JsonObject that the
        // parameters go into.
        JsonObject params = AppUtils.showProgress(pDialog);
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("user_id", userId);
        params.addProperty("from_date", edtdob.getText().toString());
        params.addProperty("to_date", edtdob1.getText().toString());
        request(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                // For a non-2xx reply, 500 gets its own message and every other code gets the
                // generic one; the rows are left untouched.
                if (!response.isSuccessful()) {
                    Toast.makeText(DateRangeHistory.this, response.code() == 500 ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The Gson body is turned into text and parsed again as an org.json object for
                    // the lookups below.
                    JSONObject jsob = new JSONObject(response.body().toString());
                    // The list is cleared before the status check, so a reply with a status other
                    // than "true" empties the list, shows the server's msg, and still reaches
                    // notifyDataSetChanged.
                    rows.clear();
                    if (jsob.getString("status").equals("true")) {
                        JSONArray list = jsob.getJSONArray(listKey);
                        for (int i = 0; i < list.length(); i++) {
                            rows.add(parseRow(list.getJSONObject(i)));
                        }
                    } else {
                        AppUtils.showSnackbar(jsob, "msg", mainRelay, Snackbar.LENGTH_SHORT);
                    }
                    listAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Snackbar.make(mainRelay, "Unexpected reply", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The progress dialog is dismissed on both paths, and the throwable's message is
                // shown as the toast.
                pDialog.dismiss();
                Toast.makeText(DateRangeHistory.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
