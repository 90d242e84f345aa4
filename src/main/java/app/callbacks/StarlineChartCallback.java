/*
 * Loads starline results into the starline screen. From the reply it stores web_starline_chart_url
 * in chartUrl. It appends one ResultStarline per entry of result to transactions, then sets a new
 * GameResultAdapter over that list on recyclerView. No status field is checked.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.AkMatka.starline;

import app.model.ResultStarline;
import app.adapters.GameResultAdapter;
import app.util.AppUtils;
import com.google.gson.JsonObject;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StarlineChartCallback implements Callback<JsonObject> {
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (AppUtils.isConnected(call, "call", response, "response")) {
            String res = response.body().toString();
            JSONObject jsob = null;
            try {
                jsob = new JSONObject(res);
                // The dialog closes as soon as the body parses as JSON, before any key is read.
                activity.getProgressDialog().dismiss();

                activity.chartUrl = jsob.getString("web_starline_chart_url");

                JSONArray jsarr = jsob.getJSONArray("result");
                for (int i = 0; i < jsarr.length(); i++) {
                    JSONObject jobject = jsarr.getJSONObject(i);
                    // transactions is not cleared here, so new entries add to whatever the list
                    // already holds. msg_status is read as an int and every other field as a
                    // string.
                    activity.transactions.add(new ResultStarline(jobject.getString("game_id"),
                            jobject.getString("game_name") ,
                            jobject.getString("game_name_hindi"),
                            jobject.getString("open_time"),
                            jobject.getString("open_time_sort"),
                            jobject.getString("close_time"),
                            jobject.getString("msg"),
                            jobject.getInt("msg_status"),
                            jobject.getString("open_result"),
                            jobject.getString("close_result")));



                }
                // The adapter is built only after the loop finishes, so a parse error partway
                // through leaves the previous adapter in place.
                activity.recyclerView.setAdapter(new GameResultAdapter(activity,activity.transactions));

            } catch (JSONException e) {
                // a reply without one of the keys read above ends only this parse
                e.printStackTrace();
            }


        } else if(response.code() ==500){
            // Code 500 gets its own toast; any other rejected response gets the generic one.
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
     * The starline screen that supplies the dialog, list and RecyclerView, set once in the
     * constructor.
     */
    public final starline activity;

    public StarlineChartCallback(starline starline1) {
        activity = starline1;
    }
}
