/*
 * Builds the list of numbers a starline game type accepts, then collects bid rows of number and
 * points. Each row is checked against the bid limits and the wallet before it joins starlineBids,
 * which BidFormAdapter shows. Until the getData reply sets them, minBidAmount and maxBidAmount are
 * both 0, so only 0 points passes the range check. After every add and removal the shown wallet
 * and totalBit are worked out again from the rows, and the submit bar shows only while rows exist.
 */
package com.e.AkMatka;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import app.adapters.BidFormAdapter;
import app.callbacks.DismissClickListener;
import app.callbacks.GameBidStarlineCallback;
import app.callbacks.SubmitClickListener;
import app.model.StarlineBidModel;
import app.network.api.ApiClient;

/**
 * Starline bid screen, the twin of Game_bid for single digit (type "1"), single, double and triple
 * pana ("3", "4", "5"); every bid is in the Open session. Next adds a row, confirm sends them all.
 */
public final class gamebidstarline extends AppCompatActivity {
    public AutoCompleteTextView auto_complete_text_view;
    public EditText edtcode;
    public TextView tvtite;
    public TextView dateText;
    public TextView walletText;
    public RelativeLayout mainrelay;
    public RelativeLayout rlbtn;
    public RecyclerView rvadd;

    public String userId = "";
    public String gameName = "";
    public String gameId = "";
    public String gameType = "";
    /**
     * Kept as a string and parsed on every wallet check and refresh, so it must hold a plain
     * integer.
     */
    public String walletAmount = "0";
    public int minBidAmount = 0;
    public int maxBidAmount = 0;
    /**
     * The server's "new_date" (GameBidStarlineCallback), sent back as the bids' bid_date.
     */
    public String newDate = "";
    /**
     * Sum of all rows' points as last shown, less any row being removed; see showTotal.
     */
    public String totalBit = "0";
    /**
     * Saved as "tx_id_line" after a successful submit; nothing here assigns it.
     */
    public String txIdLine = "";
    /**
     * Holds at most one row per number, because addBid replaces a row with the same digits instead
     * of adding another.
     */
    public final ArrayList<StarlineBidModel> starlineBids = new ArrayList<>();
    public BidFormAdapter starlinebidadapter;
    /**
     * The numbers the game type accepts.
     */
    public final ArrayList<String> digitList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamebidstarline);
        auto_complete_text_view = findViewById(R.id.auto_complete_text_view);
        edtcode = findViewById(R.id.edtcode);
        tvtite = findViewById(R.id.tvtite);
        dateText = findViewById(R.id.edtdate);
        walletText = findViewById(R.id.tvwallet);
        mainrelay = findViewById(R.id.mainrelaygamesbid);
        rlbtn = findViewById(R.id.rlbtn);
        rvadd = findViewById(R.id.rvadd);
        rvadd.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        // Null when no user id was saved; Gson then sends it as a JSON null.
        userId = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("user_id", null);
        // String.valueOf turns a missing extra into "null", which is neither "3" nor "4", so the
        // screen then builds the Triple Pana list.
        gameType = String.valueOf(getIntent().getStringExtra("id"));
        gameName = getIntent().getStringExtra("title");
        gameId = getIntent().getStringExtra("gameid");

        if (gameType.equals("1")) {
            tvtite.setText("Single Digit");
            for (int digit = 0; digit <= 9; digit++) {
                digitList.add(String.valueOf(digit));
            }
        } else {
            // Panas are three digits in ascending order with 0 taken as the highest (120, 550,
            // 000): types 3, 4, 5 take those with three, two and one distinct digits.
            int distinct = gameType.equals("3") ? 3 : gameType.equals("4") ? 2 : 1;
            tvtite.setText(distinct == 3 ? "Single Pana" : distinct == 2 ? "Double Pana" : "Triple Pana");
            auto_complete_text_view.setHint("Enter Paana");
            // Since a ≤ b ≤ c, kinds is the number of distinct values: a=3, b=4, c=7 gives 3 and
            // "347"; a=2, b=9, c=9 gives 2 and "299"; a=b=c=4 gives 1 and "444". Ten values give
            // 120 single, 90 double and 10 triple panas.
            for (int a = 1; a <= 10; a++) {
                for (int b = a; b <= 10; b++) {
                    for (int c = b; c <= 10; c++) {
                        int kinds = 1 + (a != b ? 1 : 0) + (b != c ? 1 : 0);
                        if (kinds == distinct) {
                            digitList.add("" + a % 10 + b % 10 + c % 10);
                        }
                    }
                }
            }
            // Sorted as text, so for example "120" lists before "123".
            Collections.sort(digitList);
        }
        auto_complete_text_view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, digitList));
        // Suggestions start after the first typed character, but addBid still accepts only an
        // exact entry of digitList.
        auto_complete_text_view.setThreshold(1);

        Button btnnext = findViewById(R.id.btnnext);
        btnnext.setOnClickListener(v -> addBid());
        Button btnsubmit = findViewById(R.id.text3);
        btnsubmit.setOnClickListener(v -> {
            if (!starlineBids.isEmpty()) {
                openDialog();
            }
        });
        // The submit bar starts hidden, and addBid shows it once a row exists.
        rlbtn.setVisibility(View.GONE);
        getData();
    }

    /**
     * Loads the wallet, the bid limits and the date (GameBidStarlineCallback).
     */
    public final void getData() {
        if (ApiClient.isConnected(this)) {
            JsonObject params = new JsonObject();
            params.addProperty("app_key", "YOUR_APP_KEY");
            params.addProperty("user_id", userId);
            params.addProperty("game_id", gameId);
            ApiClient.apiService.getCurrentDate(params).enqueue(new GameBidStarlineCallback(this));
        } else {
            Snackbar.make(mainrelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the entry and adds it as a row (or replaces the row of the same number); the shown
     * wallet drops by the points of all rows.
     */
    public final void addBid() {
        // Checks run in order: digits, points, membership in digitList, the bid range, then the
        // wallet. The first one that fails shows its message and nothing is added. A points value
        // that is not a plain int makes Integer.parseInt throw.
        String digits = auto_complete_text_view.getText().toString().trim();
        String points = edtcode.getText().toString().trim();
        if (digits.isEmpty()) {
            Snackbar.make(mainrelay, "Enter digits", Snackbar.LENGTH_SHORT).show();
        } else if (points.isEmpty()) {
            Snackbar.make(mainrelay, "Enter points", Snackbar.LENGTH_SHORT).show();
        } else if (!digitList.contains(digits)) {
            Snackbar.make(mainrelay, "Please enter valid digits", Snackbar.LENGTH_SHORT).show();
        } else if (Integer.parseInt(points) < minBidAmount || Integer.parseInt(points) > maxBidAmount) {
            Snackbar.make(mainrelay, "Minimum bid points " + minBidAmount + " and Maximum bid points " + maxBidAmount, Snackbar.LENGTH_SHORT).show();
        } else if (Integer.parseInt(points) > Integer.parseInt(walletAmount) - rowsTotal()) {
            Snackbar.make(mainrelay, "Wallet points doesn't has sufficient points.", Snackbar.LENGTH_SHORT).show();
        } else {
            StarlineBidModel row = new StarlineBidModel("1", dateText.getText().toString().trim(), "Open", digits, "", points);
            int found = -1;
            for (int i = 0; i < starlineBids.size(); i++) {
                if (starlineBids.get(i).digits.equals(digits)) {
                    found = i;
                }
            }
            if (found >= 0) {
                starlineBids.set(found, row);
            } else {
                starlineBids.add(row);
            }
            edtcode.getText().clear();
            auto_complete_text_view.getText().clear();
            // Passes 0 because the new row is already in the list: rows of 20 and 30 give a
            // totalBit of 50 and a shown wallet of walletAmount minus 50.
            showTotal(0);
            rlbtn.setVisibility(View.VISIBLE);
            // Every add builds a new adapter and listener, which replace the previous ones on the
            // RecyclerView.
            starlinebidadapter = new BidFormAdapter(this, starlineBids, "1");
            // A removed row gives its points back; the listener runs before the row leaves the list.
            starlinebidadapter.listener = (view, value) -> {
                // For example, with rows of 20 and 30 and the 30 row being removed, the total
                // shown is 50 − 30 = 20.
                showTotal(Integer.parseInt(value));
                // A size of 1 means the row being removed is the last one, so the submit bar
                // hides.
                if (starlineBids.size() <= 1) {
                    rlbtn.setVisibility(View.GONE);
                }
            };
            rvadd.setAdapter(starlinebidadapter);
        }
    }

    /**
     * Adds up every row's points from scratch and gives 0 when there are no rows.
     */
    private int rowsTotal() {
        int total = 0;
        for (StarlineBidModel bid : starlineBids) {
            total += Integer.parseInt(bid.points);
        }
        return total;
    }

    /**
     * Subtracts the points of a row about to be removed, since that row is still counted;
     * walletAmount itself is never changed here.
     */
    private void showTotal(int removed) {
        totalBit = String.valueOf(rowsTotal() - removed);
        walletText.setText(String.valueOf(Integer.parseInt(walletAmount) - Integer.parseInt(totalBit)));
    }

    /**
     * The confirm dialog: cancel closes it, confirm sends the rows (SubmitClickListener).
     */
    public final void openDialog() {
        Dialog alertDialog = new Dialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialogbidsubmit, null, false);
        alertDialog.setContentView(dialogView);
        dialogView.findViewById(R.id.btncancel).setOnClickListener(new DismissClickListener(alertDialog));
        dialogView.findViewById(R.id.btnconfirm).setOnClickListener(new SubmitClickListener(this, alertDialog));
        alertDialog.show();
    }

    /**
     * These three accessors give the wallet text, the snackbar root and the submit bar to code
     * that holds the activity.
     */
    public final TextView getWalletText() {
        return walletText;
    }

    public final View rootLayout() {
        return mainrelay;
    }

    public final View bidLayout() {
        return rlbtn;
    }
}
