/*
 * Checks, during checkout, that the chosen store can take the order before it is submitted.
 * onSuccess parses the store from the response's "data" object and tests its open and enabled
 * flags against the saved order type. It then shows a message on the presenter's checkout view or
 * calls prepareCheckout. Parse failures and request errors both go through onError, which shows
 * the message on the same view.
 */
package app.menu

import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.util.handler.ErrorHandler
import org.json.JSONException
import org.json.JSONObject
import app.core.AppPreferences
import app.core.AppUtils
import app.bridge.CheckoutPresenter
import app.bridge.CheckoutView
import app.session.ResponseCallback

/**
 * The checkout's store-timing answer (kind 2): the store is checked open for the order type before
 * the order is submitted. The other callbacks this class once merged (Rx, remote config entries,
 * image request tracking, location and reflection internals) are their libraries' own and went.
 */
class RetryingSingle : ResponseCallback {
    /**
     * Set to 2 by the only constructor, so the single branch in onSuccess always runs.
     */
    val kind: Int
    var value: Any? = null
    var target: Any? = null
    var flag: Boolean = false


    /**
     * The text reaches prepareCheckout only when flag is true; otherwise null is passed in its
     * place.
     */
    constructor(presenter: CheckoutPresenter, flag: Boolean, text: String?) {
        this.kind = 2
        target = presenter
        this.flag = flag
        value = text
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            2 -> {
                val jsonObject: JSONObject
                val selectedMethod: OrderType
                val store: Store
                try {
                    // The response must already be a JSONObject; any other type throws a
                    // ClassCastException, which is not caught here.
                    jsonObject = (o as JSONObject).getJSONObject("data")
                    selectedMethod = AppPreferences.getInstance().getOrderType()
                    store = Store.parseStore(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e as Any?)
                    return
                }

                val d = target as CheckoutPresenter

                try {
                    // Delivery orders need openDeliver and every other order type needs
                    // openPickup; for example, a pickup order with openPickup false shows
                    // "store_is_closed" even if openDeliver is true.
                    if (!(selectedMethod == OrderType.DELIVERY && store.attributes.openDeliver || selectedMethod != OrderType.DELIVERY && store.attributes.openPickup)) {
                        val orderView = d.activity as CheckoutView
                        orderView.showError(AppPreferences.getInstance().getLabel("store_is_closed"))
                    } else if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && store.attributes.deliveryEnabled == 0) {
                        val orderView = d.activity as CheckoutView
                        orderView.showError(AppPreferences.getInstance().getLabel("we_do_not_deliver_to_your_area"))
                    } else if (AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY && store.attributes.pickupEnabled == 0) {
                        val orderView = d.activity as CheckoutView
                        orderView.showError(
                            AppPreferences.getInstance().getLabelOrDefault(
                                "location_pickup_disabled",
                                "Your selected branch is no longer accepting orders. Please select another branch."
                            )
                        )
                    } else {
                        // Runs only after all three checks pass, using the stored selected store
                        // and the presenter's pointsToRedeem.
                        d.prepareCheckout(true, AppPreferences.getInstance().getSelectedStore(),
                            if (this.flag) value as String? else null, d.pointsToRedeem, false)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e as Any?)
                }
            }
        }
    }

    override fun onError(o: Any?) {
        AppUtils.log(o)
        val orderView = (target as CheckoutPresenter).activity as CheckoutView
        orderView.showError(
            ErrorHandler.getErrorMessage(o!!,  "", AppPreferences.getInstance().getLabel("store_is_closed"))
        )
    }
}
