/*
 * A Runnable that shows a message for the cart fragment through MessageAction, first enabling the
 * place-order button only when the presenter holds items. Type 0 uses MessageAction type 8. Any
 * other type also ends refreshing, hides the total animation and uses MessageAction type 7.
 */
package app.cart.ui

import app.cart.checkout.CartPresenterImpl
import app.messages.MessageAction
import app.util.MiscUtils
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment

class CartMessageRunnable(
    val fragment: CartFragment,
    val message: String,
    val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                fragment.binding.c.placeOrderButton.isEnabled =
                    (fragment.cartPresenter as CartPresenterImpl).items.size > 0
                (fragment.activity as? BaseActivity)?.let { MessageAction(message, 8).invoke(it) }
            }
            else -> {
                fragment.isRefreshing = false
                fragment.binding.c.placeOrderButton.isEnabled =
                    (fragment.cartPresenter as CartPresenterImpl).items.size > 0
                MiscUtils.hide(fragment.binding.c.totalAnimation)
                (fragment.activity as? BaseActivity)?.let { MessageAction(message, 7).invoke(it) }
            }
        }
    }
}
