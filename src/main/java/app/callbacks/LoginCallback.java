/*
 * Completes a login request. On a "true" status it stores the returned user's details and the
 * mobile number typed in, in the "MyPrf" preferences, then opens the SecurityPin screen. Any other
 * status shows the toast "Invalid login details" and does not use the server's message. HTTP
 * errors and failures show a toast too, and each path that does not throw dismisses login's
 * progress dialog through its static accessor.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.e.AkMatka.SecurityPin;
import com.e.AkMatka.login;

import app.util.AppUtils;

import retrofit2.Response;
import retrofit2.Callback;

import org.json.JSONObject;

public final class LoginCallback implements Callback<com.google.gson.JsonObject> {
    /**
     * The number as typed at login, saved as "mobileno" beside the server's own "mobile" and
     * "mobile_no" values.
     */
    public final String mobile;
    public final String password;
    public final login activity;

    public LoginCallback(login login, String password, String mobile) {
        this.activity = login;
        this.password = password;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                Log.e("responselogin", response.toString());
                String body = response.body().toString();
                JSONObject jsonObject = new JSONObject(body);
                // String.valueOf(true) is "true", so this is the same exact, case-sensitive test
                // the other callbacks use.
                if (jsonObject.getString("status").equals(String.valueOf(true))) {
                    login.getProgressDialog(this.activity).dismiss();
                    SharedPreferences.Editor edit = this.activity.getSharedPreferences("MyPrf", 0).edit();
                    // Every getString runs before the edit is saved, so a reply missing any of
                    // these keys throws and nothing is written.
                    edit.putString("user_id", jsonObject.getString("user_id"));
                    edit.putString("user_name", jsonObject.getString("user_name"));
                    edit.putString("email", jsonObject.getString("email"));
                    // the password is not kept on the device; one an older version kept goes
                    edit.remove("password");
                    edit.putString("mobileno", this.mobile);
                    // The server's "mobile_no" is stored under "whatappnumber", while its "mobile"
                    // goes under "mobile".
                    edit.putString("whatappnumber", jsonObject.getString("mobile_no"));
                    edit.putString("mobile", jsonObject.getString("mobile"));
                    edit.putString("security_pin", jsonObject.getString("security_pin"));
                    edit.apply();
                    edit.commit();
                    // The extras are fixed: screen is "1" and paymentmethod, point and note are
                    // empty strings.
                    Intent intent = new Intent(this.activity, SecurityPin.class);
                    intent.putExtra("paymentmethod", "");
                    intent.putExtra("point", "");
                    intent.putExtra("note", "");
                    intent.putExtra("screen", "1");
                    this.activity.startActivity(intent);
                    return;
                }
                // Reached on a parsed reply whose status is not "true".
                login.getProgressDialog(this.activity).dismiss();
                Toast.makeText(this.activity, "Invalid login details", 0).show();
                return;
            }
            // Reached only when the isConnected check fails.
            login.getProgressDialog(this.activity).dismiss();
            String str = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
            if (response.code() == 500) {
                Toast.makeText(this.activity, "Internal server error", 0).show();
            } else {
                Toast.makeText(this.activity, str, 0).show();
            }
        } catch (Throwable thrown) {
            // The rethrown exception reaches Retrofit's callback dispatch with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        login.getProgressDialog(this.activity).dismiss();
        Toast.makeText(this.activity, t.getMessage(), 0).show();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
