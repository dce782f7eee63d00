/*
 * Stands in for the Evdezo backend (accounts, static, transactions... services), which cannot be
 * had. One HTTP server on 127.0.0.1 and a free port, serving the paths the app's clients call
 * (their hosts are swapped to this server, path and query kept). Its data is stubs/seed.json
 * (or the file named by -Devdezo.seed), loaded afresh by each start(). This file is the core:
 * routing, request/response JSON, sessions, the in-memory store; each area registers its routes
 * (IdentityRoutes, StaticRoutes, ...).
 */
package com.evdezo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Role keys as the app knows them (LoginViewModel, ShipmentDetailsCommentsViewModel). */
    public static final String ROLE_GO_OPS = "rl18463";
    public static final String ROLE_GO_MANAGER = "rl23890";
    public static final String ROLE_SHIPPER = "rl29823";
    public static final String ROLE_CARRIER = "rl35710";
    public static final String ROLE_PARTNER = "rl47126";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** For routes whose clients need null members sent (keys their parse helpers require). */
    private static final Gson GSON_NULLS = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A route's work: returns the response body (status 200) or throws {@link Fail}. */
    interface Handler {
        JsonElement handle(Req req);
    }

    /** An error answer: the status code the client sees, with a short JSON message. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A handler's answer for "nothing": a 200 with an empty body (not the text null). */
    static final JsonElement EMPTY = new JsonPrimitive("");

    static Fail fail(int status, String message) {
        return new Fail(status, message);
    }

    private static final class Route {
        final String method;
        final Handler handler;
        final boolean nulls;

        Route(String method, Handler handler, boolean nulls) {
            this.method = method;
            this.handler = handler;
            this.nulls = nulls;
        }
    }

    /** A logged-in client: issued by login, sign-up or validateToken, ended by logout. */
    static final class Session {
        final String accountKey;
        final String secret;
        final String deviceToken;

        Session(String accountKey, String secret, String deviceToken) {
            this.accountKey = accountKey;
            this.secret = secret;
            this.deviceToken = deviceToken;
        }
    }

    final JsonObject db;
    final Map<String, Session> sessions = new HashMap<>();
    /** Last code texted to each mobile number (OTP, password reset): what the phone would get. */
    final Map<String, String> smsOutbox = new HashMap<>();
    private final Map<String, Integer> lastKeys = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private boolean log;

    private StubServer(JsonObject db) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        IdentityRoutes.register(this);
        StaticRoutes.register(this);
        TransactionRoutes.register(this);
        CarrierRoutes.register(this);
        PaymentRoutes.register(this);
        CarrierListRoutes.register(this);
        WalletRoutes.register(this);
        LoanRoutes.register(this);
        GoCarrierRoutes.register(this);
        GoDetailsRoutes.register(this);
        GoAppRoutes.register(this);
        GoListRoutes.register(this);
    }

    /** Starts on a free port with the seed from -Devdezo.seed, else stubs/seed.json. */
    public static StubServer start() {
        return start(Paths.get(System.getProperty("evdezo.seed", "stubs/seed.json")));
    }

    public static StubServer start(Path seed) {
        try {
            JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            StubServer server = new StubServer(db);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot start with seed " + seed.toAbsolutePath(), e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last code sent by SMS to this mobile number, or null. */
    public synchronized String lastSms(String mobileNumber) {
        return smsOutbox.get(digits(mobileNumber));
    }

    /** A copy of the item with this key in a list of the store (e.g. "transactions"), or null. */
    public synchronized JsonObject record(String list, String key) {
        JsonObject o = find(list, "key", key);
        return o == null ? null : o.deepCopy();
    }

    /** Texts a code to a number: kept for lastSms, and printed when run from main. */
    void sms(String mobileNumber, String code) {
        smsOutbox.put(digits(mobileNumber), code);
        if (log)
            System.err.println("SMS to " + mobileNumber + ": " + code);
    }

    public static void main(String[] args) {
        StubServer server = start();
        server.log = true;
        System.out.println(server.url());
    }

    // ---- routing ----

    /** method "*" accepts any method (routes whose client code is not in the tree). */
    void route(String method, String path, Handler handler) {
        route(method, path, handler, false);
    }

    /** As route; nulls: JSON null members of the answer are sent rather than left out. */
    void route(String method, String path, Handler handler, boolean nulls) {
        routes.put(normalize(path), new Route(method, handler, nulls));
    }

    /** Whether a route already serves this path (routes another area may own check first). */
    boolean routed(String path) {
        return routes.containsKey(normalize(path));
    }

    private static String normalize(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.length() > 1 && p.endsWith("/"))
            p = p.substring(0, p.length() - 1);
        return p;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status;
        JsonElement body;
        Gson gson = GSON;
        try {
            Req req = new Req(ex);
            Route route = routes.get(normalize(ex.getRequestURI().getPath()));
            if (route == null)
                throw fail(404, "no route for " + ex.getRequestURI().getPath());
            if (!route.method.equals("*") && !route.method.equalsIgnoreCase(req.method))
                throw fail(405, req.method + " not allowed");
            synchronized (this) {
                body = route.handler.handle(req);
            }
            if (route.nulls)
                gson = GSON_NULLS;
            status = 200;
        } catch (Fail f) {
            status = f.status;
            body = obj("code", f.status, "message", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = obj("code", 500, "message", String.valueOf(e));
        }
        if (log)
            System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes = body == EMPTY ? new byte[0]
                : gson.toJson(body == null ? JsonNull.INSTANCE : body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: method, query, JSON body, headers, and the culture it asks for. */
    static final class Req {
        final String method;
        final Map<String, String> query = new HashMap<>();
        final JsonElement body;
        private final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null)
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    query.putIfAbsent(k.toLowerCase(Locale.ROOT), v);
                }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buffer)) > 0; )
                bytes.write(buffer, 0, n);
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            try {
                body = text.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            } catch (JsonParseException e) {
                throw fail(400, "body is not JSON");
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The first of the names found in the JSON body or the query (names matched in any case). */
        JsonElement field(String... names) {
            for (String name : names) {
                if (body.isJsonObject())
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet())
                        if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull())
                            return e.getValue();
                String q = query.get(name.toLowerCase(Locale.ROOT));
                if (q != null)
                    return new JsonPrimitive(q);
            }
            return null;
        }

        /** As field, as trimmed text; null when absent or blank. */
        String param(String... names) {
            JsonElement e = field(names);
            if (e == null || !e.isJsonPrimitive())
                return null;
            String s = e.getAsString().trim();
            return s.isEmpty() ? null : s;
        }

        String require(String... names) {
            String value = param(names);
            if (value == null)
                throw fail(400, names[0] + " is required");
            return value;
        }

        /** x-sft-culture "ar-EG": the language ("ar"), default "en". */
        String lang() {
            String c = header("x-sft-culture");
            if (c == null || c.trim().isEmpty()) return "en";
            return c.split("-")[0].trim().toLowerCase(Locale.ROOT);
        }

        /** x-sft-culture "ar-EG": the country key ("EG"), or null when not sent. */
        String country() {
            String c = header("x-sft-culture");
            if (c == null || !c.contains("-")) return null;
            String country = c.substring(c.indexOf('-') + 1).trim().toUpperCase(Locale.ROOT);
            return country.isEmpty() || country.equals("NULL") ? null : country;
        }
    }

    // ---- sessions ----

    /** A new session for the account; returns its token. */
    String newSession(String accountKey, String deviceToken) {
        String token = randomHex(32);
        sessions.put(token, new Session(accountKey, randomHex(16), deviceToken));
        return token;
    }

    /**
     * The account the request is signed in as: APIHelper sends x-sft-accountkey with the token
     * under x-sft-token and x-trl-token. Missing, unknown or logged-out tokens get 401.
     */
    JsonObject auth(Req req) {
        String token = req.header("x-sft-token");
        if (token == null)
            token = req.header("x-trl-token");
        Session session = token == null ? null : sessions.get(token);
        if (session == null)
            throw fail(401, "not signed in");
        String accountKey = req.header("x-sft-accountkey");
        if (accountKey != null && !accountKey.equalsIgnoreCase(session.accountKey))
            throw fail(401, "token does not belong to this account");
        JsonObject account = find("accounts", "key", session.accountKey);
        if (account == null)
            throw fail(401, "account no longer exists");
        return account;
    }

    String tokenOf(Req req) {
        String token = req.header("x-sft-token");
        return token != null ? token : req.header("x-trl-token");
    }

    void endSessionsOf(String accountKey) {
        sessions.values().removeIf(s -> s.accountKey.equals(accountKey));
    }

    // ---- store ----

    /** A top-level list of the seed, created empty when the seed has none. */
    JsonArray list(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray())
            db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first object of the list whose field equals value (ignoring case), or null. */
    JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equalsIgnoreCase(value))
                return o;
        }
        return null;
    }

    /** A new key for a list: prefix + a number above any it ever held (deleted keys stay unused). */
    String newKey(String list, String prefix) {
        int n = lastKeys.computeIfAbsent(list + "/" + prefix, k -> {
            int max = 1000;
            for (JsonElement e : list(list)) {
                String key = text(e.getAsJsonObject(), "key");
                if (key != null && key.startsWith(prefix) && key.substring(prefix.length()).matches("[0-9]{1,9}"))
                    max = Math.max(max, Integer.parseInt(key.substring(prefix.length())));
            }
            return max;
        }) + 1;
        lastKeys.put(list + "/" + prefix, n);
        return prefix + n;
    }

    /**
     * The client's view of seed data: a "name" given per language ({"en":..,"ar":..}) becomes the
     * text for lang (English when missing); fields starting with "_" are seed-only and left out.
     */
    static JsonElement localize(JsonElement e, String lang) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(localize(item, lang));
            return out;
        }
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            if (f.getKey().startsWith("_")) continue;
            JsonElement v = f.getValue();
            if (f.getKey().equals("name") && v.isJsonObject()) {
                JsonObject names = v.getAsJsonObject();
                v = names.has(lang) ? names.get(lang) : names.get("en");
            }
            out.add(f.getKey(), localize(v, lang));
        }
        return out;
    }

    /** The text of an object's field, or null when absent or JSON null. */
    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /** A JSON object from name/value pairs (values: JsonElement, String, Number, Boolean, null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** An account's key. */
    static String key(JsonObject account) {
        return text(account, "key");
    }

    /** Whether any of the account's roles holds one of these role keys. */
    static boolean hasRole(JsonObject account, String... roleKeys) {
        if (!account.has("roles")) return false;
        for (JsonElement r : account.getAsJsonArray("roles"))
            for (String roleKey : roleKeys)
                if (containsText(r.getAsJsonObject().getAsJsonArray("roleKeys"), roleKey))
                    return true;
        return false;
    }

    static boolean isGo(JsonObject account) {
        return hasRole(account, ROLE_GO_OPS, ROLE_GO_MANAGER);
    }

    static boolean containsText(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array)
            if (e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    /** Whether one of the items has this key. */
    static boolean containsKey(JsonArray items, String key) {
        if (items == null || key == null) return false;
        for (JsonElement e : items)
            if (key.equalsIgnoreCase(text(e.getAsJsonObject(), "key"))) return true;
        return false;
    }

    /** Whether a JSON list of texts holds this one (any case). */
    static boolean inList(JsonElement list, String value) {
        if (value == null || list == null || !list.isJsonArray()) return false;
        for (JsonElement e : list.getAsJsonArray())
            if (!e.isJsonNull() && e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    static String digits(String mobile) {
        return mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String randomDigits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
