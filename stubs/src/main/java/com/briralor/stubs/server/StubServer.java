/*
 * StubServer: a stand-in for the app's REST backend, for the tests and the local start. It is not
 * the real service. It listens on 127.0.0.1 only, serves every api/v1/... endpoint the app calls
 * (JSON, "success"/"error" as the app reads them, Bearer tokens that expire), keeps its state in
 * memory, loads its content from stub-data.json, and computes every answer from that state and the
 * request. Its payment verification is a billing stand-in: it answers "not activated" unless a
 * test itself calls setPaymentsSucceed(true).
 *
 * Run: java -cp <classes>:<gson.jar> com.briralor.stubs.server.StubServer [port]
 * (port also from -Dstub.port, default 8080; access-token lifetime from -Dstub.token.ttl seconds).
 */
package com.briralor.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One endpoint: returns the JSON body of a 200 answer, or throws ApiError / Denied. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error the app shows: HTTP 200 with {"success": false, "error": message}. */
    static final class ApiError extends RuntimeException {
        ApiError(String message) { super(message); }
    }

    /** A missing, unknown or expired access token: HTTP 401. */
    static final class Denied extends RuntimeException {
        Denied(String message) { super(message); }
    }

    /** One request: its query, JSON body, numeric path segments and the signed-in user. */
    static final class Req {
        final String path, host;
        final Map<String, String> query;
        final JsonObject body;
        final List<Integer> ids;
        final LocalDateTime now = LocalDateTime.now();
        Store.User user;
        String token;

        Req(String path, String host, Map<String, String> query, JsonObject body, List<Integer> ids) {
            this.path = path;
            this.host = host;
            this.query = query;
            this.body = body;
            this.ids = ids;
        }

        String q(String k) {
            String v = query.get(k);
            return v == null || v.isBlank() ? null : v.trim();
        }
        Integer qInt(String k, Integer def) {
            String v = q(k);
            if (v == null) return def;
            try {
                return Integer.valueOf(v);
            } catch (NumberFormatException e) {
                throw new ApiError(k + " must be a number");
            }
        }
        int qInt(String k) {
            Integer v = qInt(k, null);
            if (v == null) throw new ApiError(k + " is required");
            return v;
        }
        JsonElement b(String k) {
            JsonElement e = body == null ? null : body.get(k);
            return e == null || e.isJsonNull() ? null : e;
        }
        String bStr(String k) {
            JsonElement e = b(k);
            if (e != null && !e.isJsonPrimitive()) throw new ApiError(k + " must be a string");
            String s = e == null ? null : e.getAsString().trim();
            return s == null || s.isEmpty() ? null : s;
        }
        Integer bInt(String k, boolean required) {
            JsonElement e = b(k);
            if (e == null) {
                if (required) throw new ApiError(k + " is required");
                return null;
            }
            try {
                return e.getAsInt();
            } catch (RuntimeException x) {
                throw new ApiError(k + " must be a number");
            }
        }
        Boolean bBool(String k) {
            JsonElement e = b(k);
            return e == null ? null : e.getAsBoolean();
        }
        int id() { return ids.get(0); }
        /** This server's address as the caller reached it, e.g. "http://127.0.0.1:8080/". */
        String base() { return "http://" + host + "/"; }
    }

    /** Paths answered without an access token (as AuthInterceptor.kt sends them). */
    private static final Set<String> PUBLIC = Set.of(
            "POST login", "POST signup", "POST refresh", "GET app/check-version", "GET categories", "GET exams");

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
        new AccountRoutes(store).register(routes);
        new TestRoutes(store).register(routes);
        new ContentRoutes(store).register(routes);
        new PracticeRoutes(store).register(routes);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Lifetime of access tokens, applied to tokens already issued too; 0 makes every token expired. */
    public void setAccessTokenTtlSeconds(long seconds) {
        synchronized (store) {
            store.accessTokenTtlSeconds = seconds;
        }
    }

    /** Billing stand-in: whether payment/verify finds orders paid. Off by default (unpaid). */
    public void setPaymentsSucceed(boolean succeed) {
        synchronized (store) {
            store.paymentsSucceed = succeed;
        }
    }

    /** The version app/check-version reports as the latest (default from stub-data.json). */
    public void setLatestVersion(String versionName, int versionCode) {
        synchronized (store) {
            store.latestVersionName = versionName;
            store.latestVersionCode = versionCode;
        }
    }

    /** The file served at the update's download address; without one that address answers 404. */
    public void setUpdateFile(Path file) {
        synchronized (store) {
            store.updateFile = file;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        StubServer s = start(port);
        System.out.println("Stand-in backend listening on " + s.baseUrl());
    }

    // ---- HTTP ----
    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            if (!path.startsWith("api/v1/")) {
                send(ex, 404, m("success", false, "error", "Not found"));
                return;
            }
            path = path.substring(7);
            List<Integer> ids = new ArrayList<>();
            StringBuilder key = new StringBuilder(method).append(' ');
            for (String seg : path.split("/")) {
                if (key.charAt(key.length() - 1) != ' ') key.append('/');
                if (!seg.isEmpty() && seg.chars().allMatch(Character::isDigit)) {
                    ids.add(Integer.parseInt(seg));
                    key.append("{id}");
                } else {
                    key.append(seg);
                }
            }
            Handler h = routes.get(key.toString());
            if (h == null) {
                send(ex, 404, m("success", false, "error", "No endpoint " + method + " api/v1/" + path));
                return;
            }
            JsonObject body = null;
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (raw.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    body = e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    send(ex, 400, m("success", false, "error", "Body is not JSON"));
                    return;
                }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(path, host != null ? host : "127.0.0.1:" + port(), query(ex.getRequestURI().getRawQuery()),
                    body, ids);
            Object out;
            int status = 200;
            synchronized (store) {
                try {
                    store.expire(r.now);
                    if (!PUBLIC.contains(key.toString())) authenticate(r, ex.getRequestHeaders().getFirst("Authorization"));
                    out = h.handle(r);
                } catch (ApiError e) {
                    out = m("success", false, "error", e.getMessage());
                } catch (Denied e) {
                    status = 401;
                    out = m("success", false, "error", e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    out = m("success", false, "error", "Server error: " + e);
                }
            }
            send(ex, status, out);
        }
    }

    private void authenticate(Req r, String header) {
        if (header == null || !header.startsWith("Bearer ")) throw new Denied("Authentication required");
        r.token = header.substring(7).trim();
        Store.Token t = store.accessTokens.get(r.token);
        if (t == null) throw new Denied("Invalid token");
        if (System.currentTimeMillis() >= t.issuedAt() + store.accessTokenTtlSeconds * 1000L) {
            throw new Denied("Session expired, please log in again");
        }
        r.user = t.user();
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        String type = "application/octet-stream";
        synchronized (store) {
            if (name.matches("pdf/\\d+\\.pdf")) {
                bytes = store.pdfFiles.get(Integer.parseInt(name.substring(4, name.length() - 4)));
                type = "application/pdf";
            } else if (name.equals("app/latest.apk") && store.updateFile != null && Files.isRegularFile(store.updateFile)) {
                bytes = Files.readAllBytes(store.updateFile);
                type = "application/vnd.android.package-archive";
            }
        }
        if (bytes == null) {
            send(ex, 404, m("success", false, "error", "No such file"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- helpers for the route classes ----
    /** A JSON object from key/value pairs, in order; null values are left out when written. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** {"success": true, ...pairs}. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> map = m(kv);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", true);
        out.putAll(map);
        return out;
    }

    /** One page of a list (page from 1, limit default 20) and its pagination object. */
    static <T> Map.Entry<List<T>, Map<String, Object>> page(List<T> all, Req r, int defaultLimit) {
        int limit = Math.max(1, r.qInt("limit", defaultLimit));
        int page = Math.max(1, r.qInt("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        List<T> items = all.subList(from, Math.min(all.size(), from + limit));
        int pages = (all.size() + limit - 1) / limit;
        return Map.entry(items, m("page", page, "limit", limit, "total", all.size(), "total_pages", pages));
    }
}
