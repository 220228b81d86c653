package app.favorites

import app.core.AppPreferences
import com.ixravel.favorites.FavoritesFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity

/**
 * Sets the host activity's toolbar up for the favorites screen: kind 0 on MainActivity (its title),
 * kind 1 on NavigationActivity (header text and back button).
 */
class ActivityAction(private val fragment: FavoritesFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(activity: Any) {
        val title = AppPreferences.getInstance().translateOrDefault("favorites", "Favorites")
        if (kind == 0) {
            (activity as MainActivity).setTitleText(title)
        } else {
            val host = activity as NavigationActivity
            host.setHeaderText(title)
            host.setHeaderVisible(true)
            host.setBackButtonVisible(true)
        }
    }
}
