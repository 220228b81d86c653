/*
 * The in-memory state of the backend stand-in (BackendServer): the catalog read from menu.json, and the accounts,
 * sessions, addresses, favorites, orders, loyalty points, notifications and devices that requests create.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject data;
    final String url;
    final Map<String, Object> shared;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    final Map<String, JsonObject> favorites = new LinkedHashMap<>();
    final Map<String, JsonObject> cars = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> notifications = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> redemptions = new LinkedHashMap<>();
    final Map<String, JsonObject> feedbacks = new LinkedHashMap<>();

    static final class Account {
        String id, password, salt, smsCode;
        boolean verified, guest;
        final JsonObject attributes = new JsonObject();
        int points, accumulated;
        final List<JsonObject> transactions = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
    }

    static final class Order {
        String id, customerId, paymentId;
        final JsonObject attributes = new JsonObject();
        final JsonArray items = new JsonArray();
        final List<JsonObject> statuses = new ArrayList<>();
        final List<JsonObject> feedbacks = new ArrayList<>();
    }

    State(JsonObject data, String url, Map<String, Object> shared) {
        this.data = data;
        this.url = url;
        this.shared = shared;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder("tok_");
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    String newCode(int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    static String digits(String mobile) {
        String d = mobile == null ? "" : mobile.replaceAll("\\D", "");
        // 9665XXXXXXXX, 05XXXXXXXX and 5XXXXXXXX are the same number.
        if (d.startsWith("00")) d = d.substring(2);
        if (d.startsWith("966")) d = d.substring(3);
        if (d.startsWith("0")) d = d.substring(1);
        return d;
    }

    Account accountForToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    Account findAccount(String login) {
        if (login == null || login.isEmpty()) return null;
        String lower = login.trim().toLowerCase();
        String number = digits(login);
        for (Account a : accounts.values()) {
            if (a.guest) continue;
            String email = str(a.attributes, "email");
            if (!email.isEmpty() && email.equalsIgnoreCase(lower)) return a;
            if (!number.isEmpty() && !lower.contains("@") && number.equals(digits(str(a.attributes, "mobile")))) return a;
        }
        return null;
    }

    /** Gives the account a new code and "sends" it: kept for tests (BackendServer.smsCode) and printed. */
    void sendSms(Account a) {
        a.smsCode = newCode(concept().get("otp-length").getAsInt());
        String mobile = str(a.attributes, "mobile");
        BackendServer.sharedMap("sms").put(digits(mobile), a.smsCode);
        System.out.println("[backend] SMS to " + mobile + ": your code is " + a.smsCode);
    }

    String issueToken(Account a) {
        String token = newToken();
        tokens.put(token, a.id);
        return token;
    }

    boolean isPaid(String... references) {
        for (String r : references) if (r != null && BackendServer.sharedSet("paid").contains(r)) return true;
        return false;
    }

    void notify(String customerId, String title, String body, String orderId) {
        JsonObject n = new JsonObject();
        n.addProperty("customer-id", customerId);
        n.add("title", translated(title));
        n.add("message", translated(body));
        n.addProperty("body", body);
        n.addProperty("order-id", orderId);
        JsonObject link = new JsonObject();
        link.addProperty("type", orderId == null ? "home" : "order");
        link.addProperty("value", orderId == null ? "" : orderId);
        n.add("deep-link", link);
        n.addProperty("image-uri", "");
        n.add("read-at", com.google.gson.JsonNull.INSTANCE);
        n.addProperty("created-at", now());
        notifications.put(newId(), n);
    }

    /** A text the app shows in its language: the same words under each language key. */
    static JsonObject translated(String text) {
        JsonObject t = new JsonObject();
        for (String lang : new String[] {"en-us", "ar-sa", "fr"}) t.addProperty(lang, text);
        return t;
    }

    /** Points move: positive earned, negative redeemed; kept as loyalty-points-transaction rows. */
    JsonObject movePoints(Account a, int points, String orderId, String reason) {
        a.points += points;
        if (points > 0) a.accumulated += points;
        JsonObject t = new JsonObject();
        t.addProperty("provider", "solo-loyalty");
        t.addProperty("type", points >= 0 ? "earn" : "redeem");
        t.addProperty("points", Math.abs(points));
        t.addProperty("amount", round2(Math.abs(points) / loyalty().get("points-per-currency").getAsDouble()));
        t.addProperty("balance", a.points);
        t.addProperty("order-id", orderId);
        t.addProperty("details", reason);
        t.addProperty("created-at", now());
        t.addProperty("date", now().substring(0, 10));
        if (points > 0)
            t.addProperty("expires-at", LocalDateTime.now(ZoneOffset.UTC).plusDays(loyalty().get("points-expire-in-days").getAsInt()).format(TIME));
        JsonObject row = BackendServer.resource("loyalty-points-transaction", newId(), t);
        a.transactions.add(0, row);
        return row;
    }

    // ---- catalog ----

    JsonObject concept() {
        return data.getAsJsonObject("concept").getAsJsonObject("attributes");
    }

    JsonObject loyalty() {
        return data.getAsJsonObject("loyalty");
    }

    JsonObject menu() {
        return data.getAsJsonObject("menu");
    }

    JsonObject item(String id) {
        return byId(menu().getAsJsonArray("items"), id);
    }

    JsonObject modifier(String id) {
        return byId(menu().getAsJsonArray("modifiers"), id);
    }

    JsonObject store(String id) {
        return byId(data.getAsJsonArray("stores"), id);
    }

    static JsonObject byId(JsonArray array, String id) {
        if (id == null) return null;
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    /** The combo component entry (id, item-id, price) with this id, in any size of any combo. */
    JsonObject comboEntry(String id) {
        for (JsonElement item : menu().getAsJsonArray("items")) {
            JsonArray combo = item.getAsJsonObject().getAsJsonArray("combo");
            if (combo == null) continue;
            for (JsonElement size : combo)
                for (JsonElement component : size.getAsJsonObject().getAsJsonArray("components"))
                    for (JsonElement entry : component.getAsJsonObject().getAsJsonArray("items"))
                        if (entry.getAsJsonObject().get("id").getAsString().equals(id)) return entry.getAsJsonObject();
        }
        return null;
    }

    /** Open now, from the store's hours ("24h" or "HH:mm-HH:mm" in the concept's time zone). */
    boolean isOpen(JsonObject store) {
        return isOpen(store, LocalDateTime.now(ZoneOffset.UTC));
    }

    /** Open at that UTC time, from the store's hours. */
    boolean isOpen(JsonObject store, LocalDateTime utc) {
        String hours = store.get("hours").getAsString();
        if (hours.equals("24h")) return true;
        String[] span = hours.split("-");
        LocalTime now = utc.atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.of(concept().get("default-timezone").getAsString())).toLocalTime();
        return !now.isBefore(LocalTime.parse(span[0])) && now.isBefore(LocalTime.parse(span[1]));
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** A translated name object {"en-us": ..., "ar-sa": ...} read in one language. */
    static String text(JsonElement translated, String language) {
        if (translated == null || translated.isJsonNull()) return "";
        if (!translated.isJsonObject()) return translated.getAsString();
        JsonObject t = translated.getAsJsonObject();
        return t.has(language) ? t.get(language).getAsString() : str(t, "en-us");
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
