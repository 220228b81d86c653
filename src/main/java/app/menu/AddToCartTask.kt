/*
 * Checks the presenter's current item before adding it to the cart, or in upsell mode, before
 * moving a pending coupon or campaign onto it. The run stops at the first modifier group whose
 * selected quantities fall short of the group's minimum and shows a toast. It also stops when the
 * presenter reports an unmet combo minimum. Otherwise it copies the current query into the item's
 * notes and takes one of the two branches.
 */
package app.menu

import app.core.AppPreferences
import app.core.CartCache
import app.order.callbacks.BranchAlertLambda
import cart.CartAddCall
import kotlin.jvm.internal.Ref

class AddToCartTask(
    val owner: MenuPresenter,
    val upsell: Boolean,
    val index: Int
) : Runnable {

    override fun run() {
        // set when a group's minimum is not met or the combo check reports a problem
        var proceed = false
        // Only selected options count: a group with minimum 2 and one selected option of quantity
        // 1 gives c = 1, so the toast fires and later groups are not checked.
        for (item in owner.currentItem.modifierGroups) {
            var c = 0
            for (option in item.modifierItems) {
                if (option.attributes.isSelected) {
                    c += option.attributes.quantity
                }
            }
            if (c < item.attributes.minimum) {
                owner.view.showToast(
                    AppPreferences.getInstance().translateOrDefault(
                        "modifier_minimum_limit",
                        "Minimum number of extras (x) not reached for (y)"
                    )
                        .replace("(x)", item.attributes.minimum.toString())
                        .replace("(y)", item.attributes.name)
                )
                proceed = true
                break
            }
        }
        if (!proceed) {
            // The combo check runs only when every group met its minimum.
            proceed = owner.hasUnmetComboMinimum()
        }
        if (proceed) {
            return
        }
        owner.currentItem.attributes.notes = owner.currentQuery
        if (!upsell) {
            val menuItem = owner.currentItem
            // Non-upsell path: passes the given index and item to an asynchronous cart update
            // whose lambda invokes this deferred action; resultRef starts empty.
            val onAdded = DeferredAction(owner, 0)
            val addedLambda = BranchAlertLambda(index, menuItem) { onAdded.invoke() }
            val resultRef = Ref.ObjectRef<Any?>()
            CartCache.updateCartAsync(CartAddCall(index, menuItem, resultRef, addedLambda))
        } else {
            val app1 = AppPreferences.getInstance()
            // A pending coupon wins over a pending campaign, and the pending value is cleared
            // after it is applied. An already applied coupon or campaign only has its menu item
            // replaced with the current item.
            if (app1.couponToAdd != null) {
                val ca = app1.couponToAdd!!
                app1.setCouponCode(ca.couponCode)
                app1.setCouponName(ca.couponName)
                app1.setCouponMenuItem(owner.currentItem)
                app1.setCouponToAdd(null)
            } else if (app1.campaignToAdd != null) {
                val ca = app1.campaignToAdd!!
                app1.setCampaignPromo(ca.campaign)
                app1.setCampaignPromotion(ca.promotion)
                app1.setCampaignPromotionMenuItem(owner.currentItem)
                app1.setCampaignToAdd(null)
            } else if (app1.couponCode != null && app1.couponMenuItem != null) {
                app1.setCouponMenuItem(owner.currentItem)
            } else if (app1.campaignPromo != null && app1.campaignPromotionMenuItem != null) {
                app1.setCampaignPromotionMenuItem(owner.currentItem)
            }
            // Progress is shown only on the upsell path.
            owner.view.showProgress()
        }
    }
}
