/*
 * Builds the starline results screen: it inflates the layout, binds its views, and reads the
 * string stored under "rvstatus" in the "MyPrf" preferences to decide whether the buttons, wallet
 * area and game list appear. When they appear, it sends a game-rates request handled by
 * GameRatesCallback and calls loadGames. loadGames posts a starlineGame request, turns the reply's
 * "result" array into ResultStarline rows in the shared games list and binds them to a
 * GameResultAdapter. The same reply fills chartUrl, which the chart button's
 * StarlineNavClickListener reads later. onCreateView must set the views and progressDialog before
 * loadGames or getProgressDialog run.
 */
package app.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import app.model.ResultStarline;
import app.adapters.GameResultAdapter;
import app.network.api.ApiClient;
import app.util.AppUtils;
import com.google.gson.JsonObject;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;


import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and stay null until onCreateView assigns them; every read of a view or the
 * dialog in this class checks for null first and throws an UninitializedPropertyAccessException
 * naming the property.
 */
public final class StarlineFragment extends Fragment {
    /**
     * Anchor view for the short "No Internet Connection" snackbar that both onCreateView and
     * loadGames can show.
     */
    public RelativeLayout mainRelay;

    public TextView triplePanaText;

    public TextView singlePanaText;

    public TextView doublePanaText;

    public TextView singleValueText;

    /**
     * Opens the chart screen through StarlineNavClickListener index 0, which passes chartUrl
     * along.
     */
    public AppCompatButton chartButton;

    /**
     * Opens bid history through StarlineNavClickListener index 1.
     */
    public AppCompatButton bidButton;

    /**
     * Opens win history through StarlineNavClickListener index 2.
     */
    public AppCompatButton winButton;

    /**
     * Hidden together with walletBalanceLayout and recyclerView when resultStatus is "0", and
     * shown for any other status.
     */
    public LinearLayout buttonLayout;

    public RelativeLayout walletBalanceLayout;

    public RecyclerView recyclerView;

    /**
     * Created once in onCreateView and reused by every request: AppUtils.showProgress receives it
     * before each call, and the callbacks dismiss it through getProgressDialog.
     */
    public ProgressDialog progressDialog;

