/*
 * Checks the main screen and the screens reached from it under Robolectric, each case signing a
 * user in against the inherited test server and, where needed, setting server flags first. The
 * dashboard reply drives the name, wallet, betting and maintenance state, the banner images and
 * the share, rate, messaging and call links. startMain therefore waits until bettingStatus is
 * filled before any check. List rows only exist after a manual measure and layout, which layout
 * and row perform before a view holder is read. The After method restores both flags the tests
 * change.
 */
package com.e.AkMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.callbacks.MainActivityCallback;
import app.home.HomeFragment;
import app.home.StarlineFragment;
import app.network.api.ApiClient;
import ss.com.bannerslider.Slider;

/** Issue 6: main screen and its flags, banner, home tab, drawer and toolbar links, game rates, contact, how to play, charts. */
public class HomeJobsTest extends JobTestBase {

    @After
    public void resetFlags() {
        // Puts back betting open (1) and maintenance off (0), the values the other cases expect,
        // after any case that changed them.
        server.setFlag("betting_status", "1");
        server.setFlag("maintainence_msg_status", "0");
    }

    /**
     * Set by startMain and by the tests that sign in themselves; the HTTP error test sends it in
     * its own dashboard request.
     */
    private String userId;

    private MainActivity startMain() {
        userId = signIn("Asha Rao", newMobile(), "pass123", "1234");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // bettingStatus stays empty until a dashboard reply is handled, as the offline test shows.
        waitUntil(() -> !"".equals(a.bettingStatus));
        return a;
    }

    /** Lays the view tree out (RecyclerView rows, ViewPager pages) and runs what that posts. */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        // Advances the main looper by 50 ms so work posted during layout runs before any row is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View row(RecyclerView rv, int position) {
        // Waits for an adapter holding exactly four items, the count the home list and the charts
        // list both show here; any other count keeps the wait going.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes what it returns, so each call yields the next start, and
        // null means nothing more was started.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void mainScreenShowsTheUserAndTheDashboardReply() {
        MainActivity a = startMain();

