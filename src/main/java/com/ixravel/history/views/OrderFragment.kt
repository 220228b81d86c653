/*
 * Shows the details of one past order, filled in as CartPresenter calls back through the
 * OrderDetailsView and TranslationView methods. The order runs: onCreate makes the presenter with
 * this fragment as its view and registers the call-permission request. onCreateView builds the
 * binding, and onViewCreated runs setupTranslations, setupViews and setupFonts before asking the
 * presenter to fetch the order whose id came in the navigation arguments. showOrderInfo does most
 * of the work: it fills the identifiers, store, promised-time countdown or overdue chronometer,
 * order type, amounts, payment labels and the cancel window. The handler and countdownTimer fields
 * hold the pending timed work, which onPause and onDestroy stop. Many actions go to the hosting
 * activity as numbered lambda objects, and they are skipped when the activity is not of the cast
 * type.
 */
package com.ixravel.history.views

import com.ixravel.R
import app.analytics.AmountFormatter
import app.binding.OrderDetailsBinding
import app.cart.CartPresenter
import app.cart.OrderDetailsView
import app.cart.ui.UiHelpers
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import androidx.navigation.NavArgsLazy
import app.dispatch.DeferredAction
import app.favorites.ActivityAction
import numbers.NumberUtil
import app.history.ui.CancelOrderDialog
import app.history.ui.ElapsedTimeTickListener
import app.history.ui.OrderActionClickListener
import app.history.ui.OrderFragmentArgs
import app.history.ui.OrderMapReadyListener
import app.history.ui.OrderNoteLambda
import app.history.ui.OrderStatusLambda
import app.history.ui.OrdersRefreshListener
import app.history.ui.TranslationView
import app.listeners.MultiClickListener
import app.loyalty.ClickHandler
import app.loyalty.LoyaltyCountdownTimer
import com.google.android.gms.maps.model.Marker
import app.menu2.DispatchLambda
import app.menu2.FragmentActivityLambda
import app.messages.MessageAction
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.realtime.RealtimeManager
import app.result.CallPermissionCallback
import app.tracking.TrackingState
import app.ui.BaseFragment
import app.ui.ScreenView
import app.ui.holders.AllergenChargeAdapter
import app.adapters.MultiTypeAdapter
import app.adapters.OrderMenuAdapter
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.GoogleMap
import com.ixravel.solosdk.api.models.objects.ServiceCharge
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.country.SwitchRunnable
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Application
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.PaymentType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.StoreAttributes
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Every method that touches binding needs onCreateView to have finished. Every method that touches
 * ordersPresenter needs onCreate to have run. The presenter may call any of the view methods
 * below, and several are empty because this screen has nothing to show for them.
 */
class OrderFragment : BaseFragment(), OrderDetailsView, TranslationView, CancelOrderDialog.OnAction {
    /**
     * Created only in showOrderInfo when the order can still be cancelled. It holds one delayed
     * SwitchRunnable, because showOrderInfo removes all earlier callbacks before posting a new
     * one. onPause removes that callback too, and nothing here posts it again until showOrderInfo
     * runs anew.
     */
    var handler: Handler? = null
    /**
     * Assigned only after every required view in onCreateView is found. If any method reads it
     * before then, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderDetailsBinding
    /**
     * Created in onCreate with this fragment as its view. setPresenter may later swap it for
     * another instance, and its cast throws ClassCastException for anything that is not a
     * CartPresenter.
     */
    lateinit var ordersPresenter: CartPresenter
    /**
     * Holds the last order total that showOrderInfo displayed. A negative total shows as zero and
     * leaves this value as it was.
     */
    var lastTotal = 0.0
    var orderListener: CancelOrderDialog? = null
    /**
     * Written by showOrderInfo from the order, which may be null, and by trackDriver with the
     * number it is given. The later of the two calls wins.
     */
    var driverMobile: String? = null
    var analytics: GoogleMap? = null
    /** The driver's marker on the order map. */
    var marker: Marker? = null
    var imageLoader: Marker? = null
    /**
     * Built in setupViews and attached to driverCard. showStatusHistory refreshes it, so status
     * updates need setupViews to have run first.
     */
    var itemsAdapter: MultiTypeAdapter? = null
    /**
     * Built in setupViews for itemsList. showOrderItems dereferences it with !!, so the presenter
     * must not report items before setupViews has run. onViewCreated keeps that order.
     */
    var menuAdapter: OrderMenuAdapter? = null
    /** Set in onCreate() via registerForActivityResult. */
    var callPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * The arguments are read only on the first access to value, which happens in onViewCreated. A
     * fragment started without arguments fails there, because requireArguments throws
     * IllegalStateException.
     */
    val argsLazy = NavArgsLazy(OrderFragmentArgs::class) { requireArguments() }
    /**
     * An empty id means onViewCreated never asks the presenter to fetch anything, and the screen
     * keeps its initial state.
     */
    var orderId: String = ""
    /**
     * Holds the number dialPhone was given while it asks for the CALL_PHONE permission. dialPhone
     * writes it only on that path and never when the permission is already granted.
     */
    var lastMobileNumber: String = ""
    /** The promised-time countdown; the one before is cancelled when a new one starts, and it ends at onDestroy. */
    var countdownTimer: LoyaltyCountdownTimer? = null

    /**
     * The message is dropped when the host activity is not a BaseActivity.
     */
    override fun showMessage(message: String) {
        (activity as? BaseActivity)?.let(MessageAction(message, 6))
    }

