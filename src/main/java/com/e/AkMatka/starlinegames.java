/*
 * Lets the user pick a bid type for one starline game. The game id and name arrive as the id and
 * title intent extras, and four image views each call placeBid with a fixed type code through
 * StarlinegamesClickListener. placeBid asks checkStarlineGameStatus about the game. If the reply
 * allows it, placeBid opens gamebidstarline with the game id, name, type code and returned status;
 * otherwise it shows a snackbar or toast. The one dialog in pDialog goes to AppUtils.showProgress
 * before the request and is dismissed on the success, error, failure and offline paths.
 */
package com.e.AkMatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import app.network.api.ApiClient;
import app.util.AppUtils;

import com.google.gson.JsonObject;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;


import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONObject;

public final class starlinegames extends AppCompatActivity {

    public ImageView tvsingle;
    public ImageView tvsinglepana;
    public ImageView tvdoublepana;
    public ImageView tvtriplepana;
    public RelativeLayout mainrelay;
    public ProgressDialog pDialog;

    /**
     * Both fields keep their empty defaults until onCreate overwrites them with the title and id
     * extras, which are null when those extras are absent.
     */
    public String gamename = "";
    public String gid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starlinegames);

        ImageView imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(new StarlinegamesClickListener(0, this));

        // progress dialog with a transparent background and a custom layout
        ProgressDialog dialog = new ProgressDialog(this);
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {}
        pDialog = dialog;
        dialog.dismiss();
        tvsingle = (ImageView) findViewById(R.id.tvsingle);
        // Fields and layout ids do not match by name: tvsinglepana is bound to tvjodidigit,
        // tvdoublepana to tvsinglepana and tvtriplepana to tvdoublepana. The click codes below
        // follow the fields, not the ids.
        tvsinglepana = (ImageView) findViewById(R.id.tvjodidigit);
        tvdoublepana = (ImageView) findViewById(R.id.tvsinglepana);
        tvtriplepana = (ImageView) findViewById(R.id.tvdoublepana);
        mainrelay = (RelativeLayout) findViewById(R.id.mainrelaygames);

        gamename = getIntent().getStringExtra("title");
        gid = getIntent().getStringExtra("id");

        tvsingle.setOnClickListener(new StarlinegamesClickListener(1, this));
        tvsinglepana.setOnClickListener(new StarlinegamesClickListener(2, this));
        tvdoublepana.setOnClickListener(new StarlinegamesClickListener(3, this));
        tvtriplepana.setOnClickListener(new StarlinegamesClickListener(4, this));
    }

    /**
     * iconid is the game id sent as game_id, title is the game name and id is the bid type code.
     * The request is asynchronous, so this method returns before any navigation happens.
     */
    public final void placeBid(String iconid, String title, String id) {

        if (ApiClient.networkChecker.isOnline(this)) {
            JsonObject params = AppUtils.showProgress(pDialog);
            params.addProperty("app_key", "YOUR_APP_KEY");

            params.addProperty("game_id", iconid);
            Log.e("internalObject", "game_id=" + iconid);

            ApiClient.apiService.checkStarlineGameStatus(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        // isConnected gets the call and the response along with their parameter
                        // names; when it returns false, the reply is treated as an error and only
                        // the status code chooses the message.
                        if (AppUtils.isConnected(call, "call", response, "response")) {
                            JsonObject body = response.body();
                            Intrinsics.checkNotNull(body);
                            String res = body.toString();
                            // The Gson body is serialised again and parsed with org.json so fields
                            // can be read by key; a parse failure throws JSONException, which the
                            // catch below rethrows.
                            JSONObject json = new JSONObject(res);

                            getPDialog().dismiss();

                            Intent nextPage;
                            // Type codes other than "2" and "7" skip the status check; for
                            // example, id "3" goes straight to gamebidstarline whatever
                            // game_status holds.
                            if (!id.equals("2") && !id.equals("7")) {
                                getPDialog().dismiss();
                                nextPage = new Intent(starlinegames.this, gamebidstarline.class);
                            } else {
                                String open_s = json.getString("game_status");
                                // For "2" or "7", game_status must equal the string "1". Any other
                                // value, such as "0", shows a snackbar naming Jodi Digit for "2"
                                // or Half Sangam for "7", then stops without navigating.
                                if (!open_s.equals("1")) {
                                    if (id.equals("2")) {
                                        Snackbar.make(mainrelay, "Open session is completed. You can't place bid on Jodi Digit", Snackbar.LENGTH_SHORT).show();
                                    } else {
                                        Snackbar.make(mainrelay, "Open session is completed. You can't place bid on Half Sangam", Snackbar.LENGTH_SHORT).show();
                                    }
                                    getPDialog().dismiss();
                                    return;
                                }
                                getPDialog().dismiss();
                                nextPage = new Intent(starlinegames.this, gamebidstarline.class);
                            }
                            nextPage.putExtra("id", id);
                            nextPage.putExtra("title", title);
                            nextPage.putExtra("gameid", iconid);
                            // On the direct path this is the first read of game_status, so a reply
                            // without that key throws JSONException here, after the Intent has
                            // been built.
                            nextPage.putExtra("game_status", json.getString("game_status"));
                            startActivity(nextPage);
                            // Applies the fadein and fadeout animations to the transition just
                            // started.
                            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        } else {
                            getPDialog().dismiss();

                            String errorMsg;
                            // Only status 500 gets the short message; any other failed response,
                            // such as 404, gets the long generic text.
                            if (response.code() == 500) {
                                errorMsg = "Internal server error";
                            } else {
                                errorMsg = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                            }

                            Toast.makeText(starlinegames.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Throwable thrown) {
                        // Any throwable from the block above leaves onResponse as it is; when it
                        // happens before the first dismiss in the success branch, the dialog is
                        // not dismissed.
                        throw sneakyThrow(thrown);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Retrofit calls this for network errors and for errors decoding the reply;
                    // the throwable's own message is shown as the toast text.
                    getPDialog().dismiss();

                    Toast.makeText(starlinegames.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // rethrows checked exceptions (such as JSONException) unchanged
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    // The cast to T is unchecked and erased, so no cast happens at run time and
                    // the original throwable is thrown as it is. The declared RuntimeException
                    // return is never produced; it only lets callers write throw.
                    throw (T) thrown;
                }
            });

        } else {
            // When offline, no request is sent; the dialog is dismissed and a snackbar on
            // mainrelay reports the lost connection.
            pDialog.dismiss();
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Accessor the anonymous callback uses to reach pDialog.
     */
    public final ProgressDialog getPDialog() {
        return pDialog;
    }
}
