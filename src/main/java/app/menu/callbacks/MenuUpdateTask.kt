/*
 * Runnable that applies one of two updates to a menu home fragment: action 0 shows a loading
 * dialog and then reloads the menu, and any other value refilters the displayed categories.
 */
package app.menu.callbacks

import com.ixravel.newmenu.views.NewMenuHomePageFragment
import app.menu.MenuPresenter

class MenuUpdateTask(fragment: NewMenuHomePageFragment, action: Int) : Runnable {

    val action: Int
    val fragment: NewMenuHomePageFragment

    init {
        this.action = action
        this.fragment = fragment;
    }

    override fun run() {
        when (action) {
            0 -> {
                fragment.showLoadingDialog()
                fragment.loadMenu()
            }
            else -> {
                // Does nothing when there is no adapter; the presenter must be a MenuPresenter, or
                // the cast throws.
                fragment.categoryAdapter?.let { adapter ->
                    adapter.categories = (fragment.menuPresenter as MenuPresenter).filterVisibleCategories((fragment.menuPresenter as MenuPresenter).categories)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
