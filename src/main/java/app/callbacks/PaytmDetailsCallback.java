/*
 * Handles the payment-details reply for the Paytm screen. On an accepted reply whose status is
 * true, it walks the payment_details array, stores each entry's paytm_number in the screen's
 * mobileNumber field and in the MyPrf preferences under paytmnumber, and shows it in the phone
 * field. Any other status shows the reply's msg in a snackbar. Rejected replies and network
 * failures close the progress dialog and toast a message.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.e.AkMatka.Paytm;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaytmDetailsCallback implements Callback<JsonObject> {

    public final Paytm paytm;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String responseText = response.body().toString();
                JSONObject jsob = new JSONObject(responseText);
                // the status alone: the reply holds account and phone numbers
                Log.e("res", "            " + jsob.getString("status"));
                this.paytm.getProgressDialog().dismiss();
                String status = jsob.getString("status");
                if (status.equals("true")) {
                    // With several entries, each pass overwrites the number, so the last entry's
                    // paytm_number is the one left in the field, the preferences and the phone
                    // edit; an empty array changes none of them.
                    JSONArray jsonarry = jsob.getJSONArray("payment_details");

                    for (int i = 0; i < jsonarry.length(); ++i) {
                        JSONObject obj = jsonarry.getJSONObject(i);

                        // Each getString throws JSONException when its key is missing, and the
                        // catch below rethrows it, so every entry must carry all of these keys.
                        obj.getString("bank_detail_id");
                        obj.getString("bank_name");
                        obj.getString("branch_address");
                        obj.getString("ac_holder_name");
                        obj.getString("ac_number");
                        obj.getString("ifsc_code");
                        this.paytm.mobileNumber = obj.getString("paytm_number");
                        // Each entry opens a new editor on the private MyPrf preferences, and the
                        // paytmnumber key ends up holding the latest number written.
                        SharedPreferences.Editor e = (paytm.getSharedPreferences("MyPrf", Context.MODE_PRIVATE)).edit();
                        Intrinsics.checkNotNullExpressionValue(e, "getSharedPreferences(\"My\u2026text.MODE_PRIVATE).edit()");
                        e.putString("paytmnumber", obj.getString("paytm_number"));
                        e.apply();
                        e.commit();

                        obj.getString("google_pay_number");
                        obj.getString("phone_pay_number");

                        this.paytm.getPhoneEdit().setText(this.paytm.mobileNumber);
                    }
                } else {
                    AppUtils.showSnackbar(jsob, "msg", this.paytm.getMainRelay(), -1);
                }
            } else {
                this.paytm.getProgressDialog().dismiss();
                // A 500 code gets a short message; any other rejected code gets the longer one.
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

    public PaytmDetailsCallback(Paytm paytm) {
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
