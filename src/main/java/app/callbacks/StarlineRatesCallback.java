/*
 * Fills the starline screen's four rate TextViews from a game_rates reply. When status is "true",
 * each entry writes value pairs for single digit, single pana, double pana and triple pana. Any
 * other status passes the reply's msg to AppUtils.showSnackbar on mainrelay. The progress dialog
 * is dismissed once the body parses, and on the error-code and failure paths.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.e.AkMatka.starline;
import com.google.android.material.snackbar.Snackbar;

import app.util.AppUtils;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StarlineRatesCallback implements Callback<JsonObject> {
    /**
     * Suppresses the lint warning for setting text built by concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (AppUtils.isConnected(call, "call", response, "response")) {
            String res = response.body().toString();
            JSONObject jsob = null;
            try {
                jsob = new JSONObject(res);
                // Dismissed before the status check, so both status branches leave the dialog
                // closed.
                activity.getProgressDialog().dismiss();
                if (jsob.getString("status").equals("true")) {
                    JSONArray jsarr = jsob.getJSONArray("game_rates");
                    // Each entry overwrites the same four views, so only the last entry's rates
                    // stay visible. An empty array leaves the previous text.
                    for (int i = 0; i < jsarr.length(); i++) {
                        JSONObject jsobin = jsarr.getJSONObject(i);

                        // Each view shows the two values joined by " - ". For example, "10" and
                        // "95" display as "10 - 95".
                        activity.tvsinglevalue.setText(jsobin.getString("single_digit_val_1") + " - " + jsobin.getString("single_digit_val_2"));
                        activity.tvsinglepana.setText(jsobin.getString("single_pana_val_1") + " - " + jsobin.getString("single_pana_val_2"));
                        activity.tvdoublepana.setText(jsobin.getString("double_pana_val_1") + " - " + jsobin.getString("double_pana_val_2"));
                        activity.tvtriplepana.setText(jsobin.getString("tripple_pana_val_1") + " - " + jsobin.getString("tripple_pana_val_2"));


                    }
                } else {
                    starline starlineVar = activity;
                    RelativeLayout relativeLayout = starlineVar.mainrelay;
                    // An unset mainrelay throws UninitializedPropertyAccessException naming it,
                    // instead of showing the message.
                    if (relativeLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                        throw null;
                    }
                    AppUtils.showSnackbar(jsob, "msg", relativeLayout, Snackbar.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                // A reply missing status, game_rates, msg or any rate key rethrows the
                // JSONException unchecked out of onResponse.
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

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The request did not complete; this closes the dialog and toasts the Throwable's message.
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity,t.getMessage(),Toast.LENGTH_SHORT).show();
    }

    /**
     * The starline screen whose dialog, rate views and layout this callback updates.
     */
    public final starline activity;

    public StarlineRatesCallback(starline starline1) {
        activity = starline1;
    }

    // rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
