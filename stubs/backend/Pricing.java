/*
 * Backend stand-in (BackendServer): prices a cart from the menu, not from the prices the app sends: item or size
 * price, modifiers past a group's free count, combo upcharges, then promo code (an item campaign's item at its price),
 * loyalty points, delivery fee and VAT.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixravel.stub.backend.State.*;

/**
 * line prices one cart line from the menu. It checks each modifier against the item's groups and
 * their max and min, and charges only the choices past a group's free count; a size replaces the
 * item's price. price sums the lines, then applies delivery, the campaign, loyalty points and
 * redeemed bank points, each capped by what is left, and VAT last. The campaign's discount is
 * worked on the subtotal before an item campaign's line is added. For example, an exclusive rate
 * of 15 on a net of 100 gives VAT 15 and a total of 115, while an inclusive total of 100 holds VAT
 * 13.04.
 */
final class Pricing {
    private Pricing() {
    }

    /** One priced cart line: unit price, quantity and the modifiers as charged. */
    static final class Line {
        JsonObject item;
        int quantity;
        double unit;
        final List<JsonObject> modifiers = new ArrayList<>();
        final List<JsonObject> comboItems = new ArrayList<>();
    }

    /** Prices one line {id, quantity, modifiers[{id, quantity}], combo-items[{id, modifiers}]}; throws IllegalArgumentException for what the menu doesn't offer. */
    static Line line(State s, JsonObject in) {
        Line line = new Line();
        String id = str(in, "id");
        line.item = s.item(id);
        if (line.item == null) throw new IllegalArgumentException("No item " + id);
        if (num(line.item, "enabled") != 1) throw new IllegalArgumentException(text(line.item.get("name"), "en-us") + " is not available");
        line.quantity = in.has("quantity") ? (int) num(in, "quantity") : 1;
        if (line.quantity < 1) throw new IllegalArgumentException("Quantity must be 1 or more");
        Map<String, JsonObject> links = new HashMap<>();
        for (JsonElement g : line.item.getAsJsonArray("modifier-groups")) links.put(g.getAsJsonObject().get("id").getAsString(), g.getAsJsonObject());
        Map<String, Integer> used = new HashMap<>();
        String size = null;
        double extras = 0;
        for (JsonElement e : array(in, "modifiers")) {
            JsonObject m = e.getAsJsonObject();
            String mid = str(m, "id");
            int qty = m.has("quantity") ? (int) num(m, "quantity") : 1;
            JsonObject mod = s.modifier(mid);
            String group = mod == null ? null : str(mod.getAsJsonObject("attributes"), "group");
            JsonObject link = links.get(group);
            if (link == null || !offers(link, mid)) throw new IllegalArgumentException("Modifier " + mid + " is not offered with item " + id);
            if (qty < 1) continue;
            int before = used.getOrDefault(group, 0);
            used.put(group, before + qty);
            if (before + qty > (int) num(link, "max")) throw new IllegalArgumentException("Too many choices in group " + group);
            double price = num(mod.getAsJsonObject("attributes"), "price");
            JsonObject charged = new JsonObject();
            charged.addProperty("id", mid);
            charged.addProperty("quantity", qty);
            if (isSizes(s, group)) {
                size = mid;
                charged.addProperty("price", price);
            } else {
                int free = Math.max(0, Math.min(qty, (int) num(link, "free-modifiers-count") - before));
                double paid = (qty - free) * price;
                extras += paid;
                charged.addProperty("price", round2(paid / qty));
            }
            line.modifiers.add(charged);
        }
        for (JsonObject link : links.values())
            if (num(link, "min") > used.getOrDefault(link.get("id").getAsString(), 0) && !isSizes(s, link.get("id").getAsString()))
                throw new IllegalArgumentException("A choice is required in group " + link.get("id").getAsString());
        // Without a chosen size the group's default applies.
        if (size == null)
            for (JsonObject link : links.values())
                if (isSizes(s, link.get("id").getAsString()) && link.getAsJsonArray("default-modifiers").size() > 0)
                    size = link.getAsJsonArray("default-modifiers").get(0).getAsString();
        double base = size != null ? num(s.modifier(size).getAsJsonObject("attributes"), "price") : num(line.item, "price");
        for (JsonElement e : array(in, "combo-items")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject entry = s.comboEntry(str(c, "id"));
            if (entry == null || !inCombo(line.item, size, str(c, "id")))
                throw new IllegalArgumentException("Combo choice " + str(c, "id") + " is not part of item " + id);
            JsonObject charged = new JsonObject();
            charged.addProperty("id", str(c, "id"));
            charged.addProperty("item-id", entry.get("item-id").getAsString());
            charged.addProperty("price", num(entry, "price"));
            base += num(entry, "price");
            line.comboItems.add(charged);
        }
        line.unit = round2(base + extras);
        return line;
    }

