package app.combo

import app.callbacks.ComboSelectionManager

/** A combo step whose items could not be read from the stored menu: the screen says the item is no longer available. */
class ComboLoadFailureHandler(private val holder: ComboSelectionManager) {
    operator fun invoke() {
        holder.activity.runOnUiThread(ComboMealUiRunnable(holder.activity, ComboMealUiRunnable.ERROR_ADDING_ITEM_TO_CART))
    }
}
