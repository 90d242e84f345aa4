/*
 * Drives the bid screens under Robolectric against the server field inherited from JobTestBase.
 * Each case signs a fresh user in, credits points, and builds a Games or Game_bid activity with
 * the extras a game tile sends. It then types numbers and points, presses Next and Submit, and
 * checks the rows, the shown wallet, the snackbars and the server's balance and history. open
 * stores the signed-in user in userId and bidHistory reads it back, so bidHistory only asks about
 * the user of the last open call. Replies arrive asynchronously, so the tests wait for them with
 * waitUntil instead of reading results at once.
 */
package com.e.AkMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.model.Bitform2Model;
import app.model.BitformModel;
import app.network.api.ApiClient;

/** Issue 7: game types, bids of every type, submit. Market 1 of the seed runs its open session, market 2 its close session. */
public class GameBidJobsTest extends JobTestBase {

    /**
     * Overwritten by every open call; the balance checks and bidHistory read it, so a test that
     * opens several screens only queries the last one's user.
     */
    private String userId;

    /** Signs a new user in with the given points and opens the bid screen as GamesCallback does. */
    private Game_bid open(String type, String gameId, String status, long points) {
        userId = signIn("Bid Player", newMobile(), "pass123", "1234");
        // Credited before the activity is built, so the wallet the screen loads on start already
        // holds these points, as the "1000" check in the digit test shows.
        server.credit(userId, points);
        // The same extra keys Games sends, as the tile test checks: id is the game type (1 Single
        // Digit, 3 Single Pana, 6 Half Sangam, 7 Full Sangam, 8 SP Motors, 9 DP Motors, 10 Sp, Dp,
        // Tp Motors), gameid the market, game_status the session state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game_bid.class)
                .putExtra("id", type).putExtra("title", "MORNING STAR").putExtra("gameid", gameId).putExtra("game_status", status);
        Game_bid a = Robolectric.buildActivity(Game_bid.class, intent).setup().get();
        // setup() returns before the screen's replies arrive; waiting for a positive max limit
        // means the min/max check that Next applies has its limits before any bid is typed.
        waitUntil(() -> a.getMaxLimit() > 0);
        return a;
    }

    /** Types the number and the points and presses Next. */
    private static void next(Game_bid a, String number, String points) {
        a.auto_complete_text_view.setText(number);
        a.edtcode.setText(points);
        // Next reads both fields on click, so passing an empty string reaches the "Enter digits"
        // or "Enter points" refusal.
        a.btnnext.performClick();
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static List<String> numbers(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object r : rows) {
            // Ordinary bids are BitformModel rows and the Sp, Dp, Tp motor list holds
            // Bitform2Model rows; any other type would throw ClassCastException here.
            out.add(r instanceof BitformModel ? ((BitformModel) r).number : ((Bitform2Model) r).number);
        }
        return out;
    }

    /** Presses Submit and confirms; waits for the success dialog. */
    private void submit(Game_bid a) {
        a.btnsubmit.performClick();
        // The confirmation must be the latest dialog right after Submit; it is kept so the wait
        // below can tell the success dialog, found by its play-again button, apart from it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnconfirm).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.playagainbtn) != null);
    }

    private JsonArray bidHistory() throws IOException {
        // Month and day are joined without zero padding, so a single-digit month or day gives one
        // character.
        String today = LocalDate.now().getYear() + "-" + LocalDate.now().getMonthValue() + "-" + LocalDate.now().getDayOfMonth();
        JsonObject params = new JsonObject();
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("user_id", userId);
        params.addProperty("from_date", today);
        params.addProperty("to_date", today);
        // Both bounds are today, so a fresh user's history holds exactly the bids submitted in
        // this test.
        return ApiClient.apiService.bidHistoryData(params).execute().body().getAsJsonArray("bid_data");
    }

