/*
 * Shows the game rates from the server's reply. When AppUtils.isConnected accepts the response, it
 * parses the body and dismisses the Gamerates activity's dialog. On a "true" status it writes each
 * rate pair into seven of the activity's text views as "first - second". On any other status it
 * passes the reply's msg to AppUtils.showSnackbar on the activity's main layout. An unaccepted
 * response or a failed call dismisses the dialog and shows a toast.
 */
package app.callbacks;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e.AkMatka.Gamerates;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;

/**
 * Retrofit callback bound to one Gamerates activity, whose dialog and text views it updates.
 */
public final class GameRatesCallback implements Callback<JsonObject> {
    private final Gamerates activity;

    public GameRatesCallback(Gamerates gamerates) {
        activity = gamerates;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                JsonObject body = response.body();
                Intrinsics.checkNotNull(body);
                JSONObject jsob = new JSONObject(body.toString());
                // The dialog is dismissed only after the body parses. A parse failure is rethrown
                // with the dialog still showing.
                activity.getPDialog().dismiss();
                String appStatus = jsob.getString("status");
                if (appStatus.equals("true")) {
                    JSONArray jsonArray = jsob.getJSONArray("game_rates");
                    // Every element writes the same seven views, so with several elements the last
                    // one's values remain. An empty array leaves the views as they were.
                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TextView textView = activity.singleValue;
                        // The views are checked one by one inside each other. A null view raises
                        // UninitializedPropertyAccessException after the views before it have
                        // already been written.
                        if (textView != null) {
                            // Each pair joins two string values with " - ". For example, 10 and 95
                            // show as "10 - 95". A missing key throws JSONException, which is
                            // rethrown below.
                            String single1 = jsonObject.getString("single_digit_val_1") + " - " + jsonObject.getString("single_digit_val_2");
                            textView.setText(single1);
                            TextView textView2 = activity.jodiValue;
                            if (textView2 != null) {
                                String jodi = jsonObject.getString("jodi_digit_val_1") + " - " + jsonObject.getString("jodi_digit_val_2");
                                textView2.setText(jodi);
                                TextView textView3 = activity.singlePana;
                                if (textView3 != null) {
                                    String singlePana = jsonObject.getString("single_pana_val_1") + " - " + jsonObject.getString("single_pana_val_2");
                                    textView3.setText(singlePana);
                                    TextView textView4 = activity.doubleValue;
                                    if (textView4 != null) {
                                        String doublePana = jsonObject.getString("double_pana_val_1") + " - " + jsonObject.getString("double_pana_val_2");
                                        textView4.setText(doublePana);
                                        TextView textView5 = activity.triplePana;
                                        if (textView5 != null) {
                                            // The keys spell tripple with a double p; they must
                                            // match the reply exactly.
                                            String triplePana = jsonObject.getString("tripple_pana_val_1") + " - " + jsonObject.getString("tripple_pana_val_2");
                                            textView5.setText(triplePana);
                                            TextView textView6 = activity.halfSangam;
                                            if (textView6 != null) {
                                                String halfSangam = jsonObject.getString("half_sangam_val_1") + " - " + jsonObject.getString("half_sangam_val_2");
                                                textView6.setText(halfSangam);
                                                TextView textView7 = activity.fullSangam;
                                                if (textView7 != null) {
                                                    String fullSangam = jsonObject.getString("full_sangam_val_1") + " - " + jsonObject.getString("full_sangam_val_2");
                                                    textView7.setText(fullSangam);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tvfullsangam");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tvhalfsangam");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvtriplepana");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("tvdoublevalue");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvsinglepana");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvjodivalue");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvsinglevalue");
                            throw null;
                        }
                    }
                    return;
                }
                // Reached for any status other than the exact text "true"; the dialog has already
                // been dismissed above.
                RelativeLayout relativeLayout = activity.mainRelay;
                if (relativeLayout != null) {
                    AppUtils.showSnackbar(jsob, "msg", relativeLayout, -1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                    throw null;
                }
            } else {
                // This branch needs its own dismiss, because the earlier one sits inside the
                // accepted-response path.
                activity.getPDialog().dismiss();
                if (response.code() == 500) {
                    Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable th) {
            // Every throwable is rethrown, including JSONException and
            // UninitializedPropertyAccessException, so any of them ends onResponse.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network errors and errors while building the request or reading the reply arrive here;
        // the throwable's message is shown in a short toast.
        activity.getPDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged. The return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
