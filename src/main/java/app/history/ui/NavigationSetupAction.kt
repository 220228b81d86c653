/*
 * Attaches an orders back-navigation listener to the activity passed in. Type 0 casts the argument
 * to MainActivity and sets its close button; any other type casts it to NavigationActivity and
 * sets the toolbar's first action button. Both use OrdersClickListener type 0, which pops the back
 * stack. A mismatched activity throws ClassCastException.
 */
package app.history.ui

import android.view.View
import com.ixravel.history.views.OrdersFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity

class NavigationSetupAction(
    val ordersFrag: OrdersFragment,
    val type: Int
) : (Any) -> Unit {

    override fun invoke(it: Any) {

        when (type) {
            0 -> {
                val listener: View.OnClickListener =
                    OrdersClickListener(ordersFrag, 0)
                val act: MainActivity = it as MainActivity
                act.setCloseButton(listener)
            }
            else -> {
                val listener: View.OnClickListener =
                    OrdersClickListener(ordersFrag, 0)

                val act: NavigationActivity = it as NavigationActivity
                act.binding.toolbar.actionButtonOne.setOnClickListener(listener)
            }
        }
    }
}
