/*
 * Backend stand-in (BackendServer): the application and its content, the menu (the CDN file the splash downloads and
 * the JSON:API menu, item and search paths), stores, sliders, CMS pages, campaigns and the small lookup lists.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.ixravel.stub.backend.BackendServer.*;
import static com.ixravel.stub.backend.State.*;

/**
 * Registers the GET routes that answer the app's reads of its settings, translation content, menu
 * file, categories and items, stores, sliders, CMS pages, campaigns, prayer times and lookup
 * lists, each building a JSON:API document from the State data that menu.json filled. Handlers run
 * one at a time, under the State lock that dispatch holds, and read path parameters and query
 * filters from Req and the language from Accept-Language. The application route also reads the
 * gateway name that setGateway put in the shared map. Items and item detail go through
 * itemResource, which adds related modifier groups, modifiers, ingredients, allergens and stores
 * to an included array, with no type and id pair added twice. Store resources take their open
 * flags from State at a UTC time and, when coordinates are given, a distance and a delivery area
 * decided by the store's radius. The top-items filter ranks by quantities in the orders placed so
 * far, and campaign eligibility comes from OrderRoutes.refusal.
 */
final class CatalogRoutes {
    private final State s;

    CatalogRoutes(State s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        CatalogRoutes c = new CatalogRoutes(server.state);
        for (String path : new String[]{"applications/{key}", "applications", "application", "settings"})
            server.on("GET", path, c::application);
        server.on("GET", "content/{file}", c::content);
        server.on("GET", "cdn/menus/{file}", c::cdnMenu);
        server.on("GET", "menus/{menuId}/categories", c::categories);
        server.on("GET", "locations/{storeId}/categories", c::categories);
        server.on("GET", "menus/{menuId}/categories/{categoryId}/items", c::items);
        server.on("GET", "menus/{menuId}/items", c::items);
        server.on("GET", "menus/{menuId}/items/{itemId}", c::items);
        server.on("GET", "items", c::items);
        server.on("GET", "items/{itemId}", c::items);
        server.on("GET", "locations", c::stores);
        server.on("GET", "locations/{storeId}", c::store);
        server.on("GET", "sliders", c::sliders);
        server.on("GET", "sliders/{sliderId}", c::sliders);
        server.on("GET", "sliders/{sliderId}/slides", c::slides);
        server.on("GET", "cms-pages", c::pages);
        server.on("GET", "cms-pages/{pageId}", c::pages);
        server.on("GET", "campaigns", c::campaigns);
        server.on("GET", "campaigns/{campaignId}", c::campaigns);
        server.on("GET", "prayer-times", c::prayerTimes);
        server.on("GET", "governorates", r -> c.lookup("governorate", c.s.data.getAsJsonArray("governorates")));
        server.on("GET", "governorates/{id}/neighborhoods", r -> c.lookup("neighborhood", c.governorate(r.p("id"))));
        server.on("GET", "neighborhoods/{id}/blocks", r -> c.neighborhoodPart(r.p("id"), "blocks", "block"));
        server.on("GET", "neighborhoods/{id}/streets", r -> c.neighborhoodPart(r.p("id"), "streets", "street"));
        server.on("GET", "car-makers", r -> c.lookup("car-maker", c.s.data.getAsJsonArray("car-makers")));
        // The curbside screen reads the colours as a list of their codes.
        server.on("GET", "car-colors", r -> { JsonArray codes = new JsonArray(); for (JsonElement e : c.s.data.getAsJsonArray("car-colors")) codes.add(e.getAsJsonObject().get("code")); JsonObject d = new JsonObject(); d.add("data", codes); return ok(d); });
        server.on("GET", "rating-types", r -> c.lookup("rating-type", c.s.data.getAsJsonArray("rating-types")));
        server.on("GET", "integration-options/{type}", c::integration);
        server.on("GET", "integration-options/beldedor/publishable-key", c::integration);
    }

    // ---- application and content ----

