/*
 * Robolectric tests that drive the wallet, withdraw, PIN, receipt, transfer and history screens
 * against `server`. Before each test a new user is signed in. Each test seeds balances or flags,
 * builds activities, clicks their views, and checks started intents, toasts, snackbars, list rows
 * and server balances. started() takes the next started intent off the application's queue, so
 * each expected navigation is consumed in click order. row() waits for the adapter to reach a
 * count and then lays the list out so its view holders exist. After each test the transfer flag is
 * set back to "1".
 */
package com.e.AkMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import app.network.api.ApiClient;

/**
 * Issue 10: wallet, withdraw through SecurityPin, receipt, transfer, wallet history, WithdrawBetween.
 * Seed: transfers and withdrawals allowed, minimum withdrawal 500.
 */
public class WalletJobsTest extends JobTestBase {

    /**
     * Id returned by signIn, used for server credits and request bodies in every test.
     */
    private String userId;

    @Before
    public void user() {
        userId = signIn("Kiran Das", newMobile(), "pass123", "1234");
    }

    @After
    public void resetFlags() {
        // One test turns transfer_point_status to "0"; restoring "1" here keeps that from reaching
        // the tests after it.
        server.setFlag("transfer_point_status", "1");
    }

    private static void prefs(String key, String value) {
        // Writes into the "MyPrf" preferences in mode 0 with commit, which writes synchronously,
        // so an activity built right after reads the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0).edit().putString(key, value).commit();
    }

