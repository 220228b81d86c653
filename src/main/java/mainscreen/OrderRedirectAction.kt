/*
 * A function object applied to the fragment in front: it picks the navigation action for its kind,
 * and navigates with the order id only when the current destination defines that action.
 */
package mainscreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixravel.R

/**
 * Opens the order a finished payment came back with, from the screen in front: kind 0 the menu,
 * 1 the home page, 2 the cart. Nothing happens when that screen has no way to the order.
 */
class OrderRedirectAction(private val orderId: String, private val kind: Int) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        val actionId = when (kind) {
            0 -> R.id.action_menu_to_order
            1 -> R.id.action_home_to_order
            else -> R.id.action_cart_to_order
        }
        val navController = NavHostFragment.findNavController(fragment)
        // Checking first avoids the IllegalArgumentException that navigate throws for an action
        // the current destination does not define.
        if (navController.currentDestination?.getAction(actionId) == null) return
        val args = Bundle()
        args.putString("order_id", orderId)
        navController.navigate(actionId, args)
    }
}
