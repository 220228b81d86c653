/*
 * Hosts a navigation-graph fragment container under a shared toolbar, picking the graph's start
 * destination and its arguments from the launching intent's extras. onCreate checks the inflated
 * layout by hand before it builds the binding, so the toolbar methods here depend on onCreate
 * having finished. Fragments in the host call the public setters to change the toolbar header,
 * subtitle, back button and cart badge. refreshCart and setCarAddButtonVisible work the other way,
 * reaching into the topmost child fragment of the primary navigation fragment. onResume clears the
 * cart once whenever a stored expiry flag is set.
 */
package com.ixravel.main

import androidx.viewbinding.ViewBindings

import deeplinks.CampaignPromotionHolder
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.ToolbarBinding
import com.ixravel.elvetro.ElvetroFragment
import callbacks.BadgeUpdater
import app.ui.callbacks.NavClickListener
import app.ui.callbacks.NavDestinationListener
import callbacks.NavigationView
import app.ui.callbacks.UiUpdateRunnable
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import app.core.AppPreferences
import layouts.NavigationLayoutBinding
import extensions.ViewVisibility.hide
import extensions.ViewVisibility.show
import util.ViewUtils

class NavigationActivity : BaseActivity(), NavigationView {

    /**
     * Assigned only in onCreate, after every required child view has been found; because it is
     * lateinit, reading it earlier throws.
     */
    internal lateinit var binding: NavigationLayoutBinding

    internal lateinit var navController: NavController

    internal var navigationHelper: BadgeUpdater? = null

    /**
     * The JVM setter is renamed because the generated setCartBadgeCount(int) would clash with the
     * NavigationView override below, which has the same signature; the value changes only when
     * that method actually shows the badge.
     */
    @set:JvmName("storeCartBadgeCount")
    var cartBadgeCount: Int = 0