    private Intent started() {
        Intent[] next = new Intent[1];
        // The array cell lets the lambda keep the intent it takes. getNextStartedActivity removes
        // that intent, so each call both waits and consumes, and a second call needs a second
        // start.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private View row(RecyclerView rv, int count, int position) {
        // Waits for exactly count items, so a row is never read before the reply has been bound.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Without a real window pass the list lays nothing out; an exact 1080 by 1920 measure and
        // layout makes it create view holders, and idling the main looper for 50 ms runs the
        // layout work it posted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The Paytm number a withdrawal by Paytm pays to, saved as the Paytm screen saves it. */
    private void savePaytm(String number) throws IOException {
        JsonObject p = new JsonObject();
        p.addProperty("app_key", "YOUR_APP_KEY");
        p.addProperty("user_id", userId);
        p.addProperty("upi_type", "1");
        p.addProperty("paytm_no", number);
        // The status must come back as the string "true", or the test stops before any withdrawal.
        assertEquals("true", ApiClient.apiService.addUserUpiDetails(p).execute().body().get("status").getAsString());
    }

    private Wallet openWallet() {
        Wallet w = Robolectric.buildActivity(Wallet.class).setup().get();
        // transferPointStatus is empty until the wallet's reply arrives. Clicking before then
        // would exercise a branch that does not match the server flag.
        waitUntil(() -> !w.transferPointStatus.isEmpty());
        return w;
    }

    @Test
    public void walletShowsBalanceAndTransferFollowsTheServerFlag() {
        server.credit(userId, 750);
        prefs("withdrawstatus", "1");
        Wallet w = openWallet();
        assertEquals("750", w.balanceText.getText().toString());
        w.findViewById(R.id.transferll).performClick();
        // With the flag at "1", the transfer entry opens transferpoints; at "0", the same click
        // shows the refusal toast further down.
        assertEquals(transferpoints.class.getName(), started().getComponent().getClassName());
        // withdrawstatus "1" in preferences lets this click start Withdrawfund; the next test sets
        // "0" and expects a toast instead.
        w.withdrawLayout.performClick();
        assertEquals(Withdrawfund.class.getName(), started().getComponent().getClassName());

        server.setFlag("transfer_point_status", "0");
        // A new Wallet is built so the flag is fetched again after the change.
        Wallet refused = openWallet();
        refused.findViewById(R.id.transferll).performClick();
        assertEquals("You are not allowed to transfer points", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawOutsideItsTimeIsRefused() {
        prefs("withdrawstatus", "0");
        Wallet w = openWallet();
        w.withdrawLayout.performClick();
        assertEquals("You can withdraw only in given time", ShadowToast.getTextOfLatestToast());
        // null shows that the refused click started no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withdrawIsSentThroughSecurityPinAndListed() throws IOException {
        server.credit(userId, 1000);
        savePaytm("9876500001");
        Withdrawfund f = Robolectric.buildActivity(Withdrawfund.class).setup().get();
        // Waits for the balance "1000" and for the dialog to close, so loading is over before the
        // form is filled.
        waitUntil(() -> f.balanceText.getText().toString().equals("1000") && !f.pDialog.isShowing());
        f.pointsEdit.setText("600");
        // Choosing rbpaytm puts paymentmethod "2" in the intent to SecurityPin, as asserted below;
        // the bank intent built later uses "1".
        f.methodGroup.check(R.id.rbpaytm);
        f.noteEdit.setText("weekly");
        f.submitButton.performClick();

        Intent toPin = started();
        assertEquals(SecurityPin.class.getName(), toPin.getComponent().getClassName());
        assertEquals("2", toPin.getStringExtra("paymentmethod"));
        SecurityPin pin = Robolectric.buildActivity(SecurityPin.class, toPin).setup().get();
        // Buttons 1, 2, 3 and 4 enter "1234", the PIN given at sign-in. After the fourth digit the
        // request is sent and an activity is started.
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4}) {
            pin.findViewById(id).performClick();
        }
        Intent back = started();
        assertEquals("Withdraw request submitted successfully", ShadowToast.getTextOfLatestToast());

        // Withdrawfund is rebuilt from the intent SecurityPin started, so its list holds the
        // single request just sent.
        Withdrawfund again = Robolectric.buildActivity(Withdrawfund.class, back).setup().get();
        View r = row(again.rvWithdraw, 1, 0);
        // The row shows the amount with a "+ " prefix, the status Pending, the method label and
        // the number saved earlier.
        assertEquals("+ 600", text(r, R.id.tvamount));
        assertEquals("Pending", text(r, R.id.tvstatus));
        assertEquals("PayTM", text(r, R.id.tvpayment));
        assertEquals("9876500001", text(r, R.id.tvnumber));
    }

    @Test
    public void withdrawMoreThanTheBalanceIsRefusedOnScreen() {
        server.credit(userId, 700);
        Withdrawfund f = Robolectric.buildActivity(Withdrawfund.class).setup().get();
        waitUntil(() -> f.balanceText.getText().toString().equals("700"));
        f.pointsEdit.setText("900");
        // 900 is more than the balance of 700, so the screen refuses before any PIN step: a
        // snackbar appears and no intent is started.
        f.methodGroup.check(R.id.rbbank);
        f.submitButton.performClick();
        snackbar(f, "Insufficient balance");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // one that reaches the PIN screen all the same is refused there by the server
        Intent toPin = new Intent(RuntimeEnvironment.getApplication(), SecurityPin.class)
                .putExtra("paymentmethod", "1").putExtra("point", "900").putExtra("note", "").putExtra("screen", "2");
        // The intent is built by hand with the extras Withdrawfund would send, so the server's own
        // balance check gives the refusal.
        SecurityPin pin = Robolectric.buildActivity(SecurityPin.class, toPin).setup().get();
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4}) {
            pin.findViewById(id).performClick();
        }
        snackbar(pin, "You don't have enough points in your wallet");
        // The progress dialog must be closed after the refusal reply.
        assertFalse(pin.pDialog.isShowing());
    }

    @Test
    public void approvedWithdrawalOpensItsReceipt() throws IOException {
        server.credit(userId, 1000);
        savePaytm("9876500002");
        JsonObject p = new JsonObject();
        p.addProperty("app_key", "YOUR_APP_KEY");
        p.addProperty("user_id", userId);
        p.addProperty("amount", "500");
        p.addProperty("payment_method", "2");
        p.addProperty("note", "");
        // The withdrawal is requested straight through the API, so no screen is involved before
        // approval.
        assertEquals("true", ApiClient.withdrawApi.withdrawFundRequest(p).execute().body().get("status").getAsString());
        String url = server.baseUrl() + "images/receipt-" + userId + ".png";
        // Once approved with the receipt url, the row's status reads "Approved " with a trailing
        // space, as asserted.
        server.approveWithdrawal(userId, url);

        Withdrawfund f = Robolectric.buildActivity(Withdrawfund.class).setup().get();
        View r = row(f.rvWithdraw, 1, 0);
        assertEquals("Approved ", text(r, R.id.tvstatus));
        // Clicking the status of an approved row starts the receipt screen with the url in
        // "charturl", which webviewwithdrawfunds loads into its WebView.
        r.findViewById(R.id.tvstatus).performClick();
        Intent receipt = started();
        assertEquals(url, receipt.getStringExtra("charturl"));
        webviewwithdrawfunds page = Robolectric.buildActivity(webviewwithdrawfunds.class, receipt).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void transferMovesPointsAndShowsTheReply() {
        String mobileB = newMobile();
        String userB = server.createAccount("Neel Roy", "neel@mail.example", mobileB, "pass123", "4321");
        server.credit(userId, 500);
        transferpoints t = Robolectric.buildActivity(transferpoints.class).setup().get();
        t.mobileEdit.setText(mobileB);
        t.amountEdit.setText("200");
        t.transferButton.performClick();

        // On success transferpoints starts itself again and finishes the old instance; both of
        // these are checked.
        Intent restart = started();
        assertEquals(transferpoints.class.getName(), restart.getComponent().getClassName());
        assertEquals("Points transferred successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(t.isFinishing());
        // 500 − 200 = 300 is left for the sender, and the new account holds 200.
        assertEquals(300, server.balance(userId));
        assertEquals(200, server.balance(userB));
    }

    @Test
    public void transferOverTheBalanceShowsTheRefusal() {
        String mobileB = newMobile();
        String userB = server.createAccount("Tara Sen", "tara@mail.example", mobileB, "pass123", "4321");
        server.credit(userId, 100);
        transferpoints t = Robolectric.buildActivity(transferpoints.class).setup().get();
        t.mobileEdit.setText(mobileB);
        t.amountEdit.setText("250");
        t.transferButton.performClick();
        // Waits for the dialog to close, so the refusal reply has arrived before the snackbar is
        // checked.
        waitUntil(() -> !t.pDialog.isShowing());

        snackbar(t, "You don't have enough points in your wallet");
        // The screen stays open and neither balance moves: 100 and 0.
        assertTrue(!t.isFinishing());
        assertEquals(100, server.balance(userId));
        assertEquals(0, server.balance(userB));
    }

    @Test
    public void walletHistoryShowsEveryChangeNewestFirst() throws ReflectiveOperationException {
        String mobileB = newMobile();
        server.createAccount("Ravi Jain", "ravi@mail.example", mobileB, "pass123", "4321");
        server.credit(userId, 400);
        transferpoints t = Robolectric.buildActivity(transferpoints.class).setup().get();
        t.mobileEdit.setText(mobileB);
        t.amountEdit.setText("150");
        t.transferButton.performClick();
        // Taking the restart intent shows the transfer finished before the history is read.
        started();

        Wallethistory h = Robolectric.buildActivity(Wallethistory.class).setup().get();
        // Two entries are expected: the transfer of 150 at position 0 and the credit of 400 at
        // position 1.
        View newest = row(h.rvTransaction, 2, 0);
        assertEquals("- 150", text(newest, R.id.tvamount));
        assertTrue(text(newest, R.id.tvtitle).startsWith("Transferred to Ravi Jain"));
        View oldest = row(h.rvTransaction, 2, 1);
        assertEquals("+ 400", text(oldest, R.id.tvamount));

        // a pull whose requests meet an HTTP error, or no connection, stops its spinner
        server.failNext("api-user-wallet-balance", 500);
        // Each of the two requests a pull makes gets one 500 reply. The spinner must still stop,
        // and the toast reads "Internal server error".
        server.failNext("api-wallet-transaction-history", 500);
        pull(h.swipeRefreshLayout);
        waitUntil(() -> !h.swipeRefreshLayout.isRefreshing());
        assertEquals("Internal server error", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) h.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the pull is checked at once without waiting, so the spinner must
        // already be off.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(h.swipeRefreshLayout);
        assertFalse(h.swipeRefreshLayout.isRefreshing());
    }

    /** A pull on the list, handed to the screen's listener as SwipeRefreshLayout hands it. */
    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener is read from the private field mListener by reflection and called directly,
        // as there is no touch gesture in the test. If that field were renamed, this would throw
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void withdrawBetweenCardsOpenThePayoutScreens() {
        prefs("withdrawstatus", "1");
        // Each card click starts one screen, and started() takes them in the same order as the
        // clicks.
        WithdrawBetween b = Robolectric.buildActivity(WithdrawBetween.class).setup().get();
        b.bankcard.performClick();
        assertEquals(bankdetails.class.getName(), started().getComponent().getClassName());
        b.paytmcard.performClick();
        assertEquals(Paytm.class.getName(), started().getComponent().getClassName());
        b.phonepecard.performClick();
        assertEquals(Phonepe.class.getName(), started().getComponent().getClassName());
        b.googlepaycard.performClick();
        assertEquals(gpay.class.getName(), started().getComponent().getClassName());
        b.withdrawcard.performClick();
        assertEquals(Withdrawfund.class.getName(), started().getComponent().getClassName());
    }
}