    /**
     * Pull-to-refresh container whose gesture reruns loadGames.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Keeps its initial value until a successful starlineGame reply sets it from
     * "web_starline_chart_url", so a chart tap before that reply sends the initial value.
     */
    public String chartUrl = "";
    /**
     * Copy of the "rvstatus" preference; only the exact text "0" hides the game area.
     */
    public String resultStatus = "";
    /**
     * Rows parsed from the latest starlineGame reply. The same list object is handed to each new
     * GameResultAdapter, and loadGames clears it before every request so rows from the previous
     * reply are not kept.
     */
    public final ArrayList<ResultStarline> games = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Throws at once if the inflater is null.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to
        // viewGroup itself.
        View inflate = layoutInflater.inflate(com.e.AkMatka.R.layout.fragment_starlinefragment, viewGroup, false);
        View winView = inflate.findViewById(com.e.AkMatka.R.id.winhistorybtn);
        // Each lookup is checked at once, so a layout missing one of these ids fails here with a
        // message naming the id rather than at first use.
        Intrinsics.checkNotNullExpressionValue(winView, "viewRoot.findViewById(R.id.winhistorybtn)");
        this.winButton = (AppCompatButton) winView;
        View bidView = inflate.findViewById(com.e.AkMatka.R.id.bidhistoryrelay);
        Intrinsics.checkNotNullExpressionValue(bidView, "viewRoot.findViewById(R.id.bidhistoryrelay)");
        this.bidButton = (AppCompatButton) bidView;
        View mainView = inflate.findViewById(com.e.AkMatka.R.id.mainrelaystarliine);
        Intrinsics.checkNotNullExpressionValue(mainView, "viewRoot.findViewById(R.id.mainrelaystarliine)");
        this.mainRelay = (RelativeLayout) mainView;
        View singleValueView = inflate.findViewById(com.e.AkMatka.R.id.tvsinglevalue);
        Intrinsics.checkNotNullExpressionValue(singleValueView, "viewRoot.findViewById(R.id.tvsinglevalue)");
        this.singleValueText = (TextView) singleValueView;
        View singlePanaView = inflate.findViewById(com.e.AkMatka.R.id.tvsinglepana);
        Intrinsics.checkNotNullExpressionValue(singlePanaView, "viewRoot.findViewById(R.id.tvsinglepana)");
        this.singlePanaText = (TextView) singlePanaView;
        View doublePanaView = inflate.findViewById(com.e.AkMatka.R.id.tvdoublepana);
        Intrinsics.checkNotNullExpressionValue(doublePanaView, "viewRoot.findViewById(R.id.tvdoublepana)");
        this.doublePanaText = (TextView) doublePanaView;
        View triplePanaView = inflate.findViewById(com.e.AkMatka.R.id.tvtriplepana);
        Intrinsics.checkNotNullExpressionValue(triplePanaView, "viewRoot.findViewById(R.id.tvtriplepana)");
        this.triplePanaText = (TextView) triplePanaView;
        View refreshView = inflate.findViewById(com.e.AkMatka.R.id.swipeToRefresh);
        Intrinsics.checkNotNullExpressionValue(refreshView, "viewRoot.findViewById(R.id.swipeToRefresh)");
        SwipeRefreshLayout newRefreshLayout = (SwipeRefreshLayout) refreshView;
        this.swipeRefreshLayout = newRefreshLayout;
        // The refresh spinner uses the red color resource, and refreshing is switched off so no
        // spinner shows when the screen opens.
        newRefreshLayout.setColorSchemeResources(com.e.AkMatka.R.color.red);
        SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
        if (refreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
            throw null;
        }
        refreshLayout.setRefreshing(false);
        View listView = inflate.findViewById(com.e.AkMatka.R.id.rcvtransaction);
        Intrinsics.checkNotNullExpressionValue(listView, "viewRoot.findViewById(R.id.rcvtransaction)");
        this.recyclerView = (RecyclerView) listView;
        View chartView = inflate.findViewById(com.e.AkMatka.R.id.gamechartbtn);
        Intrinsics.checkNotNullExpressionValue(chartView, "viewRoot.findViewById(R.id.gamechartbtn)");
        this.chartButton = (AppCompatButton) chartView;
        View buttonsView = inflate.findViewById(com.e.AkMatka.R.id.btnsll);
        Intrinsics.checkNotNullExpressionValue(buttonsView, "viewRoot.findViewById(R.id.btnsll)");
        this.buttonLayout = (LinearLayout) buttonsView;
        View walletView = inflate.findViewById(com.e.AkMatka.R.id.walletbalance);
        Intrinsics.checkNotNullExpressionValue(walletView, "viewRoot.findViewById(R.id.walletbalance)");
        this.walletBalanceLayout = (RelativeLayout) walletView;
        Activity activity = getActivity();
        // getActivity is non-null while the fragment is being created inside its activity; the
        // check throws otherwise.
        Intrinsics.checkNotNull(activity);
        // Mode 0 is Context.MODE_PRIVATE, as the check message records. "MyPrf" is the same file
        // that loadGames writes the chart URL into.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPrf", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity!!.getSharedPref\u2026f\", Context.MODE_PRIVATE)");
        sharedPreferences.getString("user_id", null);
        // String.valueOf turns a missing "rvstatus" entry into the text "null". That is not "0",
        // so a missing entry takes the visible branch.
        this.resultStatus = String.valueOf(sharedPreferences.getString("rvstatus", null));
        Log.e("serverstaus", this.resultStatus);
        FragmentActivity dialogContext = getActivity();
        Intrinsics.checkNotNull(dialogContext);
        Intrinsics.checkNotNullExpressionValue(dialogContext, "activity!!");
        Intrinsics.checkNotNullParameter(dialogContext, "mContext");
        // The dialog is built on the activity so its window opens over that activity.
        ProgressDialog newDialog = new ProgressDialog(dialogContext);
        // Any failure while showing or styling the dialog is swallowed so the screen still builds;
        // the dialog object is kept either way.
        try {
            newDialog.show();
            newDialog.setCancelable(false);
            Window window = newDialog.getWindow();
            Intrinsics.checkNotNull(window);
            // ColorDrawable(0) is fully transparent, so only the layout_progress view shows.
            // setCancelable(false) stops the back key from closing the dialog.
            window.setBackgroundDrawable(new ColorDrawable(0));
            newDialog.setContentView(com.e.AkMatka.R.layout.layout_progress);
        } catch (Exception ignored) {
        }
        this.progressDialog = newDialog;
        // The dialog is closed straight away and kept for later; each request passes it to
        // AppUtils.showProgress.
        newDialog.dismiss();
        // With status "0", the buttons, wallet area and list are all hidden and no request is
        // sent.
        if (Intrinsics.areEqual(this.resultStatus, "0")) {
            LinearLayout linearLayout = this.buttonLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnsll");
                throw null;
            }
            linearLayout.setVisibility(View.GONE);
            RelativeLayout relativeLayout = this.walletBalanceLayout;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("walletbalance");
                throw null;
            }
            relativeLayout.setVisibility(View.GONE);
            RecyclerView list = this.recyclerView;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            list.setVisibility(View.GONE);
        } else {
            // Any other status shows the three areas and starts both requests.
            LinearLayout linearLayout = this.buttonLayout;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnsll");
                throw null;
            }
            linearLayout.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout = this.walletBalanceLayout;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("walletbalance");
                throw null;
            }
            relativeLayout.setVisibility(View.VISIBLE);
            RecyclerView list = this.recyclerView;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            list.setVisibility(View.VISIBLE);
            // The game-rates request is sent only when ApiClient.connectivityUtil reports a
            // network; its reply goes to GameRatesCallback, which is given this fragment.
            ApiClient.NetworkChecker networkChecker = ApiClient.connectivityUtil;
            FragmentActivity networkContext = getActivity();
            Intrinsics.checkNotNull(networkContext);
            Intrinsics.checkNotNullExpressionValue(networkContext, "activity!!");
            if (networkChecker.hasNetwork(networkContext)) {
                ProgressDialog dialog = this.progressDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                    throw null;
                }
                // AppUtils.showProgress takes the dialog and returns the JsonObject used as the
                // request body, and the app key is added to that body.
                JsonObject params = AppUtils.showProgress(dialog);
                params.addProperty("app_key", "YOUR_APP_KEY");
                ApiClient.apiService.starlineGameRates(params).enqueue(new GameRatesCallback(this));
            } else {
                // Without a network the dialog is closed and a short snackbar is shown; -1 is
                // Snackbar.LENGTH_SHORT.
                ProgressDialog dialog = this.progressDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                    throw null;
                }
                dialog.dismiss();
                RelativeLayout relay = this.mainRelay;
                if (relay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                    throw null;
                }
                Snackbar.make(relay, "No Internet Connection", -1).show();
            }
            // loadGames runs in both cases and repeats the network check itself.
            loadGames();
        }
        // Each button gets its own StarlineNavClickListener, and the index picks the screen: 0
        // opens the chart, 1 bid history and 2 win history.
        Button button = this.chartButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chartimg");
            throw null;
        }
        button.setOnClickListener(new StarlineNavClickListener(0, this));
        SwipeRefreshLayout swipeLayout = this.swipeRefreshLayout;
        if (swipeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
            throw null;
        }
        // A pull reruns loadGames and stops the spinner at once, without waiting for the reply.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                StarlineFragment.this.loadGames();
                StarlineFragment.this.games.clear();
                SwipeRefreshLayout layout = StarlineFragment.this.swipeRefreshLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
                    throw null;
                }
                layout.setRefreshing(false);
            }
        });
        Button button2 = this.bidButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bidbutton");
            throw null;
        }
        button2.setOnClickListener(new StarlineNavClickListener(1, this));
        Button button3 = this.winButton;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("winbtn");
            throw null;
        }
        button3.setOnClickListener(new StarlineNavClickListener(2, this));
        RecyclerView decoratedList = this.recyclerView;
        if (decoratedList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        FragmentActivity decorationContext = getActivity();
        Intrinsics.checkNotNull(decorationContext);
        // Orientation 1 is DividerItemDecoration.VERTICAL, so a divider line is drawn between
        // stacked rows.
        decoratedList.addItemDecoration(new DividerItemDecoration(decorationContext, 1));
        RecyclerView managedList = this.recyclerView;
        if (managedList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        Intrinsics.checkNotNull(getActivity());
        // The vertical, non-reversed layout manager is set here, after the request has been
        // enqueued; the adapter is attached only in the reply handler.
        managedList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        return inflate;
    }

    /**
     * Used by the request callbacks to reach the dialog. Throws
     * UninitializedPropertyAccessException if onCreateView has not stored the dialog yet.
     */
    public final ProgressDialog getProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pDialog");
        throw null;
    }

    /**
     * Clears the list before fetching so a reload does not append to old entries; needs the
     * progress dialog set up in onCreateView first.
     */
    public final void loadGames() {
        this.games.clear();
        ApiClient.NetworkChecker networkChecker = ApiClient.connectivityUtil;
        FragmentActivity networkContext = getActivity();
        Intrinsics.checkNotNull(networkContext);
        Intrinsics.checkNotNullExpressionValue(networkContext, "activity!!");
        // With a network the request is enqueued and the method returns; otherwise the dialog is
        // closed and the snackbar is shown. Both paths throw if progressDialog is still null.
        if (networkChecker.hasNetwork(networkContext)) {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                JsonObject params = AppUtils.showProgress(dialog);
                params.addProperty("app_key", "YOUR_APP_KEY");
                // The reply arrives later, on a callback, and may come after the view has been
                // rebuilt or the fragment detached.
                ApiClient.apiService.starlineGame(params).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        // onFailure also does nothing once the fragment has no activity, since the
                        // Toast needs one as its context.
                        if (StarlineFragment.this.getActivity() == null) {
                            return;
                        }
                        // On a transport failure the dialog closes and the throwable's message is
                        // shown; duration 0 is Toast.LENGTH_SHORT.
                        StarlineFragment.this.getProgressDialog().dismiss();
                        FragmentActivity activity = StarlineFragment.this.getActivity();
                        Intrinsics.checkNotNull(activity);
                        Toast.makeText(activity, t.getMessage(), 0).show();
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // a reply that comes after the fragment has left its activity has nowhere to go
                        if (StarlineFragment.this.getActivity() == null) {
                            return;
                        }
                        try {
                            // There are three outcomes: AppUtils.isConnected accepting the call
                            // and response leads to parsing, an HTTP 500 gets its own toast, and
                            // any other reply gets a general toast.
                            if (AppUtils.isConnected(call, "call", response, "response")) {
                                JsonObject body = response.body();
                                Intrinsics.checkNotNull(body);
                                // The Gson body is re-parsed as org.json through its text.
                                // getString and getJSONArray throw JSONException on a missing key,
                                // and getInt also throws on a value it cannot turn into a number.
                                JSONObject json = new JSONObject(body.toString());
                                Log.e("jsobstarline", String.valueOf(json));
                                // The dialog closes before parsing starts, so a malformed reply
                                // still leaves it closed.
                                StarlineFragment.this.getProgressDialog().dismiss();
                                String string = json.getString("web_starline_chart_url");
                                Intrinsics.checkNotNullExpressionValue(string, "jsob.getString(\"web_starline_chart_url\")");
                                StarlineFragment starlineFragment = StarlineFragment.this;
                                Intrinsics.checkNotNullParameter(string, "<set-?>");
                                // The chart URL is kept in the field for the chart button and also
                                // written under "starlinechart" in "MyPrf"; apply updates memory
                                // at once and writes to disk in the background.
                                starlineFragment.chartUrl = string;
                                Activity activity = StarlineFragment.this.getActivity();
                                Intrinsics.checkNotNull(activity);
                                SharedPreferences.Editor edit = activity.getSharedPreferences("MyPrf", 0).edit();
                                Intrinsics.checkNotNullExpressionValue(edit, "activity!!.getSharedPref\u2026text.MODE_PRIVATE).edit()");
                                edit.putString("starlinechart", StarlineFragment.this.chartUrl);
                                edit.apply();
                                JSONArray results = json.getJSONArray("result");
                                Log.e("mainjsonstarline", String.valueOf(results));
                                // The loop adds one row per array element, in array order; for
                                // example, a result array of 3 objects adds 3 rows to games.
                                int length = results.length();
                                // Each game object must carry every key read here; a missing key
                                // ends the parse before the list is shown.
                                for (int index = 0; index < length; index++) {
                                    JSONObject game = results.getJSONObject(index);
                                    Log.e("objetstarline", String.valueOf(game));
                                    ArrayList<ResultStarline> gameList = StarlineFragment.this.games;
                                    String gameId = game.getString("game_id");
                                    // AppUtils.checkAndGetString is given the value just read plus
                                    // the next key, and its return value becomes that next field.
                                    // This pairs the keys game_id/game_name,
                                    // game_name_hindi/open_time, open_time_sort/close_time and
                                    // open_result/close_result.
                                    String gameName = AppUtils.checkAndGetString(gameId, "jobject.getString(\"game_id\")", game,
                                            "game_name", "jobject.getString(\"game_name\")");
                                    String gameNameHindi = game.getString("game_name_hindi");
                                    String openTime = AppUtils.checkAndGetString(gameNameHindi, "jobject.getString(\"game_name_hindi\")", game,
                                            "open_time", "jobject.getString(\"open_time\")");
                                    String openTimeSort = game.getString("open_time_sort");
                                    String closeTime = AppUtils.checkAndGetString(openTimeSort, "jobject.getString(\"open_time_sort\")", game,
                                            "close_time", "jobject.getString(\"close_time\")");
                                    String msg = game.getString("msg");
                                    Intrinsics.checkNotNullExpressionValue(msg, "jobject.getString(\"msg\")");
                                    // msg_status is the only field read as an int; every other
                                    // field is kept as a string.
                                    int msgStatus = game.getInt("msg_status");
                                    String openResult = game.getString("open_result");
                                    String closeResult = AppUtils.checkAndGetString(openResult, "jobject.getString(\"open_result\")", game,
                                            "close_result", "jobject.getString(\"close_result\")");
                                    // Arguments go in this order: id, name, Hindi name, open time,
                                    // open sort key, close time, message, status, open result,
                                    // close result.
                                    gameList.add(new ResultStarline(gameId, gameName, gameNameHindi, openTime, openTimeSort, closeTime, msg, msgStatus, openResult, closeResult));
                                }
                                FragmentActivity adapterContext = StarlineFragment.this.getActivity();
                                Intrinsics.checkNotNull(adapterContext);
                                Intrinsics.checkNotNullExpressionValue(adapterContext, "activity!!");
                                ArrayList<ResultStarline> gameList = StarlineFragment.this.games;
                                // A new adapter is built over the shared games list after each
                                // successful reply and replaces any previous adapter on the list
                                // view.
                                GameResultAdapter gameResultAdapter = new GameResultAdapter(adapterContext, gameList);
                                RecyclerView list = StarlineFragment.this.recyclerView;
                                if (list == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                                list.setAdapter(gameResultAdapter);
                            } else if (response.code() == 500) {
                                StarlineFragment.this.getProgressDialog().dismiss();
                                FragmentActivity activity = StarlineFragment.this.getActivity();
                                Intrinsics.checkNotNull(activity);
                                Toast.makeText(activity, "Internal server error", 0).show();
                            } else {
                                StarlineFragment.this.getProgressDialog().dismiss();
                                FragmentActivity activity = StarlineFragment.this.getActivity();
                                Intrinsics.checkNotNull(activity);
                                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", 0).show();
                            }
                        } catch (JSONException e) {
                            // a reply without one of the keys read above ends only this parse
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
            // Reached only when progressDialog is null, which means loadGames ran before
            // onCreateView stored the dialog.
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            throw null;
        }
        // With no network, the dialog closes and the same short snackbar as in onCreateView
        // appears on mainRelay.
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            RelativeLayout relativeLayout = this.mainRelay;
            if (relativeLayout != null) {
                Snackbar.make(relativeLayout, "No Internet Connection", -1).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            throw null;
        }
    }
}
