/*
 * Hosts the app's main screen: a drawer, a toolbar and a navigation host whose graph is chosen at
 * startup. onCreate binds every view by hand into an ActivityBindingHolder. It then picks the
 * start destination from the stored MODE_KEY and the home-screen design, and creates a
 * MainPresenter, which calls back into setupViews, setupFonts and setupTranslations. Each onResume
 * works through one-shot state from several places: intent extras, preference flags and the static
 * deep-link holder. It then redraws the drawer's account section. selectedMenuId and
 * isDefaultHomeDesign decide which navigation action the toolbar, cart, notification and
 * order-history methods use.
 */
package com.ixravel.main

import app.sensor.AnalyticsHolder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavGraph
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import animation.RotationAnimator
import app.api.ApiClient
import app.api2.ApiService
import app.session.ApiConfig
import bindings.DrawerContentBinding
import app.binding.ToolbarBinding
import callbacks.FragmentCallback
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixravel.base.BaseActivity
import com.ixravel.browser.BrowserActivity
import com.ixravel.browser.PDFViewActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.elvetro.ElvetroFragment
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.PaymentType
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import contracts.BaseView
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CartCache
import app.core.CustomerSession
import deeplinks.CampaignPromotionHolder
import extensions.ViewVisibility
import util.ViewUtils
import imaging.BitmapUtils
import layouts.ActivityBindingHolder
import app.ui.callbacks.UiUpdateRunnable
import mainscreen.CampaignCallback
import app.ui.callbacks.CmsPageClickListener
import app.ui.callbacks.DrawerToggleListener
import app.ui.callbacks.MainMenuClickListener
import mainscreen.MainPresenter
import mainscreen.MainView
import app.ui.callbacks.NavDestinationListener
import mainscreen.OrderRedirectAction
import app.ui.callbacks.DispatchTask
import app.ui.callbacks.ResponseCallback
import mainscreen.SubscriptionClickListener
import network.RequestManager
import services.CmsService
import app.prefs.PreferenceUtils
import tasks.ListResultTask
import app.loyalty.TaskDispatcher
import androidx.viewbinding.ViewBindings
import widgets.LanguageSelectorBinding
import java.util.Locale

/**
 * Implements MainView, so the presenter reports back through the overridden methods. Several of
 * these hand their work to runOnUiThread instead of touching views directly.
 */
class MainActivity : BaseActivity(), MainView {
    /**
     * Read from the launching intent in onCreate. onResume consumes it once to play the rotation
     * animation.
     */
    var fromChangeLanguage = false

    /**
     * Assigned in onCreate before the presenter's setup callbacks run. setPresenter can replace
     * it. Reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mainPresenter: MainPresenter

    /**
     * Taken from the NavHostFragment in onCreate. navigateTo reads its current destination for
     * every navigation request.
     */
    lateinit var navController: NavController

    /**
     * True only when the app config's homeScreenDesign is exactly "default". Each navigation
     * helper uses it to choose between a pair of action IDs.
     */
    var isDefaultHomeDesign: Boolean = false
    /**
     * Set by setupViews when any social link is configured. setupTranslations reads it to choose
     * the drawer label, so setupViews must run first, as onCreate does.
     */
    var hasSocialLinks: Boolean = false

    /**
     * True for every MODE_KEY other than 1. updateAccountSection separately tests MODE_KEY == 2.
     * With the default 0, this flag is true while that local altMode is false.
     */
    var isAltMode: Boolean = false
    /**
     * Holds the last positive count accepted by onMenuCountChanged. updateNotificationVisibility
     * redisplays it when the bell layout is shown again.
     */
    var notificationCount: Int = 0

    /**
     * Set when an intent carried an order_id. The following onResume clears it, resets the
     * cart-expired flag and refreshes the menu fragments.
     */
    var hasPendingOrder: Boolean = false
    /**
     * Set from the forceLocation extra in onCreate, or from the Logout preference in onResume.
     * Consumed in onResume, where it triggers one navigation, and cleared by onBackPressed at one
     * destination.
     */
    var forceLocation = false
    /**
     * Set by onBackPressed when the forced flow is abandoned at destination 2131363188.
     */
    var forceLocationShown = false
    /**
     * Set when onResume performs the forced navigation.
     */
    var forceLocationHandled = false

    /**
     * Refilled from intent extras on each onResume and reset once the logout refresh has run.
     */
    var isFromLogOut: Boolean = false

    /**
     * Taken from the from_delete extra. When true, it forces the logout refresh even if a customer
     * is still logged in.
     */
    var deleteRequested = false

    /**
     * Captured in onStart. onRestart compares against it and recreates the activity when the
     * locale differs.
     */
    var currentLocale: Locale? = null

    /**
     * Assembled by hand in onCreate. The toolbar and drawerContent getters cast its fields on
     * every access.
     */
    lateinit var binding: ActivityBindingHolder

