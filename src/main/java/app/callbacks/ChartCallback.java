/*
 * Handles the chart screen's server reply. When AppUtils.isConnected accepts the call and
 * response, it parses the Gson body into an org.json object. It stores the mobile number and
 * betting status on the chartactivity and in the MyPrf preferences. When status is "true", it
 * fills the activity's list with one ResultHome per result entry and attaches a ChartAdapter to
 * the activity's RecyclerView. When isConnected reports false, or the request fails outright, the
 * progress dialog is dismissed and a short toast is shown.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.e.AkMatka.chartactivity;

import app.adapters.ChartAdapter;
import app.model.ResultHome;
import app.util.AppUtils;

import java.util.ArrayList;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retrofit callback bound to one chartactivity, whose list, RecyclerView, progress dialog and
 * stored fields it writes into; Retrofit calls either onResponse or onFailure for a call, not
 * both.
 */
public final class ChartCallback implements Callback<JsonObject> {
    private final chartactivity activity;

    public ChartCallback(chartactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            chartactivity chartactivity = activity;
            // An HTTP error takes the else branches at the end: dialog dismissed, toast by code.
            if (AppUtils.isConnected(call, "call", response, "response")) {
            Log.e("chartpoo", String.valueOf(response));
            // The dialog is dismissed before the body is parsed, so it is already closed when a
            // missing key later aborts the parse.
            chartactivity.getProgressDialog().dismiss();
            JsonObject body = response.body();
            // checkNotNull throws NullPointerException for a missing body, and that is not a
            // JSONException, so it escapes the handler at the end.
            Intrinsics.checkNotNull(body);
            JSONObject jsob = new JSONObject(body.toString());
            Log.e("chartttttt", String.valueOf(jsob));
            // These fields are read but not kept.
            jsob.getString("app_link");
            // Although unused, each of these getString calls still requires its key: a missing one
            // throws JSONException before the mobile number is stored.
            jsob.getString("share_msg");
            jsob.getString("wallet_amt");
            String mobileNo = jsob.getString("mobile_no");
            chartactivity.setMobileNo(mobileNo);
            String bettingStatus = jsob.getString("betting_status");
            chartactivity.setBettingStatus(bettingStatus);
            // The number goes into the private MyPrf preferences under whatappnumber. It is read
            // back through getMobileNo, so it depends on setMobileNo having run just above.
            SharedPreferences.Editor eaditor = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
            Intrinsics.checkNotNullExpressionValue(eaditor, "this@chartactivity.getSh\u2026                  .edit()");
            eaditor.putString("whatappnumber", chartactivity.getMobileNo());
            eaditor.apply();
            eaditor.commit();
            String appStatus = jsob.getString("status");
            // Only the exact, case-sensitive text "true" fills the list. Any other status ends the
            // method with the dialog gone and nothing shown.
            if (appStatus.equals("true")) {
                // Version and popup fields are read but not kept.
                String currentVersion = jsob.getString("user_current_version");
                Intrinsics.checkNotNullExpressionValue(currentVersion, "jsob.getString(\"user_current_version\")");
                String minimumVersion = jsob.getString("user_minimum_version");
                Intrinsics.checkNotNullExpressionValue(minimumVersion, "jsob.getString(\"user_minimum_version\")");
                String popStatus = jsob.getString("pop_status");
                Intrinsics.checkNotNullExpressionValue(popStatus, "jsob.getString(\"pop_status\")");
                String message = jsob.getString("message");
                Intrinsics.checkNotNullExpressionValue(message, "jsob.getString(\"message\")");
                String link = jsob.getString("link");
                Intrinsics.checkNotNullExpressionValue(link, "jsob.getString(\"link\")");
                String linkBtnText = jsob.getString("link_btn_text");
                Intrinsics.checkNotNullExpressionValue(linkBtnText, "jsob.getString(\"link_btn_text\")");
                String actionType = jsob.getString("action_type");
                Intrinsics.checkNotNullExpressionValue(actionType, "jsob.getString(\"action_type\")");
                String actionBtnText = jsob.getString("action_btn_text");
                Intrinsics.checkNotNullExpressionValue(actionBtnText, "jsob.getString(\"action_btn_text\")");
                String appdate = jsob.getString("app_date");
                Intrinsics.checkNotNullExpressionValue(appdate, "jsob.getString(\"app_date\")");
                // StringsKt.equals with ignoreCase false is a null-safe, case-sensitive match, so
                // only the text "0" enters. Afterwards both the preference and the activity field
                // hold "1", so later replies skip this block.
                if (StringsKt.equals(chartactivity.getCountdownStatus(), "0", false)) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "this@chartactivity.getSh\u2026                 ).edit()");
                    editor.putString("countdown", "1");
                    editor.apply();
                    editor.commit();
                    chartactivity.setCountdownStatus("1");
                }
                // getJSONArray requires the result key. An empty array adds no rows, but the
                // adapter is still attached.
                JSONArray jsonArray = jsob.getJSONArray("result");
                int i = 0;
                int size = jsonArray.length();
                while (i < size) {
                    JSONObject jobject = jsonArray.getJSONObject(i);
                    // Rows are appended to the activity's existing list without clearing it, so a
                    // second reply on the same activity adds its rows after the first.
                    ArrayList<ResultHome> list = chartactivity.list;
                    String closeResult = jobject.getString("close_result");
                    Intrinsics.checkNotNullExpressionValue(closeResult, "jobject.getString(\"close_result\")");
                    String closeTime = jobject.getString("close_time");
                    Intrinsics.checkNotNullExpressionValue(closeTime, "jobject.getString(\"close_time\")");
                    String gameId = jobject.getString("game_id");
                    Intrinsics.checkNotNullExpressionValue(gameId, "jobject.getString(\"game_id\")");
                    String gameName = jobject.getString("game_name");
                    Intrinsics.checkNotNullExpressionValue(gameName, "jobject.getString(\"game_name\")");
                    String gameNameHindi = jobject.getString("game_name_hindi");
                    Intrinsics.checkNotNullExpressionValue(gameNameHindi, "jobject.getString(\"game_name_hindi\")");
                    String gameNameLetter = jobject.getString("game_name_letter");
                    Intrinsics.checkNotNullExpressionValue(gameNameLetter, "jobject.getString(\"game_name_letter\")");
                    String msg = jobject.getString("msg");
                    Intrinsics.checkNotNullExpressionValue(msg, "jobject.getString(\"msg\")");
                    // getInt accepts a number or numeric text, so 1 and "1" both give 1. Anything
                    // else throws JSONException, leaving the earlier rows already added.
                    int msgStatus = jobject.getInt("msg_status");
                    String openResult = jobject.getString("open_result");
                    Intrinsics.checkNotNullExpressionValue(openResult, "jobject.getString(\"open_result\")");
                    String openTime = jobject.getString("open_time");
                    Intrinsics.checkNotNullExpressionValue(openTime, "jobject.getString(\"open_time\")");
                    String openTimeSort = jobject.getString("open_time_sort");
                    Intrinsics.checkNotNullExpressionValue(openTimeSort, "jobject.getString(\"open_time_sort\")");
                    String webChartUrl = jobject.getString("web_chart_url");
                    Intrinsics.checkNotNullExpressionValue(webChartUrl, "jobject.getString(\"web_chart_url\")");
                    // The twelve values are passed by position, so this order must match
                    // ResultHome's constructor.
                    list.add(new ResultHome(closeResult, closeTime, gameId, gameName, gameNameHindi, gameNameLetter, msg, msgStatus, openResult, openTime, openTimeSort, webChartUrl));
                    i++;
                }
                ArrayList<ResultHome> list2 = chartactivity.list;
                // The betting status stored earlier becomes the adapter's third argument.
                // checkNotNull throws if it was never set.
                String pendingText = chartactivity.getBettingStatus();
                Intrinsics.checkNotNull(pendingText);
                ChartAdapter chartAdapter = new ChartAdapter(chartactivity, list2, pendingText);
                RecyclerView recyclerView = chartactivity.recyclerView;
                // A null recyclerView raises UninitializedPropertyAccessException, which the
                // JSONException handler below does not catch.
                if (recyclerView != null) {
                    recyclerView.setAdapter(chartAdapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            }
            } else if (response.code() == 500) {
                chartactivity.getProgressDialog().dismiss();
                Toast.makeText(chartactivity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                chartactivity.getProgressDialog().dismiss();
                Toast.makeText(chartactivity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // a reply without one of the keys read above ends only this parse
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network errors and errors while building the request or reading the reply arrive here;
        // the throwable's message is shown in a short toast.
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
