/*
 * Handles the reply to an OTP request on the otpforgot screen. A "true" status adds the returned
 * "otp" to the activity's otpSet and starts a 30-second countdown. The countdown keeps the resend
 * button disabled and shows the seconds left, then re-enables the button as "Resend". A false
 * status shows the server's "msg" in a toast. HTTP errors and failures show a toast too, and each
 * path that does not throw dismisses the progress dialog through otpforgot's static accessor.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.e.AkMatka.otpforgot;

import app.util.AppUtils;

import java.util.Set;

import retrofit2.Response;
import retrofit2.Callback;

import org.json.JSONObject;

public final class OtpForgotCallback implements Callback<com.google.gson.JsonObject> {
    public final otpforgot activity;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String body = response.body().toString();
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.getString("status").equals("true")) {
                    otpforgot.getProgressDialog(this.activity).dismiss();
                    Set<String> set = this.activity.otpSet;
                    String string = jsonObject.getString("otp");
                    // A repeated code leaves the Set unchanged. A new code is added beside earlier
                    // ones, so older codes stay in the set.
                    set.add(string);
                    // 30000 ms in total with a tick every 1000 ms. Each successful reply starts a
                    // new timer, and none is kept in a field.
                    new CountDownTimer(30000L, 1000L) {
                        @Override
                        public void onFinish() {
                            // OtpForgotCallback.this reaches the outer callback's activity from
                            // inside the anonymous timer.
                            OtpForgotCallback.this.activity.getResendButton().setEnabled(true);
                            OtpForgotCallback.this.activity.getResendButton().setText("Resend");
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Disabled on every tick, not just once, so the button stays off for
                            // the whole countdown.
                            OtpForgotCallback.this.activity.getResendButton().setEnabled(false);
                            // Integer division truncates: with 12,400 ms left, the button shows
                            // "Resend OTP in 12 seconds".
                            OtpForgotCallback.this.activity.getResendButton().setText(AppUtils.newBuilder("Resend OTP in ").append(millisUntilFinished / 1000).append(" seconds").toString());
                        }
                    }.start();
                    return;
                }
                otpforgot.getProgressDialog(this.activity).dismiss();
                Toast.makeText(this.activity, jsonObject.getString("msg"), 0).show();
                return;
            }
            otpforgot.getProgressDialog(this.activity).dismiss();
            String str = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
            if (response.code() == 500) {
                Toast.makeText(this.activity, "Internal server error", 0).show();
            } else {
                Toast.makeText(this.activity, str, 0).show();
            }
        } catch (Throwable thrown) {
            // A missing "otp" key throws here after the dialog closes, and no timer is started.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        otpforgot.getProgressDialog(this.activity).dismiss();
        Toast.makeText(this.activity, t.getMessage(), 0).show();
    }

    public OtpForgotCallback(otpforgot otpforgot) {
        this.activity = otpforgot;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
