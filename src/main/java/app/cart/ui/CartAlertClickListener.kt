/*
 * Handles the buttons of a cart alert about the coupon. Both branches dismiss the dialog and clear
 * the stored coupon in AppPreferences. Branch 0 also removes the campaign and has the presenter
 * clear the cart. Any other value reapplies the stored campaign and runs the fragment's coupon
 * step. The which value is fixed when the listener is built, so one instance always takes the same
 * branch.
 */
package app.cart.ui

import android.content.DialogInterface
import android.view.View
import app.cart.checkout.CartPresenterImpl
import app.core.AppPreferences
import com.ixravel.cart.views.CartFragment

/**
 * which selects the behavior, and the clicked button index i is ignored.
 */
class CartAlertClickListener(
    val fragment: CartFragment,
    val which: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (which) {
            0 -> { // drop the coupon and the campaign, then let the presenter update the cart
                // The dialog is dismissed before the cart changes, in both branches.
                di.dismiss()
                // Set before the coupon views and state change, so the update these changes
                // trigger is skipped.
                fragment.skipNextUpdate = true
                fragment.binding.c.promoLayout.visibility = View.GONE
                // Passing null removes the campaign from the fragment, while the promo layout is
                // already hidden.
                fragment.applyCampaign(null)
                
                // All four coupon fields are cleared together, so no partly set coupon remains for
                // CartActionRunnable to read.
                AppPreferences.getInstance().couponCode = null
                AppPreferences.getInstance().couponType = null
                AppPreferences.getInstance().setCouponMenuItem(null)
                AppPreferences.getInstance().setCouponToAdd(null)
                
                (fragment.cartPresenter as CartPresenterImpl).clearCart()
            }
            else -> { // drop the coupon and apply the stored campaign
                di.dismiss()
                // These are the same four coupon fields that branch 0 clears. The campaign in
                // preferences is left alone.
                AppPreferences.getInstance().couponCode = null
                AppPreferences.getInstance().couponType = null
                AppPreferences.getInstance().setCouponMenuItem(null)
                AppPreferences.getInstance().setCouponToAdd(null)
                
                // Only the coupon is dropped here, so the stored campaign survives and is applied
                // again.
                val campaign = AppPreferences.getInstance().campaignPromo
                fragment.applyCampaign(campaign)
                // This runs only after the coupon fields are cleared and the stored campaign is
                // reapplied. If no campaign is stored, null is applied just as in branch 0.
                CartFragment.applyCoupon(fragment)
            }
        }
    }
}
