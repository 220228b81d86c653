/*
 * Turns one integer action code into the response to a tap in the main screen's drawer, toolbar or
 * menu. Each MainMenuClickListener is bound to one MainActivity and one code. onClick reads
 * app-wide settings from AppPreferences and often closes the drawer first. It then moves within
 * the activity's NavController, starts another activity, or launches the auth screen through the
 * activity's result launcher. Moves within the navigation graph go through navigateIfAvailable,
 * which checks the current destination first, so a tap from a screen that lacks the action does
 * nothing instead of throwing.
 */
package app.ui.callbacks

import imaging.BitmapUtils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

import app.core.AppPreferences
import app.core.AppUtils
import app.dialogs.MenuDialogFragment

import com.ixravel.account.views.AccountActivity
import com.ixravel.auth.views.AuthActivity
import com.ixravel.browser.BrowserActivity
import com.ixravel.country.SupportedCountry
import com.ixravel.feedback.FeedbackActivity
import com.ixravel.loyalty.LoyaltyActivity
import com.ixravel.main.MainActivity
import com.ixravel.splash.SplashActivity

import app.sensor.AnalyticsHolder

/**
 * The action code is fixed at construction, so one class serves every menu entry. Codes 0 to 22
 * have their own branches, and any other value, including a negative one, falls to the cart
 * branch.
 */
class MainMenuClickListener(private val activity : MainActivity, private val action: Int) : View.OnClickListener {

