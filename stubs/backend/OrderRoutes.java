/*
 * Backend stand-in (BackendServer): cart pricing and promo codes, orders (place, list, get, cancel, rate, statuses,
 * driver), loyalty points earned and redeemed on orders, and the payment calls. Payment gateways (card, Tap, checkout,
 * the bank points provider and the payment SDK's own service) are not rebuilt: a payment reads unpaid unless a test's
 * own call to BackendServer.setPaid marks it paid.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.ixravel.stub.backend.BackendServer.*;
import static com.ixravel.stub.backend.State.*;

final class OrderRoutes {
    /** Minutes between two kitchen steps of an order that is paid or paid on receipt. */
    private static final int STEP_MINUTES = 2;
    /** The order's own times (created, status changes) as the order screens read them, on the kitchen's clock. */
    private static final java.time.format.DateTimeFormatter ORDER_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final State s;
    /** The kitchen's checks of posted orders, every 20 s until an order is finished or cancelled. */
    private static final java.util.concurrent.ScheduledExecutorService KITCHEN = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-kitchen");
        t.setDaemon(true);
        return t;
    });

    private OrderRoutes(State s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        OrderRoutes o = new OrderRoutes(server.state);
        server.on("POST", "orders/calculate", o::calculate);
        server.on("POST", "orders", o::place);
        server.on("GET", "orders/recent-ordered-items", o::recentItems);
        server.on("GET", "orders/pending", o::pending);
        server.on("GET", "orders/{orderId}", o::get);
        server.on("PATCH", "orders/{orderId}/cancellation", o::cancel);
        server.on("GET", "orders/{orderId}/statuses", o::statuses);
        server.on("POST", "orders/{orderId}/statuses", o::postStatus);
        server.on("GET", "orders/{orderId}/feedback-topics", o::topics);
        server.on("GET", "orders/{orderId}/feedbacks", o::feedbacks);
        server.on("POST", "orders/{orderId}/feedbacks", o::rate);
        server.on("POST", "orders/{orderId}/upsells", o::upsells);
        server.on("GET", "orders/{orderId}/employees", o::employees);
        server.on("GET", "employees/{employeeId}/bearings", o::bearings);
        server.on("GET", "customers/{id}/orders", o::list);
        server.on("GET", "payments/{paymentId}", o::payment);
        server.on("POST", "payments/providers/tap/verify", o::verifyPayment);
        server.on("POST", "payments/providers/money-hash/intent", o::intent);
        server.on("GET", "order-settings", o::orderSettings);
        // The place search of the addresses screen (the Places client's stand-in asks here: Google's Places server can't be had).
        server.on("GET", "places", o::places);
        server.on("GET", "places/{placeId}", o::placeDetails);
        // The bank points provider (alrajhi) is another gateway: refused, so the app goes on without it.
        server.on("POST", "loyalty-providers/{provider}/authorizations", r -> providerUnavailable(r.p("provider")));
        server.on("POST", "loyalty-providers/{provider}/redemptions", r -> providerUnavailable(r.p("provider")));
        server.on("POST", "payments/providers/{provider}/authorize", r -> providerUnavailable(r.p("provider")));
        server.on("POST", "payments/providers/{provider}/redeem", r -> providerUnavailable(r.p("provider")));
        server.on("DELETE", "payments/providers/{provider}/transactions/{transactionId}", r -> providerUnavailable(r.p("provider")));
    }

    static Resp providerUnavailable(String provider) {
        return error(503, "provider_unavailable", "The " + provider + " points provider can't be reached from this server");
    }

    // ---- promo codes ----

    /** Why a campaign can't be used now by this account, or null. */
    static String refusal(JsonObject campaign, State.Account account, State s) {
        String now = now();
        if (now.compareTo(str(campaign, "ends-at")) > 0) return "expired_promo";
        if (now.compareTo(str(campaign, "starts-at")) < 0) return "invalid_promo";
        int limit = (int) num(campaign, "limit-per-customer");
        if (limit > 0 && account != null) {
            int used = 0;
            for (State.Order o : s.orders.values())
                if (account.id.equals(o.customerId) && str(o.attributes, "coupon-code").equalsIgnoreCase(str(campaign, "code"))
                        && o.statuses.stream().anyMatch(st -> str(st, "code").equals("posted"))
                        && !str(o.attributes.getAsJsonObject("current-status"), "code").equals("cancelled-by-customer")) used++;
            if (used >= limit) return "promo_limit_reached";
        }
        return null;
    }

    static JsonObject errorObject(String code, JsonObject campaign) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        String detail;
        switch (code) {
            case "expired_promo": detail = "This promo code has expired"; break;
            case "invalid_promo": detail = "This promo code is not valid"; break;
            case "promo_minimum_not_met": detail = "The order is below the minimum of " + num(campaign, "minimum-order-amount") + " for this code"; break;
            case "promo_limit_reached": detail = "This promo code was already used"; break;
            case "below_minimum_points": detail = "Not enough points to redeem"; break;
            case "not_enough_points": detail = "The points balance is too low"; break;
            default: detail = code.replace('_', ' ');
        }
        e.addProperty("detail", detail);
        return e;
    }

    // ---- pricing and orders ----

    private Resp calculate(Req r) {
        try {
            JsonObject priced = Pricing.price(s, r.body, r.account);
            // The cart reads each priced line as a menu item, whose name is the item's translations.
            for (JsonElement line : priced.getAsJsonArray("items")) line.getAsJsonObject().add("name", s.item(line.getAsJsonObject().get("id").getAsString()).get("name"));
            // A refused code or points come back as the message itself: the cart shows a text "error" as it is (an object only as the generic message).
            if (priced.has("error")) priced.addProperty("error", priced.getAsJsonObject("error").get("detail").getAsString());
            return ok(priced);
        } catch (IllegalArgumentException e) {
            return error(422, "invalid_cart", e.getMessage());
        }
    }

    private Resp place(Req r) {
        if (r.account == null) return needLogin();
        JsonObject priced;
        try {
            priced = Pricing.price(s, r.body, r.account);
        } catch (IllegalArgumentException e) {
            return error(422, "invalid_cart", e.getMessage());
        }
        if (priced.has("error")) {
            JsonObject e = priced.getAsJsonObject("error");
            return error(422, e.get("code").getAsString(), e.get("detail").getAsString());
        }
        String type = priced.get("type").getAsString();
        JsonObject store = s.store(str(r.body, "location"));
        JsonObject address = s.addresses.get(str(r.body, "address"));
        if (type.equals("deliver")) {
            if (address == null || !r.account.id.equals(str(address, "customer-id"))) return error(422, "address_required", "Choose a delivery address");
            if (store == null) store = nearestDelivering(s, num(address, "lat"), num(address, "long"));
            if (store == null) return error(422, "out_of_delivery_area", "No store delivers to this address");
            double minimum = num(s.concept(), "minimum-order-amount-delivery");
            if (priced.get("subtotal").getAsDouble() < minimum) return error(422, "below_minimum_order", "The minimum for delivery is " + minimum);
        } else if (store == null) {
            return error(422, "location_required", "Choose a store");
        }
        if (!s.isOpen(store) && str(r.body, "scheduled-time").isEmpty()) return error(422, "location_closed", "The store is closed now");
        for (JsonElement line : priced.getAsJsonArray("items"))
            if (CatalogRoutes.strings(s.item(str(line.getAsJsonObject(), "id")).getAsJsonArray("excluded-locations")).contains(store.get("id").getAsString()))
                return error(422, "item_not_in_location", text(line.getAsJsonObject().get("name"), "en-us") + " is not served at this store");

        State.Order o = new State.Order();
        o.id = s.newId();
        o.customerId = r.account.id;
        String payment = str(r.body, "payment-method").isEmpty() ? str(r.body, "payment-type") : str(r.body, "payment-method");
        if (payment.isEmpty()) payment = "cash";
        JsonObject a = o.attributes;
        for (String k : new String[]{"type", "subtotal", "discount", "discount-display", "delivery-charge", "vat-rate", "vat-amount", "round",
                "total", "item-count", "coupon-code", "promotion-name", "charges", "taxes", "loyalty", "loyalty-points"})
            if (priced.has(k)) a.add(k, priced.get(k));
        // The order's discount-display leaves out the loyalty points: the order screen shows them in their own row.
        if (priced.has("loyalty-points")) a.addProperty("discount-display", round2(num(a, "discount-display") - num(priced.getAsJsonObject("loyalty-points"), "amount")));
        a.addProperty("created-at", orderNow());
        a.addProperty("updated-at", orderNow());
        a.addProperty("display-id", "#" + o.id);
        a.addProperty("reference", "R" + o.id);
        a.addProperty("code", String.valueOf(1000 + s.orders.size() + 1));
        a.addProperty("source", str(r.body, "source"));
        a.addProperty("notes", str(r.body, "notes"));
        a.addProperty("payment-method", payment);
        a.addProperty("location-id", Integer.parseInt(store.get("id").getAsString()));
        a.addProperty("location-name", str(store.getAsJsonObject("attributes"), "name"));
        a.addProperty("scheduled-time", str(r.body, "scheduled-time"));
        a.addProperty("table-label", str(r.body, "table-number"));
        a.addProperty("is-reorderable", true);
        // The branch's own delta for the order's type ("delivery" for "deliver", else "pickup", as the app reads it), else the concept's.
        int delta = (int) num(store.getAsJsonObject("attributes").getAsJsonObject("promised-time-delta"), type.equals("deliver") ? "delivery" : "pickup");
        if (delta <= 0) delta = type.equals("deliver") ? (int) num(s.concept(), "default-promised-time-delta-delivery") : (int) num(s.concept(), "default-promised-time-delta-pickup");
        a.addProperty("promised-time", OrderRoutesClock.now().plusMinutes(delta).format(ORDER_TIME));
        if (address != null) {
            a.addProperty("customer-address-id", Long.parseLong(str(r.body, "address")));
            a.addProperty("customer-lat", num(address, "lat"));
            a.addProperty("customer-lng", num(address, "long"));
        }
        setItems(o, priced);
        o.paymentId = "P" + o.id;
        s.orders.put(o.id, o);
        addStatus(o, "initiated");
        // Cash is paid on receipt, so the order goes to the kitchen now; a card order waits for its payment.
        if (payment.equals("cash")) post(o);
        return json(201, orderDoc(o, r.language()));
    }

    private static void setItems(State.Order o, JsonObject priced) {
        while (o.items.size() > 0) o.items.remove(0);
        int lineNo = 0;
        for (JsonElement e : priced.getAsJsonArray("items")) {
            JsonObject attrs = e.getAsJsonObject().deepCopy();
            attrs.addProperty("name", text(attrs.get("name"), "en-us"));
            attrs.addProperty("active", true);
            attrs.addProperty("final-price", attrs.get("total").getAsDouble());
            o.items.add(resource("order-item", o.id + "-" + (++lineNo), attrs));
        }
    }

    /** Sends the order to the kitchen: posted, points used taken off, points earned, customer notified. */
    private void post(State.Order o) {
        if (currentSequence(o) >= 2) return;
        addStatus(o, "posted");
        State.Account a = s.accounts.get(o.customerId);
        if (o.attributes.has("loyalty-points"))
            s.movePoints(a, -o.attributes.getAsJsonObject("loyalty-points").get("points").getAsInt(), o.id, "Redeemed on order #" + o.id);
        int earn = (int) Math.floor(num(o.attributes, "total")) * s.loyalty().get("point-conversion").getAsInt();
        if (a != null && !a.guest && earn > 0) {
            s.movePoints(a, earn, o.id, "Earned on order #" + o.id);
            o.attributes.addProperty("loyalty-points-earned", earn);
        }
        s.notify(o.customerId, "Order #" + o.id, "Your order was sent to the kitchen", o.id);
        tellWhenItMoves(o);
    }

    /** The merchant's side of the realtime service: when the kitchen moves the order on, its channel gets an order-update, as the service pushes it. */
    private void tellWhenItMoves(State.Order o) {
        String before;
        // What the channel was last told: a read of the order may have moved it on since.
        synchronized (s) {
            before = o.statuses.get(o.statuses.size() - 1).get("code").getAsString();
        }
        KITCHEN.schedule(() -> {
            String after;
            synchronized (s) {
                advance(o);
                after = o.statuses.get(o.statuses.size() - 1).get("code").getAsString();
            }
            if (!after.equals(before)) com.ixravel.stub.realtime.RealtimeStandIn.publish(String.format("solo:merchant-%s:order-%s:update",
                    s.data.getAsJsonObject("concept").get("id").getAsString(), o.id), "order-update", "{\"order\":{\"id\":\"" + o.id + "\",\"type\":\"orders\"}}");
            if (!after.equals("finished") && !after.startsWith("cancel")) tellWhenItMoves(o);
        }, 20, java.util.concurrent.TimeUnit.SECONDS);
    }

    static JsonObject nearestDelivering(State s, double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : s.data.getAsJsonArray("stores")) {
            JsonObject st = e.getAsJsonObject();
            double km = distanceKm(lat, lng, num(st.getAsJsonObject("attributes"), "lat"), num(st.getAsJsonObject("attributes"), "long"));
            if (km <= st.get("radius-km").getAsDouble() && km < bestKm) {
                best = st;
                bestKm = km;
            }
        }
        return best;
    }

    private JsonObject statusDef(String code) {
        for (JsonElement e : s.data.getAsJsonArray("statuses")) if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        throw new IllegalArgumentException(code);
    }

    private void addStatus(State.Order o, String code) {
        for (JsonObject st : o.statuses) st.addProperty("is-current", false);
        JsonObject st = statusDef(code).deepCopy();
        st.addProperty("changed-at", orderNow());
        st.addProperty("updated-at", orderNow());
        st.addProperty("is-done", true);
        st.addProperty("is-current", true);
        st.addProperty("type", str(o.attributes, "type"));
        o.statuses.add(st);
        o.attributes.add("current-status", st.deepCopy());
        o.attributes.addProperty("updated-at", orderNow());
    }

    private static String orderNow() {
        return OrderRoutesClock.now().format(ORDER_TIME);
    }

    private int currentSequence(State.Order o) {
        return o.statuses.isEmpty() ? 0 : o.statuses.get(o.statuses.size() - 1).get("sequence").getAsInt();
    }

    /** The kitchen moves a posted order one step every STEP_MINUTES; pickup orders skip the delivery steps. */
    private void advance(State.Order o) {
        if (currentSequence(o) < 2 && (s.isPaid(o.id, o.paymentId) || str(o.attributes, "payment-method").equals("cash"))) post(o);
        // The status path is fixed here, with no one at a store moving the order. A delivery
        // always runs posted, in-kitchen, delivery-in-progress, arrived-at-customer, finished, and
        // any other type runs posted, in-kitchen, finished. Each step is dated exactly
        // STEP_MINUTES after the last, so a read four minutes after posting on a pickup order
        // finds it finished.
        String[] path = str(o.attributes, "type").equals("deliver")
                ? new String[]{"posted", "in-kitchen", "delivery-in-progress", "arrived-at-customer", "finished"}
                : new String[]{"posted", "in-kitchen", "finished"};
        while (true) {
            JsonObject last = o.statuses.get(o.statuses.size() - 1);
            String code = last.get("code").getAsString();
            int i = java.util.Arrays.asList(path).indexOf(code);
            if (i < 0 || i == path.length - 1) return;
            LocalDateTime changed = LocalDateTime.parse(last.get("changed-at").getAsString(), ORDER_TIME);
            if (Duration.between(changed, OrderRoutesClock.now()).toMinutes() < STEP_MINUTES) return;
            addStatus(o, path[i + 1]);
            o.statuses.get(o.statuses.size() - 1).addProperty("changed-at", changed.plusMinutes(STEP_MINUTES).format(ORDER_TIME));
            if (path[i + 1].equals("finished")) s.notify(o.customerId, "Order #" + o.id, "Your order is complete. Rate it?", o.id);
        }
    }

    private State.Order own(Req r) {
        State.Order o = s.orders.get(r.p("orderId"));
        if (o == null || r.account == null || !r.account.id.equals(o.customerId)) return null;
        advance(o);
        return o;
    }

    private Resp missing(Req r) {
        return r.account == null ? needLogin() : error(404, "order_not_found", "No order " + r.p("orderId"));
    }

    private JsonObject orderResource(State.Order o) {
        JsonObject attrs = o.attributes.deepCopy();
        // The order screen reads these two under these names (the history list reads is-reorderable).
        attrs.add("reorderable", o.attributes.get("is-reorderable"));
        attrs.addProperty("can-cancel", cancellable(o));
        JsonObject res = resource("order", o.id, attrs);
        List<String> items = new ArrayList<>(), statuses = new ArrayList<>();
        for (JsonElement i : o.items) items.add(i.getAsJsonObject().get("id").getAsString());
        for (int i = 0; i < o.statuses.size(); i++) statuses.add(o.id + "-s" + (i + 1));
        relate(res, "items", "order-item", items);
        relate(res, "statuses", "order-status", statuses);
        return res;
    }

    private JsonObject orderDoc(State.Order o, String lang) {
        JsonArray included = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement i : o.items) {
            JsonObject line = i.getAsJsonObject().deepCopy();
            List<String> mods = new ArrayList<>();
            for (JsonElement m : line.getAsJsonObject("attributes").getAsJsonArray("modifiers")) {
                String mid = str(m.getAsJsonObject(), "id");
                mods.add(mid);
                if (seen.add("modifier/" + mid)) {
                    JsonObject ma = s.modifier(mid).getAsJsonObject("attributes").deepCopy();
                    ma.addProperty("name", text(ma.get("name"), lang));
                    ma.add("price", m.getAsJsonObject().get("price"));
                    ma.add("quantity", m.getAsJsonObject().get("quantity"));
                    included.add(resource("modifier", mid, ma));
                }
            }
            relate(line, "modifiers", "modifier", mods);
            included.add(line);
        }
        for (int i = 0; i < o.statuses.size(); i++) included.add(resource("order-status", o.id + "-s" + (i + 1), o.statuses.get(i).deepCopy()));
        JsonObject store = s.store(String.valueOf((int) num(o.attributes, "location-id")));
        if (store != null) included.add(new CatalogRoutes(s).storeResource(store, lang, null, null));
        String addressId = str(o.attributes, "customer-address-id");
        if (!addressId.isEmpty() && s.addresses.containsKey(addressId)) included.add(resource("customer-address", addressId, s.addresses.get(addressId)));
        included.add(paymentResource(o));
        State.Account a = s.accounts.get(o.customerId);
        if (a != null) for (JsonObject t : a.transactions) if (o.id.equals(str(t.getAsJsonObject("attributes"), "order-id"))) included.add(t);
        // The bank points that paid part of the order (its loyalty, provider alrajhi) are its loyalty points transaction too.
        JsonObject bank = o.attributes.has("loyalty") ? o.attributes.getAsJsonObject("loyalty") : null;
        if (bank != null && str(bank, "provider").equals("alrajhi")) included.add(resource("loyalty-points-transaction", str(bank, "transaction-id"), bank.deepCopy()));
        JsonObject d = new JsonObject();
        d.add("data", orderResource(o));
        d.add("included", included);
        return d;
    }

    private JsonObject paymentResource(State.Order o) {
        String method = str(o.attributes, "payment-method");
        boolean paid = s.isPaid(o.id, o.paymentId);
        JsonObject attrs = new JsonObject();
        attrs.addProperty("order-id", o.id);
        attrs.addProperty("payment-method", method);
        attrs.addProperty("amount", num(o.attributes, "total"));
        attrs.addProperty("status", paid ? "paid" : "unpaid");
        attrs.addProperty("status-description", paid ? "Paid" : method.equals("cash") ? "Pay on receipt" : "Awaiting payment");
        return resource("payments", o.paymentId, attrs);
    }

    private Resp get(Req r) {
        State.Order o = own(r);
        return o == null ? missing(r) : ok(orderDoc(o, r.language()));
    }

    /** The customer's orders, newest first, with the totals the app shows (meta). */
    private Resp list(Req r) {
        if (r.account == null) return needLogin();
        if (!r.p("id").equals(r.account.id) && !r.p("id").equals("me")) return error(403, "forbidden", "Not your account");
        List<State.Order> mine = new ArrayList<>();
        for (State.Order o : s.orders.values()) if (r.account.id.equals(o.customerId)) mine.add(0, o);
        JsonArray data = new JsonArray();
        double spent = 0;
        int cancelled = 0;
        for (State.Order o : mine) {
            advance(o);
            data.add(orderResource(o));
            if (str(o.attributes.getAsJsonObject("current-status"), "code").equals("cancelled-by-customer")) cancelled++;
            else spent += num(o.attributes, "total");
        }
        JsonObject d = new JsonObject();
        d.add("data", data);
        JsonObject meta = new JsonObject();
        meta.addProperty("total-spent", round2(spent));
        meta.addProperty("number-of-orders", mine.size());
        meta.addProperty("number-of-canceled-orders", cancelled);
        d.add("meta", meta);
        return ok(d);
    }

    private Resp recentItems(Req r) {
        if (r.account == null) return needLogin();
        Set<String> ids = new LinkedHashSet<>();
        List<State.Order> all = new ArrayList<>(s.orders.values());
        for (int i = all.size() - 1; i >= 0; i--)
            if (r.account.id.equals(all.get(i).customerId))
                for (JsonElement line : all.get(i).items) ids.add(str(line.getAsJsonObject().getAsJsonObject("attributes"), "item-id"));
        JsonArray data = new JsonArray(), included = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        CatalogRoutes catalog = new CatalogRoutes(s);
        for (String id : ids) data.add(catalog.itemResource(s.item(id), r.language(), "", included, seen));
        return doc(data, included);
    }

    /** Orders of this customer not finished or cancelled yet. */
    private Resp pending(Req r) {
        if (r.account == null) return needLogin();
        JsonArray data = new JsonArray();
        for (State.Order o : s.orders.values()) {
            if (!r.account.id.equals(o.customerId)) continue;
            advance(o);
            String code = str(o.attributes.getAsJsonObject("current-status"), "code");
            if (!code.equals("finished") && !code.equals("cancelled-by-customer")) data.add(orderResource(o));
        }
        return doc(data);
    }

    /** Allowed up to the concept's last cancellable status and within its minutes; gives back redeemed points, takes back earned ones. */
    private Resp cancel(Req r) {
        State.Order o = own(r);
        if (o == null) return missing(r);
        String code = str(o.attributes.getAsJsonObject("current-status"), "code");
        if (code.equals("cancelled-by-customer")) return error(409, "already_cancelled", "The order is already cancelled");
        if (!cancellable(o)) return error(422, "cancellation_not_allowed", "The order can't be cancelled any more");
        addStatus(o, "cancelled-by-customer");
        o.attributes.addProperty("is-reorderable", true);
        State.Account a = s.accounts.get(o.customerId);
        for (JsonObject t : new ArrayList<>(a.transactions)) {
            JsonObject ta = t.getAsJsonObject("attributes");
            if (!o.id.equals(str(ta, "order-id"))) continue;
            boolean earned = str(ta, "type").equals("earn");
            JsonObject back = s.movePoints(a, earned ? -(int) num(ta, "points") : (int) num(ta, "points"), o.id, "Order #" + o.id + " cancelled");
            // The earned points taken back are a reversal, not points spent on the order.
            if (earned) back.getAsJsonObject("attributes").addProperty("type", "reversal");
            if (earned) a.accumulated -= (int) num(ta, "points");
        }
        s.notify(o.customerId, "Order #" + o.id, "Your order was cancelled", o.id);
        return ok(orderDoc(o, r.language()));
    }

    /** Up to the concept's last cancellable status and within its minutes, and not cancelled already. */
    private boolean cancellable(State.Order o) {
        int maxStatus = (int) num(s.concept(), "order-cancellation-max-status");
        long minutes = Duration.between(LocalDateTime.parse(str(o.attributes, "created-at"), ORDER_TIME), OrderRoutesClock.now()).toMinutes();
        return !str(o.attributes.getAsJsonObject("current-status"), "code").equals("cancelled-by-customer")
                && currentSequence(o) <= maxStatus && minutes < num(s.concept(), "order-cancellation-time");
    }

    private Resp statuses(Req r) {
        State.Order o = own(r);
        if (o == null) return missing(r);
        JsonArray data = new JsonArray();
        for (int i = 0; i < o.statuses.size(); i++) data.add(resource("order-status", o.id + "-s" + (i + 1), o.statuses.get(i).deepCopy()));
        return doc(data);
    }

    /** The customer's own status reports (curbside "customer-arrived"); kitchen statuses can't be set from the app. */
    private Resp postStatus(Req r) {
        State.Order o = own(r);
        if (o == null) return missing(r);
        String code = r.field("code", "status");
        if (!"customer-arrived".equals(code)) return error(422, "invalid_status", "Only customer-arrived can be reported");
        o.attributes.addProperty("customer-arrived", now());
        return ok(orderDoc(o, r.language()));
    }

    private Resp topics(Req r) {
        if (own(r) == null) return missing(r);
        JsonArray data = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("feedback-topics")) {
            JsonObject attrs = e.getAsJsonObject().deepCopy();
            data.add(resource("feedback-topic", attrs.remove("id").getAsString(), attrs));
        }
        return doc(data);
    }

    private Resp feedbacks(Req r) {
        State.Order o = own(r);
        if (o == null) return missing(r);
        JsonArray data = new JsonArray();
        o.feedbacks.forEach(data::add);
        return doc(data);
    }

    /** One rating per order (1 to 5), once it is finished; the order keeps the average. */
    private Resp rate(Req r) {
        State.Order o = own(r);
        if (o == null) return missing(r);
        if (!str(o.attributes.getAsJsonObject("current-status"), "code").equals("finished")) return error(422, "order_not_finished", "An order can be rated once it is complete");
        if (!o.feedbacks.isEmpty()) return error(409, "already_rated", "This order was already rated");
        JsonObject attrs = r.body.deepCopy();
        double sum = 0;
        int n = 0;
        for (String k : attrs.keySet()) {
            JsonElement v = attrs.get(k);
            if (k.contains("rating") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                if (v.getAsDouble() < 1 || v.getAsDouble() > 5) return error(422, "invalid_rating", "Ratings go from 1 to 5");
                sum += v.getAsDouble();
                n++;
            }
        }
        if (n == 0) return error(422, "missing_rating", "A rating is required");
        attrs.addProperty("created-at", now());
        JsonObject fb = resource("feedback", o.id + "-f1", attrs);
        o.feedbacks.add(fb);
        o.attributes.addProperty("average-rating", round2(sum / n));
        return json(201, AccountRoutes.docBody(fb));
    }

    /** Records the upsell items of an order the kitchen hasn't started; the order's body already carries their lines. */
    private Resp upsells(Req r) {
        State.Order o = own(r);
        if (o == null) return missing(r);
        if (currentSequence(o) > 2) return error(422, "order_in_kitchen", "The kitchen has started this order");
        o.attributes.add("upsells", Pricing.array(r.body, "items"));
        return ok(orderDoc(o, r.language()));
    }

    /** A driver is assigned once a delivery is on its way. */
    private Resp employees(Req r) {
        State.Order o = own(r);
        if (o == null) return missing(r);
        JsonArray data = new JsonArray();
        // The driver is made up from the order. Its name is "Driver " plus the order id, its id is
        // "D" plus the order id, and its mobile is one fixed number for every order. It is listed
        // only while the current status sequence is 4 or 5.
        if (str(o.attributes, "type").equals("deliver") && currentSequence(o) >= 4 && currentSequence(o) <= 5) {
            JsonObject attrs = new JsonObject();
            attrs.addProperty("name", "Driver " + o.id);
            JsonArray roles = new JsonArray();
            roles.add("driver");
            attrs.add("roles", roles);
            attrs.addProperty("mobile", "0550000000");
            data.add(resource("employee", "D" + o.id, attrs));
        }
        return doc(data);
    }

    /** The driver's position, moved from the store to the customer over the delivery step. */
    private Resp bearings(Req r) {
        String id = r.p("employeeId");
        State.Order o = id.startsWith("D") ? s.orders.get(id.substring(1)) : null;
        if (o == null || r.account == null || !r.account.id.equals(o.customerId)) return error(404, "employee_not_found", "No driver " + id);
        advance(o);
        JsonObject store = s.store(String.valueOf((int) num(o.attributes, "location-id"))).getAsJsonObject("attributes");
        // No real driver location is reported. The position is a straight-line blend of the
        // store's and the customer's coordinates, with f at 0 below sequence 4 and 1 at sequence 5
        // or later. For example, 60 s into step 4 with STEP_MINUTES at 2 gives f = 60 / 120 = 0.5,
        // the midpoint.
        double f = currentSequence(o) >= 5 ? 1 : 0;
        if (currentSequence(o) == 4) {
            LocalDateTime since = LocalDateTime.parse(o.statuses.get(o.statuses.size() - 1).get("changed-at").getAsString(), ORDER_TIME);
            f = Math.min(1, Duration.between(since, OrderRoutesClock.now()).getSeconds() / (STEP_MINUTES * 60.0));
        }
        JsonObject attrs = new JsonObject();
        attrs.addProperty("lat", num(store, "lat") + f * (num(o.attributes, "customer-lat") - num(store, "lat")));
        attrs.addProperty("long", num(store, "long") + f * (num(o.attributes, "customer-lng") - num(store, "long")));
        attrs.addProperty("updated-at", now());
        return doc(resource("bearing", id, attrs));
    }

    /** The ordering rules of the brand: minimums, delivery fee, scheduling and cancellation limits, payment types. */
    private Resp orderSettings(Req r) {
        JsonObject attrs = new JsonObject();
        for (String k : new String[]{"default-delivery-charge", "minimum-order-amount-delivery", "minimum-order-amount-pickup",
                "minimum-order-amount-free-delivery", "special-delivery-price", "default-schedule-delivery-time", "max-days-allowed-in-advance-order",
                "order-cancellation-time", "order-cancellation-max-status", "vat-type", "vat-rate", "supported-payment-types",
                "supported-order-types", "default-promised-time-delta-delivery", "default-promised-time-delta-pickup"})
            attrs.add(k, s.concept().get(k));
        attrs.addProperty("current-datetime", now());
        return doc(resource("order-settings", s.data.getAsJsonObject("concept").get("id").getAsString(), attrs));
    }

    /** The places whose name or address holds the typed text (any case), best first: those whose name starts with it. */
    private Resp places(Req r) {
        String input = r.query.getOrDefault("input", "").trim().toLowerCase(java.util.Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        int first = 0;
        // The search runs over the fixed places list in the data, using only lower-case prefix and
        // substring tests rather than a real place search. For example, input "mall" puts a place
        // named "Mall Road" first and one whose address holds "mall" after it. An empty input
        // returns no places.
        if (!input.isEmpty()) for (JsonElement e : s.data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            String name = p.get("name").getAsString().toLowerCase(java.util.Locale.ROOT);
            if (name.startsWith(input)) found.add(first++, p);
            else if ((name + " " + p.get("address").getAsString().toLowerCase(java.util.Locale.ROOT)).contains(input)) found.add(p);
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : found) data.add(placeResource(p));
        return doc(data);
    }

    private Resp placeDetails(Req r) {
        for (JsonElement e : s.data.getAsJsonArray("places"))
            if (e.getAsJsonObject().get("id").getAsString().equals(r.p("placeId"))) return doc(placeResource(e.getAsJsonObject()));
        return error(404, "not_found", "No place " + r.p("placeId"));
    }

    private static JsonObject placeResource(JsonObject p) {
        JsonObject attrs = p.deepCopy();
        return resource("places", attrs.remove("id").getAsString(), attrs);
    }

    // ---- payments ----

    private State.Order orderOfPayment(String ref) {
        for (State.Order o : s.orders.values()) if (o.id.equals(ref) || o.paymentId.equals(ref)) return o;
        return null;
    }

    private Resp payment(Req r) {
        State.Order o = orderOfPayment(r.p("paymentId"));
        if (o == null || r.account == null || !r.account.id.equals(o.customerId)) return error(404, "payment_not_found", "No payment " + r.p("paymentId"));
        advance(o);
        return doc(paymentResource(o));
    }

    /** Tap verify / checkout authorize: the gateway isn't reached; the answer is the payment as it stands (unpaid unless set paid). */
    private Resp verifyPayment(Req r) {
        State.Order o = orderOfPayment(r.field("order-id", "order_id", "order", "id", "charge-id", "payment-id"));
        if (o == null || r.account == null || !r.account.id.equals(o.customerId)) return error(404, "payment_not_found", "No payment for this order");
        advance(o);
        // No gateway is asked. Only the stored paid flag decides the answer: 200 with the payment
        // when it is set, otherwise 402 payment_not_completed.
        boolean paid = s.isPaid(o.id, o.paymentId);
        JsonObject d = AccountRoutes.docBody(paymentResource(o));
        return paid ? ok(d) : json(402, errorBody("payment_not_completed", "The payment is not completed"));
    }

    private static JsonObject errorBody(String code, String detail) {
        JsonObject o = new JsonObject();
        o.add("error", errorObject(code, null));
        o.getAsJsonObject("error").addProperty("detail", detail);
        return o;
    }

    /** A payment intent for an order, in the payment SDK's own shape; its id is the order's payment id. */
    private Resp intent(Req r) {
        State.Order o = orderOfPayment(r.field("order-id", "order_id", "order"));
        if (o == null || r.account == null || !r.account.id.equals(o.customerId)) return error(404, "order_not_found", "No such order");
        // The intent's statuses come only from the same paid flag: PROCESSED with
        // purchase.successful when it is set, otherwise UNPROCESSED with purchase.pending. No
        // intent is created with the payment SDK's service, and the transaction id is simply "T"
        // plus the order id.
        String status = s.isPaid(o.id, o.paymentId) ? "PROCESSED" : "UNPROCESSED";
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", "T" + o.id);
        transaction.addProperty("status", s.isPaid(o.id, o.paymentId) ? "purchase.successful" : "purchase.pending");
        transaction.addProperty("amount", num(o.attributes, "total"));
        transaction.addProperty("amount_currency", str(s.concept(), "currency-code"));
        JsonObject intent = new JsonObject();
        intent.addProperty("id", o.paymentId);
        intent.addProperty("order-id", o.id);
        intent.addProperty("status", status);
        intent.add("transaction", transaction);
        JsonObject d = new JsonObject();
        d.add("data", intent);
        return ok(d);
    }
}
