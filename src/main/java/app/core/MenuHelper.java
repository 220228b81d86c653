/*
 * Picks the menu for the current order type and turns favorites and custom fields into menu
 * objects, reading all settings from the AppPreferences singleton. getMenuUrl and getMenuId run
 * the same first-match search over the application's order type menus. When nothing matches, they
 * fall back to the application's menu ref or to the stored menu id. Only getMenuUrl writes the
 * match to preferences and adds a seconds timestamp. favoriteToMenuItem rebuilds a MenuItem from a
 * Favorite. The two custom field parsers fill a CustomFieldObject from JSON, or, when that throws,
 * from comma separated key=value text and a bracketed patty list.
 */
package app.core;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.CustomFieldObject;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteIngredients;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.OrderTypeMenus;
import com.ixravel.solosdk.api.models.objects.Translated;

import app.prefs.PreferenceUtils;
import app.util.GsonProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract with only static methods, so callers use it without an instance.
 */
public abstract class MenuHelper {
    /**
     * Returns the first order type menu entry's URI whose type fits the current order type, else
     * the application's menu ref, with a timestamp query appended either way; whenever order type
     * menus exist it also stores the matched id, or an empty string.
     */
    public static String getMenuUrl() {
        OrderType orderType = AppPreferences.getInstance().getOrderType();
        List<OrderTypeMenus> orderTypeMenus = AppPreferences.getInstance().getApplication().getAttributes().getOrderTypeMenus();
        // Empty strings mean no entry matched; the isEmpty check below depends on that.
        String menuId = "";
        String menuRef = "";

        // Without order type menus, the loop and the preference write are skipped, so menuRef
        // stays empty and the fallback is used.
        if (AppPreferences.getInstance().hasOrderTypeMenus()) {
            // Dine-in and elvetro share the pickup menu, so a "pickup" entry wins for them before
            // any "dine-in" entry is checked.
            boolean pickupOrDineInOrElvetro = orderType == OrderType.PICKUP || orderType == OrderType.DINE_IN || orderType == OrderType.ELVETRO;
            // List order decides between entries: with DINE_IN and entries [dine-in, pickup] the
            // loop stops at dine-in, but with [pickup, dine-in] it stops at pickup.
            for (OrderTypeMenus menus : orderTypeMenus) {
                // PICKUP and ELVETRO can only match a pickup entry, and any order type other than
                // the four named here matches nothing and ends on the fallback.
                if (pickupOrDineInOrElvetro && menus.getType().equalsIgnoreCase("pickup")) {
                    menuId = menus.getId();
                    menuRef = menus.getMenuUri();
                    break;
                } else if (orderType == OrderType.DELIVERY && menus.getType().equalsIgnoreCase("deliver")) {
                    menuId = menus.getId();
                    menuRef = menus.getMenuUri();
                    break;
                } else if (orderType == OrderType.DINE_IN && menus.getType().equalsIgnoreCase("dine-in")) {
                    menuId = menus.getId();
                    menuRef = menus.getMenuUri();
                    break;
                }
            }
            // Remember which order type menu was picked (empty when none matched)
            PreferenceUtils.putString(AppPreferences.getInstance().prefs, "different_menu_id", menuId);
        }

        // Also reached when the matched entry's menu URI is itself empty.
        if (menuRef.isEmpty()) {
            menuRef = AppPreferences.getInstance().getApplication().getAttributes().getMenuRef();
        }

        // Appends whole seconds since the epoch, so 1700000000999 ms gives timestamp=1700000000
        // and the URL changes from one second to the next.
        menuRef = menuRef + "?timestamp=" + System.currentTimeMillis() / 1000;

        return menuRef;
    }

