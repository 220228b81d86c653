/*
 * Handles clicks on the cart dialog's buttons: type 0 closes the activity's dialogs and this
 * dialog, and any other type removes items from the cart before dismissing. What gets removed
 * depends on the dialog's cart field. With a CartPresenter, its items are filtered against its
 * menu-item map, or against its modifier map when that map is empty, then saved and the list
 * redrawn. Any other non-null value is used as an OrderLocationPresenter: the stored cart is
 * filtered against its request cache and its view is finished. A null cart removes nothing, but
 * the dialog is still dismissed.
 */
package app.cart.ui

import android.view.View
import app.core.AppPreferences
import app.core.CartCache
import app.cart.checkout.CartPresenter
import app.cart.checkout.CartPresenterImpl
import app.menuitem.load.OrderFlowView
import app.menuitem.load.OrderLocationPresenter
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartDialogFragment
import com.ixravel.solosdk.api.models.objects.MenuItem

// type selects which of the dialog's buttons this listener serves
class CartDialogClickListener(val dialog: CartDialogFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (dialog.activity as BaseActivity).dismissDialogs()
                dialog.dismiss()
            }
            else -> {
                val presenter = dialog.cart
                if (presenter is CartPresenter) {
                    val cartPresenter = presenter as CartPresenterImpl
                    // The key sets are copied into new HashSets, so the filtering below works on
                    // fixed snapshots of the maps.
                    val ids = HashSet(cartPresenter.menuItemMap.keys)
                    val modifierIds = HashSet(cartPresenter.modifierMap.keys)
                    val cartList = ArrayList<MenuItem>()
                    // The menu-item map is used whenever it has any key, and the modifier map only
                    // when it is empty. For example, items with ids a, b and c and menu-item keys
                    // {b} leave a and c.
                    if (ids.size > 0) {
                        for (m in cartPresenter.items) {
                            if (!ids.contains(m.id)) {
                                cartList.add(m)
                            }
                        }
                    } else {
                        for (m in cartPresenter.items) {
                            if (!modifierIds.contains(m.id)) {
                                cartList.add(m)
                            }
                        }
                    }

                    cartPresenter.hideLoyaltyBanner()

                    // The filtered list goes to both preferences and the presenter, so the stored
                    // cart and the shown list match; an empty list also sets upsell2.
                    AppPreferences.getInstance().cartMenuItems = cartList
                    cartPresenter.items = cartList
                    if (cartList.size == 0) {
                        AppPreferences.getInstance().upsell2 = true
                    }
                    // Quantity is read after the new list is saved, and a positive value clicks
                    // the place-order button so that button's listener runs with the remaining
                    // items.
                    val quantity = CartCache.getCartQuantity()

                    val message = AppPreferences.getInstance().translateOrDefault("removed_item_cart_successfully", "Item removed from cart")
                    cartPresenter.view.displayMessage(message)
                    cartPresenter.view.cartAdapter!!.notifyDataSetChanged()
                    if (quantity > 0) {
                        cartPresenter.view.binding.c.placeOrderButton.performClick()
                    }
                } else if (presenter != null) {
                    val locationPresenter = presenter as OrderLocationPresenter
                    val ids = HashSet(locationPresenter.requestCache.keys)
                    val cartList = ArrayList<MenuItem>()
                    // This branch filters the cart stored in preferences rather than a presenter
                    // list, and upsell2 follows the stored cartQuantity rather than the list size.
                    for (m in AppPreferences.getInstance().cartMenuItems) {
                        if (!ids.contains(m.id)) {
                            cartList.add(m)
                        }
                    }
                    locationPresenter.restoreSession()
                    AppPreferences.getInstance().cartMenuItems = cartList
                    if (AppPreferences.getInstance().cartQuantity == 0) {
                        AppPreferences.getInstance().upsell2 = true
                    }
                    (locationPresenter.view as OrderFlowView).finishView()
                }
                dialog.dismiss()
            }
        }
    }
}
