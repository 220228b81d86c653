/*
 * Routes one click listener to one of fourteen behaviours chosen by an integer action id. The two
 * untyped constructor arguments are cast to whatever types the chosen branch expects. A caller
 * builds one instance per view with the id and the pair of objects that branch needs, then
 * registers it as the view's click listener, and onClick does all the work on each click. Branches
 * share app-wide state through AppPreferences (order type, cart, coupon code, order coordinates).
 * They hand off to activities, fragments, presenters and dialogs, and several of them build a
 * Google Maps directions link or show confirm dialogs whose listeners carry the follow-up step.
 */
package app.loyalty

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.ixravel.account.LocationViewHolder
import com.ixravel.addresses.viewholders.AddressViewHolder
import com.ixravel.base.BaseActivity
import com.ixravel.branches.BranchesActivity
import com.ixravel.browser.BrowserActivity
import com.ixravel.cart.views.CartMenuItemViewHolder
import com.ixravel.digitalcoupons.views.DigitalCouponViewHolder
import com.ixravel.digitalcoupons.views.DigitalCouponsFragment
import com.ixravel.history.views.OrderFragment
import com.ixravel.loyalty.LoyaltyActivity
import com.ixravel.menu.viewholders.MenuCategoryViewHolder
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.subscription.branch.PickupBranchActivity
import app.account.ui.CancelClickListener
import app.account.DeleteAddressClickListener
import app.payment.CardPaymentData
import app.cart.checkout.CartPresenterImpl
import app.core.AppPreferences
import app.core.AppUtils
import app.menu.MenuPresenter
import app.menuitem.load.OrderLocationPresenter
import app.order.callbacks.OrderTypeDialogClickListener
import app.search.PlaceSearchPresenter
import app.search.PlaceSearchView
import app.ui.BackgroundClearClickListener
import app.util.MiscUtils
import kotlin.jvm.internal.Ref
import payment.cards.CvvDialogFragment

/**
 * Nothing changes after construction, and each click re-reads and casts the two stored objects. A
 * listener built with an id whose branch expects other types therefore throws ClassCastException
 * only when the view is clicked.
 */
public class ClickDispatcher: View.OnClickListener {

    /**
     * Its type depends on actionId: a QR string for 0, an Address for 1 and 3, a Store for 4 and
     * 10, a Ref holding a Store for 6, a Context for 12, and so on.
     */
    val binding:Any
    /**
     * Usually the hosting screen or view holder, but for 12 it is the Intent to launch and for the
     * fallback branch it is the OrderDetails.
     */
    val activityOrFragment:Any
    /**
     * Any value outside 0 to 12 falls through to the driver-call branch.
     */
    val actionId:Int

    /**
     * The primary form takes actionId, then the host, then the payload.
     */
    constructor(actionId:Int, activityOrFragment: Any, binding:Any){
        this.actionId = actionId
        this.activityOrFragment = activityOrFragment
        this.binding = binding
    }

    // The boolean only tells this overload apart from the one above
    constructor(actionId:Int, binding:Any, swapped:Boolean, activityOrFragment: Any){
        this.actionId = actionId
        this.binding = binding
        this.activityOrFragment = activityOrFragment
    }

