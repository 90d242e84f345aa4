/*
 * Drives the add-funds, bank-details and payment-number screens against the test server, and
 * checks both what the screens show and what the server recorded. Before each test a fresh user
 * signs in, so that user's deposits and payment details start empty on the server. Helpers call
 * the API synchronously through the app's client to seed or read server state. Screen steps use
 * Robolectric-built activities, clicks and waitUntil, which pumps the main looper until the
 * asynchronous replies have been handled.
 */
package com.e.AkMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import app.network.api.ApiClient;
import retrofit2.Call;

/** Issue 10, payments: add funds (limits, deposits, UPI payment), bank details, Paytm / PhonePe / Google Pay numbers. */
public class PaymentJobsTest extends JobTestBase {

    /**
     * Set before each test by signInUser; every per-user request made by the helpers is scoped to
     * it.
     */
    private String userId;

    @Before
    public void signInUser() {
        userId = signIn("Ravi Kumar", newMobile(), "pass123", "1234");
    }

    // ---- helpers ----

    private JsonObject call(Call<JsonObject> call) {
        // A synchronous execute blocks the test thread. An IOException is rethrown as an
        // AssertionError, so the test fails without needing throws clauses.
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Base fields of every per-user request; a new object is built on each call, so fields a
     * caller adds never leak into another request.
     */
    private JsonObject userParams() {
        JsonObject p = new JsonObject();
        p.addProperty("app_key", "YOUR_APP_KEY");
        p.addProperty("user_id", userId);
        return p;
    }

    private JsonArray deposits() {
        // The tests use the size of the "result" array as the number of deposit requests recorded
        // for the user.
        return call(ApiClient.apiService.getAutoDepositList(userParams())).getAsJsonArray("result");
    }

    private JsonObject paymentDetails() {
        // Only the first payment_details entry is read; fields that were never saved come back as
        // empty strings, which several tests assert.
        return call(ApiClient.apiService.getUserPaymentDetails(userParams())).getAsJsonArray("payment_details").get(0).getAsJsonObject();
    }

    /**
     * Fixed 1080 x 1920 measure and layout make a RecyclerView bind its visible rows; the 50 ms
     * idle afterwards runs what the layout posted.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        layout(rv);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the
        // position must be on screen after layout.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    // ---- add funds ----
    // (No view is in focus on these screens, as can happen on a phone: each tap that hides the
    // keyboard does without one.)

    private AddFunds openAddFunds() {
        // The wait covers both the limits reply (a max above zero) and the progress dialog
        // closing, so later clicks do not race the initial load.
        AddFunds a = Robolectric.buildActivity(AddFunds.class).setup().get();
        waitUntil(() -> a.getMaxAmount() > 0 && !a.getPDialog().isShowing());
        return a;
    }

    /** Next with an amount within the limits: the admin's bank details arrive and the payment dialog shows. */
    private Dialog next(AddFunds a, String amount) {
        a.edtAmount.setText(amount);
        a.btnNext.performClick();
        // upiPaymentId is filled from the admin bank-details reply, so a non-empty id and a hidden
        // progress dialog mean that reply was handled and the payment dialog is the latest one.
        waitUntil(() -> !a.upiPaymentId.isEmpty() && !a.getPDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The payment dialog's option: the UPI payment started for result. */
    private ShadowActivity.IntentForResult pay(AddFunds a, Dialog dialog) {
        // getNextStartedActivityForResult removes the intent it returns, so each call to pay sees
        // only the start it caused.
        dialog.findViewById(R.id.rlhindi).performClick();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void addFundsShowsTheLimitsTheLastRequestAndTheDeposits() {
        // Seeds one pending 700-point deposit before the screen opens, so the last-request panel
        // and the list each have something to show.
        JsonObject p = userParams();
        p.addProperty("amount", "700");
        p.addProperty("upigpay", "1");
        call(ApiClient.apiService.addMoneyViaUpi(p));

        AddFunds a = openAddFunds();
        // The adapter is set only when the deposit list reply arrives, which can come after the
        // limits reply that openAddFunds waits for.
        waitUntil(() -> a.rvTransaction.getAdapter() != null);

        assertEquals(100, a.getMinAmount());
        assertEquals(50000, a.getMaxAmount());
        assertEquals(View.VISIBLE, a.gpayButton.getVisibility());
        assertEquals(View.VISIBLE, a.rlDetails.getVisibility());
        assertEquals("700 Points", a.tvRequestAmount.getText().toString());
        assertEquals("Pending", a.tvRequestStatus.getText().toString());
        assertEquals(1, a.rvTransaction.getAdapter().getItemCount());
        assertEquals("700 Points", rowText(a.rvTransaction, 0, R.id.tvamount));
        assertEquals("Pending", rowText(a.rvTransaction, 0, R.id.tvstatus));
    }

    @Test
    public void nextRefusesAnAmountOutsideTheLimits() {
        AddFunds a = openAddFunds();
        a.edtAmount.setText("50");
        a.btnNext.performClick();

        // 50 is below the 100 minimum, so only a snackbar appears and no new dialog opens; the
        // latest dialog is still the progress dialog.
        snackbar(a, "minimum point 100 and Maximum point 50000");
        assertSame(a.getPDialog(), ShadowDialog.getLatestDialog());

        a.edtAmount.setText("");
        a.btnNext.performClick();
        // An empty amount has its own message, checked only after the previous snackbar has gone.
        snackbar(a, "Please enter your point");

        // back closes the screen
        a.imgBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nextShowsTheAdminBankDetailsAndThePaymentOptionStartsUpi() {
        AddFunds a = openAddFunds();
        // 500 lies within 100..50000, so Next goes on to fetch the admin details and open the
        // payment dialog.
        Dialog dialog = next(a, "500");

        assertTrue(dialog.isShowing());
        assertEquals("AK Matka Admin", a.accountHolderName);
        assertEquals("000111222333", a.accountNumber);
        assertEquals("AKMB0000001", a.ifscCode);
        // rlenglish is hidden in this dialog, leaving rlhindi as the option that pay clicks.
        assertEquals(View.GONE, dialog.findViewById(R.id.rlenglish).getVisibility());
        a.tvRequestView.performClick();
        Dialog bank = ShadowDialog.getLatestDialog();
        assertEquals("AK Matka Admin", ((TextView) bank.findViewById(R.id.tvacholdername)).getText().toString());
        assertEquals("000111222333", ((TextView) bank.findViewById(R.id.tvaccountnumber)).getText().toString());
        bank.dismiss();

        ShadowActivity.IntentForResult upi = pay(a, dialog);
        assertEquals(0, upi.requestCode);
        assertEquals(Intent.ACTION_VIEW, upi.intent.getAction());
        Uri uri = upi.intent.getData();
        assertEquals("upi", uri.getScheme());
        assertEquals("pay", uri.getAuthority());
        assertEquals("akmatka@upi", uri.getQueryParameter("pa"));
        assertEquals("500", uri.getQueryParameter("am"));
        assertEquals("INR", uri.getQueryParameter("cu"));
        // Starting the payment closes the dialog, and nothing is recorded before a result comes
        // back, so the deposit list is still empty.
        assertFalse(dialog.isShowing());
        assertEquals(0, deposits().size());
    }

    @Test
    public void aSuccessfulUpiReplyRecordsTheDepositRequest() {
        AddFunds a = openAddFunds();
        // Choosing this app button before paying sets the deposit_type the server records, which
        // is checked below.
        a.phonePeButton.performClick();
        ShadowActivity.IntentForResult upi = pay(a, next(a, "1500"));

        // The result has the form of a UPI app's reply: a "response" extra of key=value pairs
        // joined by &, where Status=SUCCESS leads to a deposit request.
        shadowOf(a).receiveResult(upi.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=T77&responseCode=00&Status=SUCCESS&txnRef=R77"));

        assertEquals("Transaction successful.", ShadowToast.getTextOfLatestToast());
        // The request is recorded through an asynchronous call, so the test waits on the server's
        // list and on the progress dialog closing.
        waitUntil(() -> deposits().size() == 1 && !a.getPDialog().isShowing());
        JsonObject d = deposits().get(0).getAsJsonObject();
        assertEquals("1500", d.get("amount").getAsString());
        assertEquals("PhonePe", d.get("deposit_type").getAsString());
        // A fund_status of 0 and a balance still at 0 show the deposit is only a request; no
        // points have been credited.
        assertEquals("0", d.get("fund_status").getAsString());
        assertEquals(0, server.balance(userId));

        // Reloading the limits refreshes the last-request panel, which now shows the new pending
        // 1500.
        a.loadAmountLimits();
        waitUntil(() -> "1500 Points".equals(a.tvRequestAmount.getText().toString()));
        assertEquals("Pending", a.tvRequestStatus.getText().toString());
    }

    @Test
    public void aCancelledOrFailedUpiReplySaysSoAndRecordsNothing() {
        AddFunds a = openAddFunds();
        Dialog dialog = next(a, "500");
        // The same dialog is reused for three payments; each call to pay consumes its own started
        // intent.
        shadowOf(a).receiveResult(pay(a, dialog).intent, Activity.RESULT_CANCELED, null);
        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());

        shadowOf(a).receiveResult(pay(a, dialog).intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=T78&responseCode=ZD&Status=FAILURE&txnRef=R78"));
        assertEquals("Transaction failed.Please try again", ShadowToast.getTextOfLatestToast());
        // a reply without its response extra
        shadowOf(a).receiveResult(pay(a, dialog).intent, Activity.RESULT_OK, new Intent());
        assertEquals("Payment cancelled by user.", ShadowToast.getTextOfLatestToast());

        // Gives any late request 300 ms of looper time before checking that none of the three
        // results recorded a deposit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, deposits().size());
    }

    // ---- bank details ----

    private bankdetails openBankDetails() {
        bankdetails b = Robolectric.buildActivity(bankdetails.class).setup().get();
        // The progress dialog covers the load of saved details; once it has closed, the form holds
        // the server's values.
        waitUntil(() -> !b.progressDialog.isShowing());
        return b;
    }

    /**
     * Bank name and branch always get the same filled-in values, so each call varies only the
     * holder, number, confirmation and IFSC.
     */
    private static void fill(bankdetails b, String holder, String number, String confirm, String ifsc) {
        b.edtAccountHolderName.setText(holder);
        b.edtAccountNumber.setText(number);
        b.edtAccountNumberConfirm.setText(confirm);
        b.edtIfscCode.setText(ifsc);
        b.edtBankName.setText("State Bank");
        b.edtBranchAddress.setText("MG Road, Pune");
    }

    @Test
    public void bankDetailsLoadTheSavedDetailsIntoTheForm() {
        // Saved through the API first, so opening the screen must load these values.
        JsonObject p = userParams();
        p.addProperty("bank_name", "Union Bank");
        p.addProperty("branch_address", "Station Road");
        p.addProperty("ac_holder_name", "Ravi Kumar");
        p.addProperty("ac_number", "123456789012");
        p.addProperty("ifsc_code", "UBIN0531111");
        call(ApiClient.apiService.addUserBankDetails(p));

        bankdetails b = openBankDetails();

        assertEquals("Union Bank", b.edtBankName.getText().toString());
        assertEquals("Station Road", b.edtBranchAddress.getText().toString());
        assertEquals("Ravi Kumar", b.edtAccountHolderName.getText().toString());
        assertEquals("123456789012", b.edtAccountNumber.getText().toString());
        // The confirmation field is filled from the same saved number.
        assertEquals("123456789012", b.edtAccountNumberConfirm.getText().toString());
        assertEquals("UBIN0531111", b.edtIfscCode.getText().toString());
    }

    @Test
    public void bankDetailsRefuseAccountNumbersThatDoNotMatchAndOtherBadInput() {
        bankdetails b = openBankDetails();

        // The two numbers differ only in the last digit, which is enough for the mismatch message.
        fill(b, "Ravi Kumar", "123456789012", "123456789013", "SBIN0001234");
        b.submitButton.performClick();
        snackbar(b, "Account number Not matching");

        fill(b, "", "123456789012", "123456789012", "SBIN0001234");
        b.submitButton.performClick();
        snackbar(b, "Please Enter your Bank account holder name");

        // "SBIN01" is refused, while the 11-character "SBIN0001234" used in the other calls
        // passes.
        fill(b, "Ravi Kumar", "123456789012", "123456789012", "SBIN01");
        b.submitButton.performClick();
        snackbar(b, "Please Enter a valid IFSC Code of your bank");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After the three refusals, the saved account number is still the empty default.
        assertEquals("", paymentDetails().get("ac_number").getAsString());
    }

    @Test
    public void bankDetailsAreSaved() {
        bankdetails b = openBankDetails();
        fill(b, "Ravi Kumar", "998877665544", "998877665544", "SBIN0001234");
        b.submitButton.performClick();

        // The success snackbar only appears after the save reply, so the server read that follows
        // sees the new values.
        snackbar(b, "Bank details saved successfully");
        JsonObject saved = paymentDetails();
        assertEquals("998877665544", saved.get("ac_number").getAsString());
        assertEquals("SBIN0001234", saved.get("ifsc_code").getAsString());
        assertEquals("Ravi Kumar", saved.get("ac_holder_name").getAsString());
        assertEquals("State Bank", saved.get("bank_name").getAsString());
    }

    // ---- Paytm, PhonePe, Google Pay numbers ----

    /** Saves a number on the screen, then opens the screen again and reads the number it loads. */
    private <T extends Activity> String saveAndReload(Class<T> screen, String number, String field) {
        // Works for any of the three number screens because they share the mobileet field and the
        // btnnextt button ids.
        T a = Robolectric.buildActivity(screen).setup().get();
        EditText phone = a.findViewById(R.id.mobileet);
        // At this point the latest dialog is the screen's loading dialog; waiting for it to close
        // keeps the first click from racing the load.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Five digits are refused with a snackbar before any request is sent.
        phone.setText("12345");
        a.findViewById(R.id.btnnextt).performClick();
        snackbar(a, "Enter Valid Number");

        phone.setText(number);
        a.findViewById(R.id.btnnextt).performClick();
        // Waits on the saved server field, then lets the success snackbar go before the screen is
        // opened a second time.
        waitUntil(() -> number.equals(paymentDetails().get(field).getAsString()));
        snackbar(a, "Number saved successfully");

        // A second instance loads the number from the server; non-empty text shows that the load
        // reply has been bound.
        T again = Robolectric.buildActivity(screen).setup().get();
        EditText loaded = again.findViewById(R.id.mobileet);
        waitUntil(() -> loaded.getText().length() > 0);
        // neither the request nor the reply put the number in the log
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains(number));
        }
        return loaded.getText().toString();
    }

    @Test
    public void paytmNumberIsSavedAndLoaded() {
        assertEquals("9876500001", saveAndReload(Paytm.class, "9876500001", "paytm_number"));
        // The other number fields stay empty, showing that each screen writes only its own field.
        assertEquals("", paymentDetails().get("phone_pay_number").getAsString());
    }

    @Test
    public void phonePeNumberIsSavedAndLoaded() {
        assertEquals("9876500002", saveAndReload(Phonepe.class, "9876500002", "phone_pay_number"));
        assertEquals("", paymentDetails().get("paytm_number").getAsString());
    }

    @Test
    public void googlePayNumberIsSavedAndLoaded() {
        assertEquals("9876500003", saveAndReload(gpay.class, "9876500003", "google_pay_number"));
        assertEquals("", paymentDetails().get("paytm_number").getAsString());
    }
}
