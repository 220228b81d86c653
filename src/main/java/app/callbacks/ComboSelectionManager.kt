/*
 * Holds the selection state of a combo meal screen and turns it into validation results,
 * visibility decisions and a price. The constructor registers this object as the activity's
 * presenter. Most methods read the shared menuItem and componentsByIndex fields, and several cast
 * menuItem without a null check, so it must be set before they run. resetDefaultSelections and the
 * two visibility methods change the menu model objects in place. calculatePrice then reads those
 * flags and quantities and pushes the total to the activity and the summary page. When a group
 * minimum is not met, the validation methods show a translated message through the activity.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.TextView

import app.combo.ComboSummaryPage
import app.core.AppPreferences
import app.core.AppUtils
import app.coroutines.DispatcherProvider
import util.ViewUtils

import com.ixravel.combo.ComboMealActivity
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuItemComponents
import com.ixravel.solosdk.api.models.objects.ModifierGroup

import java.io.Serializable
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

class ComboSelectionManager {

    /**
     * Screen this object reports to; next-button state, messages, the quantity label and price
     * views all go through it.
     */
    val activity: ComboMealActivity

    val groupStates: HashMap<Any, Any?>

    val pendingGroups: ArrayList<ModifierGroup>

    /**
     * Keyed by modifier-group id and written here by updateFreeModifierFlag; true when the group's
     * selected quantity goes past its free count or the group has no free count.
     */
    val freeModifierFlags: HashMap<String, Boolean>

    /**
     * Component data keyed by component index. Nothing in this class adds entries; a missing index
     * makes the lookups below do nothing or return false.
     */
    val componentsByIndex: HashMap<Int, MenuItemComponents>

    /**
     * The item being configured. hasUnmetMinimum, changeQuantity and calculatePrice cast it with
     * as, so calling them while it is null throws.
     */
    var menuItem: MenuItem? = null

    var menuCategory: MenuCategory? = null

    var selectedIndex = 0

    val cache: DispatcherProvider

    /**
     * Sets itself as the activity's presenter, so the activity holds a reference back to this
     * object from construction on.
     */
    constructor(comboMealActivity: ComboMealActivity) {
        activity = comboMealActivity
        componentsByIndex = HashMap<Int, MenuItemComponents>()
        comboMealActivity.presenter = this
        ArrayList<MenuItem>()
        groupStates = HashMap<Any, Any?>()
        pendingGroups = ArrayList<ModifierGroup>()
        cache = DispatcherProvider()
        freeModifierFlags = HashMap<String, Boolean>()
    }

    companion object {
        /**
         * Checks every selected component item of the chosen combo size for a modifier group whose
         * selected quantity is below its minimum, and shows a translated message for the first
         * such group only. Returns false at once for non-combo items. Unlike validateComponent,
         * groups whose initial visibility is hidden are not skipped here.
         */
        @JvmStatic
        fun hasUnmetMinimum(comboSelectionManager: ComboSelectionManager): Boolean {

            var menuItem = comboSelectionManager.menuItem as MenuItem?
            var found = false

            if ((menuItem as MenuItem).isCombo) {
                // Stays 0 when no size is selected; when several are selected the last one wins,
                // because forEachIndexed keeps overwriting it, and that index picks combo[i].
                var i = 0
                (comboSelectionManager.menuItem as MenuItem).sizes.modifierItems.forEachIndexed { i2, modifierItem ->
                    if (modifierItem.attributes.isSelected) {
                        i = i2
                    }
                }

                menuItem = comboSelectionManager.menuItem as MenuItem?

                if ((menuItem as MenuItem).isCombo) {
                    val menuItemComponents1 = (comboSelectionManager.menuItem as MenuItem).combo[i].components

                    for (menuItemComponents in menuItemComponents1) {

                        // found is set inside the innermost loop; this check and the one below
                        // carry its break out through the outer loops so only one message is
                        // shown.
                        if (found) {
                            break
                        }

                        val items = menuItemComponents.items
                        val selectedItemsWithModifiers = items.filter { it.selected && it.modifierGroups.isNotEmpty() }

                        for (menuItem in selectedItemsWithModifiers) {

                            if (found) {
                                break
                            }

                            val modifierGroups = menuItem.modifierGroups

                            for (modifierGroup in modifierGroups) {
                                var numberSelectedForGroup = 0
                                for (modifierItem2 in modifierGroup.modifierItems.filter { it.attributes.isSelected }) {
                                    numberSelectedForGroup = ViewUtils.addQuantity(
                                        modifierItem2,
                                        numberSelectedForGroup,
                                    )
                                }
                                // The translation has an English fallback whose (x) and (y) are
                                // replaced by the minimum and the group name. Example: minimum 2
                                // with one selected modifier of quantity 1 gives 1 < 2, so the
                                // message names 2 and the group.
                                if (numberSelectedForGroup < modifierGroup.attributes.minimum) {

                                    val message = AppPreferences.getInstance().getTranslation("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                                        .replace("(x)", modifierGroup.attributes.minimum.toString())
                                        .replace("(y)", modifierGroup.attributes.name)

                                    (comboSelectionManager.activity as ComboMealActivity).showMessage(
                                        message,
                                    )

                                    found = true
                                    break
                                }
                            }
                        }
                    }
                }
            }

            return found
        }
    }

    /**
     * Steps the item quantity by one, never decrementing below 1, then refreshes the decrease
     * button, the quantity label and the price.
     */
    fun changeQuantity(increase: Boolean) {

        // A decrease at quantity 1 or lower falls through both branches unchanged: 1 stays 1,
        // while 3 becomes 2.
        if (increase || (menuItem as MenuItem).attributes.quantity <= 1) {
            if (increase) {
                (menuItem as MenuItem).attributes.quantity =
                    (menuItem as MenuItem).attributes.quantity + 1
            }
        } else {
            (menuItem as MenuItem).attributes.quantity =
                (menuItem as MenuItem).attributes.quantity - 1
        }

        val quantity = (menuItem as MenuItem).attributes.quantity
        val comboMealBinding = (activity as ComboMealActivity).binding
        // With no binding the views are skipped, but the price is still recomputed below.
        if (comboMealBinding != null) {
            comboMealBinding.secondaryIconButton.apply {
                // At quantity 1 the secondary button can't be focused or clicked and is tinted
                // grey, so the user can't ask for less; any other value gets the theme tint.
                isFocusable = quantity != 1
                isClickable = quantity != 1
            }

            if (quantity == 1) {
                comboMealBinding.secondaryIconButton.apply {
                    setColorFilter(Color.parseColor("#BEBEBE"), PorterDuff.Mode.SRC_IN)
                }
            } else {
                comboMealBinding.secondaryIconButton.setColorFilter(
                    ViewUtils.themeColor(),
                    PorterDuff.Mode.SRC_IN,
                )
            }

            val quantityString = quantity.toString()
            // The label is set through toWesternDigits rather than from the raw string.
            comboMealBinding.quantityText.text = AppUtils.toWesternDigits(quantityString)
        }

        val menuItem = (menuItem as MenuItem)
        // calculatePrice never reads its second argument. The call is made for its side effect of
        // updating the activity's total and the summary page; its return value is dropped.
        calculatePrice(menuItem, -1)
    }

    /**
     * Finds the first selected item of the component at index i. If there is one, enables the next
     * button and passes that item's position to callback. With no component at i or no selected
     * item nothing is called, so the button keeps its previous state.
     */
    fun notifySelectedComponentItem(
        i: Int,
        callback: (Int) -> Unit,
    ) {

        val menuItemComponents = (componentsByIndex as HashMap<Int, MenuItemComponents>)[i]

        if (menuItemComponents != null) {
            val itemSelected =
                menuItemComponents.items.firstOrNull { it.selected }

            if (itemSelected != null) {
                val comboMealActivity = activity as ComboMealActivity
                if (itemSelected.selected) {
                    comboMealActivity.enableNextButton()
                    callback(menuItemComponents.items.indexOf(itemSelected))
                    return
                }

                comboMealActivity.disableNextButton()
            }
        }
    }

    /**
     * Same pattern as notifySelectedComponentItem, applied to the size modifiers of menuItem; a
     * null menuItem or no selected size leaves everything untouched.
     */
    fun notifySelectedSizeItem(callback: (Int) -> Unit) {
        val menuItem = menuItem as MenuItem?

        if (menuItem != null) {
            val sizeSelected = menuItem.sizes.modifierItems
                .firstOrNull { it.attributes.isSelected }

            if (sizeSelected != null) {
                val comboMealActivity = activity as ComboMealActivity
                if (sizeSelected.attributes.isSelected) {
                    comboMealActivity.enableNextButton()
                    callback(menuItem.sizes.modifierItems.indexOf(sizeSelected))
                    return
                }

                comboMealActivity.disableNextButton()
            }
        }
    }

    /**
     * Computes the unit price of item. It sums the base price, the chosen size, the first selected
     * option and addon, non-hidden modifier groups after their free allowance, and selected
     * ingredients; for combos it adds the selected component items and their modifiers. It stores
     * price times quantity on the activity and shows it on the summary page when that page is
     * current, but returns the unit price.
     */
    fun calculatePrice(item: MenuItem, i: Int): Double {
        // The price source is passed only when the preferences hold an order store; otherwise
        // getPrice receives null.
        var price = item.getPrice(
            if (AppPreferences.getInstance().orderStore != null) {
                ViewUtils.getPriceSource()
            } else {
                null
            },
        )

        var sizeId = 0

        if (ViewUtils.getSizeCount(item) > 0) {
            // When sizes exist the base price is dropped, so the selected size price stands in for
            // it. For promotions the size price is added on top of the base instead. This check
            // reads this.menuItem, not the item argument.
            if (!(this.menuItem as MenuItem).isPromotion) {
                price = 0.0
            }

            for ((index, modifierItem) in ViewUtils.sizesIterator(
                item,
            ).withIndex()) {
                if (modifierItem.attributes.isSelected) {
                    // Remembered so the combo section below reads combo[sizeId]; with no selected
                    // size it stays 0.
                    sizeId = index
                    price = ViewUtils.addPrice(modifierItem, price)
                    break
                }
            }
        }

        // Only the first selected option is priced; the break after a match skips the rest.
        for (modifierItem in ViewUtils.optionsIterator(item)) {
            if (modifierItem.attributes.isSelected) {
                price = ViewUtils.addPrice(modifierItem, price)
            } else {
                continue
            }

            break
        }

        // Addons follow the same rule: the first selected one is added and the loop ends.
        for (modifierItem in ViewUtils.addonsIterator(item)) {
            var allModifiers20 = price
            if (modifierItem.attributes.isSelected) {
                allModifiers20 = ViewUtils.addPrice(modifierItem, price)
            } else {
                continue
            }
            price = allModifiers20
            break
        }

        for (modifierGroup in item.modifierGroups) {

            val initialValue = modifierGroup.attributes.visibilityConfig?.initialValue
            val isInvisible =
                (initialValue != null) && initialValue.equals("hidden", true)

            // Groups whose initial visibility is hidden, compared case-insensitively, add nothing
            // to the price.
            if (!isInvisible) {

                var quantity = 0
                for (modifierItem2 in modifierGroup.modifierItems) {

                    if (modifierItem2.attributes.isSelected) {

                        // quantity counts modifiers already covered by the free allowance. Once it
                        // reaches freeModifiersCount, every further selected modifier is charged
                        // in full by the else branch.
                        if (modifierGroup.attributes.freeModifiersCount > 0 && quantity < modifierGroup.attributes.freeModifiersCount) {
                            val unpaidQuantity = ViewUtils.addQuantity(
                                modifierItem2,
                                quantity,
                            )

                            // Example with free count 2: a first modifier of quantity 1 brings the
                            // count to 1 at no charge. A second of quantity 2 gives 3, which is
                            // not below 2, so 3 - 2 = 1 unit is charged and the count is capped at
                            // 2. A count landing exactly on 2 also takes the else branch but
                            // charges zero units.
                            if (unpaidQuantity < modifierGroup.attributes.freeModifiersCount) {
                                quantity += modifierItem2.attributes.quantity
                            } else {
                                // only the part above the free count is charged
                                quantity = modifierGroup.attributes.freeModifiersCount
                                price += modifierItem2.attributes.price * (unpaidQuantity - modifierGroup.attributes.freeModifiersCount)
                            }
                        } else {
                            price += modifierItem2.attributes.price * modifierItem2.attributes.quantity
                        }
                    }
                }

            }
        }

        // Each selected ingredient adds its price once, with no quantity factor.
        for (ingredient in item.ingredients) {
            if (ingredient.attributes.isSelected) {
                price += ingredient.attributes.price
            }
        }

        // Any exception while walking the combo, such as a sizeId with no matching combo entry, is
        // printed, and the price summed up to that point is kept.
        try {
            if (item.isCombo) {
                for (menuItemComponents in item.combo[sizeId].components) {

                    for (componentItem in menuItemComponents.items) {
                        // if the combo item is included, add its price and its selected modifiers
                        if (componentItem.selected) {
                            // sandwich-only combos do not add the price of the included item
                            if (!item.isSandwichOnly) {
                                price += componentItem.price
                            }

                            // only add modifiers if they are selected
                            if (componentItem.modifierGroups.isNotEmpty()) {
                                for (modifierGroup2 in componentItem.modifierGroups) {
                                    var quantity2 = 0

                                    // Same free-allowance counting as the top-level groups, but
                                    // the running total is computed directly as the modifier
                                    // quantity plus quantity2, and hidden groups are not excluded
                                    // here.
                                    modifierGroup2.modifierItems.forEach { modifierItem2 ->

                                        if (modifierItem2.attributes.isSelected) {

                                            if (modifierGroup2.attributes.freeModifiersCount > 0 && quantity2 < modifierGroup2.attributes.freeModifiersCount) {

                                                val totalQuantity = modifierItem2.attributes.quantity + quantity2
                                                if (totalQuantity < modifierGroup2.attributes.freeModifiersCount) {
                                                    quantity2 += modifierItem2.attributes.quantity
                                                } else {
                                                    quantity2 =
                                                        modifierGroup2.attributes.freeModifiersCount
                                                    price += modifierItem2.attributes.price * (totalQuantity - modifierGroup2.attributes.freeModifiersCount)
                                                }

                                            } else {
                                                price += modifierItem2.attributes.price * modifierItem2.attributes.quantity
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the displayed total includes the item quantity: a unit price of 5.5 at quantity 2
        // shows 11.0, while 5.5 is returned.
        val totalPrice = price * item.attributes.quantity
        val comboMealActivity = activity as ComboMealActivity

        val comboMealBinding = comboMealActivity.binding
        if (comboMealBinding != null) {

            comboMealActivity.totalPrice = totalPrice

            // The page is looked up by the pager's current position in itemQueue; the price view
            // is written only when that page is the summary page.
            val currentMealPage = comboMealActivity.itemQueue[comboMealBinding.pager.currentItem].fragment

            if (currentMealPage is ComboSummaryPage) {
                val summaryBinding = currentMealPage.binding

                (summaryBinding?.priceView)?.let { textView ->
                    (textView as TextView).text =
                        AppUtils.formatPriceSpanned(totalPrice)
                }
            }
        }
        return price
    }

    /**
     * Returns true only when the component has a selected item and every non-hidden modifier group
     * of the first selected item meets its minimum. A missing component or no selection gives
     * false with no message. The first group under its minimum gives false and a translated
     * message.
     */
    fun validateComponent(componentIndex: Int): Boolean {
        val menuItemComponents =
            (componentsByIndex as HashMap<Int, MenuItemComponents>)[componentIndex]

        if (menuItemComponents != null) {
            val itemSelected = menuItemComponents.items.any { it.selected }

            if (itemSelected) {
                menuItemComponents.items.firstOrNull { it.selected }?.let { item ->
                    item.modifierGroups.filter {

                        (it.attributes.visibilityConfig?.initialValue == null || !it.attributes.visibilityConfig?.initialValue.equals("hidden", true))

                    }.forEach { group ->
                        var quantitySelected = 0
                        group.modifierItems.forEach { modifier ->
                            if (modifier.attributes.isSelected) {
                                quantitySelected = ViewUtils.addQuantity(
                                    modifier,
                                    quantitySelected,
                                )
                            }
                        }

                        if (quantitySelected < group.attributes.minimum) {

                            val message = AppPreferences.getInstance().getTranslation("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                                        .replace("(x)", group.attributes.minimum.toString())
                                        .replace("(y)", group.attributes.name)

                            (activity as ComboMealActivity).showMessage(
                                message.toString(),
                            )
                            return false
                        }
                    }
                }
            }
            return itemSelected
        }
        return false
    }

    /**
     * Applies the first visibility rule of each group in listModifierGroups, showing or hiding
     * groups by writing their initial visibility through ViewUtils, then hands the same list to
     * callback. While menuItem is null nothing happens, and callback is not called.
     */
    fun applyVisibilityRules(
        listModifierGroups: List<ModifierGroup>,
        componentIndex: Int,
        callback: (List<ModifierGroup>) -> Unit,
    ) {
        val menuItem = menuItem as MenuItem?

        if (menuItem != null) {

            for (modifierGroup in listModifierGroups) {

                val visibilityConfig = modifierGroup.attributes.visibilityConfig
                if (visibilityConfig != null && !visibilityConfig.rules.isNullOrEmpty()) {

                    // Only the first rule is evaluated; later rules in the list are ignored.
                    val rule = visibilityConfig.rules[0]

                    if (rule.targetType != null) {

                        // a rule targeting an item of this component stops the evaluation
                        val componentItems =
                            (componentsByIndex as HashMap<Int, MenuItemComponents>)[componentIndex]?.items
                        if (!rule.targetId.isNullOrEmpty() && !componentItems.isNullOrEmpty() &&
                            componentItems.any { it.id == rule.targetId }
                        ) {
                            // break leaves the outer loop, so this group and every group after it
                            // keep their current visibility; callback still runs.
                            break
                        }

                        // handle modifier groups
                        if (rule.targetType.equals("modifier-group", true)) {
                            // handle initial value
                            for (modifierGroup2 in listModifierGroups) {

                                // The target must be another group in the same list; a group whose
                                // rule names itself is never matched.
                                if (modifierGroup.id != modifierGroup2.id && rule.targetId == modifierGroup2.id) {
                                    // With any targetIs other than selected, the target is found
                                    // but visibility is left as it is.
                                    if (rule.targetIs != null && rule.targetIs.equals("selected", true)
                                    ) {
                                        var selectedItemsCount = 0
                                        modifierGroup2.modifierItems.forEach { item ->
                                            if (item.attributes.isSelected) {
                                                selectedItemsCount++
                                            }
                                        }

                                        // The group is made visible with an empty value when the
                                        // target group has at least one selected modifier, and
                                        // hidden when it has none.
                                        if (selectedItemsCount > 0) {
                                            ViewUtils.setInitialVisibility(
                                                modifierGroup,
                                                "",
                                            )
                                        } else {
                                            ViewUtils.setInitialVisibility(
                                                modifierGroup,
                                                "hidden",
                                            )
                                        }
                                    }
                                    break
                                }
                            }
                        } // end handle modifier-group
                        else if (rule.targetType.equals("modifier", true)
                        ) {
                            // Collects ids of selected modifiers in every other group of the list;
                            // the group's own modifiers are left out.
                            val selectedModifierIds = HashSet<String>()

                            for (modifierGroup2 in listModifierGroups) {
                                if (modifierGroup.id != modifierGroup2.id) {
                                    modifierGroup2.modifierItems.forEach { modifier ->
                                        if (modifier.attributes.isSelected) {
                                            selectedModifierIds.add(modifier.id)
                                        }
                                    }
                                }
                            }

                            // is selected
                            if (rule.targetId != null && selectedModifierIds.contains(
                                    rule.targetId,
                                )
                            ) {
                                // If the target is selected, the group is visible when targetIs is
                                // selected and hidden for any other targetIs. If the target is
                                // named but not selected, the group is hidden. A null or empty
                                // targetId changes nothing.
                                if (rule.targetIs != null && rule.targetIs.equals("selected", true)
                                ) {
                                    ViewUtils.setInitialVisibility(
                                        modifierGroup,
                                        "",
                                    )
                                } else {
                                    ViewUtils.setInitialVisibility(
                                        modifierGroup,
                                        "hidden",
                                    )
                                }
                            } else if (!rule.targetId.isNullOrEmpty()) {
                                ViewUtils.setInitialVisibility(
                                    modifierGroup,
                                    "hidden",
                                )
                            }
                        } // end handle modifier
                    }
                }
            }
            callback(listModifierGroups)
        }
    }

    /**
     * Recomputes initial visibility for the modifier groups of every item in menuItemComponents,
     * using each group's first rule. Unlike applyVisibilityRules, a rule can target the size group
     * of menuItem, and the modifier case also counts selected sizes and selected component items.
     * Rule types are matched after lowercasing with Locale.ROOT; other types are ignored.
     */
    fun updateVisibilityInitialValues(
        menuItemComponents: MenuItemComponents,
    ) {
        val menuItem = menuItem as MenuItem?

        if (menuItem != null) {
            for (item in menuItemComponents.items) {

                groupsLabel@ for (modifierGroup in item.modifierGroups) {
                    val visibilityConfig = modifierGroup.attributes.visibilityConfig
                    if (visibilityConfig != null && !visibilityConfig.rules.isNullOrEmpty()) {
                        val rule = visibilityConfig.rules[0]

                        // check if target exists
                        if (rule.targetType != null && rule.targetId != null) {

                            // skip rules without a target or targeting this item
                            if (rule.targetId == null || rule.targetId.isEmpty() ||
                                (item.id == rule.targetId)
                            ) {
                                // A rule with an empty target, or one aimed at the item that holds
                                // the group, is skipped.
                                continue
                            }

                            // handle modifier groups
                            when (rule.targetType.lowercase(Locale.ROOT)) {
                                "modifier-group" -> {
                                    // get the modifier group
                                    var targetModifierGroup: ModifierGroup? = null
                                    for (modifierGroup2 in item.modifierGroups) {
                                        // This test does not depend on modifierGroup2, so it
                                        // decides on the first pass. A rule aimed at the size
                                        // group hides this group unless some size is selected
                                        // (only when targetIs is selected), then moves to the next
                                        // group.
                                        if (modifierGroup.id != menuItem.sizes.id &&
                                            rule.targetId == menuItem.sizes.id
                                        ) {
                                            if (rule.targetIs?.lowercase(Locale.ROOT) == "selected") {
                                                val hasSelectedModifiers =
                                                    menuItem.sizes.modifierItems.count { it.attributes.isSelected } > 0

                                                modifierGroup.attributes.visibilityConfig.initialValue =
                                                    if (!hasSelectedModifiers) "hidden" else ""
                                            }
                                            continue@groupsLabel
                                        } else if (modifierGroup.id != modifierGroup2.id && rule.targetId == modifierGroup2.id) {
                                            targetModifierGroup = modifierGroup2
                                            break
                                        }
                                    }

                                    if (targetModifierGroup == null) {
                                        continue
                                    }

                                    // now handle visibility
                                    if (rule.targetIs?.lowercase(Locale.ROOT) == "selected") {
                                        val hasSelectedModifiers =
                                            targetModifierGroup.modifierItems.count { it.attributes.isSelected } > 0

                                        modifierGroup.attributes.visibilityConfig.initialValue =
                                            if (!hasSelectedModifiers) "hidden" else ""
                                    }
                                }

                                "modifier" -> {
                                    // handle modifier selections
                                    val selectedModifierIds = HashSet<String>()

                                    // add sizes to selections
                                    selectedModifierIds.addAll(
                                        menuItem.sizes.modifierItems.filter { it.attributes.isSelected }
                                            .map { it.id },
                                    )

                                    // add other selected modifiers from other groups
                                    item.modifierGroups.filter { it.id != modifierGroup.id }
                                        .takeIf { it.isNotEmpty() }?.let { otherModifierGroups ->

                                            // get only selected modifiers from other groups
                                            otherModifierGroups.flatMap { it.modifierItems }
                                                .filter { it.attributes.isSelected }
                                                .map { it.id }
                                                .forEach { selectedModifierIds.add(it) }
                                        }

                                    // add selected component items
                                    menuItemComponents.items.filter { it.selected }
                                        .map { it.id }
                                        .forEach { selectedModifierIds.add(it) }

                                    // check if a modifier is selected and contains targetIs parameter
                                    when {
                                        // The set mixes selected size ids, selected modifier ids
                                        // from the item's other groups and selected component item
                                        // ids, so a rule may target any of them. Example: a group
                                        // whose rule targets a selected component item becomes
                                        // visible with targetIs selected and hidden with any other
                                        // targetIs.
                                        rule.targetId != null && selectedModifierIds.contains(
                                            rule.targetId,
                                        ) -> {
                                            if (rule.targetIs != null && rule.targetIs.equals("selected", true)
                                            ) {
                                                ViewUtils.setInitialVisibility(modifierGroup, "")
                                            } else {
                                                ViewUtils.setInitialVisibility(
                                                    modifierGroup,
                                                    "hidden",
                                                )
                                            }
                                        }
                                        // A named target that is not selected hides the group
                                        // whatever targetIs says.
                                        rule.targetId.isNotEmpty() -> ViewUtils.setInitialVisibility(
                                            modifierGroup,
                                            "hidden",
                                        )
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores default modifier choices for the item at itemIndex: every modifier is cleared
     * first, then groups with a positive minimum get their defaults again. An item without
     * modifier groups is deselected instead. A missing component does nothing; an itemIndex
     * outside the list throws.
     */
    fun resetDefaultSelections(componentIndex: Int, itemIndex: Int) {

        val menuItemComponents =
            (componentsByIndex as HashMap<Int, MenuItemComponents>)[componentIndex]

        if (menuItemComponents != null) {
            val item = menuItemComponents.items[itemIndex]
            var defaultModifiers: Set<String>

            if (item.modifierGroups.size > 0) {
                // Clearing first means groups with minimum 0 end with nothing selected, even if
                // they have defaults.
                item.modifierGroups.forEach { modifierGroup ->
                    modifierGroup.modifierItems.forEach { modifier ->
                        modifier.attributes.quantity = 0
                        modifier.attributes.isSelected = false
                    }
                }

                for (modifierGroup in item.modifierGroups) {
                    defaultModifiers = modifierGroup.getDefaultModifiers()
                    if (modifierGroup.attributes.minimum > 0) {
                        if (defaultModifiers.size > 0) {
                            var selectedCount = 0
                            var k = 0
                            val size = modifierGroup.modifierItems.size
                            while (k < size) {
                                val modifier = modifierGroup.modifierItems[k]
                                // Defaults are taken in list order up to maximum. With maximum 2
                                // and defaults a, b, c listed in that order, a and b are selected
                                // and c is not.
                                if (selectedCount < modifierGroup.attributes.maximum &&
                                    defaultModifiers.contains(modifier.id)
                                ) {
                                    modifier.attributes.isSelected = true
                                    selectedCount += 1
                                }
                                k += 1
                            }
                        } else if (modifierGroup.attributes.minimum == 1) {
                            // With no defaults and a minimum of exactly 1, the first modifier is
                            // picked; this reads position 0, so an empty group throws.
                            modifierGroup.modifierItems[0].attributes.isSelected = true
                        }
                    }
                }
            } else {
                item.selected = false
            }
            // update the item
            menuItemComponents.items[itemIndex] = item
        }
    }

    /**
     * Records in freeModifierFlags whether a visible group's selected quantity goes past its free
     * allowance, using the same running count as calculatePrice. Groups whose initial visibility
     * is hidden keep whatever flag they had.
     */
    fun updateFreeModifierFlag(modifierGroup: ModifierGroup) {

        val visibilityConfig = modifierGroup.attributes.visibilityConfig
        if (visibilityConfig == null || visibilityConfig.initialValue == null || !visibilityConfig.initialValue.equals("hidden", true)
        ) {

            // No free allowance: the flag is set to true at once, whether or not anything is
            // selected.
            if (modifierGroup.attributes.freeModifiersCount == 0) {
                (freeModifierFlags as HashMap<String, Boolean>)[modifierGroup.id] = true
                return
            }

            var totalSelectedQuantity = 0

            modifierGroup.modifierItems.forEach { modifierItem ->
                if (modifierItem.attributes.isSelected) {

                    if (modifierGroup.attributes.freeModifiersCount > 0 && totalSelectedQuantity < modifierGroup.attributes.freeModifiersCount) {
                        val finalItemQuantity = ViewUtils.addQuantity(
                            modifierItem,
                            totalSelectedQuantity,
                        )

                        // This uses <=, so landing exactly on the free count still gives false.
                        // Example with free count 2 and three selected modifiers of quantity 1:
                        // the first two bring the count to 1 and 2 and set false. The third meets
                        // a count already at 2, falls to the outer else and sets true.
                        if (finalItemQuantity <= modifierGroup.attributes.freeModifiersCount) {
                            (freeModifierFlags as HashMap<String, Boolean>)[modifierGroup.id] =
                                false
                            totalSelectedQuantity += modifierItem.attributes.quantity
                        } else {
                            (freeModifierFlags as HashMap<String, Boolean>)[modifierGroup.id] =
                                true
                            // Capping at the free count makes every later selected modifier take
                            // the outer else branch, so the last flag written is true.
                            totalSelectedQuantity =
                                modifierGroup.attributes.freeModifiersCount
                        }
                    } else {
                        (freeModifierFlags as HashMap<String, Boolean>)[modifierGroup.id] = true
                    }
                }
            }

            // When no selected quantity was counted in a group with a free allowance, the flag is
            // reset to false.
            if (totalSelectedQuantity == 0 && modifierGroup.attributes.freeModifiersCount > 0) {
                (freeModifierFlags as HashMap<String, Boolean>)[modifierGroup.id] = false
            }
        }
    }
}
