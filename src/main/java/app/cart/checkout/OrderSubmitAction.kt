/*
 * Turns a cart list into a pricing request and wires its reply to CartItemsResponseHandler. It
 * totals the items locally, shows that total at once outside the promo flow, picks the delivery
 * charge and builds the order body through the presenter. The subscription is kept on the
 * presenter so the next call can dispose it.
 */
package app.cart.checkout

import android.view.View
import app.api.ApiClient
import com.ixravel.solosdk.api.models.objects.Concept
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.MenuItem
import io.reactivex.Observable
import app.core.AppPreferences
import app.core.AppUtils

class OrderSubmitAction(
    private val presenter: CartPresenterImpl,
    private val isPromoFlow: Boolean,
    private val concept: Concept,
    private val promoCode: String?,
    private val useWallet: Boolean,
    private val customer: Customer?,
    private val orderNote: String?,
) : Function1<ArrayList<MenuItem>?, Unit> {

    override fun invoke(items: ArrayList<MenuItem>?) {
        // A null list ends the call with no change; otherwise the list becomes the presenter's
        // items and the reply handler later updates it in place.
        val itemList = items ?: return
        presenter.items = itemList

        var rawTotal = 0.0
        // Each line adds its calculated unit price times quantity; e.g. 12.5 × 2 plus 5 × 1 gives
        // 30.0.
        for (item in itemList) {
            rawTotal += presenter.calculateItemPrice(item, -1) * item.attributes.quantity
        }

        if (!isPromoFlow) {
            val totals = presenter.view.binding.c
            totals.totalValue.text = AppUtils.formatPrice(rawTotal)
            totals.promoBanner.visibility = View.GONE
            totals.suggestionsList.visibility = View.GONE
            totals.subtotalValue.visibility = View.VISIBLE
            totals.vatText.visibility = View.INVISIBLE
            totals.totalAnimation.visibility = View.VISIBLE
        }

        // A zero threshold keeps the normal charge; e.g. threshold 50 with a total of 60 uses
        // specialDeliveryPrice. A failure while reading the threshold also keeps the normal
        // charge.
        var orderDeliveryCharges = concept.deliveryCharge
        try {
            val minFreeDelivery = concept.minimumOrderAmountFreeDelivery
            if (minFreeDelivery != 0.0 && rawTotal >= minFreeDelivery) {
                orderDeliveryCharges = concept.specialDeliveryPrice
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without the wallet the stored promo code is sent as tipAmount; with it, the promoCode
        // argument is.
        val tipAmount = if (!useWallet) AppPreferences.getInstance().getPromoCode() else promoCode
        // The same tipAmount goes to CartItemsResponseHandler, where useWallet becomes
        // fromCheckout and isPromoFlow becomes temp.
        val postBody = presenter.buildOrderJson(customer, isPromoFlow, orderNote, orderDeliveryCharges, rawTotal, tipAmount)

        // A previous cart request is disposed first so an older reply cannot overwrite totals for
        // this cart; this one is kept so the next submit can dispose it.
        presenter.couponDisposable?.dispose()

        // The cart response is delivered to CartItemsResponseHandler through an emitter fed by the API callback
        presenter.couponDisposable = Observable.create<Any> { emitter ->
            ApiClient.createProfileApi().calculateCampaignOrder(postBody, CartErrorHandler(presenter, emitter, useWallet, isPromoFlow))
        }.subscribe(
            CartItemsResponseHandler(presenter, itemList, concept, useWallet, tipAmount, promoCode, isPromoFlow),
        ) { error -> error.printStackTrace() }
    }
}
