package app.menu2

import com.ixravel.menu.views.MenuItemFragment
import app.menu.MenuPresenter
import java.util.ArrayList

/**
 * A [Runnable] that hands the updated modifiers to the item listener of a
 * [com.ixravel.menu.views.MenuItemFragment] and recalculates the item price.
 */
class FragmentRefreshTask(
    private val fragment: MenuItemFragment,
    private val position: Int,
    private val modifiers: ArrayList<Any>,
    private val animate: Int,
) : Runnable {
    override fun run() {
        // Does nothing when the fragment has no item listener, and the price is then not
        // recalculated either.
        fragment.itemListener?.let { listener ->
            val p: Int = position
            val m: ArrayList<Any> = modifiers
            listener.refreshModifiers(m, p, animate)
            val presenter = fragment.menuPresenter as MenuPresenter
            // -1 is passed as the second argument of calculatePrice.
            presenter.calculatePrice(presenter.currentItem, -1)
        }
    }
}
