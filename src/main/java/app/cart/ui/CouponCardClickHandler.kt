/*
 * Keeps a selector, a fragment and an activity fixed at construction. onConfirmed always treats
 * the fragment as the cart and starts checkout for its selected store. onDialogClosed acts only
 * for selector 0.
 */
package app.cart.ui

import androidx.fragment.app.Fragment

import android.app.Activity
import com.ixravel.cart.views.CartFragment

/**
 * The cart's listener on the pickup-time dialog (PromisedTimeDialogFragment.presenter): when the
 * dialog closes, the cart lets go of it. Selector 1: the digital coupons list's click handler
 * (its fragment and activity are read by the coupon rows' clicks).
 */
class CouponCardClickHandler(
    val selector: Int,
    val fragment: Fragment,
    val activity: Activity,
) {
    /** The pickup time is accepted: the cart goes on to checkout with its scheduled time. */
    fun onConfirmed() {
        val cart = fragment as CartFragment
        (cart.cartPresenter as app.cart.checkout.CartPresenterImpl).checkout(cart.selectedStoreId)
    }

    fun onDialogClosed() {
        // Only selector 0 clears the cart's scheduleFragment, dropping its reference to the
        // dialog. Any other selector does nothing here.
        if (selector == 0) {
            (fragment as CartFragment).scheduleFragment = null
        }
    }
}
