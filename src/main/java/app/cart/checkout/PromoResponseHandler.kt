/*
 * Handles the reply to a campaign request for the cart. An error in the reply clears the applied
 * campaign and promotion state, resets the promo section and shows an alert. Outside the promo
 * flow the reply only refreshes VAT and totals and applies the campaign to the view. In the promo
 * flow the campaign and its promotion are stored, then undone if the cart is empty; otherwise
 * promotion lines in the reply start item detail requests whose CouponHandler callbacks finish the
 * totals, and with no promotion line the summary is updated here directly.
 */
package app.cart.checkout

import app.api.ApiClient
import app.core.CartCache
import app.sensor.AnalyticsHolder
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Concept
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes
import com.ixravel.solosdk.api.models.objects.OrderData
import com.ixravel.util.handler.ErrorHandler
import app.util.GsonProvider
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import app.core.AppPreferences
import app.core.AppUtils
import java.util.Collections
import java.util.HashSet

/**
 * In the promo flow the campaign is stored and its promotion read, so it must be non-null there.
 */
class PromoResponseHandler(
    private val presenter: CartPresenterImpl,
    private val isPromoFlow: Boolean,
    private val campaign: Campaign?,
    private val concept: Concept,
) : Consumer<Any> {

    /**
     * Only a JSONException is handled here, through presenter.handleError; other exceptions leave
     * the method.
     */
    override fun accept(response: Any) {
        val view = presenter.view
        try {
            // The reply is parsed from its string form, so a JSONObject or a JSON string both
            // work.
            val jsonResponse = JSONObject(response.toString())
            if (jsonResponse.has("error") && !jsonResponse.isNull("error")) {
                presenter.promoItems.clear()
                AppPreferences.getInstance().setAppliedCode("")
                AppPreferences.getInstance().setCampaign(null)
                AppPreferences.getInstance().setPromotion(null)
                AppPreferences.getInstance().setPromotionItem(null)
                AppPreferences.getInstance().setPromotionItemAttributes(null)
                view.applyCampaign(null)
                view.resetPromoSection()
                val errorObject = jsonResponse.get("error")
                // A plain string error is shown as is; other values go through ErrorHandler with
                // the translated generic message as fallback.
                val errorMessage = if (errorObject is String) errorObject
                else ErrorHandler.getErrorMessage(errorObject, AppPreferences.getInstance().translate("an_error_occurred"), null)
                view.isRefreshing = false
                view.binding.c.placeOrderButton.isEnabled =
                    (view.cartPresenter as CartPresenterImpl).items.size > 0
                val activity = view.activity
                // The alert appears only for a BaseActivity host; either way the call ends here.
                if (activity != null) {
                    val baseActivity = activity as? BaseActivity
                    val showErrorDialog = { host: BaseActivity -> host.showAlertDialog("", errorMessage) }
                    if (baseActivity != null) {
                        showErrorDialog(baseActivity)
                        return
                    }
                }
                return
            }
            // Outside the promo flow nothing is stored; only the displayed totals change and the
            // campaign is applied to the view.
            if (!isPromoFlow) {
                val orderData = OrderData.parse(JSONObject(response.toString()))
                // A negative total is shown as zero, e.g. -3.5 becomes 0.0.
                if (orderData.total < 0.0) {
                    orderData.total = 0.0
                }
                val isVatInclusive = concept.vatType!!.equals("inclusive", ignoreCase = true)
                view.setVatVisibility(isVatInclusive, AppUtils.formatPrice(orderData.vatAmount))
                if (orderData.discount > 0.0) {
                    view.setTotalPrice(orderData.subtotal + orderData.deliverCharge, true)
                }
                // 0.0 goes where CartItemsResponseHandler passes the loyalty amount.
                presenter.updateTotals(true, orderData, 0.0)
                view.applyCampaign(campaign)
                return
            }
            val elementsCategoryExcluded = HashSet<Any?>(Collections.EMPTY_LIST)
            if (elementsCategoryExcluded.contains(AppUtils.conceptCode())) {
                val tracker = AnalyticsHolder.tracker
                if (tracker != null && !tracker.hasOptedOutTracking()) {
                    tracker.track("apply_promo")
                }
            }
            // The campaign is stored before the cart check, so an empty cart undoes it right
            // after.
            AppPreferences.getInstance().setCampaign(campaign)
            AppPreferences.getInstance().setPromotion(campaign!!.promotion)
            AppPreferences.getInstance().setPromotionItem(null)
            AppPreferences.getInstance().setPromotionItemAttributes(null)
            val orderData2 = OrderData.parse(JSONObject(response.toString()))
            if (orderData2.total < 0.0) {
                orderData2.total = 0.0
            }
            // With no items in the cart the same state is cleared as for an error, but without an
            // alert.
            if (CartCache.getCartQuantity() <= 0) {
                presenter.promoItems.clear()
                AppPreferences.getInstance().setAppliedCode("")
                AppPreferences.getInstance().setCampaign(null)
                AppPreferences.getInstance().setPromotion(null)
                AppPreferences.getInstance().setPromotionItem(null)
                AppPreferences.getInstance().setPromotionItemAttributes(null)
                view.applyCampaign(null)
                view.resetPromoSection()
                return
            }

            // Requests the details of every promotion item; the totals wait for that answer
            var promoItemFound = false
            try {
                // A failure here before any promotion line is found is only printed and leaves
                // promoItemFound false, so the summary is then filled directly.
                val itemsJson = if (!jsonResponse.isNull("items")) jsonResponse.optString("items") else ""
                val list: List<MenuItem> = GsonProvider.getGson().fromJson(itemsJson, MenuItemListToken().type)
                val size = list.size
                presenter.promoItemPrice = 0.0
                presenter.promoItemQuantity = 0
                // This loop does not stop at the first promotion line: one request goes out per
                // line, and the presenter keeps the price and quantity of the last one.
                for (index in 0 until size) {
                    if (list[index].isPromotion) {
                        promoItemFound = true
                        val item = list[index]
                        presenter.promoItemPrice = item.price
                        presenter.promoItemQuantity = item.quantity
                        val attributes = MenuItemAttributes()
                        attributes.price = campaign.promotion.attributes.itemPrice
                        // The quantity sent is the campaign's item quantity when above zero, else
                        // 1; e.g. itemQuantity 0 gives 1.
                        if (campaign.promotion != null && campaign.promotion.attributes.itemQuantity > 0) {
                            attributes.quantity = campaign.promotion.attributes.itemQuantity
                        } else {
                            attributes.quantity = 1
                        }
                        // Item details load asynchronously; the callback completes the totals from
                        // orderData.
                        ApiClient.createAllergenApi().fetchAllergenInfo(
                            item.id,
                            CouponHandler(presenter, attributes.quantity, attributes.price, attributes, campaign),
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // VAT and the pre-discount total are shown now, before any item detail reply arrives.
            val isVatInclusive = concept.vatType!!.equals("inclusive", ignoreCase = true)
            view.setVatVisibility(isVatInclusive, AppUtils.formatPrice(orderData2.vatAmount))
            if (orderData2.discount > 0.0) {
                view.setTotalPrice(orderData2.subtotal + orderData2.deliverCharge, true)
            }
            // With no promotion line the summary is filled from this reply at once, with 0.0 as
            // the last argument.
            if (!promoItemFound) {
                presenter.view.updateCartSummary(
                    true,
                    orderData2.subtotal,
                    orderData2.discountDisplay,
                    orderData2.total,
                    orderData2.charges,
                    0.0,
                )
                view.applyCampaign(campaign)
                return
            }
            // Kept on the presenter only when a detail request went out; the summary is not
            // updated here in that case.
            presenter.orderData = orderData2
        } catch (e: JSONException) {
            presenter.handleError(e)
        }
    }
}
