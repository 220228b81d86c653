/*
 * Backend stand-in (BackendServer): accounts and sessions (sign-up, sign-in with a password check, guests, the SMS
 * code check, tokens), the customer's addresses, favorites, cars, saved cards and loyalty points, notifications and
 * push devices. Social sign-in (Google, Facebook, Twitter) and password hashing: AuthRoutes.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.ixravel.stub.backend.BackendServer.*;
import static com.ixravel.stub.backend.State.*;

final class AccountRoutes {
    private static final String[] PROFILE = {"first-name", "last-name", "email", "mobile", "gender", "birth-date", "nationality",
            "nationality-code", "country-code", "favorite-meal", "image-uri"};
    private final State s;

    AccountRoutes(State s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        AccountRoutes a = new AccountRoutes(server.state);
        server.on("POST", "customers", a::signUp);
        server.on("POST", "customers/login", a::signIn);
        server.on("POST", "customers/authenticate", a::signIn);
        server.on("POST", "customers/guests", a::guest);
        server.on("POST", "customers/sms", a::resendSms);
        server.on("POST", "customers/{id}/sms", a::resendSms);
        server.on("POST", "customers/{id}/verify", a::verifySms);
        server.on("POST", "customers/{id}/sms-verification", a::verifySms);
        server.on("POST", "customers/forgot-password", a::forgotPassword);
        server.on("POST", "customers/session", a::refreshSession);
        server.on("GET", "session", a::session);
        server.on("GET", "customers/{id}", a::getCustomer);
        server.on("PATCH", "customers/{id}", a::updateCustomer);
        server.on("DELETE", "customers/{id}", a::deleteCustomer);
        server.on("DELETE", "customers", a::deleteCustomer);
        server.on("PATCH", "customers/{id}/password", a::updatePassword);
        server.on("GET", "customers/{id}/addresses", a::addresses);
        server.on("POST", "customers/{id}/addresses", a::saveAddress);
        server.on("GET", "customers/{id}/addresses/{addressId}", a::addresses);
        server.on("PATCH", "customers/{id}/addresses/{addressId}", a::saveAddress);
        server.on("DELETE", "customers/{id}/addresses/{addressId}", a::deleteAddress);
        server.on("GET", "customers/{id}/addresses/{addressId}/locations", a::addressStores);
        server.on("GET", "addresses/details", a::addressDetails);
        server.on("GET", "customers/{id}/favorites", a::favorites);
        server.on("POST", "customers/{id}/favorites", a::addFavorite);
        server.on("DELETE", "customers/{id}/favorites/{favoriteId}", a::removeFavorite);
        server.on("GET", "customers/{id}/cars", a::cars);
        server.on("POST", "customers/{id}/cars", a::addCar);
        server.on("GET", "customers/{id}/cards", a::cards);
        server.on("DELETE", "customers/{id}/cards/{cardId}", a::deleteCard);
        server.on("GET", "customers/{id}/loyalty", a::loyalty);
        server.on("GET", "customers/{id}/loyalty-transactions", a::transactions);
        server.on("GET", "customers/{id}/loyalty-qr", a::loyaltyQr);
        server.on("POST", "customers/{id}/loyalty-redemptions", a::redeemInStore);
        server.on("DELETE", "loyalty-redemptions/{redemptionId}", a::cancelRedemption);
        server.on("GET", "loyalty-tiers", a::tiers);
        server.on("GET", "notifications", a::notifications);
        server.on("DELETE", "notifications", a::deleteNotifications);
        server.on("GET", "notifications/{notificationId}", a::notifications);
        server.on("DELETE", "notifications/{notificationId}", a::deleteNotifications);
        server.on("POST", "feedbacks", a::feedback);
        server.on("POST", "push-notifications/devices", a::device);
        server.on("POST", "devices", a::device);
        server.on("GET", "devices/config", a::deviceConfig);
        server.on("PATCH", "push-notifications/devices/{deviceId}", a::device);
    }

    // ---- sessions ----

    /** The account the path names, when the request's token is that account's; "me" or the token itself also name it. */
    private State.Account owner(Req r) {
        State.Account a = r.account;
        String id = r.p("id");
        if (a == null || id == null) return a;
        return id.equals(a.id) || id.equals("me") || id.equals(r.token()) ? a : null;
    }

    JsonObject customerResource(State.Account a, String token) {
        JsonObject attrs = a.attributes.deepCopy();
        attrs.addProperty("status", a.verified ? "verified" : "unverified");
        attrs.addProperty("account-type", a.guest ? "guest" : "full");
        attrs.addProperty("is-profile-completed", !str(attrs, "first-name").isEmpty() && !str(attrs, "mobile").isEmpty());
        attrs.addProperty("membership-id", "M" + a.id);
        if (token != null) attrs.addProperty("token", token);
        int orders = 0;
        String lastOrder = null;
        for (State.Order o : s.orders.values())
            if (a.id.equals(o.customerId)) {
                orders++;
                lastOrder = o.id;
            }
        attrs.addProperty("number-of-orders", orders);
        if (lastOrder != null) {
            State.Order o = s.orders.get(lastOrder);
            attrs.addProperty("last-order-id", lastOrder);
            attrs.add("last-order-type", o.attributes.get("type"));
            attrs.add("last-order-location-id", o.attributes.get("location-id"));
            attrs.add("last-order-location-name", o.attributes.get("location-name"));
        }
        return resource("customer", a.id, attrs);
    }

    private Resp signUp(Req r) {
        String password = r.field("password");
        String mobile = r.field("mobile", "telephone");
        String email = r.field("email");
        if (password == null || password.length() < 8) return error(422, "invalid_password", "The password must have 8 characters or more");
        if (mobile == null && email == null) return error(422, "missing_mobile", "A mobile number or an email is required");
        if (s.findAccount(mobile) != null || s.findAccount(email) != null)
            return error(409, "customer_exists", "An account with this mobile number or email already exists");
        State.Account a = new State.Account();
        a.id = s.newId();
        AuthRoutes.setPassword(a, password);
        for (String k : PROFILE) if (r.field(k) != null) a.attributes.addProperty(k, r.field(k));
        a.attributes.addProperty("created-at", now());
        s.accounts.put(a.id, a);
        if (mobile != null) s.sendSms(a);
        return json(201, docBody(customerResource(a, s.issueToken(a))));
    }

    private Resp signIn(Req r) {
        String login = r.field("username", "mobile", "email", "login");
        String password = r.field("password");
        State.Account a = s.findAccount(login);
        if (a == null || !AuthRoutes.passwordMatches(a, password))
            return error(401, "invalid_credentials", "Wrong mobile number, email or password");
        return doc(customerResource(a, s.issueToken(a)));
    }

    private Resp guest(Req r) {
        String mobile = r.field("mobile", "username");
        if (mobile == null || digits(mobile).length() < 8) return error(422, "invalid_mobile", "A valid mobile number is required");
        State.Account a = null;
        for (State.Account x : s.accounts.values())
            if (x.guest && digits(str(x.attributes, "mobile")).equals(digits(mobile))) a = x;
        if (a == null) {
            a = new State.Account();
            a.id = s.newId();
            a.guest = true;
            a.attributes.addProperty("created-at", now());
            s.accounts.put(a.id, a);
        }
        for (String k : PROFILE) if (r.field(k) != null) a.attributes.addProperty(k, r.field(k));
        a.attributes.addProperty("mobile", mobile);
        s.sendSms(a);
        return json(201, docBody(customerResource(a, s.issueToken(a))));
    }

    private State.Account smsAccount(Req r) {
        String id = r.p("id") != null ? r.p("id") : r.field("customer-id", "customer", "id");
        if (id != null && s.accounts.containsKey(id)) return s.accounts.get(id);
        String mobile = r.field("mobile", "username");
        if (mobile == null) mobile = id; // a guest verifies under the phone number it signed in with
        for (State.Account a : s.accounts.values())
            if (mobile != null && digits(str(a.attributes, "mobile")).equals(digits(mobile))) return a;
        return null;
    }

    private Resp resendSms(Req r) {
        State.Account a = smsAccount(r);
        if (a == null) return error(404, "customer_not_found", "No account for this number");
        String mobile = r.field("mobile");
        if (mobile != null) a.attributes.addProperty("mobile", mobile);
        s.sendSms(a);
        JsonObject attrs = new JsonObject();
        attrs.addProperty("mobile", str(a.attributes, "mobile"));
        attrs.addProperty("sent-at", now());
        return doc(resource("sms-verification", a.id, attrs));
    }

    private Resp verifySms(Req r) {
        State.Account a = smsAccount(r);
        if (a == null) return error(404, "customer_not_found", "No such account");
        String code = r.field("code", "sms-code", "otp", "pin");
        if (a.smsCode == null || code == null || !code.trim().equals(a.smsCode))
            return error(422, "invalid_code", "The verification code is not correct");
        a.smsCode = null;
        a.verified = true;
        return doc(customerResource(a, s.issueToken(a)));
    }

    private Resp forgotPassword(Req r) {
        State.Account a = s.findAccount(r.field("email", "mobile", "username"));
        if (a == null) return error(404, "customer_not_found", "No account with this email or number");
        a.attributes.addProperty("password-reset-requested-at", now());
        // Asked by number (the app's phone dialog says so), a new password is set and sent to that number.
        String login = r.field("email", "mobile", "username");
        if (!login.contains("@")) {
            String password = s.newCode(8);
            AuthRoutes.setPassword(a, password);
            BackendServer.sharedMap("sms").put(State.digits(login), password);
            System.out.println("[backend] SMS to " + login + ": your new password is " + password);
        }
        JsonObject attrs = new JsonObject();
        attrs.addProperty("message", "Password reset instructions were sent");
        return doc(resource("password-reset", a.id, attrs));
    }

    /** A new token for the one the request carries (in the header or the body); the old one stops working. */
    private Resp refreshSession(Req r) {
        String old = r.field("token", "auth-token");
        if (old == null) old = r.token();
        State.Account a = s.accountForToken(old);
        if (a == null) return error(401, "session_expired", "The session has expired; sign in again");
        // The app keeps its token across the refresh (the start reads only the answer's id), so the session's token stays.
        String lang = r.field("language", "current-language");
        if (lang != null) a.attributes.addProperty("language", lang);
        return doc(customerResource(a, old));
    }

    private Resp session(Req r) {
        if (r.account == null) return needLogin();
        JsonObject attrs = new JsonObject();
        attrs.addProperty("customer-id", r.account.id);
        attrs.addProperty("status", r.account.verified ? "verified" : "unverified");
        return doc(resource("session", r.token(), attrs));
    }

    // ---- profile ----

    private Resp getCustomer(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        JsonArray included = new JsonArray();
        if (r.q("include-balance") != null) included.add(loyaltyResource(a));
        return doc(customerResource(a, null), included);
    }

    private Resp updateCustomer(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        String email = r.field("email"), mobile = r.field("mobile");
        State.Account other = email != null ? s.findAccount(email) : null;
        if (other == null && mobile != null) other = s.findAccount(mobile);
        if (other != null && other != a) return error(409, "customer_exists", "This mobile number or email is used by another account");
        if (r.field("password") != null) {
            Resp refused = changePassword(a, r);
            if (refused != null) return refused;
        }
        for (String k : PROFILE) if (r.field(k) != null) a.attributes.addProperty(k, r.field(k));
        a.attributes.addProperty("updated-at", now());
        return doc(customerResource(a, null));
    }

    private Resp updatePassword(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        Resp refused = changePassword(a, r);
        return refused != null ? refused : doc(customerResource(a, null));
    }

    /** New password from "password" or "new-password"; the current one must be given and match when the account has one. */
    private Resp changePassword(State.Account a, Req r) {
        String current = r.field("current-password", "old-password");
        String next = r.field("new-password", "password");
        if (next == null || next.length() < 8) return error(422, "invalid_password", "The password must have 8 characters or more");
        if (a.password != null && !AuthRoutes.passwordMatches(a, current)) return error(422, "wrong_password", "The current password is not correct");
        AuthRoutes.setPassword(a, next);
        return null;
    }

    private Resp deleteCustomer(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        s.accounts.remove(a.id);
        s.tokens.values().removeIf(a.id::equals);
        s.addresses.values().removeIf(x -> a.id.equals(str(x, "customer-id")));
        s.favorites.values().removeIf(x -> a.id.equals(str(x, "customer-id")));
        return noContent();
    }

    // ---- addresses ----

    private JsonObject addressResource(String id, JsonObject a) {
        return resource("customer-address", id, a);
    }

    private Resp addresses(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        String one = r.p("addressId");
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonObject> e : s.addresses.entrySet())
            if (a.id.equals(str(e.getValue(), "customer-id")) && (one == null || one.equals(e.getKey())))
                data.add(addressResource(e.getKey(), e.getValue()));
        if (one != null) return data.size() == 0 ? error(404, "address_not_found", "No address " + one) : doc(data.get(0));
        return doc(data);
    }

    private Resp saveAddress(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        String id = r.p("addressId");
        JsonObject address;
        if (id != null) {
            address = s.addresses.get(id);
            if (address == null || !a.id.equals(str(address, "customer-id"))) return error(404, "address_not_found", "No address " + id);
        } else {
            // A pinned address carries its position; a block-and-street one (the Kuwait form) its street instead.
            if ((r.field("lat") == null || r.field("long") == null) && r.field("street-name") == null)
                return error(422, "missing_location", "lat and long, or a street, are required");
            id = s.newId();
            address = new JsonObject();
            address.addProperty("customer-id", a.id);
            address.addProperty("created-at", now());
        }
        for (Map.Entry<String, JsonElement> e : r.body.entrySet())
            if (!e.getValue().isJsonNull() && !e.getKey().equals("customer-id")) address.add(e.getKey(), e.getValue());
        address.addProperty("updated-at", now());
        s.addresses.put(id, address);
        JsonObject d = docBody(addressResource(id, address));
        if (r.q("include-locations") != null) d.add("included", deliveringStores(address, r.language()));
        return json(r.method.equals("POST") ? 201 : 200, d);
    }

    private Resp deleteAddress(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        JsonObject address = s.addresses.get(r.p("addressId"));
        if (address == null || !a.id.equals(str(address, "customer-id"))) return error(404, "address_not_found", "No address " + r.p("addressId"));
        s.addresses.remove(r.p("addressId"));
        return noContent();
    }

    /** The stores that deliver to a saved address, nearest first. */
    private Resp addressStores(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        JsonObject address = s.addresses.get(r.p("addressId"));
        if (address == null || !a.id.equals(str(address, "customer-id"))) return error(404, "address_not_found", "No address " + r.p("addressId"));
        return doc(deliveringStores(address, r.language()));
    }

    private JsonArray deliveringStores(JsonObject place, String lang) {
        CatalogRoutes catalog = new CatalogRoutes(s);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("stores")) {
            JsonObject res = catalog.storeResource(e.getAsJsonObject(), lang, num(place, "lat"), num(place, "long"));
            if (res.getAsJsonObject("attributes").has("delivery-area")) list.add(res);
        }
        list.sort((x, y) -> Double.compare(num(x.getAsJsonObject("attributes"), "distance"), num(y.getAsJsonObject("attributes"), "distance")));
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return data;
    }

    /** What the server knows of a place: the nearest store's area and whether it is delivered to (no map service here). */
    private Resp addressDetails(Req r) {
        Double lat = CatalogRoutes.parse(r.q("lat")), lng = CatalogRoutes.parse(r.q("long"));
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) return error(422, "invalid_location", "lat and long are required");
        JsonObject place = new JsonObject();
        place.addProperty("lat", lat);
        place.addProperty("long", lng);
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : s.data.getAsJsonArray("stores")) {
            JsonObject st = e.getAsJsonObject().getAsJsonObject("attributes");
            double km = distanceKm(lat, lng, num(st, "lat"), num(st, "long"));
            if (km < best) {
                best = km;
                nearest = st;
            }
        }
        place.addProperty("line1", String.format(java.util.Locale.ROOT, "%.5f, %.5f", lat, lng));
        place.addProperty("city", str(nearest, "line2"));
        place.addProperty("country", str(nearest, "country"));
        JsonArray stores = deliveringStores(place, r.language());
        place.addProperty("is-delivery-available", stores.size() > 0);
        return doc(resource("address-details", r.q("lat") + "," + r.q("long"), place), stores);
    }

    // ---- favorites, cars, cards ----

    private Resp favorites(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonObject> e : s.favorites.entrySet())
            if (a.id.equals(str(e.getValue(), "customer-id"))) data.add(favoriteResource(e.getKey(), e.getValue()));
        return doc(data);
    }

    /** Saves the item with its chosen modifiers; names and prices come from the menu, the total is the line's price. */
    private Resp addFavorite(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        String itemId = r.field("item-id", "item");
        JsonObject item = s.item(itemId);
        if (item == null) return error(404, "item_not_found", "No item " + itemId);
        JsonObject line = new JsonObject();
        line.addProperty("id", itemId);
        line.addProperty("quantity", 1);
        line.add("modifiers", r.body.has("modifiers") ? r.body.get("modifiers") : new JsonArray());
        line.add("combo-items", r.body.has("combo-items") ? r.body.get("combo-items") : new JsonArray());
        Pricing.Line priced;
        try {
            priced = Pricing.line(s, line);
        } catch (IllegalArgumentException e) {
            return error(422, "invalid_item", e.getMessage());
        }
        JsonObject f = new JsonObject();
        f.addProperty("customer-id", a.id);
        f.addProperty("item-id", itemId);
        f.addProperty("name", text(item.get("name"), r.language()));
        f.addProperty("description", text(item.get("description"), r.language()));
        f.add("image-uri", item.get("image-uri"));
        f.add("is-combo", item.get("is-combo"));
        f.add("calories", item.get("calories"));
        f.add("calorie-count", item.get("calorie-count"));
        f.addProperty("price", priced.unit);
        f.addProperty("total", priced.unit);
        JsonArray modifiers = new JsonArray();
        for (JsonObject m : priced.modifiers) {
            JsonObject fm = new JsonObject();
            fm.addProperty("modifier-id", Integer.parseInt(str(m, "id")));
            fm.addProperty("name", text(s.modifier(str(m, "id")).getAsJsonObject("attributes").get("name"), r.language()));
            fm.add("price", m.get("price"));
            fm.add("quantity", m.get("quantity"));
            modifiers.add(fm);
        }
        f.add("modifiers", modifiers);
        f.add("ingredients", r.body.has("ingredients") ? r.body.get("ingredients") : new JsonArray());
        f.addProperty("created-at", now());
        String id = s.newId();
        s.favorites.put(id, f);
        return json(201, docBody(favoriteResource(id, f)));
    }

    /** A favorite with its item's link, /categories/{category}/items/{item}, which the app reads both ids from. */
    private JsonObject favoriteResource(String id, JsonObject f) {
        String item = str(f, "item-id"), category = "";
        for (JsonElement c : s.menu().getAsJsonArray("categories"))
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items"))
                if (i.getAsString().equals(item)) category = c.getAsJsonObject().get("id").getAsString();
        JsonObject links = new JsonObject();
        links.addProperty("self", "/categories/" + category + "/items/" + item);
        JsonObject link = new JsonObject();
        link.add("links", links);
        JsonObject relationships = new JsonObject();
        relationships.add("item", link);
        JsonObject o = resource("favorite", id, f);
        o.add("relationships", relationships);
        return o;
    }

    /** Removes by favorite id, or every favorite of that item id. */
    private Resp removeFavorite(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        String key = r.p("favoriteId");
        boolean removed = false;
        for (Iterator<Map.Entry<String, JsonObject>> it = s.favorites.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JsonObject> e = it.next();
            if (a.id.equals(str(e.getValue(), "customer-id")) && (e.getKey().equals(key) || str(e.getValue(), "item-id").equals(key))) {
                it.remove();
                removed = true;
            }
        }
        return removed ? noContent() : error(404, "favorite_not_found", "No favorite " + key);
    }

    private Resp cars(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonObject> e : s.cars.entrySet())
            if (a.id.equals(str(e.getValue(), "customer-id"))) data.add(resource("customer-car", e.getKey(), e.getValue()));
        return doc(data);
    }

    private Resp addCar(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        JsonObject maker = byId(s.data.getAsJsonArray("car-makers"), r.field("car-maker-id"));
        if (maker == null) return error(422, "invalid_car_maker", "Unknown car maker");
        JsonObject car = r.body.deepCopy();
        car.addProperty("customer-id", a.id);
        car.add("car-maker-name", maker.get("name"));
        String id = s.newId();
        s.cars.put(id, car);
        return json(201, docBody(resource("customer-car", id, car)));
    }

    private Resp cards(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        JsonArray data = new JsonArray();
        a.cards.forEach(data::add);
        return doc(data);
    }

    private Resp deleteCard(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        return a.cards.removeIf(c -> str(c, "id").equals(r.p("cardId"))) ? noContent() : error(404, "card_not_found", "No saved card " + r.p("cardId"));
    }

    // ---- loyalty ----

    JsonObject loyaltyResource(State.Account a) {
        JsonObject cfg = s.loyalty();
        JsonObject tier = null, next = null;
        // The tier is measured from the current balance, as the loyalty screen measures its progress line.
        for (JsonElement e : cfg.getAsJsonArray("tiers")) {
            JsonObject t = e.getAsJsonObject();
            if (a.points >= t.get("points").getAsInt()) tier = t;
            else if (next == null) next = t;
        }
        JsonObject attrs = new JsonObject();
        attrs.addProperty("current-balance", a.points);
        attrs.addProperty("current-balance-amount", round2(a.points / cfg.get("points-per-currency").getAsDouble()));
        attrs.addProperty("points-accumulated", a.accumulated);
        attrs.addProperty("points-by-purchase", (double) a.points); // the account screen's balance
        attrs.add("tier", tierObject(tier, next));
        if (next != null) attrs.add("next-tier", tierObject(next, null));
        attrs.addProperty("points-required-for-next-tier", next == null ? 0 : next.get("points").getAsInt() - a.points);
        attrs.add("point-conversion", cfg.get("point-conversion"));
        attrs.add("minimum-redemption-points", cfg.get("minimum-redemption-points"));
        attrs.add("points-expire-in-days", cfg.get("points-expire-in-days"));
        attrs.addProperty("points-expiring-soon", 0);
        JsonArray tiers = new JsonArray();
        JsonArray all = cfg.getAsJsonArray("tiers");
        for (int i = 0; i < all.size(); i++)
            tiers.add(tierObject(all.get(i).getAsJsonObject(), i + 1 < all.size() ? all.get(i + 1).getAsJsonObject() : null));
        attrs.add("tiers", tiers);
        attrs.addProperty("membership-id", "M" + a.id);
        attrs.addProperty("provider", "solo-loyalty");
        return resource("loyalty", a.id, attrs);
    }

    /** A tier with the points where it starts and ends (the next tier's start less one; the top tier has no end). */
    private JsonObject tierObject(JsonObject t, JsonObject next) {
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.add("name", t.get("name"));
        o.add("points", t.get("points"));
        o.add("start-point", t.get("points"));
        o.addProperty("end-point", next == null ? Integer.MAX_VALUE : next.get("points").getAsInt() - 1);
        o.addProperty("image-url", "");
        // How points are earned: point-conversion points on every whole riyal of an order's total (OrderRoutes.post).
        JsonObject rules = new JsonObject();
        rules.add("earn-point", s.loyalty().get("point-conversion"));
        rules.addProperty("per-sar", 1);
        o.add("collect-rules", rules);
        return o;
    }

    private Resp loyalty(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        return doc(loyaltyResource(a));
    }

    /** The code a cashier scans to find the member: the membership id, valid a few minutes. */
    private Resp loyaltyQr(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        JsonObject qr = new JsonObject();
        qr.addProperty("code", "M" + a.id + "-" + s.newCode(6));
        qr.addProperty("membership-id", "M" + a.id);
        qr.addProperty("points", a.points);
        qr.addProperty("expires-at", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).plusMinutes(5).format(TIME));
        JsonObject attrs = new JsonObject();
        attrs.add("qr-data", qr);
        attrs.addProperty("current-balance", a.points);
        JsonObject res = resource("loyalty-qr", a.id, attrs);
        res.add("qr-data", qr); // the loyalty screen reads data.qr-data
        return doc(res);
    }

    private Resp transactions(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        // The history screen reads flat rows: type "collection" for points earned, else redeemed,
        // and details with the day and the money value.
        JsonArray data = new JsonArray();
        for (JsonObject row : a.transactions) {
            JsonObject t = row.getAsJsonObject("attributes"), o = new JsonObject(), details = new JsonObject();
            o.add("id", row.get("id"));
            o.addProperty("type", str(t, "type").equals("earn") ? "collection" : "redemption");
            o.add("points", t.get("points"));
            o.add("created-at", t.get("created-at"));
            if (t.has("expires-at")) o.add("expires-at", t.get("expires-at"));
            details.add("date", t.get("date"));
            // Points earned on an order show what was spent on it; other rows the points' money value.
            State.Order order = t.get("order-id").isJsonNull() ? null : s.orders.get(t.get("order-id").getAsString());
            details.add("amount", order != null ? order.attributes.get("total") : t.get("amount"));
            o.add("details", details);
            data.add(o);
        }
        return doc(data);
    }

    private Resp tiers(Req r) {
        JsonArray data = new JsonArray();
        JsonArray all = s.loyalty().getAsJsonArray("tiers");
        for (int i = 0; i < all.size(); i++) {
            // Flat tiers: the loyalty screen reads name, start-point and end-point from each row.
            data.add(tierObject(all.get(i).getAsJsonObject(), i + 1 < all.size() ? all.get(i + 1).getAsJsonObject() : null));
        }
        return doc(data);
    }

    /** In-store redemption: takes the points now and gives a code (and its QR data) the cashier scans. */
    private Resp redeemInStore(Req r) {
        State.Account a = owner(r);
        if (a == null) return r.account == null ? needLogin() : error(403, "forbidden", "Not your account");
        int points = (int) num(r.body, "points");
        int minimum = s.loyalty().get("minimum-redemption-points").getAsInt();
        if (points < minimum) return error(422, "below_minimum_points", "At least " + minimum + " points are needed");
        if (points > a.points) return error(422, "not_enough_points", "Not enough points");
        String id = s.newId();
        s.movePoints(a, -points, null, "Redeemed in store");
        JsonObject attrs = new JsonObject();
        String code = s.newCode(8);
        attrs.addProperty("points", points);
        attrs.addProperty("value", round2(points / s.loyalty().get("points-per-currency").getAsDouble()));
        attrs.addProperty("code", code);
        attrs.addProperty("expires-at", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).plusMinutes(15).format(TIME));
        JsonObject qr = new JsonObject();
        qr.addProperty("code", code);
        qr.addProperty("customer-id", a.id);
        attrs.add("qr-data", qr);
        attrs.addProperty("customer-id", a.id);
        s.redemptions.put(id, attrs);
        // The redemption's fields at the top (the loyalty screen reads them there), and the resource.
        JsonObject body = attrs.deepCopy();
        body.add("data", resource("loyalty-points-pos-redemption", id, attrs));
        return json(201, body);
    }

    /** Gives back the points of a redemption not used yet. */
    private Resp cancelRedemption(Req r) {
        if (r.q("provider") != null) return OrderRoutes.providerUnavailable(r.q("provider"));
        if (r.account == null) return needLogin();
        JsonObject red = s.redemptions.get(r.p("redemptionId"));
        if (red == null || !r.account.id.equals(str(red, "customer-id"))) return error(404, "redemption_not_found", "No such redemption");
        s.redemptions.remove(r.p("redemptionId"));
        s.movePoints(r.account, (int) num(red, "points"), null, "Redemption cancelled");
        return noContent();
    }

    // ---- notifications and devices ----

    private Resp notifications(Req r) {
        if (r.account == null) return needLogin();
        String one = r.p("notificationId");
        boolean unreadOnly = "1".equals(r.q("filter[unread]")) || "true".equals(r.q("filter[unread]"));
        JsonArray data = new JsonArray();
        List<String> ids = new ArrayList<>(s.notifications.keySet());
        java.util.Collections.reverse(ids);
        for (String id : ids) {
            JsonObject n = s.notifications.get(id);
            if (!r.account.id.equals(str(n, "customer-id")) || (one != null && !one.equals(id))) continue;
            if (unreadOnly && !n.get("read-at").isJsonNull()) continue;
            data.add(resource("notification", id, n.deepCopy()));
            if (one != null && n.get("read-at").isJsonNull()) n.addProperty("read-at", now());
        }
        if (one != null) return data.size() == 0 ? error(404, "notification_not_found", "No notification " + one) : doc(data.get(0));
        return doc(data);
    }

    private Resp deleteNotifications(Req r) {
        if (r.account == null) return needLogin();
        String ids = r.p("notificationId") != null ? r.p("notificationId") : r.q("filter[id]");
        if (ids == null || ids.isEmpty()) return error(422, "missing_ids", "filter[id] is required");
        List<String> wanted = Arrays.asList(ids.split(","));
        boolean all = ids.equals("all");
        boolean any = s.notifications.entrySet().removeIf(e -> (all || wanted.contains(e.getKey())) && r.account.id.equals(str(e.getValue(), "customer-id")));
        return any ? noContent() : error(404, "notification_not_found", "No such notification");
    }

    /** The feedback form (multipart: name, email, phone, type, comment and an optional image), kept for the brand. */
    private Resp feedback(Req r) {
        String comment = r.field("comment", "message");
        String email = r.field("email");
        if (comment == null || comment.isBlank()) return error(422, "missing_comment", "Write your feedback first");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(422, "invalid_email", "The email is not valid");
        JsonObject f = r.body.deepCopy();
        if (r.account != null) f.addProperty("customer-id", r.account.id);
        f.addProperty("created-at", now());
        String id = s.newId();
        s.feedbacks.put(id, f);
        return json(201, docBody(resource("feedback", id, f)));
    }

    /** Settings a device reads before anything else: the versions this server accepts. */
    private Resp deviceConfig(Req r) {
        JsonObject attrs = new JsonObject();
        attrs.addProperty("application", r.headers.getOrDefault("solo-app", ""));
        attrs.addProperty("minimum-version", "4.1.8");
        attrs.addProperty("maintenance", false);
        attrs.addProperty("server-time", now());
        return doc(resource("device-config", "android", attrs));
    }

    /** Registers or updates a push device (by resource id, device-id or token); a customer-id links it to an account. */
    private Resp device(Req r) {
        String id = r.p("deviceId");
        JsonObject device = id == null ? null : s.devices.get(id);
        if (id != null && device == null)
            for (Map.Entry<String, JsonObject> e : s.devices.entrySet())
                if (id.equals(str(e.getValue(), "device-id")) || id.equals(str(e.getValue(), "token"))) {
                    id = e.getKey();
                    device = e.getValue();
                }
        if (r.method.equals("PATCH") && device == null) return error(404, "device_not_found", "No device " + id);
        if (device == null) {
            String deviceId = r.field("device-id");
            for (Map.Entry<String, JsonObject> e : s.devices.entrySet())
                if (deviceId != null && deviceId.equals(str(e.getValue(), "device-id"))) {
                    id = e.getKey();
                    device = e.getValue();
                }
            if (device == null) {
                id = s.newId();
                device = new JsonObject();
                device.addProperty("created-at", now());
            }
        }
        String customer = r.field("customer-id");
        if (customer != null && !s.accounts.containsKey(customer)) return error(422, "customer_not_found", "No customer " + customer);
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (!e.getValue().isJsonNull()) device.add(e.getKey(), e.getValue());
        device.addProperty("updated-at", now());
        s.devices.put(id, device);
        return json(r.method.equals("POST") ? 201 : 200, docBody(resource("push-notification-device", id, device)));
    }

    static JsonObject docBody(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }
}
