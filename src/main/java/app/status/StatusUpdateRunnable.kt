/*
 * Acts only for kind 9 while the fragment is still added, and otherwise returns at once. For kind
 * 9 it dismisses the activity's dialogs, then navigates only if the activity is a MainActivity
 * whose navController is not null.
 */
package app.status

import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment
import com.ixravel.main.MainActivity

/**
 * Runs on the UI thread for the order screen (app.history.ui.OrderStatusLambda kind 1): kind 9 comes once "reorder
 * this" has put the order's items in the cart, and goes on to the cart (the order screen's one action on the main
 * screen's navigation).
 */
class StatusUpdateRunnable(private val kind: Int, private val activity: BaseActivity, private val fragment: OrderFragment) : Runnable {
    override fun run() {
        if (kind != 9 || !fragment.isAdded) return
        activity.dismissDialogs()
        (activity as? MainActivity)?.navController?.navigate(R.id.action_order_to_cart)
    }
}
