/*
 * Fills the four game-rate text views of a StarlineFragment from the server's reply to a rate
 * request. Each callback first returns when the fragment no longer has an activity. A reply that
 * passes AppUtils.isConnected is converted from Gson's JsonObject to an org.json JSONObject. A
 * "status" of "true" writes the "game_rates" entries into the views, and any other status shows
 * the reply's "msg" in a snackbar. Replies that fail the check, and network failures, dismiss the
 * fragment's progress dialog and show a toast.
 */
package app.home;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import androidx.fragment.app.FragmentActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameRatesCallback implements Callback<JsonObject> {
    /**
     * Used for its activity, its progress dialog, the four rate views and the layout that hosts
     * the snackbar.
     */
    public final StarlineFragment fragment;

    public GameRatesCallback(StarlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getProgressDialog().dismiss();
        FragmentActivity activity = fragment.getActivity();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // a reply that comes after the fragment has left its activity has nowhere to go
        if (fragment.getActivity() == null) {
            return;
        }
        // Any throwable, including a checked JSONException from a missing key, is rethrown
        // unchecked by the catch at the end, so it leaves onResponse instead of being swallowed.
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                JsonObject body = response.body();
                JSONObject json = new JSONObject(body.toString());
                fragment.getProgressDialog().dismiss();
                if (json.getString("status").equals("true")) {
                    JSONArray rates = json.getJSONArray("game_rates");
                    int length = rates.length();
                    // Every entry overwrites the same four views, so with several entries the last
                    // one stays shown, and an empty array leaves the previous text in place.
                    for (int i = 0; i < length; i++) {
                        JSONObject rate = rates.getJSONObject(i);
                        TextView textView = fragment.singleValueText;
                        StringBuilder sb = new StringBuilder();
                        // Each view shows a range as "val_1 - val_2"; values "9" and "90" give "9
                        // - 90".
                        sb.append(rate.getString("single_digit_val_1"));
                        sb.append(" - ");
                        sb.append(rate.getString("single_digit_val_2"));
                        textView.setText(sb.toString());
                        TextView textView2 = fragment.singlePanaText;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(rate.getString("single_pana_val_1"));
                        sb2.append(" - ");
                        sb2.append(rate.getString("single_pana_val_2"));
                        textView2.setText(sb2.toString());
                        TextView textView3 = fragment.doublePanaText;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(rate.getString("double_pana_val_1"));
                        sb3.append(" - ");
                        sb3.append(rate.getString("double_pana_val_2"));
                        textView3.setText(sb3.toString());
                        TextView textView4 = fragment.triplePanaText;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(rate.getString("tripple_pana_val_1"));
                        sb4.append(" - ");
                        sb4.append(rate.getString("tripple_pana_val_2"));
                        textView4.setText(sb4.toString());
                    }
                    return;
                }
                RelativeLayout relativeLayout = fragment.mainRelay;
                AppUtils.showSnackbar(json, "msg", relativeLayout, -1);
            } else {
                fragment.getProgressDialog().dismiss();
                FragmentActivity activity;
                String str;
                // Only HTTP 500 gets its own text; every other code that fails the check gets the
                // generic message.
                if (response.code() == 500) {
                    activity = fragment.getActivity();
                    str = "Internal server error";
                } else {
                    activity = fragment.getActivity();
                    str = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                }
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that control
            // ends here.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked JSON errors without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable is thrown
        // unchanged, and T is inferred as RuntimeException at the call, so no throws clause is
        // needed.
        throw (T) thrown;
    }
}
