package app.callbacks;

import static app.common.support.outline.Outlines.showProgress;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.e.AkMatka.R;
import com.e.AkMatka.transferpoints;
import com.google.android.material.snackbar.Snackbar;

import app.network.api.ApiClient;

/**
 * Click handler that restarts the transfer screen and then sends the transfer request with the
 * captured mobile number and amount.
 */
public final class TransferClickListener implements View.OnClickListener {
    public final transferpoints activity;
    public final String mobileNumber;
    public final String amount;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, transferpoints.class);

        // The new screen is started and this one finished before the request is sent, so the
        // callback is given an activity that is already finishing.
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        // Offline, the progress dialog is dismissed and a short snackbar shown; no request is
        // made.
        if (ApiClient.connectivityUtil.isConnected(activity)) {
            e.e.b.r params = showProgress(activity.pDialog);
            l.z client = ApiClient.client;
            // The literal app key is sent as is with every transfer request.
            params.c("app_key", "YOUR_APP_KEY");

            params.c("mobile_no", mobileNumber);
            params.c("user_id", activity.userId);
            params.c("amount", amount);
            params.c("transfer_note", "something");

            Log.e("findd", String.valueOf(params));

            ApiClient.apiService.transferPoints(params)
                    .w(new TransferPointsCallback(activity));
        } else {
            activity.pDialog.dismiss();
            Snackbar.make(activity.mainRelay, "No Internet Connection", -1).show();
        }
    }

    public TransferClickListener(transferpoints activity, String mobileNumber, String amount) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.amount = amount;
    }
}