    private static boolean offers(JsonObject link, String modifierId) {
        for (JsonElement m : link.getAsJsonArray("modifiers")) if (m.getAsJsonObject().get("id").getAsString().equals(modifierId)) return true;
        return false;
    }

    private static boolean isSizes(State s, String groupId) {
        JsonObject g = byId(s.menu().getAsJsonArray("modifierGroups"), groupId);
        return g != null && str(g.getAsJsonObject("attributes"), "code").equals("sizes");
    }

    private static boolean inCombo(JsonObject item, String sizeId, String entryId) {
        JsonArray combo = item.getAsJsonArray("combo");
        if (combo == null) return false;
        for (JsonElement size : combo) {
            if (sizeId != null && !str(size.getAsJsonObject(), "id").equals(sizeId)) continue;
            for (JsonElement component : size.getAsJsonObject().getAsJsonArray("components"))
                for (JsonElement entry : component.getAsJsonObject().getAsJsonArray("items"))
                    if (str(entry.getAsJsonObject(), "id").equals(entryId)) return true;
        }
        return false;
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /**
     * Prices an order body: items, type (pickup, to-go, eat-in, deliver, elvetro), location, address, coupon-code or
     * campaign-id, loyalty-points. The result holds the totals; "error" is set when a promo code or the points are
     * refused (the totals are then without them). Throws IllegalArgumentException for a cart that can't be priced.
     */
    static JsonObject price(State s, JsonObject body, State.Account account) {
        JsonObject concept = s.concept();
        JsonArray lines = new JsonArray();
        double subtotal = 0;
        int count = 0;
        JsonObject promoIn = null;
        for (JsonElement e : array(body, "items")) {
            JsonObject in = e.getAsJsonObject();
            // A promotion line is priced by its campaign below, not from the menu.
            if (in.has("is-promotion") && in.get("is-promotion").getAsBoolean()) {
                promoIn = in;
                continue;
            }
            Line line = line(s, in);
            double total = round2(line.unit * line.quantity);
            subtotal += total;
            count += line.quantity;
            JsonObject out = new JsonObject();
            out.addProperty("id", line.item.get("id").getAsString());
            out.addProperty("item-id", line.item.get("id").getAsString());
            out.add("name", line.item.get("name"));
            // The item's own price: the app adds its size, extras and choices to it (the unit is in "total").
            out.addProperty("price", num(line.item, "price"));
            out.addProperty("quantity", line.quantity);
            out.addProperty("total", total);
            out.addProperty("is-promotion", false);
            out.addProperty("is-combo", line.item.get("is-combo").getAsBoolean());
            out.addProperty("notes", str(in, "notes"));
            JsonArray mods = new JsonArray();
            line.modifiers.forEach(mods::add);
            out.add("modifiers", mods);
            JsonArray combo = new JsonArray();
            line.comboItems.forEach(combo::add);
            out.add("combo-items", combo);
            lines.add(out);
        }
        if (count == 0) throw new IllegalArgumentException("The cart is empty");
        subtotal = round2(subtotal);

        String type = str(body, "type").isEmpty() ? "pickup" : str(body, "type");
        JsonObject store = s.store(str(body, "location"));
        double delivery = 0;
        if (type.equals("deliver")) {
            JsonObject address = s.addresses.get(str(body, "address"));
            if (store == null && address != null) store = OrderRoutes.nearestDelivering(s, num(address, "lat"), num(address, "long"));
            delivery = store != null ? num(store.getAsJsonObject("attributes"), "delivery-charge") : num(concept, "default-delivery-charge");
            double freeFrom = num(concept, "minimum-order-amount-free-delivery");
            if (freeFrom > 0 && subtotal >= freeFrom) delivery = num(concept, "special-delivery-price");
        }

        JsonObject result = new JsonObject();
        double discount = 0;
        String code = str(body, "coupon-code");
        String campaignId = str(body, "campaign-id");
        if (!code.isEmpty() || !campaignId.isEmpty()) {
            JsonObject campaign = null;
            for (JsonElement e : s.data.getAsJsonArray("campaigns")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("code").getAsString().equalsIgnoreCase(code) || c.get("id").getAsString().equals(campaignId)) campaign = c;
            }
            String refusal = campaign == null ? "invalid_promo" : OrderRoutes.refusal(campaign, account, s);
            if (refusal == null && subtotal < num(campaign, "minimum-order-amount")) refusal = "promo_minimum_not_met";
            if (refusal != null) {
                result.add("error", OrderRoutes.errorObject(refusal, campaign));
            } else {
                double value = num(campaign, "discount-value");
                discount = campaign.get("discount-type").getAsString().equals("percentage") ? subtotal * value / 100 : value;
                if (num(campaign, "discount-max") > 0) discount = Math.min(discount, num(campaign, "discount-max"));
                discount = round2(Math.min(discount, subtotal));
                result.addProperty("coupon-code", campaign.get("code").getAsString());
                result.addProperty("campaign-id", campaign.get("id").getAsString());
                result.addProperty("promotion-name", text(campaign.get("name"), "en-us"));
                if (str(campaign, "type").equals("item")) {
                    // An item campaign adds its item at the campaign's price, as the last line: the quantity the app sent
                    // for it, else the campaign's, at most the campaign's.
                    int most = (int) num(campaign, "item-quantity");
                    int qty = promoIn != null && str(promoIn, "id").equals(str(campaign, "item-id")) && promoIn.has("quantity") ? (int) num(promoIn, "quantity") : Math.max(1, most);
                    qty = Math.max(1, most > 0 ? Math.min(qty, most) : qty);
                    JsonObject item = s.item(str(campaign, "item-id"));
                    double unit = num(campaign, "item-price");
                    JsonObject out = new JsonObject();
                    out.addProperty("id", str(campaign, "item-id"));
                    out.addProperty("item-id", str(campaign, "item-id"));
                    if (item != null) out.add("name", item.get("name"));
                    out.addProperty("price", unit);
                    out.addProperty("quantity", qty);
                    out.addProperty("total", round2(unit * qty));
                    out.addProperty("is-promotion", true);
                    out.addProperty("is-combo", false);
                    out.add("modifiers", new JsonArray());
                    out.add("combo-items", new JsonArray());
                    lines.add(out);
                    subtotal = round2(subtotal + unit * qty);
                    count += qty;
                }
            }
        }

        int points = (int) num(body, "loyalty-points");
        double pointsValue = 0;
        if (points > 0) {
            JsonObject cfg = s.loyalty();
            // The points that pay the order are the ones taken: at most the whole points that what it has left needs.
            points = Math.min(points, (int) Math.ceil(round2((subtotal - discount) * cfg.get("points-per-currency").getAsDouble())));
            if (account == null || account.guest) result.add("error", OrderRoutes.errorObject("loyalty_requires_account", null));
            else if (points < cfg.get("minimum-redemption-points").getAsInt()) result.add("error", OrderRoutes.errorObject("below_minimum_points", null));
            else if (points > account.points) result.add("error", OrderRoutes.errorObject("not_enough_points", null));
            else {
                pointsValue = round2(Math.min(points / cfg.get("points-per-currency").getAsDouble(), subtotal - discount));
                JsonObject loyalty = new JsonObject();
                loyalty.addProperty("provider", "solo-loyalty");
                loyalty.addProperty("points", points);
                loyalty.addProperty("amount", pointsValue);
                result.add("loyalty", loyalty);
                result.add("loyalty-points", loyalty);
            }
        }

        // Bank points redeemed by OTP (loyalty: provider alrajhi, transaction-id) pay part of the rest.
        JsonObject bank = body.has("loyalty") && body.get("loyalty").isJsonObject() ? PaymentRoutes.bankPoints.get(str(body.getAsJsonObject("loyalty"), "transaction-id")) : null;
        if (bank != null && account != null && str(bank, "customer-id").equals(account.id) && str(bank, "status").equals("redeemed")) {
            double bankValue = round2(Math.min(num(bank, "amount"), subtotal - discount - pointsValue + delivery));
            JsonObject loyalty = new JsonObject();
            loyalty.addProperty("provider", "alrajhi");
            loyalty.addProperty("transaction-id", str(body.getAsJsonObject("loyalty"), "transaction-id"));
            loyalty.addProperty("points", 0);
            loyalty.addProperty("amount", bankValue);
            result.add("loyalty", loyalty);
            pointsValue += bankValue;
        }

        double rate = num(concept, "vat-rate");
        double net = subtotal - discount - pointsValue + delivery;
        double vat, total;
        if (str(concept, "vat-type").equalsIgnoreCase("inclusive")) {
            total = net;
            vat = net * rate / (100 + rate);
        } else {
            vat = net * rate / 100;
            total = net + vat;
        }
        total = round2(Math.max(0, total));
        int earnable = account == null || account.guest ? 0 : (int) Math.floor(total) * s.loyalty().get("point-conversion").getAsInt();

        result.addProperty("type", type);
        result.addProperty("subtotal", subtotal);
        result.addProperty("discount", round2(discount + pointsValue));
        result.addProperty("discount-display", round2(discount + pointsValue));
        result.addProperty("delivery-charge", round2(delivery));
        result.addProperty("vat-rate", rate);
        result.addProperty("vat-amount", round2(vat));
        result.add("charges", new JsonArray());
        result.add("taxes", new JsonArray());
        result.addProperty("round", 0.0);
        result.addProperty("total", total);
        result.addProperty("item-count", count);
        result.addProperty("loyalty-points-earnable", earnable);
        result.addProperty("loyalty-total-earnable", account == null ? earnable : account.points + earnable);
        if (store != null) {
            result.addProperty("location-id", Integer.parseInt(store.get("id").getAsString()));
            result.addProperty("location-name", str(store.getAsJsonObject("attributes"), "name"));
        }
        result.add("items", lines);
        return result;
    }
}
