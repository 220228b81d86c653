/*
 * Receives the result of a request and routes it by kind: 0 fills a PlaceSearchPresenter's three
 * address lists, 3 fills an OrderLocationPresenter's delivery and other lists, and every other
 * kind reports a card verification outcome to a CheckoutPresenter. The busy flag picks the branch
 * within each kind. It is true by default with the two-argument constructor and cleared by
 * clearBusy. For the address kinds it chooses between auto-selecting the first address and
 * displaying the lists; for the checkout kind it decides whether success places the order. The
 * context field is cast to a different type per kind, so kind and holder must match.
 */
package app.search

import android.os.Handler
import android.os.Looper
import app.bridge.CheckoutPresenter
import app.bridge.CheckoutView
import app.core.AppPreferences
import app.core.AppUtils
import app.core.MessageSeverity
import app.menuitem.load.OrderFlowView
import app.menuitem.load.OrderLocationPresenter
import app.session.ResponseCallback
import com.ixravel.mukafaa_otp.MukafaaOTPActivity
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.util.handler.ErrorHandler
import org.json.JSONException
import org.json.JSONObject

class AddressResponseHandler : ResponseCallback {

    val kind: Int
    /**
     * Read only when a callback runs, so clearBusy must be called before the response arrives to
     * change the outcome.
     */
    var busy: Boolean
    val context: Any?

    constructor(holder: Any?, kind: Int) {
        this.kind = kind
        context = holder
        busy = true
    }
    constructor(kind: Int, busy: Boolean, holder: Any?) {
        this.kind = kind
        this.context = holder
        this.busy = busy
    }
    fun onEmptyEvent() {}

    override fun onSuccess(data: Any?) {
        when (kind) {
            0 -> {
                val holder = context as PlaceSearchPresenter
                try {
                    // Expects a top-level object whose data array holds the addresses. A missing
                    // key or a malformed entry raises JSONException, which falls back to onError
                    // with its message.
                    val array = JSONObject(data.toString()).getJSONArray("data")
                    var selectedAddress: Address? = null
                    // The lists are replaced, not appended to, so each response fully resets the
                    // presenter's grouping.
                    holder.savedAddresses = ArrayList<Any?>()
                    holder.nearbyAddresses = ArrayList<Any?>()
                    holder.otherAddresses = ArrayList<Any?>()
                    for (index in 0 until array.length()) {
                        val address = Address.parseAddress(array.getJSONObject(index))
                        // The first address, whatever its label, is the one saved when busy. With
                        // an empty array it stays null, and null is passed to saveAddress.
                        if (index == 0) {
                            selectedAddress = address
                        }
                        val label = address.attributes.label
                        // Labels are compared, ignoring case, against an English and an Arabic
                        // spelling. Home labels go into savedAddresses and Work labels into
                        // nearbyAddresses; anything else, including a null label, goes into
                        // otherAddresses.
                        if (label.equals("Home", true) || label.equals("الصفحة الرئيسية", true)) {
                            holder.savedAddresses.add(address)
                            continue
                        }
                        if (label.equals("Work", true) || label.equals("عمل", true)) {
                            holder.nearbyAddresses.add(address)
                            continue
                        }
                        holder.otherAddresses.add(address)
                    }
                    if (!busy) {
                        (holder.view as PlaceSearchView).showAddressLists(holder.savedAddresses, holder.nearbyAddresses, holder.otherAddresses)
                    } else {
                        holder.saveAddress(selectedAddress)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e.message)
                }
            }
            3 -> {
                val presenter = context as OrderLocationPresenter
                try {
                    val array = JSONObject(data.toString()).getJSONArray("data")
                    var selectedAddress: Address? = null
                    // Unlike kind 0, this branch adds to the presenter's lists without resetting
                    // them, so their earlier contents remain.
                    for (index in 0 until array.length()) {
                        val address = Address.parseAddress(array.getJSONObject(index))
                        if (index == 0) {
                            selectedAddress = address
                        }
                        val label = address.attributes.label
                        // A null label, an empty label or the literal text "null" in any case puts
                        // the address in otherAddresses. Any other label makes it a delivery
                        // address.
                        if (label == null || label.equals("null", true) || label.isEmpty()) {
                            presenter.otherAddresses.add(address)
                        } else {
                            presenter.deliveryAddresses.add(address)
                        }
                    }
                    if (!busy) {
                        (presenter.view as OrderFlowView).onCartUpdated(presenter.deliveryAddresses, presenter.otherAddresses)
                    } else if (selectedAddress != null) {
                        AppPreferences.getInstance().setOrderType(OrderType.DELIVERY)
                        AppPreferences.getInstance().orderAddress = selectedAddress
                        presenter.checkDeliveryForAddress(selectedAddress)
                    }
                } catch (t: JSONException) {
                    t.printStackTrace()
                    onError(t)
                }
            }
            else -> {
                val presenter = context as CheckoutPresenter
                // busy true means verification succeeded and the order is placed. False shows a
                // failure message and hands control to the payment activity's failure handler.
                if (busy) {
                    AppUtils.showInfo("Zentro - Order ID: " + presenter.orderId + " -> Verify Tap Success")
                    presenter.placeOrder()
                } else {
                    AppUtils.showError("Zentro - Order ID: " + presenter.orderId + " -> Verify Tap Failed")
                    (presenter.activity as PaymentActivity).handlePaymentFailure()
                }
            }
        }
    }