    private Resp application(Req r) {
        JsonObject app = s.data.getAsJsonObject("application");
        String key = r.p("key") != null ? r.p("key") : r.headers.getOrDefault("solo-app", app.get("key").getAsString());
        JsonObject brand = brand(key);
        if (!key.isEmpty() && brand == null && !key.equals(app.get("key").getAsString()) && !key.equals(app.get("id").getAsString()))
            return error(404, "application_not_found", "No application " + key);
        JsonObject attrs = app.getAsJsonObject("attributes").deepCopy();
        // Another brand of the concept: the main application's settings with its own.
        if (brand != null) {
            for (String k : brand.getAsJsonObject("attributes").keySet()) attrs.add(k, brand.getAsJsonObject("attributes").get(k));
            app = brand;
        }
        if (BackendServer.shared().get("gateway") != null) attrs.addProperty("payment-gateway", (String) BackendServer.shared().get("gateway"));
        String menuId = s.menu().get("id").getAsString();
        // The app downloads these three files: they point back at this server.
        attrs.addProperty("default-content-url", s.url + "content/default.json");
        attrs.addProperty("content-uri", s.url + "content/app-" + app.get("key").getAsString() + ".json");
        attrs.addProperty("menu-ref", s.url + "cdn/menus/" + menuId + ".json");
        attrs.addProperty("created-at", "2024-01-01 00:00:00");
        attrs.addProperty("updated-at", now());
        JsonObject concept = s.data.getAsJsonObject("concept");
        JsonObject conceptAttrs = concept.getAsJsonObject("attributes").deepCopy();
        conceptAttrs.addProperty("current-datetime", now());
        JsonArray included = new JsonArray();
        included.add(resource("concept", concept.get("id").getAsString(), conceptAttrs));
        JsonObject data = resource("application", app.get("id").getAsString(), attrs);
        relate(data, "concept", "concept", List.of(concept.get("id").getAsString()));
        return doc(data, included);
    }

    /** The other brands of menu.json ("brands"), by key or id; null for the main application or an unknown key. */
    private JsonObject brand(String key) {
        if (!s.data.has("brands")) return null;
        for (JsonElement e : s.data.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (key.equals(b.get("key").getAsString()) || key.equals(b.get("id").getAsString())) return b;
        }
        return null;
    }

    /** The content file: an array of translations {key, en_US, ar_SA, fr}; the app's reader wraps an array as {"translations": [...]}. */
    private Resp content(Req r) {
        String key = s.data.getAsJsonObject("application").get("key").getAsString();
        String file = r.p("file");
        boolean brandFile = file.startsWith("app-") && brand(file.substring(4).replace(".json", "")) != null;
        if (!file.equals("default.json") && !file.equals("app-" + key + ".json") && !brandFile) return error(404, "not_found", "No content " + r.p("file"));
        JsonArray entries = new JsonArray();
        for (String k : s.data.getAsJsonObject("translations").keySet()) {
            JsonObject e = s.data.getAsJsonObject("translations").getAsJsonObject(k).deepCopy();
            e.addProperty("key", k);
            entries.add(e);
        }
        return ok(entries);
    }

    // ---- menu ----

