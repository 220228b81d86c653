package app.cart.ui

import android.app.Activity
import com.ixravel.cart.views.CartFragment

/**
 * The cart's listener on the pickup-time dialog (PromisedTimeDialogFragment.presenter): when the
 * dialog closes, the cart lets go of it.
 */
class CouponCardClickHandler(
    private val selector: Int,
    private val fragment: CartFragment,
    private val activity: Activity,
) {
    fun onDialogClosed() {
        if (selector == 0) {
            fragment.scheduleFragment = null
        }
    }
}
