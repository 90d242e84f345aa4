/*
 * Fills in the DateRangeHistory template for bids. It builds the list over the base class's rows,
 * supplies the OK listeners of the two date dialogs, picks the bidHistoryData call, and turns each
 * reply row into a StarlineBidHistoryModel. The base class runs setUpList from onCreate, sends the
 * request at start and on submit, and reads the rows from the reply's bid_data array.
 */
package com.e.AkMatka;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BidHistoryAdapter;
import app.callbacks.BidHistoryDateClickListener;
import app.callbacks.BidHistorySecondDateClickListener;
import app.model.StarlineBidHistoryModel;
import app.network.api.ApiClient;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Bid history: the user's bids between a from and a to date ("yyyy-M-d", picked in two dialogs).
 */
public final class Bidhistory extends DateRangeHistory<StarlineBidHistoryModel> {

    public RecyclerView rvBidHistory;
    /**
     * This is the same list object as the base class's rows, so the adapter built over it sees
     * every row that loadHistory adds after a reply.
     */
    public final ArrayList<StarlineBidHistoryModel> bidList = rows;
    public BidHistoryAdapter adapter;

    public Bidhistory() {
        // bid_data is the key under which loadHistory looks for the row array in a successful
        // reply.
        super(R.layout.activity_bidhistory, "bid_data");
    }

    @Override
    protected RecyclerView.Adapter<?> setUpList() {
        rvBidHistory = findViewById(R.id.rvbidhistory);
        rvBidHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BidHistoryAdapter(this, bidList);
        rvBidHistory.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected View.OnClickListener dateListener() {
        return new BidHistoryDateClickListener(this);
    }

    @Override
    protected View.OnClickListener secondDateListener() {
        return new BidHistorySecondDateClickListener(this);
    }

    @Override
    protected Call<JsonObject> request(JsonObject params) {
        return ApiClient.apiService.bidHistoryData(params);
    }

    @Override
    protected StarlineBidHistoryModel parseRow(JSONObject row) throws JSONException {
        // getString throws JSONException when any of these keys is missing, and loadHistory
        // catches it and shows its "Unexpected reply" snackbar.
        return new StarlineBidHistoryModel(row.getString("game_name"), row.getString("pana"), row.getString("session"), row.getString("digits"), row.getString("closedigits"), row.getString("points"), row.getString("bid_tx_id"), row.getString("bid_date"));
    }
}
