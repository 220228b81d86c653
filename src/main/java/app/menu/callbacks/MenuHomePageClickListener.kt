/*
 * Routes every tap on the menu home screen through one onClick whose branch is picked by the
 * action code given at construction, so each button gets its own instance. Most branches either
 * navigate inside the fragment's navigation graph through navigateTo, which gives up quietly when
 * the fragment is detached or the action is absent from the current destination, or start
 * activities for feedback, store selection and branch selection. Actions 3 and 4 instead collapse
 * and restore the header banner and search field on the fragment's binding, sharing the menuLoaded
 * flag. Signed-out taps on orders and account register a MenuLoginCallback that replays action 6
 * or 10 once sign-in succeeds.
 */
package app.menu.callbacks

import app.sensor.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavGraph
import carthelpers.CartHelper
import com.google.gson.Gson
import com.ixravel.R
import com.ixravel.browser.BrowserActivity
import com.ixravel.feedback.FeedbackActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.solosdk.api.models.objects.OrderType
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.navigation.NavigationHelper
import app.menu.MenuPresenter
import util.ViewUtils
import java.util.Collections

/**
 * Click handler for the menu home screen; the action code fixed at construction picks the branch
 * run in onClick, and any code above 14 falls through to the location picker.
 */
class MenuHomePageClickListener : View.OnClickListener {
    /**
     * Read on every click and never changed, so one listener always runs the same branch.
     */
    val action: Int
    /**
     * The home fragment whose binding, presenter, activity and flags the branches read and change.
     */
    val fragment: NewMenuHomePageFragment

    constructor(fragment: NewMenuHomePageFragment, action: Int) {
        this.action = action
        this.fragment = fragment;
    }