    /**
     * Same first-match search as getMenuUrl, but it returns the entry's id, writes nothing to
     * preferences and appends no timestamp.
     */
    public static String getMenuId() {
        OrderType orderType = AppPreferences.getInstance().getOrderType();
        List<OrderTypeMenus> orderTypeMenus = AppPreferences.getInstance().getApplication().getAttributes().getOrderTypeMenus();
        String menuId = "";
        if (AppPreferences.getInstance().hasOrderTypeMenus()) {
            boolean pickupOrDineInOrElvetro = orderType == OrderType.PICKUP || orderType == OrderType.DINE_IN || orderType == OrderType.ELVETRO;
            for (OrderTypeMenus menus : orderTypeMenus) {
                if (pickupOrDineInOrElvetro && menus.getType().equalsIgnoreCase("pickup")) {
                    menuId = menus.getId();
                    break;
                } else if (orderType == OrderType.DELIVERY && menus.getType().equalsIgnoreCase("deliver")) {
                    menuId = menus.getId();
                    break;
                } else if (orderType == OrderType.DINE_IN && menus.getType().equalsIgnoreCase("dine-in")) {
                    menuId = menus.getId();
                    break;
                }
            }

        }

        // Falls back to the stored menu id when order type menus are absent, when nothing matched,
        // or when the matched id is empty.
        if (menuId.isEmpty()) {
            menuId = AppPreferences.getInstance().getMenuId();
        }

        return menuId;
    }

    /**
     * Builds a fresh MenuItem from a favorite, copying its id, name, image and price, and turns
     * each favorite modifier and ingredient, in order, into a ModifierItem or an Ingredient whose
     * id is made a string with String.valueOf.
     */
    public static MenuItem favoriteToMenuItem(Favorite favorite) {
        MenuItem item = new MenuItem();
        ArrayList<ModifierItem> modifierItemArrayList;
        ModifierItem modifierItem;
        ArrayList<Ingredient> ingredientArrayList;
        Ingredient ingredient;


        item.setId(favorite.getAttributes().getItemId());
        item.getAttributes().setName(favorite.getAttributes().getName());
        item.getAttributes().setImage(favorite.getAttributes().getImageUri());
        item.getAttributes().setPrice(favorite.getAttributes().getPrice());
        // Set to 1 regardless of any quantity in the favorite.
        item.getAttributes().setQuantity(1);

        // getModifiers() must not return null, since a for-each over null throws
        // NullPointerException; the same holds for getIngredientsList() below.
        for (FavoriteModifier modifier : favorite.getAttributes().getModifiers()) {

            modifierItem = new ModifierItem();
            modifierItem.setId(String.valueOf(modifier.getId()));

            String name = modifier.getName();

            // Only one name is read from the favorite modifier, so the same name fills the
            // English, Arabic and French slots.
            Translated translated = new Translated();
            translated.setEnglish(name);
            translated.setArabic(name);
            translated.setFrench(name);

            modifierItem.getAttributes().setName(modifier.getName());
            modifierItem.getAttributes().setTranslatedName(translated);
            modifierItem.getAttributes().setPrice(modifier.getPrice());
            modifierItem.getAttributes().setQuantity(modifier.getQuantity());

            // Copies the current modifiers into a new list, adds this one and sets the list back,
            // so after three favorite modifiers the item holds those three in order.
            modifierItemArrayList = new ArrayList<>(item.getModifierItems());
            modifierItemArrayList.add(modifierItem);
            item.setModifierItems(modifierItemArrayList);

        }

        for (FavoriteIngredients ingredients : favorite.getAttributes().getIngredientsList()) {

            ingredient = new Ingredient();

            ingredient.setId(String.valueOf(ingredients.getIngredientId()));
            ingredient.getAttributes().setName(ingredients.getName());
            ingredient.getAttributes().setPrice(ingredients.getPrice());
            ingredient.getAttributes().setQuantity(ingredients.getQuantity());

            ingredientArrayList = new ArrayList<>(item.getIngredients());
            ingredientArrayList.add(ingredient);
            item.setIngredients(ingredientArrayList);

        }

        return item;

    }

    /**
     * The fallback half of getMenuUrl on its own: it ignores order type menus and writes no
     * preference, but adds the same seconds timestamp.
     */
    public static String getMenuRefWithTimestamp() {
        String menuRef = AppPreferences.getInstance().getApplication().getAttributes().getMenuRef();
        return menuRef + "?timestamp=" + System.currentTimeMillis() / 1000;
    }

