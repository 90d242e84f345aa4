/*
 * Fills in the DateRangeHistory template for winnings. It builds a WinningRequestAdapter over the
 * base class's rows, supplies the two date dialogs' OK listeners and the winingHistoryData call,
 * and maps each reply row to a WinningHistoryModel. The base class loads at start and on submit,
 * and reads the rows from the reply's win_data array.
 */
package com.e.AkMatka;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WinningRequestAdapter;
import app.callbacks.WinningHistoryDateClickListener;
import app.callbacks.WinningHistorySecondDateClickListener;
import app.model.WinningHistoryModel;
import app.network.api.ApiClient;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Winning history: the user's winnings between a from and a to date ("yyyy-M-d", picked in two dialogs).
 */
public final class WinningHistory extends DateRangeHistory<WinningHistoryModel> {

    public RecyclerView rvWinHistory;
    /**
     * This is the same list object as the base class's rows, so rows added after a reply appear
     * through the adapter.
     */
    public final ArrayList<WinningHistoryModel> winList = rows;
    public WinningRequestAdapter adapter;

    public WinningHistory() {
        // win_data is the array key that loadHistory reads the rows from.
        super(R.layout.activity_winning_history, "win_data");
    }

    @Override
    protected RecyclerView.Adapter<?> setUpList() {
        rvWinHistory = findViewById(R.id.rvwinhistory);
        rvWinHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new WinningRequestAdapter(this, winList);
        rvWinHistory.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected View.OnClickListener dateListener() {
        return new WinningHistoryDateClickListener(this);
    }

    @Override
    protected View.OnClickListener secondDateListener() {
        return new WinningHistorySecondDateClickListener(this);
    }

    @Override
    protected Call<JsonObject> request(JsonObject params) {
        return ApiClient.apiService.winingHistoryData(params);
    }

    @Override
    protected WinningHistoryModel parseRow(JSONObject row) throws JSONException {
        // All eleven keys are read with getString, so a missing key throws JSONException, which
        // loadHistory reports as "Unexpected reply".
        return new WinningHistoryModel(row.getString("amount"), row.getString("transaction_type"), row.getString("transaction_note"), row.getString("amount_status"), row.getString("tx_request_number"), row.getString("wining_date"), row.getString("game_name"), row.getString("pana"), row.getString("session"), row.getString("digits"), row.getString("closedigits"));
    }
}