    /**
     * The clicked view is not consulted; only the stored action decides the outcome. Many branches
     * call getSettings()!!, which throws a NullPointerException if settings are not loaded.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.binding.drawerLayout.closeDrawers()
                val dialogFragment = MenuDialogFragment()
                dialogFragment.show(activity.supportFragmentManager, MenuDialogFragment::class.java.name)
            }
            1 -> {
                // Notifications open here only when the notification center is enabled in
                // settings; otherwise the tap does nothing. Code 9 does the same reset and
                // navigation without this check.
                if (AppPreferences.getInstance().getSettings()!!.isNotificationCenterEnabled)
                {
                    // The counter and the toolbar subtitle are cleared before navigating, so the
                    // badge text is hidden once the user views notifications.
                    activity.notificationCount = 0
                    activity.binding.toolbar.subtitleText.text = null
                    activity.binding.toolbar.subtitleText.visibility = View.GONE
                    activity.navigateToNotifications()
                }
            }
            2 -> {
                activity.binding.drawerLayout.closeDrawers()
                // The home design decides which navigation action to request. If the chosen id is
                // not defined on the current destination, navigateIfAvailable returns without
                // navigating.
                if (activity.isDefaultHomeDesign) {
                    navigateIfAvailable(activity.navController, 2131361910)
                } else {
                    navigateIfAvailable(activity.navController, 2131361894)
                }
            }
            3 -> try {
                // The configured number is appended without encoding to the phone parameter of the
                // send link.
                val url = "https://api.whatsapp.com/send?phone=" + AppPreferences.getInstance()
                        .getSettings()!!.whatsappNumber
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                activity.startActivity(i)
            } catch (e: Exception) {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                activity.startActivity(i)
            }
            4 -> {
                activity.binding.drawerLayout.closeDrawers()
                // Codes 4, 5 and 18 differ only in their flags. Code 4 sends sign_in=false and
                // guest=false, code 5 sends guest=true, and code 18 sends sign_in=true. All three
                // go through activityResultLauncher, so MainActivity receives the outcome.
                val loginIntent = Intent(activity, AuthActivity::class.java)
                loginIntent.putExtra("sign_in", false)
                loginIntent.putExtra("guest", false)
                loginIntent.putExtra("elvetro", false)
                loginIntent.putExtra("checkout", false)
                activity.activityResultLauncher.launch(loginIntent)
            }
            5 -> {
                activity.binding.drawerLayout.closeDrawers()
                val loginIntent = Intent(activity, AuthActivity::class.java)
                loginIntent.putExtra("sign_in", false)
                loginIntent.putExtra("guest", true)
                loginIntent.putExtra("elvetro", false)
                loginIntent.putExtra("checkout", false)
                activity.activityResultLauncher.launch(loginIntent)
            }
            6 -> {
                activity.navigateToOrderHistory()
            }
            7 -> {
                activity.binding.drawerLayout.closeDrawers()
                activity.startActivity(Intent(activity, LoyaltyActivity::class.java))
                // Enter and exit animations from AppUtils replace the default transition for this
                // activity start.
                activity.overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim())
            }
            8 -> {
                activity.binding.drawerLayout.closeDrawers()
                val feedbackIntent: Intent
                // The redirect picks the target. A valid email address opens a send intent to that
                // address. Any other non-empty value opens BrowserActivity on it with a translated
                // title. A null or empty value opens the built-in FeedbackActivity.
                val feedbackRedirect: String? = AppPreferences.getInstance()
                        .getSettings()!!.feedbackRedirectUrl
                if (feedbackRedirect != null && feedbackRedirect.isNotEmpty()) {
                    if (AppUtils.isValidEmail(feedbackRedirect)) {
                        feedbackIntent = Intent(Intent.ACTION_SEND)
                        feedbackIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackRedirect))
                        feedbackIntent.type = "text/plain"
                    } else {
                        feedbackIntent = Intent(activity, BrowserActivity::class.java)
                        feedbackIntent.putExtra(
                                "title",
                                AppPreferences.getInstance().translate("feedback")
                        )
                        feedbackIntent.putExtra("url", feedbackRedirect)
                    }
                } else feedbackIntent = Intent(activity, FeedbackActivity::class.java)
                // The email test is repeated so that only the send intent is wrapped in a chooser;
                // the browser and feedback intents start directly.
                if (feedbackRedirect != null && AppUtils.isValidEmail(feedbackRedirect)) {
                    activity.startActivity(
                            Intent.createChooser(
                                    feedbackIntent,
                                    "Select your Email app"
                            )
                    )
                } else {
                    activity.startActivity(feedbackIntent)
                }
            }
            9 -> {
                activity.notificationCount = 0
                activity.binding.toolbar.subtitleText.text = null
                activity.binding.toolbar.subtitleText.visibility = View.GONE
                activity.binding.drawerLayout.closeDrawers()
                activity.navigateToNotifications()
            }
            10 -> {
                val exceptionalList = listOf<String?>()
                val hashSet = HashSet(exceptionalList)

                // The view_account event is tracked only when the application key is in the set, a
                // tracker is present and the user has not opted out of tracking.
                if (hashSet.contains(AppUtils.getApplicationKey())) {
                    val tracker = AnalyticsHolder.tracker
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("view_account", null)
                    }
                }
                activity.binding.drawerLayout.closeDrawers()
                activity.startActivity(Intent(activity, AccountActivity::class.java))
                activity.overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim())
            }
            11 -> {
                val exceptionalList = listOf<String?>()
                val hashSet = HashSet(exceptionalList)
                val applicationKey = AppUtils.getApplicationKey()
                if (hashSet.contains(applicationKey)) {
                    val tracker = AnalyticsHolder.tracker
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("view_favorite_items", null)
                    }
                }
                activity.binding.drawerLayout.closeDrawers()
                // As with code 2, the navigation action for favorites depends on the home design.
                if (activity.isDefaultHomeDesign) {
                    navigateIfAvailable(activity.navController, 2131361904)
                } else {
                    navigateIfAvailable(activity.navController, 2131361886)
                }
            }
            12 -> {
                // Codes 12 to 16 each pass the matching link from settings to the activity's
                // external opener.
                activity.openUrlExternally(AppPreferences.getInstance().getSettings()!!.facebookLink)
            }
            13 -> {
                activity.openUrlExternally(AppPreferences.getInstance().getSettings()!!.twitterLink)
            }
            14 -> {
                activity.openUrlExternally(AppPreferences.getInstance().getSettings()!!.instagramLink)
            }
            15 -> {
                activity.openUrlExternally(AppPreferences.getInstance().getSettings()!!.youtubeLink)
            }
            16 -> {
                activity.openUrlExternally(AppPreferences.getInstance().getSettings()!!.websiteLink)
            }
            17 -> try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                // The subject and body are fixed strings, not read from settings. A chooser lets
                // the user pick the target app, and any failure is only printed.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample Eats")
                val shareBody = "https://play.google.com/store/apps/details?id=com.example.sampleeats\n\n"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                activity.startActivity(Intent.createChooser(shareIntent, "Select One"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            18 -> {
                activity.binding.drawerLayout.closeDrawers()
                val loginIntent = Intent(activity, AuthActivity::class.java)
                loginIntent.putExtra("sign_in", true)
                loginIntent.putExtra("guest", false)
                loginIntent.putExtra("elvetro", false)
                loginIntent.putExtra("checkout", false)
                activity.activityResultLauncher.launch(loginIntent)
            }
            19 -> {
                activity.binding.drawerLayout.closeDrawers()
                // Code 19 changes the language only when alt mode is on, and code 20 only when it
                // is off. For example, in alt mode code 19 stores language 1 and restarts, while
                // code 20 just closes the drawer.
                if (!activity.isAltMode) {
                    activity.binding.drawerLayout.closeDrawers()
                } else {
                    AppPreferences.getInstance().setLanguage(1)
                    // Starting the splash screen and finishing this activity rebuilds the UI, so
                    // the new language takes effect.
                    activity.startActivity(Intent(activity, SplashActivity::class.java))
                    activity.finish()
                }
            }
            20 -> {
                activity.binding.drawerLayout.closeDrawers()
                if (!activity.isAltMode) {
                    AppPreferences.getInstance().setLanguage(2)
                    activity.startActivity(Intent(activity, SplashActivity::class.java))
                    activity.finish()
                }
            }
            21 -> {
                // Before the drawer opens, its logo is reloaded as a circle from the supported
                // country's image. With no country or an empty URL, the existing logo stays.
                val supCountry: SupportedCountry? = AppPreferences.getInstance().getSupportedCountry()
                if (supCountry != null) {
                    val brandImageUrl = supCountry.imageUrl
                    if (brandImageUrl.isNotEmpty()) {
                        BitmapUtils.loadCircleImage(
                                activity.binding.drawerContent.logoImage,
                                brandImageUrl
                        )
                    }
                }
                // START follows layout direction, so the drawer opens from the right edge in RTL
                // layouts.
                activity.binding.drawerLayout.openDrawer(GravityCompat.START)
            }
            22 -> {
                // Code 22 behaves like the system back button.
                activity.onBackPressed()
            }
            else -> {
                // The cart opens only when the store is not in menu-only mode. getStoreConfig()!!
                // throws if no store config is loaded.
                if (!AppPreferences.getInstance().getStoreConfig()!!.attributes.menuOnly) {
                    activity.navigateToCart()
                }
            }
        }
    }

    // Navigates only when the current destination has the action and its target exists in the graph
    private fun navigateIfAvailable(navController: NavController, actionId: Int) {
        val bundle = Bundle()
        // With no current destination, for example when the back stack is empty, the method
        // returns without navigating.
        val currentDestination: NavDestination = navController.currentDestination ?: return
        // Actions are looked up on the current destination, so an id defined only for another
        // screen is ignored here.
        val navAction: NavAction = currentDestination.getAction(actionId) ?: return
        // A destination that is itself a graph is checked directly; otherwise its parent graph is
        // used to look up the target.
        val graph: NavGraph? = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
        val destinationId = navAction.destinationId
        // A destination id of 0 means the action has no target node, so it is skipped, and so is a
        // target that the graph does not contain.
        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
            // The empty bundle passes no arguments, and null options leave the action's own
            // navigation options in effect.
            navController.navigate(actionId, bundle, null)
        }
    }
}
