/*
 * Handles the forgot-password reply. On a "true" status it opens the otpforgot screen with the OTP
 * from the reply and the mobile number given to the constructor, then finishes the current screen
 * with a fade. On any other status, an unaccepted response, or a failed call, it dismisses the
 * activity's progress dialog and shows a toast.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.e.AkMatka.R;
import com.e.AkMatka.forgotpassword;
import com.e.AkMatka.otpforgot;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONObject;

import app.util.AppUtils;

public final class ForgotPasswordCallback implements Callback<com.google.gson.JsonObject> {
    private final forgotpassword activity;
    /**
     * The number the reset was requested for, kept so it can be passed on to the OTP screen.
     */
    private final String mobile;

    public ForgotPasswordCallback(forgotpassword activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                com.google.gson.JsonObject body = response.body();
                Intrinsics.checkNotNull(body);
                JSONObject jsob = new JSONObject(body.toString());
                // Intrinsics.areEqual is a null-safe equality, so only the exact text "true" opens
                // the OTP screen.
                if (Intrinsics.areEqual(jsob.getString("status"), "true")) {
                    forgotpassword.getProgressDialog(activity).dismiss();
                    Intent in = new Intent(activity, otpforgot.class);
                    in.putExtra("otp", jsob.getString("otp"));
                    // String.valueOf turns a null mobile into the text "null" rather than failing.
                    in.putExtra("mobile", String.valueOf(mobile));
                    activity.startActivity(in);
                    activity.finish();
                    // The fade animations are set after finish so they apply to this switch of
                    // screens.
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    return;
                }
                // A status other than "true" shows the reply's msg in a toast; a missing msg
                // throws JSONException, which is rethrown below.
                forgotpassword.getProgressDialog(activity).dismiss();
                Toast.makeText(activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when isConnected reports false. HTTP 500 gets the short server-error
            // text and any other code gets the longer one.
            forgotpassword.getProgressDialog(activity).dismiss();
            if (response.code() == 500) {
                Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        forgotpassword.getProgressDialog(activity).dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
