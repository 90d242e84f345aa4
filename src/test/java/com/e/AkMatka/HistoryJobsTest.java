package com.e.AkMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adapters.BidHistoryAdapter;
import app.adapters.WalletHistoryAdapter;
import app.adapters.WithdrawAdapter;
import app.model.StarlineBidHistoryModel;
import app.model.WalletModel;
import app.model.WithdrawTransactionModel;
import app.network.api.ApiClient;

/**
 * Issue 9: bid history and winning history between two picked dates. Seed: market 1 MORNING STAR
 * is open, its open pana 128 (digit 1) and close pana 457 (digit 6); single digit pays 95 per 10.
 */
public class HistoryJobsTest extends JobTestBase {

    private String userId;

    @Before
    public void bids() throws IOException {
        userId = signIn("Mira Shah", newMobile(), "pass123", "1234");
        server.credit(userId, 1000);
        // The digit 1 matches the seed's open digit: 20 points at 95 per 10 pays 190.
        bid("2026-1-5", "Single Digit", "Open", "1", 20);   // wins 190
        bid("2026-1-6", "Jodi Digit", "", "42", 30);
        bid("2026-1-20", "Single Digit", "Open", "3", 40);   // outside the picked range
    }

    /** A market bid sent through the app's client as SubmitBidClickListener sends it. */
    private void bid(String date, String pana, String session, String digits, int points) throws IOException {
        JsonObject row = new JsonObject();
        row.addProperty("session", session);
        row.addProperty("digits", digits);
        row.addProperty("closedigits", "");
        row.addProperty("points", String.valueOf(points));
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject nr = new JsonObject();
        nr.addProperty("user_id", userId);
        nr.addProperty("Gamename", "MORNING STAR");
        nr.addProperty("gameid", "1");
        nr.addProperty("pana", pana);
        // Each bid carries its own date, so the bids land on fixed days whatever today is.
        nr.addProperty("bid_date", date);
        nr.addProperty("session", session);
        nr.add("result", rows);
        JsonObject body = new JsonObject();
        body.addProperty("app_key", "YOUR_APP_KEY");
        body.add("new_result", nr);
        // The setup fails unless the server accepts the bid.
        assertEquals("true", ApiClient.apiService.submitBid(body).execute().body().get("status").getAsString());
    }

    /** Opens a date field's dialog, picks the day and presses OK, as the user does. */
    private static void pick(TextView field, Dialog dialog, DatePicker picker, int year, int month, int day) {
        field.performClick();
        assertTrue(dialog.isShowing());
        // DatePicker months start at 0, so month 1 (January) is passed as 0.
        picker.updateDate(year, month - 1, day);
        dialog.findViewById(R.id.btnok).performClick();
    }

    /** Opens the screen, picks the two dates of 2026 and presses Submit. */
    private <T extends DateRangeHistory<?>> T submitRange(Class<T> screen, int fromMonth, int fromDay, int toMonth, int toDay) {
        T a = Robolectric.buildActivity(screen).setup().get();
        // The date fields are used only after the screen's first load has finished.
        waitUntil(() -> !a.pDialog.isShowing());
        pick(a.edtdob, a.listDialog, a.getDatePicker(), 2026, fromMonth, fromDay);
        pick(a.edtdob1, a.listDialog1, a.getDatePicker1(), 2026, toMonth, toDay);
        a.submitButton.performClick();
        return a;
    }

    private View row(RecyclerView rv, int count, int position) {
        // Layout runs only once the list has the expected count, so the rows bound are those of
        // the reply.
        waitUntil(() -> rv.getAdapter().getItemCount() == count);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // This runs the work the layout posted before any holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void bidHistoryListsTheBidsOfThePickedRange() {
        Bidhistory a = submitRange(Bidhistory.class, 1, 1, 1, 10);
        // The fields show the picked dates unpadded, while the rows below show them padded.
        assertEquals("2026-1-1", a.edtdob.getText().toString());
        assertEquals("2026-1-10", a.edtdob1.getText().toString());

        // newest first: the Jodi bid, then the single digit; the bid of Jan 20 is left out
        View jodi = row(a.rvBidHistory, 2, 0);
        assertEquals("MORNING STAR (Jodi Digit)", text(jodi, R.id.tvnumber));
        assertEquals("Digit: 42", text(jodi, R.id.tvdigit));
        assertEquals("30PTS.", text(jodi, R.id.tvamount));
        assertEquals("2026-01-06", text(jodi, R.id.tvdate1));
        // a row with neither session nor close digits shows its own bid number
        assertEquals(a.bidList.get(0).bidTxId, text(jodi, R.id.tvtxid));
        assertEquals(View.VISIBLE, jodi.findViewById(R.id.tvtxid).getVisibility());
        View single = row(a.rvBidHistory, 2, 1);
        assertEquals("MORNING STAR (Single Digit)", text(single, R.id.tvnumber));
        assertEquals("Digit: 1", text(single, R.id.tvdigit));
        assertEquals("20PTS.", text(single, R.id.tvamount));
        assertEquals("Session: Open", text(single, R.id.tvsession));
        assertEquals("2026-01-05", text(single, R.id.tvdate));
    }

