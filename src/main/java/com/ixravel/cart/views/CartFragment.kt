/*
 * Drives the cart screen: it lists the stored cart lines, shows totals, the promo-code and
 * campaign rows, the order-type label, a car card for ELVETRO orders, order notes and a calendar
 * plus time picker for scheduling. CartFragment is the view half of a presenter pair: onCreate
 * builds a CartPresenterImpl around it, and the presenter later calls back into methods such as
 * updateCartItems, setCartItems, updateCartSummary, showDigitalCoupons and applyCampaign, several
 * of which post their work to the UI thread. onCreateView builds the view bindings by hand, and
 * onViewCreated runs setupViews, then setupTranslations, then update(). Every method that reads
 * detail or holder needs onCreateView to have run first. The flags skipNextUpdate,
 * hasPendingCampaign and isRefreshing are shared between update(), updateCartItems and
 * showDigitalCoupons, and they change what each of these does on its next call.
 */
package com.ixravel.cart.views

import analytics.AnalyticsProvider
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.adapters.SizeTimelineCartCouponAdapter
import app.api.ApiClient
import app.binding.DetailScreenBinding
import app.loyalty.TaskRunnable
import app.calendar.decor.AllDaysDrawableDecorator
import app.calendar.decor.DisabledRangeDecorator
import app.calendar.decor.SelectedDateDecorator
import app.cart.checkout.CartItemsCallback
import app.cart.checkout.CartPresenter
import app.cart.checkout.CartPresenterImpl
import app.cart.checkout.IntegrationHandler
import app.cart.checkout.MenuResponseHandler
import app.cart.ui.CartActionLambda
import app.cart.ui.CartActionRunnable
import app.cart.ui.CartDateChangeListener
import app.cart.ui.CartFragmentClickListener
import app.cart.ui.CartMessageRunnable
import app.cart.ui.CartNotesWatcher
import app.cart.ui.CartTotalsUpdater
import app.cart.ui.CheckoutResultHandler
import app.cart.ui.FocusTouchListener
import app.cart.ui.ImageLoadListener
import app.cart.ui.PanelSlideListener
import app.cart.ui.PromoDialogFragment
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CartCache
import app.core.CustomerSession
import app.currency.PriceFormat
import app.data.AppFonts
import app.menu2.EditorActionHandler
import app.order.sheet.PromisedTimeDialogFragment
import app.sensor.AnalyticsHolder
import app.ui.BaseFragment
import app.ui.ScreenView
import carthelpers.CartHelper
import cartui.CartFragmentArgs
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import de.hdodenhof.circleimageview.CircleImageView
import flags.AnalyticsConstants
import holders.AddressHolder
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import kotlin.jvm.internal.Ref
import listeners.TextChangeWatcher
import notebinding.NoteBarBinding
import org.threeten.bp.LocalDate
import requests.PromoSelectionListener
import schedulebinding.ScheduleHolderBinding

/**
 * Screen fragment that also listens for calendar taps (onDateSelected) and acts as the ScreenView
 * the presenter drives.
 */
