/*
 * Runs a small UI action on a host activity, with owner and kind fixed at construction. A
 * favorites owner always sets the translated favorites title and returns. Any other owner needs a
 * BaseActivity host, or the call does nothing. For a favorites owner the host must match the kind:
 * kind 0 expects a MainActivity and every other kind a NavigationActivity, or the cast throws.
 */
package app.favorites

import app.core.AppPreferences
import com.ixravel.base.BaseActivity
import com.ixravel.favorites.FavoritesFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity

/**
 * One small action on a host activity, chosen by kind. With the favorites screen as owner it sets the
 * host's toolbar up: kind 0 on MainActivity (its title), kind 1 on NavigationActivity (header text and
 * back button). Otherwise the kinds that start a request show the loading dialog (2 upsells, 4 cancel,
 * 5 load order, 6 reorder, 8 order action), the kinds that follow an answer dismiss it.
 */
class ActivityAction(private val owner: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(host: Any) {
        if (owner is FavoritesFragment) {
            val title = AppPreferences.getInstance().translateOrDefault("favorites", "Favorites")
            if (kind == 0) {
                (host as MainActivity).setTitleText(title)
            } else {
                val activity = host as NavigationActivity
                activity.setHeaderText(title)
                activity.setHeaderVisible(true)
                activity.setBackButtonVisible(true)
            }
            return
        }
        val activity = host as? BaseActivity ?: return
        when (kind) {
            // Any kind not listed, including 0 and 1 with an owner that is not the favorites
            // screen, dismisses the dialogs.
            2, 4, 5, 6, 8 -> activity.showLoadingDialog()
            else -> activity.dismissDialogs()
        }
    }
}
