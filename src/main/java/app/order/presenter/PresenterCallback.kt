/*
 * The order type is set to delivery before the response's data object is parsed into an Address
 * and handed to selectAddress, so the presenter already sees delivery when it acts on the address.
 * That order also means the type stays delivery when parsing fails. A JSONException goes to
 * onError, which shows the translated unable_to_save_address message; other exceptions propagate.
 */
package app.order.presenter

import app.core.AppPreferences
import app.menuitem.load.OrderFlowView
import app.menuitem.load.OrderLocationPresenter
import app.session.ResponseCallback
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderType
import org.json.JSONObject

/**
 * The answer to an address created from the order type screen (kind 8: the block and street form's
 * address, app.order.callbacks.AddressConfirmListener): the new address becomes the order's delivery
 * address, and the store delivering there is asked for.
 */
class PresenterCallback(private val presenter: OrderLocationPresenter, private val kind: Int) : ResponseCallback {
    override fun onSuccess(response: Any?) {
        try {
            // As for a saved address picked for the order (app.search.AddressResponseHandler kind 3).
            AppPreferences.getInstance().setOrderType(OrderType.DELIVERY)
            presenter.selectAddress(Address.parseAddress(JSONObject(response.toString()).getJSONObject("data")))
        } catch (e: org.json.JSONException) {
            onError(e)
        }
    }

    override fun onError(error: Any?) {
        (presenter.view as OrderFlowView).showError(AppPreferences.getInstance().translate("unable_to_save_address"))
    }
}
