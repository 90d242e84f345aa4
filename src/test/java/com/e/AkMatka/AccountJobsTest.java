/*
 * Drives the account screens under Robolectric against the test server from JobTestBase, checking
 * both screen changes and stored state. Each test builds real activities and clicks their public
 * views. It then uses started() to wait for the intent the app fires once an asynchronous reply
 * arrives, and builds the next screen from that intent, so extras pass between screens as they
 * would on a device. The app's "MyPrf" preferences, read through prefs(), carry the session
 * between screens. The tests check there what was saved or erased, and seed accounts through
 * server.createAccount with numbers from newMobile.
 */
package com.e.AkMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import app.network.api.ApiClient;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/** Issue 5: start, sign-up with OTP, login with PIN, forgot and change password, profile, logout, crash screen. */
public class AccountJobsTest extends JobTestBase {

    /**
     * Same file name, and mode 0 (MODE_PRIVATE), as the app uses, so tests read and seed the app's
     * own session.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0);
    }

    /** Waits for the next activity the app starts and returns its intent. */
    private Intent started(Activity a) {
        // Waiting is needed because most screens start the next one only after a network reply.
        // Peeking and then getting consumes exactly that one intent, so a second call waits for
        // the following start.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Compares fully qualified class names; an intent with no explicit component fails here
        // with a NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private void waitToast(String text) {
        // Only the most recent toast counts; if the same text is already the latest from an
        // earlier step, the wait ends at once.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void typePin(SecurityPin p, String digits) {
        for (char c : digits.toCharArray()) {
            // Each character becomes a button id looked up by name, so "4321" clicks btn4, btn3,
            // btn2 and btn1 in that order.
            p.findViewById(p.getResources().getIdentifier("btn" + c, "id", p.getPackageName())).performClick();
        }
    }

    private Intent splashTarget() {
        // A new Splash is built on every call, so the route it takes reflects the preferences at
        // that moment.
        Splash s = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = started(s);
        waitUntil(s::isFinishing); // the timer thread finishes Splash just after starting the next screen
        return next;
    }

    private static boolean loginWorks(String mobile, String password) throws Exception {
        JsonObject params = new JsonObject();
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("mobile", mobile);
        params.addProperty("password", password);
        // Calls the login endpoint synchronously from the test thread, bypassing every screen;
        // returns true only when the reply's status is the string "true".
        return "true".equals(ApiClient.apiService.userLogin(params).execute().body().get("status").getAsString());
    }

