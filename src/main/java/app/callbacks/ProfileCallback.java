/*
 * Fills the Profile screen from the server. Each profile entry sets the activity's userName, email
 * and mobile fields, copies them into the edit fields, and writes the name and wallet balance into
 * tvName and tvWallet. It also saves the mobile under "phonenumber" in "MyPrf". A false status
 * shows the server's "msg" over the main layout, while HTTP errors and failures show a toast. Each
 * branch dismisses the progress dialog before reading any array entry.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AkMatka.Profile;

import app.util.AppUtils;

import retrofit2.Response;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileCallback implements Callback<com.google.gson.JsonObject> {
    public final Profile activity;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String body = response.body().toString();
                JSONObject jsonObject = new JSONObject(body);
                // Exact, case-sensitive match; a reply with no "status" key throws before the
                // dialog is dismissed.
                if (jsonObject.getString("status").equals("true")) {
                    this.activity.getProgressDialog().dismiss();
                    JSONArray jsonArray = jsonObject.getJSONArray("profile");
                    int length = jsonArray.length();
                    // Each entry overwrites the same fields and views. With two entries, the
                    // second's name, email, mobile and balance remain, and an empty array leaves
                    // the screen unchanged.
                    for (int i = 0; i < length; i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        this.activity.userName = item.getString("user_name");
                        this.activity.email = item.getString("email");
                        this.activity.mobile = item.getString("mobile");
                        // shown in the wallet view below
                        String walletBalance = item.getString("wallet_balance");
                        SharedPreferences.Editor edit = this.activity.getSharedPreferences("MyPrf", 0).edit();
                        // Saves the value just set on the activity, so after each entry the
                        // preference and the mobile edit field hold the same number.
                        edit.putString("phonenumber", this.activity.mobile);
                        edit.apply();
                        edit.commit();
                        this.activity.getNameEdit().setText(this.activity.userName);
                        this.activity.getEmailEdit().setText(this.activity.email);
                        this.activity.getMobileEdit().setText(this.activity.mobile);
                        TextView nameView = this.activity.tvName;
                        nameView.setText(this.activity.userName);
                        TextView walletView = this.activity.tvWallet;
                        walletView.setText(walletBalance);
                    }
                    // Returning here keeps the failure branch below from running after a success.
                    return;
                }
                this.activity.getProgressDialog().dismiss();
                // Uses getMainLayout, the Profile screen's own root view, as the snackbar anchor.
                AppUtils.showSnackbar(jsonObject, "msg", this.activity.getMainLayout(), -1);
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
            // A missing key in an entry stops the loop, leaving earlier entries shown.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        this.activity.getProgressDialog().dismiss();
        Toast.makeText(this.activity, t.getMessage(), 0).show();
    }

    public ProfileCallback(Profile profile) {
        this.activity = profile;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
