/*
 * Deferred UI work, run as a Runnable that carries three untyped payloads and a numeric kind. Kind
 * 0 fills the menu home page's category list and consumes any pending campaign deep link. Kind 18
 * shows an order alert. Kind 20 binds order details into an order fragment: loyalty points, driver
 * rows, the cancel, reorder and progress views, and live tracking. Each branch casts the payloads
 * to the types it expects, so the caller must pass types that match the chosen kind or the cast
 * throws. Any other kind does nothing.
 */
package app.menu.callbacks

import app.favorites.ActivityAction
import androidx.core.text.HtmlCompat
import android.content.DialogInterface
import android.view.View
import app.core.AppPreferences
import app.core.CustomerSession
import deeplinks.CampaignPromotionHolder
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import com.ixravel.solosdk.api.models.objects.PaymentType


// Runnable that performs one of several deferred tasks; [kind] selects which one.
class DispatchTask : Runnable {
    /**
     * Chosen at construction and read only by run(), which switches on it; values other than 0, 18
     * and 20 make the task a no-op.
     */
    val kind: Int
    val primary: Any?
    val secondary: Any?
    val context: Any?
    constructor(secondary: Any?, primary: Any?, context: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
        this.context = context
    }
    /**
     * Takes the same three payloads plus the kind in a different order; flag is not stored.
     */
    constructor(context: Any?, secondary: Any?, primary: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.context = context
        this.secondary = secondary
        this.primary = primary
    }
    private fun showOrderAlert() {
        // For kind 18, context must be a BaseActivity and secondary a String. Open dialogs are
        // dismissed first, then the alert is shown with an empty title and the string as its
        // message.
        val activity = context as BaseActivity
        activity.dismissDialogs()
        val okText = AppPreferences.getInstance().getTranslation("ok", "OK")
        // OK only closes the alert; the order screen stays as it is.
        val action = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        activity.showAlertDialog("", secondary as String, okText, action)
    }
    private fun bindOrderDetails() {
        // For kind 20, secondary is the OrderFragment, primary the OrderDetails and context an
        // OrderStatus.
        val fragment = secondary as OrderFragment
        val customer = CustomerSession.getInstance().getCustomer()
        val loggedIn = CustomerSession.getInstance().isLoggedIn()
        val deliverPaymentTypes: Set<PaymentType> = AppPreferences.getInstance().getApplication()!!.attributes.deliverPaymentTypes
        val type = PaymentType.LOYALTY
        // Loyalty counts as accepted (1) when LOYALTY is in either the delivery or the pickup
        // payment types; otherwise it is 0.
        val loyaltyAccepted = if (!deliverPaymentTypes.contains(type) && !AppPreferences.getInstance().getApplication()!!.attributes.pickupPaymentTypes.contains(type)) 0 else 1
        // Eligible when the user is logged in and the account type is not "guest", compared
        // case-insensitively.
        val loyaltyEligible = if (!loggedIn || customer.getAttributes().getAccountType().equals("guest", true)) 0 else 1
        val orderDetails = primary as OrderDetails
        // The loyalty row is hidden (8 is View.GONE) for cancelled or later statuses, ineligible
        // users, non-accepting setups and zero totals. It is also hidden when the whole total is
        // the delivery charge: total 5.0 with delivery charge 5.0 hides it.
        if (orderDetails.getOrderStatus().getSequence() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue() || loyaltyEligible == 0 || loyaltyAccepted == 0 || orderDetails.getTotal() <= 0.0 || orderDetails.getTotal() == orderDetails.getDeliveryCharge()) {
            fragment.binding.loyaltyLayout.setVisibility(8)
        } else {
            // The order counts as finished when its own status sequence equals FINISHED or
            // ARRIVED_AT_CUSTOMER; any other sequence means points are still pending.
            val finished = if (orderDetails.getOrderStatus().getSequence() != OrderStatusType.FINISHED.getValue() && orderDetails.getOrderStatus().getSequence() != OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) 0 else 1
            val pointsLabel = AppPreferences.getInstance().getTranslation("loyalty_points", "points")
            val color = AppPreferences.getInstance().getPrimaryColor()
            // Finished orders show points already earned; unfinished ones show points they can
            // still earn. A value of zero or less hides the row.
            val loyaltyPointsEarned = if (finished != 0) orderDetails.getLoyaltyPointsEarned() else orderDetails.getLoyaltyPointsEarnable()
            if (loyaltyPointsEarned <= 0) {
                fragment.binding.loyaltyLayout.setVisibility(8)
            } else {
                val message = if (finished != 0)
                    // The "(x)" placeholder is replaced by bold coloured HTML. For example, 12
                    // points with the label "points" gives "You have earned <b><font color=...>12
                    // points</font></b>.", which fromHtml then renders.
                    AppPreferences.getInstance().getTranslation("you_have_earned_points", "You have earned (x) points.").replace("(x)", "<b><font color=" + color + ">" + loyaltyPointsEarned + " " + pointsLabel + "</font></b>")
                else
                    AppPreferences.getInstance().getTranslation("earn_points_for_complete_order", "You will earn (x) once your order is completed.").replace("(x)", "<b><font color=" + color + ">" + loyaltyPointsEarned + " " + pointsLabel + "</font></b>")
                fragment.binding.loyaltyText.setText(HtmlCompat.fromHtml(message, 0))
                fragment.binding.loyaltyLayout.setVisibility(0)
            }
        }
        val orderCancellationMaxStatus = AppPreferences.getInstance().concept!!.orderCancellationMaxStatus
        val driverName = orderDetails.getDriverName()
        // The driver rows appear only when a driver name is present and the delivery option is
        // "deliver", compared case-insensitively, or the second listed option string. The number
        // row additionally needs a non-empty mobile.
        if (driverName != null && driverName.length != 0 && (orderDetails.getDeliveryOption().equals("deliver", true) || orderDetails.getDeliveryOption().equals("\u0627\u064a\u0635\u0627\u0644", true))) {
            fragment.binding.driverNameLayout.setVisibility(0)
            val driverNameLabel = AppPreferences.getInstance().getTranslation("driver_name_caps", "DRIVER NAME")
            fragment.binding.driverNameLabel.setText(driverNameLabel)
            fragment.binding.driverNameValue.setText(orderDetails.getDriverName())
            val driverMobile = orderDetails.getDriverMobile()
            if (driverMobile != null && driverMobile.length != 0) {
                val driverMobile1: String = orderDetails.getDriverMobile()
                // The mobile is kept on the fragment as well as displayed. Tapping the number row
                // passes it to fragment.dialPhone.
                fragment.driverMobile = driverMobile1
                fragment.binding.driverNumberLayout.setVisibility(0)
                val driverNumberLabel = AppPreferences.getInstance().getTranslation("driver_number_caps", "DRIVER NUMBER")
                fragment.binding.driverNumberLabel.setText(driverNumberLabel)
                fragment.binding.driverNumberValue.setText(orderDetails.getDriverMobile())
                val clickListener = View.OnClickListener { fragment.dialPhone(orderDetails.getDriverMobile()) }
                fragment.binding.driverNumberLayout.setOnClickListener(clickListener)
            }
        } else {
            fragment.binding.driverNameLayout.setVisibility(8)
            fragment.binding.driverNumberLayout.setVisibility(8)
        }
        // This status comes from the context payload, not from orderDetails. The cancel, progress,
        // reorder and tracking decisions below use it. Example: with orderCancellationMaxStatus 2,
        // a sequence of 3 hides the cancel button.
        val status = context as OrderStatus
        if (status.getSequence() > orderCancellationMaxStatus) {
            fragment.binding.cancelButton.setVisibility(8)
        }
        // From FINISHED onward the progress bar and cancel button are hidden whatever the
        // cancellation limit, and reorder shows only if the order is reorderable (0 is
        // View.VISIBLE).
        if (status.getSequence() >= OrderStatusType.FINISHED.getValue()) {
            fragment.binding.progressLayout.setVisibility(8)
            fragment.binding.cancelButton.setVisibility(8)
            val reorderVisibility = if (orderDetails.isReorderable()) 0 else 8
            fragment.binding.reorderButton.setVisibility(reorderVisibility)
        } else {
            fragment.binding.progressLayout.setVisibility(0)
        }
        // Tracking is considered only for delivery orders whose sequence lies between
        // DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER inclusive. Anything else runs actions 13
        // and 14, hides the tracking views, refreshes the items list and returns.
        if ((!orderDetails.getDeliveryOption().equals("deliver", true) && !orderDetails.getDeliveryOption().equals("\u0627\u064a\u0635\u0627\u0644", true)) || status.getSequence() < OrderStatusType.DELIVERY_IN_PROGRESS.getValue() || status.getSequence() > OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
            val activity = fragment.getActivity()
            if (activity != null) {
                val mainActivity = activity as? MainActivity
                // Each action is invoked only when the host activity is of the matching type. A
                // fragment with no activity skips both actions.
                val action = ActivityAction(1, 13)
                if (mainActivity != null) action.invoke(mainActivity)
            }
            val activity1 = fragment.getActivity()
            if (activity1 != null) {
                val navigationActivity = activity1 as? NavigationActivity
                val action = ActivityAction(1, 14)
                if (navigationActivity != null) action.invoke(navigationActivity)
            }
            val adapter = fragment.itemsAdapter
            adapter?.notifyDataSetChanged()
            fragment.binding.trackingLayout.setVisibility(8)
            fragment.binding.trackingMap.setVisibility(8)
            return
        }
        // Any exception while showing or starting tracking falls to the catch block. That block
        // hides the tracking views, runs actions 11 and 12 and refreshes the items list.
        try {
            run {
                // Tracking starts only for a non-null, non-empty driver id, and return@run then
                // skips the fallback below. With no driver id, actions 9 and 10 run and the
                // tracking views are hidden.
                if (orderDetails.getDriverId() != null) {
                    val driverId: String = orderDetails.getDriverId()
                    if (driverId.length != 0) {
                        fragment.binding.trackingLayout.setVisibility(0)
                        fragment.binding.trackingMap.setVisibility(0)
                        val driverMobile: String = orderDetails.getDriverMobile()
                        fragment.trackDriver(driverMobile)
                        return@run
                    }
                }
                val activity = fragment.getActivity()
                if (activity != null) {
                    val mainActivity = activity as? MainActivity
                    val action = ActivityAction(1, 9)
                    if (mainActivity != null) action.invoke(mainActivity)
                }
                val activity1 = fragment.getActivity()
                if (activity1 != null) {
                    val navigationActivity = activity1 as? NavigationActivity
                    val action = ActivityAction(1, 10)
                    if (navigationActivity != null) action.invoke(navigationActivity)
                }
                fragment.binding.trackingLayout.setVisibility(8)
                fragment.binding.trackingMap.setVisibility(8)
            }
            // Both paths out of the run block reach this refresh; with no items adapter, nothing
            // further happens.
            val adapter = fragment.itemsAdapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.binding.trackingLayout.setVisibility(8)
            fragment.binding.trackingMap.setVisibility(8)
            val activity = fragment.getActivity()
            if (activity != null) {
                val mainActivity = activity as? MainActivity
                val action = ActivityAction(1, 11)
                if (mainActivity != null) action.invoke(mainActivity)
            }
            val activity1 = fragment.getActivity()
            if (activity1 != null) {
                val navigationActivity = activity1 as? NavigationActivity
                val action = ActivityAction(1, 12)
                if (navigationActivity != null) action.invoke(navigationActivity)
            }
            val adapter = fragment.itemsAdapter
            adapter?.notifyDataSetChanged()
        }
    }
    override fun run() {
        when (kind) {
            0 -> {
                // A null or empty category list leaves the screen untouched, and any pending deep
                // link stays stored.
                val categories = secondary as ArrayList<*>?
                if (categories != null && !categories.isEmpty()) {
                    val fragment = primary as NewMenuHomePageFragment
                    fragment.onCategoriesLoaded()
                    fragment.binding.categoriesList.setVisibility(0)
                    // On the first load an adapter is built with the categories, the activity and
                    // the fragment as listener, then attached and notified. Later loads reuse it
                    // and only swap in the new categories.
                    if (fragment.categoryAdapter == null) {
                        val adapter = NewHomeMenuAdapter()
                        adapter.categories = categories
                        adapter.context = context as BaseActivity
                        adapter.categoryListener = fragment
                        fragment.categoryAdapter = adapter
                        val currentAdapter = fragment.categoryAdapter
                        fragment.binding.categoriesList.setAdapter(currentAdapter)
                        val createdAdapter = fragment.categoryAdapter
                        createdAdapter!!.notifyDataSetChanged()
                    } else {
                        // The stored adapter is reattached if the list currently has none, so the
                        // new data has a view to appear in.
                        if (fragment.binding.categoriesList.getAdapter() == null) {
                            fragment.binding.categoriesList.setAdapter(fragment.categoryAdapter)
                        }
                        val existingAdapter = fragment.categoryAdapter
                        if (existingAdapter != null) {
                            existingAdapter.categories = categories
                            existingAdapter.notifyDataSetChanged()
                        }
                    }
                    val deepLink: String = CampaignPromotionHolder.sDeepLink
                    if (deepLink.length != 0) {
                        val categoryLink: String = CampaignPromotionHolder.sDeepLink
                        // "categories" is checked before "items", so a link containing both opens
                        // a category. A link containing neither returns early and is left stored,
                        // not cleared.
                        if (categoryLink.contains("categories", false)) {
                            val deepLinkId: String = CampaignPromotionHolder.sDeepLinkData
                            fragment.openCategory(deepLinkId)
                        } else {
                            val itemLink: String = CampaignPromotionHolder.sDeepLink
                            if (!itemLink.contains("items", false)) return
                            val deepLinkId: String = CampaignPromotionHolder.sDeepLinkData
                            fragment.openItem(deepLinkId)
                        }
                        // Clearing both fields after opening means a deep link is acted on once,
                        // not again on the next category load.
                        CampaignPromotionHolder.sDeepLink = ""
                        CampaignPromotionHolder.sDeepLinkData = ""
                    }
                }
            }
            18 -> showOrderAlert()
            20 -> bindOrderDetails()
        }
    }
}