    override fun onClick(view: View) {
        when (actionId) {
            // The dialog is stored on the activity as pendingDialog before it is shown through the
            // activity's fragment manager, so the activity keeps a handle to the dialog on screen;
            // the tag is the dialog's class name.
            0 -> {
                val qrData = binding as String
                val dialog = LoyaltyQrDialog()
                dialog.qrData = qrData
                val loyaltyActivity = activityOrFragment as LoyaltyActivity
                loyaltyActivity.pendingDialog = dialog
                dialog.isCancelable = true
                loyaltyActivity.pendingDialog.show(loyaltyActivity.supportFragmentManager, LoyaltyQrDialog::class.java.toString())
            }
            1 -> {
                // The holder's item view context must be a BaseActivity. The confirm listener
                // receives the holder and the Address, and cancel gets a DismissDialogListener.
                val baseActivity = (activityOrFragment as LocationViewHolder).itemView.context as BaseActivity
                baseActivity.showAlertDialog(
                    "", AppPreferences.getInstance().translateOrDefault(
                        "are_you_sure_you_want_to_delete_address",
                        "Are you sure you want to delete this address?"
                    ),
                    AppPreferences.getInstance().translate("delete"), DeleteAddressClickListener(
                        activityOrFragment, binding as Address
                    ), AppPreferences.getInstance().translate("cancel"), DismissDialogListener(1)
                )
            }
            2 -> {
                // The adapter position is read at click time, so it reflects any moves made after
                // the row was bound.
                val categoryViewHolder = activityOrFragment as MenuCategoryViewHolder
                (categoryViewHolder.presenter as MenuPresenter).view.updateCategory(categoryViewHolder.getAdapterPosition(), binding as MenuCategory)
            }
            3 -> {
                val addressViewHolder = activityOrFragment as AddressViewHolder
                val presenter = addressViewHolder.presenter as PlaceSearchPresenter
                val label = ((binding as Address).attributes.label)
                // The label is compared case-insensitively against an English word or a second
                // literal. A Home match calls showStatusResId and a Work match calls
                // hideProgressResId. Any other label, including an empty one, calls
                // showProgressResId, each with the row's position.
                if (label.equals("Home", ignoreCase = true) || label.equals("الصفحة الرئيسية", ignoreCase = true)) {
                    ((presenter.view as PlaceSearchView).showStatusResId(addressViewHolder.getAdapterPosition()))
                } else if (label.equals("Work", ignoreCase = true) || label.equals("عمل", ignoreCase = true)) {
                    ((presenter.view as PlaceSearchView).hideProgressResId(addressViewHolder.getAdapterPosition()))
                } else {
                    ((presenter.view as PlaceSearchView).showProgressResId(addressViewHolder.getAdapterPosition()))
                }
            }
            4 -> {
                val b = Uri.Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                // A store at lat 24.7, lng 46.6 gives destination=24.7,46.6, with the comma
                // percent-encoded by the builder.
                b.appendQueryParameter("destination", (binding as Store).attributes.lat.toString() + "," + binding.attributes.lng)
                // The origin is added only when stores are configured; otherwise the link carries
                // only the destination.
                if (AppUtils.hasStoresConfigured()) {
                    b.appendQueryParameter("origin", AppPreferences.getInstance().orderLatitude + "," + AppPreferences.getInstance().orderLongitude)
                }
                val mapIntent = Intent(Intent.ACTION_VIEW, b.build())
                (activityOrFragment as BranchesActivity).startActivity(mapIntent)
            }
            5 -> {
                // Here binding is the activity used for the loading dialog and the discard
                // listener, while activityOrFragment is the OrderTypeFragment.
                val currentActivity: BaseActivity = binding as BaseActivity
                // Shown on every path through this branch, before any decision is made.
                currentActivity.showLoadingDialog()
                // Read before any setOrderType below, so it holds the previously stored type that
                // the transitions compare against.
                var currentOrderType = AppPreferences.getInstance().getOrderType()
                val orderTypeFragment = activityOrFragment as OrderTypeFragment
                // A pickup choice is refined to elvetro when the scrim card is visible and a
                // elvetro car is saved, else to dine-in when dine-in is selected.
                if (orderTypeFragment.selectedOrderType === OrderType.PICKUP) {
                    if (MiscUtils.isVisible(orderTypeFragment.binding.scrimView as MaterialCardView) && AppPreferences.getInstance().elvetroCar != null) {
                        orderTypeFragment.selectedOrderType = OrderType.ELVETRO
                    } else {
                        if (orderTypeFragment.isDineInSelected) {
                            orderTypeFragment.selectedOrderType = OrderType.DINE_IN
                        }
                    }
                }
                // Only a switch from stored DELIVERY to a PICKUP that survived the refinement
                // above takes this path. For example, with stored DELIVERY, selected PICKUP and
                // two cart items, the user must confirm discarding the delivery cart.
                if (orderTypeFragment.isPickupAllowed && currentOrderType === OrderType.DELIVERY && orderTypeFragment.selectedOrderType === OrderType.PICKUP) {
                    // With items in the cart nothing is stored here. The type change is left to
                    // OrderTypeDialogClickListener with code 0, and the negative action goes to
                    // BackgroundClearClickListener.
                    if (AppPreferences.getInstance().cartMenuItems.size > 0) {
                        val confirmMessage: String = AppPreferences.getInstance().translateOrDefault(
                            "change_pickup_instead_label", "Your current Delivery order will be removed from cart. Would you like to proceed and pick up your order instead?")
                        orderTypeFragment.showConfirmDialog(confirmMessage, OrderTypeDialogClickListener(orderTypeFragment, 0), BackgroundClearClickListener(currentActivity, 1))
                    } else {

                        (orderTypeFragment.orderPresenter as OrderLocationPresenter).saveAddressLocally(null)
                        // With an empty cart the switch happens at once: the saved address is
                        // cleared through saveAddressLocally(null), the fragment is flagged as
                        // switched, and the new type is stored.
                        orderTypeFragment.switchedToPickup = true
                        AppPreferences.getInstance().setOrderType(orderTypeFragment.selectedOrderType)
                    }
                } else {
                    // Every other case stores the selection first. For example, stored NONE with
                    // selected DELIVERY leads to saveAddressLocally(null), while stored PICKUP
                    // with selected DELIVERY leads to applyOrderType(null).
                    AppPreferences.getInstance().setOrderType(orderTypeFragment.selectedOrderType)
                    if (orderTypeFragment.selectedOrderType !== OrderType.NONE) {
                        if (currentOrderType === OrderType.NONE) {
                            (orderTypeFragment.orderPresenter as OrderLocationPresenter).saveAddressLocally(null)
                        } else {
                            orderTypeFragment.applyOrderType(null)
                        }
                    } else {
                        // Selecting NONE also goes through applyOrderType(null).
                        orderTypeFragment.applyOrderType(null)
                    }
                }
            }
            6 -> {
                // binding holds a reference to a Store? and activityOrFragment is an OrderTypeFragment
                val b = Uri.Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")

                // The Ref is read at click time, so a store placed into it after this listener was
                // built is used; a null element gives null coordinates in the destination text.
                val store = (binding as Ref.ObjectRef<*>).element as Store?
                val destinationLat = store?.attributes?.lat
                val destinationLng = store?.attributes?.lng

                b.appendQueryParameter("destination", "$destinationLat,$destinationLng")

                if (AppUtils.hasStoresConfigured()) {
                    b.appendQueryParameter("origin", "${AppPreferences.getInstance().orderLatitude},${AppPreferences.getInstance().orderLongitude}")
                }

                // Unlike branches 4 and 10, any failure to start the intent is caught and only
                // printed.
                try {
                    // Start the map intent only while the fragment has an activity
                    (activityOrFragment as OrderTypeFragment).activity?.apply {
                        val mapIntent = Intent(Intent.ACTION_VIEW, b.build())
                        startActivity(mapIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                val quantity = ((binding as MenuItem).attributes.quantity)
                // A quantity of exactly 1 removes the whole row at the holder's position. Any
                // other quantity, such as 3, goes to updateItemQuantity for that position, and
                // both calls pass false as the second argument.
                if (quantity == 1) {
                    ((activityOrFragment as CartMenuItemViewHolder).cart as CartPresenterImpl).removeItem(activityOrFragment.getAdapterPosition(), false)
                } else {
                    ((activityOrFragment as CartMenuItemViewHolder).cart as CartPresenterImpl).updateItemQuantity(activityOrFragment.getAdapterPosition(), false)
                }
            }
            8 -> {
                val editTextCardCvv = binding as EditText
                // An empty CVV field makes the click do nothing, and the fragment stays open.
                if (!editTextCardCvv.text.toString().isEmpty()) {
                    val fragment = activityOrFragment as CvvDialogFragment
                    val presenter: CardPaymentData = fragment.presenter
                    val cardCvv = editTextCardCvv.text.toString()
                    val activity = presenter.activity
                    // Each payment dialog is dismissed with state loss allowed, so the dismiss
                    // does not throw after the activity saved its state; a null dialog is skipped.
                    if (activity.paymentTypesDialog != null) {
                        activity.paymentTypesDialog!!.dismissAllowingStateLoss()
                    }
                    if (activity.confirmDialog != null) {
                        activity.confirmDialog!!.dismissAllowingStateLoss()
                    }
                    activity.showLoadingDialog()
                    // Submits with the card's stored token, the typed CVV, false, and the
                    // presenter's token, while the loading dialog shown just before stays up.
                    PaymentActivity.submitPayment(activity, presenter.card.attributes.token, cardCvv, false, presenter.token)
                }
            }
            9 -> {
                val url = binding as String
                if (url.contains(".pdf")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(url), "application/pdf")
                    // The chooser title and the browser title both use the translated vat_no_caps
                    // label.
                    val chooser = Intent.createChooser(intent, AppPreferences.getInstance().translateOrDefault("vat_no_caps", "VAT NO."))
                    (activityOrFragment as PaymentActivity).startActivity(chooser)
                } else {
                    val vatIntent = Intent(activityOrFragment as PaymentActivity, BrowserActivity::class.java)
                    vatIntent.putExtra("title", AppPreferences.getInstance().translateOrDefault("vat_no_caps", "VAT NO."))
                    vatIntent.putExtra("url", url)
                    (activityOrFragment as PaymentActivity).startActivity(vatIntent)
                }
            }
            10 -> {
                val b = Uri.Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                b.appendQueryParameter("destination", (binding as Store).attributes.lat.toString() + "," + binding.attributes.lng)
                if (AppUtils.hasStoresConfigured()) {
                    b.appendQueryParameter("origin", AppPreferences.getInstance().orderLatitude + "," + AppPreferences.getInstance().orderLongitude)
                }
                val mapIntent = Intent(Intent.ACTION_VIEW, b.build())
                (activityOrFragment as PickupBranchActivity).startActivity(mapIntent)
            }
            11 -> {
                val clickHandler = ((activityOrFragment as DigitalCouponViewHolder).clickHandler)
                val campaign: Campaign = binding as Campaign
                // A non-null stored coupon code brings up a prompt warning that the current
                // discount will be removed. Confirming goes to DiscountConfirmListener with the
                // activity, fragment and campaign.
                val card: String? = AppPreferences.getInstance().couponCode
                // FragmentManager.findFragment throws IllegalStateException if the clicked view is
                // not inside a fragment, and requireActivity throws if that fragment is detached.
                val fragment = FragmentManager.findFragment<DigitalCouponsFragment>(view)
                val activity = fragment.requireActivity() as BaseActivity
                if (card != null) {
                    val confirmMessage = AppPreferences.getInstance().translateOrDefault("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed")
                    activity.showPromptAlertDialog(
                        "",
                        confirmMessage,
                        AppPreferences.getInstance().translate("ok").uppercase(),
                        DiscountConfirmListener(activity, fragment, campaign),
                        AppPreferences.getInstance().translate("cancel").uppercase(),
                        CancelClickListener(8)
                    )
                } else {
                    // With no stored code the campaign is serialized with Gson, loaded into the
                    // presenter, and redeemed straight away behind a loading dialog.
                    activity.showLoadingDialog()
                    fragment.digitalCouponsPresenter.loadCoupon(Gson().toJson(campaign as Campaign))
                    fragment.digitalCouponsPresenter.redeemCoupon()
                }
            }
            12 -> {
                // The roles are reversed: binding is the Context that starts the activity and
                // activityOrFragment is the Intent. Only ActivityNotFoundException is caught and
                // logged; other failures propagate.
                try {
                    (binding as Context).startActivity(activityOrFragment as Intent?)
                } catch (e: ActivityNotFoundException) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e)
                }
            }
            else -> {
                // This is the fallback for every id not matched above; it dials the order's driver
                // number through the OrderFragment passed as binding.
                val driverPhone = (activityOrFragment as OrderDetails).driverMobile
                val fragment = binding as OrderFragment
                fragment.dialPhone(driverPhone)
            }
        }
    }


}
