/*
 * Handles the reply to a status request for the Paytm screen. An accepted reply is parsed as JSON,
 * the progress dialog is closed and the reply's msg text is shown in a snackbar whatever its
 * status. A rejected reply or a network failure closes the dialog and shows a toast instead.
 * Exceptions inside onResponse are rethrown unwrapped.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.AkMatka.Paytm;

import app.util.AppUtils;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import org.json.JSONObject;

public final class PaytmStatusCallback implements Callback<JsonObject> {
    public final Paytm paytm;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String responseText = response.body().toString();
                JSONObject jsob = new JSONObject(responseText);
                // Closing the dialog first means it is gone before status is read, even if that
                // lookup throws.
                this.paytm.getProgressDialog().dismiss();
                String status = jsob.getString("status");
                status.equals("true");
                AppUtils.showSnackbar(jsob, "msg", this.paytm.getMainRelay(), -1);
            } else {
                this.paytm.getProgressDialog().dismiss();
                // Code 500 gets a short toast; every other rejected code gets the longer text.
                if (response.code() == 500) {
                    Toast.makeText(this.paytm, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.paytm, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PaytmStatusCallback(Paytm paytm) {
        this.paytm = paytm;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        this.paytm.getProgressDialog().dismiss();
        Toast.makeText(this.paytm, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // rethrows any exception, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