    /**
     * Both IDs start at -1 and keep that value when the intent has no extras; with extras but no
     * "navigation" key, getInt gives 0.
     */
    internal var navigationId = -1
    internal var currentNavigationId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and look up the views the binding requires
        val view = layoutInflater.inflate(2131558458, null, false)
        // missingId is updated just before each lookup, so the exception at the end names the
        // first required view that was not found; only the fully successful path returns early.
        var missingId = 2131362101
        val layout = ViewBindings.findChildViewById<View>(view, 2131362101) as ConstraintLayout?
        if (layout != null) {
            missingId = R.id.nav_fragment
            if (ViewBindings.findChildViewById<View>(view, R.id.nav_fragment) as FragmentContainerView? != null) {
                // The toolbar is the one lookup with its own else branch, because its view is also
                // needed to build ToolbarBinding.
                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131363003)
                if (toolbarView != null) {
                    val toolbar = ToolbarBinding.bind(toolbarView)
                    missingId = 2131363443
                    if (ViewBindings.findChildViewById<View>(view, 2131363443) as AppCompatImageView? != null) {
                        missingId = 2131363615
                        if (ViewBindings.findChildViewById<View>(view, 2131363615) as TextView? != null) {
                            // The inflated root must itself be a ConstraintLayout, or this cast
                            // throws.
                            val root = view as ConstraintLayout
                            binding = NavigationLayoutBinding(root, layout, toolbar)
                            setContentView(root)

                            navigationHelper = BadgeUpdater(this)

                            // Get the nav controller
                            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment
                            navController = navHostFragment.navController
                            val navInflater = navController.navInflater
                            // The graph is inflated here instead of being read from the host so
                            // that its start destination can be changed before it is attached.
                            val graph = navInflater.inflate(R.navigation.nav_graph)

                            // Get the intent extras
                            val args = Bundle()
                            val extras = intent.extras
                            if (extras != null) {
                                navigationId = extras.getInt("navigation")
                                currentNavigationId = navigationId
                                // A value of 0 means no override, and the graph keeps its declared
                                // start destination.
                                if (navigationId != 0) {
                                    graph.setStartDestination(navigationId)
                                }

                                // Each branch sets the toolbar for its screen and copies only that
                                // screen's extras into args; any other ID leaves args empty and
                                // the toolbar as inflated. For example, opening the detail screen
                                // copies the category ID, item ID and cart position; missing
                                // strings come through as null and missing ints as 0.
                                when (navigationId) {
                                    R.id.selectBranchFragment -> {
                                        hide(binding.toolbar.contentLayout)
                                        hide(binding.toolbar.container)

                                        args.putBoolean("isBranchPreselected", extras.getBoolean("isBranchPreselected"))
                                    }

                                    R.id.elvetroLocationFragment -> {
                                        hide(binding.toolbar.contentLayout)
                                        hide(binding.toolbar.container)

                                        args.putBoolean("elvetro", extras.getBoolean("elvetro"))
                                        args.putInt("elvetroStorePosition", extras.getInt("elvetroStorePosition"))
                                    }

                                    // Unlike the picker screens, the detail screen shows the
                                    // toolbar container and leaves contentLayout as it is.
                                    R.id.detailFragment -> {
                                        show(binding.toolbar.container)

                                        args.putString("menu_category_id", extras.getString("menu_category_id"))
                                        args.putString("menu_item_id", extras.getString("menu_item_id"))
                                        args.putInt("cart_menu_item_position", extras.getInt("cart_menu_item_position"))
                                    }

                                    R.id.selectStoreFragment -> {
                                        hide(binding.toolbar.contentLayout)
                                        hide(binding.toolbar.container)

                                        args.putInt("selectedOrderType", extras.getInt("selectedOrderType"))
                                        args.putBoolean("checkout", extras.getBoolean("checkout"))
                                        args.putString("storeId", extras.getString("storeId"))
                                    }
                                }
                            }

                            // setGraph navigates to the start destination with args as its
                            // arguments, so both must be final before this call.
                            navController.setGraph(graph, args)
                            // Registered after setGraph, so the listener is called at once for the
                            // start destination and then for every later change.
                            navController.addOnDestinationChangedListener(NavDestinationListener(this, 1))
                            setupViews()
                            return
                        }
                    }
                } else {
                    missingId = 2131363003
                }
            }
        }
        // Reached only when a lookup failed; the recorded ID is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()

        // The flag is reset before clearCart runs, so one expiry clears the cart once and not on
        // every resume.
        if (AppPreferences.getInstance().prefs.getBoolean("CartExpired", false)) {
            AppPreferences.getInstance().setCartExpired(false)
            clearCart()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun setCartContainerVisible(value: Boolean) {
        binding.toolbar.emptyLayout.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Posted to the UI thread so that callers on other threads can request navigation.
     */
    override fun navigateTo(navId: Int) {
        runOnUiThread(UiUpdateRunnable(navId, this))
    }

    /**
     * The badge shows only when all of these hold: the count is above zero, the concept enables
     * the notification center (the !! throws if there is no concept), the current destination is
     * one of two fixed IDs, the toolbar content is visible and no campaign deep link is pending.
     * For example, a count of 3 under those conditions sets the text to "3" and stores 3; a count
     * of 0 only hides the subtitle and keeps the stored value.
     */
    override fun setCartBadgeCount(count: Int) {
        if (count > 0 && AppPreferences.getInstance().concept!!.isNotificationCenterEnabled && (currentNavigationId == 2131363180 || currentNavigationId == 2131363183)) {
            if (binding.toolbar.contentLayout.visibility == View.VISIBLE && CampaignPromotionHolder.sDeepLink.length == 0) {
                cartBadgeCount = count
                binding.toolbar.subtitleText.text = "" + count

                binding.toolbar.subtitleText.visibility = if (currentNavigationId == 2131363180 || currentNavigationId == 2131363183) View.VISIBLE else View.GONE
            } else {
                binding.toolbar.subtitleText.visibility = View.GONE
            }
        } else {
            binding.toolbar.subtitleText.visibility = View.GONE
        }
    }

    override fun setPresenter(presenter: Any?) {
    }

    override fun showItems(id: String, result: ArrayList<*>?) {
    }

    override fun showCampaign(campaign: Campaign?) {}

    override fun showCmsPage(page: CmsPage?) {}

    override fun showMessage(message: String?) {}

    override fun showOptions(options: ArrayList<*>?) {
        TODO("Not yet implemented")
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
    }

    /**
     * Called once from onCreate after the graph is set; the two NavClickListener instances are
     * told apart by their first argument, 0 for the back button and 1 for the container.
     */
    override fun setupViews() {
        show(binding.toolbar.secondaryButton)
        ViewUtils.setTranslatedText("back", "Back", binding.toolbar.secondaryButton)
        binding.toolbar.secondaryButton.setOnClickListener(NavClickListener(0, this))

        binding.toolbar.container.setOnClickListener(NavClickListener(1, this))
    }

    /**
     * Only the last child of the primary navigation fragment is checked; if there is no such
     * fragment, or it is not a CartFragment, the call does nothing.
     */
    fun refreshCart() {
        val navHostFragment = supportFragmentManager.primaryNavigationFragment
        val fragments = navHostFragment?.childFragmentManager?.fragments
        val fragment = fragments?.lastOrNull()

        if (fragment != null) {
            val cartFragment = fragment as? CartFragment
            val refresh: (CartFragment) -> Unit = { it.setCartItems(AppPreferences.getInstance().cartMenuItems) }
            if (cartFragment != null) {
                refresh(cartFragment)
            }
        }
    }

    /**
     * The header text lives on the toolbar's primary button, which setCarAddButtonVisible also
     * uses as the edit toggle.
     */
    fun setHeaderText(text: String) {
        binding.toolbar.primaryButton.text = text
    }

    /**
     * Writes to bodyText, not to subtitleText, which setCartBadgeCount uses for the badge.
     */
    fun setSubtitleText(text: String) {
        binding.toolbar.bodyText.text = text
    }

    fun setHeaderVisible(visible: Boolean) {
        binding.toolbar.primaryButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The curbside cars screen's edit toggle (the header button) reads "Done" while editing. */
    fun setEditVisible(visible: Boolean) {
        // Passing true looks up the key "done" with the fallback "Done"; passing false uses "edit"
        // and "Edit".
        setHeaderText(AppPreferences.getInstance().translateOrDefault(if (visible) "done" else "edit", if (visible) "Done" else "Edit"))
    }

    /** The edit toggle shows while the customer has cars; a tap switches the cars screen's edit mode. */
    fun setCarAddButtonVisible(hasCars: Boolean) {
        val cars = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull() as? ElvetroFragment
        setHeaderVisible(hasCars)
        // If there are no cars, or the top fragment is not an ElvetroFragment, the listener is set
        // to null and taps do nothing.
        binding.toolbar.primaryButton.setOnClickListener(if (hasCars && cars != null) View.OnClickListener { cars.toggleEditMode() } else null)
        // A missing fragment counts as not editing, so the label reads Edit.
        setEditVisible(cars?.isEditMode == true)
    }

    fun setBackButtonVisible(visible: Boolean) {
        // The visible back control is actionButtonTwo; setupViews labels secondaryButton
        // separately.
        binding.toolbar.actionButtonTwo.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
