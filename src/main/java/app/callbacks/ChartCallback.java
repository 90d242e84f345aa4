package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.e.AkMatka.chartactivity;

import app.adapters.ChartAdapter;
import app.model.ChartItem;
import app.util.AppUtils;

import java.util.ArrayList;

import k.n.c.g;
import k.r.e_2;
import n.a0;
import n.d;
import n.f;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChartCallback implements f<e.e.b.r> {
    private final chartactivity activity;

    public ChartCallback(chartactivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d<e.e.b.r> call, a0<e.e.b.r> response) {
        try {
            if (!AppUtils.isConnected(call, "call", response, "response")) {
                return;
            }
            Log.e("chartpoo", String.valueOf(response));
            chartactivity chartactivity = activity;
            chartactivity.getProgressDialog().dismiss();
            e.e.b.r body = response.b;
            g.c(body);
            JSONObject jsob = new JSONObject(body.toString());
            Log.e("chartttttt", String.valueOf(jsob));
            // These fields are read but not kept.
            jsob.getString("app_link");
            jsob.getString("share_msg");
            jsob.getString("wallet_amt");
            String mobileNo = jsob.getString("mobile_no");
            chartactivity.setSecondaryId(mobileNo);
            String bettingStatus = jsob.getString("betting_status");
            chartactivity.setPendingText(bettingStatus);
            SharedPreferences.Editor eaditor = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
            g.d(eaditor, "this@chartactivity.getSh\u2026                  .edit()");
            eaditor.putString("whatappnumber", chartactivity.getSecondaryId());
            eaditor.apply();
            eaditor.commit();
            String appStatus = jsob.getString("status");
            if (appStatus.equals("true")) {
                // Version and popup fields are read but not kept.
                String currentVersion = jsob.getString("user_current_version");
                g.d(currentVersion, "jsob.getString(\"user_current_version\")");
                String minimumVersion = jsob.getString("user_minimum_version");
                g.d(minimumVersion, "jsob.getString(\"user_minimum_version\")");
                String popStatus = jsob.getString("pop_status");
                g.d(popStatus, "jsob.getString(\"pop_status\")");
                String message = jsob.getString("message");
                g.d(message, "jsob.getString(\"message\")");
                String link = jsob.getString("link");
                g.d(link, "jsob.getString(\"link\")");
                String linkBtnText = jsob.getString("link_btn_text");
                g.d(linkBtnText, "jsob.getString(\"link_btn_text\")");
                String actionType = jsob.getString("action_type");
                g.d(actionType, "jsob.getString(\"action_type\")");
                String actionBtnText = jsob.getString("action_btn_text");
                g.d(actionBtnText, "jsob.getString(\"action_btn_text\")");
                String appdate = jsob.getString("app_date");
                g.d(appdate, "jsob.getString(\"app_date\")");
                if (e_2.e(chartactivity.getSelectedValue(), "0", false, 2)) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                    g.d(editor, "this@chartactivity.getSh\u2026                 ).edit()");
                    editor.putString("countdown", "1");
                    editor.apply();
                    editor.commit();
                    chartactivity.setSelectedValue("1");
                }
                JSONArray jsonArray = jsob.getJSONArray("result");
                int i = 0;
                int size = jsonArray.length();
                while (i < size) {
                    JSONObject jobject = jsonArray.getJSONObject(i);
                    ArrayList<ChartItem> list = chartactivity.list;
                    String closeResult = jobject.getString("close_result");
                    g.d(closeResult, "jobject.getString(\"close_result\")");
                    String closeTime = jobject.getString("close_time");
                    g.d(closeTime, "jobject.getString(\"close_time\")");
                    String gameId = jobject.getString("game_id");
                    g.d(gameId, "jobject.getString(\"game_id\")");
                    String gameName = jobject.getString("game_name");
                    g.d(gameName, "jobject.getString(\"game_name\")");
                    String gameNameHindi = jobject.getString("game_name_hindi");
                    g.d(gameNameHindi, "jobject.getString(\"game_name_hindi\")");
                    String gameNameLetter = jobject.getString("game_name_letter");
                    g.d(gameNameLetter, "jobject.getString(\"game_name_letter\")");
                    String msg = jobject.getString("msg");
                    g.d(msg, "jobject.getString(\"msg\")");
                    int msgStatus = jobject.getInt("msg_status");
                    String openResult = jobject.getString("open_result");
                    g.d(openResult, "jobject.getString(\"open_result\")");
                    String openTime = jobject.getString("open_time");
                    g.d(openTime, "jobject.getString(\"open_time\")");
                    String openTimeSort = jobject.getString("open_time_sort");
                    g.d(openTimeSort, "jobject.getString(\"open_time_sort\")");
                    String webChartUrl = jobject.getString("web_chart_url");
                    g.d(webChartUrl, "jobject.getString(\"web_chart_url\")");
                    list.add(new ChartItem(closeResult, closeTime, gameId, gameName, gameNameHindi, gameNameLetter, msg, msgStatus, openResult, openTime, openTimeSort, webChartUrl));
                    i++;
                }
                ArrayList<ChartItem> list2 = chartactivity.list;
                String pendingText = chartactivity.getPendingText();
                g.c(pendingText);
                ChartAdapter chartAdapter = new ChartAdapter(chartactivity, list2, pendingText);
                RecyclerView recyclerView = chartactivity.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(chartAdapter);
                    return;
                } else {
                    g.j("recyclerView");
                    throw null;
                }
            } else if (response.a.e_3 == 500) {
                chartactivity.getProgressDialog().dismiss();
                Toast.makeText(chartactivity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                chartactivity.getProgressDialog().dismiss();
                Toast.makeText(chartactivity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void a(d<e.e.b.r> call, Throwable t) {
        g.e(call, "call");
        g.e(t, "t");
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
