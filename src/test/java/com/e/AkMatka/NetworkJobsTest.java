/*
 * Checks that a login request made through the app's Retrofit client reaches the test server, and
 * that its asynchronous callback runs on the main looper's thread with the parsed JSON body. Each
 * test creates an account with a fresh mobile number and calls login. That helper enqueues the
 * request, pumps the main looper until a callback has fired, and leaves the stored reply for the
 * test to inspect.
 */
package com.e.AkMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import app.network.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Issue 3: a request through ApiClient reaches the stand-in; its callback runs on the main thread with the parsed reply. */
public class NetworkJobsTest extends JobTestBase {

    /**
     * The callbacks write these holders and the test reads them; JUnit 4 makes a new instance for
     * each test method, so no holder carries over between tests.
     */
    private final AtomicReference<Response<JsonObject>> reply = new AtomicReference<>();
    private final AtomicReference<Throwable> failure = new AtomicReference<>();
    private final AtomicReference<Thread> callbackThread = new AtomicReference<>();

    private void login(String mobile, String password) {
        JsonObject params = new JsonObject();
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("mobile", mobile);
        params.addProperty("password", password);
        ApiClient.apiService.userLogin(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callbackThread.set(Thread.currentThread());
                reply.set(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callbackThread.set(Thread.currentThread());
                failure.set(t);
            }
        });
        // Both callbacks set callbackThread, so this one wait covers success and failure;
        // waitUntil idles the paused main looper, which is where Retrofit on Android delivers its
        // callbacks.
        waitUntil(() -> callbackThread.get() != null);
        assertNull(failure.get());
        // Compares against the main looper's own thread, so a callback run on the network thread
        // would fail here.
        assertSame(Looper.getMainLooper().getThread(), callbackThread.get());
        // isSuccessful only means an HTTP 2xx reply; a refused login still passes this check and
        // shows up as status "false" in the body.
        assertTrue(reply.get().isSuccessful());
    }

    @Test
    public void loginReachesTheStandInAndTheCallbackGetsTheParsedReplyOnTheMainThread() {
        String mobile = newMobile();
        String userId = server.createAccount("Ravi Kumar", "ravi@mail.example", mobile, "secret1", "2468");

        login(mobile, "secret1");

        JsonObject body = reply.get().body();
        assertEquals("true", body.get("status").getAsString());
        assertEquals(userId, body.get("user_id").getAsString());
        assertEquals("Ravi Kumar", body.get("user_name").getAsString());
        assertEquals(mobile, body.get("mobile").getAsString());
        assertEquals("2468", body.get("security_pin").getAsString());
    }

    @Test
    public void aWrongPasswordComesBackAsStatusFalseWithAMessage() {
        String mobile = newMobile();
        server.createAccount("Meena", "meena@mail.example", mobile, "right", "1357");

        // The login helper still succeeds at the HTTP level, so the refusal can only be read from
        // the body fields.
        login(mobile, "wrong");

        JsonObject body = reply.get().body();
        assertEquals("false", body.get("status").getAsString());
        assertEquals("Invalid mobile number or password", body.get("msg").getAsString());
    }
}
