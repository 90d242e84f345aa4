/*
 * Fetches the bank details shown on the add-funds screen and copies them into that screen. When
 * the reply's status is "true", it writes the holder name, account number, IFSC code and UPI id
 * from the bank_details entries into the AddFunds fields. Any other status shows the server's msg
 * in a Snackbar. The screen's progress dialog is dismissed on the success, status-false,
 * error-code and failure paths.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.AkMatka.AddFunds;
import com.google.android.material.snackbar.Snackbar;

import app.util.AppUtils;
import com.google.gson.JsonObject;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddFundsBankCallback implements Callback<JsonObject> {
    /**
     * The screen that receives the parsed details and supplies the progress dialog and layout used
     * for feedback.
     */
    public final AddFunds activity;
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // The body is read only when AppUtils.isConnected accepts this call and response;
        // otherwise code 500 gets its own toast and every other code gets the generic message.
        if (AppUtils.isConnected(call, "call", response, "response")) {
            String res = response.body().toString();
            JSONObject jsob = null;
            try {
                jsob = new JSONObject(res);


                if (jsob.getString("status").equals("true")) {

                    activity.getProgressDialog().dismiss();

                    JSONArray jsarr = jsob.getJSONArray("bank_details");

                    // Each entry overwrites the same four fields, so with two entries the second
                    // one's values remain. An empty array leaves the fields as they were. A
                    // missing key throws partway through, after the earlier fields of that entry
                    // are already set.
                    for (int i = 0; i < jsarr.length(); i++) {
                        JSONObject jobject = jsarr.getJSONObject(i);
                        AddFunds addFunds = activity;
                        addFunds.accountHolderName = jobject.getString("ac_holder_name");
                        addFunds.accountNumber = jobject.getString("account_number");
                        addFunds.ifscCode = jobject.getString("ifsc_code");
                        // the UPI id the payment option pays to
                        addFunds.upiPaymentId = jobject.getString("upi_payment_id");

                    }
                } else {
                    activity.getProgressDialog().dismiss();
                    Snackbar.make(activity.getMainRelay(), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // A reply lacking status, msg or any key read above leaves onResponse by
                // rethrowing the JSONException unchecked. The leading throw tells the compiler
                // this path ends, because sneakyThrow itself never returns.
                throw sneakyThrow(e);
            }


        } else if(response.code() ==500){
            activity.getProgressDialog().dismiss();
            Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
        }else{
            activity.getProgressDialog().dismiss();
            Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Called when the request did not complete; it closes the dialog and toasts the Throwable's
     * message.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public AddFundsBankCallback(AddFunds activity) {
        this.activity = activity;
    }

    // rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
