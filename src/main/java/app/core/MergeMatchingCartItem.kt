/*
 * Looks for a cart entry that matches menuItem and, when it finds one, adds menuItem's quantity to
 * that entry instead of adding a new line. A candidate must share menuItem's id and then pass
 * staged checks in order: sizes, drinks, fries, modifier groups, ingredients, then combos. The
 * caller's isSameCartItem flag carries the result from stage to stage. Each later stage clears it
 * and sets it again only on a pass, so once a stage fails the rest fail too. The outcome goes to
 * cb as a Pair of the merge flag and the same, possibly updated, list.
 */
package app.core

import android.util.Pair
import app.solver.ViewUtils
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.VisibilityConfig
import kotlin.jvm.internal.Ref

/**
 * isSameCartItem must be false on entry. The merge check after each candidate reads it even when
 * the ids differ, so a true value would merge into the first entry not at index i. The entry at
 * index i is skipped, and with i = -1 every entry is a candidate.
 */
fun mergeMatchingCartItem(
    menuItems: ArrayList<MenuItem>,
    i: Int,
    menuItem: MenuItem,
    isSameCartItem: Ref.BooleanRef,
    cb: (Pair<Boolean, ArrayList<MenuItem>>) -> Unit
) {
    for (cartMenuItem in menuItems) {
        if (i == menuItems.indexOf(cartMenuItem)) {
            continue
        } else if (menuItem.id == cartMenuItem.id) {
            // Count of non-matching modifier items seen before the last match; passed to the combo check
            var matchIndex = 0
            // Size stage: it passes when neither item reports any sizes. Otherwise it needs at
            // least one size selected on menuItem to be selected, by id, on the cart entry too.
            if (ViewUtils.sizeCount(menuItem) == 0 && ViewUtils.sizeCount(cartMenuItem) == 0) {
                isSameCartItem.element = true
            } else {
                var counter = 0
                val modifierItems = (ViewUtils.sizesIterator(menuItem) as Iterator<ModifierItem>)
                while (modifierItems.hasNext()) {
                    val modifierItem: ModifierItem = modifierItems.next()
                    if (modifierItem.attributes.isSelected) {
                        // counter is never reset, so it counts every non-matching cart size
                        // scanned across all selected sizes. For example, one selected size S2
                        // against cart sizes [S1, S2 selected] gives counter 1 at the match, so
                        // matchIndex is 1.
                        for (cartModifierItem in (ViewUtils.sizesIterator(cartMenuItem) as Iterator<ModifierItem>)) {
                            if (cartModifierItem.attributes.isSelected && cartModifierItem.id == modifierItem.id) {
                                isSameCartItem.element = true
                                matchIndex = counter
                                break
                            }
                            counter++
                        }
                    }
                }
            }
            if (isSameCartItem.element) {
                isSameCartItem.element = false
                // Drink stage, with the same rule as sizes: it passes when neither item has drink
                // modifier items, and otherwise needs one selected drink id selected on both.
                if (menuItem.drinks.modifierItems.size == 0 && cartMenuItem.drinks.modifierItems.size == 0) {
                    isSameCartItem.element = true
                } else {
                    for (drinkModifierItem in (ViewUtils.drinksIterator(menuItem) as Iterator<ModifierItem>)) {
                        if (drinkModifierItem.attributes.isSelected) {
                            for (cartDrinkModifierItem in (ViewUtils.drinksIterator(cartMenuItem) as Iterator<ModifierItem>)) {
                                if (cartDrinkModifierItem.attributes.isSelected && cartDrinkModifierItem.id == drinkModifierItem.id) {
                                    isSameCartItem.element = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
            if (isSameCartItem.element) {
                isSameCartItem.element = false
                // Fries stage, with the same rule again for fries modifier items.
                if (menuItem.fries.modifierItems.size == 0 && cartMenuItem.fries.modifierItems.size == 0) {
                    isSameCartItem.element = true
                } else {
                    for (friesModifierItem in (ViewUtils.friesIterator(menuItem) as Iterator<ModifierItem>)) {
                        if (friesModifierItem.attributes.isSelected) {
                            for (cartFriesModifierItem in (ViewUtils.friesIterator(cartMenuItem) as Iterator<ModifierItem>)) {
                                if (cartFriesModifierItem.attributes.isSelected && cartFriesModifierItem.id == friesModifierItem.id) {
                                    isSameCartItem.element = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
            if (isSameCartItem.element) {
                isSameCartItem.element = false
                // Modifier-group stage: unlike the earlier stages, this one needs an exact match.
                // Both sides must have the same set of selected ids across non-hidden groups and
                // equal quantities for each id.
                if (menuItem.modifierGroups.size == 0 && cartMenuItem.modifierGroups.size == 0) {
                    isSameCartItem.element = true
                } else {
                    // Keyed by id, so an id selected in two groups keeps only the item from the
                    // later group.
                    val menuItemSelectedModifierItems: HashMap<String, ModifierItem> = HashMap<String, ModifierItem>()
                    val cartMenuItemSelectedModifierItems: HashMap<String, ModifierItem> = HashMap<String, ModifierItem>()
                    for (modifierGroup in menuItem.modifierGroups) {
                        val config: VisibilityConfig? = modifierGroup.attributes.visibilityConfig
                        // Hidden groups are left out of the comparison
                        if (config != null && config.initialValue != null && config.initialValue.equals("hidden", true)) {
                            continue
                        }
                        for (modifierItem in modifierGroup.modifierItems) {
                            if (modifierItem.attributes.isSelected) {
                                val id: String = modifierItem.id
                                menuItemSelectedModifierItems.put(id, modifierItem)
                            }
                        }
                    }
                    for (modifierGroup in cartMenuItem.modifierGroups) {
                        val config: VisibilityConfig? = modifierGroup.attributes.visibilityConfig
                        if (config != null && config.initialValue != null && config.initialValue.equals("hidden", true)) {
                            continue
                        }
                        for (modifierItem in modifierGroup.modifierItems) {
                            if (modifierItem.attributes.isSelected) {
                                val id: String = modifierItem.id
                                cartMenuItemSelectedModifierItems.put(id, modifierItem)
                            }
                        }
                    }
                    // Set equality of the selected ids. For example, {A, B} against {A} fails on
                    // size, and {A, B} against {A, C} fails on containsAll.
                    val sameKeys: Boolean =
                        menuItemSelectedModifierItems.size == cartMenuItemSelectedModifierItems.size && menuItemSelectedModifierItems.keys.containsAll(cartMenuItemSelectedModifierItems.keys) && cartMenuItemSelectedModifierItems.keys.containsAll(
                            menuItemSelectedModifierItems.keys
                        )
                    isSameCartItem.element = sameKeys
                    if (sameKeys) {
                        for (key in menuItemSelectedModifierItems.keys) {
                            val modifierItem: ModifierItem? = menuItemSelectedModifierItems.get(key)
                            val cartModifierItem: ModifierItem? = cartMenuItemSelectedModifierItems.get(key)
                            // Equal key sets mean both lookups find an item. The first quantity
                            // mismatch, such as B at 2 against B at 1, ends the check with false.
                            isSameCartItem.element =
                                modifierItem!!.attributes.quantity == cartModifierItem!!.attributes.quantity
                            if (!isSameCartItem.element) {
                                break
                            }
                        }
                    }
                }
            }
            if (isSameCartItem.element) {
                isSameCartItem.element = false
                var sameIngredients = false
                // Ingredient stage: it compares the ids of deselected ingredients and passes if
                // neither item has ingredients. For example, removing onion on menuItem while the
                // cart entry removes nothing gives sets of size 1 and 0, so the stage fails.
                if (menuItem.ingredients.size != 0 || cartMenuItem.ingredients.size != 0) {
                    val unselectedIngredientIds: HashSet<String> = HashSet<String>()
                    val cartUnselectedIngredientIds: HashSet<String> = HashSet<String>()
                    for (ingredient in menuItem.ingredients) {
                        if (!ingredient.attributes.isSelected) {
                            val id: String = ingredient.id
                            unselectedIngredientIds.add(id)
                        }
                    }
                    for (ingredient in cartMenuItem.ingredients) {
                        if (!ingredient.attributes.isSelected) {
                            val id: String = ingredient.id
                            cartUnselectedIngredientIds.add(id)
                        }
                    }
                    if (unselectedIngredientIds.size == cartUnselectedIngredientIds.size && unselectedIngredientIds.containsAll(cartUnselectedIngredientIds) && cartUnselectedIngredientIds.containsAll(
                            unselectedIngredientIds
                        )
                    ) {
                        sameIngredients = true
                    }
                } else {
                    sameIngredients = true
                }
                isSameCartItem.element = sameIngredients
            }
            // For two combos that passed every earlier stage, the combo result decides the
            // outcome. An exception there leaves the flag as it was.
            try {
                if (isSameCartItem.element && menuItem.isCombo && cartMenuItem.isCombo) {
                    isSameCartItem.element = CartCache.areCombosEqual(
                        menuItem.combo,
                        cartMenuItem.combo,
                        matchIndex
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached for every candidate; the flag is true here only when this entry passed all
        // stages. Its quantity becomes the sum, so 2 in the cart plus 1 added gives 3.
        if (isSameCartItem.element) {
            menuItems[menuItems.indexOf(cartMenuItem)].attributes.quantity =
                cartMenuItem.attributes.quantity + menuItem.attributes.quantity
            // For an entry already marked as upsell, the added quantity also accumulates in
            // upsellQuantity, so 1 + 2 gives 3. Other entries' upsell fields are left as they are.
            if (cartMenuItem.attributes.isUpsell) {
                if (cartMenuItem.attributes.isUpsell) {
                    cartMenuItem.attributes.upsellQuantity =
                        menuItem.attributes.quantity + cartMenuItem.attributes.upsellQuantity
                } else {
                    cartMenuItem.attributes.upsellQuantity = menuItem.attributes.quantity
                }
                cartMenuItem.attributes.isUpsell = true
            }
            // Only the first matching entry absorbs menuItem.
            break
        }
    }
    // True means menuItem was merged. On false, addMenuItemToCart, which takes the same Pair,
    // appends the item instead.
    cb(Pair<Boolean, ArrayList<MenuItem>>(isSameCartItem.element, menuItems))
}
