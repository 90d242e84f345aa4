/*
 * Shows the user's starline bids for one chosen day as a vertical list. onCreate writes today's
 * date into the date field, builds the date dialog once and runs a first load. Tapping the field
 * shows that dialog. Every dismissal of the dialog calls loadBids again, and loadBids sends
 * whatever text the field holds at that moment. On a reply whose status is "true", the shared bids
 * list is rebuilt from the reply's rows and shown through a new adapter.
 */
package com.e.AkMatka;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;

import app.adapters.BidHistoryAdapter;
import app.callbacks.StarlineBidHistoryDateClickListener;
import app.model.StarlineBidHistoryModel;
import app.network.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The starline bids of one day: the date field opens a picker; its OK button
 * (StarlineBidHistoryDateClickListener) sets the date and the list loads for it.
 */
public final class starlinebidhistory extends AppCompatActivity {
    /**
     * Holds the exact text that loadBids sends as bid_date, so whatever is displayed here is the
     * day that gets queried.
     */
    public TextView edtdob;
    /**
     * Created once in onCreate and reused for every date change; its dismiss listener is what
     * triggers each reload.
     */
    public Dialog listDialog;
    /**
     * The picker inside the dialog, exposed through getDatePicker to code that holds this
     * activity.
     */
    public DatePicker datePicker;
    public RelativeLayout mainrelay;
    public RecyclerView recyclerView;
    /**
     * Reused across loads: it is cleared on each successful reply and handed by reference to a
     * fresh adapter, so the adapter displays this same list.
     */
    public final ArrayList<StarlineBidHistoryModel> bids = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starlinebidhistory);
        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        mainrelay = findViewById(R.id.mainrelay);
        recyclerView = findViewById(R.id.rcvtransaction);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        edtdob = findViewById(R.id.edtdob);
        // Today, as "yyyy-M-d" (unpadded), the form the date listener writes.
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1: the fifth of March has month index 2, so
        // the text ends in "-3-5".
        edtdob.setText(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH));

        listDialog = new Dialog(this);
        listDialog.setContentView(R.layout.starlinedatedialog);
        datePicker = listDialog.findViewById(R.id.datePicker);
        // The OK button's listener receives this activity, which gives it the public fields and
        // getDatePicker.
        listDialog.findViewById(R.id.btnok).setOnClickListener(new StarlineBidHistoryDateClickListener(this));
        // Any dismissal reloads for the field's current text, whether or not a new date was set;
        // an unchanged date simply repeats the same query.
        listDialog.setOnDismissListener(dialog -> loadBids());
        edtdob.setOnClickListener(v -> listDialog.show());
        // First load, for the date written above.
        loadBids();
    }

    public final DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * starlineBidHistoryData for the date in edtdob; the reply's bid_data rows fill the list.
     */
    public final void loadBids() {
        // With no connection only a snackbar appears, no request is sent, and the list already
        // shown stays as it is.
        if (!ApiClient.isConnected(this)) {
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("user_id", getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null));
        params.addProperty("bid_date", edtdob.getText().toString());
        ApiClient.apiService.starlineBidHistoryData(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    // A non-2xx reply shows one text for code 500 and a generic text for any other
                    // code, and leaves the list untouched.
                    Toast.makeText(starlinebidhistory.this, response.code() == 500 ? "Internal server error"
                            : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list is cleared before parsing, so a reply whose status is not "true" ends
                // with an empty list next to the server's msg.
                bids.clear();
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    // status is compared as the string "true"; any other value, including "false",
                    // takes the msg branch.
                    if (json.getString("status").equals("true")) {
                        JSONArray rows = json.getJSONArray("bid_data");
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            // Eight string fields per row, in the model constructor's order; a row
                            // missing any of these keys throws JSONException.
                            bids.add(new StarlineBidHistoryModel(row.getString("game_name"), row.getString("pana"), row.getString("session"),
                                    row.getString("digits"), row.getString("closedigits"), row.getString("points"), row.getString("bid_tx_id"), row.getString("bid_date")));
                        }
                    } else {
                        Snackbar.make(mainrelay, json.getString("msg"), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed body or missing key is rethrown unchecked from the callback
                    // instead of being shown on screen.
                    throw new IllegalStateException(e);
                }
                // Set after every successful reply, even when the list is empty, so stale rows
                // from an earlier date are replaced.
                recyclerView.setAdapter(new BidHistoryAdapter(starlinebidhistory.this, bids));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures show the throwable's message as a toast; the list
                // stays as it was.
                Toast.makeText(starlinebidhistory.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