    override fun showLoading() {
        (activity as? BaseActivity)?.let(OrderStatusLambda(this, 1))
    }

    /**
     * An event is logged only while the fragment is attached and TrackingState.addToCartItem is
     * non-null. The shared bundle is read at call time, so it holds whatever item was stored last.
     */
    override fun logAddToCartEvent() {
        val activity = activity
        if (activity != null && TrackingState.addToCartItem != null) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            firebaseAnalytics.logEvent("add_to_cart_event", TrackingState.addToCartItem)
        }
    }

    /**
     * Hides trackButton, which setupTranslations labels with the cancel_order text, before handing
     * the rest to the activity.
     */
    override fun cancel() {
        binding.trackButton.visibility = View.GONE
        (activity as? BaseActivity)?.let(OrderStatusLambda(this, 0))
    }

    /**
     * Empty, yet onViewCreated still calls it in the setup sequence.
     */
    override fun setupFonts() {
    }

    override fun hideProgress() {
        // The reorder's item task calls this from its own thread: the views change on the UI thread.
        activity?.runOnUiThread {
        (activity as? BaseActivity)?.let(ActivityAction(1, 3))
        // Removes the reorder button's listener as well as hiding it, so a stale tap cannot run
        // its ClickHandler again. This is the same state showOrderInfo sets when the customer has
        // already arrived.
        binding.reorderButton.setOnClickListener(null)
        binding.headerLayout.visibility = View.VISIBLE
        binding.reorderButton.visibility = View.GONE
        }
    }

    override fun setPresenter(presenter: Any) {
        // The cast throws ClassCastException for any other type. The new presenter replaces the
        // one made in onCreate for every later call.
        ordersPresenter = presenter as CartPresenter
    }

    /**
     * The count, list, history, expiry and logging callbacks that follow are empty, so the
     * presenter's calls to them change nothing on this screen.
     */
    override fun setItemCount(count: Int) {
    }

    override fun showOrders(orders: ArrayList<*>, append: Boolean) {
    }

    override fun showOrderHistory(order: OrderHistory) {
    }

    override fun setCartExpiry() {
    }

    override fun logEvent(event: String, params: HashMap<*, *>?, callingClass: String, timeTaken: Double) {
    }

    override fun finishLoading() {
        (activity as? BaseActivity)?.dismissDialogs()
    }

    /**
     * Reached from onViewCreated through the presenter's view. It needs binding and
     * ordersPresenter, and it must finish before the fetch so the adapters exist when results
     * arrive.
     */
    override fun setupViews() {
        // A swipe starts a reload through the listener. showOrderItems turns the spinner off
        // again.
        binding.refreshLayout.setOnRefreshListener(OrdersRefreshListener(this))

        // The cast throws ClassCastException if the map child is another fragment type, and !!
        // throws if the map child is missing.
        val mapFragment = (childFragmentManager.findFragmentById(R.id.map) as OrderSupportMapFragment?)!!
        // The map arrives later on the listener, so nothing here may use the map right away.
        mapFragment.getMapAsync(OrderMapReadyListener(this, mapFragment))

        binding.driverCard.setLayoutManager(LinearLayoutManager(this.context))
        // The adapter shares the presenter as its data and starts with selectedPosition set to -1.
        this.itemsAdapter = MultiTypeAdapter().apply { host = context; data = ordersPresenter; selectedPosition = -1 }
        binding.driverCard.setAdapter(this.itemsAdapter)

        binding.itemsList.setLayoutManager(LinearLayoutManager(this.context))
        this.menuAdapter = OrderMenuAdapter(this.context, ordersPresenter, 0)
        binding.itemsList.setAdapter(this.menuAdapter)

        // Each OrderActionClickListener gets this fragment and a distinct number, and the same
        // class serves cancelButton, trackButton, supportButton and footerPolicyText.
        binding.cancelButton.setOnClickListener(OrderActionClickListener(this, 0))
        binding.trackButton.setOnClickListener(OrderActionClickListener(this, 1))

        val activity = activity
        if (activity != null) {
            // The !! throws if no Application has been saved in AppPreferences yet. The menuOnly
            // flag decides the support button's tint.
            var appTheme = AppPreferences.getInstance().getApplication()!!.attributes.menuOnly
            var colorStateList: ColorStateList

            // For example, when menuOnly is true the button takes R.color.menu_only_primary, and
            // otherwise it takes R.color.primary. In both cases the color is read with the
            // activity as context.
            if (appTheme) {
                colorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.menu_only_primary))
                binding.supportButton.setBackgroundTintList(colorStateList)
            } else {
                colorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.primary))
                binding.supportButton.setBackgroundTintList(colorStateList)
            }
        }
        binding.supportButton.setOnClickListener(OrderActionClickListener(this, 2))

    }

    override fun showOrderStatus(orderStatus: OrderStatus, ratings: ArrayList<*>) {

    }

    /**
     * A non-empty list shows receiptTotalText, which holds the order_status_caps label, and
     * receiptCard. An empty list hides both.
     */
    override fun showStatusHistory(orderStatuses: ArrayList<*>, hidePromisedTime: Boolean) {
        if (orderStatuses.size > 0) {
            binding.receiptTotalText.visibility = View.VISIBLE
            binding.receiptCard.visibility = View.VISIBLE
            this.itemsAdapter!!
            // This only ever hides stepOneText. Making it visible again is left to showOrderInfo,
            // which sets it on each run.
            if (hidePromisedTime) binding.stepOneText.visibility = View.GONE
            this.itemsAdapter?.notifyDataSetChanged()
        } else {
            binding.receiptTotalText.visibility = View.GONE
            binding.receiptCard.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before onViewCreated, which reads ordersPresenter.view.
        this.ordersPresenter = CartPresenter(this)
        // Registering in onCreate keeps to the Activity Result API rule that a launcher is
        // registered before the fragment reaches STARTED. The callback gets this fragment so it
        // can act on the result.
        callPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), CallPermissionCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching. The container only supplies the root's layout parameters.
        val root = inflater.inflate(R.layout.fragment_order, container, false)
        // Always holds the id of the latest lookup, so on failure the exception below names the
        // exact view that was missing.
        var id = R.id.header_layout
        // Each lookup leaves run at the first missing view, which skips the binding and falls
        // through to the throw. A complete layout returns from inside the block.
        run {
            // For example, if order_date_text is missing, id stops at R.id.order_date_text. The
            // message then reads "Missing required view with ID: " followed by that id's full
            // resource name.
            val headerLayout = ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.order_id_text
            val orderIdText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.order_date_text
            val orderDateText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.summary_card
            val summaryCard = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.cancel_button
            val cancelButton = ViewBindings.findChildViewById(root, id) as MaterialButton? ?: return@run
            id = R.id.track_button
            val trackButton = ViewBindings.findChildViewById(root, id) as MaterialButton? ?: return@run
            id = R.id.delivery
            // Several views, such as this one, are only checked for presence and are not passed
            // into the binding.
            ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.delivery_label
            ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.item_count_text
            val itemCountText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.items_card
            val itemsCard = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.subtotal_text
            val subtotalText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.discount_container
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.discount_text
            val discountText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.service_fee_text
            val serviceFeeText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.payment_card
            val paymentCard = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.payment_method_text
            val paymentMethodText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.payment_status_text
            val paymentStatusText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.address_card
            val addressCard = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.driver_number_label
            val addressValueText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.footer
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.phone_text
            val phoneText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.notes_text
            val notesText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.reorder_button
            val reorderButton = ViewBindings.findChildViewById(root, id) as MaterialButton? ?: return@run
            id = R.id.eta_text
            val etaText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.loyalty_image
            ViewBindings.findChildViewById(root, id) as ImageView? ?: return@run
            // Throws ClassCastException if fragment_order's root is not a ConstraintLayout.
            val rootLayout = root as ConstraintLayout
            id = R.id.rate_button
            val rateButton = ViewBindings.findChildViewById(root, id) as MaterialButton? ?: return@run
            id = R.id.items_list
            val itemsList = ViewBindings.findChildViewById(root, id) as RecyclerView? ?: return@run
            id = R.id.driver_name_text
            val driverNameText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.contact_layout
            val contactLayout = ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.driver_phone_text
            val driverPhoneText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.scroll_container
            val scrollContainer = ViewBindings.findChildViewById(root, id) as NestedScrollView? ?: return@run
            id = R.id.driver_card
            val driverCard = ViewBindings.findChildViewById(root, id) as RecyclerView? ?: return@run
            id = R.id.extra_card
            val extraCard = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.payment_details_text
            val paymentDetailsText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.plate_text
            val plateText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.delivery_date_text
            val distanceText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.map_card
            val mapCard = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.eta_detail_text
            val etaDetailText = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.pickup_text
            val pickupText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.dropoff_text
            val dropoffText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.steps_title_text
            val stepsTitleText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.step_one_text
            val stepOneText = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.step_two_text
            val stepTwoText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.step_three_text
            val stepThreeText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.redeemed_points_bold
            ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.footer_layout
            val footerLayout = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.support_card
            val supportCard = ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.support_button
            val supportButton = ViewBindings.findChildViewById(root, id) as MaterialButton? ?: return@run
            id = R.id.support_list
            val supportList = ViewBindings.findChildViewById(root, id) as RecyclerView? ?: return@run
            id = R.id.extra_layout
            val extraLayout = ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.receipt_card
            val receiptCard = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.receipt_total_text
            val receiptTotalText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.receipt_title_text
            val receiptTitleText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.receipt_date_text
            val receiptDateText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById(root, id) as SwipeRefreshLayout? ?: return@run
            id = R.id.retry_text
            val retryText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.retry_card
            val retryCard = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.refresh_hint_text
            val refreshHintText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.tax
            ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.tax_label
            ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.tax_layout
            ViewBindings.findChildViewById(root, id) as LinearLayout? ?: return@run
            id = R.id.elapsed_timer
            val elapsedTimer = ViewBindings.findChildViewById(root, id) as Chronometer? ?: return@run
            id = R.id.timer_label_text
            val timerLabelText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.timer_hint_text
            val timerHintText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.timer_card
            val timerCard = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run
            id = R.id.voucher_text
            val voucherText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.voucher_value_text
            val voucherValueText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.footer_terms_text
            val footerTermsText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.footer_policy_text
            val footerPolicyText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.footer_note_text
            val footerNoteText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.extra_text
            val extraText = ViewBindings.findChildViewById(root, id) as TextView? ?: return@run
            id = R.id.extra_card_2
            val extraCard2 = ViewBindings.findChildViewById(root, id) as MaterialCardView? ?: return@run

            // The arguments are positional, so they must keep OrderDetailsBinding's parameter
            // order. A swap between two views of the same type would still compile but would bind
            // the wrong view.
            binding = OrderDetailsBinding(
                rootLayout, headerLayout, orderIdText, orderDateText, summaryCard,
                cancelButton, trackButton, itemCountText, itemsCard, subtotalText,
                discountText, serviceFeeText, paymentCard, paymentMethodText,
                paymentStatusText, addressCard, addressValueText, phoneText, notesText,
                reorderButton, etaText, rateButton, itemsList, driverNameText,
                contactLayout, driverPhoneText, scrollContainer, driverCard, extraCard,
                paymentDetailsText, plateText, distanceText, mapCard, etaDetailText,
                pickupText, dropoffText, stepsTitleText, stepOneText, stepTwoText,
                stepThreeText, footerLayout, supportCard, supportButton, supportList,
                extraLayout, receiptCard, receiptTotalText, receiptTitleText,
                receiptDateText, refreshLayout, retryText, retryCard, refreshHintText,
                elapsedTimer, timerLabelText, timerHintText, timerCard, voucherText,
                voucherValueText, footerTermsText, footerPolicyText, footerNoteText,
                extraText, extraCard2
            )

            // Only a complete lookup reaches this line.
            return rootLayout
        }
        // getResourceName returns the full package:type/entry name, which makes the failing id
        // readable in the crash report.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter was built with this fragment, so the cast yields this fragment unless
        // setPresenter swapped in another presenter.
        val screen = ordersPresenter.view as ScreenView
        // Texts are set first. Later calls such as showOrderInfo may overwrite some of them, for
        // example orderDateText for delivery orders.
        screen.setupTranslations()
        screen.setupViews()
        screen.setupFonts()

        orderId = argsLazy.value.orderId

        if (orderId != "") {
            (activity as? BaseActivity)?.let(ActivityAction(1, 5))
            // The fetch comes after setupViews, so menuAdapter and itemsAdapter exist when the
            // presenter calls back.
            ordersPresenter.fetchOrder(orderId, -1, false, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // the presenter must have been created before the fragment is destroyed
        this.ordersPresenter
        // Closes the connection of the shared RealtimeManager client if one exists, so realtime
        // updates stop along with this screen.
        RealtimeManager.instance.client?.connection?.close()
        // Stops the promised-time countdown so it cannot tick into a destroyed fragment.
        countdownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback and message, including the cancel-window
        // SwitchRunnable.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun showOrderItems(order: OrderDetails, menuItems: ArrayList<*>) {
        // The !! throws if setupViews has not created the adapter yet.
        this@OrderFragment.menuAdapter!!.notifyDataSetChanged()
        binding.refreshLayout.isRefreshing = false
        binding.scrollContainer.visibility = View.VISIBLE
        // The support button shows only for a reorderable order whose status sequence is at or
        // past FINISHED. For example, a sequence one below FINISHED's value hides it.
        val showSupport = order.isReorderable() && order.getOrderStatus().getSequence() >= OrderStatusType.FINISHED.getValue()
        binding.supportButton.setVisibility(if (showSupport) View.VISIBLE else View.GONE)
        (activity as? BaseActivity)?.let(ActivityAction(1, 7))
    }

    override fun showOrderInfo(order: OrderDetails?, store: Store?) {
        // The concept is read before the null check, so a missing concept throws through !! even
        // when order is null.
        val orderCancellationMaxStatus = AppPreferences.getInstance().concept!!.orderCancellationMaxStatus

        if (order != null) {
            // shared with the title lambda below
            val formattedId = Ref.ObjectRef<String?>()
            // The id to show falls back from the display id to the code and then to the raw id,
            // and both empty and the text "null" count as missing. For example, a display id of
            // "null" and an empty code lead to order.getId().
            formattedId.element = order.getDisplayId()
            val table = order.getTableLabel()

            if ("1rxNKNuk2rf" == "1") {
                binding.retryCard.visibility = View.GONE
            } else {
                // The table label shows only when it is non-null, not the literal text "null", and
                // non-empty. Otherwise retryCard is hidden.
                if (table != null && !table.equals("null") && table.length > 0) {
                    binding.retryCard.visibility = View.VISIBLE
                    binding.retryText.text = table
                } else {
                    binding.retryCard.visibility = View.GONE
                }
            }

            driverMobile = order.getDriverMobile()
            // Stored under LatestDriverNumber on every render, including when the order has no
            // driver number.
            UiHelpers.saveStringPreference(
                AppPreferences.getInstance().prefs,
                "LatestDriverNumber",
                driverMobile
            )
            if (formattedId.element.isNullOrEmpty() || formattedId.element.equals("null", ignoreCase = true)) {
                formattedId.element = order.getCode()
            }
            if (formattedId.element.isNullOrEmpty() || formattedId.element.equals("null", ignoreCase = true)) {
                formattedId.element = order.getId()
            }

            (activity as? MainActivity)?.let(FragmentActivityLambda(formattedId as Ref.ObjectRef<Any?>, 9))

            // With no store or no attributes, the store name, phone card and digits keep whatever
            // they showed before.
            if (store != null) {
                val storeAttributes: StoreAttributes? = store.getAttributes()
                if (storeAttributes != null) {
                    val storeName =
                        storeAttributes.getName(AppHelper.getInstance().savedLanguageTag)
                    binding.orderIdText.setText(storeName)
                    // The phone card shows only when the store's telephone is non-empty.
                    binding.summaryCard.visibility = if (storeAttributes.telephone.length > 0) View.VISIBLE else View.GONE
                    val phoneNumber: String =
                        storeAttributes.getTelephone()
                    // Strips every non-digit character. For example, "+12 (34) 5-6" becomes
                    // "123456".
                    val pattern = Pattern.compile("[^\\d]")
                    val matcher = pattern.matcher(phoneNumber)
                    val result = matcher.replaceAll("")
                    binding.footerPolicyText.setText(result)
                }
            }

            // These listeners are set even when store is null. rateButton, labelled
            // open_in_google_maps, receives both the store and the order.
            binding.footerPolicyText.setOnClickListener(OrderActionClickListener(this, 3))
            binding.rateButton.setOnClickListener(MultiClickListener(
                store,
                order,
                this,
                4
            ))

            // The promised time is handled only while the status sequence is below
            // ARRIVED_AT_CUSTOMER, and at or past it stepOneText is hidden.
            if (order.getOrderStatus().getSequence() < OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                try {
                    val transactionDateString = order.getPromisedTime()
                    // The text is parsed as UTC in the yyyy-MM-ddTHH:mm:ss pattern, with no zone
                    // suffix. Text that does not match throws ParseException, which the catch
                    // below handles.
                    val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    sdf.timeZone = TimeZone.getTimeZone("GMT+0")
                    val promisedTime: Date = sdf.parse(transactionDateString)
                    (activity as? BaseActivity)?.let(OrderStatusLambda(this, 4))

                    // Positive means the promise is still ahead. For example, 90,000 ms ahead
                    // starts a 90,000 ms countdown.
                    val futureTimeInMillis: Long =
                        promisedTime.time - Calendar.getInstance().timeInMillis
                    if (futureTimeInMillis > 0) {
                        // Cancels the previous countdown so a refresh does not leave two timers
                        // running at once.
                        countdownTimer?.cancel()
                        countdownTimer = LoyaltyCountdownTimer(this, futureTimeInMillis, 1)
                        countdownTimer!!.start()
                    } else {
                        (activity as? BaseActivity)?.let(OrderStatusLambda(this, 5))
                        // The base is moved back by the overdue time, so the chronometer counts up
                        // from it. For example, 30,000 ms late starts the display at 00:30.
                        binding.elapsedTimer.base = SystemClock.elapsedRealtime() - (Calendar.getInstance().timeInMillis - promisedTime.time)
                        binding.elapsedTimer.start()
                        // The minus sign goes before the time for English or French and after it
                        // for every other language.
                        binding.elapsedTimer.setFormat(if (AppHelper.getInstance()
                                .isEnglish() || AppHelper.getInstance().isFrench()
                        ) "-%s" else "%s-")
                        binding.elapsedTimer.onChronometerTickListener = ElapsedTimeTickListener(
                            this,
                            0
                        )
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Runs even when parsing failed, so stepOneText still shows without a timer.
                binding.stepOneText.visibility = View.VISIBLE
            } else {
                binding.stepOneText.visibility = View.GONE
            }

            // the presenter must exist before the status is shown
            this.ordersPresenter
            // The sequence is read here, but its value is not used.
            order.getOrderStatus().getSequence()
            // Hands the order and its status to the host activity for display.
            showOrderAndStatus(order, order.getOrderStatus())

            // Resets these views before the order-type branches adjust them, so a refresh with a
            // new state does not keep the last render's visibilities.
            binding.reorderButton.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
            binding.itemsCard.visibility = View.VISIBLE


            // Delivery options match without regard to case, and each branch also accepts Arabic
            // spellings. An option that matches no branch leaves footerNoteText with its earlier
            // text.
            if (order.getDeliveryOption().equals("to-go", ignoreCase = true) || order.getDeliveryOption().equals("pickup", ignoreCase = true) || order.getDeliveryOption().equals("امسك", ignoreCase = true)) {
                val text: String =
                    AppPreferences.getInstance().translate("pickup")
                binding.footerNoteText.setText(text)

            } else if (order.getDeliveryOption().equals("dine-in", ignoreCase = true) || order.getDeliveryOption().equals("eat-in", ignoreCase = true) || order.getDeliveryOption().equals("أكلت داخل", ignoreCase = true)) {
                val text: String =
                    AppPreferences.getInstance().translate("dine_in")
                binding.footerNoteText.setText(text)

            } else if (order.getDeliveryOption().equals("deliver", ignoreCase = true) || order.getDeliveryOption().equals("ايصال", ignoreCase = true)) {
                val text: String =
                    AppPreferences.getInstance().translate("delivery")
                binding.footerNoteText.setText(text)
                // Replaces orderDateText's BRANCH label with the upper-cased address label and
                // hides itemsCard for delivery orders.
                var addressText: String =
                    UiHelpers.getLocalizedString("address", "ADDRESS", "getInstance().getTransla…(Text.ADDRESS, \"ADDRESS\")")
                addressText = addressText.uppercase(Locale.getDefault())
                binding.orderDateText.setText(addressText)
                binding.itemsCard.setVisibility(View.GONE)

            } else if (order.getDeliveryOption().equals("elvetro", ignoreCase = true) || order.getDeliveryOption().equals("سفري", ignoreCase = true) || order.getDeliveryOption().equals("\\u0633\\u0641\\u0631\\u064a", ignoreCase = true)) {
                val text: String =
                    AppPreferences.getInstance().translateOrDefault("elvetro_pickup", "Elvetro")
                binding.footerNoteText.setText(text)
                if (order.getOrderStatus().getSequence() < OrderStatusType.FINISHED.getValue()) {
                    binding.reorderButton.visibility = View.VISIBLE
                    binding.headerLayout.visibility = View.GONE
                    binding.reorderButton.setOnClickListener(ClickHandler(17, this, order))
                    if (order.getElvetroStatus() != null &&
                        order.getElvetroStatus().getCode().equals("customer-arrived", ignoreCase = true)
                    ) {
                        binding.reorderButton.visibility = View.GONE
                        binding.reorderButton.setOnClickListener(null)
                        binding.headerLayout.visibility = View.VISIBLE
                    }
                }
            }

            // Whether the discount has decimals decides whether every amount below shows decimals,
            // including the subtotal and total.
            val showDecimals = NumberUtil.hasDecimals(order.getDiscountDisplay())
            val formatter = AppUtils.amountFormatter
            val subtotal: SpannedString =
                formatter.formatCurrencySymbolled(order.getSubtotal(), true, showDecimals)
            binding.receiptTitleText.setText(subtotal)

            var isAlRajhi = false
            // isAlRajhi needs two things. An Al Rajhi transaction must exist. The app's allowed
            // payments for the current order type, read from preferences and not from the order,
            // must also contain "alrajhi".
            if (ordersPresenter.findAlrajhiTransaction() != null) {
                val application: Application = AppPreferences.getInstance().getApplication()!!
                isAlRajhi =
                    if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                        application.attributes.allowedPaymentsDeliver.contains("alrajhi")
                    } else {
                        application.attributes.allowedPaymentsPickup.contains("alrajhi")
                    }
            }
            var payments: Double
            if (isAlRajhi) {
                // This is a second lookup, and the same call returned non-null just above.
                var pts: LoyaltyPointsTransaction = ordersPresenter.findAlrajhiTransaction()!!
                binding.contactLayout.visibility = View.VISIBLE
                payments = pts.getAttributes().getAmount()
                // The forced minus is collapsed, so a negative amount shows one minus sign. For
                // example, "--5" becomes "-5".
                binding.driverPhoneText.setText(
                    "-${AppUtils.formatPriceSpanned(payments)}".replace("--", "-")
                )
            } else {
                binding.contactLayout.visibility = View.GONE
                // Zero leaves the discount unchanged below.
                payments = 0.0
            }

            // Any exception while reading the redeem transaction is caught, so the rest of the
            // render still runs.
            try {
                var deduct: LoyaltyPointsTransaction? = ordersPresenter.findLoyaltyRedeemTransaction()
                if (deduct != null) {
                    // The points footer shows only when more than zero points were redeemed.
                    binding.footerLayout.visibility = if (deduct.getAttributes().getPoints() > 0) View.VISIBLE else View.GONE
                    binding.stepThreeText.setText(
                        formatter.formatCurrencySymbolled(
                            deduct.getAttributes().getAmount(), true, showDecimals,
                            true
                        )
                    )
                    // For example, 250 points and a pts_label of "(x) pts" give "250 pts" in the
                    // gold span. The redeemed label follows it after "(x)" and "pts" are removed,
                    // so the default gives " redeemed" with its leading space.
                    val pointsLabel = AppPreferences.getInstance().translate("pts_label")
                        .replace("(x)", deduct.getAttributes().getPoints().toString())
                    val redeemedLabel = AppPreferences.getInstance()
                        .translateOrDefault("redeemed", "(x) pts redeemed")
                    binding.footerLayout.findViewById<TextView>(R.id.redeemed_points_bold)!!.setText(
                        Html.fromHtml(
                            "<font color=#D4B38B>" + pointsLabel + " </font> " +
                                redeemedLabel.replace("(x)", "").replace("pts", "")
                        )
                    )
                } else {
                    binding.footerLayout.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The Al Rajhi amount is taken off the promo discount. For example, a discount of 10.0
            // and a payment of 4.0 show 6.0, and equal values give 0.0, which hides both views.
            val discountDisplay: Double = order.getDiscountDisplay() - payments

            // This compares exact double values, so a remainder such as 0.0000001 still shows.
            if (discountDisplay == 0.0) {
                binding.discountText.visibility = View.GONE
                binding.subtotalText.visibility = View.GONE
            } else {
                binding.discountText.visibility = View.VISIBLE
                var discount: SpannedString =
                    formatter.formatCurrencySymbolled(
                        discountDisplay,
                        true,
                        showDecimals,
                        discountDisplay > 0
                    )
                binding.subtotalText.text = discount
                binding.subtotalText.visibility = View.VISIBLE
            }
            // Charges come first, then taxes, in one list. Vertical scrolling is disabled so the
            // outer NestedScrollView scrolls the whole page. When both lists are empty,
            // supportList is not touched.
            if (order.getCharges().isNotEmpty() || order.getTaxes().isNotEmpty()) {
                val charges = ArrayList<ServiceCharge>()
                charges.addAll(order.getCharges())
                charges.addAll(order.getTaxes())
                binding.receiptLayout.visibility = View.VISIBLE

                val linearLayoutManager = object : LinearLayoutManager(context) {
                    //this method to disable scrolling in recyclerview
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                binding.supportList.setLayoutManager(linearLayoutManager)
                binding.supportList.setAdapter(AllergenChargeAdapter(charges))
            }

            val total: Double = order.getTotal()
            // A negative total shows as zero and does not update lastTotal.
            if (total < 0) {
                val receipt: SpannedString =
                    AppUtils.formatPrice(0.0)
                binding.timerLabelText.setText(receipt)
            } else {
                val receipt: SpannedString =
                    formatter.formatCurrencySymbolled(total, true, showDecimals)
                binding.timerLabelText.setText(receipt)
                lastTotal = total
            }

            try {
                // The card-only etaDetailText shows only when a status description exists and the
                // payment method is CARD. An exception from missing payment data is caught.
                if (order.getPayments().getStatusDescription().length != 0) {
                    binding.mapCard.setText(order.getPayments().getStatusDescription())

                    if (order.getPaymentMethod().equals(PaymentType.CARD.getValue(), ignoreCase = true)) {
                        binding.etaDetailText.visibility = View.VISIBLE
                    } else {
                        binding.etaDetailText.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Methods are compared without regard to case against each PaymentType value. A method
            // that matches none hides the vehicle and rating texts.
            if (order.getPaymentMethod().equals(PaymentType.CASH.getValue(), ignoreCase = true)) {
                val cash: String = AppPreferences.getInstance().translate("cash")
                binding.plateText.setText(cash)
            } else if (order.getPaymentMethod().equals(PaymentType.CARD.getValue(), ignoreCase = true)) {
                val card: String =
                    AppPreferences.getInstance().translateOrDefault("card", "Card")
                binding.plateText.setText(card)
            } else if (order.getPaymentMethod().equals(PaymentType.CARD_ON_DELIVERY.getValue(), ignoreCase = true)) {
                val cardOnDelivery: String =
                    AppPreferences.getInstance().translate("card_on_delivery")
                binding.plateText.setText(cardOnDelivery)
            } else if (order.getPaymentMethod().equals(PaymentType.APPLE_PAY.getValue(), ignoreCase = true)) {
                val appleLabel: String =
                    AppPreferences.getInstance().translate("apple_pay")
                binding.plateText.setText(appleLabel)
            } else if (order.getPaymentMethod().equals(PaymentType.CARD_ON_PICKUP.getValue(), ignoreCase = true)) {
                val cardPickup: String =
                    AppPreferences.getInstance().translate("card_on_pickup")
                binding.plateText.setText(cardPickup)
            } else {
                binding.vehicleText.visibility = View.GONE
                binding.driverRatingText.visibility = View.GONE
            }

            // Cancelling needs three things. The concept key must not be one fixed value. The
            // order must allow cancelling. Its sequence must be at most
            // orderCancellationMaxStatus.
            val canCancel: Boolean =
                AppPreferences.getInstance().conceptKey != "CGqbTzpyKa9" && order.isCanCancel() &&
                    order.getOrderStatus().getSequence() <= orderCancellationMaxStatus
            binding.trackButton.setVisibility(if (canCancel) View.VISIBLE else View.GONE)
            val showSupport = order.isReorderable() && order.getOrderStatus()
                .getSequence() >= OrderStatusType.FINISHED.getValue()
            binding.supportButton.setVisibility(if (showSupport) View.VISIBLE else View.GONE)
            if (canCancel) {
                // Removes earlier callbacks so repeated renders keep only one pending runnable.
                if (handler != null) handler!!.removeCallbacksAndMessages(null)
                // Converts minutes to milliseconds. For example, 5 gives 300,000. The Int product
                // overflows above 35,791 minutes.
                val time: Int =
                    AppPreferences.getInstance().concept!!.orderCancellationTime * 60000
                handler = Handler(Looper.getMainLooper()).also {
                    // Posted to the main looper, so the runnable runs on the UI thread once the
                    // window ends, unless onPause removes it first.
                    it.postDelayed(SwitchRunnable(this, 11), time.toLong())
                }
            }


            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("GMT+0")
            val orderCreated: Date? = sdf.parse(order.getCreatedAt())
            val currentTime = Calendar.getInstance().timeInMillis
            // Whole minutes since creation, rounded down by integer division. For example, 119,999
            // ms gives 1. A null parse result gives 0.
            val diff: Long = if (orderCreated != null) (currentTime - orderCreated.time) / (60 * 1000) else 0L
            // Hides the cancel button once the status passes the maximum or the window has run
            // out, even when canCancel showed it. For example, with a 5-minute window, a diff of 5
            // hides it.
            if (order.getOrderStatus().getSequence() > orderCancellationMaxStatus || diff >= AppPreferences.getInstance().concept!!.orderCancellationTime) {
                binding.trackButton.visibility = View.GONE
            }
        }
    }

    /** Follows the driver of this order: the assign event first, then the driver's positions. */
    fun trackDriver(mobile: String) {
        // The number is stored before the assign call, so later driver updates can use it.
        driverMobile = mobile
        // Uses the id of the order the presenter currently holds, so an order must have been
        // loaded first.
        CartPresenter.assignDriver(ordersPresenter, ordersPresenter.order.id)
    }

    fun dialPhone(phone: String) {
        // With CALL_PHONE granted, this opens the dialer with the number. Otherwise it stores the
        // number and asks for the permission, and the launcher is null only if onCreate has not
        // run.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val context: Context = requireContext()
            try {
                // A failure to start the activity, such as having no dialer app, is caught and
                // printed.
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            lastMobileNumber = phone
            callPermissionLauncher?.launch(Manifest.permission.CALL_PHONE)
        }
    }

    override fun showError(error: String) {
        // Any exception from handing the error to the activity is caught, so an error report
        // cannot crash the screen.
        try {
            (activity as? BaseActivity)?.let(OrderNoteLambda(error, this, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupTranslations() {
        // translateOrDefault falls back to the given English text, while translate has no fallback
        // here. The view names do not always match their labels: trackButton gets cancel_order and
        // cancelButton gets open.
        binding.reorderButton.setText(AppPreferences.getInstance().translateOrDefault("ive_arrived", "I’ve arrived"))
        binding.etaText.setText(AppPreferences.getInstance().translateOrDefault("arrived_message", "We have notified our crew that you have arrived"))
        binding.footerTermsText.setText(
            AppPreferences.getInstance().translateOrDefault("branch_number_title_caps", "BRANCH NUMBER")
        )
        binding.rateButton.setText(
            AppPreferences.getInstance().translateOrDefault("open_in_google_maps", "OPEN IN GOOGLE MAPS")
        )
        binding.trackButton.setText(
            AppPreferences.getInstance().translate("cancel_order")
        )
        binding.supportButton.setText(
            AppPreferences.getInstance().translateOrDefault("reorder_this_caps", "REORDER THIS")
        )
        binding.itemCountText.setText(
            AppPreferences.getInstance().translate("order_details_caps")
        )
        binding.orderDateText.setText(
            AppPreferences.getInstance()
                .translateOrDefault("branch_caps", "BRANCH")
        )
        binding.extraText.setText(
            AppPreferences.getInstance().translateOrDefault("order_type_caps", "ORDER TYPE")
        )
        binding.receiptTotalText.setText(
            AppPreferences.getInstance().translate("order_status_caps")
        )
        binding.voucherText.setText(
            AppPreferences.getInstance().translateOrDefault("live_tracking_caps", "LIVE TRACKING")
        )
        binding.phoneText.setText(
            AppPreferences.getInstance().translateOrDefault("ordered_items_caps", "ORDERED ITEMS")
        )
        binding.notesText.setText(
            AppPreferences.getInstance().translateOrDefault("items_quantity_caps", "ITEMS & QUANTITY")
        )
        binding.dropoffText.setText(
            AppPreferences.getInstance().translateOrDefault("price_caps", "PRICE")
        )
        binding.receiptDateText.setText(AppPreferences.getInstance().translate("subtotal"))
        binding.discountText.setText(AppPreferences.getInstance().translateOrDefault("promo_discount", "Promo Discount"))
        binding.timerHintText.setText(AppPreferences.getInstance().translate("total_label"))
        binding.vehicleText.setText(
            AppPreferences.getInstance().translateOrDefault("payment_details_caps", "PAYMENT DETAILS")
        )
        binding.pickupText.setText(
            AppPreferences.getInstance().translateOrDefault("payment_status_caps", "PAYMENT STATUS")
        )
        binding.distanceText.setText(
            AppPreferences.getInstance().translate("payment_method_caps")
        )

        binding.stepTwoText.setText(
            AppPreferences.getInstance().translateOrDefault("promised_time_caps", "PROMISED TIME")
        )
        binding.cancelButton.setText(AppPreferences.getInstance().translate("open"))
        binding.refreshHintText.setText(
            AppPreferences.getInstance().translateOrDefault("table_number_caps", "TABLE NUMBER")
        )
        binding.driverNameText.setText(AppPreferences.getInstance().translateOrDefault("al_rajhi_mokafaa", "Al Rajhi Mokafa'a"))
    }


    /**
     * Reads the cached JSON value for the key through the activity. It returns null while the
     * fragment is detached.
     */
    override fun translate(key: String): String? {
        val activity = activity
        if (activity != null) {
            return AppUtils.readCachedJson(activity, key)
        }
        return null
    }

    /**
     * Each host type gets its own action number. A host that is neither a MainActivity nor a
     * NavigationActivity gets nothing.
     */
    override fun showDriverPhone(mobileNumber: String) {
        (activity as? MainActivity)?.let(OrderNoteLambda(mobileNumber, this, 1))
        (activity as? NavigationActivity)?.let(OrderNoteLambda(mobileNumber, this, 2))
    }

    /**
     * Either end of the route may be null, and both are passed on unchanged.
     */
    override fun showRoute(startLatLng: LatLng?, destLatLng: LatLng?) {
        (activity as? BaseActivity)?.let(
            DispatchLambda(
                this,
                startLatLng,
                destLatLng,
                5
            )
        )
    }

    /**
     * Only a MainActivity host receives the driver's position.
     */
    override fun showDriverLocation(driverLocation: LatLng?, mobileNumber: String) {
        (activity as? MainActivity)?.let(DeferredAction(21, this, driverLocation))
    }

    /**
     * showOrderInfo also calls this for each order it renders, not only the presenter.
     */
    override fun showOrderAndStatus(orderDetails: OrderDetails, orderStatus: OrderStatus) {
        (activity as? BaseActivity)?.let(
            DispatchLambda(
                this,
                orderDetails,
                orderStatus,
                6
            )
        )
    }
}
