/*
 * Applies a server-priced cart reply to the local cart and the cart screen. Each returned line is
 * matched by id against the cart list so its price or total is copied back, and the promotion
 * line's price and quantity are kept on the presenter. The loyalty amount, VAT and totals then go
 * to the view and presenter. A non-null error clears the stored promotion and coupon values and
 * shows an alert. Otherwise the promotion name decides whether promotion item details are loaded
 * or the stored code is cleared, and the temp flag routes on to the upsell step instead of a plain
 * cart refresh.
 */
package app.cart.checkout

import app.api.ApiClient
import app.api2.MenuApi
import app.sensor.AnalyticsHolder
import app.session.ApiConfig
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.Concept
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderData
import com.ixravel.util.handler.ErrorHandler
import app.util.GsonProvider
import io.reactivex.functions.Consumer
import org.json.JSONObject
import app.core.AppPreferences
import app.core.AppUtils
import java.util.Collections
import java.util.HashSet

class CartItemsResponseHandler(
    private val presenter: CartPresenterImpl,
    private val itemList: ArrayList<MenuItem>,
    private val concept: Concept,
    private val fromCheckout: Boolean,
    private val tipAmount: String?,
    private val promoCode: String?,
    private val temp: Boolean,
) : Consumer<Any> {

    /**
     * Any failure, from the cast to JSONObject to a missing items array, is caught at the end and
     * only printed, so updates made before it stay applied.
     */
    override fun accept(response: Any) {
        val items = itemList
        val onWebOrder = concept
        val cartPres = presenter
        val view = cartPres.view
        try {
            val orderResponse = response as JSONObject
            val orderedItems = orderResponse.getJSONArray("items")
            var allItemFoundFlag = false
            // Reset before the scan, so a promotion item keeps its price and quantity whatever
            // entries follow it.
            cartPres.promoItemPrice = 0.0
            cartPres.promoItemQuantity = 0
            for (n in 0 until orderedItems.length()) {
                val obj = orderedItems.getJSONObject(n)
                val orderedItem = GsonProvider.getGson().fromJson(obj.toString(), MenuItem::class.java)
                // A promotion line sets the presenter values once per cart entry, so with an empty
                // cart list they stay at zero.
                for (item in items) {
                    if (orderedItem.isPromotion) {
                        cartPres.promoItemPrice = orderedItem.price
                        cartPres.promoItemQuantity = orderedItem.quantity
                    }
                    // Matching is by id only, so two cart entries with the same id both take the
                    // returned price.
                    if (!orderedItem.isPromotion && item.id.equals(orderedItem.id)) {
                        // With item-total pricing on, the returned total replaces the cart total
                        // when it differs from the returned unit price or from the locally
                        // calculated price; e.g. price 10 and total 25 store 25 as total and leave
                        // the price untouched. Otherwise the unit price is copied to both the item
                        // and its attributes.
                        if (AppUtils.isItemTotalPricing() && (orderedItem.total != orderedItem.price || cartPres.calculateItemPrice(
                                items[items.indexOf(item)],
                                -1,
                            ) != orderedItem.total)
                        ) {
                            items[items.indexOf(item)].total = orderedItem.total
                        } else {
                            item.price = orderedItem.price
                            item.attributes.price = orderedItem.price
                        }
                        // Set on any match, not only when every cart entry matched.
                        allItemFoundFlag = true
                    }
                }
            }
            // The cart is saved and the list redrawn only if at least one entry matched.
            if (allItemFoundFlag) {
                AppPreferences.getInstance().setCartItems(items)
                view.cartAdapter?.notifyDataSetChanged()
            }
            val loyalty = if (orderResponse.has("loyalty")) orderResponse.getJSONObject("loyalty") else null
            // The amount is both saved as a float preference and passed on as a double; without a
            // loyalty object or amount it is 0.0 and nothing is saved.
            val mukafaaTransactionAmount = if (loyalty != null && loyalty.has("amount")) {
                val amount = loyalty.getDouble("amount")
                val editor = AppPreferences.getInstance().preferences.edit()
                editor.putFloat("MukafaaTransactionAmount", loyalty.getDouble("amount").toFloat())
                editor.apply()
                amount
            } else {
                0.0
            }
            val isVatInclusive = onWebOrder.vatType != null &&
                    onWebOrder.vatType.equals("inclusive", ignoreCase = true)

            var displayApplyPromoSection =
                !orderResponse.has("error") || orderResponse.isNull("error")

            // The promo section shows only with no error and either fromCheckout or a stored
            // coupon; e.g. no error, fromCheckout false and no coupon give false.
            if (!displayApplyPromoSection || !(fromCheckout || AppPreferences.getInstance()
                    .hasCoupon())
            ) {
                displayApplyPromoSection = false
            }
            val orderData = OrderData.parse(orderResponse)
            view.setVatVisibility(isVatInclusive, AppUtils.formatPrice(orderData.vatAmount))
            // The pre-discount figure is subtotal plus delivery charge, e.g. 50 + 10 = 60, shown
            // only when a discount applies.
            if (orderData.discount > 0.0) {
                view.setTotalPrice(
                    orderData.subtotal + orderData.deliverCharge, displayApplyPromoSection
                )
            }
            cartPres.updateTotals(
                displayApplyPromoSection, orderData, mukafaaTransactionAmount
            )
            if (orderResponse.has("error") && !orderResponse.isNull("error")) {
                AppPreferences.getInstance().setPromoCode(null)
                AppPreferences.getInstance().setPromotionName(null)
                AppPreferences.getInstance().setCouponName(null)
                AppPreferences.getInstance().setCoupon(null)
                cartPres.promoItems.clear()
                AppPreferences.getInstance().setAppliedCode("")
                AppPreferences.getInstance().setCampaign(null)
                AppPreferences.getInstance().setPromotion(null)
                AppPreferences.getInstance().setPromotionItem(null)
                AppPreferences.getInstance().setPromotionItemAttributes(null)
                view.applyCampaign(null)
                view.resetPromoSection()
                val errorObject = orderResponse.get("error")
                // A plain string error is shown as is; other values go through ErrorHandler with
                // the translated generic message as fallback.
                val errorMessage = if (errorObject is String) errorObject else
                    ErrorHandler.getErrorMessage(
                        errorObject, AppPreferences.getInstance().translate("an_error_occurred"), null
                    )
                view.isRefreshing = false
                view.binding.c.placeOrderButton.isEnabled =
                    (view.cartPresenter as CartPresenterImpl).items.size > 0
                val activity = view.activity
                // The alert appears only when the host activity is a BaseActivity.
                if (activity != null) {
                    val baseActivity = activity as? BaseActivity
                    val showErrorDialog = { host: BaseActivity -> host.showAlertDialog("", errorMessage) }
                    if (baseActivity != null) {
                        showErrorDialog(baseActivity)
                    }
                }
                // A failed checkout request is priced again with empty promotion arguments.
                if (fromCheckout) {
                    cartPres.requestOrderPricing(null, "", false, false)
                }
            } else {
                if (fromCheckout) {
                    AppPreferences.getInstance().setPromoCode(tipAmount)
                }
                // True when a promotion name came back and either a promo code is stored or the
                // name is not empty; an empty name with no stored code clears both values below.
                if ((AppPreferences.getInstance().getPromoCode() != null && orderData.promotionName != null) ||
                    (orderData.promotionName != null && !orderData.promotionName.isEmpty())
                ) {
                    if (fromCheckout) {
                        val elementsCategoryExcluded: MutableSet<Any?> = HashSet<Any?>(Collections.EMPTY_LIST)
                        if (elementsCategoryExcluded.contains(AppUtils.conceptCode())
                        ) {
                            val tracker = AnalyticsHolder.tracker
                            if (tracker != null && !tracker.hasOptedOutTracking()) {
                                tracker.track("apply_promo")
                            }
                        }
                    }
                    AppPreferences.getInstance().setPromotionName(orderData.promotionName)
                    // The first promotion item either shows the stored coupon or loads the item details
                    var promoItemFound = false
                    for (index in 0 until orderedItems.length()) {
                        val obj = orderedItems.getJSONObject(index)
                        val promoItem = GsonProvider.getGson().fromJson(obj.toString(), MenuItem::class.java)
                        if (promoItem.isPromotion) {
                            // Outside checkout, a stored coupon leads only to a toast with its
                            // stored name; no item details are requested.
                            if (!fromCheckout && AppPreferences.getInstance().getCoupon() != null) {
                                val couponName = AppPreferences.getInstance().preferences.getString("CouponName", null)
                                if (couponName != null) {
                                    view.showToastMessage(promoCode, couponName)
                                }
                            } else {
                                // CouponHandler receives this line's returned quantity and price.
                                ApiClient.createAllergenApi().fetchAllergenInfo(
                                    promoItem.id,
                                    CouponHandler(cartPres, promoItem.quantity, promoItem.price, null, null),
                                )
                            }
                            promoItemFound = true
                            break
                        }
                    }
                    // With a promotion name but no promotion line, the presenter is told at once
                    // that the promotion is applied.
                    if (!promoItemFound) {
                        cartPres.onPromotionApplied()
                    }
                } else {
                    AppPreferences.getInstance().setPromoCode(null)
                    AppPreferences.getInstance().setPromotionName(null)
                }
                // In the temp case the method returns before the cart refresh below; the upsell
                // request runs when the Upsell preference is true or unset.
                if (temp) {
                    if (AppPreferences.getInstance().preferences.getBoolean("Upsell", true)) {
                        val api = ApiClient.createAllergenApi()
                        val upsellHandler = MenuResponseHandler(cartPres, 0)
                        val headers = ApiConfig.instance.getHeaders()
                        api.enqueue((api.service as MenuApi).fetchUpsellItems(headers, AppPreferences.getInstance().menuId), upsellHandler)
                        return
                    }
                    cartPres.showUpsell(false)
                    return
                }
                view.notifyCartItemChanged(-1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