    /**
     * Stays -1 until onCreate seeds it with the start destination ID. The toolbar, cart and
     * notification logic all branch on its value.
     */
    var selectedMenuId = -1

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResponseCallback(this, 6))

    /**
     * The cast runs on each access. It only works after onCreate has assigned binding, and it
     * throws ClassCastException if the stored toolbar is another type.
     */
    private val toolbar: ToolbarBinding
        get() = binding.toolbar as ToolbarBinding

    /**
     * Same casting rule as toolbar, applied to the drawer's bound views.
     */
    private val drawerContent: DrawerContentBinding
        get() = binding.drawerContent as DrawerContentBinding

    /**
     * Redraws the cart badge from CartCache. Any exception, including a read of binding before
     * onCreate, is printed and swallowed.
     */
    fun updateBadge() {
        try {
            val quantity = CartCache.getCartQuantity()
            // Acts only while the notification layout is GONE. When that layout is visible, the
            // toolbar is left as it is.
            if ((toolbar.contentLayout as ConstraintLayout).visibility == View.GONE) {
                (toolbar.container as ConstraintLayout).visibility = View.VISIBLE
                // A zero quantity hides the count but keeps the container visible. A quantity of
                // 3, for example, shows AppUtils.localize("3").
                if (quantity == 0) {
                    toolbar.titleText.visibility = View.GONE
                    return
                }
                toolbar.titleText.visibility = View.VISIBLE
                toolbar.titleText.text = AppUtils.localize(quantity.toString())
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the same view as setSubtitleText but leaves its visibility alone, so the text may
     * stay hidden.
     */
    fun setTitleText(text: String) {
        toolbar.bodyText.text = text
    }

    fun setSubtitleText(text: String) {
        toolbar.bodyText.text = text
        // The destination change hid the title; a screen that sets one (the placed order's number) shows it.
        setTitleVisible(true)
    }

    /**
     * Shows the drawer's language selector only when the concept defines a secondary language.
     * Otherwise it is made INVISIBLE, which keeps its space in the layout.
     */
    fun setupSecondaryLanguageButtons() {
        val secondaryLanguage = AppPreferences.getInstance().concept!!.secondaryLanguage
        if (!secondaryLanguage.isNullOrEmpty()) {
            val languages = AppPreferences.getInstance().concept!!.languages.toList()
            // Each button is shown when the concept's languages contain its code, ignoring case.
            // For example, ["en-US", "ar-SA"] hides French and shows English and Arabic.
            val selector: LanguageSelectorBinding = drawerContent.languageSelector
            (selector.frenchButton as SegmentedButton).visibility =
                if (languages.firstOrNull { it.equals("fr", true) }.isNullOrEmpty()) View.GONE else View.VISIBLE
            (selector.englishButton as SegmentedButton).visibility =
                if (languages.firstOrNull { it.equals("en-us", true) }.isNullOrEmpty()) View.GONE else View.VISIBLE
            (selector.arabicButton as SegmentedButton).visibility =
                if (languages.firstOrNull { it.equals("ar-sa", true) }.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Positions 0, 1 and 2 are assumed to be French, English and Arabic, in the group's
            // order. Any language that is neither French nor English selects position 2.
            val buttonGroup = drawerContent.languageSelector.buttonGroup as SegmentedButtonGroup
            val index = when {
                AppHelper.getInstance().isFrench() -> 0
                AppHelper.getInstance().isEnglish() -> 1
                else -> 2
            }
            buttonGroup.setPosition(index, true)
            // The listener is attached only after the initial position has been set.
            buttonGroup.setOnPositionChangedListener(TaskDispatcher(1, buttonGroup, this))
            (drawerContent.languageSelector.selectorLayout as ConstraintLayout).visibility = View.VISIBLE
            return
        }
        (drawerContent.languageSelector.selectorLayout as ConstraintLayout).visibility = View.INVISIBLE
    }

    /**
     * Recomputes every visibility in the drawer's account area from the session, the stored mode
     * and the concept settings. It runs on each onResume.
     */
    fun updateAccountSection() {
        val customer = CustomerSession.getInstance().getCustomer()
        // Only MODE_KEY 2 counts here, unlike isAltMode. This local flag controls the subscription
        // and member-only rows.
        val altMode = AppPreferences.getInstance().prefs.getInt("MODE_KEY", 0) == 2
        val signedIn = CustomerSession.getInstance().isLoggedIn()
        // Any signed-in account whose type is not "full" (case-insensitive) counts as a guest. A
        // "GUEST" account, for example, gets the guest text, a hidden name and a visible register
        // link.
        val isGuestLoggedIn = signedIn && !customer.attributes.accountType.equals("full", true)
        val loginStatusText =
            AppPreferences.getInstance().getTranslation("you_are_currently_not_signed_in", "You are currently not signed in")
        val welcomeText = AppPreferences.getInstance().getTranslation("welcome_back", "Welcome back,")
        val guestText =
            AppPreferences.getInstance().getTranslation("you_are_currently_signed_in_as_a_guest", "You are currently signed in as a guest")

        drawerContent.loginStatusText.text = if (signedIn) {
            if (isGuestLoggedIn) guestText else welcomeText
        } else loginStatusText
        drawerContent.customerNameText.visibility =
            if (signedIn && (!isGuestLoggedIn)) View.VISIBLE else View.GONE
        drawerContent.customerNameText.text =
            (if (signedIn) "${customer.attributes.firstName} ${customer.attributes.lastName}" else "")
        drawerContent.accountText.visibility =
            if (signedIn) View.VISIBLE else View.GONE
        drawerContent.activeSubscriptionText.visibility =
            if (altMode && signedIn) View.VISIBLE else View.GONE
        // The guest sign-in link needs a logged-out session and a socialLoginOption containing
        // "solo-guest". This match is case-sensitive.
        drawerContent.guestSignInText.visibility =
            if (!signedIn && AppPreferences.getInstance().concept!!.socialLoginOption.contains(
                    "solo-guest",
                    false
                )
            ) View.VISIBLE else View.GONE
        drawerContent.signInText.visibility =
            if (signedIn) View.GONE else View.VISIBLE
        // Register stays visible for guests so they can upgrade. Only a full account hides it.
        drawerContent.registerText.visibility =
            if (signedIn && !isGuestLoggedIn) View.GONE else View.VISIBLE
        // Order history, notifications and favorites share this value. Guests see them too,
        // because it tests signedIn, not account type.
        val memberVisibility = if (signedIn && (!altMode)) View.VISIBLE else View.GONE
        drawerContent.orderHistoryText.visibility = memberVisibility
        // Loyalty is offered when either the delivery or the pickup payment types include LOYALTY.
        val canAccessPoints = AppPreferences.getInstance().getAppConfig()!!.attributes.deliverPaymentTypes.contains(
            PaymentType.LOYALTY
        ) || AppPreferences.getInstance().getAppConfig()!!.attributes.pickupPaymentTypes.contains(PaymentType.LOYALTY)
        // A guest is always signed in, so this value equals signedIn.
        val canAccessProfile = signedIn || isGuestLoggedIn
        val notificationCenterEnabled = AppPreferences.getInstance().concept!!.isNotificationCenterEnabled
        drawerContent.loyaltyText.visibility =
            if (canAccessPoints && canAccessProfile) View.VISIBLE else View.GONE
        drawerContent.notificationsText.visibility = memberVisibility
        drawerContent.favoritesText.visibility = memberVisibility
        drawerContent.secondaryMenuLayout.visibility = View.GONE
        // The number row appears only for a non-empty value that is not the literal text "null".
        // Nothing here sets it back to GONE.
        val number = AppPreferences.getInstance().concept!!.whatsappNumber
        if (number != null) {
            try {
                if (number.isNotEmpty() && !number.equals("null", true)) {
                    drawerContent.whatsappLayout.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Contact support follows a stored preference flag. Its click handler is reattached on
        // every call.
        if (AppPreferences.getInstance().prefs.getBoolean("isContactUsEnabled", false)) {
            val contactSupport: View = drawerContent.contactSupportText
            ViewVisibility.show(contactSupport)
            contactSupport.setOnClickListener(MainMenuClickListener(this, 0))
        } else {
            ViewVisibility.hide(drawerContent.contactSupportText)
        }

        drawerContent.logoImage.visibility = View.VISIBLE

        val concept = AppPreferences.getInstance().concept!!
        val logoUrl = concept.logo
        val brandingLogoUrl = concept.appBrandLogo
        // A null or empty logo URL falls back to a bundled drawable.
        if (logoUrl != null && logoUrl.isNotEmpty()) {
            drawerContent.logoImage.visibility = View.VISIBLE
            BitmapUtils.loadImage(drawerContent.logoImage, logoUrl)
        } else drawerContent.logoImage.setImageResource(2131231102)

        // The branding image tries three sources in turn. removeBranding hides it. Otherwise a
        // brand-logo URL is loaded. Otherwise the supported country's flags pick a bundled image.
        // A null country counts as soloLogo true, so it gets the first fallback.
        if (concept.removeBranding) {
            drawerContent.brandingLogoImage.visibility = View.GONE
        } else if (brandingLogoUrl != null && concept.appBrandLogo.isNotEmpty()) {
            BitmapUtils.loadImage(drawerContent.brandingLogoImage, brandingLogoUrl)
            drawerContent.brandingLogoImage.visibility = View.VISIBLE
        } else {
            if (AppPreferences.getInstance().getSupportedCountry()?.soloLogo ?: true) {
                drawerContent.brandingLogoImage.setImageResource(2131231549)
                drawerContent.brandingLogoImage.visibility = View.VISIBLE
            } else if (AppPreferences.getInstance().getSupportedCountry()?.foodicsLogo ?: false) {
                drawerContent.brandingLogoImage.setImageResource(2131231328)
                drawerContent.brandingLogoImage.visibility = View.VISIBLE
            } else {
                drawerContent.brandingLogoImage.visibility = View.GONE
            }
        }
    }

    /**
     * Closes the drawer first. navigateTo then does nothing if the current destination lacks the
     * chosen action.
     */
    fun navigateToOrderHistory() {
        // Events are only tracked for the concepts listed in this set
        val eventId: HashSet<String> = HashSet(arrayListOf())
        if (eventId.contains(AppUtils.getConceptId())) {
            val tracker = AnalyticsHolder.tracker
            if (tracker != null && !tracker.hasOptedOutTracking()) tracker.track("view_order_history", null)
        }
        (binding.drawerLayout as DrawerLayout).closeDrawers()
        val topDestId = if (!isDefaultHomeDesign) 2131361892 else 2131361909

        navigateTo(topDestId, Bundle())
    }

    /**
     * Shows the notification bell only for a logged-in customer with the notification center
     * enabled, and only on one of the two start destinations onCreate can choose in mode 1. Every
     * other case hides both the layout and its count.
     */
    fun updateNotificationVisibility() {
        if (CustomerSession.getInstance().isLoggedIn() && AppPreferences.getInstance().concept!!.isNotificationCenterEnabled) {
            if (selectedMenuId != 2131363180 && selectedMenuId != 2131363183) {
                (toolbar.contentLayout as ConstraintLayout).visibility = View.GONE
                return
            }
            (toolbar.contentLayout as ConstraintLayout).visibility = View.VISIBLE
            (toolbar.iconImage as AppCompatImageView).visibility = View.VISIBLE

            if (AppPreferences.getInstance().concept!!.isNotificationCenterEnabled) {
                if (notificationCount > 0) {
                    toolbar.subtitleText.text = notificationCount.toString()
                    toolbar.subtitleText.visibility = View.VISIBLE
                } else
                    toolbar.subtitleText.visibility = View.GONE
                // The guard allows this method to run before the presenter exists. Each call
                // refetches the count, which comes back through onMenuCountChanged.
                if (::mainPresenter.isInitialized) mainPresenter.fetchNotificationsCount()
            }
            (toolbar.container as ConstraintLayout).visibility = View.GONE
            (toolbar.panelLayout as ConstraintLayout).visibility = View.GONE
            return
        }
        (toolbar.contentLayout as ConstraintLayout).visibility = View.GONE
        toolbar.subtitleText.visibility = View.GONE
    }

    fun navigateToNotifications() {
        val eventId: HashSet<String> = HashSet(arrayListOf())
        if (eventId.contains(AppUtils.getConceptId())) {
            val tracker = AnalyticsHolder.tracker
            if (tracker != null && !tracker.hasOptedOutTracking()) tracker.track("view_notifications", null)
        }
        // Both the design flag and the current destination matter here. With the default design
        // false but selectedMenuId 2131363183, the second action is used.
        val topDestId = if (!isDefaultHomeDesign && selectedMenuId != 2131363183) 2131361889 else 2131361906
        navigateTo(topDestId, Bundle())
    }

    fun setTitleVisible(visible: Boolean) {
        toolbar.bodyText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Toggles the toolbar's second action button without changing its click handler.
     */
    fun setOrderHistoryVisible(visible: Boolean) {
        (toolbar.actionButtonTwo as MaterialButton).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The curbside cars screen's edit toggle (the toolbar's action button) reads "Done" while editing. */
    fun setEditVisible(visible: Boolean) {
        toolbar.primaryButton.text = AppPreferences.getInstance()
            .translateOrDefault(if (visible) "done" else "edit", if (visible) "Done" else "Edit")
    }

    /** The edit toggle shows while the customer has cars; a tap switches the cars screen's edit mode. */
    fun setCarToolBarVisible(hasCars: Boolean) {
        // Resolves the top fragment the same way currentVisibleFragment does. If that fragment is
        // not the cars screen, the click handler is cleared and the label reads "Edit".
        val cars = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull() as? ElvetroFragment
        toolbar.primaryButton.visibility = if (hasCars) View.VISIBLE else View.GONE
        toolbar.primaryButton.setOnClickListener(if (hasCars && cars != null) View.OnClickListener { cars.toggleEditMode() } else null)
        setEditVisible(cars?.isEditMode == true)
    }

    /**
     * runOnUiThread runs the update at once on the main thread and posts it from any other thread.
     */
    override fun updateCartCount(count: Int) {
        runOnUiThread(UiUpdateRunnable(this, count, 0))
    }

    /**
     * Only toggles the toolbar's section layout. Its contents are managed elsewhere.
     */
    fun setSectionVisible(hasSection: Boolean) {
        (toolbar.emptyLayout as ConstraintLayout).visibility = if (hasSection) View.VISIBLE else View.GONE
    }

    /**
     * Shows the count only when all of these hold: the count is positive, the notification center
     * is enabled, the screen is a home start destination, the bell is visible and no deep link is
     * waiting. Any other case hides both the drawer arc and the toolbar count.
     */
    override fun onMenuCountChanged(notificationsCount: Int) {
        if (notificationsCount > 0 && AppPreferences.getInstance().concept!!.isNotificationCenterEnabled) {
            if (selectedMenuId == 2131363180 || selectedMenuId == 2131363183) {
                if ((toolbar.contentLayout as ConstraintLayout).visibility == View.VISIBLE) {
                    if (CampaignPromotionHolder.sDeepLink.length == 0) {
                        // notificationCount changes only on this path. A zero count hides the
                        // badge but keeps the previous stored value.
                        notificationCount = notificationsCount
                        toolbar.subtitleText.text = "$notificationsCount"
                        drawerContent.profileNotificationArc.visibility = View.VISIBLE
                        toolbar.subtitleText.visibility =
                            if (selectedMenuId == 2131363180 || selectedMenuId == 2131363183) View.VISIBLE else View.GONE
                        return
                    }
                }
            }
        }
        // Hide the notification
        drawerContent.profileNotificationArc.visibility = View.INVISIBLE
        toolbar.subtitleText.visibility = View.GONE
    }

    /**
     * OR-ing the underline flag keeps the paint flags the text view already had.
     */
    override fun showCmsPageLink(page: CmsPage) {
        val title = ViewUtils.localize(page.attributes.title)
        drawerContent.cmsPageText.text = title
        drawerContent.cmsPageText.paintFlags =
            drawerContent.cmsPageText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        drawerContent.cmsPageText.setOnClickListener(CmsPageClickListener(this, page, 0))
        drawerContent.cmsPageText.visibility = View.VISIBLE
    }

    override fun showRatings(id: String, ratings: ArrayList<*>) {
        runOnUiThread(DispatchTask(ratings, this, id, 0))
    }

    /**
     * Open dialogs are dismissed before the toast appears.
     */
    override fun showToast(message: String) {
        dismissDialogs()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onListLoaded(list: ArrayList<*>) {
        runOnUiThread(ListResultTask(3, list, this))
    }

    /**
     * The campaign travels as a Gson JSON string under "digital_coupon". The receiving screen has
     * to parse it back into the same model.
     */
    override fun onDigitalCouponAvailable(campaign: Campaign) {
        dismissDialogs()
        val gson = Gson()
        val campaignJson = gson.toJson(campaign)
        val args = Bundle()
        args.putString("digital_coupon", campaignJson)
        navigateTo(if (isDefaultHomeDesign) 2131361903 else 2131361884, args)
    }

    override fun logEvent(
        eventId: String,
        key: HashMap<*, *>,
        Value: String?,
        Price: Double,
    ) {
        // The event name, value and price are fixed. The unchecked cast means a map holding
        // non-String entries fails only where those entries are later read.
        @Suppress("UNCHECKED_CAST")
        logEventAttributesMetric("ChangeLanguage", key as HashMap<String, String>, "", 0.0)
    }

    override fun onBackPressed() {
        // Backing out of destination 2131363188 during a forced flow disarms forceLocation, so the
        // next onResume does not navigate there again.
        if (forceLocation && selectedMenuId == 2131363188) {
            forceLocation = false
            forceLocationShown = true
        }
        super.onBackPressed()
    }

    /**
     * Binding, intent flags, graph setup and presenter creation all happen here. The graph's start
     * destination must be set before setGraph, and the presenter's setup callbacks rely on binding
     * already being assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the layout by hand; a missing view fails with its resource name
        val rootView = layoutInflater.inflate(2131558454, null, false)
        // Every lookup throws NullPointerException with the resource name if the view is absent.
        // Calls whose result is discarded still act as presence checks.
        val appBarLayout = findRequiredView<AppBarLayout>(2131361990, rootView)
        val contentLayout = findRequiredView<ConstraintLayout>(2131362101, rootView)
        findRequiredView<CollapsingToolbarLayout>(2131362279, rootView)
        // The inflated root itself must be a DrawerLayout, or this cast throws.
        val drawerLayout = rootView as DrawerLayout
        val mainLayout = findRequiredView<ConstraintLayout>(2131362510, rootView)
        findRequiredView<ImageView>(2131362529, rootView)
        findRequiredView<FragmentContainerView>(2131362669, rootView)
        val toolbarBinding = ToolbarBinding.bind(findRequiredView<View>(2131363003, rootView))
        val navigationView = findRequiredView<NavigationView>(2131363197, rootView)
        findRequiredView<AppCompatImageView>(2131363443, rootView)
        val scheduleOrderText = findRequiredView<TextView>(2131363615, rootView)
        // The drawer's own views are looked up under this view, not the activity root.
        val drawerView = findRequiredView<View>(2131363688, rootView)

        val accountText = findRequiredView<TextView>(2131361843, drawerView)
        val activeSubscriptionText = findRequiredView<TextView>(2131361935, drawerView)
        findRequiredView<ImageView>(2131362003, drawerView)
        val brandsText = findRequiredView<TextView>(2131362068, drawerView)
        val cmsPageText = findRequiredView<TextView>(2131362126, drawerView)
        val headerLayout = findRequiredView<ConstraintLayout>(2131362250, drawerView)
        val logoImage = findRequiredView<ImageView>(2131362304, drawerView)
        val contactSupportText = findRequiredView<TextView>(2131362329, drawerView)
        val customerNameText = findRequiredView<TextView>(2131362387, drawerView)
        val favoritesText = findRequiredView<TextView>(2131362623, drawerView)
        val feedbackText = findRequiredView<TextView>(2131362626, drawerView)
        findRequiredView<LinearLayout>(2131362663, drawerView)
        findRequiredView<ConstraintLayout>(2131362672, drawerView)
        val guestSignInText = findRequiredView<TextView>(2131362718, drawerView)
        val orderHistoryText = findRequiredView<TextView>(2131362735, drawerView)
        val drawerIcon = findRequiredView<ImageView>(2131362759, drawerView)
        val brandingLogoImage = findRequiredView<ImageView>(2131362777, drawerView)
        findRequiredView<ImageView>(2131362779, drawerView)
        val facebookImage = findRequiredView<ImageView>(2131362881, drawerView)
        val instagramImage = findRequiredView<ImageView>(2131362886, drawerView)
        val profileNotificationArc = findRequiredView<ImageView>(2131362870, drawerView)
        val twitterImage = findRequiredView<ImageView>(2131362894, drawerView)
        val websiteImage = findRequiredView<ImageView>(2131362895, drawerView)
        val youtubeImage = findRequiredView<ImageView>(2131362896, drawerView)
        // The language selector is bound as its own nested binding from this child view.
        val languageSelector = LanguageSelectorBinding.bind(findRequiredView<View>(2131362908, drawerView))
        val menuItemsLayout = findRequiredView<LinearLayout>(2131362918, drawerView)
        val liveChatText = findRequiredView<TextView>(2131362957, drawerView)
        val whatsappLayout = findRequiredView<LinearLayout>(2131362958, drawerView)
        val loyaltyText = findRequiredView<TextView>(2131362975, drawerView)
        findRequiredView<ConstraintLayout>(2131363069, drawerView)
        val notificationsText = findRequiredView<TextView>(2131363242, drawerView)
        val promotionsText = findRequiredView<TextView>(2131363491, drawerView)
        val quickOrderLayout = findRequiredView<LinearLayout>(2131363504, drawerView)
        val quickOrderCard = findRequiredView<MaterialCardView>(2131363505, drawerView)
        findRequiredView<AppCompatImageView>(2131363506, drawerView)
        val quickOrderText = findRequiredView<TextView>(2131363507, drawerView)
        val registerText = findRequiredView<TextView>(2131363530, drawerView)
        val secondaryMenuLayout = findRequiredView<LinearLayout>(2131363657, drawerView)
        val signInText = findRequiredView<TextView>(2131363692, drawerView)
        val subscriptionsLayout = findRequiredView<LinearLayout>(2131363805, drawerView)
        val subscriptionsCard = findRequiredView<MaterialCardView>(2131363806, drawerView)
        findRequiredView<AppCompatImageView>(2131363807, drawerView)
        val subscriptionsText = findRequiredView<TextView>(2131363808, drawerView)
        val reachUsText = findRequiredView<TextView>(2131363975, drawerView)
        val versionText = findRequiredView<TextView>(2131364080, drawerView)
        val loginStatusText = findRequiredView<TextView>(2131364114, drawerView)
        val drawerRootLayout = drawerView as ConstraintLayout
        // The arguments are positional. Swapping two of the same type still compiles but silently
        // attaches the wrong view to a field.
        val drawerContentBinding = DrawerContentBinding(
            accountText, activeSubscriptionText, brandsText, cmsPageText,
            headerLayout, logoImage, contactSupportText, customerNameText, favoritesText,
            feedbackText, guestSignInText, orderHistoryText, drawerIcon, brandingLogoImage,
            facebookImage, instagramImage, profileNotificationArc, twitterImage, websiteImage,
            youtubeImage, languageSelector, menuItemsLayout, liveChatText, whatsappLayout,
            loyaltyText, notificationsText, promotionsText, quickOrderLayout, quickOrderCard,
            quickOrderText, registerText, secondaryMenuLayout, signInText,
            subscriptionsLayout, subscriptionsCard, subscriptionsText, reachUsText, versionText,
            loginStatusText
        )
        val holder = ActivityBindingHolder()
        holder.appBarLayout = appBarLayout
        holder.contentLayout = contentLayout
        holder.drawerLayout = drawerLayout
        holder.mainLayout = mainLayout
        holder.toolbar = toolbarBinding
        holder.navigationView = navigationView
        holder.scheduleOrderText = scheduleOrderText
        holder.drawerContent = drawerContentBinding
        binding = holder
        // setContentView comes after binding is assigned, so later callbacks can read the toolbar
        // and drawer.
        setContentView(drawerLayout)
        if (CustomerSession.getInstance().isLoggedIn()) {
            // Tags analytics with the customer ID only when a session already exists at creation
            // time.
            FirebaseAnalytics.getInstance(this).setUserId(
                CustomerSession.getInstance().getCustomer().id
            )
        }

        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("fromChangeLanguage")) {
                fromChangeLanguage = extras.getBoolean("fromChangeLanguage")
            }

            // Without extras, forceLocation keeps its default of false. With extras, a missing key
            // also gives false.
            forceLocation = if (extras.containsKey("forceLocation")) {
                (extras.getBoolean("forceLocation", false))
            } else
                false
        }

        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(2131362669) as NavHostFragment
        navController = navHostFragment.navController
        /**
         * Inflate our Nav graph (resource) and set them to our fragment
         */
        val navGraph = navController.navInflater.inflate(2131820546)
        // Any homeScreenDesign other than "default", including a different case, selects the
        // alternate set of actions.
        isDefaultHomeDesign = AppPreferences.getInstance().getAppConfig()!!.attributes.homeScreenDesign == "default"

        // MODE_KEY 1 highlights the quick-order card with the primary color and starts on one of
        // two menu destinations, depending on the design. Every other value highlights
        // subscriptions and starts on 2131363194. Color.parseColor throws IllegalArgumentException
        // for a malformed primary color.
        if (AppPreferences.getInstance().prefs.getInt("MODE_KEY", 0) == 1) {
            isAltMode = false
            drawerContent.quickOrderCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getPrimaryColor()))
            drawerContent.quickOrderText.setTextColor(Color.parseColor(AppPreferences.getInstance().getPrimaryColor()))
            drawerContent.subscriptionsCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent))
            drawerContent.subscriptionsText.setTextColor(Color.parseColor("#1E1E1E"))
            val startDestination: Int
            if (isDefaultHomeDesign) {
                val eventId: HashSet<String> = HashSet(arrayListOf())
                if (eventId.contains(AppUtils.getConceptId())) {
                    val tracker = AnalyticsHolder.tracker
                    if (tracker != null && !tracker.hasOptedOutTracking()) tracker.track("view_menu", null)
                }
                startDestination = 2131363183
                navGraph.setStartDestination(2131363183)
            } else {
                startDestination = 2131363180
                navGraph.setStartDestination(2131363180)
            }
            // Seeds selectedMenuId so the toolbar and cart logic match the start destination
            // before any navigation event arrives.
            selectedMenuId = startDestination
        } else {
            isAltMode = true
            drawerContent.quickOrderCard.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent))
            drawerContent.quickOrderText.setTextColor(Color.parseColor("#1E1E1E"))
            drawerContent.subscriptionsCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getPrimaryColor()))
            drawerContent.subscriptionsText.setTextColor(Color.parseColor(AppPreferences.getInstance().getPrimaryColor()))
            (toolbar.avatarImage as AppCompatImageView).visibility = View.GONE
            toolbar.titleText.visibility = View.GONE
            (toolbar.panelImage as AppCompatImageView).visibility =
                if (!AppPreferences.getInstance().concept!!.allowAdvanceOrder) View.GONE else View.VISIBLE
            ViewUtils.setTranslatedText("subscription_menu", "SUBSCRIPTION MENU", toolbar.bodyText)
            selectedMenuId = 2131363194
            // Mode 2 and the default 0 also hide the avatar, the title and, unless advance orders
            // are allowed, the panel image.
            navGraph.setStartDestination(2131363194)
        }
        /**
         *  Set the graph into the controller
         */
        navController.setGraph(navGraph, intent.extras)

        /**
         * Listen to navigation events
         */
        navController.addOnDestinationChangedListener(NavDestinationListener(this, 0))

        (binding.navigationView as NavigationView).setBackgroundResource(2131100509)

        // The presenter's view is this activity. The casts call the setup methods in order: views
        // first, so hasSocialLinks is ready for translations.
        val presenter = MainPresenter(this)
        mainPresenter = presenter
        val view = presenter.view
        (view as BaseView).setupViews()
        (view as BaseView).setupFonts()
        (view as BaseView).setupTranslations()
        (presenter.view as MainView).updateCartCount(CartCache.getCartQuantity())
        // The brands row stays hidden. The logo and brands click handlers are cleared after setup.
        drawerContent.brandsText.visibility = View.GONE
        drawerContent.logoImage.setOnClickListener(null)
        drawerContent.brandsText.setOnClickListener(null)
        setupSecondaryLanguageButtons()
    }

    /**
     * Finds a direct or nested child of the parent by ID. The failure message includes the
     * resource name.
     */
    private fun <T : View> findRequiredView(id: Int, parent: View): T {
        @Suppress("UNCHECKED_CAST")
        val view = ViewBindings.findChildViewById<View>(parent, id) as T?
        return view
            ?: throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))
    }

    /**
     * Replaces the click handler of the toolbar's first action button.
     */
    fun setCloseButton(onClickListener: View.OnClickListener) {
        (toolbar.actionButtonOne as MaterialButton).setOnClickListener(onClickListener)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through the back-pressed dispatcher before the superclass
        // handles it.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Navigates with the given action only when the current destination has it
     * and its target exists in the graph
     */
    fun navigateTo(actionId: Int, args: Bundle? = null) {
        // Returns silently when there is no current destination or it lacks the action. For
        // example, asking for the cart action from a screen that doesn't define it does nothing.
        val currentDestination = navController.currentDestination ?: return
        val action = currentDestination.getAction(actionId) ?: return
        // A graph destination is searched directly. Any other destination is searched through its
        // parent graph.
        val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
        val destinationId = action.destinationId
        // An action with destination 0 has no target, so it is skipped along with targets missing
        // from the graph.
        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
            navController.navigate(actionId, args, null)
        }
    }

    /**
     * The last child of the primary navigation fragment is the top of the host's back stack.
     * Returns null when there is no host or no children.
     */
    private fun currentVisibleFragment(): Fragment? {
        val navHostFragment = supportFragmentManager.primaryNavigationFragment
        return navHostFragment?.childFragmentManager?.fragments?.lastOrNull()
    }

    /**
     * Menu-only apps never open the cart. Any selectedMenuId not listed below also does nothing.
     */
    fun navigateToCart() {
        if (!AppPreferences.getInstance().getAppConfig()!!.attributes.menuOnly) {
            val eventId: HashSet<String> = HashSet(arrayListOf())
            if (eventId.contains(AppUtils.getConceptId())) {
                val tracker = AnalyticsHolder.tracker
                if (tracker != null && !tracker.hasOptedOutTracking()) tracker.track("view_cart", null)
            }
            when (selectedMenuId) {
                // The coupon screens open the cart with the arguments' defaults.
                2131363175 -> navigateTo(2131361872, ViewUtils.createBundle("isBranchPreselected", "isFromPromotions", false, false))
                2131363176 -> navigateTo(2131361873, ViewUtils.createBundle("isBranchPreselected", "isFromPromotions", false, false))
                // On these destinations, the stored branch-preselection flag goes into the bundle.
                // The remaining destinations always pass false.
                2131363177 -> navigateTo(
                    2131361876,
                    ViewUtils.createBundle("isBranchPreselected", "isFromPromotions", AppPreferences.getInstance().isBranchPreselected(), false)
                )
                2131363180 -> navigateTo(
                    2131361881,
                    ViewUtils.createBundle("isBranchPreselected", "isFromPromotions", AppPreferences.getInstance().isBranchPreselected(), false)
                )
                2131363183 -> navigateTo(
                    2131361900,
                    ViewUtils.createBundle("isBranchPreselected", "isFromPromotions", AppPreferences.getInstance().isBranchPreselected(), false)
                )
                2131363184 -> navigateTo(
                    2131361897,
                    ViewUtils.createBundle("isBranchPreselected", "isFromPromotions", AppPreferences.getInstance().isBranchPreselected(), false)
                )
                2131363190 -> navigateTo(
                    2131361927,
                    ViewUtils.createBundle("isBranchPreselected", "isFromPromotions", AppPreferences.getInstance().isBranchPreselected(), false)
                )
                2131363192 -> navigateTo(
                    2131361929,
                    ViewUtils.createBundle("isBranchPreselected", "isFromPromotions", false, false)
                )
            }
        }
    }

    /**
     * Starts the asynchronous CMS pages request, handled by the presenter's callback kind 1. It
     * then shows the configured social links, attaches the drawer and toolbar handlers, and fills
     * in the version label.
     */
    override fun setupViews() {
        drawerContent.logoImage.setImageResource(2131231102)
        val presenter = mainPresenter
        val cmsApi = ApiClient.createCmsApi()
        val pagesCallback = ResponseCallback(presenter, 1)
        val headers = ApiConfig.instance.headers
        cmsApi.enqueue((cmsApi.service as CmsService).getPages(headers), pagesCallback)
        (binding.drawerLayout as DrawerLayout).setScrimColor(0)
        // Reset before the checks, so the flag reflects only the links configured now.
        hasSocialLinks = false
        // A link counts when it is non-null and non-empty. Each such link shows its icon and sets
        // hasSocialLinks.
        if (AppPreferences.getInstance().concept!!.facebookLink != null && AppPreferences.getInstance().concept!!.facebookLink.length != 0) {
            drawerContent.facebookImage.visibility = View.VISIBLE
            hasSocialLinks = true
            drawerContent.facebookImage.setOnClickListener(MainMenuClickListener(this, 12))
        } else
            drawerContent.facebookImage.visibility = View.GONE
        if (AppPreferences.getInstance().concept!!.twitterLink != null && AppPreferences.getInstance().concept!!.twitterLink.length != 0) {
            drawerContent.twitterImage.visibility = View.VISIBLE
            hasSocialLinks = true
            drawerContent.twitterImage.setOnClickListener(MainMenuClickListener(this, 13))
        } else
            drawerContent.twitterImage.visibility = View.GONE
        if (AppPreferences.getInstance().concept!!.instagramLink != null && AppPreferences.getInstance().concept!!.instagramLink.length != 0) {
            drawerContent.instagramImage.visibility = View.VISIBLE
            hasSocialLinks = true
            drawerContent.instagramImage.setOnClickListener(MainMenuClickListener(this, 14))
        } else
            drawerContent.instagramImage.visibility = View.GONE
        if (AppPreferences.getInstance().concept!!.youtubeLink != null && AppPreferences.getInstance().concept!!.youtubeLink.length != 0) {
            drawerContent.youtubeImage.visibility = View.VISIBLE
            hasSocialLinks = true
            drawerContent.youtubeImage.setOnClickListener(MainMenuClickListener(this, 15))
        } else
            drawerContent.youtubeImage.visibility = View.GONE
        if (AppPreferences.getInstance().concept!!.websiteLink != null && AppPreferences.getInstance().concept!!.websiteLink.length != 0) {
            drawerContent.websiteImage.visibility = View.VISIBLE
            hasSocialLinks = true
            drawerContent.websiteImage.setOnClickListener(MainMenuClickListener(this, 16))
        } else
            drawerContent.websiteImage.visibility = View.GONE
        drawerContent.drawerIcon.setOnClickListener(MainMenuClickListener(this, 17))
        // For this single concept ID, the toolbar shows a badge image instead of the body text.
        if (AppUtils.getConceptId().equals("7r5YQwmSgZCtM0ux", true)) {
            toolbar.bodyText.visibility = View.GONE
            toolbar.badgeImage.visibility = View.VISIBLE
        }
        // The view-only footer is shown only in menu-only apps.
        if (AppPreferences.getInstance().getAppConfig()!!.attributes.menuOnly) {
            toolbar.footerLayout.visibility = View.VISIBLE
        } else {
            toolbar.footerLayout.visibility = View.GONE
        }
        val drawerToggle = DrawerToggleListener(this, binding.drawerLayout as DrawerLayout)
        (binding.drawerLayout as DrawerLayout).addDrawerListener(drawerToggle)
        // Each MainMenuClickListener code selects a different drawer action.
        drawerContent.signInText.setOnClickListener(MainMenuClickListener(this, 18))
        drawerContent.whatsappLayout.setOnClickListener(MainMenuClickListener(this, 3))
        drawerContent.registerText.setOnClickListener(MainMenuClickListener(this, 4))
        drawerContent.guestSignInText.setOnClickListener(MainMenuClickListener(this, 5))
        drawerContent.orderHistoryText.setOnClickListener(MainMenuClickListener(this, 6))
        drawerContent.loyaltyText.setOnClickListener(MainMenuClickListener(this, 7))
        drawerContent.feedbackText.setOnClickListener(MainMenuClickListener(this, 8))
        drawerContent.headerLayout.setOnClickListener(MainMenuClickListener(this, 9))
        drawerContent.accountText.setOnClickListener(MainMenuClickListener(this, 10))
        drawerContent.favoritesText.setOnClickListener(MainMenuClickListener(this, 11))
        drawerContent.quickOrderLayout.setOnClickListener(MainMenuClickListener(this, 19))
        drawerContent.subscriptionsLayout.setOnClickListener(MainMenuClickListener(this, 20))
        drawerContent.activeSubscriptionText.setOnClickListener(SubscriptionClickListener(0))
        // The "(x)" placeholder is replaced by the localized versionName. For example, "Version
        // (x)" with "2.1" becomes "Version 2.1" in localized digits.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            packageInfo.versionCode.toString()
            val versionLabel = AppPreferences.getInstance().getTranslation("version", "Version (x)")
            val localizedVersion = AppUtils.localize(versionName)
            drawerContent.versionText.text = versionLabel.replace("(x)", localizedVersion)
            drawerContent.versionText.visibility = View.VISIBLE
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        (toolbar.closeButton as AppCompatImageButton).setOnClickListener(MainMenuClickListener(this, 21))
        toolbar.secondaryButton.setOnClickListener(MainMenuClickListener(this, 22))
        (toolbar.container as ConstraintLayout).setOnClickListener(MainMenuClickListener(this, 23))
        (toolbar.contentLayout as ConstraintLayout).setOnClickListener(MainMenuClickListener(this, 1))
        drawerContent.promotionsText.setOnClickListener(MainMenuClickListener(this, 2))
    }

    /**
     * Storing the new intent lets the next onResume read its extras, such as order_id, reload or
     * isFromLogOut.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * The order of steps matters. Forced-location arming comes before the deep-link and order
     * branches that consume it, and intent extras are removed as they are used so each one fires
     * only once.
     */
    override fun onResume() {
        super.onResume()

        // A logout with config forceLocation 1 arms the forced flow once. Clearing the Logout
        // preference stops later resumes from re-arming it.
        if (!forceLocation && AppPreferences.getInstance().prefs.getBoolean("Logout", false) &&
            AppPreferences.getInstance().getAppConfig()!!.attributes.forceLocation == 1
        ) {
            PreferenceUtils.putBoolean(AppPreferences.getInstance().prefs, "Logout", false)
            forceLocation = true
        }

        if (fromChangeLanguage) {
            fromChangeLanguage = false
            RotationAnimator.rotate(90f, 0f, false, findViewById(2131362509), windowManager, null)
        }
        // Points the static reference at this instance each time it resumes.
        instance = this
        val extras = intent.extras
        // The reload extra is removed before reloading, so the presenter reloads only once per
        // intent.
        if (extras != null && extras.getBoolean("reload", false)) {
            intent.removeExtra("reload")
            mainPresenter.reload()
        }

        updateNotificationVisibility()

        dismissDialogs()

        // Menu-only apps reset the cart on every resume.
        if (AppPreferences.getInstance().getAppConfig()!!.attributes.menuOnly) {
            AppPreferences.getInstance().setCartExpired(false)
            AppPreferences.getInstance().resetCart()
        }

        if (hasPendingOrder) {
            hasPendingOrder = false
            AppPreferences.getInstance().setCartExpired(false)
            refreshMenuFragments()
        }

        // An expired cart is cleared. Otherwise the badge is refreshed and, for a logged-in
        // customer, the latest order is requested.
        if (AppPreferences.getInstance().prefs.getBoolean("CartExpired", false)) {
            AppPreferences.getInstance().setCartExpired(false)
            clearCart()
        } else {
            val presenter = mainPresenter
            (presenter.view as MainView).updateCartCount(CartCache.getCartQuantity())
            if (CustomerSession.getInstance().isLoggedIn()) {
                val customer = CustomerSession.getInstance().getCustomer()
                val customerApi = ApiClient.createCustomerApi()
                val customerId = customer.id
                val customerCallback = ResponseCallback(presenter, 2)
                val headers = ApiConfig.instance.headers
                // The customer's latest order, which ResponseCallback kind 2 reads.
                customerApi.enqueue(
                    (customerApi.service as ApiService).listCustomerOrders(headers, customerId, "desc", 1),
                    customerCallback
                )
            }
        }

        updateAccountSection()

        if (pendingDeepLink) {
            pendingDeepLink = false
        }

        // Deep links are matched by case-sensitive substring, in this order: promos, cart, order.
        // A link containing both "promos" and "cart" takes the promos branch. A link matching none
        // stays stored, which keeps onMenuCountChanged hiding the count.
        if (CampaignPromotionHolder.sDeepLink.isNotEmpty()) {

            if (CampaignPromotionHolder.sDeepLink.isNotEmpty()) {
                if (CampaignPromotionHolder.sDeepLink.contains("promos", false)) {
                    showLoadingDialog()
                    val presenter = mainPresenter
                    val campaignId = CampaignPromotionHolder.sDeepLinkData
                    // The stored deep-link data is passed as the campaign ID. Both holder fields
                    // are then emptied so the link is handled once.
                    ApiClient.createCustomerApi().fetchCampaigns(CampaignCallback(presenter, campaignId))
                    CampaignPromotionHolder.sDeepLink = ""
                    CampaignPromotionHolder.sDeepLinkData = ""
                } else if (CampaignPromotionHolder.sDeepLink.contains("cart", false)) {
                    navigateToCart()
                    CampaignPromotionHolder.sDeepLink = ""
                    CampaignPromotionHolder.sDeepLinkData = ""
                } else if (CampaignPromotionHolder.sDeepLink.contains("order", false)) {
                    CampaignPromotionHolder.sDeepLink = ""
                    CampaignPromotionHolder.sDeepLinkData = ""
                }
            }
        } else {
            // Only runs when no deep link is pending. The order ID is removed from the intent,
            // saved as lastOrderId, and hasPendingOrder is set for the next resume.
            val orderExtras = intent.extras
            if (orderExtras != null && orderExtras.containsKey("order_id")) {
                hasPendingOrder = true
                val orderId = intent.getStringExtra("order_id") ?: ""
                intent.removeExtra("order_id")
                val editor = AppPreferences.getInstance().prefs.edit()
                editor.putString("lastOrderId", orderId)
                editor.apply()
                // An empty order ID is still saved, but no fragment is redirected. The three casts
                // are exclusive, so at most one redirect runs.
                if (orderId != "") {
                    val eventId: HashSet<String> = HashSet(arrayListOf())
                    if (eventId.contains(AppUtils.getConceptId())) {
                        val tracker = AnalyticsHolder.tracker
                        if (tracker != null && !tracker.hasOptedOutTracking()) tracker.track("view_order_details", null)
                    }
                    val fragment = currentVisibleFragment()
                    if (fragment != null) {
                        val menuFragment = fragment as? NewMenuFragment
                        val menuAction = OrderRedirectAction(orderId, 0)
                        if (menuFragment != null) menuAction.invoke(menuFragment)
                    }
                    if (fragment != null) {
                        val homePageFragment = fragment as? NewMenuHomePageFragment
                        val homePageAction = OrderRedirectAction(orderId, 1)
                        if (homePageFragment != null) homePageAction.invoke(homePageFragment)
                    }
                    if (fragment != null) {
                        val cartFragment = fragment as? CartFragment
                        val cartAction = OrderRedirectAction(orderId, 2)
                        if (cartFragment != null) cartAction.invoke(cartFragment)
                    }
                }
            } else if (forceLocation) {
                forceLocation = false
                forceLocationHandled = true
                val args = ViewUtils.createBundle("fromCart", "checkout", false, false)
                args.putString("storeId", null)
                navigateTo(if (!isDefaultHomeDesign) 2131361891 else 2131361908, args)
            }
        }
        // Both flags are read, then removed from the intent. The refresh runs after an actual
        // logout, or whenever deletion was requested.
        val logoutExtras = intent.extras
        if (logoutExtras != null) {
            isFromLogOut = logoutExtras.getBoolean("isFromLogOut", false)
            deleteRequested = logoutExtras.getBoolean("from_delete", false)
            intent.removeExtra("isFromLogOut")
            intent.removeExtra("from_delete")
            if ((isFromLogOut && !CustomerSession.getInstance().isLoggedIn()) || deleteRequested) {
                isFromLogOut = false
                deleteRequested = false
                refreshFragmentsAfterLogout()
            }
        }
    }

    override fun setPresenter(presenter: MainPresenter) {
        mainPresenter = presenter
    }

    override fun setupFonts() {

    }

    /**
     * Uses hasSocialLinks from setupViews to choose between the "reach us" label and the "share"
     * label.
     */
    override fun setupTranslations() {
        ViewUtils.translateButton("close", toolbar.actionButtonOne as MaterialButton)
        ViewUtils.setTranslatedText("brands", "Brands", drawerContent.brandsText)
        ViewUtils.setTranslatedText("promotions", "Promotions", drawerContent.promotionsText)
        ViewUtils.setTranslatedText("view_only", "View Only", toolbar.footerText)
        ViewUtils.setTranslatedText("live_chat", "Live Chat", drawerContent.liveChatText)
        ViewUtils.setTranslatedText("back", "Back", toolbar.secondaryButton)
        ViewUtils.setTranslatedText(drawerContent.signInText, "sign_in")
        ViewUtils.setTranslatedText("register", "Register", drawerContent.registerText)
        val scheduleMessage = AppPreferences.getInstance().getTranslation(
            "tap_here_to_schedule_your_order",
            "Tap here to schedule your order"
        )
        (binding.scheduleOrderText as TextView).text = scheduleMessage
        ViewUtils.setTranslatedText("sign_in_as_guest", "Sign in as guest", drawerContent.guestSignInText)
        ViewUtils.setTranslatedText(drawerContent.orderHistoryText, "order_history")
        ViewUtils.setTranslatedText("loyalty", "Loyalty", drawerContent.loyaltyText)
        ViewUtils.setTranslatedText("feedback", "Feedback", drawerContent.feedbackText)
        ViewUtils.setTranslatedText(drawerContent.accountText, "account")
        ViewUtils.setTranslatedText(drawerContent.favoritesText, "favorites")
        ViewUtils.setTranslatedText("active_subscription", "Active Subscription", drawerContent.activeSubscriptionText)
        ViewUtils.setTranslatedText("quick_order", "Quick Order", drawerContent.quickOrderText)
        ViewUtils.setTranslatedText("subscriptions", "Subscriptions", drawerContent.subscriptionsText)
        ViewUtils.setTranslatedText("notifications", "Notifications", drawerContent.notificationsText)
        if (hasSocialLinks)
            ViewUtils.setTranslatedText("reach_us_through", "Reach us through:", drawerContent.reachUsText)
        else
            ViewUtils.setTranslatedText("share_our_app", "Share our app:", drawerContent.reachUsText)
        ViewUtils.setTranslatedText("contact_support", "Contact Support", drawerContent.contactSupportText)
    }

    override fun onStart() {
        // The locale is taken from the resources configuration, while onRestart reads the default
        // display locale.
        super.onStart()
        // Store the current locale when the activity starts
        currentLocale = resources.configuration.locale
    }

    override fun onRestart() {
        super.onRestart()
        // Compare the current locale with the stored one
        val newLocale = Locale.getDefault(Locale.Category.DISPLAY)
        if (newLocale != currentLocale) {
            // The locale has changed
            currentLocale = newLocale
            // recreate runs onCreate again, so the views and translations are rebuilt in the new
            // locale.
            recreate()
        }
    }

    override fun onPause() {
        super.onPause()
        // Empties the shared RequestManager subscriptions on every pause. It reads mainPresenter,
        // so it needs onCreate to have assigned it.
        mainPresenter.run { RequestManager.shared.getSubscriptions().clear() }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainPresenter.run { RequestManager.shared.getSubscriptions().clear() }
    }

    /**
     * Only the currently visible fragment is refreshed, and only if it is a menu or home-page
     * screen.
     */
    fun refreshFragmentsAfterLogout() {
        val fragment = currentVisibleFragment()
        if (fragment != null) {
            val menuFragment = fragment as? NewMenuFragment
            val menuCallback = FragmentCallback(1, 11)
            if (menuFragment != null) menuCallback.invoke(menuFragment)
        }
        if (fragment != null) {
            val homePageFragment = fragment as? NewMenuHomePageFragment
            val homePageCallback = FragmentCallback(1, 12)
            if (homePageFragment != null) homePageCallback.invoke(homePageFragment)
        }
    }

    /**
     * Redraws the badge first, then refreshes the visible menu or home-page fragment with callback
     * kinds 8 and 9.
     */
    fun refreshMenuFragments() {
        updateBadge()
        val fragment = currentVisibleFragment()
        if (fragment != null) {
            val menuFragment = fragment as? NewMenuFragment
            val menuCallback = FragmentCallback(1, 8)
            if (menuFragment != null) menuCallback.invoke(menuFragment)
        }
        if (fragment != null) {
            val homePageFragment = fragment as? NewMenuHomePageFragment
            val homePageCallback = FragmentCallback(1, 9)
            if (homePageFragment != null) homePageCallback.invoke(homePageFragment)
        }
    }

    /**
     * Does nothing unless the top fragment is the cart screen.
     */
    fun refreshCartFragment() {
        val fragment = currentVisibleFragment()
        if (fragment != null) {
            val cartFragment = fragment as? CartFragment
            val cartCallback = FragmentCallback(1, 10)
            if (cartFragment != null) cartCallback.invoke(cartFragment)
        }
    }

    /**
     * If no app can handle the URI, the exception is printed and nothing is shown.
     */
    fun openUrlExternally(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openCmsPage(page: CmsPage) {
        // The drawer closes even when the page has no URL.
        val title = ViewUtils.localize(page.attributes.title)

        (binding.drawerLayout as DrawerLayout).closeDrawers()
        val url = page.attributes.url
        if (!url.isNullOrEmpty()) {
            // The extension is taken from the text after the last dot, with trailing empty pieces
            // dropped. "terms.pdf" opens the PDF viewer and "about.html" opens the browser. The
            // comparison is case-sensitive, so "A.PDF" opens the browser.
            val splitArray: Array<String> = url.split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val intent = if (splitArray[splitArray.size - 1] == "pdf") {
                Intent(this, PDFViewActivity::class.java)
            } else {
                Intent(this, BrowserActivity::class.java)
            }
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

    /**
     * Static state shared across the app. pendingDeepLink is cleared on resume, and instance
     * points at the most recently resumed MainActivity.
     */
    companion object {
        @JvmField
        var pendingDeepLink: Boolean = false

        @JvmField
        var instance: MainActivity? = null
    }
}