    private MainActivity startMain() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Blocks until bettingStatus is non-empty, so the tests act on the main screen only after
        // that value has been set.
        waitUntil(() -> !"".equals(a.bettingStatus));
        return a;
    }

    @Test
    public void startOpensLoginThenMainThenSecurityPinByStoredSession() {
        // With no session stored, start routes to login.
        assertOpens(login.class, splashTarget());

        signIn("Asha Rao", newMobile(), "pass123", "1234");
        assertOpens(MainActivity.class, splashTarget());

        // Once pinenter is "1", start goes to the PIN screen instead and passes screen "1".
        prefs().edit().putString("pinenter", "1").commit();
        Intent pin = splashTarget();
        assertOpens(SecurityPin.class, pin);
        assertEquals("1", pin.getStringExtra("screen"));
    }

    @Test
    public void signUpWithOtpRegistersTheAccountAndOpensMainScreen() throws Exception {
        String mobile = newMobile();
        Signup s = Robolectric.buildActivity(Signup.class).setup().get();
        s.nameEdit.setText("Ravi Kumar");
        s.et_mail.setText("ravi@mail.example");
        s.mobileEdit.setText(mobile);
        s.passwordEdit.setText("secret1");
        s.securityEdit.setText("2468");
        s.signupButton.performClick();
        Intent toOtp = started(s);
        assertOpens(otpscreen.class, toOtp);
        // The intent's OTP extra must equal the one the server issued for this mobile.
        assertEquals(server.lastOtp(mobile), toOtp.getStringExtra("otp"));

        otpscreen o = Robolectric.buildActivity(otpscreen.class, toOtp).setup().get();
        o.getResendButton().performClick();
        // After resend, the newest OTP must be in the screen's otps list, and the button must show
        // the countdown while disabled.
        waitUntil(() -> o.otps.contains(server.lastOtp(mobile)));
        waitUntil(() -> o.getResendButton().getText().toString().startsWith("Resend OTP in "));
        assertFalse(o.getResendButton().isEnabled());
        // Advancing the main looper by 31 seconds runs the countdown out, restoring the "Resend"
        // label and enabling the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Resend", o.getResendButton().getText().toString());
        assertTrue(o.getResendButton().isEnabled());

        o.edtotp.setText(server.lastOtp(mobile));
        o.btnverify.performClick();
        assertOpens(MainActivity.class, started(o));
        assertNotNull(prefs().getString("user_id", null));
        assertEquals("Ravi Kumar", prefs().getString("user_name", null));
        assertEquals("2468", prefs().getString("security_pin", null));
        // The progress dialog must be hidden again once registration completes.
        assertFalse(o.pDialog.isShowing());
        // the password reached the server through the OTP screen and was never stored on the device
        assertTrue(loginWorks(mobile, "secret1"));
        assertFalse(prefs().getAll().containsValue("secret1"));
        // nor were the new account's PIN or contact data logged
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("2468") || log.msg.contains(mobile));
        }
    }

    @Test
    public void wrongOtpAndRefusedRepliesShowAMessageNotACrash() {
        // The intent is built by hand with an OTP and password but no mobile, so verification
        // compares against this OTP extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), otpscreen.class).putExtra("otp", "482913")
                .putExtra("password", "secret1");
        otpscreen o = Robolectric.buildActivity(otpscreen.class, intent).setup().get();
        // An empty field is refused first; "000000" then differs from the extra "482913".
        o.btnverify.performClick();
        snackbar(o, "Please enter OTP");
        o.edtotp.setText("000000");
        o.btnverify.performClick();
        snackbar(o, "Invalid OTP");

        // resend with no mobile kept: the server refuses and the reply's msg is shown
        o.getResendButton().performClick();
        snackbar(o, "Please enter mobile number");

        // the right OTP for a mobile registered meanwhile: registration is refused with its msg
        String mobile = newMobile();
        server.createAccount("Other", "other@mail.example", mobile, "pass123", "1111");
        // Seeds the preference keys the OTP screen registers from with an already used mobile, so
        // the correct OTP leads to the server's refusal.
        prefs().edit().putString("name", "Ravi").putString("email", "r@mail.example").putString("mobileno", mobile)
                .putString("security", "2468").commit();
        o.edtotp.setText("482913");
        o.btnverify.performClick();
        snackbar(o, "Mobile number already registered");
        assertFalse(o.pDialog.isShowing());
        // The refusal must leave no screen started.
        assertNull(shadowOf(o).getNextStartedActivity());
    }

    @Test
    public void loginWithPasswordThenSecurityPinOpensMainScreen() {
        String mobile = newMobile();
        server.createAccount("Meena Shah", "meena@mail.example", mobile, "pass123", "4321");
        login l = Robolectric.buildActivity(login.class).setup().get();
        l.edtmobile.setText(mobile);
        l.edtpassword.setText("wrong99");
        l.btnlogin.performClick();
        // A wrong password shows only a toast and starts nothing.
        waitToast("Invalid login details");
        assertNull(shadowOf(l).getNextStartedActivity());

        l.edtpassword.setText("pass123");
        l.btnlogin.performClick();
        Intent toPin = started(l);
        assertOpens(SecurityPin.class, toPin);
        assertEquals("1", toPin.getStringExtra("screen"));
        // The PIN comes from the server's account record; the password itself must not be stored.
        assertEquals("4321", prefs().getString("security_pin", null));
        assertFalse(prefs().getAll().containsValue("pass123"));

        SecurityPin p = Robolectric.buildActivity(SecurityPin.class, toPin).setup().get();
        typePin(p, "4321");
        assertOpens(MainActivity.class, started(p));
        // The correct PIN records pinenter "1", which is what later routes start to the PIN
        // screen.
        assertEquals("1", prefs().getString("pinenter", null));
        assertTrue(p.isFinishing());
    }

    @Test
    public void wrongSecurityPinIsRefusedAndCleared() {
        signIn("Asha Rao", newMobile(), "pass123", "1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityPin.class).putExtra("screen", "1");
        SecurityPin p = Robolectric.buildActivity(SecurityPin.class, intent).setup().get();
        // After two digits the code length is 2 and the second box is checked. Adding "99"
        // completes "1299", which differs from the stored "1234" and is refused.
        typePin(p, "12");
        assertEquals(2, p.codeView.getInputCodeLength());
        assertTrue(p.codeView.boxes.get(1).isChecked());
        typePin(p, "99");
        snackbar(p, "Invalid security pin");
        assertEquals("", p.codeView.getCode());
        assertFalse(p.codeView.boxes.get(0).isChecked());
        assertNull(shadowOf(p).getNextStartedActivity());
        // A refused PIN must not record pinenter.
        assertNull(prefs().getString("pinenter", null));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        login l = Robolectric.buildActivity(login.class).setup().get();
        l.btnlogin.performClick();
        // Mobile is checked before password, so the second message appears only once a mobile is
        // entered.
        snackbar(l, "Please enter your mobile number");
        l.edtmobile.setText("9876543210");
        l.btnlogin.performClick();
        snackbar(l, "Please enter your password");

        Signup s = Robolectric.buildActivity(Signup.class).setup().get();
        s.signupButton.performClick();
        snackbar(s, "Please enter your name");

        forgotpassword f = Robolectric.buildActivity(forgotpassword.class).setup().get();
        f.btnsubmit.performClick();
        snackbar(f, "Enter Valid Number");

        changepassword c = Robolectric.buildActivity(changepassword.class).setup().get();
        c.submitButton.performClick();
        // The expected text includes a trailing space and must match exactly.
        waitToast("Please enter your new password ");
        assertNull(shadowOf(c).getNextStartedActivity());
        // No request was made, so the login screen's progress dialog never shows.
        assertFalse(l.pDialog.isShowing());
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() {
        String mobile = newMobile();
        server.createAccount("Kiran Das", "kiran@mail.example", mobile, "oldpass1", "5555");
        forgotpassword f = Robolectric.buildActivity(forgotpassword.class).setup().get();
        f.edtmobile.setText(mobile);
        f.btnsubmit.performClick();
        Intent toOtp = started(f);
        assertOpens(otpforgot.class, toOtp);
        // The mobile is handed on by extra through OTP and change-password, as checked at each
        // step.
        assertEquals(mobile, toOtp.getStringExtra("mobile"));

        otpforgot o = Robolectric.buildActivity(otpforgot.class, toOtp).setup().get();
        o.edtotp.setText(server.lastOtp(mobile));
        o.btnverify.performClick();
        Intent toChange = started(o);
        assertOpens(changepassword.class, toChange);
        assertEquals(mobile, toChange.getStringExtra("mobile"));

        changepassword c = Robolectric.buildActivity(changepassword.class, toChange).setup().get();
        c.edtPassword.setText("newpass7");
        c.edtConfirmPassword.setText("newpass7");
        c.submitButton.performClick();
        waitToast("Password changed successfully");
        assertOpens(login.class, started(c));

        login l = Robolectric.buildActivity(login.class).setup().get();
        l.edtmobile.setText(mobile);
        l.edtpassword.setText("newpass7");
        l.btnlogin.performClick();
        assertOpens(SecurityPin.class, started(l));
    }

    @Test
    public void changePasswordFromTheDrawer() throws Exception {
        String mobile = newMobile();
        signIn("Asha Rao", mobile, "pass123", "1234");
        MainActivity m = startMain();
        m.changePasswordLayout.performClick();
        Intent toChange = started(m);
        assertOpens(changepassword.class, toChange);
        assertEquals(mobile, toChange.getStringExtra("mobile"));

        changepassword c = Robolectric.buildActivity(changepassword.class, toChange).setup().get();
        c.edtPassword.setText("fresh12");
        // Mismatched entries are refused before any request.
        c.edtConfirmPassword.setText("fresh99");
        c.submitButton.performClick();
        waitToast("Password Not matching");
        c.edtConfirmPassword.setText("fresh12");
        c.submitButton.performClick();
        waitToast("Password changed successfully");
        assertTrue(loginWorks(mobile, "fresh12"));
        // Checked against the server directly: the new password logs in and the old one no longer
        // does.
        assertFalse(loginWorks(mobile, "pass123"));
    }

    @Test
    public void profileIsLoadedAndAnUpdateIsSaved() {
        String mobile = newMobile();
        // signIn's result identifies the account credited with 250, which the profile shows as
        // "250" in the wallet.
        server.credit(signIn("Asha Rao", mobile, "pass123", "1234"), 250);
        Profile p = Robolectric.buildActivity(Profile.class).setup().get();
        waitUntil(() -> "Asha Rao".equals(p.getNameEdit().getText().toString()));
        assertEquals("asha.rao@mail.example", p.getEmailEdit().getText().toString());
        assertEquals(mobile, p.getMobileEdit().getText().toString());
        assertEquals("Asha Rao", p.tvName.getText().toString());
        assertEquals("250", p.tvWallet.getText().toString());

        p.getNameEdit().setText("Asha R Rao");
        p.getEmailEdit().setText("asha@mail.example");
        p.btnnext.performClick();
        snackbar(p, "Profile updated successfully");
        // A successful save hides the next button and disables the name field again.
        assertEquals(View.GONE, p.btnnext.getVisibility());
        assertFalse(p.getNameEdit().isEnabled());
        assertEquals("Asha R Rao", prefs().getString("user_name", null));

        // A second instance fetches the profile afresh, so these checks show the update was saved
        // on the server, not only in the fields.
        Profile again = Robolectric.buildActivity(Profile.class).setup().get();
        waitUntil(() -> "Asha R Rao".equals(again.tvName.getText().toString()));
        assertEquals("asha@mail.example", again.getEmailEdit().getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        signIn("Asha Rao", newMobile(), "pass123", "1234");
        MainActivity m = startMain();
        m.logoutLayout.performClick();
        // Logout first shows a confirmation dialog; only its yes button ends the session.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.yes).performClick();
        assertOpens(login.class, started(m));
        assertNull(prefs().getString("user_id", null));
        // Both the user id and the security PIN must be removed from preferences.
        assertNull(prefs().getString("security_pin", null));
        assertTrue(m.isFinishing());
    }

    @Test
    public void crashScreenShowsTheCrashAndRestartsOrPreparesTheReport() {
        // The extras use the crash library's own key names so that CrashReport reads this
        // configuration and trace.
        CaocConfig config = CaocConfig.Builder.create().restartActivity(Splash.class).get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashReport.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom\n\tat x.y(Z.java:1)");
        CrashReport c = Robolectric.buildActivity(CrashReport.class, intent).setup().get();
        assertTrue(c.tverror.getText().toString().startsWith("java.lang.IllegalStateException: boom"));

        // The report button must start an ACTION_SEND intent of type message/rfc822 whose text
        // contains the trace.
        c.btnreport.performClick();
        Intent mail = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("boom"));

        c.tverror.performClick();
        // Tapping the error text must not close the screen.
        assertFalse(c.isFinishing());

        // the library ends the process after restarting: System.exit is refused for the test JVM
        SecurityManager refuseExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        try {
            // JVMs that disallow installing a security manager throw here, and assumeTrue(false)
            // then skips the test instead of failing it.
            System.setSecurityManager(refuseExit);
        } catch (UnsupportedOperationException e) {
            assumeTrue("this JVM does not allow a security manager", false);
        }
        try {
            c.btnrestart.performClick();
        } catch (SecurityException expected) {
            // the process would end here on a device
        } finally {
            // Removed in finally so later tests run without the exit guard.
            System.setSecurityManager(null);
        }
        // Restart must open Splash, the configured restart activity, and finish the crash screen.
        assertOpens(Splash.class, shadowOf(c).getNextStartedActivity());
        assertTrue(c.isFinishing());
    }
}
