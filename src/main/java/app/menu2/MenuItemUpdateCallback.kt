/*
 * Receives an activity and posts a ModifierUpdateTask with its constructor values to that
 * activity's UI thread. The argument must be a BaseActivity, or the cast throws.
 */
package app.menu2

import com.ixravel.base.BaseActivity
import com.ixravel.menu.views.MenuItemFragment
import java.util.ArrayList

class MenuItemUpdateCallback(
    private val fragment: MenuItemFragment,
    private val position: Int,
    private val modifiers: ArrayList<Any>,
    private val animate: Int,
    private val idx: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        (p1 as BaseActivity).runOnUiThread(
            ModifierUpdateTask(fragment, position, modifiers, animate, idx)
        )
    }
}