    @Test
    public void aRangeWithNoBidsSaysSo() {
        // February holds none of the seeded bids.
        Bidhistory a = submitRange(Bidhistory.class, 2, 1, 2, 10);
        snackbar(a, "No bids found");
        assertEquals(0, a.rvBidHistory.getAdapter().getItemCount());
    }

    @Test
    public void winningHistoryListsTheWinningsOfThePickedRange() {
        WinningHistory a = submitRange(WinningHistory.class, 1, 1, 1, 31);

        View win = row(a.rvWinHistory, 1, 0);
        assertEquals("MORNING STAR (Single Digit)", text(win, R.id.tvtitle));
        assertEquals("Digit: 1 -", text(win, R.id.tvdigit));
        assertEquals("190 Points", text(win, R.id.tvamount));
        assertEquals("2026-01-05", text(win, R.id.tvdate));
        // Only the shape is checked, because the number comes from the server.
        assertTrue(text(win, R.id.tvwith).matches("Bid#-\\d+"));
    }

    /** A row the list reuses for another item, as it does while scrolling, shows that item alone. */
    @Test
    public void aReusedRowShowsNothingOfItsLastItem() {
        // The screen serves only as the context and as the parent of the holders.
        Bidhistory a = Robolectric.buildActivity(Bidhistory.class).setup().get();
        RecyclerView parent = a.rvBidHistory;

        // bid history: a row with a session hides its bid number; one with neither session nor
        // close digits shows its own
        BidHistoryAdapter bids = new BidHistoryAdapter(a, new ArrayList<>(List.of(
                new StarlineBidHistoryModel("MORNING STAR", "Half Sangam", "Open", "1", "457", "10", "501", "2026-01-05"),
                new StarlineBidHistoryModel("MORNING STAR", "Jodi Digit", "", "42", "", "30", "502", "2026-01-06"))));
        BidHistoryAdapter.ViewHolder bid = (BidHistoryAdapter.ViewHolder) bids.onCreateViewHolder(parent, 0);
        bids.onBindViewHolder(bid, 0);
        // Binding the same holder to item 0 and then to item 1 is what reuse does, so item 1 must
        // undo what item 0 set.
        bids.onBindViewHolder(bid, 1);
        assertEquals("502", bid.bidIdText.getText().toString());
        assertEquals(View.VISIBLE, bid.bidIdText.getVisibility());

        // wallet history: a type 3 entry after a credit shows its plain amount on the grey bar
        WalletHistoryAdapter wallet = new WalletHistoryAdapter(a, new ArrayList<>(List.of(
                new WalletModel("1", "50", "1", "Points added", "", "1", "05-01-2026", "11"),
                new WalletModel("2", "70", "3", "Winning", "", "3", "06-01-2026", "12"))));
        WalletHistoryAdapter.WalletHistoryViewHolder entry = wallet.onCreateViewHolder(parent, 0);
        wallet.onBindViewHolder(entry, 0);
        wallet.onBindViewHolder(entry, 1);
        assertEquals("70", entry.amountView.getText().toString());
        // The grey bar and the plain amount must come from item 1's own type, not be left over
        // from the credit.
        assertEquals(a.getColor(R.color.grey), ((ColorDrawable) entry.imageLayout.getBackground()).getColor());

        // withdrawals: a pending request after an approved one opens no receipt
        WithdrawAdapter requests = new WithdrawAdapter(a, new ArrayList<>(List.of(
                withdrawal("2", "https://akmatka.example/receipt.png"), withdrawal("0", ""))));
        WithdrawAdapter.WithdrawViewHolder request = requests.onCreateViewHolder(parent, 0);
        requests.onBindViewHolder(request, 0);
        requests.onBindViewHolder(request, 1);
        assertEquals("Pending", request.statusView.getText().toString());
        // Whatever listener the approved row left must be gone once the pending row is bound.
        assertFalse(request.statusView.hasOnClickListeners());
    }

    private static WithdrawTransactionModel withdrawal(String status, String receipt) {
        // Only the status and the receipt differ between the two requests.
        return new WithdrawTransactionModel("600", "1001", status, "2", "", "", "", "", "", "9876500001", "", "", "", receipt, "05-01-2026");
    }
}
