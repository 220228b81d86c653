/*
 * Bridges the promos list to the cart: picking a promo forwards its position to the presenter, and
 * a reset clears the stored campaign before the fragment and presenter redo the cart.
 */
package requests

import app.cart.checkout.CartPresenterImpl
import app.core.AppPreferences
import com.ixravel.cart.views.CartFragment

/**
 * The cart's side of its promos list: closeCart applies the campaign picked at a position,
 * resetCart removes the applied campaign and prices the cart without it.
 */
class PromoSelectionListener(val target: CartFragment, val kind: Int) {
    fun closeCart(position: Int, dismissed: Boolean) {
        (target.cartPresenter as CartPresenterImpl).applyCampaign(position)
    }

    fun resetCart() {
        // The three stored values are cleared before the fragment and presenter run, so nothing
        // they read from AppPreferences afterwards still holds the campaign.
        AppPreferences.getInstance().setCampaignPromo(null)
        AppPreferences.getInstance().setCampaignPromotion(null)
        AppPreferences.getInstance().setCampaignPromotionMenuItem(null)
        target.applyCampaign(null)
        (target.cartPresenter as CartPresenterImpl).clearCart()
    }
}
