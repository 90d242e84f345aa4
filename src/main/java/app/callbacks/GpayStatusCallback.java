/*
 * Handles the reply to a request started from the gpay screen. On an accepted reply it parses the
 * body as JSON, closes the progress dialog and shows the reply's msg text in a snackbar. Otherwise
 * it closes the dialog and toasts either a server error or the failure message. Any exception
 * inside onResponse is rethrown unwrapped.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.AkMatka.gpay;

import app.util.AppUtils;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import org.json.JSONObject;

public final class GpayStatusCallback implements Callback<JsonObject> {
    public final gpay gpay;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String responseText = response.body().toString();
                JSONObject jsob = new JSONObject(responseText);
                // The dialog is closed before status is read, so it goes away even when the status
                // lookup throws or the status is not true.
                this.gpay.getProgressDialog().dismiss();
                String status = jsob.getString("status");
                status.equals("true");
                AppUtils.showSnackbar(jsob, "msg", this.gpay.getMainRelay(), -1);
            } else {
                this.gpay.getProgressDialog().dismiss();
                // A 500 code gets a short message; every other rejected reply gets the longer one.
                if (response.code() == 500) {
                    Toast.makeText(this.gpay, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.gpay, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public GpayStatusCallback(gpay gpay) {
        this.gpay = gpay;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        this.gpay.getProgressDialog().dismiss();
        Toast.makeText(this.gpay, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // rethrows any exception, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
