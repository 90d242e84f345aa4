/*
 * Handles the server's reply to an add-funds request made from the AddFunds screen. A 2xx reply is
 * parsed as JSON, and its "status" string decides between closing the progress dialog and showing
 * the server's "msg" in a snackbar. Non-2xx replies and transport failures also close the dialog
 * and show a toast, so every path that does not throw ends the wait.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.e.AkMatka.AddFunds;
import com.google.android.material.snackbar.Snackbar;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import org.json.JSONObject;

public final class AddFundsCallback implements Callback<JsonObject> {
    public final AddFunds activity;

    public AddFundsCallback(AddFunds addFunds) {
        this.activity = addFunds;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // Logs the Retrofit response summary, not the JSON body.
            Log.e("UPIresponse", response.toString());
            if (response.isSuccessful()) {
                String body = response.body().toString();
                JSONObject jsonObject = new JSONObject(body);
                // The match is exact and case-sensitive, so only "true" counts as success and
                // "True" takes the snackbar path. A reply with no "status" key throws
                // JSONException instead.
                if (jsonObject.getString("status").equals("true")) {
                    this.activity.getProgressDialog().dismiss();
                } else {
                    this.activity.getProgressDialog().dismiss();
                    AddFunds addFunds = this.activity;
                    // -1 is Snackbar.LENGTH_SHORT.
                    Snackbar snackbar = Snackbar.make(addFunds.getMainRelay(), jsonObject.getString("msg"), -1);
                    snackbar.show();
                }
            } else {
                this.activity.getProgressDialog().dismiss();
                String str = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                // A 500 gets its own short text; any other non-2xx code, such as 404, gets the
                // general message in str.
                if (response.code() == 500) {
                    Toast.makeText(this.activity, "Internal server error", 0).show();
                } else {
                    Toast.makeText(this.activity, str, 0).show();
                }
            }
        } catch (Throwable thrown) {
            // A JSONException from a missing key or a malformed body leaves here unchanged, not
            // wrapped.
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
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original Throwable is thrown as is. The return type only lets callers write throw
        // sneakyThrow(x).
        throw (T) thrown;
    }
}
