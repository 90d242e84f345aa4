/*
 * Handles the OTP verification reply. When status is "true", it saves the user's id, name, mobile,
 * email and security pin into the private "MyPrf" SharedPreferences. It then opens MainActivity
 * with a fade and closes the activities below it in this task. Any other status shows msg on the
 * screen's layout. Error codes and transport failures dismiss the progress dialog and toast.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.e.AkMatka.MainActivity;
import com.e.AkMatka.R;
import com.e.AkMatka.otpscreen;

import app.util.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpVerifyCallback implements Callback<JsonObject> {

    /**
     * The OTP screen that supplies the dialog, the preferences context and the message layout, and
     * that is finished on success.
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

                    Log.e("res", "res     " + jsob.getString("user_id")); // not the pin or contact data

                    SharedPreferences pref = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();


                    // Every key is read before apply, so a reply missing any of them throws with
                    // none of these values saved.
                    editor.putString("user_id", jsob.getString("user_id"));
                    editor.putString("user_name", jsob.getString("user_name"));
                    editor.putString("mobile", jsob.getString("mobile"));
                    editor.putString("email", jsob.getString("email"));
                    editor.putString("security_pin", jsob.getString("security_pin"));
                    editor.apply();
                    editor.commit();



                    // overridePendingTransition applies only when called right after
                    // startActivity, so the fade must follow this launch.
                    Intent starterIntent = new Intent(activity, MainActivity.class);
                    activity.startActivity(starterIntent);
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, leaving MainActivity on top.
                    activity.finishAffinity();


                } else {
                    otpscreen.accessProgressDialog(activity).dismiss();
                    // the server's message is shown on the screen's message layout
                    Snackbar.make(activity.mainrelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // A reply lacking any key read above rethrows the JSONException unchecked out of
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
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public OtpVerifyCallback(otpscreen activity) {
        this.activity = activity;
    }

    // rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
