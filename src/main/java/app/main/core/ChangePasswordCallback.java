/*
 * Handles the reply to a password change. When AppUtils.isConnected accepts the call and response,
 * the server's msg is toasted. A status of "true" then clears the task and opens the login screen.
 * Any other reply gets a toast chosen by HTTP code. Exceptions thrown while parsing are rethrown
 * unchecked rather than shown.
 */
package app.main.core;

import android.content.Intent;
import android.widget.Toast;

import com.e.AkMatka.R;
import com.e.AkMatka.changepassword;
import com.e.AkMatka.login;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the new-password reply: on status "true" the message is shown and the user goes back to
 * the login screen; otherwise the server's message is shown.
 */
public final class ChangePasswordCallback implements Callback<JsonObject> {
    public final changepassword activity;

    public ChangePasswordCallback(changepassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            activity.getProgressDialog().dismiss();
            // Only when this returns true is the body parsed; otherwise the code-based toasts
            // below run.
            if (AppUtils.isConnected(call, "call", response, "response")) {
                JSONObject jsob = new JSONObject(response.body().toString());
                // The message is shown before the status is checked, so it appears on both success
                // and refusal.
                Toast.makeText(activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();
                if (jsob.getString("status").equals("true")) {
                    activity.startActivity(new Intent(activity, login.class));
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    // Closes this activity and the ones below it in the task, so Back cannot
                    // return to the screens of the old session.
                    activity.finishAffinity();
                }
                return;
            }
            if (response.code() == 500) {
                Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            // JSON and other checked exceptions leave onResponse unchanged, since Callback's
            // signature allows no checked throws.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