    /** The menu file the splash and the menu screen download and store in Room: categories with their items, and the shared parts. */
    private Resp cdnMenu(Req r) {
        JsonObject menu = s.menu();
        if (!r.p("file").replace(".json", "").equals(menu.get("id").getAsString())) return error(404, "menu_not_found", "No such menu");
        JsonArray data = new JsonArray();
        for (JsonElement e : menu.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement id : category.remove("items").getAsJsonArray()) items.add(s.item(id.getAsString()));
            JsonObject attrs = new JsonObject();
            attrs.add("category", category);
            attrs.add("items", items);
            data.add(resource("menu-category", category.get("id").getAsString(), attrs));
        }
        JsonObject included = new JsonObject();
        for (String part : new String[]{"allergens", "ingredients", "modifierGroups", "modifiers"}) included.add(part, menu.get(part));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("included", included);
        return ok(o);
    }

    private Resp categories(Req r) {
        String storeId = r.p("storeId");
        if (storeId != null && s.store(storeId) == null) return error(404, "location_not_found", "No store " + storeId);
        if (r.p("menuId") != null && !r.p("menuId").equals(s.menu().get("id").getAsString())) return error(404, "menu_not_found", "No such menu");
        JsonArray data = new JsonArray();
        for (JsonElement e : s.menu().getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            List<String> excluded = strings(c.getAsJsonArray("excluded-locations"));
            if (storeId != null && excluded.contains(storeId)) continue;
            JsonObject attrs = new JsonObject();
            attrs.addProperty("name", text(c.get("name"), r.language()));
            attrs.add("name-translations", c.get("name"));
            attrs.addProperty("description", text(c.get("description"), r.language()));
            for (String k : new String[]{"image-uri", "display-order", "enabled"}) attrs.add(k, c.get(k));
            JsonObject category = resource("category", c.get("id").getAsString(), attrs);
            relate(category, "locations", "location", excluded);
            data.add(category);
        }
        return doc(data);
    }

    /** Items as JSON:API resources; filters: id (comma list), name (search), upsell, top (count); include adds the parts. */
    private Resp items(Req r) {
        if (r.p("menuId") != null && !r.p("menuId").equals(s.menu().get("id").getAsString())) return error(404, "menu_not_found", "No such menu");
        List<JsonObject> found = new ArrayList<>();
        if (r.p("categoryId") != null) {
            JsonObject category = byId(s.menu().getAsJsonArray("categories"), r.p("categoryId"));
            if (category == null) return error(404, "category_not_found", "No category " + r.p("categoryId"));
            for (JsonElement id : category.getAsJsonArray("items")) found.add(s.item(id.getAsString()));
        } else {
            for (JsonElement e : s.menu().getAsJsonArray("items")) found.add(e.getAsJsonObject());
        }
        String ids = r.p("itemId") != null ? r.p("itemId") : r.q("filter[id]");
        if (ids != null && !ids.isEmpty()) {
            List<String> wanted = Arrays.asList(ids.split(","));
            found.removeIf(i -> !wanted.contains(i.get("id").getAsString()));
            if (r.p("itemId") != null && found.isEmpty()) return error(404, "item_not_found", "No item " + ids);
        }
        String name = r.q("filter[name]");
        if (name != null && !name.isBlank()) {
            String n = name.trim().toLowerCase();
            found.removeIf(i -> !text(i.get("name"), "en-us").toLowerCase().contains(n) && !text(i.get("name"), "ar-sa").contains(n));
        }
        if ("1".equals(r.q("filter[upsell]"))) found.removeIf(i -> num(i, "upsell") != 1);
        if ("true".equals(r.q("filter[enabled]"))) found.removeIf(i -> num(i, "enabled") != 1);
        if (r.q("filter[top]") != null) {
            found.removeIf(i -> num(i, "top") != 1);
            // The most ordered first, from the orders placed here.
            found.sort((a, b) -> Integer.compare(orderedCount(b), orderedCount(a)));
            int top = (int) Math.max(0, num(queryObject(r.q("filter[top]")), "n"));
            if (top > 0 && found.size() > top) found = found.subList(0, top);
        }
        String include = r.q("include") == null ? "modifierGroups,modifierGroups.modifiers,ingredients,allergen,locations" : r.q("include");
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject item : found) data.add(itemResource(item, r.language(), include, included, seen));
        return doc(data, included);
    }

    private static JsonObject queryObject(String n) {
        JsonObject o = new JsonObject();
        try {
            o.addProperty("n", Integer.parseInt(n));
        } catch (NumberFormatException ignored) {
        }
        return o;
    }

    private int orderedCount(JsonObject item) {
        int count = 0;
        for (State.Order o : s.orders.values())
            for (JsonElement line : o.items)
                if (str(line.getAsJsonObject().getAsJsonObject("attributes"), "item-id").equals(item.get("id").getAsString()))
                    count += (int) num(line.getAsJsonObject().getAsJsonObject("attributes"), "quantity");
        return count;
    }

    JsonObject itemResource(JsonObject item, String lang, String include, JsonArray included, Set<String> seen) {
        JsonObject attrs = new JsonObject();
        attrs.addProperty("item-id", item.get("id").getAsString());
        attrs.addProperty("name", text(item.get("name"), lang));
        attrs.add("name-translations", item.get("name"));
        attrs.addProperty("description", text(item.get("description"), lang));
        for (String k : new String[]{"image-uri", "price", "display-order", "enabled", "is-combo", "must-be-customized", "calories",
                "calorie-count", "disable-for-pickup", "disable-for-delivery"})
            if (item.has(k)) attrs.add(k, item.get(k));
        String id = item.get("id").getAsString();
        JsonObject res = resource("item", id, attrs);
        // The item model reads a combo's choices beside its attributes, as in the menu file.
        if (item.has("combo")) res.add("combo", item.get("combo"));
        List<String> groups = new ArrayList<>();
        for (JsonElement g : item.getAsJsonArray("modifier-groups")) groups.add(g.getAsJsonObject().get("id").getAsString());
        List<String> ingredients = new ArrayList<>();
        for (JsonElement i : item.getAsJsonArray("ingredients")) ingredients.add(i.getAsJsonObject().get("ingredient-id").getAsString());
        List<String> allergens = strings(item.getAsJsonArray("allergens"));
        List<String> locations = strings(item.getAsJsonArray("excluded-locations"));
        relate(res, "modifierGroups", "modifier-group", groups);
        relate(res, "ingredients", "ingredient", ingredients);
        relate(res, "allergen", "allergen", allergens);
        relate(res, "locations", "location", locations);
        if (include.contains("modifierGroups")) {
            for (JsonElement g : item.getAsJsonArray("modifier-groups")) {
                JsonObject link = g.getAsJsonObject();
                String gid = link.get("id").getAsString();
                JsonObject group = byId(s.menu().getAsJsonArray("modifierGroups"), gid);
                JsonObject ga = group.getAsJsonObject("attributes").deepCopy();
                ga.addProperty("name", text(ga.get("name"), lang));
                ga.add("minimum", link.get("min"));
                ga.add("maximum", link.get("max"));
                for (String k : new String[]{"display-order", "free-modifiers-count", "default-modifiers"}) ga.add(k, link.get(k));
                JsonObject gr = resource("modifier-group", gid, ga);
                List<String> mods = new ArrayList<>();
                for (JsonElement m : link.getAsJsonArray("modifiers")) mods.add(m.getAsJsonObject().get("id").getAsString());
                relate(gr, "modifiers", "modifier", mods);
                add(included, seen, gr);
                if (include.contains("modifiers")) {
                    for (String mid : mods) {
                        JsonObject ma = s.modifier(mid).getAsJsonObject("attributes").deepCopy();
                        ma.add("translated-name", ma.get("name"));
                        ma.addProperty("name", text(ma.get("name"), lang));
                        add(included, seen, resource("modifier", mid, ma));
                    }
                }
            }
        }
        if (include.contains("ingredients"))
            for (String iid : ingredients) add(included, seen, named("ingredient", byId(s.menu().getAsJsonArray("ingredients"), iid), lang));
        if (include.contains("allergen"))
            for (String aid : allergens) add(included, seen, named("allergen", byId(s.menu().getAsJsonArray("allergens"), aid), lang));
        if (include.contains("locations"))
            for (String sid : locations) add(included, seen, storeResource(s.store(sid), lang, null, null));
        return res;
    }

    private static JsonObject named(String type, JsonObject part, String lang) {
        JsonObject attrs = part.getAsJsonObject("attributes").deepCopy();
        attrs.add("translated-name", attrs.get("name"));
        attrs.addProperty("name", text(attrs.get("name"), lang));
        if (attrs.has("icon")) attrs.addProperty("icon", text(attrs.get("icon"), lang));
        return resource(type, part.get("id").getAsString(), attrs);
    }

    private static void add(JsonArray included, Set<String> seen, JsonObject res) {
        if (seen.add(res.get("type").getAsString() + "/" + res.get("id").getAsString())) included.add(res);
    }

    // ---- stores ----

    JsonObject storeResource(JsonObject store, String lang, Double lat, Double lng) {
        return storeResource(store, lang, lat, lng, LocalDateTime.now(ZoneOffset.UTC));
    }

    /** The store with is-open(-pickup/-deliver) at that UTC time (GET locations/{id}?_time-utc). */
    JsonObject storeResource(JsonObject store, String lang, Double lat, Double lng, LocalDateTime at) {
        JsonObject attrs = store.getAsJsonObject("attributes").deepCopy();
        attrs.addProperty("name", text(attrs.get("name-translations"), lang));
        boolean open = s.isOpen(store, at);
        attrs.addProperty("is-open", open);
        attrs.addProperty("is-open-pickup", open && num(attrs, "pickup-enabled") == 1);
        attrs.addProperty("is-open-deliver", open && num(attrs, "delivery-enabled") == 1);
        attrs.addProperty("current-datetime", now());
        JsonArray hours = new JsonArray();
        String[] span = store.get("hours").getAsString().equals("24h") ? new String[]{"00:00", "23:59"} : store.get("hours").getAsString().split("-");
        for (int day = 0; day < 7; day++) {
            JsonObject h = new JsonObject();
            h.addProperty("day", day);
            h.addProperty("open", span[0]);
            h.addProperty("closed", span[1]);
            hours.add(h);
        }
        for (String k : new String[]{"opening-hours", "opening-hours-pickup", "opening-hours-deliver"}) attrs.add(k, hours);
        if (lat != null && lng != null) {
            double d = distanceKm(lat, lng, num(attrs, "lat"), num(attrs, "long"));
            attrs.addProperty("distance", round2(d));
            JsonObject area = new JsonObject();
            area.addProperty("id", store.get("id").getAsString());
            area.addProperty("name", text(attrs.get("name-translations"), lang));
            area.addProperty("minimum-order-amount", num(s.concept(), "minimum-order-amount-delivery"));
            if (d <= store.get("radius-km").getAsDouble()) attrs.add("delivery-area", area);
        }
        return resource("location", store.get("id").getAsString(), attrs);
    }

    /** Stores; with filter[delivery-area.lat/long] only those that deliver there, nearest first; with _lat/_long all, nearest first. */
    private Resp stores(Req r) {
        Double lat = parse(r.q("filter[delivery-area.lat]")), lng = parse(r.q("filter[delivery-area.long]"));
        boolean deliveryOnly = lat != null && lng != null;
        if (!deliveryOnly) {
            lat = parse(r.q("_lat"));
            lng = parse(r.q("_long"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("stores")) {
            JsonObject res = storeResource(e.getAsJsonObject(), r.language(), lat, lng);
            if (deliveryOnly && (!res.getAsJsonObject("attributes").has("delivery-area")
                    || num(res.getAsJsonObject("attributes"), "delivery-enabled") != 1)) continue;
            list.add(res);
        }
        if (lat != null) list.sort((a, b) -> Double.compare(num(a.getAsJsonObject("attributes"), "distance"), num(b.getAsJsonObject("attributes"), "distance")));
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return doc(data);
    }

    private Resp store(Req r) {
        JsonObject store = s.store(r.p("storeId"));
        if (store == null) return error(404, "location_not_found", "No store " + r.p("storeId"));
        String at = r.q("_time-utc") == null ? "" : r.q("_time-utc").trim();
        LocalDateTime utc = LocalDateTime.now(ZoneOffset.UTC);
        try {
            // "yyyy-MM-dd HH:mm", seconds ignored
            if (!at.isEmpty()) utc = LocalDateTime.parse(at.substring(0, Math.min(16, at.length())).replace(' ', 'T'));
        } catch (java.time.format.DateTimeParseException e) {
            return error(422, "invalid_time", "_time-utc is not yyyy-MM-dd HH:mm");
        }
        return doc(storeResource(store, r.language(), parse(r.q("_lat")), parse(r.q("_long")), utc));
    }

    static Double parse(String v) {
        try {
            return v == null || v.isEmpty() ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- content lists ----

    private Resp sliders(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("sliders")) {
            JsonObject sl = e.getAsJsonObject();
            if (r.p("sliderId") != null && !sl.get("id").getAsString().equals(r.p("sliderId"))) continue;
            JsonObject attrs = new JsonObject();
            attrs.add("label", sl.get("label"));
            JsonObject res = resource("slider", sl.get("id").getAsString(), attrs);
            List<String> slideIds = new ArrayList<>();
            for (JsonElement slide : sl.getAsJsonArray("slides")) slideIds.add(slide.getAsJsonObject().get("id").getAsString());
            relate(res, "slides", "slide", slideIds);
            data.add(res);
        }
        if (r.p("sliderId") != null) return data.size() == 0 ? error(404, "slider_not_found", "No slider") : doc(data.get(0), slideList(r.p("sliderId")));
        return doc(data);
    }

    private Resp slides(Req r) {
        JsonArray list = slideList(r.p("sliderId"));
        return list == null ? error(404, "slider_not_found", "No slider") : doc(list);
    }

    private JsonArray slideList(String sliderId) {
        JsonObject slider = byId(s.data.getAsJsonArray("sliders"), sliderId);
        if (slider == null) return null;
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonElement e : slider.getAsJsonArray("slides")) {
            JsonObject attrs = e.getAsJsonObject().deepCopy();
            String id = attrs.remove("id").getAsString();
            attrs.addProperty("label", attrs.get("title").getAsString());
            attrs.addProperty("display-order", ++order);
            out.add(resource("slide", id, attrs));
        }
        return out;
    }

    private Resp pages(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (r.p("pageId") != null && !p.get("id").getAsString().equals(r.p("pageId")) && !p.get("slug").getAsString().equals(r.p("pageId"))) continue;
            JsonObject attrs = new JsonObject();
            attrs.add("title", p.get("title")); // CmsPage reads the title per language
            attrs.add("slug", p.get("slug"));
            attrs.add("content", p.get("content"));
            if (p.has("label")) attrs.add("label", p.get("label")); // the drawer shows the "calories" page on its own link
            attrs.addProperty("url", s.url + "pages/" + p.get("slug").getAsString()); // NotifyRoutes serves the page
            data.add(resource("cms-page", p.get("id").getAsString(), attrs));
        }
        if (r.p("pageId") != null) return data.size() == 0 ? error(404, "page_not_found", "No page") : doc(data.get(0));
        return doc(data);
    }

    private Resp campaigns(Req r) {
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        String code = r.q("filter[code]") != null ? r.q("filter[code]") : r.q("filter[coupon-code]");
        for (JsonElement e : s.data.getAsJsonArray("campaigns")) {
            JsonObject c = e.getAsJsonObject();
            if (r.p("campaignId") != null && !c.get("id").getAsString().equals(r.p("campaignId"))) continue;
            if (code != null && !c.get("code").getAsString().equalsIgnoreCase(code)) continue;
            String refusal = OrderRoutes.refusal(c, r.account, s);
            JsonObject attrs = new JsonObject();
            attrs.addProperty("name", text(c.get("name"), r.language()));
            attrs.addProperty("description", text(c.get("name"), r.language()));
            attrs.add("starts-at", c.get("starts-at"));
            attrs.add("ends-at", c.get("ends-at"));
            attrs.addProperty("image-uri", "");
            attrs.addProperty("promotion-id", c.get("id").getAsString());
            attrs.addProperty("coupon-code", c.get("code").getAsString());
            attrs.addProperty("is-eligible", refusal == null);
            attrs.addProperty("is-expired", "expired_promo".equals(refusal));
            if (refusal != null) attrs.addProperty("error", refusal);
            JsonObject res = resource("campaign", c.get("id").getAsString(), attrs);
            relate(res, "promotion", "promotion", List.of(c.get("id").getAsString()));
            data.add(res);
            JsonObject pa = new JsonObject();
            pa.addProperty("name", text(c.get("name"), r.language()));
            pa.addProperty("type", c.has("type") ? c.get("type").getAsString() : "discount");
            pa.addProperty("promotion-name", text(c.get("name"), r.language()));
            for (String k : new String[]{"discount-type", "discount-value", "discount-max", "minimum-order-amount", "starts-at", "ends-at"}) pa.add(k, c.get(k));
            if (c.has("item-id")) for (String k : new String[]{"item-id", "item-price", "item-quantity"}) pa.add(k, c.get(k));
            pa.addProperty("is-percentage", c.get("discount-type").getAsString().equals("percentage"));
            pa.addProperty("coupon-code", c.get("code").getAsString());
            pa.add("redemption-limit-customer", c.get("limit-per-customer"));
            included.add(resource("promotion", c.get("id").getAsString(), pa));
        }
        if (r.p("campaignId") != null || code != null) {
            if (data.size() == 0) return error(404, "invalid_promo", "This promo code is not valid");
            return doc(r.p("campaignId") != null ? data.get(0) : data, included);
        }
        return doc(data, included);
    }

    /** Five prayers spread over the day at the given place: start times shift with longitude (4 minutes a degree from 45E). */
    private Resp prayerTimes(Req r) {
        Double lng = parse(r.q("longitude"));
        int shift = lng == null ? 0 : (int) Math.round((45 - lng) * 4);
        String[][] base = {{"fajr", "04:30"}, {"dhuhr", "12:00"}, {"asr", "15:20"}, {"maghrib", "18:00"}, {"isha", "19:30"}};
        JsonObject times = new JsonObject();
        for (String[] p : base) times.addProperty(p[0], java.time.LocalTime.parse(p[1]).plusMinutes(shift).toString());
        times.addProperty("date", LocalDate.now().toString());
        return doc(resource("prayer-times", LocalDate.now().toString(), times));
    }

    private Resp lookup(String type, JsonArray list) {
        if (list == null) return error(404, "not_found", "No such " + type);
        JsonArray data = new JsonArray();
        for (JsonElement e : list) {
            JsonObject attrs = e.getAsJsonObject().deepCopy();
            String id = attrs.remove("id").getAsString();
            attrs.remove("neighborhoods");
            attrs.remove("blocks");
            attrs.remove("streets");
            data.add(resource(type, id, attrs));
        }
        return doc(data);
    }

    private JsonArray governorate(String id) {
        JsonObject g = byId(s.data.getAsJsonArray("governorates"), id);
        return g == null ? null : g.getAsJsonArray("neighborhoods");
    }

    private Resp neighborhoodPart(String id, String part, String type) {
        for (JsonElement g : s.data.getAsJsonArray("governorates")) {
            JsonObject n = byId(g.getAsJsonObject().getAsJsonArray("neighborhoods"), id);
            if (n == null) continue;
            JsonArray data = new JsonArray();
            int i = 0;
            for (JsonElement name : n.getAsJsonArray(part)) {
                JsonObject attrs = new JsonObject();
                attrs.add("name", name);
                data.add(resource(type, id + "-" + (++i), attrs));
            }
            return doc(data);
        }
        return error(404, "not_found", "No neighborhood " + id);
    }

    /** Payment gateway settings: the stand-in's own keys, in test mode (no gateway is reached). */
    private Resp integration(Req r) {
        String type = r.p("type") == null ? "beldedor" : r.p("type");
        JsonObject attrs = new JsonObject();
        attrs.addProperty("type", type);
        attrs.addProperty("mode", "test");
        attrs.addProperty("public-key", "pk_test_stub_" + type);
        attrs.addProperty("publishable-key", "pk_test_stub_" + type);
        attrs.addProperty("enabled", true);
        return doc(resource("integration-option", type, attrs));
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }
}
