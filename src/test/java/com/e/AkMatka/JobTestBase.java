package com.e.AkMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.api.ApiClient;
import standin.BettingServer;

/**
 * Base of the job tests: one server stand-in per Robolectric sandbox on a free loopback port, the
 * app's base-URL setting pointed at it before ApiClient loads, a wait that runs the main looper,
 * and a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTestBase {

    /**
     * Port 0 lets the server take any free port. Being static, one server serves every test in
     * this sandbox, so the accounts and deposits it holds pile up from test to test.
     */
    protected static final BettingServer server = BettingServer.start(0);

    static {
        // This is set in the static block so it is in place before any test first touches
        // ApiClient, which reads the base URL when it loads.
        System.setProperty("akmatka.base.url", server.baseUrl());
    }

    /**
     * This is static so the count keeps rising across tests, as long as the server keeps its
     * accounts.
     */
    private static int mobiles;

    /** A mobile number not yet used on this sandbox's server (the server lives across tests). */
    protected static String newMobile() {
        // Pre-increment, so the first call gives 9100000001 and the second 9100000002, each a
        // ten-digit number.
        return String.valueOf(9100000000L + ++mobiles);
    }

    /** Lets a snackbar still shown time out: Material's SnackbarManager outlives the test. */
    @After
    public void letSnackbarsTimeOut() {
        // idleFor moves the paused looper's clock forward without real waiting. Five seconds
        // outlasts a shown snackbar, so none is queued into the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Runs the clock until no snackbar is left on the activity's screen. Call it after reading a
     * snackbar, before the step that shows the next: Material's SnackbarManager keeps a snackbar
     * waiting for the one on screen by a weak reference only, so a GC during the old one's exit
     * animation drops the new one and it never shows.
     */
    protected static void snackbarGone(Activity a) {
        // Each pass advances 200 ms of looper time, so 50 passes bound the wait at 10 s of clock
        // time, not wall time.
        for (int i = 0; snackbarShows(a.getWindow().getDecorView(), null); i++) {
            if (i == 50) {
                fail("a snackbar still shows after 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Waits until a snackbar with this text is on the screen, then until it has gone (see snackbarGone). */
    protected void snackbar(Activity a, String text) {
        waitUntil(() -> {
            // idle() alone runs only tasks already due. Advancing the clock here lets delayed
            // posts, such as a snackbar's show animation, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return snackbarShows(a.getWindow().getDecorView(), text);
        });
        snackbarGone(a);
    }

    /** Whether a snackbar with this text (any text for null) is in the view tree. */
    protected static boolean snackbarShows(View v, String text) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) {
            // This compares the whole text, not a substring.
            return text == null || text.equals(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (snackbarShows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until cond holds; fails after about 10 s. */
    protected void waitUntil(BooleanSupplier cond) {
        // The deadline is wall time because the server answers on real threads, so real time has
        // to pass for a reply to arrive.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            try {
                // The short real sleep gives the network thread time to post its reply. An
                // interrupt fails the test.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Makes the account on the server, logs in through the app's client and stores the session in
     * "MyPrf" as LoginCallback does. Returns the user_id.
     */
    protected String signIn(String name, String mobile, String password, String pin) {
        String userId = server.createAccount(name, name.toLowerCase().replace(' ', '.') + "@mail.example", mobile, password, pin);
        JsonObject params = new JsonObject();
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("mobile", mobile);
        params.addProperty("password", password);
        JsonObject reply;
        try {
            // execute() runs synchronously on the test thread, so no looper wait is needed for
            // this reply.
            reply = ApiClient.apiService.userLogin(params).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The server sends status as the string "true", so it is compared as text.
        assertEquals("true", reply.get("status").getAsString());
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the session is stored before
        // an activity under test reads it.
        SharedPreferences.Editor edit = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0).edit();
        edit.putString("user_id", reply.get("user_id").getAsString());
        edit.putString("user_name", reply.get("user_name").getAsString());
        edit.putString("email", reply.get("email").getAsString());
        // "mobileno" takes the number passed in, while "whatappnumber" and "mobile" take the
        // reply's mobile_no and mobile.
        edit.putString("mobileno", mobile);
        edit.putString("whatappnumber", reply.get("mobile_no").getAsString());
        edit.putString("mobile", reply.get("mobile").getAsString());
        edit.putString("security_pin", reply.get("security_pin").getAsString());
        edit.commit();
        return userId;
    }
}
