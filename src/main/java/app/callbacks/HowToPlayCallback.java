/*
 * Fills the how-to-play screen from the server. Each content entry's HTML goes into the activity's
 * WebView, its video link goes into the activity's url field, and the link button is labelled for
 * the video. A false status shows the server's "msg" in a snackbar over mainRelay, while HTTP
 * errors and failures show a toast. Each path that does not throw dismisses the progress dialog.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.e.AkMatka.howtoplay;

import app.util.AppUtils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HowToPlayCallback implements Callback<JsonObject> {
    public final howtoplay activity;

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (AppUtils.isConnected(call, "call", response, "response")) {
                String body = response.body().toString();
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.getString("status").equals("true")) {
                    // Dismissed before the array is read, so the dialog closes even when the array
                    // is empty.
                    this.activity.getProgressDialog().dismiss();
                    JSONArray jsonArray = jsonObject.getJSONArray("content");
                    int length = jsonArray.length();
                    // Each entry replaces the WebView page and the url, so with several entries
                    // the last one's HTML and link remain.
                    for (int i = 0; i < length; i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        String string = item.getString("how_to_play_content");
                        this.activity.url = item.getString("video_link");
                        WebView webView = this.activity.webView;
                        // With a null base URL, the HTML loads as given and relative links resolve
                        // against about:blank.
                        webView.loadDataWithBaseURL(null, string, "text/html", "utf-8", null);
                        Button button = this.activity.linkButton;
                        // The label does not depend on the entry, so any non-empty array gives the
                        // same text and an empty one leaves the button as it was.
                        button.setText("Watch it on Youtube");
                    }
                    // Returning here keeps the failure branch below from running after a success.
                    return;
                }
                this.activity.getProgressDialog().dismiss();
                RelativeLayout relativeLayout = this.activity.mainRelay;
                AppUtils.showSnackbar(jsonObject, "msg", relativeLayout, -1);
            } else {
                this.activity.getProgressDialog().dismiss();
                String str = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                if (response.code() == 500) {
                    Toast.makeText(this.activity, "Internal server error", 0).show();
                } else {
                    Toast.makeText(this.activity, str, 0).show();
                }
            }
        } catch (Throwable thrown) {
            // A missing "content", "how_to_play_content" or "video_link" key throws here
            // unchanged, after the dialog is already dismissed.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        this.activity.getProgressDialog().dismiss();
        Toast.makeText(this.activity, t.getMessage(), 0).show();
    }

    public HowToPlayCallback(howtoplay howtoplay) {
        this.activity = howtoplay;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
