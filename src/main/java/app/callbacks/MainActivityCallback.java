/*
 * Applies the home-screen reply to MainActivity. It copies status flags, messages, the wallet
 * amount and the mobile number into the activity's fields, then branches. A block status of "0"
 * clears the saved login and leaves for the login screen. Otherwise the values are saved in
 * "MyPrf", a maintenance status of "1" opens the maintenance screen, and betting status "0" hides
 * the wallet, win, history, rates and play views while any other value shows them. When "status"
 * is "true" it saves the app link, sets the countdown flag once, and appends one ResultHome per
 * "result" entry to the activity's resultList.
 */
package app.callbacks;

import static app.util.AppUtils.isConnected;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;

import com.e.AkMatka.MainActivity;
import com.e.AkMatka.R;
import com.e.AkMatka.login;
import com.e.AkMatka.maintenancescreen;

import app.model.ResultHome;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainActivityCallback implements Callback<JsonObject> {
    public final MainActivity activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (isConnected(call, "call", response, "response")) {
                // The dialog is closed as soon as the reply is accepted and closed again further
                // down; dismissing a closed dialog has no effect.
                activity.getPDialog().dismiss();
                JsonObject body = response.body();
                String responseBody = body.toString();
                JSONObject jsob = new JSONObject(responseBody);
                // Logs the whole parsed reply at error level under the tag "ttttt".
                Log.e("ttttt", String.valueOf(jsob));

                String withdraw_status = jsob.getString("withdraw_status");
                // The preference block below reads activity.withdrawStatus, not this local, so it
                // saves whatever setWithdrawStatus leaves in that field; the same holds for
                // transferPointStatus.
                activity.setWithdrawStatus(withdraw_status);

                // The keys are spelled "maintainence" here and must match the reply exactly, or
                // getString throws and the parse ends.
                activity.maintenanceMsgStatus = jsob.getString("maintainence_msg_status");
                activity.maintenanceMsg = jsob.getString("app_maintainence_msg");
                activity.shareMsg = jsob.getString("share_msg");
                activity.walletAmount = jsob.getString("wallet_amt");
                activity.mobileNumber = jsob.getString("mobile_no");
                activity.bettingStatus = jsob.getString("betting_status");

                String transfer_point_status = jsob.getString("transfer_point_status");
                activity.setTransferPointStatus(transfer_point_status);

                // The block check comes after all the field copies, so a blocked account's values
                // are already set on the activity when it leaves.
                activity.accountBlockStatus = jsob.getString("account_block_status");
                // Account block status "0" clears the saved login and returns to the login screen
                // with a cleared back stack; nothing more of the reply is applied.
                if (Objects.equals(activity.accountBlockStatus, "0")) {
                    // commit writes the removals synchronously, so they are stored before the
                    // login screen starts.
                    activity.getSharedPreferences("MyPrf", 0)
                            .edit().remove("user_id").remove("mobile").commit();

                    Intent intent = new Intent(activity, login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    activity.finish();
                    return;
                }
                SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrf",
                        0).edit();

                // editor2 is the same editor object, so all six puts go out in one write.
                SharedPreferences.Editor editor2 = editor;
                editor2.putString("withdrawstatus", activity.withdrawStatus);
                editor2.putString("wallet_amt", activity.walletAmount);
                editor2.putString("whatappnumber", activity.mobileNumber);
                editor2.putString("maintenancemsg", activity.maintenanceMsg);
                editor2.putString("transfer_point_status", activity.transferPointStatus);
                editor2.putString("share_msg", activity.shareMsg);
                editor2.apply();
                editor2.commit();

                // finish() only schedules the close, so the rest of this method still runs: views
                // are updated and the result list is filled on the finishing activity.
                if (Objects.equals(activity.maintenanceMsgStatus, "1")) {
                    Intent intent = new Intent(activity, maintenancescreen.class);
                    activity.startActivity(intent);
                    activity.finish();
                }

                // Only the exact string "0" hides the views; "1", "" or any other value makes all
                // seven visible.
                if (Objects.equals(activity.bettingStatus, "0")) {
                    LinearLayout linearLayout = activity.walletLayout;
                    linearLayout.setVisibility(View.GONE);

                    LinearLayout linearLayout1 = activity.winRelay;
                    linearLayout1.setVisibility(View.GONE);

                    LinearLayout linearLayout2 = activity.bidHistoryLayout;
                    linearLayout2.setVisibility(View.GONE);

                    ImageView imageView = activity.historyImage;
                    imageView.setVisibility(View.GONE);

                    LinearLayout linearLayout3 = activity.ratesLayout;
                    linearLayout3.setVisibility(View.GONE);

                    LinearLayout linearLayout4 = activity.playLayout;
                    linearLayout4.setVisibility(View.GONE);

                    LinearLayout linearLayout5 = activity.ratesImage;
                    linearLayout5.setVisibility(View.GONE);
                } else {
                    LinearLayout linearLayout = activity.walletLayout;
                    linearLayout.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout1 = activity.winRelay;
                    linearLayout1.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout2 = activity.bidHistoryLayout;
                    linearLayout2.setVisibility(View.VISIBLE);

                    ImageView imageView = activity.historyImage;
                    imageView.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout3 = activity.ratesLayout;
                    linearLayout3.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout4 = activity.playLayout;
                    linearLayout4.setVisibility(View.VISIBLE);

                    LinearLayout linearLayout5 = activity.ratesImage;
                    linearLayout5.setVisibility(View.VISIBLE);
                }

                // From here on the reply's "status" field decides whether the result list is
                // filled.
                activity.getPDialog().dismiss();
                // "status" must be the string "true"; any other value only closes the dialog.
                if (jsob.getString("status").equals("true")) {
                    activity.appLink = jsob.getString("app_link");

                    // Required fields whose values are not kept.
                    String user_current_version = jsob.getString("user_current_version");

                    String user_minimum_version = jsob.getString("user_minimum_version");

                    String pop_status = jsob.getString("pop_status");

                    String message = jsob.getString("message");

                    String link = jsob.getString("link");

                    String link_btn_text = jsob.getString("link_btn_text");

                    String action_type = jsob.getString("action_type");

                    String action_btn_text = jsob.getString("action_btn_text");

                    String app_date = jsob.getString("app_date");

                    // "maintenancemsg" is written again here with the same value saved above.
                    SharedPreferences.Editor editor3 = activity.getSharedPreferences("MyPrf",
                            0).edit();
                    SharedPreferences.Editor editor4 = editor3;
                    editor4.putString("app_link", activity.appLink);
                    editor4.putString("maintenancemsg", activity.maintenanceMsg);
                    editor4.apply();
                    editor4.commit();
                    Log.e("mmaa", String.valueOf(editor4));

                    // Objects.equals is null-tolerant: only a countdownStatus of "0" is switched
                    // to "1", in preferences and in the field; any other value, null included, is
                    // left alone.
                    if (Objects.equals(activity.countdownStatus, "0")) {
                        SharedPreferences.Editor editor5 = activity.getSharedPreferences("MyPrf",
                                0).edit();
                        SharedPreferences.Editor editor6 = editor5;
                        editor6.putString("countdown", "1");
                        editor6.apply();
                        editor6.commit();
                        activity.countdownStatus = "1";
                    }

                    // A missing "result" throws here, after the preferences are written, so those
                    // saved values stay even though the list is not filled.
                    JSONArray jsonArray = jsob.getJSONArray("result");
                    int legNth = jsonArray.length();
                    // Entries are appended to whatever resultList already holds; if entry i lacks
                    // a key, entries 0 to i-1 stay added and the loop ends.
                    for (int i = 0; i < legNth; i++) {
                        JSONObject jobject = jsonArray.getJSONObject(i);
                        // msg_status is read with getInt and the other eleven fields with
                        // getString, in the order the ResultHome constructor takes them.
                        activity.resultList.add(
                                new ResultHome(jobject.getString("close_result"), jobject.getString("close_time"),
                                        jobject.getString("game_id"), jobject.getString("game_name"),
                                        jobject.getString("game_name_hindi"), jobject.getString("game_name_letter"),
                                        jobject.getString("msg"), jobject.getInt("msg_status"), jobject.getString("open_result"),
                                        jobject.getString("open_time"), jobject.getString("open_time_sort"), jobject.getString("web_chart_url")
                                )
                        );
                    }

                } else {
                    activity.getPDialog().dismiss();
                }
            } else {
                // an HTTP error: the dialog closes and a toast chosen by HTTP code says so
                activity.getPDialog().dismiss();
                // Only code 500 gets its own text; any other response isConnected rejects gets the
                // generic message.
                Toast.makeText(activity, response.code() == 500
                                ? "Internal server error"
                                : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            // a reply without one of the keys read above ends only this parse
            e.printStackTrace();
        }
    }

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A transport failure closes the dialog and shows the throwable's message.
        activity.getPDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
