/*
 * Handles the reply to a points transfer. The activity's dialog is dismissed first. On a "true"
 * status it toasts the reply's msg and restarts the transferpoints screen with a fade. Any other
 * status shows msg in a snackbar on the activity's root layout, and an unaccepted response or
 * failed call shows a toast.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.e.AkMatka.R;
import com.e.AkMatka.transferpoints;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import app.util.AppUtils;

public final class TransferPointsCallback implements Callback<JsonObject> {
    private final transferpoints activity;

    public TransferPointsCallback(transferpoints activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Dismissing before any check means every path, including a parse failure, closes the
        // dialog.
        activity.pDialog.dismiss();
        try {
            if (!AppUtils.isConnected(call, "call", response, "response")) {
                // HTTP 500 gets the short server-error text; any other code gets the longer
                // message.
                if (response.code() == 500) {
                    Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                return;
            }
            JsonObject body = response.body();
            Intrinsics.checkNotNull(body);
            JSONObject jsob = new JSONObject(body.toString());
            String appStatus = jsob.getString("status");
            if (appStatus.equals("true")) {
                // These fields are read but not kept.
                jsob.getString("wallet_amt");
                // Unused as they are, these keys are still required: a missing one throws
                // JSONException before the success toast.
                jsob.getString("min_withdrawal");
                jsob.getString("withdraw_open_time");
                jsob.getString("withdraw_close_time");
                // The reply is shown, then the transfer screen starts again with empty fields.
                Toast.makeText(activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.activity, transferpoints.class);
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                return;
            }
            // Any status other than the exact text "true" lands here, with msg passed to
            // AppUtils.showSnackbar.
            AppUtils.showSnackbar(jsob, "msg", activity.getRootLayout(), -1);
        } catch (Throwable th) {
            // Every throwable is rethrown unchanged, so a missing key or empty body ends
            // onResponse with that exception.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        activity.pDialog.dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged. The return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
