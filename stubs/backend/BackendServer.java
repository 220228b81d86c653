/*
 * Stand-in for the app's backend, which can't be had here (see README, stubs/). A small working replacement on the
 * JDK's HTTP server, no framework: it serves every path the app calls (app/api2 and the other Retrofit services, the
 * content and menu JSON of the splash, the payment SDK's ktor services) on the address of the system property
 * ixravel.server, answering JSON:API documents computed from the request and from in-memory state (State) that starts
 * from the data file menu.json beside this file. Payment gateways are not rebuilt: a payment reads unpaid unless a
 * test's own call to setPaid marks it paid.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** Set once a server listens in this JVM; Robolectric may load this class again in another class loader. */
    private static final String STARTED = "ixravel.backend.started";
    /** Test-side values shared across class loaders through JDK types: "paid" and "points-paid" (Sets), "sms" (Map mobile to code). */
    private static final String SHARED = "ixravel.backend.shared";
    private static BackendServer instance;

    private final String url;
    final State state;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(String url, State state) {
        this.url = url;
        this.state = state;
    }

    public static synchronized BackendServer ensureStarted() {
        if (instance != null) return instance;
        String url = System.getProperty("ixravel.server", "http://127.0.0.1:18080/");
        if (!url.endsWith("/")) url += "/";
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) return instance = new BackendServer(url, null);
            URI uri = URI.create(url);
            BackendServer server = new BackendServer(url, new State(loadData(), url, shared()));
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
                http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stub");
                    t.setDaemon(true);
                    return t;
                }));
                http.createContext("/", server::serve);
                CatalogRoutes.register(server);
                AuthRoutes.register(server);
                AccountRoutes.register(server);
                PaySdkRoutes.register(server);
                PaymentRoutes.register(server);
                OrderRoutes.register(server);
                LoyaltyRoutes.register(server);
                NotifyRoutes.register(server);
                http.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in can't listen on " + url, e);
            }
            System.setProperty(STARTED, url);
            return instance = server;
        }
    }

    public String url() {
        return url;
    }

    /** A test's own call: the payment (order id, payment id or intent id) reads paid from now on. */
    public static void setPaid(String reference) {
        sharedSet("paid").add(reference);
    }

    /** A test's own call: the bank points provider redeems this number's points from now on (kept apart from the payments). */
    public static void setPointsPaid(String number) {
        sharedSet("points-paid").add(number);
    }

    /** The run's own call: every brand's application names this card gateway from now on (the app reads it at its start). */
    public static void setGateway(String name) {
        shared().put("gateway", name);
    }

    /** The code of the last SMS "sent" to this mobile number (the stand-in sends none; it prints it). */
    public static String smsCode(String mobile) {
        return (String) sharedMap("sms").get(State.digits(mobile));
    }

    /** The lines the remote log (POST logs, NotifyRoutes) received, oldest first, each as "source: line". */
    @SuppressWarnings("unchecked")
    public static List<String> remoteLog() {
        synchronized (shared().get("logs")) {
            return new ArrayList<>((List<String>) shared().get("logs"));
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shared() {
        synchronized (System.getProperties()) {
            Object o = System.getProperties().get(SHARED);
            if (o == null) {
                Map<String, Object> m = new HashMap<>();
                m.put("paid", Collections.synchronizedSet(new HashSet<String>()));
                m.put("points-paid", Collections.synchronizedSet(new HashSet<String>()));
                m.put("sms", Collections.synchronizedMap(new HashMap<String, Object>()));
                m.put("logs", Collections.synchronizedList(new ArrayList<String>()));
                System.getProperties().put(SHARED, m);
                o = m;
            }
            return (Map<String, Object>) o;
        }
    }

    @SuppressWarnings("unchecked")
    static Set<String> sharedSet(String key) {
        return (Set<String>) shared().get(key);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> sharedMap(String key) {
        return (Map<String, Object>) shared().get(key);
    }

    private static JsonObject loadData() {
        try {
            Path file = Paths.get(System.getProperty("user.dir"), "stubs", "backend", "menu.json");
            if (Files.exists(file)) return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            try (InputStream in = BackendServer.class.getResourceAsStream("menu.json")) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("backend stand-in: no stubs/backend/menu.json", e);
        }
    }

    // ---- routing ----

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, boolean anyPrefix, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([a-zA-Z]+)}").matcher(path);
            StringBuilder re = new StringBuilder(anyPrefix ? "(?:.+/)?" : "");
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /** Adds a route; the path is relative to the server root, without leading or trailing slash. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            path = URLDecoder.decode(path, StandardCharsets.UTF_8);
            Req req = new Req(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), headers(ex),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            resp = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = error(500, "server_error", String.valueOf(e));
        }
        byte[] bytes = resp.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        ex.getResponseHeaders().set("Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT");
        ex.sendResponseHeaders(resp.status, resp.status == 204 ? -1 : bytes.length);
        if (resp.status != 204) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Resp dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            req.params.clear();
            for (int i = 0; i < route.names.size(); i++) req.params.put(route.names.get(i), m.group(i + 1));
            synchronized (state) {
                req.account = state.accountForToken(req.token());
                return route.handler.handle(req);
            }
        }
        return pathKnown ? error(405, "method_not_allowed", req.method + " " + req.path)
                : error(404, "not_found", "No such endpoint: " + req.method + " " + req.path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Map<String, String> headers(HttpExchange ex) {
        Map<String, String> h = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        return h;
    }

    // ---- requests and answers ----

    static final class Req {
        final String method, path, rawBody;
        final Map<String, String> query, headers, params = new HashMap<>();
        final JsonObject body;
        State.Account account;

        Req(String method, String path, Map<String, String> query, Map<String, String> headers, String rawBody) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.rawBody = rawBody;
            JsonObject b = new JsonObject();
            String type = headers.getOrDefault("content-type", "");
            if (type.contains("multipart")) {
                b = multipartFields(rawBody);
            } else if (type.contains("x-www-form-urlencoded")) {
                b = formFields(rawBody);
            } else if (!rawBody.isBlank()) {
                try {
                    JsonElement e = JsonParser.parseString(rawBody);
                    if (e.isJsonObject()) b = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: no fields
                }
            }
            // A JSON:API document {"data": {"attributes": {...}}} is read as its attributes.
            if (b.has("data") && b.get("data").isJsonObject() && b.getAsJsonObject("data").has("attributes")) {
                JsonObject attrs = b.getAsJsonObject("data").getAsJsonObject("attributes").deepCopy();
                for (String k : b.keySet()) if (!k.equals("data")) attrs.add(k, b.get(k));
                b = attrs;
            }
            this.body = b;
        }

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        /** The first of these body fields that is present and not empty, else null. */
        String field(String... names) {
            for (String n : names) {
                JsonElement e = body.get(n);
                if (e != null && !e.isJsonNull() && !e.isJsonObject() && !e.isJsonArray() && !e.getAsString().isEmpty()) return e.getAsString();
            }
            return null;
        }

        String token() {
            String auth = headers.get("authorization");
            if (auth != null && !auth.isBlank()) return auth.replaceFirst("(?i)^(bearer|token)\\s+", "").trim();
            for (Map.Entry<String, String> e : headers.entrySet()) if (e.getKey().contains("token")) return e.getValue();
            return null;
        }

        String language() {
            String l = headers.getOrDefault("accept-language", "en-us").toLowerCase(Locale.ROOT);
            return l.startsWith("ar") ? "ar-sa" : "en-us";
        }

        private static JsonObject formFields(String raw) {
            JsonObject o = new JsonObject();
            query(raw).forEach(o::addProperty);
            return o;
        }

        private static JsonObject multipartFields(String raw) {
            JsonObject o = new JsonObject();
            Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(raw);
            while (m.find()) o.addProperty(m.group(1), m.group(2) != null ? "file:" + m.group(2) : m.group(3));
            return o;
        }
    }

    static final class Resp {
        final int status;
        final String body, contentType;

        Resp(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    static Resp json(int status, JsonElement body) {
        return new Resp(status, body.toString(), "application/json; charset=utf-8");
    }

    static Resp ok(JsonElement body) {
        return json(200, body);
    }

    static Resp noContent() {
        return new Resp(204, "", "application/json");
    }

    /** {"data": data}, with "included" when given. */
    static Resp doc(JsonElement data, JsonArray included) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        if (included != null) o.add("included", included);
        if (data.isJsonArray()) {
            JsonObject pagination = new JsonObject();
            pagination.addProperty("total", data.getAsJsonArray().size());
            pagination.addProperty("count", data.getAsJsonArray().size());
            pagination.addProperty("current_page", 1);
            pagination.addProperty("total_pages", 1);
            JsonObject meta = new JsonObject();
            meta.add("pagination", pagination);
            o.add("meta", meta);
        }
        return ok(o);
    }

    static Resp doc(JsonElement data) {
        return doc(data, null);
    }

    /** {"error": {"status", "code", "detail"}}: the app reads the code (error_code_x translations) and the detail. */
    static Resp error(int status, String code, String detail) {
        JsonObject e = new JsonObject();
        e.addProperty("status", String.valueOf(status));
        e.addProperty("code", code);
        e.addProperty("title", code.replace('_', ' '));
        e.addProperty("detail", detail);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return json(status, o);
    }

    /** A JSON:API resource object. */
    static JsonObject resource(String type, String id, JsonObject attributes) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("id", id);
        o.add("attributes", attributes);
        return o;
    }

    /** Adds relationship name -> {"data": [{type, id}...]} to a resource. */
    static void relate(JsonObject resource, String name, String type, Iterable<String> ids) {
        JsonArray data = new JsonArray();
        for (String id : ids) {
            JsonObject ref = new JsonObject();
            ref.addProperty("type", type);
            ref.addProperty("id", id);
            data.add(ref);
        }
        JsonObject rel = resource.has("relationships") ? resource.getAsJsonObject("relationships") : new JsonObject();
        JsonObject holder = new JsonObject();
        holder.add("data", data);
        rel.add(name, holder);
        resource.add("relationships", rel);
    }

    static Resp needLogin() {
        return error(401, "unauthenticated", "Sign in first");
    }
}