        assertEquals("Asha Rao", a.nameText.getText().toString());
        assertEquals("Welcome Asha Rao", a.usernameText.getText().toString());
        assertEquals("9000000001", a.mobileNumber);
        // A user signed in with no credit shows a wallet of 0.
        assertEquals("0", a.walletAmount);
        assertEquals(View.VISIBLE, a.walletLayout.getVisibility());
        assertEquals(View.VISIBLE, a.bidHistoryLayout.getVisibility());
        assertFalse(a.pDialog.isShowing());
        // The withdraw status from the reply is written to the MyPrf preferences as a string.
        assertEquals("1", a.getSharedPreferences("MyPrf", 0).getString("withdrawstatus", null));
        assertNull(next(a));
    }

    @Test
    public void maintenanceOnOpensTheMaintenanceScreen() {
        // Set before the screen starts, so its first dashboard reply already has maintenance on.
        server.setFlag("maintainence_msg_status", "1");
        MainActivity a = startMain();

        Intent intent = next(a);
        assertEquals(maintenancescreen.class.getName(), intent.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aBlockedAccountGoesBackToLogin() {
        userId = signIn("Blocked User", newMobile(), "pass123", "1234");
        server.block(userId);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After the reply the screen finishes itself, so the wait is on isFinishing rather than on
        // a started intent.
        waitUntil(a::isFinishing);

        assertEquals(login.class.getName(), next(a).getComponent().getClassName());
        // Sending the user back to login also removes the stored user_id.
        assertNull(a.getSharedPreferences("MyPrf", 0).getString("user_id", null));
    }

    @Test
    public void bettingClosedHidesTheBettingEntriesAndClosesPlay() {
        server.setFlag("betting_status", "0");
        MainActivity a = startMain();

        for (View v : new View[]{a.walletLayout, a.winHistoryLayout, a.bidHistoryLayout, a.historyImage,
                a.gameRatesLayout, a.howToPlayLayout, a.ratesImage}) {
            // All seven betting-related views are hidden when betting is closed.
            assertEquals(View.GONE, v.getVisibility());
        }
        layout(a.getWindow().getDecorView());
        // With betting closed, Play on an open market only shows a "Game" toast, and no Games
        // screen starts.
        row((RecyclerView) a.findViewById(R.id.rcvhome), 0).findViewById(R.id.playrelay).performClick();
        assertEquals("Game", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));

        // the charts' play area says so too, instead of opening the chart
        chartactivity c = Robolectric.buildActivity(chartactivity.class).setup().get();
        // Cleared so the check below sees the charts' toast, not the one from the main screen's
        // row.
        ShadowToast.reset();
        row(c.recyclerView, 0).findViewById(R.id.playrelay).performClick();
        assertEquals("Game", ShadowToast.getTextOfLatestToast());
        assertNull(next(c));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity a = startMain();

        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A second press right after the first finishes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheUserIsTold() {
        userId = signIn("Offline User", newMobile(), "pass123", "1234");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screens' connectivity checks treat as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // laid out with both tab pages, whose own offline branches run too
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during setup, including the tab fragments' checks, before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("", a.bettingStatus);
        assertTrue(a.imageList.isEmpty());
        assertFalse(a.pDialog.isShowing());
        // no dashboard reply, so no app link for the rate entry to open
        a.rateLayout.performClick();
        assertNull(next(a));
    }

    @Test
    public void theBannerShowsTheSliderImagesThroughImageLoader() {
        MainActivity a = startMain();
        Slider slider = a.findViewById(R.id.banner_slider1);
        // Three children mean the slider has made one slide per banner URL from the reply.
        waitUntil(() -> slider.getChildCount() == 3);

        // Each image URL is the server's base URL plus the banner's relative path.
        assertEquals(server.baseUrl() + "images/banner1.png", a.imageList.get(0));
        assertEquals(3, a.imageList.size());
        // Picasso batches its results for 200 ms on its own thread: let the paused clock run.
        ImageView first = (ImageView) slider.getChildAt(0);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return first.getDrawable() != null;
        });
        // one slide at a time, the next every 3 s, wrapping round
        assertEquals(View.GONE, slider.getChildAt(1).getVisibility());
        // Three slides on a 3 s step: at 3 s slide 1 shows; 6 s more is two further steps, to
        // slide 2 and then round to slide 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, slider.getChildAt(1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, first.getVisibility());
    }

    @Test
    public void theHomeTabListsTheMarketsAndOpensGamesAndCharts() {
        MainActivity a = startMain();
        layout(a.getWindow().getDecorView());
        RecyclerView rv = a.findViewById(R.id.rcvhome);
        // The main screen sets no support action bar.
        assertNull(a.getSupportActionBar());

        // Row 2, a closed market, shows its result and both times in 12-hour form.
        View closed = row(rv, 2);
        assertEquals("GOLDEN NIGHT", text(closed, R.id.tvtitle));
        assertEquals("145-07-999", text(closed, R.id.tvresult));
        assertEquals("Open: 09:00 PM", text(closed, R.id.tvopentime));
        assertEquals("Close: 11:00 PM", text(closed, R.id.tvclosetime));
        assertEquals("Betting is Closed for Today", text(closed, R.id.tvmsg));

        View open = row(rv, 0);
        assertEquals("Betting is Running Now", text(open, R.id.tvmsg));
        open.findViewById(R.id.playrelay).performClick();
        Intent games = next(a);
        assertEquals(Games.class.getName(), games.getComponent().getClassName());
        assertEquals("MORNING STAR", games.getStringExtra("title"));
        assertEquals("1", games.getStringExtra("id"));
        open.findViewById(R.id.chartrelay).performClick();
        Intent chart = next(a);
        assertEquals(webview.class.getName(), chart.getComponent().getClassName());
        // The chart link ends in the market id: charts/1 here and charts/2 in the charts test.
        assertEquals(server.baseUrl() + "charts/1", chart.getStringExtra("charturl"));
    }

    @Test
    public void aGameTypeTileChecksTheGameAndOpensTheBidScreen() {
        userId = signIn("Tile User", newMobile(), "pass123", "1234");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Games.class)
                .putExtra("title", "MORNING STAR").putExtra("id", "1");
        Games g = Robolectric.buildActivity(Games.class, start).setup().get();
        assertEquals("MORNING STAR", text(g.getWindow().getDecorView(), R.id.tvtitle));

        g.findViewById(R.id.triplepana).performClick();
        waitUntil(() -> shadowOf(g).peekNextStartedActivity() != null);
        Intent bid = next(g);
        assertEquals(Game_bid.class.getName(), bid.getComponent().getClassName());
        assertEquals("5", bid.getStringExtra("id"));
        assertEquals("MORNING STAR", bid.getStringExtra("title"));
        assertEquals("1", bid.getStringExtra("gameid"));
        // The tile checks the game first, then forwards the title and id as title and gameid, adds
        // type 5 for Triple Pana, and passes game_status 1, the value the bid tests use for an
        // open session.
        assertEquals("1", bid.getStringExtra("game_status"));
    }

    @Test
    public void shareRateWhatsAppAndCallUseTheDashboardValues() {
        MainActivity a = startMain();

        a.shareLayout.performClick();
        Intent share = next(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Play AkMatka: download the app from https://akmatka.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
        a.rateLayout.performClick();
        // Share text and the rate link both carry the app link from the dashboard reply; rate
        // starts an intent whose data is that link.
        assertEquals("https://akmatka.example/app", next(a).getDataString());

        // One dialog layout serves both messaging and calling; only the title, the background icon
        // and the row's click action differ.
        a.whatsappIcon.performClick();
        Dialog whatsapp = ShadowDialog.getLatestDialog();
        assertEquals("Whatsapp Now", ((TextView) whatsapp.findViewById(R.id.texting)).getText().toString());
        assertEquals("9000000001", ((TextView) whatsapp.findViewById(R.id.textcall)).getText().toString());
        assertIcon(whatsapp, R.drawable.whatapp);
        whatsapp.findViewById(R.id.mainrelatibvelayour).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=9000000001", next(a).getDataString());

        a.callIcon.performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("Call Now", ((TextView) call.findViewById(R.id.texting)).getText().toString());
        assertIcon(call, R.drawable.phonecall);
        call.findViewById(R.id.mainrelatibvelayour).performClick();
        Intent dial = next(a);
        // ACTION_DIAL only opens the dialer, unlike the contact screen's ACTION_CALL, which needs
        // CALL_PHONE.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000001", dial.getDataString());
    }

    /** The dialog's icon is its background alone, with no image drawn over it. */
    private static void assertIcon(Dialog d, int drawable) {
        ImageView icon = d.findViewById(R.id.imgphone);
        assertNull(icon.getDrawable());
        // The shadow reports which drawable resource the background was created from.
        assertEquals(drawable, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void gameRatesShowsTheSevenRates() {
        Gamerates g = Robolectric.buildActivity(Gamerates.class).setup().get();
        // The Full Sangam field shows "-" until the rates reply fills it, so this wait covers the
        // whole reply.
        waitUntil(() -> !"-".contentEquals(g.fullSangam.getText()));

        assertEquals("10 - 95", g.singleValue.getText().toString());
        assertEquals("10 - 950", g.jodiValue.getText().toString());
        assertEquals("10 - 1500", g.singlePana.getText().toString());
        assertEquals("10 - 3000", g.doubleValue.getText().toString());
        assertEquals("10 - 7000", g.triplePana.getText().toString());
        assertEquals("10 - 10000", g.halfSangam.getText().toString());
        assertEquals("10 - 100000", g.fullSangam.getText().toString());
        assertFalse(g.getPDialog().isShowing());
    }

    @Test
    public void contactUsShowsEachValueInItsOwnViewAndTheSecondRowDialsTheSecondNumber() throws Exception {
        userId = signIn("Contact User", newMobile(), "pass123", "1234");
        // Granted before the screen is built, so the rows' permission check passes and they dial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contactus c = Robolectric.buildActivity(contactus.class).setup().get();
        // the rows check CALL_PHONE before they dial: the manifest declares it
        assertTrue(Arrays.asList(c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        View root = c.getWindow().getDecorView();
        // mobile2 stays empty until the contact reply is handled.
        waitUntil(() -> !"".equals(c.mobile2));

        assertEquals("9000000001", text(root, R.id.tvmobile));
        assertEquals("9000000002", text(root, R.id.tvmobile2));
        assertEquals("9000000003", text(root, R.id.tvwhatappnuber));
        assertEquals("support@akmatka.example", text(root, R.id.tvemail));
        assertEquals("help@akmatka.example", text(root, R.id.tvemail2));
        assertEquals(View.VISIBLE, c.imgyoutube.getVisibility());

        c.rlmobile2.performClick();
        Intent dial = next(c);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The second row dials the second number with ACTION_CALL; the first row is checked next
        // so the two rows are known not to be swapped.
        assertEquals("tel:9000000002", dial.getDataString());
        c.rlmobile1.performClick();
        assertEquals("tel:9000000001", next(c).getDataString());
    }

    @Test
    public void howToPlayShowsTheTextAndOpensTheVideoLink() {
        howtoplay h = Robolectric.buildActivity(howtoplay.class).setup().get();
        // The link text is set only once the reply is handled.
        waitUntil(() -> "Watch it on Youtube".contentEquals(h.tvlink.getText()));

        // tvjobcontent1 is a WebView filled with loadDataWithBaseURL, so its content is read from
        // the shadow rather than from getText.
        assertTrue(shadowOf(h.tvjobcontent1).getLastLoadDataWithBaseURL().data.startsWith("Pick a market"));
        h.tvlink.performClick();
        assertEquals("https://akmatka.example/how-to-play", next(h).getDataString());
    }

    @Test
    public void chartsListTheMarketsAndAMarketOpensItsChartPage() {
        userId = signIn("Chart User", newMobile(), "pass123", "1234");
        chartactivity c = Robolectric.buildActivity(chartactivity.class).setup().get();
        // Row 1 of the charts list is CITY DAY, market 2.
        View first = row(c.recyclerView, 1);

        assertEquals("CITY DAY", text(first, R.id.tvtitle));
        assertEquals("Open: 01:00 PM", text(first, R.id.tvopentime));
        // In the charts list the play area opens the chart page, whereas in the home list it opens
        // Games.
        first.findViewById(R.id.playrelay).performClick();
        Intent chart = next(c);
        assertEquals(server.baseUrl() + "charts/2", chart.getStringExtra("charturl"));

        webview page = Robolectric.buildActivity(webview.class, chart).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The chart page loads exactly the charturl extra it was started with.
        assertEquals(server.baseUrl() + "charts/2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anHttpErrorDismissesTheProgressAndSaysSo() {
        MainActivity a = startMain();
        layout(a.getWindow().getDecorView());
        // The fragment is looked up after layout, which attaches the pager's pages to the
        // activity.
        HomeFragment home = (HomeFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        waitUntil(() -> home.recyclerView.getAdapter() != null);

        // failNext makes only the next call to that endpoint fail with the given status, so each
        // request below is preceded by its own.
        server.failNext("api-get-dashboard-data", 500);
        home.fetchHomeData();
        // A 500 shows "Internal server error" and a 502 a message starting "Server has encountered
        // a problem", and each closes its progress dialog.
        waitUntil(() -> "Internal server error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.getProgressDialog().isShowing());

        server.failNext("api-get-dashboard-data", 502);
        chartactivity c = Robolectric.buildActivity(chartactivity.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Server has encountered a problem"));
        assertFalse(c.getProgressDialog().isShowing());

        // the main screen's own dashboard request, as its onResume sends it
        server.failNext("api-get-dashboard-data", 500);
        // Shown first so the check below can prove the callback dismisses it.
        a.pDialog.show();
        JsonObject params = new JsonObject();
        params.addProperty("app_key", "YOUR_APP_KEY");
        params.addProperty("user_id", userId);
        // Passing MainActivityCallback to the request directly repeats the onResume request
        // without restarting the screen.
        ApiClient.apiService.getDashboardData(params).enqueue(new MainActivityCallback(a));
        waitUntil(() -> "Internal server error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.pDialog.isShowing());
    }

    @Test
    public void aTabReplyLackingAKeyOrComingAfterTheScreenIsGoneEndsQuietly() throws InterruptedException {
        userId = signIn("Late User", newMobile(), "pass123", "1234");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        layout(a.getWindow().getDecorView());
        HomeFragment home = (HomeFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        StarlineFragment starline = (StarlineFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StarlineFragment).findFirst().get();
        waitUntil(() -> home.recyclerView.getAdapter() != null && starline.recyclerView.getAdapter() != null);

        // dropNext leaves that key out of the next reply; the home list still gets its four
        // markets without share_msg.
        server.dropNext("api-get-dashboard-data", "share_msg");
        server.dropNext("api-starline-game", "web_starline_chart_url");
        home.fetchHomeData();
        starline.loadGames();
        waitUntil(() -> !home.getProgressDialog().isShowing() && !starline.getProgressDialog().isShowing());
        assertEquals(4, home.recyclerView.getAdapter().getItemCount());

        // both replies are on their way back when the screen goes
        home.fetchHomeData();
        starline.loadGames();
        // Polls OkHttp's running call count every 10 ms, up to 1000 times. Once it reaches zero
        // both replies have arrived, but their callbacks wait for the main looper, which has not
        // been idled, so the screen is destroyed before they run.
        for (int i = 0; ApiClient.client.dispatcher().runningCallsCount() > 0; i++) {
            assertTrue("the replies did not come within 10 s", i < 1000);
            Thread.sleep(10);
        }
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The callbacks run after destroy without throwing, and the home fragment is no longer
        // attached to an activity.
        assertNull(home.getActivity());
    }

    @Test
    public void theMaintenanceScreenShowsTheStoredMessageAndClosesTheApp() {
        // commit() writes synchronously, so the message is stored before the screen reads it on
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0).edit()
                .putString("maintenancemsg", "Back at 6 PM").commit();
        maintenancescreen m = Robolectric.buildActivity(maintenancescreen.class).setup().get();

        assertEquals("Back at 6 PM", m.msg.getText().toString());
        m.btncloseapp.performClick();
        // The close button finishes the maintenance screen.
        assertTrue(m.isFinishing());
    }
}