    fun onCleared() {}

    override fun onError(error: Any?) {
        when (kind) {
            0 -> {
                AppUtils.logObject(error)
                // On failure all three lists are emptied and shown, so the screen does not keep
                // addresses from an earlier response.
                val emptyList = ArrayList<Address>()
                val holder = context as PlaceSearchPresenter
                holder.savedAddresses = emptyList
                holder.nearbyAddresses = ArrayList<Any?>()
                holder.otherAddresses = ArrayList<Any?>()
                val addressView = holder.view as PlaceSearchView
                addressView.showAddressLists(holder.savedAddresses, holder.nearbyAddresses, holder.otherAddresses)
                // A null error is replaced with an empty string before the message lookup, and the
                // translated unable_to_save_address text is passed along with it.
                addressView.showError(
                    ErrorHandler.getErrorMessage(
                        error ?: "",
                        "",
                        AppPreferences.getInstance().translate("unable_to_save_address")
                    )
                )
            }
            // Only logs the error and redraws with whatever the presenter's lists already hold.
            3 -> {
                AppUtils.logObject(error)
                val presenter = context as OrderLocationPresenter
                (presenter.view as OrderFlowView).onCartUpdated(presenter.deliveryAddresses, presenter.otherAddresses)
            }
            else -> {
                val presenter = context as CheckoutPresenter
                AppUtils.showError("Zentro - Order ID: " + presenter.orderId + " -> Verify Tap Error")
                // A JSONObject error has its text embedded in the logged reason; any other error
                // gets a fixed reason.
                if (error is JSONObject) {
                    AppUtils.logOrderMessage(MessageSeverity.ERROR, presenter.orderId, presenter.paymentGatewayName, "Card Payment Failed (Reason: " + error + ")")
                } else {
                    AppUtils.logOrderMessage(MessageSeverity.ERROR, presenter.orderId, presenter.paymentGatewayName, "Card Payment Failed (Reason: Verify Tap Error)")
                }
                AppUtils.logObject(error)
                (presenter.activity as PaymentActivity).handlePaymentFailure()
            }
        }
    }

    fun clearBusy() {
        this.busy = false
    }

    /**
     * Always dismisses the dialog, and finishes the activity only while busy is still true.
     * Requires context to be the OTP activity.
     */
    fun dismissAndFinish() {
        val mukafaaOTPActivity = context as MukafaaOTPActivity
        mukafaaOTPActivity.messageDialog.dismiss()
        if (this.busy) {
            mukafaaOTPActivity.finish()
        }
    }

    override fun toString(): String {
        // Only kind 2 changes the default text: busy yields the marker FALL_THROUGH, and otherwise
        // the result is the held context's own toString.
        if (kind != 2) return super.toString()
        return if (this.busy) "FALL_THROUGH" else this.context.toString()
    }
}
