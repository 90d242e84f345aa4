/*
 * Shows the home list of game results and keeps account and app settings from the dashboard
 * request in the "MyPrf" preferences. onCreateView wires the recycler and swipe views, builds the
 * single progress dialog that requests reuse, and loads the user id and mobile number from
 * preferences. onResume and each swipe refresh call fetchHomeData and then empty the results list.
 * The response callback stores the server's strings in fields and preferences, sends a blocked
 * account back to login, opens the maintenance screen when flagged, and rebuilds the list into a
 * new ResultAdapter. Both callbacks stop early once the fragment has no activity.
 */
package app.home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.e.AkMatka.R;
import com.e.AkMatka.login;
import com.e.AkMatka.maintenancescreen;

import app.adapters.ResultAdapter;
import app.model.ResultHome;
import app.network.api.ApiClient;
import app.util.AppUtils;

import com.google.gson.JsonObject;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Objects;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeFragment extends Fragment {
    /**
     * Built once in onCreateView and shared with both request callbacks through
     * getProgressDialog().
     */
    public ProgressDialog progressDialog;
    public String userId = "";
    public String walletAmt = "";
    public String accountBlockStatus = "";
    public String maintenanceMsg = "";
    public String bettingStatus = "";
    public String maintenanceMsgStatus = "";
    public String transferPointStatus = "";
    /**
     * Starts as "0"; onResume() replaces it from preferences, where a missing "countdown" key also
     * reads as "0".
     */
    public String countdown = "0";
    /**
     * Nothing in this class assigns it, so every request sends its initial value as "player_id".
     */
    public String playerId = "";

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String shareMsg = "";
    /**
     * Kept between responses: it is set only when "status" is "true", yet every successful reply
     * writes it to preferences before that point.
     */
    public String appLink = "";
    public String mobileNo = "";
    /**
     * Filled only by the dashboard callback and emptied when a fetch starts; the same list object
     * is handed to each new ResultAdapter.
     */
    public final ArrayList<ResultHome> results = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        new Dialog(getActivity());
        View rcvView = view.findViewById(R.id.rcvhome);
        this.recyclerView = (RecyclerView) rcvView;

        View swipeView = view.findViewById(R.id.swipeToRefresh);
        this.swipeRefreshLayout = (SwipeRefreshLayout) swipeView;
        swipeRefreshLayout.setColorSchemeResources(R.color.black);
        swipeRefreshLayout.setRefreshing(false);
        FragmentActivity activity = getActivity();
        final ProgressDialog dialog = new ProgressDialog(activity);
        // Any exception while showing or styling is ignored, so the dialog is still stored below
        // even if showing it failed.
        try {
            // The dialog is shown so its window exists, styled, then dismissed right away and kept
            // for later requests.
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            // A color of 0 is fully transparent, so only the layout set next is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // This comes after show() because showing creates the dialog's own content, which
            // would otherwise replace the custom layout.
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception ignored) {
        }
        this.progressDialog = dialog;
        dialog.dismiss();
        new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The request is only enqueued, so clearing after it still empties the list before
                // the response adds rows, provided callbacks arrive on the main thread. The
                // spinner stops at once, not when data arrives.
                HomeFragment.this.fetchHomeData();
                HomeFragment.this.results.clear();
                HomeFragment.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
        // 1 is the vertical orientation, matching the vertical layout manager.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Mode 0 is private. A missing key leaves the field null, and a null userId goes into the
        // next request as it is.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrf", 0);
        this.userId = sharedPreferences.getString("user_id", null);
        this.mobileNo = sharedPreferences.getString("mobileno", null);
        sharedPreferences.getString("user_name", null);
        Log.e("player_id", "player_id" + playerId);

        return view;
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrf", 0);
        // Read before the fetch starts so the callback compares against the stored flag.
        this.countdown = sharedPreferences.getString("countdown", "0");
        fetchHomeData();
        super.onResume();
        // As with a refresh, this clear runs before the enqueued response fills the list.
        this.results.clear();
    }

    /**
     * With a network available, puts app_key, user_id and player_id into the JsonObject returned
     * by AppUtils.showProgress and enqueues getDashboardData. Otherwise it dismisses the dialog
     * and shows a toast. The method returns before any reply arrives.
     */
    public final void fetchHomeData() {
        ApiClient.NetworkChecker networkChecker = ApiClient.connectivityUtil;
        if (networkChecker.isNetworkAvailable(getActivity())) {
            JsonObject params = AppUtils.showProgress(progressDialog);
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", userId);
            params.addProperty("player_id", playerId);
            ApiClient.apiService.getDashboardData(params).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // a reply that comes after the fragment has left its activity has nowhere to go
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        // When this check fails, the else branch at the end dismisses the dialog
                        // and shows a toast chosen by HTTP code.
                        if (AppUtils.isConnected(call, "call", response, "response")) {
                            // The dialog is dismissed here and again after the blocked-account
                            // check; dismissing a dialog that is already hidden does nothing.
                            getProgressDialog().dismiss();
                            JsonObject body = response.body();
                            // Every getString/getJSONArray/getInt below throws JSONException if
                            // its key is missing. That ends the parse in the catch below.
                            JSONObject object = new JSONObject(body.toString());
                            // All of these keys must be present before the block check runs; a
                            // missing one jumps to the catch before any preference is written.
                            HomeFragment.this.shareMsg = object.getString("share_msg");
                            // read from the response but not kept
                            object.getString("withdraw_status");
                            HomeFragment.this.walletAmt = object.getString("wallet_amt");
                            HomeFragment.this.mobileNo = object.getString("mobile_no");
                            HomeFragment.this.bettingStatus = object.getString("betting_status");
                            HomeFragment.this.transferPointStatus = object.getString("transfer_point_status");
                            HomeFragment.this.accountBlockStatus = object.getString("account_block_status");
                            Log.e("transferpointstatus", HomeFragment.this.transferPointStatus);
                            Log.e("accountblock", String.valueOf(HomeFragment.this.accountBlockStatus));
                            // The app_link and maintenancemsg values written here come from the
                            // previous successful response, or are still the initial values; the
                            // status-true branch below overwrites both. apply() writes in the
                            // background and commit() writes at once, both with the same edits.
                            SharedPreferences.Editor editor = HomeFragment.this.getActivity()
                                    .getSharedPreferences("MyPrf", 0).edit();
                            editor.putString("share_msg", HomeFragment.this.shareMsg);
                            editor.putString("app_link", HomeFragment.this.appLink);
                            editor.putString("rvstatus", HomeFragment.this.bettingStatus);
                            editor.putString("wallet_amt", HomeFragment.this.walletAmt);
                            editor.putString("whatappnumber", HomeFragment.this.mobileNo);
                            editor.putString("maintenancemsg", HomeFragment.this.maintenanceMsg);
                            editor.putString("transfer_point_status", HomeFragment.this.transferPointStatus);
                            editor.putString("share_msg", HomeFragment.this.shareMsg);
                            editor.apply();
                            editor.commit();
                            // An account_block_status of "0" clears the stored session and opens
                            // login; nothing more of the response is applied.
                            if (Objects.equals(HomeFragment.this.accountBlockStatus, "0")) {
                                // blocked account: clear the session and go back to login
                                SharedPreferences.Editor logoutEditor = HomeFragment.this.getActivity()
                                        .getSharedPreferences("MyPrf", 0).edit();
                                logoutEditor.remove("user_id");
                                logoutEditor.remove("security");
                                logoutEditor.remove("mobile");
                                logoutEditor.apply();
                                Intent intent = new Intent(HomeFragment.this.getActivity(), login.class);
                                HomeFragment.this.startActivity(intent);
                                HomeFragment.this.getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                // finishAffinity closes this activity and those beneath it in the
                                // task, so back navigation cannot return past login.
                                HomeFragment.this.getActivity().finishAffinity();
                                return;
                            }
                            HomeFragment.this.swipeRefreshLayout.setRefreshing(false);
                            getProgressDialog().dismiss();
                            // Any other status ends handling with the dialog dismissed and the
                            // list unchanged.
                            if (object.getString("status").equals("true")) {
                                HomeFragment.this.appLink = object.getString("app_link");
                                // read from the response but not kept
                                object.getString("user_current_version");
                                object.getString("user_minimum_version");
                                object.getString("pop_status");
                                object.getString("message");
                                object.getString("link");
                                object.getString("link_btn_text");
                                object.getString("action_type");
                                object.getString("action_btn_text");
                                object.getString("app_date");
                                HomeFragment.this.maintenanceMsgStatus = object.getString("maintainence_msg_status");
                                HomeFragment.this.maintenanceMsg = object.getString("app_maintainence_msg");
                                SharedPreferences.Editor appEditor = HomeFragment.this.getActivity()
                                        .getSharedPreferences("MyPrf", 0).edit();
                                appEditor.putString("app_link", HomeFragment.this.appLink);
                                appEditor.putString("maintenancemsg", HomeFragment.this.maintenanceMsg);
                                appEditor.apply();
                                appEditor.commit();
                                Log.e("mmaa", String.valueOf(appEditor));
                                // No return follows, so the countdown step and the result list
                                // below still run while the activity finishes.
                                if (Objects.equals(HomeFragment.this.maintenanceMsgStatus, "1")) {
                                    Intent intent = new Intent(HomeFragment.this.getActivity(), maintenancescreen.class);
                                    HomeFragment.this.startActivity(intent);
                                    HomeFragment.this.getActivity().finishAffinity();
                                }
                                // Only the change from "0" to "1" is written; once the flag is
                                // "1", later loads leave it untouched.
                                if (Objects.equals(HomeFragment.this.countdown, "0")) {
                                    SharedPreferences.Editor countdownEditor = HomeFragment.this.getActivity()
                                            .getSharedPreferences("MyPrf", 0).edit();
                                    countdownEditor.putString("countdown", "1");
                                    countdownEditor.apply();
                                    countdownEditor.commit();
                                    HomeFragment.this.countdown = "1";
                                }
                                // A missing "result" key ends the parse here, after appLink, the
                                // maintenance fields and the countdown flag have already been
                                // stored.
                                JSONArray jsonArray = object.getJSONArray("result");
                                int length = jsonArray.length();
                                // Rows are appended, not replaced; the list is emptied only when a
                                // fetch starts, so it holds every row received since the last
                                // clear.
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ArrayList<ResultHome> results = HomeFragment.this.results;
                                    String closeResult = jsonObject.getString("close_result");
                                    // The value just read, the row object and the next key name go
                                    // to AppUtils.getCheckedString, and its return fills the
                                    // paired field: close_result with close_time, game_id with
                                    // game_name, game_name_hindi with game_name_letter,
                                    // open_result with open_time, and open_time_sort with
                                    // web_chart_url.
                                    String closeTime = AppUtils.getCheckedString(closeResult,
                                            "jobject.getString(\"close_result\")", jsonObject,
                                            "close_time", "jobject.getString(\"close_time\")");
                                    String gameId = jsonObject.getString("game_id");
                                    String gameName = AppUtils.getCheckedString(gameId,
                                            "jobject.getString(\"game_id\")", jsonObject,
                                            "game_name", "jobject.getString(\"game_name\")");
                                    String gameNameHindi = jsonObject.getString("game_name_hindi");
                                    String gameNameLetter = AppUtils.getCheckedString(gameNameHindi,
                                            "jobject.getString(\"game_name_hindi\")", jsonObject,
                                            "game_name_letter", "jobject.getString(\"game_name_letter\")");
                                    String msg = jsonObject.getString("msg");
                                    // getInt also accepts a numeric string such as "2"; any other
                                    // value throws.
                                    int msgStatus = jsonObject.getInt("msg_status");
                                    String openResult = jsonObject.getString("open_result");
                                    String openTime = AppUtils.getCheckedString(openResult,
                                            "jobject.getString(\"open_result\")", jsonObject,
                                            "open_time", "jobject.getString(\"open_time\")");
                                    String openTimeSort = jsonObject.getString("open_time_sort");
                                    String webChartUrl = AppUtils.getCheckedString(openTimeSort,
                                            "jobject.getString(\"open_time_sort\")", jsonObject,
                                            "web_chart_url", "jobject.getString(\"web_chart_url\")");
                                    results.add(new ResultHome(closeResult, closeTime, gameId, gameName,
                                            gameNameHindi, gameNameLetter, msg, msgStatus, openResult, openTime,
                                            openTimeSort, webChartUrl));
                                }
                                // A new adapter is set on every successful load, carrying the
                                // betting status read earlier in this response.
                                ResultAdapter adapter = new ResultAdapter(HomeFragment.this.getActivity(),
                                        HomeFragment.this.results, HomeFragment.this.bettingStatus);
                                HomeFragment.this.recyclerView.setAdapter(adapter);
                            }
                        } else {
                                FragmentActivity activity;
                                String message;
                                // This branch is reached when the HTTP request failed. The HTTP code
                                // picks the message: 500 gives one text, any other code gives the
                                // generic one.
                                if (response.code() == 500) {
                                    getProgressDialog().dismiss();
                                    activity = HomeFragment.this.getActivity();
                                    message = "Internal server error";
                                } else {
                                    getProgressDialog().dismiss();
                                    activity = HomeFragment.this.getActivity();
                                    message = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                                }
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // a reply without one of the keys read above ends only this parse
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Failures dismiss the shared dialog and show the throwable's message as a
                    // toast.
                    getProgressDialog().dismiss();
                    FragmentActivity activity = HomeFragment.this.getActivity();
                    Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // Without a network no request is sent, and the dialog is dismissed.
        progressDialog.dismiss();
        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the dialog created in onCreateView; it is null if called before that.
     */
    public final ProgressDialog getProgressDialog() {
        return progressDialog;
    }
}
