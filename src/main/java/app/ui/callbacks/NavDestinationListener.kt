/*
 * Reconfigures the host activity's toolbar and surrounding views each time the navigation
 * controller reaches a new destination. A type of 0 treats the host as a MainActivity and any
 * other type as a NavigationActivity. Both branches first dismiss dialogs and record the
 * destination id, then reset shared sections to hidden. They then set per-destination button
 * visibility and title text, toggle the toolbar container, and finally hide the panel and empty
 * layouts. The MainActivity branch also locks or unlocks the drawer and resizes the app bar. The
 * NavigationActivity branch instead hides the whole toolbar and manages a notification area on the
 * home destination.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.core.AppPreferences
import app.core.CartCache
import app.core.CustomerSession
import app.util.hide
import app.util.show
import com.google.android.material.appbar.AppBarLayout
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity

class NavDestinationListener(val activity: BaseActivity, val type: Int) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (type == 0) {
            // Smart-cast only; a host that is not a MainActivity throws ClassCastException here.
            activity as MainActivity
            activity.dismissDialogs()
            // Reads the previous selection before it is overwritten below, so the account section
            // is refreshed when leaving the account or menus screen, not when entering it.
            if (activity.selectedMenuId == R.id.accountFragment || activity.selectedMenuId == R.id.menusFragment) {
                activity.updateAccountSection()
            }
            activity.selectedMenuId = destination.id

            // update appBar height
            var params = (activity.binding.appBar as AppBarLayout).layoutParams as CoordinatorLayout.LayoutParams
            // A height of 0 collapses the app bar on the account and menus screens; every other
            // screen wraps its content.
            params.height = if (destination.id == R.id.accountFragment || destination.id == R.id.menusFragment) {
                0
            } else {
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            }
            // Assigning the params back through the setter makes the view request a new layout, so
            // the height change takes effect.
            activity.binding.appBar.layoutParams = params

            // Title, section and order history start hidden on every destination; nothing later in
            // this method shows them again.
            activity.setTitleVisible(false)
            activity.setSectionVisible(false)
            activity.setOrderHistoryVisible(false)
            when (destination.id) {
                R.id.locationFragment -> {
                    activity.binding.drawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                    )
                }
                R.id.summaryV2Fragment, R.id.summaryV3Fragment -> {
                    activity.binding.drawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_UNLOCKED
                    )
                    activity.binding.mainToolbar.closeButton.visibility = View.VISIBLE
                    activity.binding.mainToolbar.secondaryButton.visibility = View.GONE
                    activity.updateNotificationVisibility()
                }
                R.id.homeFragment -> {
                    // The default home design unlocks the drawer, shows the close button and hides
                    // the secondary button. Any other design does the reverse.
                    activity.binding.drawerLayout.setDrawerLockMode(if (activity.isDefaultHomeDesign)
                        DrawerLayout.LOCK_MODE_UNLOCKED
                    else
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                    )
                    activity.binding.mainToolbar.closeButton.visibility = if (activity.isDefaultHomeDesign)
                        View.VISIBLE
                    else
                        View.GONE
                    activity.binding.mainToolbar.secondaryButton.visibility = if (activity.isDefaultHomeDesign)
                        View.GONE
                    else
                        View.VISIBLE
                    activity.updateNotificationVisibility()
                }
                else -> {
                    activity.binding.drawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                    )
                    activity.binding.mainToolbar.closeButton.visibility = View.GONE
                    // For order details this only applies while forceLocationHandled is set. The
                    // flag is cleared as a one-shot, and it is also cleared on payment-method and
                    // gift screens.
                    if ((destination.id == R.id.orderDetailsFragment && activity.forceLocationHandled)
                        || destination.id == R.id.paymentMethodFragment
                        || destination.id == R.id.giftDetailsFragment
                        || destination.id == R.id.giftReturnFragment
                    ) {
                        activity.forceLocationHandled = false
                        activity.binding.mainToolbar.secondaryButton.visibility = View.GONE
                    } else if (destination.id != R.id.loyaltyDetailsFragment) {
                        activity.binding.mainToolbar.secondaryButton.visibility = View.VISIBLE
                    }
                    activity.binding.mainToolbar.contentLayout.visibility = View.GONE
                }
            }
            // Only the payment-method, gift-details and gift-return screens show the first action
            // button; all others hide it.
            activity.binding.mainToolbar.actionButtonOne.visibility = if (
                destination.id == R.id.paymentMethodFragment ||
                destination.id == R.id.giftDetailsFragment ||
                destination.id == R.id.giftReturnFragment
            )
                View.VISIBLE
            else
                View.GONE
            // The body text is all caps everywhere except payouts.
            activity.binding.mainToolbar.bodyText.isAllCaps = destination.id != R.id.payoutsFragment
            // The location screen keeps whatever body text it already has; every other screen
            // shows its translated navigation label.
            if (destination.id != R.id.locationFragment) {
                activity.binding.mainToolbar.bodyText.text = AppPreferences.getInstance().translate(destination.label.toString())
            }
            // Screens in this list hide the toolbar container. All others show it and refresh the
            // badge.
            when (destination.id) {
                R.id.termsFragment, R.id.myGiftsFragment, R.id.loyaltyDetailsFragment, R.id.locationFragment,
                R.id.giftReturnFragment, R.id.summaryV2Fragment, R.id.homeFragment, R.id.branchCatalogFragment,
                R.id.payoutsFragment, R.id.customerInfoFragment, R.id.orderDetailsFragment,
                R.id.paymentMethodFragment, R.id.mediaViewerFragment, R.id.destinationFragment,
                R.id.removeAccountFragment -> activity.binding.mainToolbar.container.visibility = View.GONE
                else ->{
                    activity.binding.mainToolbar.container.visibility = View.VISIBLE
                    activity.updateBadge()
                }
            }
            // Panel and empty layouts are hidden on every destination change, whatever the
            // destination.
            activity.binding.mainToolbar.panelLayout.visibility = View.GONE
            activity.binding.mainToolbar.emptyLayout.visibility = View.GONE
        } else {
            // Any non-zero type requires a NavigationActivity host, otherwise the cast throws.
            activity as NavigationActivity
            activity.dismissDialogs()
            activity.currentNavigationId = destination.id
            // Plays the same role as collapsing the app bar in the MainActivity branch: account
            // and menus screens run without the toolbar.
            if (destination.id == R.id.accountFragment || destination.id == R.id.menusFragment) {
                activity.binding.mainToolbar.toolbar.hide()
            } else {
                activity.binding.mainToolbar.toolbar.show()
            }
            activity.setHeaderVisible(false)
            activity.setCartContainerVisible(false)
            activity.setBackButtonVisible(false)
            activity.binding.mainToolbar.bodyText.text = AppPreferences.getInstance().translate(destination.label.toString())
            activity.binding.mainToolbar.bodyText.isAllCaps = destination.id != R.id.payoutsFragment
            activity.binding.mainToolbar.closeButton.visibility = View.GONE
            // Loyalty details keeps its secondary button as is. Payment-method and gift screens
            // hide it, and the rest show it.
            if (destination.id != R.id.loyaltyDetailsFragment) {
                if (destination.id == R.id.paymentMethodFragment || destination.id == R.id.giftDetailsFragment || destination.id == R.id.giftReturnFragment) {
                    activity.binding.mainToolbar.secondaryButton.hide()
                } else {
                    activity.binding.mainToolbar.secondaryButton.show()
                }
            }
            if (destination.id == R.id.homeFragment) {
                // The notification area appears on home only for a logged-in customer when the
                // concept enables the notification center. The !! requires concept to be non-null
                // here.
                if (CustomerSession.instance.isLoggedIn() && AppPreferences.getInstance().concept!!.isNotificationCenterEnabled) {
                    if (activity.currentNavigationId == R.id.summaryV2Fragment || activity.currentNavigationId == R.id.homeFragment) {
                        activity.binding.mainToolbar.contentLayout.visibility = View.VISIBLE
                        activity.binding.mainToolbar.iconImage.visibility = View.VISIBLE
                        if (AppPreferences.getInstance().concept!!.isNotificationCenterEnabled) {
                            // For example, a count of 3 is shown as "3" in subtitleText, while a
                            // count of 0 hides the subtitle.
                            if (activity.cartBadgeCount > 0) {
                                activity.binding.mainToolbar.subtitleText.text = activity.cartBadgeCount.toString()
                                activity.binding.mainToolbar.subtitleText.visibility = View.VISIBLE
                            } else {
                                activity.binding.mainToolbar.subtitleText.visibility = View.GONE
                            }
                            // Safe call: if navigationHelper is null, no notification request is
                            // made.
                            activity.navigationHelper?.callNotificationEndpoint()
                        }
                        activity.binding.mainToolbar.container.visibility = View.GONE
                        activity.binding.mainToolbar.panelLayout.visibility = View.GONE
                    } else {
                        activity.binding.mainToolbar.contentLayout.visibility = View.GONE
                    }
                } else {
                    activity.binding.mainToolbar.contentLayout.visibility = View.GONE
                    activity.binding.mainToolbar.subtitleText.visibility = View.GONE
                }
            } else {
                // Every destination other than home hides the notification area.
                activity.binding.mainToolbar.contentLayout.hide()
            }
            activity.binding.mainToolbar.actionButtonOne.visibility = if (
                destination.id == R.id.paymentMethodFragment ||
                destination.id == R.id.giftDetailsFragment ||
                destination.id == R.id.giftReturnFragment
            )
                View.VISIBLE
            else
                View.GONE
            // This list omits mediaViewerFragment and destinationFragment, which the MainActivity
            // branch includes, so those two screens show the container here.
            when (destination.id) {
                R.id.termsFragment, R.id.giftReturnFragment, R.id.summaryV2Fragment, R.id.homeFragment,
                R.id.removeAccountFragment, R.id.myGiftsFragment, R.id.loyaltyDetailsFragment,
                R.id.locationFragment, R.id.branchCatalogFragment, R.id.payoutsFragment,
                R.id.customerInfoFragment, R.id.orderDetailsFragment,
                R.id.paymentMethodFragment -> activity.binding.mainToolbar.container.hide()
                else -> {
                    activity.binding.mainToolbar.container.show()
                    // A shown container receives the cached cart quantity through navigateTo,
                    // where the MainActivity branch calls updateBadge instead.
                    activity.navigateTo(CartCache.getCartQuantity())
                }
            }
            activity.binding.mainToolbar.panelLayout.hide()
            activity.binding.mainToolbar.emptyLayout.hide()
        }
    }
}