    // navigates only when the action and its destination exist in the current graph
    private fun navigateTo(args: Bundle, actionId: Int) {
        // Returns before the navigation controller lookup, which needs the fragment attached.
        if (!fragment.isAdded) return
        val navController = NavigationHelper.findNavController(fragment)
        // A missing current destination and an action id the destination does not declare both end
        // the call without an error, for example action_home_to_account tapped after the user has
        // already left the home screen.
        val destination = navController.currentDestination ?: return
        val navAction = destination.getAction(actionId) ?: return
        // Actions are looked up on the current destination, but the target node is searched in its
        // enclosing graph, or in the destination itself when it is already a graph.
        val graph = if (destination is NavGraph) destination else destination.parent
        val destinationId = navAction.destinationId
        // A destination id of 0 or a target missing from the graph ends the call silently, so a
        // repeated tap after navigating away cannot throw.
        if (destinationId != 0 && graph != null &&
            graph.findNode(destinationId) != null
        ) {
            // Navigating by the action id, not the destination id, applies the action's own
            // options and default arguments; no extra NavOptions are passed.
            navController.navigate(actionId, args, null)
        }
    }

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val gson = Gson()
                val itemsList: String
                // With a stored store language code the popular items for that store are sent,
                // otherwise the recent items; either list goes as one JSON string under
                // "menu_items".
                itemsList = if (AppPreferences.storeLanguageCode != null) {
                    // The presenter is cast to MenuPresenter, so a fragment holding any other
                    // MenuPresenterContract makes this tap throw a ClassCastException.
                    gson.toJson((fragment.menuPresenter as MenuPresenter).popularItemsForStore())
                } else {
                    gson.toJson(
                        (fragment.menuPresenter as MenuPresenter).recentItems
                    )
                }
                val args = Bundle()
                // The receiving screen gets the whole list as one string and must parse the JSON
                // itself; an empty list arrives as "[]".
                args.putString("menu_items", itemsList)
                navigateTo(args,
                    R.id.action_home_to_popular_now)
            }
            // An exception from the activity cast or from opening history is printed and dropped,
            // leaving the click with no effect.
            1 -> try {
                (fragment.activity as MainActivity?)?.navigateToOrderHistory()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            2 -> {
                // Opens the account screen with no arguments and no sign-in check, the same as
                // action 5.
                navigateTo(Bundle(),
                    R.id.action_home_to_account)
            }
            // Runs only while the banner is shown; the menuLoaded flag decides whether the header
            // also collapses, and it is reset to false either way.
            3 -> if (fragment.binding.bannerContainer.visibility == View.VISIBLE) {
                fragment.binding.actionsLayout.visibility = View.GONE
                fragment.binding.badgeContainer.visibility = View.GONE
                // A true menuLoaded skips the collapse once and is cleared below, so the next tap
                // with the banner still shown collapses it.
                if (!fragment.menuLoaded) {
                    fragment.binding.bannerContainer.visibility = View.GONE
                    fragment.binding.searchInput.visibility = View.GONE
                    // Pairs with fadeBanner(true) in action 4.
                    fragment.fadeBanner(false)
                    // Dimension lookup and header animation are guarded so a failure there still
                    // lets the search text be cleared.
                    try {
                        // Without an activity the header keeps its height; with one, it animates
                        // to app_bar_collapsed_height in pixels.
                        fragment.activity?.let { activity ->
                            fragment.animateHeaderHeight(
                                activity.resources.getDimensionPixelSize(
                                    R.dimen.app_bar_collapsed_height
                                ), false
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fragment.binding.searchInput.setText("")
                }
                fragment.menuLoaded = false
            }
            // Reverse of action 3: restores banner and search, growing the header to the measured
            // width of the featured card's parent, which is 0 before layout.
            4 -> if (fragment.binding.bannerContainer.visibility != View.VISIBLE) {
                // The search text is cleared before the field becomes visible, so the restored
                // field never shows text left from before.
                fragment.binding.searchInput.setText("")
                fragment.binding.bannerContainer.visibility = View.VISIBLE
                fragment.binding.searchInput.visibility = View.VISIBLE
                fragment.animateHeaderHeight(
                    (fragment.binding.featuredCard.parent as View).measuredWidth,
                    true
                )
                fragment.fadeBanner(true)
            }
            5 -> {
                // Same destination and empty arguments as action 2.
                navigateTo(Bundle(),
                    R.id.action_home_to_account)
            }
            // Guests are sent to sign-in with a callback tagged 1 and the "history" flag set, so
            // the login result can be told apart from the account flow, which uses 2.
            6 -> if (CustomerSession.getInstance().isLoggedIn()) {
                // Signed-in customers go straight to orders; this is also the path
                // MenuLoginCallback re-enters with action 6 after a successful sign-in.
                navigateTo(Bundle(),
                    R.id.action_home_to_orders)
            } else {
                val callback = MenuLoginCallback(fragment, 1)
                // The callback is registered before navigating, so the sign-in result can reach
                // it; it replays this action only when the customer is then logged in.
                CartHelper.registerSignInCallback(fragment, callback)
                val bundle = ViewUtils.createBundle("sign_in", "guest", true, false)
                // Every flag is written explicitly, so the auth screen receives a value for each
                // key rather than relying on a default.
                bundle.putBoolean("history", true)
                bundle.putBoolean("account", false)
                bundle.putBoolean("elvetro", false)
                bundle.putBoolean("checkout", false)
                bundle.putBoolean("kuwaitAddress", false)
                navigateTo(bundle,
                    R.id.action_home_to_auth)
            }
            7 -> {
                // A missing config, a null URL and an empty URL all fall back to the in-app
                // feedback screen.
                val feedbackRedirectUrl: String? =
                    AppPreferences.getInstance().getConfig()?.feedbackRedirectUrl
                var feedbackIntent: Intent

                // if we have feedback url configured, use it instead
                if (feedbackRedirectUrl != null && feedbackRedirectUrl.length > 0) {
                    // setup action to be called only if it's an email
                    if (AppUtils.isValidEmail(feedbackRedirectUrl)) {
                        // ACTION_SEND with EXTRA_EMAIL as a one-address array and type text/plain
                        // lets a mail app prefill the recipient.
                        feedbackIntent = Intent(Intent.ACTION_SEND)
                        feedbackIntent.putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf(feedbackRedirectUrl)
                        )
                        feedbackIntent.type = "text/plain"
                    } else {
                        // A non-email value is opened as a page in the in-app browser, titled with
                        // the translated "feedback" string.
                        feedbackIntent = Intent(fragment.activity, BrowserActivity::class.java)
                        feedbackIntent.putExtra(
                            "title",
                            AppPreferences.getInstance().translate("feedback")
                        )
                        feedbackIntent.putExtra("url", feedbackRedirectUrl)
                    }
                } else {
                    feedbackIntent = Intent(fragment.activity, FeedbackActivity::class.java)
                }
                // The email check is repeated here so only the ACTION_SEND intent goes through a
                // chooser; browser and feedback intents start directly.
                if (feedbackRedirectUrl != null && AppUtils.isValidEmail(feedbackRedirectUrl)) {
                    fragment.startActivity(
                        Intent.createChooser(
                            feedbackIntent,
                            "Select your Email app"
                        )
                    )
                } else {
                    fragment.startActivity(feedbackIntent)
                }
            }
            8 -> {
                // Same flow as action 7, plus the app's transition animations applied after the
                // activity starts.
                val feedbackRedirectUrl2: String? =
                    AppPreferences.getInstance().getConfig()?.feedbackRedirectUrl
                var feedbackIntent2: Intent

                // if we have feedback url configured, use it instead
                if (feedbackRedirectUrl2 != null && feedbackRedirectUrl2.length != 0) {
                    // setup action to be called only if it's an email
                    if (AppUtils.isValidEmail(feedbackRedirectUrl2)) {
                        feedbackIntent2 = Intent(Intent.ACTION_SEND)
                        feedbackIntent2.putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf(feedbackRedirectUrl2)
                        )
                        feedbackIntent2.type = "text/plain"
                    } else {
                        feedbackIntent2 = Intent(fragment.activity, BrowserActivity::class.java)
                        feedbackIntent2.putExtra(
                            "title",
                            AppPreferences.getInstance().translate("feedback")
                        )
                        feedbackIntent2.putExtra("url", feedbackRedirectUrl2)
                    }
                } else {
                    feedbackIntent2 = Intent(fragment.activity, FeedbackActivity::class.java)
                }
                if (feedbackRedirectUrl2 != null && AppUtils.isValidEmail(feedbackRedirectUrl2)) {
                    fragment.startActivity(
                        Intent.createChooser(
                            feedbackIntent2,
                            "Select your Email app"
                        )
                    )
                } else {
                    fragment.startActivity(feedbackIntent2)
                }
                // Applied right after startActivity, where overridePendingTransition takes effect;
                // with no activity attached it is skipped.
                fragment.activity?.overridePendingTransition(
                    AppUtils.getTransitionInAnim(),
                    AppUtils.getTransitionOutAnim()
                )
            }
            9 -> {
                // Marks the menu for reload and records the current store language code before the
                // store picker opens.
                fragment.menuReloadPending = true
                fragment.lastStoreId = AppPreferences.storeLanguageCode
                fragment.activity?.let { activity ->
                    if (activity is MainActivity) {
                        // Only a MainActivity host has forceLocation cleared; other hosts and a
                        // missing activity skip this step.
                        activity.forceLocation = false
                    }
                }
                // we have reselected the location, clear any elvetro car
                if (AppPreferences.getInstance()
                        .getOrderType() !== OrderType.ELVETRO
                ) {
                    // Every order type other than ELVETRO clears the stored car; the !== test
                    // compares enum identity, which for enum constants matches equality.
                    AppPreferences.getInstance().setElvetroCar(null)
                }

                var mobilePhone: String? = null

                // Holds the store language code that becomes the storeId extra below.
                mobilePhone = AppPreferences.storeLanguageCode
                // A null code is sent as an empty string so the "storeId" extra is always a
                // String.
                if (mobilePhone == null){
                    mobilePhone = ""
                }
                val intent = Intent(
                    fragment.activity,
                    NavigationActivity::class.java
                )
                // The navigation extra carries the selectStoreFragment destination id, and
                // fromCart and checkout are both false for a tap from the home screen.
                intent.putExtra("navigation", R.id.selectStoreFragment)
                intent.putExtra("fromCart", false)
                intent.putExtra("checkout", false)
                intent.putExtra("storeId", mobilePhone)
                // With no activity attached nothing starts, yet menuReloadPending and lastStoreId
                // have already been set above.
                fragment.activity?.startActivity(intent)
            }
            // Signed-in customers go to the account; otherwise the flow matches action 6, with
            // callback kind 2 and the account flag in place of history.
            10 -> if (CustomerSession.getInstance().isLoggedIn()) {
                navigateTo(Bundle(),
                    R.id.action_home_to_account)
            } else {
                val callback2 = MenuLoginCallback(fragment, 2)
                CartHelper.registerSignInCallback(fragment, callback2)
                val bundle2 = ViewUtils.createBundle("sign_in", "guest", true, false)
                bundle2.putBoolean("history", false)
                bundle2.putBoolean("account", true)
                bundle2.putBoolean("elvetro", false)
                bundle2.putBoolean("checkout", false)
                bundle2.putBoolean("kuwaitAddress", false)
                navigateTo(bundle2,
                    R.id.action_home_to_auth)
            }
            // The !! on getApplication() throws a NullPointerException when no application object
            // is loaded, before any intent is built.
            11 -> {
                // Menu-only organizations never open the location picker; the flag is read on
                // every click.
                if (!AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
                    val locationIntent =
                        Intent(fragment.activity, NavigationActivity::class.java)
                    locationIntent.putExtra(
                        "navigation",
                        R.id.selectBranchFragment
                    )
                    // isBranchPreselected carries the presenter's locationRequired value as read
                    // at tap time.
                    locationIntent.putExtra(
                        "isBranchPreselected",
                        (fragment.menuPresenter as MenuPresenter).locationRequired
                    )
                    fragment.activity?.startActivity(locationIntent)
                }
            }
            12 -> {
                // The set is built from an empty list, so this check is false and the event is
                // never logged as written.
                if (HashSet<String>(Collections.emptyList()).contains(AppUtils.getApplicationKey())) {
                    // log view menu event
                    val gaTracker = AnalyticsHolder.tracker
                    if (gaTracker != null && !gaTracker.hasOptedOutTracking()) {
                        gaTracker.track("view_menu")
                    }
                }
                val args = Bundle()
                // An empty category id is passed rather than leaving the key out.
                args.putString("menu_category_id", "")
                navigateTo(args,
                    R.id.action_home_to_menu)
            }
            // Same destination as action 0, but without a menu_items argument.
            13 -> navigateTo(Bundle(),
                R.id.action_home_to_popular_now)
            14 -> {
                // Same as action 12: the set is empty, so no event is logged.
                if (HashSet<String>(Collections.emptyList()).contains(AppUtils.getApplicationKey())) {
                    // log view menu event
                    val gaTracker = AnalyticsHolder.tracker
                    if (gaTracker != null && !gaTracker.hasOptedOutTracking()) {
                        gaTracker.track("view_menu")
                    }
                }
                val args = Bundle()
                args.putString("menu_category_id", "")
                navigateTo(args,
                    R.id.action_home_to_menu)
            }
            else -> {
                // Same as action 11, so unknown codes open the location picker.
                if (!AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
                    // Built the same way as action 11, including the !! on getApplication().
                    val locationIntent =
                        Intent(fragment.activity, NavigationActivity::class.java)
                    locationIntent.putExtra(
                        "navigation",
                        R.id.selectBranchFragment
                    )
                    locationIntent.putExtra(
                        "isBranchPreselected",
                        (fragment.menuPresenter as MenuPresenter).locationRequired
                    )
                    fragment.activity?.startActivity(locationIntent)
                }
            }
        }
    }
}
