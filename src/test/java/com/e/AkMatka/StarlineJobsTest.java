/*
 * Exercises the starline parts of the app against the server's seeded games: the tab in the main
 * screen, the standalone starline screen, the game-type chooser, the bid screen with its local bid
 * list and submit, the bid and win histories, and the chart page. Each test signs in a fresh user
 * and credits points when a bid needs them. Helpers lay lists out so their rows bind, and take
 * started intents from the application shadow. A bid request can also be built by hand, so
 * histories can be checked without going through the bid screen.
 */
package com.e.AkMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

import app.home.StarlineFragment;
import app.network.api.ApiClient;

/**
 * Issue 8: the starline tab and screen, the game types, the starline bid, its histories and the
 * chart page. Seed: game 101 closed (result 236), 102 open (result 480), 103, 104 open.
 */
public class StarlineJobsTest extends JobTestBase {

    private String userId;

    @Before
    public void user() {
        userId = signIn("Ravi Kumar", newMobile(), "pass123", "1234");
    }

    /** Lays the view out at 1080 x 1920 (after what is posted has run), so a list binds its rows. */
    private static void layout(View v) {
        // Idling comes before measuring here, so adapter changes posted by a reply are applied
        // before the rows are bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private View row(RecyclerView rv, int position) {
        layout(rv);
        // Null if that row is not bound after the layout.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView rv) {
        // Returns -1 while no adapter is set, so a wait for a count, including 0, cannot pass
        // before the reply has set the adapter.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private Intent started() {
        // The array holds the result because a lambda can only capture effectively final locals;
        // each poll removes the intent it returns.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private gamebidstarline startBid(String type, String gameId) {
        // The extras match what the game chooser sends (checked in
        // eachGameTypeOpensTheStarlineBidScreen): the type id, the title, the game id and status
        // 1.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), gamebidstarline.class)
                .putExtra("id", type).putExtra("title", "12:00 PM").putExtra("gameid", gameId).putExtra("game_status", "1");
        gamebidstarline b = Robolectric.buildActivity(gamebidstarline.class, in).setup().get();
        // maxBidAmount becomes positive once the limits reply is in, so the bid checks below run
        // against the loaded limits.
        waitUntil(() -> b.maxBidAmount > 0);
        return b;
    }

    private static void bid(gamebidstarline b, String digits, String points) {
        // Passing false to AutoCompleteTextView.setText sets the text without filtering, so no
        // dropdown opens.
        b.auto_complete_text_view.setText(digits, false);
        b.edtcode.setText(points);
        b.findViewById(R.id.btnnext).performClick();
    }

    /** A starline bid sent through the app's client as SubmitClickListener sends it. */
    private void placeBid(String gameId, String pana, String digits, int points) throws IOException {
        // A single Open-session row; totalbit equals that row's points.
        JsonObject row = new JsonObject();
        row.addProperty("session", "Open");
        row.addProperty("digits", digits);
        row.addProperty("closedigits", "");
        row.addProperty("points", String.valueOf(points));
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject nr = new JsonObject();
        nr.addProperty("user_id", userId);
        nr.addProperty("Gamename", "12:00 PM");
        nr.addProperty("totalbit", String.valueOf(points));
        nr.addProperty("gameid", gameId);
        nr.addProperty("pana", pana);
        // The bid date is today, the day the bid history shows when it opens.
        nr.addProperty("bid_date", LocalDate.now().toString());
        nr.addProperty("session", "Open");
        nr.add("result", rows);
        JsonObject body = new JsonObject();
        body.addProperty("app_key", "YOUR_APP_KEY");
        body.add("new_result", nr);
        // Asserts status "true" here, so a refused bid fails at this point and not later on a
        // missing history row.
        assertEquals("true", ApiClient.apiService.starlineSubmitBid(body).execute().body().get("status").getAsString());
    }