    @Test
    public void aGameTypeChecksTheStatusAndOpensTheBidScreen() {
        signIn("Bid Player", newMobile(), "pass123", "1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Games.class).putExtra("title", "CITY DAY").putExtra("id", "2");
        Games g = Robolectric.buildActivity(Games.class, intent).setup().get();

        // the open session of market 2 is over: no Jodi, Half or Full Sangam
        g.findViewById(R.id.jodidigit).performClick();
        // The refusal shows as a snackbar, and the next line checks that no activity was started.
        waitUntil(() -> snackbarShows(g.getWindow().getDecorView(), "Open session is completed. You can't place bid on Jodi Digit"));
        assertNull(shadowOf(g).getNextStartedActivity());

        g.findViewById(R.id.singlepana).performClick();
        // The tile asks the server about the game before starting anything, so the start is
        // awaited; peek leaves the intent for the read that follows.
        waitUntil(() -> shadowOf(g).peekNextStartedActivity() != null);
        Intent started = shadowOf(g).getNextStartedActivity();
        assertEquals(Game_bid.class.getName(), started.getComponent().getClassName());
        // The Single Pana tile sends type 3, and gameid is the id extra Games received.
        assertEquals("3", started.getStringExtra("id"));
        assertEquals("2", started.getStringExtra("gameid"));

        // the bid screen then offers the close session only
        Game_bid a = Robolectric.buildActivity(Game_bid.class, started).setup().get();
        assertEquals("Single Pana", text(a.tvtite));
        assertFalse(a.radiomale.isEnabled());
        assertTrue(a.radiofemale.isChecked());
    }

    @Test
    public void digitBidsAddRowsLowerTheWalletAndARemovedRowGivesItsPointsBack() {
        // Market 1 with status 1, where the open session is running, so new rows take the Open
        // session.
        Game_bid a = open("1", "1", "1", 1000);
        assertEquals("Single Digit", text(a.tvtite));
        assertEquals("1000", text(a.tvwallet));

        next(a, "5", "100");
        next(a, "7", "50");
        next(a, "5", "200");  // the same digit again replaces its row
        assertEquals(List.of("5", "7"), numbers(a.getBitformList()));
        assertEquals("200", a.getBitformList().get(0).getPoints());
        assertEquals("Open", a.getBitformList().get(0).session);
        // Worked: 1000 − 200 − 50 = 750; the first 100 on digit 5 stops counting once its row is
        // replaced.
        assertEquals("750", text(a.tvwallet));
        assertEquals(View.VISIBLE, a.btnsubmit.getVisibility());

        // The list gets no layout pass on its own; measuring and laying it out creates the view
        // holders, so row 0's close button exists to be clicked.
        a.rvadd.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        a.rvadd.layout(0, 0, 1080, 1200);
        View row = a.rvadd.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5", text(row.findViewById(R.id.tvdigits)));
        row.findViewById(R.id.closebid).performClick();

        assertEquals(List.of("7"), numbers(a.getBitformList()));
        // 750 + 200 = 950: removing the row for digit 5 gives back its 200 points.
        assertEquals("950", text(a.tvwallet));
    }

    @Test
    public void sangamBidsSwapDigitAndPanaWithTheSession() {
        Game_bid a = open("6", "1", "1", 1000);
        assertEquals("Half Sangam", text(a.tvtite));
        assertEquals("Open Digits", text(a.tvopen));
        assertEquals(View.VISIBLE, a.rlclose.getVisibility());

        // Choosing the close session swaps the two fields: the main one takes an open pana and the
        // close one a digit, and the suggestion list changes from digits to panas.
        a.radiofemale.performClick();
        assertEquals("Open Paana", text(a.tvopen));
        assertEquals("Close Digit", text(a.tvclose));
        assertTrue(a.getDigitList().contains("140"));
        assertFalse(a.getDigitList().contains("5"));

        a.autocompleteclose.setText("5");
        next(a, "140", "20");
        BitformModel bid = a.getBitformList().get(0);
        assertEquals("140", bid.number);
        assertEquals("5", bid.closeNumber);
        assertEquals("Close", bid.session);
        // Only the one 20-point bid is taken: 1000 − 20 = 980.
        assertEquals("980", text(a.tvwallet));

        // Full Sangam takes a pana on both sides
        Game_bid full = open("7", "1", "1", 1000);
        assertEquals("Full Sangam", text(full.tvtite));
        full.autocompleteclose.setText("5");
        next(full, "140", "20");
        // A single digit on the close side of Full Sangam is refused and adds no row, so the 457
        // bid below is row 0.
        snackbar(full, "Please enter valid close digits");
        full.autocompleteclose.setText("457");
        next(full, "140", "20");
        assertEquals("457", full.getBitformList().get(0).closeNumber);
        // the same open pana with another close pana is another bid
        full.autocompleteclose.setText("468");
        next(full, "140", "30");
        assertEquals(2, full.getBitformList().size());
        assertEquals("457", full.getBitformList().get(0).closeNumber);
        assertEquals("468", full.getBitformList().get(1).closeNumber);

        // with the open session over, Half Sangam opens in the paana-first layout
        Game_bid over = open("6", "2", "2", 1000);
        assertEquals("Open Paana", text(over.tvopen));
        assertTrue(over.getDigitList().contains("140"));
        assertFalse(over.getDigitList().contains("5"));
    }

    @Test
    public void motorBidsListEveryPanaMadeOfTheDigits() {
        Game_bid sp = open("8", "1", "1", 1000);
        assertEquals("SP Motors", text(sp.tvtite));
        // Digits 1234 yield every three-digit combination in ascending order, C(4,3) = 4 rows of
        // 10 points each.
        next(sp, "1234", "10");
        waitUntil(() -> sp.getBitformList().size() == 4);
        assertEquals(List.of("123", "124", "134", "234"), numbers(sp.getBitformList()));
        // getTotalBid sums the rows, 4 × 10 = 40, while getWalletAmount keeps the loaded 1000 and
        // tvwallet shows 1000 − 40 = 960.
        assertEquals("40", sp.getTotalBid());
        assertEquals("1000", sp.getWalletAmount());
        assertEquals("960", text(sp.tvwallet));

        Game_bid dp = open("9", "1", "1", 1000);
        assertEquals("DP Motors", text(dp.tvtite));
        // DP Motors pairs each digit with the other doubled: 1 doubled gives 112 and 2 doubled
        // gives 122.
        next(dp, "12", "10");
        waitUntil(() -> dp.getBitformList().size() == 2);
        assertEquals(List.of("112", "122"), numbers(dp.getBitformList()));
    }

    @Test
    public void spDpTpMotorsListThePanasOfTheChosenKindsAndSubmitThemOnce() throws IOException {
        Game_bid a = open("10", "1", "1", 1000);
        assertEquals("Sp, Dp, Tp Motors", text(a.tvtite));
        assertEquals(View.VISIBLE, a.rgmotors.getVisibility());

        // Two kinds are chosen before Next; these rows fill the possible list, not the bit form
        // list.
        a.singleRadio.performClick();
        a.tripleRadio.performClick();
        next(a, "5", "10");
        waitUntil(() -> !a.getPossibleArrayList().isEmpty());
        // 12 single panas and one triple pana (555) have a digit sum ending in 5
        assertEquals(13, a.getPossibleArrayList().size());
        assertTrue(numbers(a.getPossibleArrayList()).containsAll(List.of("159", "555")));
        assertEquals("Triple Pana", a.getPossibleArrayList().get(12).pana);
        // 13 rows × 10 points = 130, and 1000 − 130 = 870.
        assertEquals("870", text(a.tvwallet));

        submit(a);
        // The server's balance matches the shown wallet, and the submitted rows are cleared from
        // the screen.
        assertEquals(870, server.balance(userId));
        assertTrue(a.getPossibleArrayList().isEmpty());
        // Each pana is stored as its own bid, so 13 rows give 13 history entries.
        assertEquals(13, bidHistory().size());
    }

    @Test
    public void submitTakesThePointsAndTheBidsShowInTheBidHistory() throws IOException {
        Game_bid a = open("1", "1", "1", 1000);
        next(a, "5", "100");
        next(a, "7", "50");
        submit(a);

        // Worked: 1000 − 100 − 50 = 850.
        assertEquals(850, server.balance(userId));
        assertTrue(a.getBitformList().isEmpty());
        assertEquals(View.GONE, a.btnsubmit.getVisibility());
        JsonArray history = bidHistory();
        assertEquals(2, history.size());
        // Index 0 is the 7 bid entered last and index 1 is the 100-point bid on 5, so the history
        // comes back in reverse of entry order.
        assertEquals("7", history.get(0).getAsJsonObject().get("digits").getAsString());
        assertEquals("Single Digit", history.get(1).getAsJsonObject().get("pana").getAsString());
        assertEquals("100", history.get(1).getAsJsonObject().get("points").getAsString());
    }

    @Test
    public void bidsBreakingTheRulesAreRefused() {
        // Single Pana with only 100 points, so 5 fails the range check and 200 fails the wallet
        // check.
        Game_bid a = open("3", "1", "1", 100);
        next(a, "", "10");
        snackbar(a, "Enter digits");
        next(a, "123", "");
        snackbar(a, "Enter points");
        // 112 is one of the double panas from the DP motor test, so the single pana screen refuses
        // it.
        next(a, "112", "10");
        snackbar(a, "Please enter valid digits");
        next(a, "123", "5");
        snackbar(a, "Minimum bid points 10 and Maximum bid points 10000");
        next(a, "123", "200");
        snackbar(a, "Wallet points doesn't has sufficient points.");
        // None of the five refusals adds a row or changes the shown wallet.
        assertTrue(a.getBitformList().isEmpty());
        assertEquals("100", text(a.tvwallet));

        // a motor look-up whose total passes the wallet is refused by the server, and the list
        // shown is told that the rows of the look-up before are gone
        Game_bid sp = open("8", "1", "1", 40);
        next(sp, "1234", "10");
        waitUntil(() -> sp.getBitformList().size() == 4);
        boolean[] told = {false};
        sp.rvadd.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // 12345 gives C(5,3) = 10 panas of 10 points, 100 in all, which is more than the 40 held.
        next(sp, "12345", "10");
        snackbar(sp, "You don't have enough points in your wallet");
        assertTrue(sp.getBitformList().isEmpty());
        // onChanged proves the adapter was told its rows changed after the list was cleared;
        // without that it could keep showing the four old rows.
        assertTrue(told[0]);
    }
}
