/*
 * Handles clicks on navigation controls of a NavigationActivity. Type 0 acts as back, and any
 * other type opens a destination chosen from the activity's currently selected navigation id. A
 * non-back click does nothing when the application attributes mark the app as menu only. Otherwise
 * it may send a view_cart event, then maps the current item id to a navigation action. Every
 * navigation goes through navigateIfPossible, which checks that the current destination can
 * perform the action before calling the NavController.
 */
package app.ui.callbacks

import app.sensor.AnalyticsHolder
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.ixravel.main.NavigationActivity
import app.core.AppPreferences
import app.core.AppUtils
import androidx.navigation.ActionOnlyNavDirections
import util.ViewUtils

/**
 * type selects the behaviour: 0 means back, and any other value means forward navigation.
 */
class NavClickListener(val type: Int, val activity: NavigationActivity): View.OnClickListener {

    override fun onClick(view: View?) {
        when(type){
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                // The !! throws if no application is set. When menuOnly is true the click ends
                // here, before any tracking or navigation.
                if (AppPreferences.getInstance().getApplication()!!.attributes.menuOnly){
                    return
                }

                // Application keys that report the cart view; none are listed
                if (HashSet<Any?>(emptyList()).contains(AppUtils.getApplicationKey())){
                    // The event is sent only when a tracker exists and the user has not opted out
                    // of tracking.
                    if (AnalyticsHolder.tracker != null){
                        if (!AnalyticsHolder.tracker!!.hasOptedOutTracking()){
                            AnalyticsHolder.tracker!!.track("view_cart", null)
                        }
                    }
                }

                // Currently selected bottom navigation item
                when(activity.currentNavigationId){
                    // An id that is not listed gets no navigation. These first two cases pass only
                    // the empty argument Bundle that ActionOnlyNavDirections provides.
                    2131363175 -> {
                        navigateIfPossible(activity.navController, 2131361872,
                            ActionOnlyNavDirections(2131361872).arguments)
                    }
                    2131363176 -> {
                        navigateIfPossible(activity.navController, 2131361873,
                            ActionOnlyNavDirections(2131361873).arguments)
                    }
                    // This case and the ones after it pass a bundle built from the keys
                    // isBranchPreselected and isFromPromotions, with the stored preselected-branch
                    // flag and false as values.
                    2131363177 -> {
                        navigateIfPossible(activity.navController, 2131361876,
                            ViewUtils.createBundle("isBranchPreselected", "isFromPromotions",
                            AppPreferences.getInstance().isPreselectedBranch,false)
                        )
                    }
                    2131363180 -> {
                        navigateIfPossible(activity.navController, 2131361881,
                            ViewUtils.createBundle("isBranchPreselected", "isFromPromotions",
                                AppPreferences.getInstance().isPreselectedBranch,false)
                        )
                    }
                    2131363183 -> {
                        navigateIfPossible(activity.navController, 2131361900,
                            ViewUtils.createBundle("isBranchPreselected", "isFromPromotions",
                                AppPreferences.getInstance().isPreselectedBranch,false)
                        )
                    }
                    2131363184 -> {
                        navigateIfPossible(activity.navController, 2131361897,
                            ViewUtils.createBundle("isBranchPreselected", "isFromPromotions",
                                AppPreferences.getInstance().isPreselectedBranch,false)
                        )
                    }
                    2131363190 -> {
                        navigateIfPossible(activity.navController, 2131361927,
                            ViewUtils.createBundle("isBranchPreselected", "isFromPromotions",
                                AppPreferences.getInstance().isPreselectedBranch,false)
                        )
                    }
                }
            }
        }
    }

    // Navigates only when the current destination has the action and its target is in the graph
    private fun navigateIfPossible(navController: NavController, actionId: Int, args: Bundle?) {
        // With no current destination there is nothing to navigate from, so the click is dropped.
        val destination = navController.currentDestination ?: return
        // getAction also searches the destination's parent graphs. A null result means no
        // reachable action, and navigate is not called.
        val action = destination.getAction(actionId) ?: return
        // A graph is searched as its own scope, while a plain destination is searched within its
        // parent graph.
        val graph = if (destination is NavGraph) destination else destination.parent
        val destinationId = action.destinationId
        // A destinationId of 0 marks an action with no target. The findNode check means navigate
        // is called only for a target the graph can resolve, so an unknown id is skipped instead
        // of failing.
        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
            // Passing null NavOptions keeps whatever options the action itself defines.
            navController.navigate(actionId, args, null)
        }
    }
}
