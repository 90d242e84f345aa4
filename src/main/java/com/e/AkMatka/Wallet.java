/*
 * Builds the wallet menu screen and asks the server for the user's balance. onCreate binds the
 * menu views and gives each a WalletClickHandler whose action code picks what a tap does. The
 * withdraw tile gets code 3, which opens Withdrawfund, only when the stored "withdrawstatus" is
 * exactly "1"; otherwise it gets code 4, which shows a time-limit toast. After the listeners are
 * set, a balance request is sent only when a network is available; otherwise a "No Internet
 * Connection" snackbar appears. The reply is handled asynchronously by WalletBalanceCallback,
 * which is given this activity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.WalletBalanceCallback;
import app.network.api.ApiClient;
import app.util.AppUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

public final class Wallet extends AppCompatActivity {

    public LinearLayout withdrawLayout;
    public RelativeLayout mainRelay;
    public ImageView backButton;
    public LinearLayout bankLayout;
    public LinearLayout walletHistoryLayout;
    public LinearLayout addFundsLayout;
    public TextView balanceText;

    public LinearLayout paytmLayout;
    public LinearLayout phonePeLayout;
    public LinearLayout gpayLayout;
    public String userId = "";

    public String transferPointStatus = "";
    public String walletAmount = "";
    public String transactionAmount = "";
    public String transactionId = "";

    public String withdrawStatus = "";
    public ProgressDialog pDialog;

    public Wallet() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        View findViewById = this.findViewById(R.id.wallethistoryll);
        this.walletHistoryLayout = (LinearLayout) findViewById;

        View findViewById1 = this.findViewById(R.id.bankll);
        this.bankLayout = (LinearLayout) findViewById1;

        View findViewById2 = this.findViewById(R.id.withdrawll);
        this.withdrawLayout = (LinearLayout) findViewById2;

        View findViewById3 = this.findViewById(R.id.imgback);
        this.backButton = (ImageView)findViewById3;
        // This listener is replaced below by the same view with code 2; both codes perform
        // the same back action.
        this.backButton.setOnClickListener(new WalletClickHandler(1, this));

        View findViewById4 = this.findViewById(R.id.Paytmll);
        this.paytmLayout = (LinearLayout) findViewById4;

        View findViewById5 = this.findViewById(R.id.phonepell);
        this.phonePeLayout = (LinearLayout) findViewById5;

        View findViewById6 = this.findViewById(R.id.gpayll);
        this.gpayLayout = (LinearLayout) findViewById6;

        View findViewById7 = this.findViewById(R.id.addpointsll);
        this.addFundsLayout = (LinearLayout) findViewById7;

        View findViewById8 = this.findViewById(R.id.imgback);
        this.backButton = (ImageView)findViewById8;
        this.backButton.setOnClickListener(new WalletClickHandler(2, this));

        View findViewById9 = this.findViewById(R.id.tvbalance);
        this.balanceText = (TextView)findViewById9;

        View findViewById10 = this.findViewById(R.id.mainrelaywallet);
        this.mainRelay = (RelativeLayout)findViewById10;

        SharedPreferences sharedPreferences = this.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);

        Context context = this;
        // The dialog is shown before setContentView, so the transparent background and the custom
        // progress layout replace the views ProgressDialog creates when it is first shown. Any
        // exception during setup is swallowed, so the screen still opens without a styled dialog.
        ProgressDialog progressDialog = new ProgressDialog(context);
        try {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Window window = progressDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {}
        this.pDialog = progressDialog;

        // String.valueOf turns a missing key into the text "null", so only a stored value of
        // exactly "1" enables the withdraw screen.
        this.withdrawStatus = String.valueOf(sharedPreferences.getString("withdrawstatus", null));

        ProgressDialog progress = this.pDialog;
        progress.dismiss();
        // This is null when no user is stored, and the null is sent unchanged as "user_id" in the
        // balance request.
        this.userId = sharedPreferences.getString("user_id", null);

        if (Objects.equals(withdrawStatus, "1")) {
            LinearLayout withdraw = this.withdrawLayout;
            withdraw.setOnClickListener(new WalletClickHandler(3, this));

        } else {
            LinearLayout withdraw1 = this.withdrawLayout;
            withdraw1.setOnClickListener(new WalletClickHandler(4, this));
        }

        // Nothing in this class assigns transactionId or transactionAmount, so this logs the empty
        // strings they start with.
        Log.e("transactionid1", "          " + this.transactionId + "       " + this.transactionAmount);

        LinearLayout bank = this.bankLayout;
        bank.setOnClickListener(new WalletClickHandler(5, this));

        LinearLayout walletHistory = this.walletHistoryLayout;
        walletHistory.setOnClickListener(new WalletClickHandler(6, this));

        LinearLayout paytm = this.paytmLayout;
        paytm.setOnClickListener(new WalletClickHandler(7, this));

        LinearLayout phonePe = this.phonePeLayout;
        phonePe.setOnClickListener(new WalletClickHandler(8, this));

        LinearLayout gpay = this.gpayLayout;
        gpay.setOnClickListener(new WalletClickHandler(9, this));

        LinearLayout addFunds = this.addFundsLayout;
        addFunds.setOnClickListener(new WalletClickHandler(0, this));
        ProgressDialog progress1 = this.pDialog;
        progress1.dismiss();
        // The connectivity check runs before any request is built; without a network the dialog is
        // dismissed and a short snackbar (-1 is Snackbar.LENGTH_SHORT) is shown instead.
        if (ApiClient.ConnectivityUtil.isNetworkAvailable(this)) {
            ProgressDialog progress2 = this.pDialog;
            // AppUtils.showProgress takes the dialog and returns the JSON body that receives
            // "app_key" and "user_id".
            JsonObject apiParams = AppUtils.showProgress(progress2);
            apiParams.addProperty("app_key", "YOUR_APP_KEY");
            apiParams.addProperty("user_id", this.userId);
            // enqueue returns at once, and onCreate ends before the balance arrives. The reply or
            // failure is delivered later to WalletBalanceCallback, which holds this activity.
            ApiClient.apiService.userWalletBalance(apiParams).enqueue(new WalletBalanceCallback(this));
        } else {
            ProgressDialog progress2 = this.pDialog;
            progress2.dismiss();
            RelativeLayout relay = this.mainRelay;
            Snackbar.make(relay, "No Internet Connection", -1).show();
        }
    }

    /**
     * Gives code that holds this activity access to the dialog created in onCreate.
     */
    public final ProgressDialog getPDialog() {
        return this.pDialog;
    }

}
