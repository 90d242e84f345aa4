/*
 * Loads and lists the user's starline winnings once, when the screen is created. onCreate checks
 * the connection and posts the app key and the stored user id to the winning-history endpoint. For
 * a reply whose status is "true", each win_data row becomes a model appended to the shared wins
 * list, and that list is then handed to the nested WinAdapter. Each Row looks up its text views
 * once per inflated view, so binding only sets text. The request is sent only from onCreate, so
 * each activity instance fills its list at most once.
 */
package com.e.AkMatka;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.model.StarlineWinHistoryModel;
import app.network.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's starline winnings (starlineWiningHistoryData), in the winning-history row layout.
 */
public final class starlinewinhistory extends AppCompatActivity {
    public RelativeLayout mainrelay;
    public RecyclerView recyclerView;
    /**
     * Appended to by the reply callback and passed to WinAdapter by reference, so the adapter
     * shows exactly the entries collected here.
     */
    public final ArrayList<StarlineWinHistoryModel> wins = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starlinewinhistory);
        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        mainrelay = findViewById(R.id.mainrelay);
        recyclerView = findViewById(R.id.rcvtransaction);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With no connection the screen stays empty and no request is sent; nothing in this class
        // retries later.
        if (!ApiClient.isConnected(this)) {
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("user_id", getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null));
        ApiClient.apiService.starlineWiningHistoryData(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-2xx reply shows one text for code 500 and a generic text for every other
                // code, and no adapter is set.
                if (!response.isSuccessful()) {
                    Toast.makeText(starlinewinhistory.this, response.code() == 500 ? "Internal server error"
                            : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    // status must equal the string "true"; otherwise the server's msg appears in a
                    // snackbar and the list stays without an adapter.
                    if (json.getString("status").equals("true")) {
                        JSONArray rows = json.getJSONArray("win_data");
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            // Eleven string fields per row, in the model constructor's order; a
                            // row missing any one of these keys throws JSONException.
                            wins.add(new StarlineWinHistoryModel(row.getString("amount"), row.getString("transaction_type"), row.getString("transaction_note"),
                                    row.getString("amount_status"), row.getString("tx_request_number"), row.getString("wining_date"), row.getString("game_name"),
                                    row.getString("pana"), row.getString("session"), row.getString("digits"), row.getString("closedigits")));
                        }
                        // The adapter is attached only after every row has parsed, so a
                        // JSONException part-way through leaves no adapter set.
                        recyclerView.setAdapter(new WinAdapter(wins));
                    } else {
                        Snackbar.make(mainrelay, json.getString("msg"), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed body or missing key is rethrown unchecked from the callback
                    // rather than reported on screen.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures show the throwable's message as a toast.
                Toast.makeText(starlinewinhistory.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One row per win: "Game (Pana)", "Digit: 5 -", "50 Points", "Bid#-77" and the date.
     */
    static final class WinAdapter extends RecyclerView.Adapter<WinAdapter.Row> {
        /**
         * The activity's wins list itself, so getItemCount and binding read its current contents.
         */
        final ArrayList<StarlineWinHistoryModel> items;

        WinAdapter(ArrayList<StarlineWinHistoryModel> items) {
            this.items = items;
        }

        /**
         * Holds the five text views of one row, found once when the row is created, so rebinding a
         * recycled row needs no lookups.
         */
        static final class Row extends RecyclerView.ViewHolder {
            final TextView title, digit, amount, bid, date;

            Row(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvtitle);
                digit = itemView.findViewById(R.id.tvdigit);
                amount = itemView.findViewById(R.id.tvamount);
                // The tvwith view carries the bid number text in this layout.
                bid = itemView.findViewById(R.id.tvwith);
                date = itemView.findViewById(R.id.tvdate);
            }
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row inflates winningresquesthistorylist; attachToRoot is false because
            // RecyclerView adds the row view itself.
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.winningresquesthistorylist, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            StarlineWinHistoryModel win = items.get(position);
            // A win with game name G and pana 123 is shown as "G (123)".
            row.title.setText(win.game_name + " (" + win.pana + ")");
            row.digit.setText("Digit: " + win.digits + " -");
            row.amount.setText(win.amount + " Points");
            // tx_request_number goes after the fixed "Bid#-" prefix, so 77 shows as "Bid#-77".
            row.bid.setText("Bid#-" + win.tx_request_number);
            row.date.setText(win.wining_date);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
