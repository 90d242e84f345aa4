/*
 * Handles the reply to an OTP resend on otpscreen. When status is "true", it appends the returned
 * otp to the screen's otps collection and starts a 30-second countdown on the resend button. Any
 * other status shows the server's msg. Error codes and transport failures dismiss the progress
 * dialog and toast a message.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.e.AkMatka.otpscreen;

import app.util.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpResendCallback implements Callback<JsonObject>{
    /**
     * The OTP screen whose dialog, otps collection, resend button and message layout this callback
     * drives.
     */
    public final otpscreen activity;
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (AppUtils.isConnected(call, "call", response, "response")) {
            String res = response.body().toString();
            JSONObject jsob = null;
            try {
                jsob = new JSONObject(res);


                if (jsob.getString("status").equals("true")) {
                    otpscreen.accessProgressDialog(activity).dismiss();

                    // The code is appended rather than replaced, so codes from earlier sends stay
                    // in the collection alongside this one.
                    activity.otps.add(jsob.getString("otp"));
                    // Runs for 30000 ms with a tick every 1000 ms. The button stays disabled for
                    // the whole countdown and is re-enabled only in onFinish.
                    new CountDownTimer(30000, 1000) {

                        @Override
                        public void onFinish() {
                            // At the end of the countdown the button accepts clicks again and its
                            // label returns to "Resend".
                            activity.getResendButton().setEnabled(true);
                            activity.getResendButton().setText("Resend");
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            activity.getResendButton().setEnabled(false);
                            StringBuilder sb = new StringBuilder();
                            sb.append("Resend OTP in ");
                            // Integer division truncates the remaining time, so 29,400 ms left
                            // shows as "Resend OTP in 29 seconds".
                            sb.append(millisUntilFinished / 1000);
                            sb.append(" seconds");
                            activity.getResendButton().setText(sb.toString());
                        }
                    }.start();

                } else {
                    otpscreen.accessProgressDialog(activity).dismiss();
                    // the server's message is shown on the screen's message layout
                    Snackbar.make(activity.mainrelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // A reply lacking status, otp or msg rethrows the JSONException unchecked out of
                // onResponse.
                throw sneakyThrow(e);
            }


        } else if(response.code() ==500){
            otpscreen.accessProgressDialog(activity).dismiss();
            Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
        }else{
            otpscreen.accessProgressDialog(activity).dismiss();
            Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The request did not complete; this closes the dialog and toasts the Throwable's message.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        otpscreen.accessProgressDialog(activity).dismiss();
        Toast.makeText(activity,t.getMessage(),Toast.LENGTH_SHORT).show();
    }

    public OtpResendCallback(otpscreen activity) {
        this.activity = activity;
    }

    // rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
