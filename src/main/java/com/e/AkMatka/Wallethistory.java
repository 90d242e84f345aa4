/*
 * Shows the user's wallet transactions with pull-to-refresh. onCreate binds the views, sets up a
 * vertical list, reads the stored user id and then calls loadWalletInfo and loadTransactions. Each
 * method sends its own request, and the two replies may arrive in either order. Both share
 * pDialog, swipeRefreshLayout and mainRelay, and every reply, failure or no-network path dismisses
 * the dialog and stops the refresh spinner. A successful history reply rebuilds transactionList
 * and attaches a new WalletHistoryAdapter. A pull on the refresh layout repeats both requests.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.WalletHistoryAdapter;
import app.model.WalletModel;
import app.network.api.ApiClient;
import app.util.AppUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Wallethistory extends AppCompatActivity {

    public RelativeLayout mainRelay;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView rvTransaction;
    public ImageView backButton;
    public String userId = "";
    public String firstLabel = "";
    public String secondLabel = "";
    /**
     * This one list instance is reused across refreshes; it is cleared before each refill, so
     * entries from an earlier reply are not repeated.
     */
    public final ArrayList<WalletModel> transactionList = new ArrayList<>();
    public ProgressDialog pDialog;

    @Override
    public void onBackPressed() {
        // With no registered callbacks, the dispatcher falls back to the default activity back
        // handling, which finishes this screen.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallethistory);
        View findViewById = this.findViewById(R.id.swipeToRefresh);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById;
        swipeRefreshLayout.setColorSchemeResources(R.color.apppink);
        // The spinner starts off; only a user pull turns it on, in onRefresh.
        swipeRefreshLayout.setRefreshing(false);
        View findViewById2 = this.findViewById(R.id.imgback);
        this.backButton = (ImageView) findViewById2;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        View findViewById3 = this.findViewById(R.id.rvtransaction);
        this.rvTransaction = (RecyclerView) findViewById3;
        rvTransaction.setHasFixedSize(true);
        RecyclerView rv = this.rvTransaction;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the newest adapter
        // position at the top rather than reversing the layout.
        rv.setLayoutManager(new LinearLayoutManager(this, 1, false));
        View findViewById4 = this.findViewById(R.id.mainrelaywallt);
        this.mainRelay = (RelativeLayout) findViewById4;
        SharedPreferences sharedPreferences = this.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
        Context context = this;
        ProgressDialog progressDialog = new ProgressDialog(context);
        try {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Window window = progressDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
        }
        this.pDialog = progressDialog;
        progressDialog.dismiss();
        this.userId = sharedPreferences.getString("user_id", null);
        // secondLabel and firstLabel are still the empty strings they were initialised with, so
        // this log carries only the padding.
        Log.e("transactionid1", AppUtils.newBuilder("          ").append(secondLabel).append("       ").append(firstLabel).toString());
        ProgressDialog progress = this.pDialog;
        progress.dismiss();
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A refresh sends both requests again; any reply, failure or missing connection
                // turns the spinner off.
                getSwipeRefreshLayout().setRefreshing(true);
                loadWalletInfo();
                loadTransactions();
            }
        });
        // Both requests are started back to back without waiting; each callback dismisses the
        // shared dialog on its own.
        loadWalletInfo();
        loadTransactions();
    }

    /**
     * Requests the wallet balance for userId. A reply whose status is not "true" shows the
     * server's "msg" as a snackbar, and HTTP errors and transport failures show a toast.
     */
    public final void loadWalletInfo() {
        if (ApiClient.ConnectivityUtil.isNetworkAvailable(this)) {
            ProgressDialog progress = this.pDialog;
            JsonObject apiParams = AppUtils.showProgress(progress);
            apiParams.addProperty("app_key", "YOUR_APP_KEY");
            apiParams.addProperty("user_id", this.userId);
            ApiClient.apiService.userWalletBalance(apiParams).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        // When AppUtils.isConnected accepts the call and response, the body is
                        // parsed. Otherwise the raw HTTP code chooses which error toast is shown.
                        if (AppUtils.isConnected(call, "call", response, "response")) {
                            // The Gson body is turned back into text and reparsed with org.json. A
                            // missing "status" key throws JSONException and leaves through the
                            // catch below.
                            String body = response.body().toString();
                            JSONObject jsonObject = new JSONObject(body);
                            swipeRefreshLayout.setRefreshing(false);
                            // The status is compared as the text "true", so a JSON boolean true
                            // also matches, because getString converts it to "true".
                            if (jsonObject.getString("status").equals("true")) {
                                pDialog.dismiss();
                                // Each getString throws JSONException if its key is absent, so a
                                // reply missing any of these four fields ends in the catch instead
                                // of finishing normally.
                                jsonObject.getString("wallet_amt");
                                jsonObject.getString("min_withdrawal");
                                jsonObject.getString("withdraw_open_time");
                                jsonObject.getString("withdraw_close_time");
                            } else {
                                pDialog.dismiss();
                                RelativeLayout relay = mainRelay;
                                AppUtils.showSnackbar(jsonObject, "msg", relay, Snackbar.LENGTH_SHORT);
                            }
                        } else {
                            pDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                            Wallethistory wallethistory;
                            // Only code 500 gets the short message; any other non-success code,
                            // for example 404, gets the longer generic one.
                            if (response.raw().code() == 500) {
                                wallethistory = Wallethistory.this;
                                Toast.makeText(wallethistory, "Internal server error", Toast.LENGTH_SHORT).show();
                            } else {
                                wallethistory = Wallethistory.this;
                                Toast.makeText(wallethistory, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        // onResponse cannot declare JSONException, so rethrow lets the checked
                        // exception leave as is. The leading throw tells the compiler this path
                        // ends here.
                        throw rethrow(e);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Runs for transport errors such as a timeout or no route. The throwable's own
                    // message is shown as the toast text.
                    pDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(Wallethistory.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Rethrows a checked exception unchanged, without wrapping it.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    // At the call site T is inferred as RuntimeException, so the compiler sees no
                    // checked exception. Generics are erased, so the cast does nothing at run time
                    // and the original JSONException propagates.
                    throw (T) thrown;
                }
            });
        } else {
            // No request is sent without a network. The dialog and spinner are still cleared so a
            // pull-to-refresh does not stay spinning.
            ProgressDialog progress = this.pDialog;
            progress.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            RelativeLayout relay = this.mainRelay;
            Snackbar.make(relay, "No Internet Connection", -1).show();
        }
    }

    /**
     * Requests the transaction history for userId and, on success, replaces the list contents and
     * attaches a new adapter over them.
     */
    public final void loadTransactions() {
        if (ApiClient.ConnectivityUtil.isNetworkAvailable(this)) {
            ProgressDialog progress = this.pDialog;
            JsonObject apiParams = AppUtils.showProgress(progress);
            apiParams.addProperty("app_key", "YOUR_APP_KEY");
            apiParams.addProperty("user_id", this.userId);
            ApiClient.apiService.walletTransactionHistory(apiParams).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        if (AppUtils.isConnected(call, "call", response, "response")) {
                            // The spinner is stopped before parsing, so it is already off even if
                            // the body later fails to parse.
                            swipeRefreshLayout.setRefreshing(false);
                            String body = response.body().toString();
                            JSONObject jsonObject = new JSONObject(body);
                            pDialog.dismiss();
                            if (jsonObject.getString("status").equals("true")) {
                                JSONArray jArray = jsonObject.getJSONArray("transaction_history");
                                int length = jArray.length();
                                // The list is cleared before the loop: after a reply with 3
                                // entries, a refresh that returns 2 leaves 2 entries, not 5. An
                                // empty "transaction_history" array leaves an empty list.
                                transactionList.clear();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jobj = jArray.getJSONObject(i);
                                    ArrayList<WalletModel> mList = transactionList;
                                    // Every one of these eight keys must be present in each entry;
                                    // if entry i lacks one, getString throws and the reply ends in
                                    // the catch before the adapter is set.
                                    String getString = jobj.getString("transaction_id");
                                    String getString2 = jobj.getString("amount");
                                    String getString3 = jobj.getString("transaction_type");
                                    String getString4 = jobj.getString("transaction_note");
                                    String getString5 = jobj.getString("transfer_note");
                                    String getString6 = jobj.getString("amount_status");
                                    String getString7 = jobj.getString("insert_date");
                                    String getString8 = jobj.getString("tx_request_number");
                                    // The WalletModel constructor takes the fields in this order:
                                    // id, amount, type, transaction note, transfer note, amount
                                    // status, insert date, request number.
                                    mList.add(new WalletModel(getString, getString2, getString3, getString4, getString5, getString6, getString7, getString8));
                                }
                                Wallethistory wallethistory = Wallethistory.this;
                                ArrayList<WalletModel> list = wallethistory.transactionList;
                                // A new adapter is built on each successful reply over the shared
                                // transactionList and replaces whatever adapter the RecyclerView
                                // held.
                                WalletHistoryAdapter adapter = new WalletHistoryAdapter(wallethistory, list);
                                RecyclerView rv = rvTransaction;
                                rv.setAdapter(adapter);
                            } else {
                                // When the status is not "true", the list and the adapter keep
                                // their earlier contents, and only the server's "msg" is shown.
                                RelativeLayout relay = mainRelay;
                                AppUtils.showSnackbar(jsonObject, "msg", relay, Snackbar.LENGTH_SHORT);
                            }

                        } else {
                            pDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                            Wallethistory wallethistory;
                            // This uses the same 500-versus-other split as the balance request.
                            if (response.raw().code() == 500) {
                                wallethistory = Wallethistory.this;
                                Toast.makeText(wallethistory, "Internal server error", Toast.LENGTH_SHORT).show();
                            } else {
                                wallethistory = Wallethistory.this;
                                Toast.makeText(wallethistory, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (JSONException e) {
                        throw rethrow(e);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    pDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(Wallethistory.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Rethrows a checked exception unchanged, without wrapping it.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } else {
            // Without a network the history is not requested, and the rows already shown stay on
            // screen.
            ProgressDialog progress = this.pDialog;
            progress.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            RelativeLayout relay = this.mainRelay;
            Snackbar.make(relay, "No Internet Connection", -1).show();
        }
    }

    /**
     * The refresh listener uses this to turn the spinner on before it sends both requests again.
     */
    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefreshLayout;
    }

    /**
     * Returns the dialog that both request methods and their callbacks share.
     */
    public final ProgressDialog getPDialog() {
        return this.pDialog;
    }

}
