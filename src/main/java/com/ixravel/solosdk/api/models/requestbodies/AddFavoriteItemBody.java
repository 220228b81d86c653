/*
 * Turns a customized MenuItem into a request body listing its id, name, price, chosen modifiers
 * and selected ingredients. Both public builders assemble an org.json object from the item's
 * selected sizes, drinks, fries, visible modifier groups and ingredients. They then reparse its
 * text into a Gson JsonObject. getCdn adds splitting of free modifier units, two-decimal prices
 * for modifiers and a "combo-items" array for combo items. Either builder returns null for a null
 * item or when JSON building or reparsing throws.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFavoriteItemBody {
    /**
     * Each selected choice becomes an {id, price, quantity} entry in one "modifiers" array: sizes
     * first, then drinks, fries and group modifiers.
     */
    public static JsonObject get(MenuItem item) {
        if (item != null) {
            JSONObject menuItem = new JSONObject();
            try {
                menuItem.put("item-id", item.getId());
                menuItem.put("name", item.getAttributes().getName());
                // Base price, replaced below by a selected size's price. If several sizes are
                // selected, the last one in list order wins.
                menuItem.put("price", item.getAttributes().getPrice(null));
                JSONArray modifierItems = new JSONArray();
                for (ModifierItem size : item.getSizes().getModifierItems())
                    if (size.getAttributes().isSelected()) {
                        menuItem.put("price", size.getAttributes().getPrice());
                        modifierItems.put(getModifierItem(size));
                    }
                for (ModifierItem drink : item.getDrinks().getModifierItems())
                    if (drink.getAttributes().isSelected())
                        modifierItems.put(getModifierItem(drink));
                for (ModifierItem fries : item.getFries().getModifierItems())
                    if (fries.getAttributes().isSelected())
                        modifierItems.put(getModifierItem(fries));
                for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                    VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                    // Groups whose visibility config starts as "hidden", in any letter case, are
                    // left out entirely, including their selected items. A group with no config is
                    // included.
                    if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                        continue;
                    for (ModifierItem items : modifierGroup.getModifierItems())
                        if (items.getAttributes().isSelected())
                            modifierItems.put(getModifierItem(items));
                }
                menuItem.put("modifiers", modifierItems);

                JSONArray ingredients = new JSONArray();
                for (Ingredient ingredient : item.getIngredients()) {
                    if (ingredient.getAttributes().isSelected())
                        ingredients.put(getIngredient(ingredient));
                }
                // When no ingredient is selected, the "ingredients" key is left out rather than
                // sent empty.
                if (ingredients.length() > 0)
                    menuItem.put("ingredients", ingredients);

                // Reparsing the org.json text converts it into the Gson type. A parse failure ends
                // in the catch block and a null return.
                return (JsonObject) new JsonParser().parse(menuItem.toString());
            } catch (JSONException | JsonParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Works like get, with these differences: the name comes from item.getName(currency) and the
     * price from item.getPrice(null). Group modifiers have their free units split out, and combo
     * items are appended. Sizes, drinks and fries still go through getModifierItem, with unrounded
     * prices.
     */
    public static JsonObject getCdn(String currency, MenuItem item) {
        if (item != null) {
            JSONObject menuItem = new JSONObject();
            try {
                menuItem.put("item-id", item.getId());
                menuItem.put("name", item.getName(currency));
                menuItem.put("price", item.getPrice(null));
                JSONArray modifierItems = new JSONArray();
                int sizeIndex = 0;
                // Index of the last selected size, or 0 when no size is selected. It later chooses
                // which combo entry supplies the components.
                int size_pos = 0;
                for (ModifierItem size : item.getSizes().getModifierItems()) {
                	if (size.getAttributes().isSelected()) {
                	    size_pos = sizeIndex;
                        menuItem.put("price", size.getAttributes().getPrice());
                        modifierItems.put(getModifierItem(size));
                    }
                	sizeIndex++;
                }
                for (ModifierItem drink : item.getDrinks().getModifierItems())
                    if (drink.getAttributes().isSelected())
                        modifierItems.put(getModifierItem(drink));
                for (ModifierItem fries : item.getFries().getModifierItems())
                    if (fries.getAttributes().isSelected())
                        modifierItems.put(getModifierItem(fries));
                for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                    VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                    if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                        continue;

                    // The first free-modifiers-count units of the group are sent at price 0
                    int count = 0;
                    // Within a group, itemJsonObj holds the free part of the current item and
                    // modItemJsonObj the paid part. Either may be null, and both are rebuilt for
                    // each selected item.
                    JSONObject itemJsonObj = null;
                    JSONObject modItemJsonObj = null;

                    for (ModifierItem items : modifierGroup.getModifierItems())
                        if (items.getAttributes().isSelected()) {
                            // count is the number of free units already used in this group, and it
                            // starts again at zero for each group. A group whose free count is 0
                            // sends every item at full price.
                            if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && count < modifierGroup.getAttributes().getFreeModifiersCount()) {
                                // Worked case with 3 free units. Item A with quantity 2 gives calc
                                // 2, so all of it is free. Item B with quantity 2 gives calc 4, so
                                // 1 unit goes at price 0 and 1 at full price. count is then capped
                                // at 3, so every later item is paid.
                                int calc = count + items.getAttributes().getQuantity();
                                if (calc <= modifierGroup.getAttributes().getFreeModifiersCount()) {
                                    count = count + items.getAttributes().getQuantity();

                                    itemJsonObj = new JSONObject();
                                    itemJsonObj.put("id", items.getId());
                                    itemJsonObj.put("price", 0);
                                    itemJsonObj.put("quantity", items.getAttributes().getQuantity());
                                    modItemJsonObj = null;
                                } else {
                                    // Capping count at the free limit makes the outer check fail
                                    // for every remaining item in this group.
                                    count = modifierGroup.getAttributes().getFreeModifiersCount();

                                    itemJsonObj = new JSONObject();
                                    itemJsonObj.put("id", items.getId());
                                    itemJsonObj.put("price", 0);
                                    itemJsonObj.put("quantity", items.getAttributes().getQuantity() - (calc - modifierGroup.getAttributes().getFreeModifiersCount()));

                                    modItemJsonObj = new JSONObject();
                                    modItemJsonObj.put("id", items.getId());
                                    // Formatting with %.2f in Locale.ENGLISH rounds to two
                                    // decimals with a dot separator, so parseDouble reads it in
                                    // any device locale. For example, 2.499 becomes 2.5.
                                    modItemJsonObj.put("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", items.getAttributes().getPrice())));
                                    modItemJsonObj.put("quantity", calc - modifierGroup.getAttributes().getFreeModifiersCount());
                                }
                            } else {
                                modItemJsonObj = new JSONObject();
                                modItemJsonObj.put("id", items.getId());
                                modItemJsonObj.put("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", items.getAttributes().getPrice())));
                                modItemJsonObj.put("quantity", items.getAttributes().getQuantity());
                                itemJsonObj = null;
                            }

                            // The free entry is added before the paid one, so a split item appears
                            // twice in the array with the same id.
                            if (itemJsonObj != null)
                                modifierItems.put(itemJsonObj);

                            if (modItemJsonObj != null)
                                modifierItems.put(modItemJsonObj);
                        }

                }
                menuItem.put("modifiers", modifierItems);

                JSONArray ingredients = new JSONArray();
                for (Ingredient ingredient : item.getIngredients()) {
                    if (ingredient.getAttributes().isSelected())
                        ingredients.put(getIngredient(ingredient));
                }
                if (ingredients.length() > 0)
                    menuItem.put("ingredients", ingredients);

                try {
                    // Any failure in the combo part, such as size_pos pointing past the end of the
                    // combo list, is caught below. The whole "combo-items" key is then left out,
                    // while the rest of the body is still returned.
                    if (item.isCombo) {
                        JSONArray combo_items = new JSONArray();
                        // Only the combo entry at the selected size's index is used. Each selected
                        // component item becomes one entry with quantity 1 and an empty
                        // ingredients array.
                        for (MenuItemComponents itemComponents : item.combo.get(size_pos).components) {
                            for (ComponentModifierItem cmi : itemComponents.items) {
                                if (cmi.selected) {
                                    JSONObject combo_item = new JSONObject();
                                    combo_item.put("id", cmi.id);
                                    combo_item.put("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", cmi.price)));
                                    combo_item.put("quantity", 1);
                                    combo_item.put("ingredients", new JSONArray());

                                    JSONArray modifier_items = new JSONArray();
                                    // Selected modifiers of a combo component are sent with
                                    // two-decimal prices. They skip the hidden-group check and the
                                    // free-unit split used above.
                                    if(!cmi.modifierGroups.isEmpty()){
                                        for(ModifierGroup group : cmi.modifierGroups){
                                            for(int i=0; i<group.getModifierItems().size(); i++){
                                                if(group.getModifierItems().get(i).getAttributes().isSelected()){
                                                    JSONObject modifier_item = new JSONObject();
                                                    modifier_item.put("id", group.getModifierItems().get(i).getId());
                                                    modifier_item.put("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", group.getModifierItems().get(i).getAttributes().getPrice())));
                                                    modifier_item.put("quantity", group.getModifierItems().get(i).getAttributes().getQuantity());

                                                    modifier_items.put(modifier_item);
                                                }
                                            }
                                        }
                                    }
                                    combo_item.put("modifiers", modifier_items);

                                    combo_items.put(combo_item);
                                }
                            }
                        }

                        menuItem.put("combo-items", combo_items);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Same Gson conversion as in get, done through the static parser.
                return JsonParser.parseString(menuItem.toString()).getAsJsonObject();

            } catch (JSONException | JsonParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds an {id, quantity} object. On a JSONException the partly filled object is still
     * returned.
     */
    private static JSONObject getIngredient(Ingredient ingredient) {
        JSONObject Ingredient = new JSONObject();
        try {
            Ingredient.put("id", ingredient.getId());
            Ingredient.put("quantity", ingredient.getAttributes().getQuantity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Ingredient;
    }

    /**
     * Builds an {id, price, quantity} object with the price as stored, unrounded. On a
     * JSONException the partly filled object is still returned.
     */
    private static JSONObject getModifierItem(ModifierItem modifierItem) {
        JSONObject mItem = new JSONObject();
        try {
            mItem.put("id", modifierItem.getId());
            mItem.put("price", modifierItem.getAttributes().getPrice());
            mItem.put("quantity", modifierItem.getAttributes().getQuantity());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mItem;
    }
}
