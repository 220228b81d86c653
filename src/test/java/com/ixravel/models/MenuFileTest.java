/*
 * Fetches cdn/menus/7.json from the BackendServer with the JDK's HttpClient and parses it with the
 * app's Gson, with no Android runtime involved. The "data" array is read as category responses
 * whose items convert to MenuItem. One item is also parsed raw to reach its modifier-group links.
 * The "included" section is then searched by id for the group and modifier those links name, and
 * both are converted for a locale. Finally every category's items are parsed to find a combo and
 * check its components.
 */
package com.ixravel.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.responses.MenuCategoryItemResponse;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.stub.backend.BackendServer;

import app.util.GsonProvider;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The menu file the splash downloads, read by the app's models as the menu sync reads it. */
public class MenuFileTest {

    @Test
    public void theMenuFileReadsIntoCategoriesItemsAndTheirParts() throws Exception {
        String url = BackendServer.ensureStarted().url();
        // The request builder's default method is GET, and the body is read whole as a string.
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url + "cdn/menus/7.json")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        JsonObject menu = JsonParser.parseString(body).getAsJsonObject();

        // The anonymous TypeToken keeps the ArrayList element type, which Gson needs to build
        // MenuCategoryItemResponse objects rather than plain maps.
        List<MenuCategoryItemResponse> categories = GsonProvider.getGson().fromJson(menu.getAsJsonArray("data"),
                new TypeToken<ArrayList<MenuCategoryItemResponse>>() {}.getType());
        MenuCategoryItemResponse burgers = categories.get(0);
        assertEquals("Burgers", burgers.getAttributes().getMenuCategory().getName().getEnglish());
        MenuItem classic = MenuItemEntity.Companion.toDomain(burgers.getAttributes().getMenuItems()).get(0);
        assertEquals("برجر كلاسيك", classic.getName("ar-sa"));
        // With a null location, getPrice gives the item's own price, here 20.0.
        assertEquals(20.0, classic.getPrice(null), 0.001);

        // The full item row: links to its groups with the limits that hold for this item.
        JsonObject itemJson = menu.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("attributes")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        MenuItem item = GsonProvider.getGson().fromJson(itemJson, MenuItem.class);
        // The first group link on the item is the sizes group, and its min of 1 applies to this
        // item.
        ModifierGroup sizesLink = item.getModifierGroupIds().get(0);
        assertEquals(1, sizesLink.getMin());
        // The group's default modifiers must include the id of its first linked modifier.
        assertTrue(sizesLink.getDefaultModifiers().contains(sizesLink.getModifiers().get(0).getId()));
        assertEquals(item.getIngredientIds().size(), 2);

        JsonObject included = menu.getAsJsonObject("included");
        ModifierGroupCdn groupCdn = GsonProvider.getGson().fromJson(first(included.getAsJsonArray("modifierGroups"), sizesLink.getId()), ModifierGroupCdn.class);
        // convert takes a locale. The group is converted for "en-us" and the modifier below for
        // "ar-sa", which is why the modifier's name comes back in Arabic.
        ModifierGroup group = ModifierGroupCdn.convert(groupCdn, "en-us");
        assertEquals(ModifierGroupType.SIZES, group.getType());
        // The row in "modifiers" is found by the id of the sizes link's first modifier, the same
        // one checked as a default above.
        ModifierItem single = ModifierItemCdn.convert(GsonProvider.getGson().fromJson(
                first(included.getAsJsonArray("modifiers"), sizesLink.getModifiers().get(0).getId()), ModifierItemCdn.class), "ar-sa");
        assertEquals("عادي", single.getAttributes().getName());
        assertEquals(20.0, single.getAttributes().getPrice(), 0.001);

        MenuItem meal = null;
        for (MenuCategoryItemResponse category : categories) {
            // Items of every category are parsed, and meal keeps the last combo found.
            // categories.indexOf maps each category back to its index in the raw "data" array.
            for (JsonObject candidate : itemsOf(menu, categories.indexOf(category))) {
                MenuItem parsed = GsonProvider.getGson().fromJson(candidate, MenuItem.class);
                if (parsed.isCombo) meal = parsed;
            }
        }
        assertTrue(meal.combo.get(0).components.size() > 1);
        // itemId + "" turns the component option's item id into a string so it compares with
        // "101".
        assertEquals("101", meal.combo.get(0).components.get(0).items.get(0).itemId + "");
    }

    /**
     * This is a linear search on each row's "id" string. If no row matches, it throws an
     * AssertionError, so a missing id fails the test instead of returning null.
     */
    private static JsonObject first(JsonArray rows, String id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get("id").getAsString().equals(id)) return rows.get(i).getAsJsonObject();
        }
        throw new AssertionError("no row " + id);
    }

    private static List<JsonObject> itemsOf(JsonObject menu, int category) {
        List<JsonObject> items = new ArrayList<>();
        // The items are walked in raw JSON order for the category at this index of "data", the
        // same order Gson used for the parsed list.
        for (var e : menu.getAsJsonArray("data").get(category).getAsJsonObject().getAsJsonObject("attributes").getAsJsonArray("items")) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }
}
