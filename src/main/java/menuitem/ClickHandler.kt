/*
 * Forwards a tap to the fragment's menu presenter, which must be a MenuPresenter, asking it to
 * increase when kind is 1 and decrease for any other kind.
 */
package menuitem

import android.view.View
import app.menu.MenuPresenter
import com.ixravel.menu.views.MenuItemFragment

/** The quantity stepper of the item screen: kind 0 takes one away, kind 1 adds one. */
class ClickHandler(private val fragment: MenuItemFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.menuPresenter as MenuPresenter).changeItemQuantity(kind == 1)
    }
}
