/*
 * Runs one of several cart-screen UI actions, chosen by the integer code fixed at construction,
 * and is meant to be posted to a Handler (CartTotalsUpdater posts code 1 to the main looper).
 * Codes 0 and 1 act directly on the fragment's views and child fragment manager. Codes 2 and 3
 * pass the hosting activity to CartActionLambda with codes 8 and 7. Code 4 and every other value
 * read a stored coupon or campaign item from the AppPreferences singleton and navigate to the
 * menu-item screen, but only when that item must be customized or is a combo.
 */
package app.cart.ui

import android.view.View
import androidx.navigation.NavGraph
import app.core.AppPreferences
import app.navigation.NavigationHelper
import app.cart.ui.CartToMenuItemArgs
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.payment.views.OrderDialogFragment

/**
 * Any actionId other than 0 to 4, including negative values, runs the last branch.
 */
class CartActionRunnable(val fragment: CartFragment, val actionId: Int) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> { // show the order dialog
                val fm = fragment.childFragmentManager
                // The dialog is only shown when the fragment reports that a transaction on this
                // manager can go ahead; otherwise the action does nothing.
                if (fragment.isCanProceedFragmentTransaction(fm)) {
                    OrderDialogFragment().apply {
                        // The flag is set before show(), so the dialog already has it when it is
                        // attached.
                        this.scheduled = true
                    }.show(fm, "OrderDialogFragment")
                }
            }
            1 -> { // hide the loading view
                fragment.binding.c.totalAnimation.visibility = View.GONE
            }
            2 -> {
                fragment.activity?.let { act ->
                    val activity = act as? BaseActivity
                    // The receiver is built before the argument is evaluated, so the lambda object
                    // is created, but invoke runs only when the activity is a BaseActivity; it is
                    // skipped for a detached fragment or any other activity type.
                    CartActionLambda(fragment, 8).invoke(activity ?: return@let)
                }
            }
            3 -> {
                // This is cleared before the activity check, so it resets even when the fragment
                // has no activity.
                fragment.isRefreshing = false
                fragment.activity?.let { act ->
                    val activity = act as? BaseActivity
                    CartActionLambda(fragment, 7).invoke(activity ?: return@let)
                }
            }
            4 -> { // open the product screen when the item to add must be customized
                // couponToAdd takes precedence: campaignToAdd is consulted only when no coupon is
                // stored.
                val couponMenuItem = if (AppPreferences.getInstance().couponToAdd != null) {
                    AppPreferences.getInstance().couponToAdd!!.menuItem
                } else if (AppPreferences.getInstance().campaignToAdd != null) {
                    AppPreferences.getInstance().campaignToAdd!!.menuItem
                } else null
                
                // && binds tighter than ||, so this reads (item non-null and must be customized)
                // or isCombo == true; both halves need a non-null item, which is why the !! below
                // cannot throw.
                if (couponMenuItem != null && couponMenuItem.isMustBeCustomized || (couponMenuItem?.isCombo == true)) {
                    val navController = NavigationHelper.getNavController(fragment)
                    val actionArgs = CartToMenuItemArgs(couponMenuItem!!.id, -1, true, false)
                    navController?.let { nc ->
                        val graph = nc.currentDestination
                        if (graph != null) {
                            val action = graph.getAction(R.id.action_cart_to_menu_item)
                            if (action != null) {
                                // Action ids resolve against a graph, so a plain destination is
                                // checked through its parent graph.
                                val dest = if (graph is NavGraph) graph else graph.parent
                                val actionId = action.destinationId
                                // This local actionId is the action's target and shadows the
                                // constructor's code. navigate() throws IllegalArgumentException
                                // for an unknown destination, so it is only called when the target
                                // id is set and the graph holds that node.
                                if (actionId != 0 && dest != null && dest.findNode(actionId) != null) {
                                    nc.navigate(R.id.action_cart_to_menu_item, actionArgs.toBundle(), null)
                                }
                            }
                        }
                    }
                }
            }
            else -> { // same for the coupon or campaign promotion item
                // A coupon item is used only when both the code and the item are stored; otherwise
                // the campaign pair is used, again only when both are present.
                val couponMenuItem = if (AppPreferences.getInstance().couponCode != null && AppPreferences.getInstance().couponMenuItem != null) {
                    AppPreferences.getInstance().couponMenuItem
                } else if (AppPreferences.getInstance().campaignPromo != null && AppPreferences.getInstance().campaignPromotionMenuItem != null) {
                    AppPreferences.getInstance().campaignPromotionMenuItem
                } else null

                if (couponMenuItem != null && couponMenuItem.isMustBeCustomized || (couponMenuItem?.isCombo == true)) {
                    val navController = NavigationHelper.getNavController(fragment)
                    // Same navigation as code 4; only the item source and the last argument (true
                    // here, false there) differ.
                    val actionArgs = CartToMenuItemArgs(couponMenuItem!!.id, -1, true, true)
                    navController?.let { nc ->
                        val graph = nc.currentDestination
                        if (graph != null) {
                            val action = graph.getAction(R.id.action_cart_to_menu_item)
                            if (action != null) {
                                val dest = if (graph is NavGraph) graph else graph.parent
                                val actionId = action.destinationId
                                if (actionId != 0 && dest != null && dest.findNode(actionId) != null) {
                                    nc.navigate(R.id.action_cart_to_menu_item, actionArgs.toBundle(), null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
