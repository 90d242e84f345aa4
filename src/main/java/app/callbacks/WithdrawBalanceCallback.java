/*
 * Shows the wallet balance on Withdrawfund. When status is "true", it stores wallet_amt in
 * walletAmount and displays it in balanceText. Any other status shows msg through
 * AppUtils.showSnackbar. No progress dialog is handled here, so error codes and failures only
 * toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.AkMatka.Withdrawfund;
import com.google.android.material.snackbar.Snackbar;

import app.util.AppUtils;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawBalanceCallback  implements Callback<JsonObject> {
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        if (AppUtils.isConnected(call, "call", response, "response")) {
            String res = response.body().toString();
            try {
                JSONObject jsob = new JSONObject(res);


                if (jsob.getString("status").equals("true")) {
                    // The amount is kept as the string received and shown unchanged, with no
                    // number parsing or formatting.
                    this.activity.walletAmount = jsob.getString("wallet_amt");
                    this.activity.balanceText.setText(this.activity.walletAmount);

                } else {
                    AppUtils.showSnackbar(jsob, "msg", activity.getMainRelay(), Snackbar.LENGTH_SHORT);
                }

            } catch (JSONException e) {
                // A reply missing status, wallet_amt or msg rethrows the JSONException unchecked
                // out of onResponse.
                throw sneakyThrow(e);
            }


        } else if(response.code() ==500){
            // Code 500 gets its own toast; any other rejected response gets the generic one.
            Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The request did not complete; this toasts the Throwable's message.
        Toast.makeText(activity,t.getMessage(),Toast.LENGTH_SHORT).show();
    }

    public WithdrawBalanceCallback(Withdrawfund activity) {
        this.activity = activity;
    }

    /**
     * The withdraw screen whose walletAmount, balanceText and layout are updated, set once in the
     * constructor.
     */
    public final Withdrawfund activity;

    // rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
