/*
 * Turns one menu item and its current choices into a Gson JsonObject with the item's id, price and
 * quantity plus two arrays. getPriceBody builds the "modifiers" array from five sources in a fixed
 * order: plain modifier items, sizes, sides, drinks, burger modifiers, then every modifier group.
 * Plain, burger and group items count as chosen when their quantity is above zero, while the size,
 * side and drink lists from ViewUtils count an entry as chosen when it is flagged selected. The
 * "ingredients" array holds the ingredients that are not selected.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import utils.ViewUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Iterator;

public class PriceBody {

    /**
     * A new JsonObject is built on each call. Example: modifier items with quantities 2 and 0,
     * plus sizes S and M with M selected, give modifiers [{first modifier, quantity 2}, {M}].
     */
    public static JsonObject getPriceBody(MenuItem item) {


        JsonObject orderItems = new JsonObject();
        orderItems.addProperty("id", item.getId());
        orderItems.addProperty("price", item.getAttributes().getPrice(null));
        orderItems.addProperty("quantity", item.getAttributes().getQuantity());

        JsonArray modifiersJSON = new JsonArray();
        JsonArray ingredriedJSON = new JsonArray();

        // An item with quantity 0 is left out entirely, so the array lists only what was added.
        for (ModifierItem modifierItem : item.getModifierItems()) {

            if (modifierItem.getAttributes().getQuantity() > 0) {
                JsonObject modItem = new JsonObject();
                modItem.addProperty("id", modifierItem.getId());
                modItem.addProperty("price", modifierItem.getAttributes().getPrice());
                modItem.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                modifiersJSON.add(modItem);
            }
        }

        // The loop breaks after the first selected size, so at most one size is sent; if two were
        // flagged, the later one is dropped. The raw Iterator is why the next line needs a cast.
        Iterator sizeIterator = ViewUtils.getSizeModifierItems(item);
        while (sizeIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) sizeIterator.next();
            if (modifierItem.getAttributes().isSelected()) {

                JsonObject modItem = new JsonObject();
                modItem.addProperty("id", modifierItem.getId());
                modItem.addProperty("price", modifierItem.getAttributes().getPrice());
                modItem.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                modifiersJSON.add(modItem);

                break;
            }
        }

        // Sides follow the same rule: only the first selected entry is written.
        Iterator sideIterator = ViewUtils.getSideModifierItems(item);
        while (sideIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) sideIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                JsonObject modItem = new JsonObject();
                modItem.addProperty("id", modifierItem.getId());
                modItem.addProperty("price", modifierItem.getAttributes().getPrice());
                modItem.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                modifiersJSON.add(modItem);
                break;
            }
        }

        // Drinks follow the same rule: at most one selected drink is written.
        Iterator drinkIterator = ViewUtils.getDrinkModifierItems(item);
        while (drinkIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) drinkIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                JsonObject modItem = new JsonObject();
                modItem.addProperty("id", modifierItem.getId());
                modItem.addProperty("price", modifierItem.getAttributes().getPrice());
                modItem.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                modifiersJSON.add(modItem);
                break;
            }
        }

        // getBurgerModifiers() must return an object here; if it returned null, the call on it
        // would throw a NullPointerException.
        for (ModifierItem modifierItem : item.getBurgerModifiers().getModifierItems()) {
            if (modifierItem.getAttributes().getQuantity() > 0) {
                JsonObject modItem = new JsonObject();
                modItem.addProperty("id", modifierItem.getId());
                modItem.addProperty("price", modifierItem.getAttributes().getPrice());
                modItem.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                modifiersJSON.add(modItem);
            }
        }

        // Groups are flattened: every positive-quantity item from every group is appended in
        // order, and no group structure reaches the JSON. Each source is added on its own, so an
        // id present in two sources is written twice.
        for (ModifierGroup modifierGroup : item.getModifierGroups()) {
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().getQuantity() > 0) {
                    JsonObject modItem = new JsonObject();
                    modItem.addProperty("id", modifierItem.getId());
                    modItem.addProperty("price", modifierItem.getAttributes().getPrice());
                    modItem.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                    modifiersJSON.add(modItem);
                }
            }
        }

        // This rule is inverted: only ingredients that are not selected are written, with id and
        // quantity but no price. For example, ingredient A selected and B not selected gives
        // ingredients [{B}].
        for (Ingredient ingredient : item.getIngredients()) {

            if (!ingredient.getAttributes().isSelected()) {
                JsonObject ingredientItem = new JsonObject();
                ingredientItem.addProperty("id", ingredient.getId());
                ingredientItem.addProperty("quantity", ingredient.getAttributes().getQuantity());
                ingredriedJSON.add(ingredientItem);
            }
        }

        // Both keys are always present, as empty arrays when nothing qualifies.
        orderItems.add("modifiers", modifiersJSON);
        orderItems.add("ingredients", ingredriedJSON);

        return orderItems;
    }
}
