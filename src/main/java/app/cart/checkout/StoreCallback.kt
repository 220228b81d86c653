/*
 * The reply's data object is parsed into a Store with Gson. The callback then either updates the
 * cart's order type label or, reading the open flags in data.attributes for the current order
 * type, lets checkout go on to pricing or shows the closed message. Any exception while parsing or
 * acting is sent to onError, which always logs it and hands it to the presenter only for kind 23.
 */
package app.cart.checkout

import app.core.AppPreferences
import app.core.AppUtils
import app.session.ResponseCallback
import app.util.GsonProvider
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import org.json.JSONObject

/**
 * The order store's answers, by kind: 24 the store's details (its name on the cart), 23 the store
 * at the order's time (arg, null for now): open, the order is priced for checkout; closed, the
 * checkout stops with a message.
 */
class StoreCallback(
    private val kind: Int,
    private val presenter: CartPresenterImpl,
    private val arg: Any?,
) : ResponseCallback {
    override fun onSuccess(response: Any?) {
        try {
            // A null response becomes the text "null", which JSONObject rejects. That exception,
            // like a missing "data" key, goes to onError.
            val data = JSONObject(response.toString()).getJSONObject("data")
            val store = GsonProvider.getGson().fromJson(data.toString(), Store::class.java)
            if (kind == 24) {
                presenter.view.updateOrderTypeLabel(store)
                return
            }
            val attributes = data.getJSONObject("attributes")
            // The specific key wins over the generic one, which is only a fallback. Delivery with
            // {"is-open-deliver": false, "is-open": true} is closed. Pickup with only {"is-open":
            // true} is open. If neither key is present, the result is false, which counts as
            // closed.
            val open = when (AppPreferences.getInstance().getOrderType()) {
                OrderType.DELIVERY -> attributes.optBoolean("is-open-deliver", attributes.optBoolean("is-open"))
                else -> attributes.optBoolean("is-open-pickup", attributes.optBoolean("is-open"))
            }
            if (open) {
                presenter.requestOrderPricing(arg as String?, "", false, true)
            } else {
                presenter.view.showError(
                    AppPreferences.getInstance().translateOrDefault("store_closed", "The store is closed at the selected time. Please choose another time."),
                )
            }
        } catch (e: Exception) {
            onError(e)
        }
    }

    override fun onError(error: Any?) {
        AppUtils.logObject(error)
        // For kind 24, errors are only logged, so a failed details lookup leaves checkout
        // untouched.
        if (kind == 23) {
            presenter.handleError(error)
        }
    }
}
