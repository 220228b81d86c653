/*
 * Casts its single argument to BaseActivity and shows that activity's loading dialog, so any other
 * argument type throws ClassCastException.
 */
package app.dispatch

import com.ixravel.base.BaseActivity

/**
 * Shows the host activity's loading dialog before the menu screen's own request starts (a favorite
 * toggled, the menu reloaded). id tells the call sites apart.
 */
class CartMenuLambda(private val arity: Int, private val id: Int) : (Any?) -> Unit {
    override fun invoke(activity: Any?) {
        (activity as BaseActivity).showLoadingDialog()
    }
}
