package app.cart.checkout

import android.view.View
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.ixravel.solosdk.api.models.objects.Concept
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.MenuItem
import databinding.CartTotalsBinding
import disposables.DisposableUtils
import emitters.ResultEmitter
import network.SoloApi
import observers.ConsumerObserver
import plugins.ErrorHooks
import reactive.ResultConsumer
import app.core.AppPreferences
import app.core.AppUtils

class OrderSubmitAction(
    private val presenter: CartPresenter2,
    private val isPromoFlow: Boolean,
    private val concept: Concept,
    private val promoCode: String?,
    private val useWallet: Boolean,
    private val customer: Customer,
    private val orderNote: String?,
) : Function1<Any?, Any?> {

    /**
     * Expects an ArrayList of MenuItem; any other list type fails the cast with ClassCastException
     * before anything is shown or sent.
     */
    override fun invoke(items: Any?): Any? {
        val itemList = items as ArrayList<MenuItem>
        presenter.items = itemList

        var rawTotal = 0.0
        for (item in itemList) {
            // Sums unit price times quantity, e.g. two items at 12.5 and one at 4.0 give 29.0;
            // this raw total picks the delivery charge.
            rawTotal += presenter.calculateItemPrice(item, -1) * item.attributes.quantity
        }

        // Outside the promo flow the totals block is reset to a loading state until the server
        // reply fills it in.
        if (!isPromoFlow) {
            val view = presenter.view
            (view.binding.c as CartTotalsBinding).totalValue.text = AppUtils.formatPrice(rawTotal)
            (view.binding.c as CartTotalsBinding).discountRow.visibility = View.GONE
            (view.binding.c as CartTotalsBinding).deliveryRow.visibility = View.GONE
            (view.binding.c as CartTotalsBinding).subtotalRow.visibility = View.VISIBLE
            (view.binding.c as CartTotalsBinding).vatRow.visibility = View.INVISIBLE
            (view.binding.c as CartTotalsBinding).vatLabel.visibility = View.INVISIBLE
            (view.binding.c as CartTotalsBinding).totalLoader.visibility = View.VISIBLE
        }

        var orderDeliveryCharges = concept.deliveryCharge
        try {
            val minFreeDelivery = concept.minimumOrderAmountFreeDelivery
            // A zero threshold turns the free delivery rule off; otherwise reaching it switches to
            // the special delivery price, e.g. a threshold of 50.0 with a total of 60.0.
            if (minFreeDelivery != 0.0 && rawTotal >= minFreeDelivery) {
                orderDeliveryCharges = concept.specialDeliveryPrice
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // When the wallet is not used, the stored promo code is sent in place of the passed one.
        val tipAmount = if (!useWallet) AppPreferences.getInstance().getPromoCode() else promoCode
        val postBody = presenter.buildOrderJson(customer, isPromoFlow, orderNote, orderDeliveryCharges, rawTotal, tipAmount)

        // A previous cart request is disposed first so an older reply cannot overwrite totals for
        // this cart.
        val previousDisposable = presenter.couponDisposable
        if (previousDisposable != null) {
            DisposableUtils.dispose(previousDisposable)
        }

        // The cart response is delivered to CartItemsResponseHandler through an emitter fed by the API callback
        val observer = ConsumerObserver(
            CartItemsResponseHandler(
                presenter, itemList, concept, useWallet, tipAmount, promoCode, isPromoFlow,
            ),
            ResultConsumer { error -> (error as Throwable).printStackTrace() },
        )
        try {
            val emitter = ResultEmitter(observer)
            observer.onSubscribe(emitter)
            try {
                SoloApi.getCartApi().calculateCart(postBody, CartErrorHandler(presenter, emitter, useWallet, isPromoFlow))
            } catch (e: Throwable) {
                u0_2.x(e)
                emitter.onError(e)
            }
        } catch (e: NullPointerException) {
            // A NullPointerException is rethrown as it is; any other failure goes to the global
            // hooks and is wrapped in a NullPointerException with the real cause attached.
            throw e
        } catch (e: Throwable) {
            u0_2.x(e)
            ErrorHooks.onError(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }
        // Kept so the next submit can dispose this request.
        presenter.couponDisposable = observer
        return null
    }
}
