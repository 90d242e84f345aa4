/*
 * Loads the user's payment details for the Phonepe screen. From each entry it copies the paytm,
 * Google Pay and PhonePe numbers into the activity's fields and saves the PhonePe number under
 * "phonepenumber" in "MyPrf". It then fills the phone field with the number that matches the
 * activity's upiType. The progress dialog closes once a reply parses, before the status is read. A
 * false status shows the server's "msg", while HTTP errors and failures show a toast.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.e.AkMatka.Phonepe;

import app.util.AppUtils;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PhonepeDetailsCallback implements Callback<JsonObject> {
    public final Phonepe activity;

    public PhonepeDetailsCallback(Phonepe phonepe) {
        this.activity = phonepe;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String body = response.body().toString();
                JSONObject jsonObject = new JSONObject(body);
                // the status alone: the reply holds account and phone numbers
                Log.e("res", "            " + jsonObject.getString("status"));
                this.activity.getProgressDialog().dismiss();
                // Exact, case-sensitive test; anything but "true" goes to the snackbar branch.
                if (jsonObject.getString("status").equals("true")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("payment_details");
                    int length = jsonArray.length();
                    // Each entry overwrites the three fields, the preference and the phone text,
                    // so only the last entry's values stay. An empty array leaves all of them as
                    // they were.
                    for (int i = 0; i < length; i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        // These fields are not kept, but each one must be present.
                        item.getString("bank_detail_id");
                        item.getString("bank_name");
                        item.getString("branch_address");
                        item.getString("ac_holder_name");
                        item.getString("ac_number");
                        item.getString("ifsc_code");
                        this.activity.mobileNumber = item.getString("paytm_number");
                        this.activity.googlePayNumber = item.getString("google_pay_number");
                        this.activity.phonePeNumber = item.getString("phone_pay_number");
                        // Mode 0 is Context.MODE_PRIVATE. The commit after apply writes the same
                        // change again, synchronously.
                        SharedPreferences.Editor edit = this.activity.getSharedPreferences("MyPrf", 0).edit();
                        edit.putString("phonepenumber", item.getString("phone_pay_number"));
                        edit.apply();
                        edit.commit();
                        // Null-safe comparison of the selected payment type.
                        if (kotlin.text.StringsKt.equals(this.activity.upiType, "1", false)) {
                            this.activity.getPhoneEdit().setText(this.activity.mobileNumber);
                        } else if (kotlin.text.StringsKt.equals(this.activity.upiType, "2", false)) {
                            this.activity.getPhoneEdit().setText(this.activity.googlePayNumber);
                        } else {
                            this.activity.getPhoneEdit().setText(this.activity.phonePeNumber);
                        }
                    }
                } else {
                    // The dialog was already dismissed above, so this branch only shows the
                    // message.
                    AppUtils.showSnackbar(jsonObject, "msg", this.activity.getMainRelay(), -1);
                }
            } else {
                this.activity.getProgressDialog().dismiss();
                String str = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                if (response.code() == 500) {
                    Toast.makeText(this.activity, "Internal server error", 0).show();
                } else {
                    Toast.makeText(this.activity, str, 0).show();
                }
            }
        } catch (Throwable thrown) {
            // A missing key in an entry stops the loop here, and earlier entries stay applied.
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
