/*
 * Navigates from the home page fragment to the menu destination, passing the chosen category's id.
 * The kind value decides the job: kind 0 only posts a kind 1 copy of itself to the main looper
 * after 200 ms, and any other kind navigates. Navigation uses the action_home_to_menu action of
 * the current destination. It is skipped when that action is missing, has no target, or its target
 * is not in the graph.
 */
package app.menu.callbacks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.navigation.NavAction
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import app.sensor.AnalyticsHolder
import app.core.AppUtils
import app.navigation.NavigationHelper
import com.ixravel.R
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import java.util.Collections
import java.util.HashSet

class CategoryNavigator(
    private val fragment: NewMenuHomePageFragment,
    private val menuCategory: MenuCategory,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // re-posts itself as the navigating kind after a short delay
                val menuRunnable = CategoryNavigator(fragment, menuCategory, 1)
                Handler(Looper.getMainLooper()).postDelayed(menuRunnable, 200L)
            }
            else -> {
                val disabledSet = HashSet<Any?>(Collections.EMPTY_LIST)
                if (disabledSet.contains(AppUtils.getApplicationKey())) {
                    val tracker = AnalyticsHolder.tracker
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("view_menu")
                    }
                }
                val navController = NavigationHelper.findNavController(fragment)
                val categoryId: String = menuCategory.id

                val graphInflater: NavDestination? = navController?.currentDestination
                val destination: NavAction? = graphInflater?.getAction(R.id.action_home_to_menu)
                if (destination != null) {
                    // When the current destination is itself a NavGraph it is searched directly,
                    // otherwise its parent graph is searched. A destination with no parent returns
                    // without navigating.
                    val navGraph: NavGraph = if (graphInflater is NavGraph) graphInflater else (graphInflater?.parent ?: return)
                    // A destination id of 0 means the action names no target, so nothing is looked
                    // up or navigated.
                    if (destination.destinationId != 0) {
                        val foundNode: NavDestination? = navGraph.findNode(destination.destinationId)
                        if (foundNode != null) {
                            // The id goes under "menu_category_id", the key that
                            // MenuFragmentArgs.fromBundle reads back.
                            val savedStateHandle: Bundle? = Bundle().also { it.putString("menu_category_id", categoryId) }
                            navController?.navigate(R.id.action_home_to_menu, savedStateHandle, null)
                        }
                    }
                }
            }
        }
    }
}