class CartFragment :
    BaseFragment(),
    ScreenView,
    OnDateSelectedListener {
    @JvmField
    var skipNextUpdate = false
    var pendingAmount = 0.0
    var isDirty: Boolean = false
    var loadingDialog: android.app.Dialog? = null
    var scheduleFragment: PromisedTimeDialogFragment? = null
    /**
     * Cleared by navigateToCheckout, setCartItems and enablePlaceOrderButton. While it is true,
     * updateCartItems does not call showScheduleDialog.
     */
    var isRefreshing = false
    /**
     * Starts as args.fromCampaign. It is passed once to submitCampaignOrder in update() and then
     * cleared, so later updates submit the campaign with false.
     */
    var hasPendingCampaign = false
    lateinit var binding: CartBinding
    /**
     * Assigned in onCreate or replaced through setPresenter. Most calls cast it to
     * CartPresenterImpl, so any other CartPresenter implementation throws ClassCastException at
     * those calls.
     */
    lateinit var cartPresenter: CartPresenter
    @JvmField
    var digitalCouponsDialog: PromoDialogFragment? = null
    var pendingScheduleTime: String? = null
    /**
     * Built in setupViews. onDateSelected moves its selectedDate to the tapped day and
     * dereferences it with !!.
     */
    var todayDecorator: SelectedDateDecorator? = null
    /**
     * Built in setupViews from the current-day drawable and the advance-order day limit, then
     * added to the calendar's decorator list.
     */
    var selectedDayDecorator: DisabledRangeDecorator? = null
    /**
     * Reset to the current moment on every setupDatePicker call.
     */
    var currentDate: Date? = null
    /**
     * Time chosen for a scheduled order. The first setupDatePicker call sets it to currentDate,
     * and showScheduledOrder formats it in 12-hour form.
     */
    var scheduledDate: Date? = null
    /**
     * Day picked on the calendar in LocalDate.toString form (yyyy-MM-dd). It is set to today in
     * setupViews and formatted by showScheduledOrder.
     */
    var selectedDateString: String? = null
    /**
     * Only read in setupViews: when it is non-null, the scheduled-order row is filled in.
     */
    var selectedStoreId: String? = null
    var lastUpdateDate: Date? = null
    /**
     * Created in setupViews, and only when the fragment has an activity. notifyCartItemChanged
     * uses !! on it, so calling that method earlier throws.
     */
    var cartAdapter: SizeTimelineCartCouponAdapter? = null
    /**
     * Navigation arguments, read lazily. fromCampaign seeds the two campaign flags in onCreate,
     * and isLocked disables the promo button.
     */
    val args: CartFragmentArgs by navArgs()
    /**
     * True until showScheduledOrder runs. While it is true, setupDatePicker resets the calendar
     * and picker to today; after that, the picker opens on scheduledDate.
     */
    var shouldShowDefaultDate: Boolean = true
    // The combo screen edits a cart line and asks for the cart to be reloaded when it returns.
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.getBooleanExtra("toUpdateCart", false) == true) {
                // Only an extra that is explicitly true triggers the full reload. A missing
                // intent, a missing extra or false leaves the cart as it is.
                update()
            }
        }

    /**
     * Binding slot c. It is valid only after onCreateView has assigned binding.
     */
    private val detail: DetailScreenBinding
        get() = binding.c

    /**
     * Binding slot d, the schedule holder built in onCreateView.
     */
    private val holder: ScheduleHolderBinding
        get() = binding.d

    /**
     * Static entry point, so listener classes can apply the typed coupon for a given fragment.
     */
    companion object {
        @JvmStatic
        fun applyCoupon(fragment: CartFragment) {
            // Reads the fragment's promo input. detail needs the binding, so this only works after
            // onCreateView.
            val code = fragment.detail.promoInput.text.toString()
            // Blank input does nothing at all: no keyboard change, no request and no message.
            if (code.length > 0) {
                fragment.activity?.let { BaseActivity.hideKeyboard(it) }
                val presenter = fragment.cartPresenter
                // The code is lowercased with the device locale before it is sent, so "SAVE10"
                // goes out as "save10".
                val lowerCaseCode = code.lowercase(Locale.getDefault())
                val cartPresenter2 = presenter as CartPresenterImpl
                if (!lowerCaseCode.isEmpty()) {
                    // The coupon is applied by asking the presenter to re-price the order with the
                    // code. The outcome reaches the screen through the presenter's later calls,
                    // such as showToastMessage or displayMessage.
                    cartPresenter2.requestOrderPricing(null, lowerCaseCode, true, false)
                    return
                }
                val message = AppPreferences.getInstance().translateOrDefault("please_input_a_coupon_code_first", "Coupon code is required")
                cartPresenter2.view.displayMessage(message)
                return
            }
        }
    }

    /**
     * Fills the car card from the car stored in preferences. With no stored car nothing changes
     * here; update() has already hidden the card before it calls this method.
     */
    fun showCustomerCar() {
        val car: CustomerCar? = AppPreferences.getInstance().elvetroCar
        if (car != null) {
            detail.carLayout.visibility = View.VISIBLE
            val plateNumber = car.attributes.plateNumber
            // A null or empty plate number shows as empty text, so an earlier car's plate does not
            // linger.
            if (plateNumber != null && plateNumber.length != 0) {
                detail.plateText.text = car.attributes.plateNumber
            } else {
                detail.plateText.text = ""
            }
            val carMakerId = car.attributes.carMakerId
            // A maker id selects the logo view. Without one, the maker's name is shown as text
            // instead.
            if (carMakerId != null && carMakerId.length != 0) {
                detail.makerImageLayout.visibility = View.VISIBLE
                detail.makerNameText.visibility = View.GONE
                var carMakerImageUri: String? = car.attributes.carMakerImageUri
                // A null URI, the literal text "null" (in any case) or an empty string all fall
                // back to the shared default image.
                if (carMakerImageUri != null && !carMakerImageUri.equals("null", ignoreCase = true) &&
                    carMakerImageUri.length != 0
                ) {
                    val lowerCaseUri = carMakerImageUri.lowercase(Locale.getDefault())
                    // A URI that already points at any copy of default-image.png is swapped for
                    // the one fixed default address, matched case-insensitively.
                    if (lowerCaseUri.contains("default-image.png")) {
                        carMakerImageUri = "https://cdn.ordering.example/system/default-image.png"
                    }
                } else {
                    carMakerImageUri = "https://cdn.ordering.example/system/default-image.png"
                }
                try {
                    val activity = activity
                    if (activity != null) {
                        // Skipped when the fragment is detached, because Glide needs a live
                        // context. The logo is decoded at an 80 by 80 pixel size, and load
                        // failures reach ImageLoadListener.
                        Glide.with(activity)
                            .load(carMakerImageUri)
                            .apply(RequestOptions().override(80, 80))
                            .skipMemoryCache(false)
                            .listener(ImageLoadListener())
                            .into(detail.makerImageView)
                    }
                } catch (e: Exception) {
                    // Any exception from starting the load is printed and the rest of the card is
                    // still filled in.
                    e.printStackTrace()
                }
            } else {
                detail.makerImageLayout.visibility = View.GONE
                detail.makerNameText.visibility = View.VISIBLE
                detail.makerNameText.text = car.attributes.carMakerName
            }
            val colorView = detail.colorView
            val color = car.attributes.color
            // Any "#" in the stored colour is stripped and one "#" is put in front, so "ff0000"
            // and "#ff0000" both become "#ff0000" before the drawable is built.
            colorView.setImageDrawable(AppUtils.colorDrawableFromHex("#" + color.replace("#", "")))
        }
    }

    /**
     * Called from setupViews and again from expandCartPanel, so it runs each time the scheduling
     * panel is opened.
     */
    fun setupDatePicker() {
        if (shouldShowDefaultDate) {
            // The calendar jumps back to today only while no scheduled order has been shown.
            holder.calendar.setSelectedDate(LocalDate.now())
        }
        val calendar: Calendar = GregorianCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.time
        // currentDate is refreshed on every call, but scheduledDate only takes it when no time has
        // been chosen yet.
        currentDate = Calendar.getInstance().time
        if (scheduledDate == null) {
            scheduledDate = currentDate
        }
        holder.picker.addOnDateChangedListener(CartDateChangeListener(this))
        holder.picker.setCustomLocale(Locale(AppHelper.getInstance().getLanguage()))
        holder.picker.setIsAmPm(true)
        holder.picker.setDisplayDays(false)
        holder.picker.setSelectorColor(android.R.color.white)
        holder.picker.setDisplayYears(false)
        // Until showScheduledOrder runs the picker starts at now; after that it reopens on the
        // chosen time.
        holder.picker.setDefaultDate(if (shouldShowDefaultDate) currentDate else scheduledDate)
        holder.picker.setTextSize(resources.getDimensionPixelSize(R.dimen.font_body))
        holder.picker.setDisplayMonths(false)
        holder.picker.setTextColor(resources.getColor(R.color.primary_text_color))
        holder.picker.setSelectedTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()))
        holder.picker.setTypeface(AppFonts.instance.typeface as Typeface)
        // The config is dereferenced with !!, so a missing config throws here. Callers in
        // setupViews catch that.
        val maxDaysAllowedInAdvanceOrder = AppPreferences.getInstance().getConfig()!!.maxDaysAllowedInAdvanceOrder
        // A limit of 0 counts as 1. When the result is 1 only same-day orders exist, so the day
        // picker is hidden: limit 0 or 1 hides it, limit 3 keeps it.
        if ((if (maxDaysAllowedInAdvanceOrder == 0) 1 else maxDaysAllowedInAdvanceOrder) == 1) {
            // no need to show pick a day for same day orders
            holder.card.visibility = View.GONE
            holder.pickDayText.visibility = View.GONE
            return
        }
    }

    /**
     * The message argument becomes the promo input's text and extra becomes the hint under it.
     */
    fun showToastMessage(
        message: String?,
        extra: String?,
    ) {
        // The applied code and the promotion's name show in the promo section; the apply button
        // then removes the code.
        activity?.runOnUiThread {
            detail.promoInput.setText(message)
            // The input stays locked on the applied code until resetPromoSection enables it again.
            detail.promoInput.isEnabled = false
            detail.promoHint.text = extra
            detail.promoHint.visibility = View.VISIBLE
            detail.promoContainer.visibility = View.VISIBLE
            // The apply button now reads REMOVE. resetPromoSection sets it back to APPLY CODE.
            AddressHolder.setTranslatedButton("remove_caps", "REMOVE", detail.applyButton)
        }
    }

    /**
     * amountLeft is stored as the dialog's selectedPosition, and the same value is passed to
     * updatePromoState. Exceptions anywhere in here are printed and no dialog is shown.
     */
    fun showDigitalCoupons(
        amountLeft: Int,
        digitalCoupons: List<*>,
        hasPendingCampaign: Boolean,
    ) {
        try {
            val currentDialog: DialogFragment? = digitalCouponsDialog
            // A dialog that is already on screen gets the new coupon list in place, so dialogs
            // never stack.
            if (currentDialog != null && currentDialog.dialog != null) {
                val shownDialog = digitalCouponsDialog!!.dialog!!
                if (shownDialog.isShowing) {
                    digitalCouponsDialog!!.updatePromoState(hasPendingCampaign, false, amountLeft, digitalCoupons)
                    return
                }
            }
            // The campaign flow consumes the flag here, skipping one dialog opening and clearing
            // the flag for the next call.
            if (skipNextUpdate) {
                skipNextUpdate = false
                return
            }
            val listener = PromoSelectionListener(this, 29)
            val promoDialog = PromoDialogFragment()
            promoDialog.promoVisible = hasPendingCampaign
            promoDialog.campaigns = digitalCoupons
            promoDialog.cartCoordinator = listener
            promoDialog.selectedPosition = amountLeft
            digitalCouponsDialog = promoDialog
            // The dialog cannot be dismissed by tapping outside it or pressing back.
            promoDialog.isCancelable = false
            val activity = activity
            if (activity != null) {
                // filled by the host activity with its currently selected tab
                val selectedTab = Ref.ObjectRef<Int?>()
                (this.activity as? MainActivity)?.let { selectedTab.element = it.selectedMenuId }
                (this.activity as? NavigationActivity)?.let { selectedTab.element = it.currentNavigationId }
                val tab = selectedTab.element
                // The dialog only opens when the host's selected tab is the cart tab. Otherwise it
                // is built and stored, but not displayed.
                if (tab != null && tab == R.id.nav_cart) {
                    val dialogToShow: DialogFragment? = digitalCouponsDialog
                    if (dialogToShow != null) {
                        // The tag is the class's toString text, for example "class
                        // …PromoDialogFragment".
                        dialogToShow.show(
                            activity.supportFragmentManager,
                            PromoDialogFragment::class.java.toString(),
                        )
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Presenter callback with the current cart lines. addItem and isFromCache only decide whether
     * the menu is refreshed and whether showScheduleDialog runs.
     */
    fun updateCartItems(
        menuItems: ArrayList<MenuItem>,
        addItem: Boolean,
        isFromCache: Boolean,
    ) {
        // The menu is refreshed unless the call comes from an add or the campaign flow asked to
        // skip it. The flag is then consumed whichever branch ran.
        if (!addItem && !skipNextUpdate) {
            (cartPresenter as CartPresenterImpl).refreshMenu(false)
        }
        skipNextUpdate = false
        val adapter: RecyclerView.Adapter<*>? = cartAdapter
        adapter?.notifyDataSetChanged()
        (cartPresenter as CartPresenterImpl).requestOrderPricing(null, "", false, false)
        // The place-order button follows the list passed in, not the presenter's own items.
        detail.placeOrderButton.isEnabled = menuItems.size > 0
        if (!menuItems.isEmpty()) {
            detail.cartCard.visibility = View.VISIBLE
            detail.emptyLayout.visibility = View.GONE
            setCartVisibility(View.VISIBLE)
            // A stored campaign is applied only when an order type has been chosen and the
            // customer is logged in.
            if (AppPreferences.getInstance().getOrderType() != OrderType.NONE &&
                CustomerSession.getInstance().isLoggedIn()
            ) {
                applyCampaign(AppPreferences.getInstance().campaignPromo)
            }
            // check if notes are enabled
            if (!AppPreferences.getInstance().getConfig()!!.isCartNotesEnabled) {
                detail.notesLabel.visibility = View.GONE
                detail.notesInput.visibility = View.GONE
            } else {
                detail.notesLabel.visibility = View.VISIBLE
                detail.notesInput.visibility = View.VISIBLE
            }
        } else {
            // Empty cart: the table, notes, promo and list sections are hidden and the empty-state
            // layout is shown.
            detail.tableLayout.visibility = View.GONE
            detail.notesLabel.visibility = View.GONE
            detail.notesInput.visibility = View.GONE
            detail.promoLayout.visibility = View.GONE
            detail.cartCard.visibility = View.GONE
            val content = detail
            // The spacer copies the car card's visibility, so the gap appears only when the car
            // card does.
            content.carSpacer.visibility = content.carLayout.visibility
            detail.emptyLayout.visibility = View.VISIBLE
            setCartVisibility(View.GONE)
        }
        // The schedule step is skipped for cached lists and while a refresh is in progress.
        if (!isFromCache && !isRefreshing) {
            showScheduleDialog()
        }
    }

    /**
     * Closes any open dialogs, registers the order-type result callback with CartHelper, then
     * moves to the order-type screen with the store id.
     */
    fun navigateToCheckout(isKioskMode: Boolean) {
        resetDialogs()
        isRefreshing = false
        CartHelper.setOrderTypeCallback(this, CheckoutResultHandler(this, 1))
        var storeId = AppPreferences.getInstance().getStoreId()
        // A missing store id is sent as an empty string, not null.
        if (storeId == null) {
            storeId = ""
        }
        val navController = app.navigation.NavigationHelper.getNavController(this)
        if (navController != null) {
            val currentDestination = navController.currentDestination
            if (currentDestination != null) {
                // Navigation happens only when the current destination defines this action. This
                // avoids navigate() throwing IllegalArgumentException when the cart is not the
                // current destination.
                val action = currentDestination.getAction(R.id.action_cart_to_order_type)
                if (action != null) {
                    // If the current destination is itself a graph, it is searched directly;
                    // otherwise its parent graph is searched for the action's target.
                    val graph =
                        if (currentDestination is NavGraph) {
                            currentDestination
                        } else {
                            currentDestination.parent
                        }
                    val destinationId = action.destinationId
                    // A destinationId of 0 means the action has no target. If the target is
                    // missing from the graph, the tap does nothing.
                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                        val args = AnalyticsProvider.createArguments("fromCart", "checkout", true, isKioskMode)
                        args.putString("storeId", storeId)
                        navController.navigate(R.id.action_cart_to_order_type, args, null)
                    }
                }
            }
        }
    }

    /**
     * Presenter callback after the cart lines are loaded. It also ends the refreshing state.
     */
    fun setCartItems(list: ArrayList<*>?) {
        isRefreshing = false
        val placeOrderButton: View = detail.placeOrderButton
        // The button state comes from the presenter's items, not from the list argument.
        placeOrderButton.isEnabled = (cartPresenter as CartPresenterImpl).items.size > 0
        // The host hears of the cart's lines, so its cart badge follows.
        val cartItems = list ?: ArrayList<Any>()
        (activity as? BaseActivity)?.onCartUpdated(cartItems, ArrayList(cartItems.map { (it as MenuItem).id }))
    }

    /**
     * Tracking only runs for brand ids in the set, and only if the user has not opted out.
     */
    fun dismissOrderProgress() {
        if (HashSet<String>(Collections.emptyList()).contains(AppUtils.getBrandId())) {
            val tracker = AnalyticsHolder.tracker
            if (tracker != null && !tracker.hasOptedOutTracking()) {
                tracker.track("place_order")
            }
        }
        // runOnUiThread runs the action at once on the main thread and posts it otherwise. Nothing
        // runs when the fragment has no activity.
        activity?.runOnUiThread(CartActionRunnable(this, 3))
    }

    /**
     * The picker is reconfigured before the panel expands, so it opens on the current or scheduled
     * time.
     */
    fun expandCartPanel() {
        setupDatePicker()
        binding.e.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    /**
     * Same tracking check as dismissOrderProgress, then a different CartActionRunnable action is
     * posted.
     */
    fun enablePlaceOrderButton() {
        if (HashSet<String>(Collections.emptyList()).contains(AppUtils.getBrandId())) {
            val tracker = AnalyticsHolder.tracker
            if (tracker != null && !tracker.hasOptedOutTracking()) {
                tracker.track("place_order")
            }
        }
        activity?.runOnUiThread(CartActionRunnable(this, 2))
        isRefreshing = false
        val placeOrderButton: View = detail.placeOrderButton
        // Unlike setCartItems, this uses the calculated total: a total of 0.0 leaves the button
        // disabled, while 12.5 enables it.
        placeOrderButton.isEnabled = (cartPresenter as CartPresenterImpl).calculateCartTotal() > 0.0
    }

    /**
     * Shares CartMessageRunnable with showError, which passes 1 instead of 0.
     */
    fun displayMessage(message: String) {
        activity?.runOnUiThread(CartMessageRunnable(this, message, 0))
    }

    /**
     * Called from updateCartItems with the stored campaign promo, which may be null.
     */
    fun applyCampaign(campaign: Campaign?) {
        // The applied campaign's rows are drawn (its name on the promos row, its item's row); none clears them.
        activity?.runOnUiThread(TaskRunnable(22, this, campaign))
    }

    /**
     * Only PICKUP, DINE_IN and NONE change the labels. Other order types leave the row as update()
     * or updateDeliveryAddress set it.
     */
    fun updateOrderTypeLabel(store: Store) {
        if (detail.orderTypeIcon != null) {
            val type = AppPreferences.getInstance().getOrderType()
            // With a stored store, the label shows the store's name in the app language. Without
            // one, both views fall back to the select-order-type prompt.
            if (type == OrderType.PICKUP) {
                if (AppPreferences.getInstance().orderStore != null) {
                    AddressHolder.setTranslation(detail.orderTypeIcon, "pickup_from_caps")
                    detail.orderTypeLabel.text =
                        AppPreferences.getInstance().orderStore!!.attributes.getName(AppHelper.getInstance().getLanguage())
                    return
                }
                AddressHolder.setTranslation(detail.orderTypeIcon, "select_order_type")
                AddressHolder.setTranslation(detail.orderTypeLabel, "selected_address")
                return
            }
            if (type == OrderType.DINE_IN) {
                if (AppPreferences.getInstance().orderStore != null) {
                    AddressHolder.setTranslation(detail.orderTypeIcon, "dine_in_at_caps")
                    detail.orderTypeLabel.text =
                        AppPreferences.getInstance().orderStore!!.attributes.getName(AppHelper.getInstance().getLanguage())
                    return
                }
                AddressHolder.setTranslation(detail.orderTypeIcon, "select_order_type")
                AddressHolder.setTranslation(detail.orderTypeLabel, "selected_address")
                return
            }
            if (type == OrderType.NONE) {
                AddressHolder.setTranslation(detail.orderTypeIcon, "select_order_type")
                AddressHolder.setTranslation(detail.orderTypeLabel, "selected_address")
                return
            }
        }
    }

    /**
     * Only the custom selection decorator moves. The selected argument is not checked, so a tap on
     * an already selected day still records it.
     */
    override fun onDateSelected(
        materialCalendarView: MaterialCalendarView,
        calendarDay: CalendarDay,
        selected: Boolean,
    ) {
        val decorator = todayDecorator!!
        val date = calendarDay.date
        decorator.selectedDate = CalendarDay.from(date)
        // Stored in LocalDate.toString form, which showScheduledOrder later formats.
        selectedDateString = date.toString()
        // Decorators only redraw after invalidation, so without this the old day would stay
        // highlighted.
        holder.calendar.invalidateDecorators()
    }

    /**
     * Returns null while the fragment has no activity.
     */
    fun getStringResource(key: String): String? {
        val activity = activity
        if (activity != null) {
            return AppUtils.getStringResource(activity, key)
        }
        return null
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 refreshes the car card. Other results only reach the superclass.
        if (requestCode == 999) {
            showCustomerCar()
        }
    }

    /**
     * The flags are copied from the arguments before any view exists, so the first update()
     * already follows the campaign flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        skipNextUpdate = args.fromCampaign
        hasPendingCampaign = args.fromCampaign
        // The presenter is created before onCreateView and onViewCreated, which both depend on it.
        cartPresenter = CartPresenterImpl(this)
    }

    // Looks up a child view and fails the same way a generated view binding does when it is missing.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findRequiredView(
        parent: View,
        id: Int,
    ): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Every lookup below throws a NullPointerException naming the resource if the view is missing,
     * including lookups whose result is not kept. The layout must therefore contain all of these
     * ids. The constructor calls rely on the binding classes' parameter order.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_cart_main, container, false)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootLayout = view as ConstraintLayout
        // The nested views below are searched inside this content view, not the whole layout.
        val contentView = findRequiredView<View>(view, 2131362990)
        val applyButton = findRequiredView<MaterialButton>(contentView, 2131361994)
        val promoTopDivider = findRequiredView<View>(contentView, 2131362050)
        val showPromos = findRequiredView<AppCompatTextView>(contentView, 2131362131)
        val showPromosLayout = findRequiredView<ConstraintLayout>(contentView, 2131362132)
        val showPromosBadge = findRequiredView<AppCompatTextView>(contentView, 2131362133)
        // Lookups without a kept result only check that the view exists.
        findRequiredView<ConstraintLayout>(contentView, 2131362140)
        val cartList = findRequiredView<RecyclerView>(contentView, 2131362206)
        findRequiredView<Guideline>(contentView, 2131362216)
        val changeVehicle = findRequiredView<TextView>(contentView, 2131362229)
        findRequiredView<ImageView>(contentView, 2131362264)
        val colorView = findRequiredView<CircleImageView>(contentView, 2131362281)
        val cartCard = findRequiredView<CardView>(contentView, 2131362331)
        findRequiredView<MaterialCardView>(contentView, 2131362334)
        val promoButton = findRequiredView<LinearLayout>(contentView, 2131362335)
        val promoContainer = findRequiredView<LinearLayout>(contentView, 2131362357)
        val carTitle = findRequiredView<AppCompatTextView>(contentView, 2131362358)
        val carHint = findRequiredView<TextView>(contentView, 2131362364)
        val carLayout = findRequiredView<CardView>(contentView, 2131362366)
        val carSpacer = findRequiredView<View>(contentView, 2131362369)
        val totalsCard = findRequiredView<View>(contentView, 2131362411)
        findRequiredView<AppCompatTextView>(contentView, 2131362443)
        findRequiredView<ConstraintLayout>(contentView, 2131362445)
        findRequiredView<AppCompatTextView>(contentView, 2131362447)
        val promoText = findRequiredView<AppCompatTextView>(contentView, 2131362483)
        val promoBanner = findRequiredView<ConstraintLayout>(contentView, 2131362484)
        val promoBannerText = findRequiredView<AppCompatTextView>(contentView, 2131362485)
        val promoBannerAnimation = findRequiredView<LottieAnimationView>(contentView, 2131362496)
        val emptyLayout = findRequiredView<LinearLayout>(contentView, 2131362553)
        val emptyText = findRequiredView<AppCompatTextView>(contentView, 2131362563)
        val noOrderLabel = findRequiredView<AppCompatTextView>(contentView, 2131362568)
        findRequiredView<CardView>(contentView, 2131362663)
        val goToMenuButton = findRequiredView<MaterialButton>(contentView, 2131362697)
        val loadingFrame = findRequiredView<FrameLayout>(contentView, 2131362762)
        val itemsLabel = findRequiredView<AppCompatTextView>(contentView, 2131362853)
        val makerImageLayout = findRequiredView<ConstraintLayout>(contentView, 2131363005)
        val makerImageView = findRequiredView<CircleImageView>(contentView, 2131363008)
        val makerNameText = findRequiredView<TextView>(contentView, 2131363010)
        val mokafaaText = findRequiredView<TextView>(contentView, 2131363150)
        val mokafaaLayout = findRequiredView<LinearLayout>(contentView, 2131363151)
        val removeButton = findRequiredView<TextView>(contentView, 2131363153)
        val mokafaaAmount = findRequiredView<TextView>(contentView, 2131363154)
        val notesField = findRequiredView<EditText>(contentView, 2131363291)
        val notesInput = findRequiredView<CardView>(contentView, 2131363292)
        val notesLabel = findRequiredView<AppCompatTextView>(contentView, 2131363293)
        val orderTypeIcon = findRequiredView<TextView>(contentView, 2131363298)
        val orderTypeLabel = findRequiredView<TextView>(contentView, 2131363300)
        val totalPrice = findRequiredView<AppCompatTextView>(contentView, 2131363310)
        val placeOrderButton = findRequiredView<MaterialButton>(contentView, 2131363403)
        val plateText = findRequiredView<TextView>(contentView, 2131363432)
        val promoInput = findRequiredView<AppCompatEditText>(contentView, 2131363478)
        val promoHint = findRequiredView<AppCompatTextView>(contentView, 2131363479)
        // The note bar's children are looked up inside its own view, so ids can repeat outside it.
        val noteBarView = findRequiredView<View>(contentView, 2131363481)
        findRequiredView<ConstraintLayout>(noteBarView, 2131362336)
        findRequiredView<Guideline>(noteBarView, 2131362722)
        val noteIcon = findRequiredView<AppCompatImageView>(noteBarView, 2131362786)
        findRequiredView<AppCompatTextView>(noteBarView, 2131362810)
        findRequiredView<FrameLayout>(noteBarView, 2131363098)
        findRequiredView<ConstraintLayout>(noteBarView, 2131363113)
        val noteTitle = findRequiredView<AppCompatTextView>(noteBarView, 2131363114)
        val noteSubtitle = findRequiredView<AppCompatTextView>(noteBarView, 2131363164)
        findRequiredView<FrameLayout>(noteBarView, 2131363435)
        val noteClearButton = findRequiredView<AppCompatImageButton>(noteBarView, 2131363483)
        val noteSendButton = findRequiredView<FloatingActionButton>(noteBarView, 2131363484)
        val noteInput = findRequiredView<EditText>(noteBarView, 2131363485)
        val noteLayout = findRequiredView<LinearLayout>(noteBarView, 2131363486)
        val noteCounter = findRequiredView<AppCompatTextView>(noteBarView, 2131363487)
        findRequiredView<FrameLayout>(noteBarView, 2131363502)
        val noteHint = findRequiredView<AppCompatTextView>(noteBarView, 2131363932)
        // The note bar's root must be a CardView, or this cast throws.
        noteBarView as CardView
        // Arguments follow NoteBarBinding's parameter order. Swapping two views of the same type
        // would compile but bind the wrong views.
        val noteBar =
            NoteBarBinding(
                noteIcon,
                noteTitle,
                noteSubtitle,
                noteClearButton,
                noteSendButton,
                noteInput,
                noteLayout,
                noteCounter,
                noteHint,
            )
        val totalsSection = findRequiredView<CardView>(contentView, 2131363482)
        val promoLayout = findRequiredView<FrameLayout>(contentView, 2131363489)
        val changeButton = findRequiredView<ImageView>(contentView, 2131363534)
        val suggestionsList = findRequiredView<RecyclerView>(contentView, 2131363573)
        val scheduleAt = findRequiredView<AppCompatTextView>(contentView, 2131363605)
        val scheduleDate = findRequiredView<AppCompatTextView>(contentView, 2131363606)
        val scheduleLabel = findRequiredView<AppCompatTextView>(contentView, 2131363610)
        val scheduleTime = findRequiredView<AppCompatTextView>(contentView, 2131363611)
        val subtotalText = findRequiredView<AppCompatTextView>(contentView, 2131363812)
        findRequiredView<ConstraintLayout>(contentView, 2131363813)
        val subtotalValue = findRequiredView<AppCompatTextView>(contentView, 2131363814)
        val tableText = findRequiredView<AppCompatTextView>(contentView, 2131363826)
        val tableLayout = findRequiredView<CardView>(contentView, 2131363827)
        val tableLabel = findRequiredView<AppCompatTextView>(contentView, 2131363828)
        findRequiredView<ConstraintLayout>(contentView, 2131363829)
        val totalDivider = findRequiredView<View>(contentView, 2131363915)
        val totalText = findRequiredView<AppCompatTextView>(contentView, 2131363928)
        val totalAnimation = findRequiredView<LottieAnimationView>(contentView, 2131363929)
        val totalValue = findRequiredView<AppCompatTextView>(contentView, 2131363931)
        val vatText = findRequiredView<AppCompatTextView>(contentView, 2131363936)
        findRequiredView<AppCompatTextView>(contentView, 2131364076)
        findRequiredView<ConstraintLayout>(contentView, 2131364077)
        findRequiredView<AppCompatTextView>(contentView, 2131364078)
        val bottomDivider = findRequiredView<View>(contentView, 2131364104)
        val scheduleClear = findRequiredView<CardView>(contentView, 2131364121)
        // The content view's root must be a ConstraintLayout, or this cast throws.
        contentView as ConstraintLayout
        // DetailScreenBinding takes these views positionally. Adding or reordering a view here
        // must match its constructor exactly.
        val content =
            DetailScreenBinding(
                applyButton, promoTopDivider, showPromos, showPromosLayout,
                showPromosBadge, cartList, changeVehicle, colorView, cartCard,
                promoButton, promoContainer, carTitle, carHint, carLayout,
                carSpacer, totalsCard, promoText, promoBanner, promoBannerText,
                promoBannerAnimation, emptyLayout, emptyText, noOrderLabel,
                goToMenuButton, loadingFrame, itemsLabel, makerImageLayout,
                makerImageView, makerNameText, mokafaaText, mokafaaLayout, removeButton,
                mokafaaAmount, notesField, notesInput, notesLabel, orderTypeIcon,
                orderTypeLabel, totalPrice, placeOrderButton, plateText, promoInput,
                promoHint, noteBar, totalsSection, promoLayout, changeButton,
                suggestionsList, scheduleAt, scheduleDate, scheduleLabel, scheduleTime,
                subtotalText, subtotalValue, tableText, tableLayout, tableLabel,
                totalDivider, totalText, totalAnimation, totalValue, vatText,
                bottomDivider, scheduleClear,
            )
        findRequiredView<CardView>(view, 2131363336)
        // The scheduling views are searched inside this view.
        val scheduleView = findRequiredView<View>(view, 2131363367)
        findRequiredView<LinearLayout>(scheduleView, 2131362048)
        val card = findRequiredView<CardView>(scheduleView, 2131362120)
        val calendar = findRequiredView<MaterialCalendarView>(scheduleView, 2131362119)
        val cancelText = findRequiredView<AppCompatTextView>(scheduleView, 2131362137)
        val confirmButton = findRequiredView<MaterialButton>(scheduleView, 2131362307)
        findRequiredView<CardView>(scheduleView, 2131362414)
        val picker = findRequiredView<SingleDateAndTimePicker>(scheduleView, 2131362418)
        findRequiredView<FrameLayout>(scheduleView, 2131362500)
        // The schedule view must be a NestedScrollView, or this cast throws.
        scheduleView as NestedScrollView
        val pickDayText = findRequiredView<AppCompatTextView>(scheduleView, 2131363390)
        val pickTimeText = findRequiredView<AppCompatTextView>(scheduleView, 2131363391)
        val scheduleText = findRequiredView<AppCompatTextView>(scheduleView, 2131363715)
        // Positional like the other bindings. holder later reads calendar, picker, card and the
        // texts from it.
        val scheduleHolder =
            ScheduleHolderBinding(
                card,
                calendar,
                cancelText,
                confirmButton,
                picker,
                pickDayText,
                pickTimeText,
                scheduleText,
            )
        val slidingPanel = findRequiredView<SlidingUpPanelLayout>(view, 2131363713)
        val selectionImage = findRequiredView<ImageView>(view, 2131363800)
        // The root layout is passed twice. Once this is assigned, detail and holder become
        // readable.
        binding = CartBinding(rootLayout, rootLayout, content, scheduleHolder, slidingPanel, selectionImage)
        // The returned value becomes the fragment's view.
        return binding.a
    }

    override fun onResume() {
        super.onResume()
        activity?.let { BaseActivity.hideKeyboard(it) }
        activity?.let { BaseActivity.hideKeyboard(it) }
        // A negative stored amount counts as 0. For example, -3.0 does not trigger repricing
        // unless a payment is pending.
        val mukafaaAmount = AppPreferences.getInstance().prefs.getFloat("MukafaaTransactionAmount", 0.0f).toDouble()
        if ((if (mukafaaAmount < 0.0) 0.0 else mukafaaAmount) > 0.0 || AppUtils.hasPendingPayment()) {
            // A pending payment also shows the host's loading dialog before repricing.
            if (AppUtils.hasPendingPayment()) {
                (activity as? BaseActivity)?.showLoadingDialog()
            }
            (cartPresenter as CartPresenterImpl).requestOrderPricing(null, "", false, false)
        }
        // The table row is shown only for dine-in orders with a non-empty table number.
        if (AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN &&
            AppPreferences.getInstance().dineInTableNumber.length != 0
        ) {
            detail.tableLayout.visibility = View.VISIBLE
            detail.tableText.text = AppPreferences.getInstance().dineInTableNumber
        } else {
            detail.tableLayout.visibility = View.GONE
        }
        // This can enable the button, but it never disables it.
        if ((cartPresenter as CartPresenterImpl).items.size > 0) {
            detail.placeOrderButton.isEnabled = true
        }
        // Without either flag the screen is not reloaded on resume.
        if (!AnalyticsConstants.needsRefresh && !AnalyticsConstants.needsReload) {
            return
        }
        // Both flags are cleared before the reload, so one request causes one update().
        AnalyticsConstants.needsRefresh = false
        AnalyticsConstants.needsReload = false
        update()
    }

    /**
     * Runs after onCreateView. The views are set up through the presenter's view before the first
     * update() fills them.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { BaseActivity.hideKeyboard(it) }
        binding.b.setBackgroundResource(R.color.transparent)
        val presenterView = (cartPresenter as CartPresenterImpl).view
        presenterView.setupViews()
        presenterView.setupTranslations()
        if (CustomerSession.getInstance().isLoggedIn()) {
            // The customer's details are asked for again; the answer is not used here.
            ApiClient.createCustomerApi().fetchCustomerDetails(AnalyticsProvider.getLoyaltyIdentifier(), IntegrationHandler(1))
        }
        // The first full load of the screen, which also starts the cart, pricing and settings
        // requests.
        update()
    }

    fun onMenuItemUpdated(menuItem: MenuItem) {
        // The promotion item's row (the campaign's or coupon's item) is drawn.
        activity?.runOnUiThread(TaskRunnable(23, menuItem, this))
    }

    /** The coupon's item, stored by CartPromoTask, gets its row as a campaign's item does. */
    fun openMenuItem(menuItem: MenuItem) = onMenuItemUpdated(menuItem)

    /** The cart's own copy of an item, in the stored menu's JSON shape (CartPromoTask's fallback), or null. */
    fun getMenuItemData(id: String): String? =
        (cartPresenter as CartPresenterImpl).items.firstOrNull { it.id == id }?.let { app.util.GsonProvider.getGson().toJson(it) }

    /**
     * Only dialogs that are showing are dismissed. The stored references stay, so a later
     * showDigitalCoupons sees a dialog that is no longer showing and builds a fresh one.
     */
    fun resetDialogs() {
        val isDigitalCouponsDialogShowing = digitalCouponsDialog?.dialog?.isShowing == true
        val isScheduleFragmentShown = scheduleFragment?.dialog?.isShowing == true
        if (isDigitalCouponsDialogShowing) {
            digitalCouponsDialog?.dialog?.dismiss()
        }
        if (isScheduleFragmentShown) {
            scheduleFragment?.dialog?.dismiss()
        }
    }

    /**
     * Only DELIVERY and NONE change the row. Other order types keep their labels.
     */
    fun updateDeliveryAddress(address: String) {
        if (detail.orderTypeIcon != null) {
            val type = AppPreferences.getInstance().getOrderType()
            if (type == OrderType.DELIVERY) {
                AddressHolder.setTranslation(detail.orderTypeIcon, "deliver_to")
                // The address text is shown as given, with no translation.
                detail.orderTypeLabel.text = address
                return
            }
            if (type == OrderType.NONE) {
                AddressHolder.setTranslation(detail.orderTypeIcon, "select_order_type")
                AddressHolder.setTranslation(detail.orderTypeLabel, "selected_address")
                return
            }
        }
    }

    /**
     * Called from updateCartItems. Outside a refresh it only hides the keyboard.
     */
    fun showScheduleDialog() {
        if (!isRefreshing) {
            activity?.let { BaseActivity.hideKeyboard(it) }
        }
    }

    /**
     * A presenter that is not a CartPresenter, or null, makes this cast throw.
     */
    override fun setPresenter(presenter: Any?) {
        cartPresenter = presenter as CartPresenter
    }

    override fun setupFonts() {}

    /**
     * The event reaches the host only when it is a BaseActivity. Otherwise it is dropped.
     */
    override fun logEvent(event: String?, params: HashMap<*, *>?, callingClass: String?, timeTaken: Double) {
        (activity as? BaseActivity)?.logEvent(event, params, callingClass, timeTaken)
    }

    /**
     * Forwarded only to a BaseActivity host, like logEvent.
     */
    override fun setCartExpiry() {
        (activity as? BaseActivity)?.setCartExpiry()
    }

    /**
     * Each label uses the stored translation, or the English fallback when none exists. The CAPS
     * texts are also uppercased with the device locale.
     */
    override fun setupTranslations() {
        detail.changeVehicle.text =
            AppPreferences.getInstance()
                .translateOrDefault("change_vehicle", "CHANGE VEHICLE")
                .uppercase(Locale.getDefault())
        AddressHolder.setTranslatedText(
            "your_order_will_be_delivered_to_this_car",
            "Your order will be delivered to this car:",
            detail.carHint,
        )

        holder.pickDayText.text =
            AppPreferences.getInstance().translateOrDefault("pick_a_day", "PICK A DAY").uppercase(Locale.getDefault())
        holder.pickTimeText.text =
            AppPreferences.getInstance().translateOrDefault("pick_a_time", "PICK A TIME").uppercase(Locale.getDefault())

        AddressHolder.setTranslatedLabel("total_label", "Total:", detail.totalText)
        AddressHolder.setTranslatedLabel("subtotal", "Subtotal", detail.subtotalText)
        AddressHolder.setTranslatedLabel("promo_discount", "Promo Discount", detail.promoText)
        AddressHolder.setTranslatedButton("apply_code", "APPLY CODE", detail.applyButton)
        detail.promoInput.hint =
            AppPreferences.getInstance().translateOrDefault("enter_promo_code", "Enter Promo Code")
        AddressHolder.setTranslatedLabel("items_in_your_cart", "ITEMS IN YOUR CART", detail.itemsLabel)
        AddressHolder.setTranslatedLabel("no_order_found", "No order found", detail.noOrderLabel)
        // Two translated phrases are joined with a line break, so each half can be translated
        // separately.
        detail.emptyText.text =
            AppPreferences.getInstance().translateOrDefault("you_can_check_out_our_discounted", "You can check out our discounted") +
            "\n" +
            AppPreferences.getInstance().translateOrDefault("items_by_pressing_on_the_button_below", "items by pressing on the button below")

        AddressHolder.setTranslatedButton("go_to_menu", "GO TO MENU", detail.goToMenuButton)

        AddressHolder.setTranslatedLabel("total_label", "Total:", detail.totalText)
        AddressHolder.setTranslatedLabel("total_inclusive_vat", "(Total is inclusive of VAT)", detail.vatText)
        AddressHolder.setTranslatedButton("place_order_caps", "PLACE ORDER", detail.placeOrderButton)
        holder.cancelText.text =
            AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL").uppercase(Locale.getDefault())
        holder.scheduleText.text =
            AppPreferences.getInstance().translateOrDefault("schedule_order_caps", "SCHEDULE ORDER").uppercase(Locale.getDefault())

        holder.confirmButton.text =
            AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM").uppercase(Locale.getDefault())

        AddressHolder.setTranslatedLabel("show_promos", "Show Promos", detail.showPromos)

        detail.noteBar.noteInput.hint = AppPreferences.getInstance().translateOrDefault("add_note", "Add note")
        AddressHolder.setTranslatedLabel("order_notes_caps", "ORDER NOTES", detail.notesLabel)
        detail.notesField.hint =
            AppPreferences.getInstance().translateOrDefault("type_your_notes_here", "Type your notes here, we\u2019ll try our best to follow it")

        AddressHolder.setTranslatedLabel("table_number", "Table Number", detail.tableLabel)

        AddressHolder.setTranslatedText("al_rajhi_mokafaa", "Al Rajhi Mokafa'a", detail.mokafaaText)
        AddressHolder.setTranslatedText("remove_caps", "Remove", detail.removeButton)
    }

    /**
     * Wires the calendar, picker, list and all click listeners. The first try block covers the
     * calendar; if it fails (for example a missing config), that part is skipped but the listeners
     * further down are still attached.
     */
    override fun setupViews() {
        try {
            val activity = activity
            if (activity != null) {
                // get config
                var maxDays = AppPreferences.getInstance().getConfig()!!.maxDaysAllowedInAdvanceOrder
                // A limit of 0 counts as 1, matching setupDatePicker.
                if (maxDays == 0) {
                    maxDays = 1
                }
                holder.calendar.setOnDateChangedListener(this)
                holder.calendar.setShowOtherDates(MaterialCalendarView.SHOW_ALL)
                val currentDay = LocalDate.now()
                // Last day that can be picked: with a limit of 3, today through today plus 3 days.
                val futureDate = currentDay.plusDays(maxDays.toLong())
                val todayDrawable = ContextCompat.getDrawable(activity, R.drawable.calendar_current_day)
                selectedDayDecorator = DisabledRangeDecorator(todayDrawable, maxDays)
                val selectionDrawable = binding.f.drawable
                val decorator = SelectedDateDecorator()
                // Today is the first selection, and onDateSelected moves it later.
                decorator.selectedDate = CalendarDay.from(LocalDate.now())
                decorator.selectionDrawable = selectionDrawable
                todayDecorator = decorator
                holder.calendar.setSelectedDate(currentDay)
                selectedDateString = currentDay.toString()
                // only days from today up to the allowed advance-order limit can be picked
                holder.calendar
                    .state()
                    .edit()
                    .setMinimumDate(CalendarDay.from(currentDay))
                    .setMaximumDate(CalendarDay.from(futureDate))
                    .commit()
                // calendar
                holder.calendar.setLeftArrow(R.drawable.ic_calendar_left_arrow)
                holder.calendar.setRightArrow(R.drawable.ic_calendar_right_arrow)
                holder.calendar.setDateTextAppearance(R.style.TextAppearance_AppCompat_Light)
                holder.calendar.setHeaderTextAppearance(R.style.TextAppearance_AppCompat_Inverse)
                holder.calendar.setWeekDayTextAppearance(R.style.TextAppearance_AppCompat_SearchResult_Subtitle)
                holder.calendar.setWeekDayFormatter(
                    ArrayWeekDayFormatter(
                        resources.getTextArray(R.array.custom_weekdays),
                    ),
                )
                val futureDecorator = AllDaysDrawableDecorator(activity)
                // The list order is the order the decorators are added to the calendar.
                val decorators =
                    Arrays.asList<DayViewDecorator?>(futureDecorator, selectedDayDecorator, todayDecorator)
                holder.calendar.addDecorators(decorators)

                detail.notesField.setOnTouchListener(FocusTouchListener(0))

                // date picker
                setupDatePicker()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        detail.changeButton.setOnClickListener(
            CartFragmentClickListener(
                this,
                9,
            ),
        )
        holder.cancelText.setOnClickListener(
            CartFragmentClickListener(
                this,
                10,
            ),
        )

        detail.scheduleClear.setOnClickListener(
            CartFragmentClickListener(
                this,
                11,
            ),
        )

        binding.e.addPanelSlideListener(PanelSlideListener(this))
        holder.confirmButton.setOnClickListener(
            CartFragmentClickListener(
                this,
                12,
            ),
        )

        detail.changeVehicle.setOnClickListener(
            CartFragmentClickListener(
                this,
                0,
            ),
        )
        // A locked cart keeps the promo button disabled.
        detail.promoButton.isEnabled =
            !args.isLocked
        detail.promoButton.setOnClickListener(
            CartFragmentClickListener(
                this,
                1,
            ),
        )

        try {
            val activity = activity
            if (activity != null) {
                detail.cartList.setLayoutManager(LinearLayoutManager(activity))
                val itemAnimator = detail.cartList.getItemAnimator()
                // Throws if the list has no item animator, which the catch below then prints.
                Objects.requireNonNull(itemAnimator)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // The list starts from the stored cart: another screen may have removed lines (unavailable items).
                (cartPresenter as CartPresenterImpl).items = AppPreferences.getInstance().cartMenuItems
                val adapter = SizeTimelineCartCouponAdapter(2, activity, cartPresenter)
                cartAdapter = adapter
                detail.cartList.setAdapter(adapter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        detail.promoInput.addTextChangedListener(
            TextChangeWatcher(
                this,
                7,
            ),
        )
        detail.promoInput.setOnEditorActionListener(EditorActionHandler(this, 3))

        detail.applyButton.setOnClickListener(
            CartFragmentClickListener(
                this,
                2,
            ),
        )
        detail.placeOrderButton.setOnClickListener(
            CartFragmentClickListener(
                this,
                3,
            ),
        )
        detail.goToMenuButton.setOnClickListener(
            CartFragmentClickListener(
                this,
                6,
            ),
        )

        // A store id set before the views are built puts the scheduled-order summary back on
        // screen.
        if (selectedStoreId != null) {
            showScheduledOrder()
        }
        detail.showPromosLayout.setOnClickListener(
            CartFragmentClickListener(
                this,
                7,
            ),
        )
        (activity as? MainActivity)?.let { CartActionLambda(this, 4).invoke(it) }
        (activity as? NavigationActivity)?.let { CartActionLambda(this, 5).invoke(it) }
        // With notes enabled, the stored notes are prefilled and CartNotesWatcher follows edits.
        // The notes rows show only when the cached cart quantity is above zero.
        if (AppPreferences.getInstance().getConfig()!!.isCartNotesEnabled) {
            detail.notesField.setText(AppPreferences.getInstance().cartNotes)
            detail.notesField.addTextChangedListener(CartNotesWatcher())
            if (CartCache.getCartQuantity() > 0) {
                detail.notesLabel.visibility = View.VISIBLE
                detail.notesInput.visibility = View.VISIBLE
            } else {
                detail.notesLabel.visibility = View.GONE
                detail.notesInput.visibility = View.GONE
            }
        } else {
            detail.notesLabel.visibility = View.GONE
            detail.notesInput.visibility = View.GONE
        }
        detail.removeButton.setOnClickListener(
            CartFragmentClickListener(
                this,
                8,
            ),
        )
    }

    /**
     * Same runnable as displayMessage, with 1 in place of 0.
     */
    fun showError(error: String) {
        activity?.runOnUiThread(CartMessageRunnable(this, error, 1))
    }

    /**
     * The label, totals section and list always share one visibility.
     */
    fun setCartVisibility(visibility: Int) {
        detail.itemsLabel.visibility = visibility
        detail.totalsSection.visibility = visibility
        detail.cartList.visibility = visibility
    }

    /**
     * Fills the schedule row from selectedDateString and scheduledDate, and shows its clear
     * button.
     */
    fun showScheduledOrder() {
        val scheduledFor = AppPreferences.getInstance().translateOrDefault("order_scheduled_for", "Order scheduled for:")
        val at = AppPreferences.getInstance().translateOrDefault("at", "at")
        val date = AppUtils.formatDateTime(selectedDateString)
        val time = AppUtils.formatTime12h(scheduledDate)
        detail.scheduleLabel.text = scheduledFor
        detail.scheduleDate.text = date
        detail.scheduleAt.text = at
        detail.scheduleTime.text = time
        detail.scheduleClear.visibility = View.VISIBLE
        // From now on setupDatePicker keeps the chosen time instead of resetting to today.
        shouldShowDefaultDate = false
    }

    /**
     * Full refresh of the screen. It relabels the order type, shows the Mukafa'a discount, reloads
     * or keeps the cart, starts the payment-integration and order-settings requests, restores a
     * coupon, submits any stored campaign and sets the table row.
     */
    override fun update() {
        super.update()
        // The car card is hidden first. Only an ELVETRO order with a stored store shows it again,
        // through showCustomerCar.
        detail.carLayout.visibility = View.GONE

        when (AppPreferences.getInstance().getOrderType()) {
            OrderType.PICKUP -> {
                (cartPresenter as CartPresenterImpl).fetchStoreDetails()
                detail.orderTypeIcon.text = AppPreferences.getInstance().translate("pickup_from_caps")
                if (AppPreferences.getInstance().orderStore != null) {
                    detail.orderTypeLabel.text =
                        AppPreferences.getInstance().orderStore!!.attributes.getName(
                            AppHelper.getInstance().getLanguage(),
                        )
                } else {
                    AddressHolder.setTranslation(detail.orderTypeIcon, "select_order_type")
                    AddressHolder.setTranslatedText(
                        "please_tap_here_to_pick_an_order_type",
                        "Please tap here to pick an order type",
                        detail.orderTypeLabel,
                    )
                }
            }

            OrderType.DINE_IN -> {
                (cartPresenter as CartPresenterImpl).fetchStoreDetails()
                detail.orderTypeIcon.text = AppPreferences.getInstance().translate("dine_in_at_caps")
                if (AppPreferences.getInstance().orderStore != null) {
                    detail.orderTypeLabel.text =
                        AppPreferences.getInstance().orderStore!!.attributes.getName(
                            AppHelper.getInstance().getLanguage(),
                        )
                } else {
                    AddressHolder.setTranslation(detail.orderTypeIcon, "select_order_type")
                    AddressHolder.setTranslatedText(
                        "please_tap_here_to_pick_an_order_type",
                        "Please tap here to pick an order type",
                        detail.orderTypeLabel,
                    )
                }
            }

            OrderType.DELIVERY -> {
                val presenter = cartPresenter as CartPresenterImpl
                val address = AppPreferences.getInstance().getOrderAddress()
                // With no saved address object but a stored address string, the string is shown
                // through the presenter's view.
                if (address == null && AppPreferences.getInstance().orderDeliveryAddress != null) {
                    presenter.view.updateDeliveryAddress(AppPreferences.getInstance().orderDeliveryAddress!!)
                }
                detail.orderTypeIcon.text = AppPreferences.getInstance().translate("deliver_to")
                // The saved address's first line takes priority over the stored string.
                if (AppPreferences.getInstance().getOrderAddress() != null) {
                    detail.orderTypeLabel.text =
                        AppPreferences.getInstance().getOrderAddress()!!.attributes.line1
                } else if (AppPreferences.getInstance().orderDeliveryAddress != null) {
                    detail.orderTypeLabel.text =
                        AppPreferences.getInstance().orderDeliveryAddress
                } else {
                    AddressHolder.setTranslation(detail.orderTypeIcon, "select_order_type")
                    AddressHolder.setTranslatedText(
                        "please_tap_here_to_pick_an_order_type",
                        "Please tap here to pick an order type",
                        detail.orderTypeLabel,
                    )
                }
            }

            OrderType.ELVETRO -> {
                (cartPresenter as CartPresenterImpl).fetchStoreDetails()
                detail.orderTypeIcon.text =
                    AppPreferences.getInstance()
                        .translateOrDefault("elvetro_pickup_from_caps", "ELVETRO PICKUP FROM")
                        .uppercase(Locale.getDefault())
                if (AppPreferences.getInstance().orderStore != null) {
                    detail.orderTypeLabel.text =
                        AppPreferences.getInstance().orderStore!!.attributes.getName(
                            AppHelper.getInstance().getLanguage(),
                        )
                    showCustomerCar()
                } else {
                    AddressHolder.setTranslation(detail.orderTypeIcon, "select_order_type")
                    AddressHolder.setTranslatedText(
                        "please_tap_here_to_pick_an_order_type",
                        "Please tap here to pick an order type",
                        detail.orderTypeLabel,
                    )
                }
            }

            else -> {
                AddressHolder.setTranslation(detail.orderTypeIcon, "select_order_type")
                AddressHolder.setTranslatedText(
                    "please_tap_here_to_pick_an_order_type",
                    "Please tap here to pick an order type",
                    detail.orderTypeLabel,
                )
            }
        }

        var amount = AppPreferences.getInstance().prefs.getFloat("MukafaaTransactionAmount", 0f).toDouble()
        // A negative stored amount counts as zero, which hides the row.
        if (amount < 0.0) {
            amount = 0.0
        }
        if (amount > 0.0) {
            var formattedAmount = AppUtils.getFormattedPrice(amount).toString()
            // A minus sign is added unless the text is "0" or already has one. If
            // getFormattedPrice gives "15.00", the row shows "-15.00".
            if ("0" != formattedAmount && !formattedAmount.contains("-")) {
                formattedAmount = "-" + formattedAmount
            }
            detail.mokafaaAmount.text = formattedAmount
            detail.mokafaaLayout.visibility = View.VISIBLE
        } else {
            detail.mokafaaLayout.visibility = View.GONE
        }

        val adapter: RecyclerView.Adapter<*>? = cartAdapter
        adapter?.notifyDataSetChanged()
        val presenter = cartPresenter
        // Normally the cart is reloaded through CartCache. In the campaign flow the presenter's
        // items are kept, and only the button state is set from them.
        if (!skipNextUpdate) {
            CartCache.execute(CartItemsCallback(presenter as CartPresenterImpl, 1))
        } else {
            detail.placeOrderButton.isEnabled = (presenter as CartPresenterImpl).items.size > 0
        }
        if (CustomerSession.getInstance().isLoggedIn()) {
            val paymentGateway = AppPreferences.getInstance().getApplication()?.attributes?.paymentGateway ?: ""
            // The payment integration is fetched only for these two gateway names, matched
            // case-insensitively, and only for logged-in customers.
            if (paymentGateway.equals("checkout", ignoreCase = true) ||
                paymentGateway.equals("foodics-online", ignoreCase = true)
            ) {
                ApiClient.createCustomerApi().fetchIntegration(paymentGateway, IntegrationHandler(2))
            }
        }
        val orderPresenter = cartPresenter as CartPresenterImpl
        ApiClient.createProfileApi().fetchOrderSettings(MenuResponseHandler(orderPresenter, 2))
        (cartPresenter as CartPresenterImpl).restoreCoupon()
        // A stored campaign is submitted with the pending flag. The flag is then cleared, so later
        // updates submit with false.
        if (AppPreferences.getInstance().campaignPromo != null) {
            (cartPresenter as CartPresenterImpl).submitCampaignOrder(
                hasPendingCampaign,
                AppPreferences.getInstance().campaignPromo!!,
            )
            hasPendingCampaign = false
        } else if (skipNextUpdate) {
            (cartPresenter as CartPresenterImpl).requestOrderPricing(null, "", false, false)
        }
        // Same table-row rule as onResume.
        if (AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN &&
            AppPreferences.getInstance().dineInTableNumber.length > 0
        ) {
            detail.tableLayout.visibility = View.VISIBLE
            detail.tableText.text = AppPreferences.getInstance().dineInTableNumber
            return
        }
        detail.tableLayout.visibility = View.GONE
    }

    /**
     * -1 means the changed row is unknown, so the whole list is redrawn. Any other index redraws
     * that row only.
     */
    fun notifyCartItemChanged(menuitemIndex: Int) {
        if (menuitemIndex != -1) {
            cartAdapter!!.notifyItemChanged(menuitemIndex)
            return
        }
        cartAdapter!!.notifyDataSetChanged()
    }

    /**
     * Reverses showToastMessage. It hides the totals and promo rows, asks the presenter to clear
     * the cart, then unlocks and empties the promo input.
     */
    fun resetPromoSection() {
        detail.totalPrice.visibility = View.GONE
        detail.totalsCard.visibility = View.GONE
        detail.promoContainer.visibility = View.GONE
        detail.promoLayout.visibility = View.GONE
        // A failure in clearCart is printed, and the promo section is still reset.
        try {
            (cartPresenter as CartPresenterImpl).clearCart()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        detail.promoBanner.visibility = View.GONE
        detail.promoInput.setText("")
        detail.promoInput.visibility = View.VISIBLE
        detail.promoHint.visibility = View.GONE
        detail.promoHint.text = ""
        detail.promoInput.isEnabled = true
        AddressHolder.setTranslatedButton("apply_code", "APPLY CODE", detail.applyButton)
    }

    fun setTotalPrice(
        totalPrice: Double,
        addTwoDecimals: Boolean,
    ) {
        // The number is formatted with the app's currency formatter. addTwoDecimals is passed
        // through to PriceFormat.
        detail.totalPrice.text =
            PriceFormat.formatAmount(
                AppUtils.currencyFormatter,
                totalPrice,
                true,
                addTwoDecimals,
                8,
            )
        // Setting a total also reveals the totals card that resetPromoSection hides.
        detail.totalPrice.visibility = View.VISIBLE
        detail.totalsCard.visibility = View.VISIBLE
    }

    fun setVatVisibility(
        visible: Boolean,
        vatString: SpannedString?,
    ) {
        // Only the visibility changes. The VAT line's text is left as it was.
        detail.vatText.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * May be called off the main thread. The totals are drawn by CartTotalsUpdater on the UI
     * thread.
     */
    fun updateCartSummary(
        addTwoDecimals: Boolean,
        totalAmount: Double,
        totalAmountWithVat: Double,
        vatAmount: Double,
        charges: ArrayList<*>?,
        discountAmount: Double,
    ) {
        // The arguments follow CartTotalsUpdater's own order, with totalAmountWithVat first, not
        // this method's order. The charges are copied into a new list, and null becomes empty.
        activity?.runOnUiThread(
            CartTotalsUpdater(
                totalAmountWithVat,
                vatAmount,
                this,
                totalAmount,
                addTwoDecimals,
                discountAmount,
                ArrayList<Any>(charges ?: ArrayList<Any>()),
            ),
        )
    }
}
