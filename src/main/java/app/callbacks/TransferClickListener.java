package app.callbacks;

import static app.util.AppUtils.showProgress;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.e.AkMatka.transferpoints;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.network.api.ApiClient;

/**
 * The mode picks the action: 0 shows a refusal toast, 1 opens the transfer screen; the callback
 * must be a WalletBalanceCallback.
 * Built by the transfer screen (mode 2), it sends the transfer request with the captured mobile
 * number and amount.
 */
public final class TransferClickListener implements View.OnClickListener {
    public final int mode;
    public final Object callback;
    public final transferpoints activity;
    public final String mobileNumber;
    public final String amount;

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                Toast.makeText(((WalletBalanceCallback) callback).wallet, "You are not allowed to transfer points", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Intent intent = new Intent(((WalletBalanceCallback) callback).wallet, transferpoints.class);
                ((WalletBalanceCallback) callback).wallet.startActivity(intent);
                break;
            case 2:
                sendTransfer();
                break;
            default:
                // Any other mode throws a NullPointerException.
                throw null;
        }
    }

    private void sendTransfer() {
        // The screen stays open until the reply comes: TransferPointsCallback shows it and then
        // starts the transfer screen again.

        // Offline, the progress dialog is dismissed and a short snackbar shown; no request is
        // made.
        if (ApiClient.isConnected(activity)) {
            JsonObject params = showProgress(activity.pDialog);
            // The literal app key is sent as is with every transfer request.
            params.addProperty("app_key", "YOUR_APP_KEY");

            params.addProperty("mobile_no", mobileNumber);
            params.addProperty("user_id", activity.userId);
            params.addProperty("amount", amount);
            params.addProperty("transfer_note", "something");

            Log.e("findd", String.valueOf(params));

            ApiClient.apiService.userTransferWalletBalance(params)
                    .enqueue(new TransferPointsCallback(activity));
        } else {
            activity.pDialog.dismiss();
            Snackbar.make(activity.mainRelay, "No Internet Connection", -1).show();
        }
    }

    public TransferClickListener(int mode, Object callback) {
        this.mode = mode;
        this.callback = callback;
        this.activity = null;
        this.mobileNumber = null;
        this.amount = null;
    }

    public TransferClickListener(transferpoints activity, String mobileNumber, String amount) {
        this.mode = 2;
        this.callback = activity;
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.amount = amount;
    }
}
