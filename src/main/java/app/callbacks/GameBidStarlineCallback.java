/*
 * Handles the reply to a Retrofit request for the starline bid screen. On an accepted response it
 * reads the wallet amount, the minimum and maximum bid, and two dates from the JSON into the
 * gamebidstarline activity, saves the new date under "datee" in the "MyPrf" preferences, and shows
 * the wallet amount and date in the activity's views. A server error or a transport failure shows
 * a toast instead, and any exception from parsing is rethrown unchanged.
 */
package app.callbacks;

import static app.util.AppUtils.isConnected;

import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AkMatka.gamebidstarline;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public final class GameBidStarlineCallback implements Callback<JsonObject> {
    public final gamebidstarline activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (isConnected(call, "call", response, "response")) {
                JsonObject body = response.body();
                String responseBody = body.toString();
                // Gson's JsonObject is turned back into text so org.json can read it; a missing
                // key makes getString throw JSONException, which reaches rethrow below.
                JSONObject jsob = new JSONObject(responseBody);

                activity.walletAmount = jsob.getString("wallet_amt");
                String min_bid_amount = jsob.getString("min_bid_amount");

                // parseInt throws NumberFormatException on any non-integer text such as "10.5" or
                // "", so a bad bid limit ends the update here, before the date and wallet views
                // are set.
                activity.minBidAmount = Integer.parseInt(min_bid_amount);

                String max_bid_amount = jsob.getString("max_bid_amount");
                activity.maxBidAmount = Integer.parseInt(max_bid_amount);

                TextView textView = activity.dateText;

                textView.setText(jsob.getString("date"));

                // dateText shows the reply's "date" while "new_date" is kept separately, both on
                // the activity and in preferences.
                activity.newDate = jsob.getString("new_date");
                // Mode 0 is Context.MODE_PRIVATE, and "MyPrf" is the same preference file
                // MainActivityCallback writes.
                SharedPreferences prf = activity.getSharedPreferences("MyPrf",
                        0);
                SharedPreferences.Editor editor = prf.edit();
                editor.putString("datee", jsob.getString("new_date"));
                editor.apply();
                // apply queues an asynchronous write, then commit writes synchronously on this
                // thread.
                editor.commit();

                activity.getWalletText().setText(activity.walletAmount);

                TextView textView1 = activity.dateText;

                textView1.setEnabled(false);
            } else {
                // Only code 500 gets its own text; any other response isConnected rejects gets the
                // generic message.
                Toast.makeText(activity, response.code() == 500
                                ? "Internal server error"
                                : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public GameBidStarlineCallback(gamebidstarline activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // No reply reached the app, so the throwable's own message is shown as it is.
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Passes checked JSON errors on unchanged, since the callback declares none.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
