/*
 * Withdrawal screen. On start, when online, it requests the wallet balance through
 * WithdrawBalanceCallback and the past requests through loadRequests. loadRequests rebuilds the
 * list and sets a new WithdrawAdapter. submit checks the form against walletAmount and passes
 * points, method code and note to SecurityPin with screen "2"; SecurityPin sends the request after
 * the PIN. Offline, only a snackbar is shown.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WithdrawAdapter;
import app.callbacks.WithdrawBalanceCallback;
import app.model.WithdrawTransactionModel;
import app.network.api.ApiClient;
import app.util.AppUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdraw: the balance, a request form (points, payment method, note) confirmed on SecurityPin,
 * and the past requests.
 */
public final class Withdrawfund extends AppCompatActivity {

    /**
     * submit compares the requested points with whatever this string holds at that moment; until
     * it changes, that is "0".
     */
    public String walletAmount = "0";
    public TextView balanceText;
    public RelativeLayout mainRelay;
    public EditText pointsEdit;
    public RadioGroup methodGroup;
    public EditText noteEdit;
    public Button submitButton;
    public RecyclerView rvWithdraw;
    public ImageView backButton;
    public ProgressDialog pDialog;
    public String userId = "";
    /**
     * Cleared and refilled by each successful loadRequests, then handed to a new adapter.
     */
    public final ArrayList<WithdrawTransactionModel> withdrawList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawfund);
        mainRelay = findViewById(R.id.mainrelay);
        balanceText = findViewById(R.id.tvbalance);
        pointsEdit = findViewById(R.id.edtpoints);
        methodGroup = findViewById(R.id.rgmethod);
        noteEdit = findViewById(R.id.edtnote);
        submitButton = findViewById(R.id.btnsubmit);
        rvWithdraw = findViewById(R.id.rvwithdraw);
        rvWithdraw.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // The dialog is shown once so that its window can be styled, then dismissed; styling
        // errors are ignored.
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

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Both requests are sent without waiting for each other, so their replies can arrive in
        // either order.
        if (ApiClient.isConnected(this)) {
            JsonObject params = new JsonObject();
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", userId);
            ApiClient.apiService.userWalletBalance(params).enqueue(new WithdrawBalanceCallback(this));
            loadRequests();
        } else {
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    public final RelativeLayout getMainRelay() {
        return mainRelay;
    }

    /**
     * Checks the form and opens SecurityPin, which sends the request once the PIN is entered.
     */
    public final void submit() {
        String points = pointsEdit.getText().toString().trim();
        int checked = methodGroup.getCheckedRadioButtonId();
        if (points.isEmpty()) {
            Snackbar.make(mainRelay, "Please enter points", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // RadioGroup returns -1 when no button is checked.
        if (checked == -1) {
            Snackbar.make(mainRelay, "Please select a payment method", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Both sides are parsed as doubles, so "100" against "150.5" passes, and an amount equal
        // to the balance passes because only a larger one is refused.
        if (Double.parseDouble(points) > Double.parseDouble(walletAmount)) {
            Snackbar.make(mainRelay, "Insufficient balance", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Payment methods as WithdrawAdapter shows them: 1 bank, 2 Paytm, 3 Google Pay, 4 PhonePe.
        String method = checked == R.id.rbbank ? "1" : checked == R.id.rbpaytm ? "2" : checked == R.id.rbgpay ? "3" : "4";
        Intent intent = new Intent(this, SecurityPin.class);
        intent.putExtra("point", points);
        intent.putExtra("paymentmethod", method);
        intent.putExtra("note", noteEdit.getText().toString());
        // Any screen value other than "1" makes SecurityPin send the withdrawal instead of opening
        // the main screen.
        intent.putExtra("screen", "2");
        startActivity(intent);
    }

    /**
     * Lists the user's withdrawal requests from the reply's withdrawdata.
     */
    public final void loadRequests() {
        JsonObject params = AppUtils.showProgress(pDialog);
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("user_id", userId);
        ApiClient.apiService.userWithdrawTransactionHistory(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                // For a non-2xx reply, 500 gets its own message and every other code gets the
                // generic one; the list stays as it was.
                if (!response.isSuccessful()) {
                    Toast.makeText(Withdrawfund.this, response.code() == 500 ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject jsob = new JSONObject(response.body().toString());
                    // A status other than "true" shows the server's msg and returns before the
                    // list is cleared, so the old rows remain.
                    if (!jsob.getString("status").equals("true")) {
                        AppUtils.showSnackbar(jsob, "msg", mainRelay, Snackbar.LENGTH_SHORT);
                        return;
                    }
                    withdrawList.clear();
                    JSONArray rows = jsob.getJSONArray("withdrawdata");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        // getString fields are required and throw when missing; optString fields
                        // give an empty string when absent.
                        withdrawList.add(new WithdrawTransactionModel(row.getString("request_amount"), row.getString("request_number"), row.getString("request_status"), row.getString("payment_method"), row.optString("bank_name"), row.optString("branch_address"), row.optString("ac_holder_name"), row.optString("ac_number"), row.optString("ifsc_code"), row.optString("paytm_number"), row.optString("google_pay_number"), row.optString("phone_pay_number"), row.optString("remark"), row.optString("payment_receipt"), row.getString("insert_date")));
                    }
                    // A new adapter is attached on every successful load instead of notifying the
                    // old one.
                    rvWithdraw.setAdapter(new WithdrawAdapter(Withdrawfund.this, withdrawList));
                } catch (JSONException e) {
                    Snackbar.make(mainRelay, "Unexpected reply", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(Withdrawfund.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
