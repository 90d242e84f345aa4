// Stand-in for the app's own betting server, which cannot be had here (see the class comment).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * STAND-IN for the app's own betting server, which cannot be had here. It answers the app's POST
 * requests (JSON in, JSON out, paths relative to the base URL such as {@code api-user-login}) on
 * loopback only, from state kept in memory and computed from the requests: accounts with OTP
 * (returned in the reply and printed here as the SMS a phone would get), login and PIN, wallets,
 * market and starline bids and their winnings, deposit, withdrawal and transfer requests, bank and
 * UPI details, the wallet history. What the real server holds as its own settings (markets with
 * times, states and the day's results, starline games, rates, contact, how-to-play, admin bank
 * details, slider images, status flags, limits) comes from seed.json beside this file. It also
 * serves the slider images (plain PNGs) and the chart pages that the seed's relative URLs name.
 * Run on its own: {@code java -cp <gson.jar>:<classes> standin.BettingServer [port]}.
 */
public class BettingServer {

    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);
    static final DateTimeFormatter ANY_DATE = DateTimeFormatter.ofPattern("y-M-d");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final String[] KIND_NAMES = {"Single Pana", "Double Pana", "Triple Pana"};

    static class Account {
        String id, name, email, mobile, password, pin, blocked = "1";
        long balance;
        final JsonObject pay = new JsonObject();
        final List<JsonObject> wallet = new ArrayList<>();
    }

    static class Bid {
        String userId, gameId, gameName, kind, pana, session, digits, closeDigits, txId;
        long points;
        LocalDate date;
        boolean starline;
        JsonObject win;
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final List<Bid> bids = new ArrayList<>();
    private final List<JsonObject> deposits = new ArrayList<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private final Map<String, Integer> failNext = new LinkedHashMap<>();
    private final Map<String, String> dropNext = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUser = 1;
    private long nextTx = 100001;

    BettingServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        BettingServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("AkMatka server stand-in listening on " + server.baseUrl());
    }

    /** Starts a server on the loopback port given (0 = any free port) with the seed file. */
    public static BettingServer start(int port) {
        try {
            return new BettingServer(port, loadSeed());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed: -Dstandin.seed=path, else seed.json beside this class on the class path, else stubs/server/standin/seed.json under the working folder. */
    static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("standin.seed");
        if (path == null) {
            try (InputStream in = BettingServer.class.getResourceAsStream("seed.json")) {
                if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Path dir = Paths.get("").toAbsolutePath();
            while (dir != null && !Files.exists(dir.resolve("stubs/server/standin/seed.json"))) dir = dir.getParent();
            if (dir == null) throw new IOException("seed.json not found (set -Dstandin.seed=<path>)");
            path = dir.resolve("stubs/server/standin/seed.json").toString();
        }
        return JsonParser.parseString(Files.readString(Paths.get(path))).getAsJsonObject();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- for tests only ----

    public synchronized String createAccount(String name, String email, String mobile, String password, String pin) {
        if (byMobile(mobile) != null) throw new IllegalStateException("mobile already registered: " + mobile);
        Account a = new Account();
        a.id = String.valueOf(nextUser++);
        a.name = name;
        a.email = email;
        a.mobile = mobile;
        a.password = password;
        a.pin = pin;
        for (String k : new String[]{"bank_detail_id", "bank_name", "branch_address", "ac_holder_name", "ac_number", "ifsc_code", "paytm_number", "google_pay_number", "phone_pay_number"})
            a.pay.addProperty(k, "");
        accounts.put(a.id, a);
        return a.id;
    }

    /** Adds points as the admin would after a payment. */
    public synchronized void credit(String userId, long points) {
        move(accounts.get(userId), points, "Points added by admin", "", "1");
    }

    public synchronized long balance(String userId) {
        return accounts.get(userId).balance;
    }

    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    /** Changes one of the seed's app settings (status flags, limits), e.g. "betting_status" to "0". */
    public synchronized void setFlag(String key, String value) {
        seed.getAsJsonObject("app").addProperty(key, value);
    }

    /** The next request to that path (e.g. "api-get-dashboard-data") gets that HTTP code (e.g. 500) and a status "false" reply. */
    public synchronized void failNext(String path, int code) {
        failNext.put(path, code);
    }

    /** The next reply to that path comes without that key, as from a server that does not send it. */
    public synchronized void dropNext(String path, String key) {
        dropNext.put(path, key);
    }

    public synchronized void block(String userId) {
        accounts.get(userId).blocked = "0";
    }

    /** Marks the user's latest withdrawal request approved (status "2") with that receipt, as the admin would. */
    public synchronized void approveWithdrawal(String userId, String receiptUrl) {
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            JsonObject w = withdrawals.get(i);
            if (w.get("user_id").getAsString().equals(userId)) {
                w.addProperty("request_status", "2");
                w.addProperty("remark", "Paid");
                w.addProperty("payment_receipt", receiptUrl);
                return;
            }
        }
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            if (path.startsWith("images/") && path.endsWith(".png")) {
                out = png(path.substring(7));
                type = "image/png";
            } else if (path.startsWith("charts/")) {
                out = chart(path.substring(7)).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                JsonObject reply;
                synchronized (this) {
                    Integer failure = failNext.remove(path);
                    if (failure != null) code = failure;
                    reply = failure != null ? fail("Server error " + failure) : handle(path, parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
                    String drop = dropNext.remove(path);
                    if (drop != null && reply != null) reply.remove(drop);
                }
                if (reply == null) {
                    code = 404;
                    reply = fail("Unknown endpoint " + path);
                }
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = fail("Server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    JsonObject handle(String path, JsonObject q) {
        Account u = accounts.get(s(q.has("new_result") && q.get("new_result").isJsonObject() ? q.getAsJsonObject("new_result") : q, "user_id"));
        switch (path) {
            case "api-check-mobile":
                if (s(q, "mobile").isEmpty()) return fail("Please enter mobile number");
                if (byMobile(s(q, "mobile")) != null) return fail("Mobile number already registered");
                return otp(s(q, "mobile"));
            case "api-resend-otp":
                return s(q, "mobile").isEmpty() ? fail("Please enter mobile number") : otp(s(q, "mobile"));
            case "api-forget-check-mobile":
                return byMobile(s(q, "mobile")) == null ? fail("Mobile number is not registered") : otp(s(q, "mobile"));
            case "api-user-registration": {
                for (String k : new String[]{"user_name", "mobile", "password", "security_pin"})
                    if (s(q, k).isEmpty()) return fail("Please enter " + k.replace('_', ' '));
                if (byMobile(s(q, "mobile")) != null) return fail("Mobile number already registered");
                Account a = accounts.get(createAccount(s(q, "user_name"), s(q, "email"), s(q, "mobile"), s(q, "password"), s(q, "security_pin")));
                return userReply(a, "Registration successful");
            }
            case "api-user-login": {
                Account a = byMobile(s(q, "mobile"));
                if (a == null || !a.password.equals(s(q, "password"))) return fail("Invalid mobile number or password");
                return userReply(a, "Login successful");
            }
            case "api-forgot-password": {
                Account a = byMobile(s(q, "mobile"));
                if (a == null) return fail("Mobile number is not registered");
                if (s(q, "new_pass").isEmpty()) return fail("Please enter new password");
                a.password = s(q, "new_pass");
                return ok("Password changed successfully");
            }
            case "api-get-slider-images": {
                JsonObject r = ok(null), sl = seed.getAsJsonObject("slider");
                r.addProperty("image_base", resolve(sl.get("image_base").getAsString()));
                JsonArray list = new JsonArray();
                for (JsonElement e : sl.getAsJsonArray("images")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("slider_image", e.getAsJsonObject().get("slider_image").getAsString());
                    list.add(o);
                }
                r.add("sliderdata", list);
                return r;
            }
            case "api-game-rates":
            case "api-starline-game-rates": {
                JsonObject r = ok(null);
                JsonArray list = new JsonArray();
                list.add(seed.getAsJsonObject(path.contains("starline") ? "starline_rates" : "rates").deepCopy());
                r.add("game_rates", list);
                return r;
            }
            case "api-get-contact-details": {
                JsonObject r = seed.getAsJsonObject("contact").deepCopy();
                r.addProperty("status", "true");
                return r;
            }
            case "api-how-to-play":
                return listReply("content", seed.getAsJsonObject("how_to_play").deepCopy());
            case "api-admin-bank-details":
                return listReply("bank_details", seed.getAsJsonObject("admin_bank").deepCopy());
            case "api-get-dashboard-data":
                return dashboard(u);
            case "api-check-game-status": {
                JsonObject m = find("markets", s(q, "game_id"));
                JsonObject r = m == null ? fail("Invalid game") : ok(null);
                r.addProperty("game_status", m != null && state(m) == 1 ? "1" : "2");
                return r;
            }
            case "api-check-starline-game-status": {
                JsonObject g = find("starline", s(q, "game_id"));
                JsonObject r = g == null ? fail("Invalid game") : ok(null);
                r.addProperty("game_status", g != null && state(g) == 1 ? "1" : "2");
                return r;
            }
            case "api-starline-game": {
                JsonObject r = ok(null);
                r.addProperty("web_starline_chart_url", resolve(seed.get("web_starline_chart_url").getAsString()));
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("starline")) list.add(gameRow(e.getAsJsonObject(), true));
                r.add("result", list);
                return r;
            }
            case "api-get-current-date": {
                JsonObject r = u == null ? fail("Invalid user") : ok(null);
                r.addProperty("wallet_amt", String.valueOf(u == null ? 0 : u.balance));
                r.addProperty("min_bid_amount", app("min_bid_amount"));
                r.addProperty("max_bid_amount", app("max_bid_amount"));
                r.addProperty("date", LocalDate.now().format(SHOWN));
                r.addProperty("new_date", LocalDate.now().toString());
                return r;
            }
            case "api-last-fund-request-detail": {
                JsonObject last = null;
                for (JsonObject d : deposits) if (u != null && d.get("user_id").getAsString().equals(u.id)) last = d;
                JsonObject r = u == null ? fail("Invalid user") : last == null ? fail("No fund request yet") : ok(null);
                for (String k : new String[]{"min_amt", "max_amt", "other_upi_option", "google_upi_option", "phone_upi_option"})
                    r.addProperty(k, app(k));
                JsonArray list = new JsonArray();
                if (last != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("fund_request_id", last.get("id").getAsString());
                    o.addProperty("request_amount", last.get("amount").getAsString());
                    o.addProperty("request_number", last.get("tx_request_number").getAsString());
                    o.addProperty("request_status", last.get("fund_status").getAsString());
                    o.addProperty("insert_date", last.get("insert_date").getAsString());
                    list.add(o);
                }
                r.add("last_req_detail", list);
                return r;
            }
        }
        if (u == null) return path.startsWith("api-") ? fail("Invalid user") : null;
        switch (path) {
            case "api-get-profile": {
                JsonObject o = new JsonObject();
                o.addProperty("user_name", u.name);
                o.addProperty("email", u.email);
                o.addProperty("mobile", u.mobile);
                o.addProperty("wallet_balance", String.valueOf(u.balance));
                return listReply("profile", o);
            }
            case "api-profile-update":
                if (s(q, "user_name").isEmpty()) return fail("Please enter name");
                u.name = s(q, "user_name");
                u.email = s(q, "email");
                return ok("Profile updated successfully");
            case "api-user-wallet-balance":
                return walletReply(u, ok(null));
            case "api-wallet-transaction-history": {
                JsonObject r = ok(null);
                JsonArray list = new JsonArray();
                for (int i = u.wallet.size() - 1; i >= 0; i--) list.add(u.wallet.get(i));
                r.add("transaction_history", list);
                return r;
            }
            case "api-user-transfer-wallet-balance": {
                long amount = num(s(q, "amount"));
                Account to = byMobile(s(q, "mobile_no"));
                if (!"1".equals(app("transfer_point_status"))) return fail("Point transfer is disabled");
                if (amount <= 0) return fail("Please enter valid points");
                if (to == null) return fail("No account with mobile number " + s(q, "mobile_no"));
                if (to == u) return fail("You can't transfer points to yourself");
                if (amount > u.balance) return fail("You don't have enough points in your wallet");
                move(u, -amount, "Transferred to " + to.name + " (" + to.mobile + ")", s(q, "transfer_note"), "4");
                move(to, amount, "Received from " + u.name + " (" + u.mobile + ")", s(q, "transfer_note"), "4");
                return walletReply(u, ok("Points transferred successfully"));
            }
            case "api-get-auto-deposit-list": {
                JsonObject r = ok(null);
                JsonArray list = new JsonArray();
                for (int i = deposits.size() - 1; i >= 0; i--)
                    if (deposits.get(i).get("user_id").getAsString().equals(u.id)) list.add(deposits.get(i));
                r.add("result", list);
                return r;
            }
            case "api-add-money-via-upi": {
                long amount = num(s(q, "amount"));
                if (amount < num(app("min_amt")) || amount > num(app("max_amt")))
                    return fail("Amount must be between " + app("min_amt") + " and " + app("max_amt"));
                JsonObject d = new JsonObject();
                d.addProperty("id", String.valueOf(deposits.size() + 1));
                d.addProperty("user_id", u.id);
                d.addProperty("amount", String.valueOf(amount));
                d.addProperty("tx_request_number", String.valueOf(nextTx++));
                d.addProperty("txn_id", s(q, "txn_id"));
                d.addProperty("txn_ref", s(q, "txn_ref"));
                d.addProperty("insert_date", LocalDateTime.now().format(STAMP));
                d.addProperty("fund_status", "0");
                d.addProperty("deposit_type", "1".equals(s(q, "upigpay")) ? "Google Pay" : "1".equals(s(q, "upiphonepe")) ? "PhonePe" : "UPI");
                d.addProperty("reject_remark", "");
                deposits.add(d);
                return ok("Deposit request received; points are added once it is approved");
            }
            case "api-get-user-payment-details":
                return listReply("payment_details", u.pay.deepCopy());
            case "api-add-user-bank-details":
                for (String k : new String[]{"bank_name", "branch_address", "ac_holder_name", "ac_number", "ifsc_code"}) {
                    if (s(q, k).isEmpty()) return fail("Please enter " + k.replace('_', ' '));
                }
                for (String k : new String[]{"bank_name", "branch_address", "ac_holder_name", "ac_number", "ifsc_code"})
                    u.pay.addProperty(k, s(q, k));
                u.pay.addProperty("bank_detail_id", u.id);
                return ok("Bank details saved successfully");
            case "api-add-user-upi-details": {
                String t = s(q, "upi_type");
                String from = "1".equals(t) ? "paytm_no" : "2".equals(t) ? "google_pay_no" : "phon_pay_no";
                String to = "1".equals(t) ? "paytm_number" : "2".equals(t) ? "google_pay_number" : "phone_pay_number";
                if (s(q, from).isEmpty()) return fail("Please enter number");
                u.pay.addProperty(to, s(q, from));
                return ok("Number saved successfully");
            }
            case "api-user-withdraw-fund-request":
                return withdraw(u, q);
            case "api-user-withdraw-transaction-history": {
                JsonObject r = ok(null);
                JsonArray list = new JsonArray();
                for (int i = withdrawals.size() - 1; i >= 0; i--)
                    if (withdrawals.get(i).get("user_id").getAsString().equals(u.id)) list.add(withdrawals.get(i));
                r.add("withdrawdata", list);
                return r;
            }
            case "api-get-sp-motor-combination":
            case "api-get-sp-dp-tp-combination":
                return combination(u, q, path.contains("motor"));
            case "api-submit-bid":
            case "api-starline-submit-bid":
                return submit(u, q.has("new_result") && q.get("new_result").isJsonObject() ? q.getAsJsonObject("new_result") : new JsonObject(), path.contains("starline"));
            case "api-bid-history-data":
            case "api-starline-bid-history-data":
            case "api-wining-history-data":
            case "api-starline-wining-history-data":
                return history(u, q, path.contains("starline"), path.contains("wining"));
        }
        return null;
    }

    // ---- accounts and wallets ----

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    private JsonObject otp(String mobile) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code + " is your AkMatka OTP.");
        JsonObject r = ok("OTP sent to " + mobile);
        r.addProperty("otp", code);
        return r;
    }

    private JsonObject userReply(Account a, String msg) {
        JsonObject r = ok(msg);
        r.addProperty("user_id", a.id);
        r.addProperty("user_name", a.name);
        r.addProperty("email", a.email);
        r.addProperty("mobile", a.mobile);
        r.addProperty("mobile_no", seed.getAsJsonObject("contact").get("mobile_1").getAsString());
        r.addProperty("security_pin", a.pin);
        return r;
    }

    private JsonObject walletReply(Account u, JsonObject r) {
        r.addProperty("wallet_amt", String.valueOf(u.balance));
        for (String k : new String[]{"transfer_point_status", "min_withdrawal", "withdraw_open_time", "withdraw_close_time"})
            r.addProperty(k, app(k));
        return r;
    }

    /** Changes a balance and writes the wallet history row: type "1" credit, "2" debit. */
    private String move(Account a, long amount, String note, String transferNote, String kind) {
        a.balance += amount;
        JsonObject t = new JsonObject();
        String tx = String.valueOf(nextTx++);
        t.addProperty("transaction_id", String.valueOf(a.wallet.size() + 1));
        t.addProperty("amount", String.valueOf(Math.abs(amount)));
        t.addProperty("transaction_type", amount >= 0 ? "1" : "2");
        t.addProperty("transaction_note", note);
        t.addProperty("transfer_note", transferNote);
        t.addProperty("amount_status", kind);
        t.addProperty("insert_date", LocalDateTime.now().format(STAMP));
        t.addProperty("tx_request_number", tx);
        a.wallet.add(t);
        return tx;
    }

    private JsonObject withdraw(Account u, JsonObject q) {
        long amount = num(s(q, "amount")), pending = 0;
        String method = s(q, "payment_method");
        if (!"1".equals(app("withdraw_status"))) return fail("You can withdraw only between " + app("withdraw_open_time") + " and " + app("withdraw_close_time"));
        if (!s(q, "security_pin").isEmpty() && !s(q, "security_pin").equals(u.pin)) return fail("Wrong security PIN");
        if (amount < num(app("min_withdrawal"))) return fail("Minimum withdrawal is " + app("min_withdrawal") + " points");
        for (JsonObject w : withdrawals)
            if (w.get("user_id").getAsString().equals(u.id) && w.get("request_status").getAsString().equals("0"))
                pending += w.get("request_amount").getAsLong();
        if (amount > u.balance - pending) return fail("You don't have enough points in your wallet");
        String need = "1".equals(method) ? "ac_number" : "2".equals(method) ? "paytm_number" : "3".equals(method) ? "google_pay_number" : "phone_pay_number";
        if (u.pay.get(need).getAsString().isEmpty()) return fail("Please add your payment details first");
        JsonObject w = u.pay.deepCopy();
        w.remove("bank_detail_id");
        w.addProperty("user_id", u.id);
        w.addProperty("request_amount", String.valueOf(amount));
        w.addProperty("request_number", String.valueOf(nextTx++));
        w.addProperty("request_status", "0");
        w.addProperty("payment_method", method);
        w.addProperty("note", s(q, "note"));
        w.addProperty("remark", "");
        w.addProperty("payment_receipt", "");
        w.addProperty("insert_date", LocalDateTime.now().format(STAMP));
        withdrawals.add(w);
        return ok("Withdraw request submitted successfully");
    }

    private JsonObject dashboard(Account u) {
        JsonObject r = u == null ? fail("Invalid user") : ok(null);
        for (String k : new String[]{"share_msg", "withdraw_status", "betting_status", "transfer_point_status", "maintainence_msg_status",
                "app_maintainence_msg", "app_link", "user_current_version", "user_minimum_version", "pop_status", "message", "link",
                "link_btn_text", "action_type", "action_btn_text"})
            r.addProperty(k, app(k));
        r.addProperty("wallet_amt", String.valueOf(u == null ? 0 : u.balance));
        r.addProperty("mobile_no", seed.getAsJsonObject("contact").get("mobile_1").getAsString());
        r.addProperty("account_block_status", u == null ? "0" : u.blocked);
        r.addProperty("app_date", LocalDate.now().format(SHOWN));
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("markets")) list.add(gameRow(e.getAsJsonObject(), false));
        r.add("result", list);
        return r;
    }

    // ---- markets and starline games ----

    private JsonObject find(String list, String id) {
        for (JsonElement e : seed.getAsJsonArray(list))
            if (e.getAsJsonObject().get("game_id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** 1 open session running (starline: betting open), 2 open session over, 3 closed for today (starline: 2 closed). From the seed's "state", else from the times and now. */
    static int state(JsonObject g) {
        if (g.has("state")) return g.get("state").getAsInt();
        LocalTime now = LocalTime.now();
        LocalTime open = LocalTime.parse(g.get("open_time").getAsString().toUpperCase(Locale.ENGLISH), TIME);
        if (!g.has("close_time")) return now.isBefore(open) ? 1 : 2;
        return now.isBefore(open) ? 1 : now.isBefore(LocalTime.parse(g.get("close_time").getAsString().toUpperCase(Locale.ENGLISH), TIME)) ? 2 : 3;
    }

    private JsonObject gameRow(JsonObject g, boolean starline) {
        int st = state(g);
        boolean closed = starline ? st >= 2 : st == 3;
        String open = str(g, "open_pana"), close = str(g, "close_pana");
        JsonObject o = new JsonObject();
        o.addProperty("game_id", g.get("game_id").getAsString());
        o.addProperty("game_name", g.get("game_name").getAsString());
        o.addProperty("game_name_hindi", str(g, "game_name_hindi"));
        o.addProperty("game_name_letter", g.get("game_name").getAsString().substring(0, 1));
        o.addProperty("open_time", g.get("open_time").getAsString());
        o.addProperty("open_time_sort", LocalTime.parse(g.get("open_time").getAsString().toUpperCase(Locale.ENGLISH), TIME).format(DateTimeFormatter.ISO_LOCAL_TIME));
        o.addProperty("close_time", g.has("close_time") ? g.get("close_time").getAsString() : g.get("open_time").getAsString());
        o.addProperty("msg", closed ? "Betting is Closed for Today" : st == 2 ? "Betting is Running for Close" : "Betting is Running Now");
        o.addProperty("msg_status", closed ? 2 : 1);
        // a session's result is shown once that session is over
        boolean shown = st >= 2 && !open.isEmpty();
        if (starline) {
            // starline: the pana and its digit, "" until the game is over
            o.addProperty("open_result", shown ? open : "");
            o.addProperty("close_result", shown ? digit(open) : "");
        } else {
            // shown together they read "128-16-457": open pana, jodi, close pana
            o.addProperty("open_result", shown ? open + "-" + digit(open) : "***-*");
            o.addProperty("close_result", st == 3 && !close.isEmpty() ? digit(close) + "-" + close : "*-***");
        }
        if (!starline) o.addProperty("web_chart_url", resolve(str(g, "web_chart_url")));
        return o;
    }

    // ---- panas, motors and bids ----

    static String digit(String pana) {
        int sum = 0;
        for (char c : pana.toCharArray()) sum += c - '0';
        return String.valueOf(sum % 10);
    }

    /** Every pana in the usual order (digits ascending, 0 counted as 10); kinds 0 single, 1 double, 2 triple. */
    static List<String>[] panas() {
        @SuppressWarnings({"unchecked", "rawtypes"}) List<String>[] kinds = new List[]{new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
        for (int a = 1; a <= 10; a++)
            for (int b = a; b <= 10; b++)
                for (int c = b; c <= 10; c++)
                    kinds[(a == b ? 1 : 0) + (b == c ? 1 : 0)].add("" + a % 10 + b % 10 + c % 10);
        return kinds;
    }

    static final List<String>[] PANAS = panas();

    static int kindOf(String pana) {
        for (int k = 0; k < 3; k++) if (PANAS[k].contains(pana)) return k;
        return -1;
    }

    private JsonObject combination(Account u, JsonObject q, boolean motor) {
        String number = s(q, "number");
        long points = num(s(q, "points"));
        if (!number.matches("[0-9]+")) return fail("Please enter valid digits");
        if (points < num(app("min_bid_amount")) || points > num(app("max_bid_amount")))
            return fail("Minimum bid points " + app("min_bid_amount") + " and Maximum bid points " + app("max_bid_amount"));
        JsonArray list = new JsonArray();
        for (int k = 0; k < 3; k++) {
            boolean wanted = motor ? k == ("9".equals(s(q, "type")) ? 1 : 0)
                    : "1".equals(s(q, new String[]{"sp_flag", "dp_flag", "tp_flag"}[k]));
            for (String p : wanted ? PANAS[k] : new ArrayList<String>()) {
                boolean fits = motor ? p.chars().allMatch(c -> number.indexOf(c) >= 0) : number.length() == 1 && digit(p).equals(number);
                if (!fits) continue;
                JsonObject o = new JsonObject();
                o.addProperty("number", p);
                o.addProperty("points", String.valueOf(points));
                if (!motor) o.addProperty("pana", KIND_NAMES[k]);
                list.add(o);
            }
        }
        if (list.size() == 0) return fail(motor ? "No pana can be made from these digits" : "Select SP, DP or TP and one digit");
        long total = points * list.size();
        if (total > u.balance) return fail("You don't have enough points in your wallet");
        JsonObject r = ok(null);
        r.addProperty("total_bid_amount", String.valueOf(total));
        r.addProperty("wallet_amt_after_bid", String.valueOf(u.balance - total));
        r.add("posssible_array", list);
        return r;
    }

    /** SD, JD, SP, DP, TP, HS, FS from a game type title such as "Single Digit" or "SP Motors". */
    static String kind(String name) {
        String n = name.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z]", "");
        if (n.contains("digit")) return n.contains("jodi") ? "JD" : "SD";
        if (n.contains("half")) return "HS";
        if (n.contains("full")) return "FS";
        if (n.startsWith("sp") || n.contains("single")) return "SP";
        if (n.startsWith("dp") || n.contains("double")) return "DP";
        if (n.startsWith("tp") || n.contains("tri")) return "TP";
        return "";
    }

    private JsonObject submit(Account u, JsonObject nr, boolean starline) {
        JsonObject g = find(starline ? "starline" : "markets", s(nr, "gameid"));
        if (g == null) return fail("Invalid game");
        int st = state(g);
        if (starline ? st >= 2 : st == 3) return fail("Betting is closed for today");
        if (!"1".equals(app("betting_status"))) return fail("Betting is closed now");
        JsonArray rows = nr.has("result") && nr.get("result").isJsonArray() ? nr.getAsJsonArray("result") : new JsonArray();
        if (rows.size() == 0) return fail("Please add a bid");
        List<Bid> made = new ArrayList<>();
        long total = 0;
        LocalDate date = date(s(nr, "bid_date"));
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            Bid b = new Bid();
            b.userId = u.id;
            b.gameId = g.get("game_id").getAsString();
            b.gameName = g.get("game_name").getAsString();
            b.pana = s(row, "pana").isEmpty() ? s(nr, "pana") : s(row, "pana");
            b.kind = kind(b.pana);
            b.session = s(row, "session").isEmpty() ? s(nr, "session") : s(row, "session");
            b.digits = s(row, "digits");
            b.closeDigits = s(row, "closedigits");
            b.points = num(s(row, "points"));
            b.date = date;
            b.starline = starline;
            if (b.points < num(app("min_bid_amount")) || b.points > num(app("max_bid_amount")))
                return fail("Minimum bid points " + app("min_bid_amount") + " and Maximum bid points " + app("max_bid_amount"));
            if (!valid(b)) return fail("Invalid digits " + b.digits + " for " + b.pana);
            if (!starline && st == 2 && !"Close".equalsIgnoreCase(b.session)) return fail("Open session is completed for " + b.gameName);
            total += b.points;
            made.add(b);
        }
        if (total > u.balance) return fail("You don't have enough points in your wallet");
        move(u, -total, "Bid placed: " + g.get("game_name").getAsString() + " " + s(nr, "pana"), "", "2");
        for (Bid b : made) {
            b.txId = String.valueOf(nextTx++);
            bids.add(b);
            long won = winnings(b, g);
            if (won > 0) {
                String note = "Won: " + b.gameName + " " + b.pana + " " + b.digits + (b.closeDigits.isEmpty() ? "" : "-" + b.closeDigits);
                b.win = new JsonObject();
                b.win.addProperty("amount", String.valueOf(won));
                b.win.addProperty("transaction_type", "1");
                b.win.addProperty("transaction_note", note);
                b.win.addProperty("amount_status", "3");
                b.win.addProperty("tx_request_number", move(u, won, note, "", "3"));
                b.win.addProperty("wining_date", b.date.toString());
            }
        }
        JsonObject r = ok("Bid placed successfully");
        r.addProperty("wallet_amt", String.valueOf(u.balance));
        return r;
    }

    private static boolean valid(Bid b) {
        String d = b.digits, c = b.closeDigits;
        switch (b.kind) {
            case "SD": return d.matches("[0-9]");
            case "JD": return d.matches("[0-9]{2}");
            case "SP": return kindOf(d) == 0;
            case "DP": return kindOf(d) == 1;
            case "TP": return kindOf(d) == 2;
            case "HS": return d.matches("[0-9]") && kindOf(c) >= 0 || kindOf(d) >= 0 && c.matches("[0-9]");
            case "FS": return kindOf(d) >= 0 && kindOf(c) >= 0;
        }
        return false;
    }

    /** Points times the rate (val_2 per val_1) when the bid matches the seed's result for its session, else 0. */
    private long winnings(Bid b, JsonObject g) {
        String op = str(g, "open_pana"), cp = str(g, "close_pana");
        String od = op.isEmpty() ? "x" : digit(op), cd = cp.isEmpty() ? "x" : digit(cp);
        boolean open = !"Close".equalsIgnoreCase(b.session);
        boolean hit;
        switch (b.kind) {
            case "SD": hit = b.digits.equals(open ? od : cd); break;
            case "JD": hit = b.digits.equals(od + cd); break;
            case "HS": hit = b.digits.equals(od) && b.closeDigits.equals(cp) || b.digits.equals(op) && b.closeDigits.equals(cd); break;
            case "FS": hit = !op.isEmpty() && b.digits.equals(op) && b.closeDigits.equals(cp); break;
            default: hit = !(open ? op : cp).isEmpty() && b.digits.equals(open ? op : cp);
        }
        if (!hit) return 0;
        String key = Map.of("SD", "single_digit", "JD", "jodi_digit", "SP", "single_pana", "DP", "double_pana", "TP", "tripple_pana",
                "HS", "half_sangam", "FS", "full_sangam").get(b.kind);
        JsonObject rates = seed.getAsJsonObject(b.starline ? "starline_rates" : "rates");
        return b.points * num(rates.get(key + "_val_2").getAsString()) / Math.max(1, num(rates.get(key + "_val_1").getAsString()));
    }

    private JsonObject history(Account u, JsonObject q, boolean starline, boolean wins) {
        LocalDate from = date(s(q, s(q, "bid_date").isEmpty() ? "from_date" : "bid_date"));
        LocalDate to = date(s(q, s(q, "bid_date").isEmpty() ? "to_date" : "bid_date"));
        boolean any = s(q, "bid_date").isEmpty() && s(q, "from_date").isEmpty();
        JsonArray list = new JsonArray();
        for (int i = bids.size() - 1; i >= 0; i--) {
            Bid b = bids.get(i);
            if (!b.userId.equals(u.id) || b.starline != starline || wins && b.win == null) continue;
            if (!any && (b.date.isBefore(from) || b.date.isAfter(to))) continue;
            JsonObject o = wins ? b.win.deepCopy() : new JsonObject();
            o.addProperty("game_name", b.gameName);
            o.addProperty("pana", b.pana);
            o.addProperty("session", b.session);
            o.addProperty("digits", b.digits);
            o.addProperty("closedigits", b.closeDigits);
            if (!wins) {
                o.addProperty("points", String.valueOf(b.points));
                o.addProperty("bid_tx_id", b.txId);
                o.addProperty("bid_date", b.date.toString());
            }
            list.add(o);
        }
        if (list.size() == 0) return fail(wins ? "No winnings found" : "No bids found");
        JsonObject r = ok(null);
        r.add(wins ? "win_data" : "bid_data", list);
        return r;
    }

    // ---- pages and images the seed's relative URLs name ----

    private String chart(String id) {
        boolean starline = id.equals("starline");
        StringBuilder sb = new StringBuilder("<html><body><table border=1>");
        synchronized (this) {
            for (JsonElement e : seed.getAsJsonArray(starline ? "starline" : "markets")) {
                JsonObject row = gameRow(e.getAsJsonObject(), starline);
                if (starline || row.get("game_id").getAsString().equals(id))
                    sb.append("<tr><td>").append(LocalDate.now().format(SHOWN)).append("</td><td>").append(row.get("game_name").getAsString())
                            .append("</td><td>").append(row.get("open_result").getAsString()).append(' ').append(row.get("close_result").getAsString()).append("</td></tr>");
            }
        }
        return sb.append("</table><p>").append(starline ? "Starline chart" : "Chart").append("</p></body></html>").toString();
    }

    /** A plain PNG in the slider image's seed colour (grey for other names). */
    private byte[] png(String name) {
        int rgb = 0x9E9E9E;
        for (JsonElement e : seed.getAsJsonObject("slider").getAsJsonArray("images"))
            if (e.getAsJsonObject().get("slider_image").getAsString().equals(name))
                rgb = Integer.parseInt(e.getAsJsonObject().get("color").getAsString().substring(1), 16);
        int w = 320, h = 120;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- small helpers ----

    private String app(String key) {
        return str(seed.getAsJsonObject("app"), key);
    }

    private String resolve(String url) {
        return url.isEmpty() || url.contains("://") ? url : baseUrl() + url;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String s(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static LocalDate date(String v) {
        try {
            return LocalDate.parse(v.trim(), ANY_DATE);
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "true");
        if (msg != null) r.addProperty("msg", msg);
        return r;
    }

    static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "false");
        r.addProperty("msg", msg);
        return r;
    }

    static JsonObject listReply(String key, JsonObject row) {
        JsonObject r = ok(null);
        JsonArray list = new JsonArray();
        list.add(row);
        r.add(key, list);
        return r;
    }
}
