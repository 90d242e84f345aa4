/*
 * Handles the server's reply to a request made from the Phonepe screen. A reply that passes
 * AppUtils' check has its "msg" passed to a short snackbar, and its "status" key must exist even
 * though the value is ignored. Otherwise the HTTP code decides between two toasts, and transport
 * failures show the exception message.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.AkMatka.Phonepe;

import app.util.AppUtils;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import org.json.JSONObject;

public final class PhonepeCallback implements Callback<JsonObject> {
    public final Phonepe activity;

    public PhonepeCallback(Phonepe phonepe) {
        this.activity = phonepe;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // The isConnected result alone chooses between the snackbar path and the HTTP-code
            // toasts.
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String body = response.body().toString();
                JSONObject jsonObject = new JSONObject(body);
                // Dismissed before any key is read, so a reply with no "status" throws with the
                // dialog already closed.
                this.activity.getProgressDialog().dismiss();
                // The message is shown whatever the status is.
                jsonObject.getString("status").equals("true");
                AppUtils.showSnackbar(jsonObject, "msg", this.activity.getMainRelay(), -1);
                return;
            }
            this.activity.getProgressDialog().dismiss();
            String str = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
            if (response.code() == 500) {
                Toast.makeText(this.activity, "Internal server error", 0).show();
            } else {
                Toast.makeText(this.activity, str, 0).show();
            }
        } catch (Throwable thrown) {
            // JSON errors from the body leave onResponse unchanged, through the generic rethrow
            // below.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        this.activity.getProgressDialog().dismiss();
        Toast.makeText(this.activity, t.getMessage(), 0).show();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
