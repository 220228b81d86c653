/*
 * Checks that every visible modifier group of the current menu item has enough selected extras
 * before the item is added to the cart. A group whose visibility initial value is "hidden", in any
 * letter case, is skipped, and a group without that setting counts as visible. When both this
 * check and ComboSelectionManager.hasUnmetMinimum pass, the item's notes are cleared and
 * ComboAddToCartCoroutine is launched on the cache's dispatcher.
 */
package app.combo

import app.callbacks.ComboSelectionManager
import app.core.AppPreferences
import app.coroutines.DispatcherProvider
import com.ixravel.combo.ComboMealActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ModifierMinimumValidation(private val viewState: ComboSelectionManager) {

    fun validate() {
       val filteredGroups = viewState.menuItem!!.modifierGroups.filter {
           it.attributes.visibilityConfig?.initialValue?.let { value ->
               value.equals("hidden", ignoreCase = true).not()
           } ?: true
       }
        // any stops at the first short group, so at most one message is shown. The sum uses each
        // selected item's quantity, so a minimum of 2 with one selected item of quantity 1 fails.
        val modifierMinimumNotMet = filteredGroups.any{modifierGroup ->
            val selectModifiers = modifierGroup.modifierItems.filter { it.attributes.isSelected }
            var currentTotal = 0
            selectModifiers.forEach { modifierItem ->
                currentTotal += modifierItem.quantity
            }
            val left = currentTotal < modifierGroup.attributes.minimum
            if (left) {
                (viewState.activity as ComboMealActivity).showMessage(AppPreferences.getInstance().translateOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)").replace("(x)", modifierGroup.attributes.minimum.toString()).replace("(y)", modifierGroup.attributes.name))
            }
            left
        }
        if (modifierMinimumNotMet.not() && ComboSelectionManager.hasUnmetMinimum(viewState).not()) {
            viewState.menuItem!!.attributes.notes = ""
            if (viewState.menuItem != null) {
                GlobalScope.launch(
                    (viewState.cache as DispatcherProvider).dispatcher(),
                    block = { ComboAddToCartCoroutine(viewState, false, viewState.activity.cartItemPosition).run() }
                )
            }
        }
    }
}