    /**
     * True only when the list is non-empty and holds the application id in canonical integer form,
     * so an id of "007" is looked up as "7". Matching uses equals, so the list must hold Strings,
     * and an Integer 7 would not match. A non-numeric id or a null list throws inside the try and
     * yields false.
     */
    public static boolean containsCurrentStoreId(List list) {
        try {
            if (list.size() > 0) {
                if (list.contains(String.valueOf(Integer.parseInt(AppPreferences.getInstance().getApplication().getId()))))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fills menuItem.customFieldObjectMap from menuItem.customField. The field is serialized with
     * Gson, stripped of spaces and parsed as JSON. If that throws, the text is read as comma
     * separated key=value pairs, and a patty=[...] list is pulled out separately.
     */
    public static void parseCustomField(MenuItem menuItem) {
        String cf = new Gson().toJson(menuItem.customField);
        // Removes every space, inside values too: "Sesame Bun" becomes "SesameBun".
        cf = cf.replace(" ", "");
        // Parsed as JSON first; on failure it is read as comma separated key=value pairs
        try {
            // Text starting with '[' is left alone: nothing is assigned and nothing throws, so the
            // fallback is skipped too. Empty text makes charAt(0) throw, which does send it to the
            // fallback.
            if (!String.valueOf(cf.charAt(0)).equals("["))
                menuItem.customFieldObjectMap = (CustomFieldObject) GsonProvider.getGson().fromJson(cf, CustomFieldObject.class);
        } catch (Exception e) {
            // Fallback example: "{label=New,category-highlight=true}" splits into "{label=New" and
            // "category-highlight=true}", and after the braces are stripped label becomes "New"
            // and categoryHighlight becomes true. Fields are set on the existing
            // customFieldObjectMap, which must be non-null, and an exception in this loop is not
            // caught by this method.
            String[] attributes = cf.split(",");
            for (int i = 0; i < attributes.length; i++) {
                String[] keyValuesPair = attributes[i].replace("{", "").replace("}", "").split("=");
                // Only parts that split into exactly two count, so a value containing '=' or a
                // part with no '=' is dropped; keys match ignoring case, and keys not listed are
                // ignored.
                if (keyValuesPair.length == 2) {
                    if (keyValuesPair[0].equalsIgnoreCase("top_bun"))
                        menuItem.customFieldObjectMap.topBun = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("bottom_bun"))
                        menuItem.customFieldObjectMap.bottomBun = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("is-ingredient"))
                        menuItem.customFieldObjectMap.isIngredient = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("modifier-group"))
                        menuItem.customFieldObjectMap.modifierGroup = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("label"))
                        menuItem.customFieldObjectMap.label = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("category-highlight"))
                        menuItem.customFieldObjectMap.categoryHighlight = keyValuesPair[1].equalsIgnoreCase("true");
                    else if (keyValuesPair[0].equalsIgnoreCase("cannot-switch-meal-sandwich"))
                        menuItem.customFieldObjectMap.isNotItemable = (keyValuesPair[1].equalsIgnoreCase("true"));
                    else if (keyValuesPair[0].equalsIgnoreCase("pattys"))
                        menuItem.customFieldObjectMap.patty = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("disable-pos-android"))
                        menuItem.customFieldObjectMap.disablePosAndroid = keyValuesPair[1];
                    else if (keyValuesPair[0].equalsIgnoreCase("kiosk_address_id"))
                        menuItem.customFieldObjectMap.kioskAddressId = keyValuesPair[1];
                }
            }

            // Runs after the key=value pass, so a found patty=[...] list overwrites any patty set
            // from "pattys": "patty=[beef,chicken]" yields "[beef,chicken]", and the JSON array
            // ["beef","chicken"] is stored.
            try {
                String replaceVal = "patty=[";
                // Starts at the opening bracket, which is stripped below
                int startPartyIndex = cf.indexOf(replaceVal) + replaceVal.length() - 1;
                StringBuilder pattyBuilder = new StringBuilder();
                // Copies from the '[' through the first ']', or to the end of the text if no ']'
                // follows.
                for (int i = startPartyIndex; i < cf.length(); i++) {
                    pattyBuilder.append(cf.charAt(i));
                    if (Character.toString(cf.charAt(i)).equalsIgnoreCase("]"))
                        break;

                }
                String[] patties = pattyBuilder.toString().replace("[", "").replace("]", "").split(",");
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < patties.length; i++) {
                    list.add(patties[i]);
                }
                // When "patty=[" is absent, indexOf gives -1 and copying starts at index 5 (-1 + 7
                // - 1); this check discards that result.
                if (cf.indexOf(replaceVal) >= 0)
                    menuItem.customFieldObjectMap.patty = (new Gson().toJson(list));
            } catch (Exception ex) {
                ex.printStackTrace();

            }


            // The original JSON failure is still printed after the fallback has run.
            e.printStackTrace();
        }
    }

    /**
     * Same JSON-then-key=value parsing as parseCustomField, applied to the group's attributes,
     * except that the text comes from customField.toString() rather than from Gson serialization.
     */
    public static void parseModifierGroupCustomField(ModifierGroupCdn modifierGroup) {
        // customField must be non-null, because toString() runs before the try and a null throws
        // out of this method.
        String cf = modifierGroup.getAttributes().customField.toString();
        cf = cf.replace(" ", "");
        // Parsed as JSON first; on failure it is read as comma separated key=value pairs
        try {
            if (!String.valueOf(cf.charAt(0)).equals("["))
                modifierGroup.getAttributes().customFieldObjectMap = (CustomFieldObject) GsonProvider.getGson().fromJson(cf, CustomFieldObject.class);
        } catch (Exception e) {
            // Keys, the two-part rule and case handling match parseCustomField, and the group's
            // customFieldObjectMap must already exist.
            String[] attributes = cf.split(",");
            for (int i = 0; i < attributes.length; i++) {
                String[] keyValuesPair = attributes[i].replace("{", "").replace("}", "").split("=");
                if (keyValuesPair.length == 2) {
                    if (keyValuesPair[0].equalsIgnoreCase("top_bun"))
                        modifierGroup.getAttributes().customFieldObjectMap.topBun = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("bottom_bun"))
                        modifierGroup.getAttributes().customFieldObjectMap.bottomBun = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("is-ingredient"))
                        modifierGroup.getAttributes().customFieldObjectMap.isIngredient = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("modifier-group"))
                        modifierGroup.getAttributes().customFieldObjectMap.modifierGroup = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("label"))
                        modifierGroup.getAttributes().customFieldObjectMap.label = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("category-highlight"))
                        modifierGroup.getAttributes().customFieldObjectMap.categoryHighlight = keyValuesPair[1].equalsIgnoreCase("true");
                    else if (keyValuesPair[0].equalsIgnoreCase("cannot-switch-meal-sandwich"))
                        modifierGroup.getAttributes().customFieldObjectMap.isNotItemable = (keyValuesPair[1].equalsIgnoreCase("true"));
                    else if (keyValuesPair[0].equalsIgnoreCase("pattys"))
                        modifierGroup.getAttributes().customFieldObjectMap.patty = (keyValuesPair[1]);
                    else if (keyValuesPair[0].equalsIgnoreCase("disable-pos-android"))
                        modifierGroup.getAttributes().customFieldObjectMap.disablePosAndroid = keyValuesPair[1];
                    else if (keyValuesPair[0].equalsIgnoreCase("kiosk_address_id"))
                        modifierGroup.getAttributes().customFieldObjectMap.kioskAddressId = keyValuesPair[1];
                }
            }

            // Overwrites any patty from the "pattys" key with a JSON array, so "patty=[a,b]"
            // becomes ["a","b"]; without patty text, the field keeps its value.
            try {
                String replaceVal = "patty=[";
                // Starts at the opening bracket, which is stripped below
                int startPartyIndex = cf.indexOf(replaceVal) + replaceVal.length() - 1;
                StringBuilder pattyBuilder = new StringBuilder();
                for (int i = startPartyIndex; i < cf.length(); i++) {
                    pattyBuilder.append(cf.charAt(i));
                    if (Character.toString(cf.charAt(i)).equalsIgnoreCase("]"))
                        break;

                }
                String[] patties = pattyBuilder.toString().replace("[", "").replace("]", "").split(",");
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < patties.length; i++) {
                    list.add(patties[i]);
                }
                if (cf.indexOf(replaceVal) >= 0)
                    modifierGroup.getAttributes().customFieldObjectMap.patty = (new Gson().toJson(list));
            } catch (Exception ex) {
                ex.printStackTrace();

            }


            e.printStackTrace();
        }
    }
}