    @Test
    public void starlineTabShowsRatesGamesAndItsButtons() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 of the pager holds the starline tab, and laying out the whole window creates it.
        a.viewPager.setCurrentItem(1);
        layout(a.getWindow().getDecorView());
        StarlineFragment tab = null;
        // Looks the tab up among the attached fragments; if several matched, the last would be
        // used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof StarlineFragment) {
                tab = (StarlineFragment) f;
            }
        }
        assertNotNull(tab);
        StarlineFragment t = tab;
        // Four rows match the four seeded games, and the triple-pana text being set shows that the
        // rates reply has arrived too.
        waitUntil(() -> count(t.recyclerView) == 4 && t.triplePanaText.getText().length() > 0);
        assertEquals("10 - 90", t.singleValueText.getText().toString());
        assertEquals("10 - 1400", t.singlePanaText.getText().toString());
        assertEquals("10 - 2800", t.doublePanaText.getText().toString());
        assertEquals("10 - 6000", t.triplePanaText.getText().toString());

        View closed = row(t.recyclerView, 0);
        assertEquals("10:00 AM", text(closed, R.id.tvtitle));
        // The closed game shows its result 236 followed by "-1"; the open game shows a masked
        // result.
        assertEquals("236-1", text(closed, R.id.tvresult));
        assertEquals("Betting is Closed for Today", text(closed, R.id.tvstatus));
        View open = row(t.recyclerView, 1);
        assertEquals("***-*", text(open, R.id.tvresult));
        assertEquals("Betting is Running Now", text(open, R.id.tvstatus));

        // Drains the intents started so far, so started() below returns only what the following
        // clicks start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the main screen started before
        }
        open.performClick();
        Intent games = started();
        assertEquals(starlinegames.class.getName(), games.getComponent().getClassName());
        assertEquals("12:00 PM", games.getStringExtra("title"));
        // Row 1 is game 102, and its click passes that id and its title to the chooser.
        assertEquals("102", games.getStringExtra("id"));

        t.chartButton.performClick();
        Intent chart = started();
        assertEquals(webviewstarline.class.getName(), chart.getComponent().getClassName());
        // The chart URL is the server's base URL plus charts/starline.
        assertEquals(server.baseUrl() + "charts/starline", chart.getStringExtra("starlinechart"));
        t.bidButton.performClick();
        assertEquals(starlinebidhistory.class.getName(), started().getComponent().getClassName());
        t.winButton.performClick();
        assertEquals(starlinewinhistory.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void starlineTabHidesItsListWhileBettingIsOff() {
        // Setting rvstatus to "0" in the same preferences file the sign-in writes turns the tab's
        // list and buttons off.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0).edit().putString("rvstatus", "0").commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StarlineFragment tab = new StarlineFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the assertions
        // without idling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertEquals(View.GONE, tab.buttonLayout.getVisibility());
        assertEquals(View.GONE, tab.recyclerView.getVisibility());
        assertEquals(View.GONE, tab.walletBalanceLayout.getVisibility());
    }

    @Test
    public void starlineScreenShowsTheSameRatesAndList() {
        starline s = Robolectric.buildActivity(starline.class).setup().get();
        waitUntil(() -> count(s.recyclerView) == 4 && s.tvtriplepana.getText().length() > 0);
        assertEquals("10 - 90", s.tvsinglevalue.getText().toString());
        assertEquals("10 - 6000", s.tvtriplepana.getText().toString());
        assertEquals("12:00 PM", text(row(s.recyclerView, 1), R.id.tvtitle));

        s.chartimgwhite.performClick();
        assertEquals(server.baseUrl() + "charts/starline", started().getStringExtra("starlinechart"));
        s.bidbutton.performClick();
        assertEquals(starlinebidhistory.class.getName(), started().getComponent().getClassName());
        s.winbtn.performClick();
        assertEquals(starlinewinhistory.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void eachGameTypeOpensTheStarlineBidScreen() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), starlinegames.class)
                .putExtra("title", "12:00 PM").putExtra("id", "102");
        starlinegames g = Robolectric.buildActivity(starlinegames.class, in).setup().get();
        // These four arrays are matched by index: the clicked view, the type id it passes, the bid
        // screen's title and the size of its digit list.
        int[] views = {R.id.tvsingle, R.id.tvjodidigit, R.id.tvsinglepana, R.id.tvdoublepana};
        String[] types = {"1", "3", "4", "5"};
        String[] titles = {"Single Digit", "Single Pana", "Double Pana", "Triple Pana"};
        // Each type has its own list size: 10 for single digit, 120 for single pana, 90 for double
        // pana and 10 for triple pana.
        int[] numbers = {10, 120, 90, 10};
        for (int i = 0; i < 4; i++) {
            g.findViewById(views[i]).performClick();
            Intent next = started();
            assertEquals(gamebidstarline.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("id"));
            assertEquals("102", next.getStringExtra("gameid"));
            assertEquals("12:00 PM", next.getStringExtra("title"));
            assertEquals("1", next.getStringExtra("game_status"));

            gamebidstarline b = Robolectric.buildActivity(gamebidstarline.class, next).setup().get();
            assertEquals(titles[i], b.tvtite.getText().toString());
            assertEquals(numbers[i], b.digitList.size());
        }
    }

    @Test
    public void starlineBidAddsAndRemovesRowsAndSubmitLowersTheWallet() {
        // 1000 points are credited so that both bids fit.
        server.credit(userId, 1000);
        gamebidstarline b = startBid("1", "102");
        assertEquals("1000", b.getWalletText().getText().toString());
        assertTrue(b.dateText.getText().length() > 0);

        bid(b, "5", "100");
        bid(b, "7", "50");
        assertEquals(2, b.starlineBids.size());
        // The wallet text goes down locally as rows are added, 1000 - 100 - 50 = 850, while the
        // server balance is unchanged until submit.
        assertEquals("850", b.getWalletText().getText().toString());
        assertEquals(View.VISIBLE, b.rlbtn.getVisibility());
        assertEquals("7", text(row(b.rvadd, 1), R.id.tvdigits));

        // Removing the 50-point row gives its points back: 850 + 50 = 900.
        row(b.rvadd, 1).findViewById(R.id.closebid).performClick();
        assertEquals(1, b.starlineBids.size());
        assertEquals("900", b.getWalletText().getText().toString());

        // text3 opens the confirm dialog, and btnconfirm sends the remaining bids.
        b.findViewById(R.id.text3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        waitUntil(() -> b.starlineBids.isEmpty());
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertNotNull(success.findViewById(R.id.playagainbtn));
        assertEquals(View.GONE, b.rlbtn.getVisibility());
        // The server deducted only the submitted bid: 1000 - 100 = 900.
        assertEquals(900, server.balance(userId));
        waitUntil(() -> "900".equals(b.getWalletText().getText().toString()));
    }

    @Test
    public void bidRowsFollowTheTypeTheLimitsAndTheWallet() {
        // With 100 points, a bid of 200 is still within the 10..10000 limits but over the wallet.
        server.credit(userId, 100);
        gamebidstarline b = startBid("3", "102");
        bid(b, "", "10");
        snackbar(b, "Enter digits");
        bid(b, "480", "");
        snackbar(b, "Enter points");
        // For type 3, "122" is refused as invalid digits, while "480" passes.
        bid(b, "122", "10");
        snackbar(b, "Please enter valid digits");
        // 5 points is below the minimum of 10.
        bid(b, "480", "5");
        snackbar(b, "Minimum bid points 10 and Maximum bid points 10000");
        bid(b, "480", "200");
        snackbar(b, "Wallet points doesn't has sufficient points.");
        // None of the five refusals added a row, and the wallet text is unchanged.
        assertTrue(b.starlineBids.isEmpty());
        assertEquals("100", b.getWalletText().getText().toString());
    }

    @Test
    public void aClosedGameRefusesTheBidAndKeepsTheRows() {
        server.credit(userId, 100);
        // 101 is the seeded closed game.
        gamebidstarline b = startBid("1", "101");
        bid(b, "5", "10");
        b.findViewById(R.id.text3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnconfirm).performClick();
        snackbar(b, "Betting is closed for today");
        // The row is kept so the user can change it, and the balance stays at 100 because the
        // server refused the bid.
        assertEquals(1, b.starlineBids.size());
        assertEquals(100, server.balance(userId));
    }

    @Test
    public void bidHistoryListsTheBidsOfThePickedDay() throws IOException {
        server.credit(userId, 100);
        // A 20-point bid on game 103 with the pana 128.
        placeBid("103", "Single Pana", "128", 20);
        starlinebidhistory h = Robolectric.buildActivity(starlinebidhistory.class).setup().get();
        waitUntil(() -> count(h.recyclerView) == 1);
        View r = row(h.recyclerView, 0);
        // Game 103's row shows the title 02:00 PM and the bid type in brackets.
        assertEquals("02:00 PM (Single Pana)", text(r, R.id.tvnumber));
        assertEquals("Paana: 128", text(r, R.id.tvdigit));

        LocalDate day = LocalDate.now().minusDays(1);
        h.edtdob.performClick();
        assertTrue(h.listDialog.isShowing());
        // DatePicker months are zero-based, hence the minus one.
        h.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        h.listDialog.findViewById(R.id.btnok).performClick();
        // The date text has no zero padding on the month and day, unlike LocalDate.toString.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), h.edtdob.getText().toString());
        // The user has no bids on the day before, so the list empties.
        waitUntil(() -> count(h.recyclerView) == 0);
    }

    @Test
    public void winHistoryListsAWinningBid() throws IOException {
        server.credit(userId, 100);
        // 480 is game 102's seeded result, so this bid wins.
        placeBid("102", "Single Pana", "480", 10);
        starlinewinhistory w = Robolectric.buildActivity(starlinewinhistory.class).setup().get();
        waitUntil(() -> count(w.recyclerView) == 1);
        View r = row(w.recyclerView, 0);
        assertEquals("12:00 PM (Single Pana)", text(r, R.id.tvtitle));
        // 10 points on a single pana pay 1400, the same as the "10 - 1400" rate shown on the tab.
        assertEquals("1400 Points", text(r, R.id.tvamount));
        assertEquals("Digit: 480 -", text(r, R.id.tvdigit));
    }

    @Test
    public void chartPageLoadsTheStarlineChart() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), webviewstarline.class)
                .putExtra("starlinechart", server.baseUrl() + "charts/starline");
        webviewstarline c = Robolectric.buildActivity(webviewstarline.class, in).setup().get();
        // The WebView shadow records the last URL that was loaded.
        assertEquals(server.baseUrl() + "charts/starline", shadowOf(c.webView).getLastLoadedUrl());
    }
}
