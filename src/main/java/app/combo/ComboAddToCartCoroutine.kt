/*
 * Checks a combo's modifier group minimums. If they pass, it either queues a cart update or
 * records the combo as the menu item for a pending or active coupon or campaign. run takes the
 * menu item and the activity from the shared ComboSelectionManager. A normal add hands
 * CartCache.updateCartAsync a CartAddCall whose callback invokes DispatchLambda(comboState, 12). A
 * promotion instead writes AppPreferences and posts ComboMealUiRunnable with status 3 to the UI
 * thread. Status 3 matches no named constant there, so it takes the branch that toasts, sets
 * RESULT_OK and finishes.
 */
package app.combo

import app.callbacks.ComboSelectionManager
import app.core.AppPreferences
import app.core.CartCache
import app.dispatch2.DispatchLambda
import app.order.callbacks.BranchAlertLambda
import cart.CartAddCall
import handlers.AddToCartLambda
import util.ViewUtils
import com.ixravel.combo.ComboMealActivity
import kotlin.jvm.internal.Ref

class ComboAddToCartCoroutine(
    private val comboState: ComboSelectionManager,
    private val fromPromotion: Boolean,
    private val comboIndex: Int
) {

    fun run() {
        // The menu item must be non-null or this throws; ComboMealNavListener checks menuItem
        // before launching this.
        val item = comboState.menuItem!!
        val ui = comboState.activity as ComboMealActivity

        // any stops at the first group below its minimum, so at most one message is shown per run.
        // Example: minimum 2 with a single selected item that adds 1 gives total 1 < 2, so the
        // message shows and fail is true.
        val fail = item.modifierGroups.any { group ->
            var total = 0
            group.modifierItems.forEach { modItem ->
                if (modItem.attributes.isSelected) {
                    // Only selected items feed the running total, through ViewUtils.addQuantity.
                    total = ViewUtils.addQuantity(modItem, total)
                }
            }
            if (total < group.attributes.minimum) {
                // The translated template's (x) and (y) placeholders are replaced with the group's
                // minimum and name.
                ui.showMessage(
                    AppPreferences.getInstance().translateOrDefault(
                        "modifier_minimum_limit",
                        "Minimum number of extras (x) not reached for (y)"
                    )
                        .replace("(x)", group.attributes.minimum.toString())
                        .replace("(y)", group.attributes.name)
                )
                true
            } else {
                false
            }
        }

        // Because of short-circuiting, hasUnmetMinimum is consulted only after every group passed
        // the check above.
        if (!fail && !ComboSelectionManager.hasUnmetMinimum(comboState)) {
            item.attributes.notes = ""

            if (!fromPromotion) {
                val itemToAdd = comboState.menuItem!!
                // Both callback types below wrap this same DispatchLambda, so completion handling
                // is shared by new and edited lines.
                val cb = DispatchLambda(comboState, 12)
                CartCache.updateCartAsync(
                    CartAddCall(
                        comboIndex,
                        itemToAdd,
                        Ref.ObjectRef(),
                        // A new combo (no cart line edited) goes in as a new line; an edited one
                        // takes its line's place.
                        if (comboIndex < 0) AddToCartLambda(0, itemToAdd) { cb() } else BranchAlertLambda(comboIndex, itemToAdd) { cb() }
                    )
                )
            } else {
                val prefs = AppPreferences.getInstance()
                // Precedence is pending coupon, pending campaign, active coupon with item, then
                // active campaign with item, and only the first match runs. Pending values are
                // cleared once promoted, so a later run only replaces the stored menu item.
                if (prefs.couponToAdd != null) {
                    val (code, name) = prefs.couponToAdd!!
                    val prefs2 = AppPreferences.getInstance()
                    prefs2.setCouponCode(code)
                    prefs2.setCouponName(name)
                    AppPreferences.getInstance().setCouponMenuItem(item)
                    AppPreferences.getInstance().setCouponToAdd(null)
                } else if (prefs.campaignToAdd != null) {
                    val (campaign, promotion) = prefs.campaignToAdd!!
                    AppPreferences.getInstance().setCampaignPromo(campaign)
                    AppPreferences.getInstance().setCampaignPromotion(promotion)
                    AppPreferences.getInstance().setCampaignPromotionMenuItem(item)
                    AppPreferences.getInstance().setCampaignToAdd(null)
                } else if (prefs.couponCode != null && prefs.couponMenuItem != null) {
                    AppPreferences.getInstance().setCouponMenuItem(item)
                } else if (prefs.campaignPromo != null && prefs.campaignPromotionMenuItem != null) {
                    AppPreferences.getInstance().setCampaignPromotionMenuItem(item)
                }

                (comboState.activity as ComboMealActivity).runOnUiThread(
                    ComboMealUiRunnable(comboState.activity as ComboMealActivity, 3)
                )
            }
        }
    }
}
