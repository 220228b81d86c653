/*
 * Drives the cart screen: it holds the in-memory cart list, prices lines locally, builds the order
 * body for the pricing endpoints, and answers the view's quantity, removal, coupon, campaign,
 * schedule and checkout actions. Cart changes are written to AppPreferences first, since
 * submitOrder and submitCampaignOrder reload the list from there before building the body. Server
 * answers come back through CartCallback, StoreCallback and the Rx handlers into updateTotals,
 * handleError and the view. Coupon and campaign state sits in AppPreferences and the two
 * disposables, which clearCart resets together, and every cart change cancels a loyalty
 * transaction.
 */
package app.cart.checkout

import analytics.AnalyticsProvider
import android.view.View
import app.api.ApiClient
import app.api2.ApiService
import app.api2.LocationApi
import app.api2.MenuApi
import app.api2.OrderApi
import app.cart.ui.CheckoutResultHandler
import app.cart.ui.RemoveFromCartAnalyticsLambda
import app.cart.ui.RemoveItemOrPageSizeLambda
import app.navigation.NavigationHelper
import app.sensor.AnalyticsHolder
import carthelpers.CartHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.OrderData
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.ServiceCharge
import app.session.ApiConfig
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CartCache
import app.core.CustomerSession
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is exposed as view so CartCallback can reach its activity and show the promos list
 * through the presenter.
 */
class CartPresenterImpl(@JvmField val view: CartFragment) : CartPresenter {

    /**
     * The in-memory cart the adapters index by position. submitOrder and submitCampaignOrder
     * replace it with the persisted list, so a position only means something against the current
     * list.
     */
    @JvmField
    var items: ArrayList<MenuItem> = ArrayList()
    // Cart items the refreshed menu no longer offers, and items the order type doesn't allow.
    @JvmField
    val menuItemMap = HashMap<String, MenuItem>()
    @JvmField
    val modifierMap = HashMap<String, MenuItem>()
    /**
     * Holds only campaigns whose promotion was found, in server order. CartCallback replaces it on
     * each campaigns answer, and applyCampaign indexes into it.
     */
    @JvmField
    var campaigns: MutableList<Campaign> = ArrayList()
    var pendingRequest: Call<*>? = null
    @JvmField
    val requestMap = HashMap<Any?, Any?>()
    var couponDisposable: Disposable? = null
    var campaignDisposable: Disposable? = null
    // The promotion line of the last priced order (the unit price and units updateTotals takes back out), and the items a promotion added.
    var promoItemPrice: Double
        get() = unitDiscount
        set(value) { unitDiscount = value }
    /**
     * promoItemPrice and promoItemQuantity read and write unitDiscount and discountUnits, so
     * setting either name changes what updateTotals subtracts.
     */
    var promoItemQuantity: Int
        get() = discountUnits
        set(value) { discountUnits = value }
    val promoItems = ArrayList<MenuItem>()
    // The priced order kept while the promotion's item loads.
    var discountUnits = 0
    var unitDiscount = 0.0
    @JvmField var orderData: OrderData? = null
    /**
     * Starts as an empty MenuItem rather than null.
     */
    @JvmField var selectedItem: MenuItem = MenuItem()

    /**
     * pendingRequest starts empty, so the first submitOrder has no call to cancel.
     */
    init {
        pendingRequest = null
        view.setPresenter(this)
    }

    /**
     * Changes one line's quantity by one, persists the cart and asks for pricing. A decrease on a
     * line at quantity 1 changes nothing, but the cart is still persisted, re-priced and its row
     * refreshed. For example, quantity 3 with upsell quantity 2 decreased gives 2 and 1; a second
     * decrease gives 1 and 1; a third leaves both at 1.
     */
    fun updateItemQuantity(position: Int, increase: Boolean) {
        // Out-of-range positions are ignored, and the quantity is neither changed nor persisted.
        if (position >= 0 && position < items.size) {
            if (increase) {
                if (HashSet<Any?>(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())) {
                    val at = AnalyticsHolder.tracker
                    if (at != null && !at.hasOptedOutTracking()) {
                        at.track("increase_item_quantity_cart")
                    }
                }
            } else if (HashSet<Any?>(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())) {
                val at2 = AnalyticsHolder.tracker
                if (at2 != null && !at2.hasOptedOutTracking()) {
                    at2.track("decrease_item_quantity_cart")
                }
            }

            if (!items.isEmpty()) {
                val menuItem = items[position]

                // A quantity of 1 is never decreased further
                if (!increase && menuItem.attributes.quantity != 1) {
                    // The upsell quantity only moves down together with an actual quantity
                    // decrease.
                    menuItem.attributes.quantity = menuItem.attributes.quantity - 1
                    // The upsell quantity follows the item quantity, but it also never drops below
                    // 1.
                    if (menuItem.attributes.isUpsell && menuItem.attributes.upsellQuantity != 1) {
                        menuItem.attributes.upsellQuantity = menuItem.attributes.upsellQuantity - 1
                    }
                } else if (increase) {
                    // Increases have no upper limit here, and the upsell quantity rises with them
                    // only for upsell lines.
                    menuItem.attributes.quantity = menuItem.attributes.quantity + 1
                    if (menuItem.attributes.isUpsell) {
                        menuItem.attributes.upsellQuantity = menuItem.attributes.upsellQuantity + 1
                    }
                }

                // Any quantity change cancels a pending loyalty transaction first, so the next
                // body built carries no loyalty block.
                hideLoyaltyBanner()
                // The cart is persisted before re-pricing, because pricing reads it back from
                // preferences.
                AppPreferences.getInstance().cartMenuItems = items
                requestOrderPricing(null, "", false, false)
                view.notifyCartItemChanged(position)

                // If a campaign promo is active, re-submit to reflect updated quantities
                if (AppPreferences.getInstance().campaignPromo != null) {
                    // setOrder false keeps the stored campaign and only re-prices the changed cart
                    // with it.
                    submitCampaignOrder(false, AppPreferences.getInstance().campaignPromo!!)
                }
            }
        }
    }

    /**
     * On the pageRefresh path the steps run in order: removal analytics, removeAt, persisting,
     * then either the empty-cart reset or a full refresh and re-price. The line's price is read
     * before removeAt, because afterwards the position names another line or none.
     */
    fun removeItem(position: Int, pageRefresh: Boolean) {
        val fragment = view
        // Without a page refresh, removal is handed to the activity action and nothing is removed
        // here. The method also returns when the activity is missing or is not a BaseActivity.
        if (!pageRefresh) {
            val currentActivity = fragment.activity
            if (currentActivity != null) {
                val baseActivity = if (currentActivity !is BaseActivity) null else currentActivity
                val selectAction = RemoveItemOrPageSizeLambda(fragment, position, 0)
                if (baseActivity != null) {
                    selectAction.invoke(baseActivity)
                    return
                }
            }
        } else if (position >= 0 && position < items.size) {
            if (HashSet<Any?>(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())) {
                val at = AnalyticsHolder.tracker
                if (at != null && !at.hasOptedOutTracking()) {
                    at.track("remove_from_cart")
                }
            }
            // A promo item is removed by clearing the applied coupon state
            if (items[position].isPromo()) {
                // The promo line is not removed from items here. clearCart drops the coupon and
                // its item, reloads the cart through CartCache and asks for pricing.
                clearCart()
                return
            }

            val menuItem = items[position]
            // The removed line's value is its unit price times its quantity, and it is passed on
            // with the removal action.
            val itemPrice = calculateItemPrice(items[position], -1) * menuItem.attributes.quantity

            val currentActivity2 = fragment.activity
            if (currentActivity2 != null) {
                // Removal analytics run only on a BaseActivity, but the line is removed whatever
                // the activity.
                val baseActivity2 = if (currentActivity2 !is BaseActivity) null else currentActivity2
                val removeAction = RemoveFromCartAnalyticsLambda(menuItem, itemPrice)
                if (baseActivity2 != null) {
                    removeAction.invoke(baseActivity2)
                }
            }

            items.removeAt(position)
            hideLoyaltyBanner()
            // The shortened list is persisted before either branch below, so the stored cart is
            // right even when the empty-cart reset returns early.
            AppPreferences.getInstance().cartMenuItems = items

            // Removing the last item resets the upsell, coupon and campaign state and zeroes the
            // summary without asking the server for pricing.
            if (items.size == 0) {
                AppPreferences.getInstance().setUpsell2(true)
                // clearCart itself still calls requestOrderPricing; the summary of zeros below is
                // set directly on the view.
                clearCart()
                // The campaign list, the stored digital coupons and all campaign preferences are
                // reset too, so the next cart starts with no promotion applied.
                campaigns.clear()
                AppPreferences.getInstance().setDigitalCoupons("")
                AppPreferences.getInstance().setCampaignPromo(null)
                AppPreferences.getInstance().setCampaignPromotion(null)
                AppPreferences.getInstance().setCampaignPromotionMenuItem(null)
                fragment.setCartItems(null)
                view.updateCartSummary(
                    false,
                    0.0,
                    0.0,
                    0.0,
                    ArrayList<ServiceCharge>(),
                    0.0
                )
                return
            }
            // A position of -1 refreshes the whole list, because the remaining positions have
            // shifted.
            fragment.notifyCartItemChanged(-1)
            requestOrderPricing(null, "", false, false)
        }
    }

    /**
     * CartCallback kind 0 calls this with updated true and an extra amount of 0.0. Subtotal and
     * total get the same adjustment, so whatever separates them in the server answer, such as
     * charges, is kept. discountDisplay and the charges pass through unchanged.
     */
    fun updateTotals(updated: Boolean, data: OrderData, extraAmount: Double) {
        // The server amounts have unitDiscount removed per discounted unit, and then the local
        // coupon or campaign item price is added back per unit. For example, subtotal 20.0,
        // unitDiscount 2.0, 2 units and a coupon item price of 5.0 gives 20 - 4 + 10 = 26.0.
        val subTotal = data.subtotal - unitDiscount * discountUnits
        val total = data.total - unitDiscount * discountUnits
        // A coupon item takes precedence over a campaign promotion item. With neither present, no
        // amount is added back.
        val discountPrice = if (AppPreferences.getInstance().couponMenuItem != null) {
            calculateItemPrice(AppPreferences.getInstance().couponMenuItem!!, -1)
        } else if (AppPreferences.getInstance().campaignPromotionMenuItem != null) {
            calculateItemPrice(AppPreferences.getInstance().campaignPromotionMenuItem!!, -1)
        } else {
            0.0
        }

        // discountUnits scales both the subtracted unitDiscount and the added item price, so the
        // two cancel out exactly when the item price equals unitDiscount.
        val discount = (discountPrice * discountUnits)
        val discountDisplay = data.discountDisplay
        val charges: ArrayList<ServiceCharge> = data.getCharges()

        view.updateCartSummary(updated, discount + subTotal, discountDisplay, discount + total, charges, extraAmount)
    }

    /**
     * Checks the chosen time calendar2 against a window built from the reference calendar. Outside
     * the window, a translated message is shown and nothing is stored. Inside it, the UTC
     * timestamp and the pending date go to the fragment, and showScheduledOrder runs on the UI
     * thread. calendar2's seconds are overwritten as a side effect, and a missing concept throws
     * at the first !!.
     */
    fun validateScheduleTime(calendar: Calendar, calendar2: Calendar, isWhatsAppOrder: Boolean) {
        var prepareTime = AppPreferences.getInstance().concept!!.defaultScheduleDeliveryTime
        var maxDaysAllowedInAdvanceOrder = AppPreferences.getInstance().concept!!.maxDaysAllowedInAdvanceOrder
        // A zero configuration falls back to defaults of 15 minutes preparation time and 1 day
        // ahead.
        if (prepareTime == 0) {
            prepareTime = 15
        }
        if (maxDaysAllowedInAdvanceOrder == 0) {
            maxDaysAllowedInAdvanceOrder = 1
        }

        // The limits are built on copies, so the caller's reference calendar stays unchanged.
        val minTime = Calendar.getInstance()
        minTime.time = calendar.time
        // The earliest allowed time is the reference calendar plus the preparation time. The
        // latest is the same reference plus the allowed number of days.
        minTime.add(Calendar.MINUTE, prepareTime)

        val maxTime = Calendar.getInstance()
        maxTime.time = calendar.time
        maxTime.add(Calendar.DAY_OF_MONTH, maxDaysAllowedInAdvanceOrder)
        // Both the limit and the chosen time are pinned to second 59, so the seconds of the
        // reference time do not decide the comparison.
        maxTime[Calendar.SECOND] = 59

        calendar2[Calendar.SECOND] = 59

        // Only times strictly before minTime fail, and minTime keeps the reference seconds. For
        // example, with a reference of 12:00:10 and 15 minutes, minTime is 12:15:10. A choice of
        // 12:15, pinned to 12:15:59, passes, while 12:14 becomes 12:14:59 and fails.
        val before = calendar2.before(minTime)
        val fragment = view
        if (before && calendar2 != minTime) {
            fragment.displayMessage(
                AppPreferences.getInstance().translateOrDefault("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.")
                    .replace("(x)", "" + prepareTime)
            )
            return
        }
        // For example, with 1 day from 12:00:10, maxTime is 12:00:59 the next day, so 12:00 that
        // day passes and 12:01 fails.
        if (calendar2.after(maxTime) && calendar2 !== maxTime) {
            // A one-day limit uses its own translated message instead of the "(x) days" template.
            if (maxDaysAllowedInAdvanceOrder == 1) {
                fragment.displayMessage(AppPreferences.getInstance().translate("scheduled_order_maximum"))
                return
            }
            fragment.displayMessage(
                AppPreferences.getInstance().translateOrDefault("maximum_scheduled_order", "Unable to process order, scheduled order is allowed maximum of (x) days from current time.")
                    .replace("(x)", "" + maxDaysAllowedInAdvanceOrder)
            )
            return
        }

        val nowPlus15 = Calendar.getInstance()
        nowPlus15.time = Date()
        nowPlus15.add(Calendar.MINUTE, 15)
        nowPlus15.add(Calendar.SECOND, 30)

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // The chosen time is formatted in the device's default zone and then handed to
        // toUtcTimestamp.
        var scheduledTime = AppUtils.toUtcTimestamp(sdf.format(calendar2.time))
        if (calendar2.equals(prepareTime)) {
            scheduledTime = AppUtils.toUtcTimestamp(sdf.format(nowPlus15.time))
        }

        // The confirmed date and time are copied from the pending ones only after both range
        // checks pass. A failure while applying them is logged and does not propagate.
        try {
            fragment.pendingScheduleTime = fragment.selectedDateString
            fragment.lastUpdateDate = fragment.scheduledDate
            fragment.selectedStoreId = scheduledTime
            // With no activity attached, showScheduledOrder is skipped, while the fragment fields
            // above are already set.
            fragment.activity?.runOnUiThread { fragment.showScheduledOrder() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The code comes from AppPreferences and the name straight from the CouponName preference;
     * onPromotionApplied calls this after setting the coupon name.
     */
    fun restoreCoupon() {
        val couponCode = AppPreferences.getInstance().couponCode
        // Both a code and a name are required before the coupon is shown. Otherwise the coupon
        // view is cleared.
        val couponName = AppPreferences.getInstance().prefs.getString("CouponName", null)
        if (couponCode != null && couponName != null) {
            view.showToastMessage(couponCode, couponName)
            return
        }
        view.resetPromoSection()
    }

    /**
     * Computes one unit of a cart line locally. It takes the base price, then the first selected
     * demi price, side and sauce, then the modifier groups with their free allowance, the selected
     * ingredients, and the chosen combo's selected sub-items with their modifiers. Callers
     * multiply by quantity themselves, as calculateCartTotal and removeItem do. updateTotals uses
     * it for the coupon or campaign item price.
     */
    fun calculateItemPrice(menuItem: MenuItem, position: Int): Double {
        // The store code is passed only when an order store is chosen; otherwise getPrice gets
        // null.
        var totalPrice = menuItem.getPrice(if (AppPreferences.getInstance().orderStore != null) AnalyticsProvider.getStoreCode() else null)

        // When isAppKeyExcluded() is true, a nonzero precomputed total overrides every modifier
        // calculation.
        if (AppUtils.isAppKeyExcluded() && menuItem.total != 0.0) {
            // For example, with a precomputed total of 18.0 the result is 18.0 whatever is
            // selected, while a total of 0.0 falls through to the full calculation.
            return menuItem.total
        }

        // Index of the selected demi price, used to pick the combo; 0 when none is selected
        var comboPosition = 0

        // When demi prices exist, the base price is replaced, except for promo items. Only the
        // first selected demi price is added, and its index picks the combo used further down.
        if (AnalyticsProvider.getDemiPriceCount(menuItem) > 0) {
            if (!menuItem.isPromo()) {
                totalPrice = 0.0
            }
            val demiPrices = AnalyticsProvider.demiPricesIterator(menuItem)
            var demiPosition = 0
            // demiPosition counts every entry, selected or not, so comboPosition is the list index
            // of the selected demi price. With the second of three selected, it is 1.
            while (demiPrices.hasNext()) {
                val demiComboItem = demiPrices.next() as ModifierItem
                if (demiComboItem.attributes.isSelected) {
                    totalPrice = AnalyticsProvider.addModifierPrice(demiComboItem, totalPrice)
                    comboPosition = demiPosition
                    break
                }
                demiPosition++
            }
        }

        // Only the first selected side and the first selected sauce are priced, because each loop
        // stops at its first match.
        val sides = AnalyticsProvider.sidesIterator(menuItem)
        while (sides.hasNext()) {
            val modifierItem = sides.next() as ModifierItem
            if (modifierItem.attributes.isSelected) {
                totalPrice = AnalyticsProvider.addModifierPrice(modifierItem, totalPrice)
                break
            }
        }

        val sauces = AnalyticsProvider.saucesIterator(menuItem)
        while (sauces.hasNext()) {
            val modifierItem2 = sauces.next() as ModifierItem
            if (modifierItem2.attributes.isSelected) {
                totalPrice = AnalyticsProvider.addModifierPrice(modifierItem2, totalPrice)
                break
            }
        }

        for (modifierGroup in menuItem.modifierGroups) {
            val visibilityConfig = modifierGroup.attributes.visibilityConfig
            // Groups whose visibility starts as "hidden" add nothing to the price. buildOrderJson
            // skips the same groups when sending modifiers.
            if (visibilityConfig == null || visibilityConfig.initialValue == null || !visibilityConfig.initialValue.equals("hidden", ignoreCase = true)) {
                // The free count restarts at 0 in every group, so free slots never carry over from
                // one group to the next.
                var freeRemaining = 0
                for (modifierItem3 in modifierGroup.modifierItems) {
                    if (modifierItem3.attributes.isSelected) {
                        // A freeModifiersCount of 0 or less means no free allowance, and every
                        // selected modifier costs its price times its quantity.
                        if (modifierGroup.attributes.freeModifiersCount <= 0 || freeRemaining >= modifierGroup.attributes.freeModifiersCount) {
                            totalPrice = (modifierItem3.attributes.price * modifierItem3.attributes.quantity) + totalPrice
                        } else {
                            // Inside the free allowance, a selected modifier uses up free slots
                            // until freeModifiersCount is reached. Only the part beyond the
                            // allowance is charged. For example, with 3 free and two selected
                            // modifiers of quantity 2 at 1.50 each, the first fills 2 slots at no
                            // charge. The second reaches 4, so 1 unit is charged and 1.50 is
                            // added.
                            val newRemaining = AnalyticsProvider.getDemiQuantity(modifierItem3, freeRemaining)
                            if (newRemaining >= modifierGroup.attributes.freeModifiersCount) {
                                freeRemaining = modifierGroup.attributes.freeModifiersCount
                                totalPrice += modifierItem3.attributes.price * (newRemaining - modifierGroup.attributes.freeModifiersCount)
                            } else {
                                freeRemaining = AnalyticsProvider.getDemiQuantity(modifierItem3, freeRemaining)
                            }
                        }
                    }
                }
            }
        }

        // Selected ingredients add their price once, with no quantity factor, unlike modifiers.
        for (ingredient in menuItem.ingredients) {
            if (ingredient.attributes.isSelected) {
                totalPrice = ingredient.attributes.price + totalPrice
            }
        }

        // If anything in the combo walk throws, for example a combo index out of range, the total
        // accumulated so far is returned rather than failing the whole price.
        try {
            // comboPosition is the selected demi price's index, or 0; buildOrderJson picks its
            // combo by the selected size's index instead.
            if (menuItem.isCombo) {
                val comboItem = menuItem.combo[comboPosition]

                for (menuItemComponents in comboItem.components) {
                    for (comboSubItem in menuItemComponents.items) {
                        if (comboSubItem.selected) {
                            // For a sandwich-only item the sub-item's own price is skipped, but
                            // its modifiers are still charged.
                            if (!menuItem.isSandwichOnly) {
                                totalPrice += comboSubItem.price
                            }
                            if (!comboSubItem.modifierGroups.isEmpty()) {
                                for (modifierGroup2 in comboSubItem.modifierGroups) {
                                    var freeRemaining2 = 0
                                    for (modifierItem4 in modifierGroup2.modifierItems) {
                                        if (modifierItem4.attributes.isSelected) {
                                            if (modifierGroup2.attributes.freeModifiersCount <= 0 || freeRemaining2 >= modifierGroup2.attributes.freeModifiersCount) {
                                                totalPrice += modifierItem4.attributes.price * modifierItem4.attributes.quantity
                                            } else {
                                                // This follows the same free-allowance rule as the
                                                // item's own groups, but the count is taken from the
                                                // quantity directly. The allowance restarts at 0 for
                                                // every group of every selected sub-item.
                                                val newRemaining2 = modifierItem4.attributes.quantity + freeRemaining2
                                                // For example, with 2 free and selected modifiers of
                                                // quantity 1 and 3 at 0.75 each, the first is free.
                                                // The second brings the count to 4, so 2 of its
                                                // units are charged and 1.50 is added.
                                                if (newRemaining2 >= modifierGroup2.attributes.freeModifiersCount) {
                                                    freeRemaining2 = modifierGroup2.attributes.freeModifiersCount
                                                    totalPrice += modifierItem4.attributes.price * (newRemaining2 - modifierGroup2.attributes.freeModifiersCount)
                                                } else {
                                                    freeRemaining2 += modifierItem4.attributes.quantity
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return totalPrice
        } catch (e: Exception) {
            e.printStackTrace()
            return totalPrice
        }
    }

    /**
     * Sums each line's unit price from calculateItemPrice times its quantity over the in-memory
     * items, so it is only as current as items, and an empty cart gives 0.0. For example, lines of
     * 10.0 at quantity 2 and 4.5 at quantity 1 give 24.5.
     */
    fun calculateCartTotal(): Double {
        var total = 0.0
        for (menuItem in items) {
            total += calculateItemPrice(menuItem, -1) * menuItem.attributes.quantity
        }
        return total
    }

    /**
     * This clears the coupon and the item to add, and disposes any pending coupon or campaign
     * stream, before the cart is refreshed and re-priced.
     */
    fun clearCart() {
        AppPreferences.getInstance().couponCode = null
        AppPreferences.getInstance().setCouponName(null)
        AppPreferences.getInstance().couponMenuItem = null
        AppPreferences.getInstance().setItemToAdd(null)

        // Disposing both streams keeps their handlers from running for a request made before the
        // clear.
        couponDisposable?.dispose()
        campaignDisposable?.dispose()

        // The cart is reloaded through CartCache before the loyalty transaction is dropped and
        // pricing is requested.
        CartCache.withCart(CartItemsCallback(this, 0))

        hideLoyaltyBanner()
        requestOrderPricing(null, "", false, false)
    }

    /** The order settings came back (or failed): the schedule picker follows the stored settings. */
    fun finishConceptRequest() {
        view.setupDatePicker()
    }

    /**
     * Fetches the menu for the stored menu id. CartCallback kind 1 compares it with the persisted
     * cart, and with updateOrder true and nothing missing it calls showUpsell(true). The service
     * from createAllergenApi is cast to MenuApi, and the cast throws if it is another type.
     */
    fun refreshMenu(updateOrder: Boolean) {
        val menuApi = ApiClient.createAllergenApi()
        val call = (menuApi.service as MenuApi).fetchMenuItems(ApiConfig.instance.getHeaders(), AppPreferences.getInstance().menuId, null)
        menuApi.enqueue(call, CartCallback(this, updateOrder, 1))
    }

    /**
     * Prices the persisted cart on the server: it reloads items, computes the local subtotal and
     * delivery charge, builds a body without a scheduled time and enqueues calculateOrder. The
     * answer goes to CartCallback kind 0 and from there to updateTotals. isWhatsAppOrder becomes
     * the callback's flag, so true also fetches the campaigns once pricing returns.
     */
    fun submitOrder(isWhatsAppOrder: Boolean) {
        // An empty cart sends no request.
        if (CartCache.getCartQuantity() > 0) {
            val customer = CustomerSession.getInstance().getCustomer()
            val concept = AppPreferences.getInstance().concept!!
            // Items are reloaded from preferences, so pricing reflects the persisted cart rather
            // than the in-memory list.
            items = AppPreferences.getInstance().cartMenuItems
            // This local subtotal serves both the free-delivery test and the body's subtotal
            // field.
            val totalSubTotal = calculateCartTotal()

            // The special delivery price applies once the cart subtotal reaches the free-delivery
            // minimum. A minimum of 0.0 disables this rule.
            var deliveryCharge = concept.deliveryCharge
            try {
                val freeDeliveryMin = concept.minimumOrderAmountFreeDelivery
                if (freeDeliveryMin != 0.0 && totalSubTotal >= freeDeliveryMin) {
                    deliveryCharge = concept.specialDeliveryPrice
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val couponCode = AppPreferences.getInstance().couponCode
            val body = buildOrderJson(customer, false, null, deliveryCharge, totalSubTotal, couponCode)

            // Any pricing call still in flight is cancelled first, so only the newest cart state
            // produces a response.
            val request = pendingRequest
            // isExecuted is true for any call already enqueued, so the previous call is cancelled
            // whether or not its answer has arrived.
            if (request != null && request.isExecuted) {
                request.cancel()
            }

            val orderApi = ApiClient.createProfileApi()
            val callback = CartCallback(this, isWhatsAppOrder, 0)
            val headers = ApiConfig.instance.getHeaders()
            val call = (orderApi.service as OrderApi).calculateOrder(headers, body)
            orderApi.enqueue(call, callback)
            // The call is remembered so the next submitOrder can cancel it.
            pendingRequest = call
        }
    }

    /**
     * Hands the pricing inputs to OrderSubmitAction, which CartCache.withCart runs with the cart.
     * CartCallback calls this after the loyalty lookup with validate equal to its flag, checkout
     * calls it with validate true, and cart changes call it with false. A missing concept throws
     * at the !!.
     */
    fun requestOrderPricing(comment: String?, pointsUsed: String, isLoyalty: Boolean, validate: Boolean) {
        val customer = CustomerSession.getInstance().getCustomer()
        val concept = AppPreferences.getInstance().concept!!
        CartCache.withCart(OrderSubmitAction(this, validate, concept, pointsUsed, isLoyalty, customer, comment))
    }

    /**
     * Builds the pricing body from the in-memory items and the stored order settings. It holds the
     * customer id when logged in, an optional scheduled time, the loyalty block, coupon and
     * campaign ids, and the order type with its location, address or car. Then come the totals and
     * one entry per non-promo line with its modifiers, removed ingredients and combo items. A
     * logged-in session with a null customer throws at the !!.
     */
    fun buildOrderJson(customer: Customer?, isScheduled: Boolean, scheduledTime: String?, deliveryCharge: Double, subTotal: Double, couponCode: String?): JsonObject {
        val json = JsonObject()
        val orderType = AppPreferences.getInstance().getOrderType()
        val orderStore = AppPreferences.getInstance().orderStore
        val languageCode = AppPreferences.storeLanguageCode

        // Guest status comes from the session, not from whether a customer was passed in.
        val isGuest = !CustomerSession.getInstance().isLoggedIn()
        if (!isGuest) {
            json.addProperty("customer", customer!!.id)
        }

        if (isScheduled && scheduledTime != null) {
            json.addProperty("scheduled-time", scheduledTime)
        }

        // The loyalty block is added only for a non-empty transaction id.
        val mukafaaTransactionId = AppPreferences.getInstance().mukafaaTransactionId
        if (mukafaaTransactionId != null && !mukafaaTransactionId.isEmpty()) {
            val loyaltyJson = JsonObject()
            loyaltyJson.addProperty("provider", "alrajhi")
            loyaltyJson.addProperty("transaction-id", mukafaaTransactionId)
            json.add("loyalty", loyaltyJson)
        }

        json.addProperty("source", "Android")
        json.addProperty("notes", AppPreferences.getInstance().cartNotes)
        val locale = Locale.ENGLISH
        AnalyticsProvider.addFormattedProperty(locale, "%.2f", arrayOf<Any?>(subTotal), json, "subtotal")

        if (couponCode != null && !couponCode.isEmpty()) {
            json.addProperty("coupon-code", couponCode)
        }

        // A campaign id is sent only when both the campaign and its promotion are stored.
        if (AppPreferences.getInstance().campaignPromo != null && AppPreferences.getInstance().campaignPromotion != null) {
            json.addProperty("campaign-id", AppPreferences.getInstance().campaignPromo!!.id)
        }

        // Delivery with an address, or pickup-like order types with a store
        val isDelivery = AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY
            && (AppPreferences.getInstance().getOrderAddress() != null
                || AppPreferences.getInstance().orderDeliveryAddress != null)

        val isPickup = (AppPreferences.getInstance().getOrderType() == OrderType.PICKUP
            || AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN
            || AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO)
            && AppPreferences.getInstance().orderStore != null

        var finalDeliveryCharge = deliveryCharge

        if (isDelivery || isPickup) {
            when (orderType) {
                OrderType.PICKUP -> {
                    // For a store that also offers dine-in, pickup is sent as "to-go". Otherwise
                    // it is sent as "pickup".
                    if (AppPreferences.getInstance().getStoreDetails()!!.attributes.orderTypes.contains(
                            OrderType.DINE_IN
                        )) {
                        json.addProperty("type", "to-go")
                    } else {
                        json.addProperty("type", "pickup")
                    }
                    if (orderStore != null) {
                        json.addProperty("location", orderStore.id)
                    }
                    // Order types without delivery always send a delivery charge of 0.
                    finalDeliveryCharge = 0.0
                }
                OrderType.DINE_IN -> {
                    json.addProperty("type", "eat-in")
                    if (orderStore != null) {
                        json.addProperty("location", orderStore.id)
                    }
                    finalDeliveryCharge = 0.0
                }
                OrderType.DELIVERY -> {
                    json.addProperty("type", "deliver")
                    // When only a delivery address is stored, the type is still sent as deliver,
                    // but with no address id.
                    val orderAddress = AppPreferences.getInstance().getOrderAddress()
                    if (orderAddress != null) {
                        json.addProperty("address", orderAddress.id)
                    }
                }
                OrderType.ELVETRO -> {
                    if (orderStore != null) {
                        json.addProperty("location", orderStore.id)
                    }
                    // The "elvetro" type and the car id are sent only when a car is chosen.
                    val elvetroCar = AppPreferences.getInstance().elvetroCar
                    if (elvetroCar != null) {
                        json.addProperty("type", "elvetro")
                        json.addProperty("car-id", elvetroCar.id)
                    }
                    finalDeliveryCharge = 0.0
                }
                OrderType.NONE -> finalDeliveryCharge = 0.0
                else -> {}
            }
        }

        // For a subtotal of zero or more, the discount is 0 and the net total is the subtotal.
        // Only a negative subtotal is sent as the discount, with the net total floored at 0.
        var netTotal = subTotal - 0.0
        var discount = subTotal
        if (netTotal < 0.0) {
            netTotal = 0.0
        } else {
            discount = 0.0
        }

        json.addProperty("discount", java.lang.String.format(locale, "%.2f", discount).toDouble())
        // The total is the net subtotal plus the final delivery charge. With a subtotal of 24.50
        // and a charge of 5.00, delivery sends 29.50, while the store types send 24.50 because
        // their charge was zeroed above.
        val total = java.lang.String.format(locale, "%.2f", netTotal + finalDeliveryCharge + 0.0 + 0.0).toDouble()
        json.addProperty("total", if (total < 0.0) 0.0 else total)

        val itemsArray = JsonArray()
        // The lines come from items, so callers that must match the persisted cart reload items
        // from AppPreferences before building.
        for (menuItem in items) {
            // Promo items are left out of the item list, and each item's price is sent using the
            // store language code.
            if (!menuItem.isPromo()) {
                val itemJson = JsonObject()
                val modifiersArray = JsonArray()
                val ingredientsArray = JsonArray()

                itemJson.addProperty("id", menuItem.id)
                AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", arrayOf<Any?>(menuItem.getPrice(languageCode)), itemJson, "price")
                itemJson.addProperty("quantity", menuItem.attributes.quantity)
                itemJson.addProperty("is-reorder", menuItem.attributes.isReorder)
                itemJson.addProperty("is-promotion", menuItem.isPromo())
                itemJson.addProperty("notes", menuItem.attributes.notes)

                // Add sizes, remembering the selected one for the combo lookup
                var sizePosition = 0
                var selectedSize = 0
                for (size in menuItem.sizes.modifierItems) {
                    if (size.attributes.isSelected) {
                        val sizeJson = JsonObject()
                        sizeJson.addProperty("id", size.id)
                        AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", arrayOf<Any?>(AnalyticsProvider.getModifierPrice(size)), sizeJson, "price")
                        sizeJson.addProperty("quantity", size.attributes.quantity)
                        modifiersArray.add(sizeJson)
                        selectedSize = sizePosition
                    }
                    sizePosition++
                }

                // Add sides
                val sides = AnalyticsProvider.sidesIterator(menuItem)
                while (sides.hasNext()) {
                    val side = sides.next() as ModifierItem
                    if (side.attributes.isSelected) {
                        val sideJson = JsonObject()
                        sideJson.addProperty("id", side.id)
                        AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", arrayOf<Any?>(AnalyticsProvider.getModifierPrice(side)), sideJson, "price")
                        sideJson.addProperty("quantity", side.attributes.quantity)
                        modifiersArray.add(sideJson)
                    }
                }

                // Add sauces
                val sauces = AnalyticsProvider.saucesIterator(menuItem)
                while (sauces.hasNext()) {
                    val sauce = sauces.next() as ModifierItem
                    if (sauce.attributes.isSelected) {
                        val sauceJson = JsonObject()
                        sauceJson.addProperty("id", sauce.id)
                        AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", arrayOf<Any?>(AnalyticsProvider.getModifierPrice(sauce)), sauceJson, "price")
                        sauceJson.addProperty("quantity", sauce.attributes.quantity)
                        modifiersArray.add(sauceJson)
                    }
                }

                // Add modifier groups; free modifiers go out at price 0 and any excess is sent again at its own price
                for (modifierGroup in menuItem.modifierGroups) {
                    val visibilityConfig = modifierGroup.attributes.visibilityConfig
                    if (visibilityConfig == null || visibilityConfig.initialValue == null || !visibilityConfig.initialValue.equals("hidden", ignoreCase = true)) {
                        var freeRemaining = 0
                        for (modifierItem in modifierGroup.modifierItems) {
                            if (modifierItem.attributes.isSelected) {
                                val freeModJson: JsonObject?
                                val paidModJson: JsonObject?
                                if (modifierGroup.attributes.freeModifiersCount > 0 && freeRemaining < modifierGroup.attributes.freeModifiersCount) {
                                    // For example, take 3 free slots, 1 already used, and
                                    // getDemiQuantity returning 5 for a modifier of quantity 4.
                                    // Two entries go out: 2 units at price 0 and 2 units at the
                                    // modifier price.
                                    val newRemaining = AnalyticsProvider.getDemiQuantity(modifierItem, freeRemaining)
                                    // Reaching the allowance exactly still counts as fully free,
                                    // so no paid entry is sent.
                                    if (newRemaining <= modifierGroup.attributes.freeModifiersCount) {
                                        freeRemaining = AnalyticsProvider.getDemiQuantity(modifierItem, freeRemaining)
                                        freeModJson = JsonObject()
                                        freeModJson.addProperty("id", modifierItem.id)
                                        freeModJson.addProperty("price", 0)
                                        freeModJson.addProperty("quantity", modifierItem.attributes.quantity)
                                        paidModJson = null
                                    } else {
                                        freeRemaining = modifierGroup.attributes.freeModifiersCount
                                        freeModJson = JsonObject()
                                        freeModJson.addProperty("id", modifierItem.id)
                                        freeModJson.addProperty("price", 0)
                                        freeModJson.addProperty("quantity",
                                            modifierItem.attributes.quantity - (newRemaining - modifierGroup.attributes.freeModifiersCount))
                                        paidModJson = JsonObject()
                                        paidModJson.addProperty("id", modifierItem.id)
                                        AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", arrayOf<Any?>(AnalyticsProvider.getModifierPrice(modifierItem)), paidModJson, "price")
                                        paidModJson.addProperty("quantity", newRemaining - modifierGroup.attributes.freeModifiersCount)
                                    }
                                } else {
                                    paidModJson = JsonObject()
                                    paidModJson.addProperty("id", modifierItem.id)
                                    AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", arrayOf<Any?>(AnalyticsProvider.getModifierPrice(modifierItem)), paidModJson, "price")
                                    paidModJson.addProperty("quantity", modifierItem.attributes.quantity)
                                    freeModJson = null
                                }
                                if (freeModJson != null) {
                                    modifiersArray.add(freeModJson)
                                }
                                if (paidModJson != null) {
                                    modifiersArray.add(paidModJson)
                                }
                            }
                        }
                    }
                }

                // Add the item's own modifiers
                for (extraModifier in menuItem.modifierItems) {
                    val extraJson = JsonObject()
                    extraJson.addProperty("id", extraModifier.id)
                    AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", arrayOf<Any?>(AnalyticsProvider.getModifierPrice(extraModifier)), extraJson, "price")
                    extraJson.addProperty("quantity", extraModifier.attributes.quantity)
                    modifiersArray.add(extraJson)
                }

                // Add removed ingredients
                for (ingredient in menuItem.ingredients) {
                    // Unselected ingredients are the ones removed by the customer, and they are
                    // sent in the ingredients list.
                    if (!ingredient.attributes.isSelected) {
                        val ingredientJson = JsonObject()
                        ingredientJson.addProperty("id", ingredient.id)
                        AnalyticsProvider.addFormattedProperty(Locale.ENGLISH, "%.2f", arrayOf<Any?>(ingredient.attributes.price), ingredientJson, "price")
                        ingredientJson.addProperty("quantity", ingredient.attributes.quantity)
                        ingredientsArray.add(ingredientJson)
                    }
                }

                // Build combo items if applicable
                try {
                    if (menuItem.isCombo) {
                        // The combo is chosen by the index of the last selected size. When no size
                        // is selected, combo 0 is used. An index past the end throws, and the
                        // catch below drops only the combo-items for this item.
                        val selectedCombo = menuItem.combo[selectedSize]
                        val comboItemsArray = JsonArray()
                        for (components in selectedCombo.components) {
                            for (subItem in components.items) {
                                if (subItem.selected) {
                                    val comboItem = JsonObject()
                                    comboItem.addProperty("id", subItem.id)
                                    comboItem.addProperty("price", java.lang.String.format(Locale.ENGLISH, "%.2f", subItem.price).toDouble())
                                    // Each selected sub-item goes out with quantity 1 and an empty
                                    // ingredients list, whatever the line's quantity.
                                    comboItem.addProperty("quantity", 1)
                                    comboItem.add("ingredients", JsonArray())
                                    val comboModifiers = JsonArray()

                                    if (!subItem.modifierGroups.isEmpty()) {
                                        for (modifierGroup2 in subItem.modifierGroups) {
                                            var freeRemaining2 = 0
                                            for (modifierItem4 in modifierGroup2.modifierItems) {
                                                if (!modifierItem4.attributes.isSelected) continue
                                                val freeModJson: JsonObject?
                                                val paidModJson: JsonObject?
                                                var paidQty: Int
                                                // Combo modifier quantities sent here are never
                                                // below 1, even when the stored quantity is 0 or the
                                                // split works out to 0.
                                                if (modifierGroup2.attributes.freeModifiersCount > 0 && freeRemaining2 < modifierGroup2.attributes.freeModifiersCount) {
                                                    // For example, with 2 free and selected modifiers of
                                                    // quantity 1 and 2, the first goes out free with
                                                    // quantity 1. The second brings the count to 3, one
                                                    // past the allowance, so it goes out as 1 free and 1
                                                    // paid.
                                                    val newRemaining = modifierItem4.attributes.quantity + freeRemaining2
                                                    if (newRemaining <= modifierGroup2.attributes.freeModifiersCount) {
                                                        freeRemaining2 += modifierItem4.attributes.quantity
                                                        freeModJson = JsonObject()
                                                        freeModJson.addProperty("id", modifierItem4.id)
                                                        freeModJson.addProperty("price", 0)
                                                        freeModJson.addProperty("quantity", if (modifierItem4.attributes.quantity > 0) modifierItem4.attributes.quantity else 1)
                                                        paidModJson = null
                                                    } else {
                                                        freeRemaining2 = modifierGroup2.attributes.freeModifiersCount
                                                        freeModJson = JsonObject()
                                                        freeModJson.addProperty("id", modifierItem4.id)
                                                        freeModJson.addProperty("price", 0)
                                                        paidQty = modifierItem4.attributes.quantity - (newRemaining - modifierGroup2.attributes.freeModifiersCount)
                                                        if (paidQty <= 0) paidQty = 1
                                                        freeModJson.addProperty("quantity", paidQty)

                                                        paidModJson = JsonObject()
                                                        paidModJson.addProperty("id", modifierItem4.id)
                                                        paidModJson.addProperty("price", java.lang.String.format(Locale.ENGLISH, "%.2f", modifierItem4.attributes.price).toDouble())
                                                        paidQty = newRemaining - modifierGroup2.attributes.freeModifiersCount
                                                        if (paidQty <= 0) paidQty = 1
                                                        paidModJson.addProperty("quantity", paidQty)
                                                    }
                                                } else {
                                                    paidModJson = JsonObject()
                                                    paidModJson.addProperty("id", modifierItem4.id)
                                                    paidModJson.addProperty("price", java.lang.String.format(Locale.ENGLISH, "%.2f", modifierItem4.attributes.price).toDouble())
                                                    paidModJson.addProperty("quantity", if (modifierItem4.attributes.quantity > 0) modifierItem4.attributes.quantity else 1)
                                                    freeModJson = null
                                                }
                                                if (freeModJson != null) {
                                                    comboModifiers.add(freeModJson)
                                                }
                                                if (paidModJson != null) {
                                                    comboModifiers.add(paidModJson)
                                                }
                                            }
                                        }
                                    }
                                    comboItem.add("modifiers", comboModifiers)
                                    comboItemsArray.add(comboItem)
                                }
                            }
                        }
                        itemJson.add("combo-items", comboItemsArray)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // These are added after the combo step, so a failed combo walk still leaves the
                // line's ingredients and modifiers in place.
                itemJson.add("ingredients", ingredientsArray)
                itemJson.add("modifiers", modifiersArray)
                itemsArray.add(itemJson)
            }
        }

        json.add("items", itemsArray)
        return json
    }

    /**
     * The loyalty identifier comes from AnalyticsProvider. Success or failure goes to CartCallback
     * kind 2, which then asks for pricing with validate as its flag.
     */
    fun fetchLoyaltyPoints(validate: Boolean) {
        // Loyalty points are fetched only for logged-in customers. Guests get no callback.
        if (CustomerSession.getInstance().isLoggedIn()) {
            ApiClient.createCustomerApi().fetchLoyalty(AnalyticsProvider.getLoyaltyIdentifier(), CartCallback(this, validate, 2))
        }
    }

    /**
     * Fetches the chosen store's location and hands it to StoreCallback, built with 24, the
     * presenter and the store; the createOrderApi service is cast to LocationApi for the call.
     */
    fun fetchStoreDetails() {
        val orderStore = AppPreferences.getInstance().orderStore
        // Without a selected store, no request is sent.
        if (orderStore != null) {
            val locationApi = ApiClient.createOrderApi()
            val id = orderStore.id
            val callback = StoreCallback(24, this, orderStore)
            val headers = ApiConfig.instance.getHeaders()
            locationApi.enqueue((locationApi.service as LocationApi).fetchStoreLocation(id, headers), callback)
        }
    }

    /**
     * Picks the next checkout step. An empty cart shows a message, and a guest is sent to sign in.
     * A logged-in delivery customer with a delivery address but no saved order address gets a
     * loyalty lookup. With a store language code, the store is queried for the requested or
     * current time through StoreCallback; without one, pricing is asked for directly with validate
     * true.
     */
    fun checkout(scheduledTime: String?) {
        val cartQuantity = CartCache.getCartQuantity()
        val fragment = view
        if (cartQuantity > 0) {
            if (CustomerSession.getInstance().isLoggedIn()) {
                val type = AppPreferences.getInstance().getOrderType()
                if (type != OrderType.NONE) {
                    val pickupType = OrderType.PICKUP
                    if ((type == pickupType || type == OrderType.DINE_IN || type == OrderType.ELVETRO)
                        && AppPreferences.getInstance().orderStore != null
                        || type == OrderType.DELIVERY && (AppPreferences.getInstance().getOrderAddress() != null
                            || AppPreferences.getInstance().orderDeliveryAddress != null)
                    ) {
                        // This branch is reached only for delivery without a saved order address,
                        // meaning only a delivery address is set. That case fetches loyalty points
                        // instead of checking pending orders.
                        if (type != pickupType && type != OrderType.DINE_IN && type != OrderType.ELVETRO
                            && (type != OrderType.DELIVERY || AppPreferences.getInstance().getOrderAddress() == null)
                        ) {
                            if (AppPreferences.getInstance().orderDeliveryAddress != null) {
                                fetchLoyaltyPoints(false)
                                return
                            }
                            fragment.navigateToCheckout(true)
                            return
                        }
                        if (AppPreferences.storeLanguageCode != null) {
                            var validatedTime = scheduledTime
                            // When advance ordering is off, any requested time is dropped and the
                            // check uses the current time.
                            if (!AppPreferences.getInstance().concept!!.allowAdvanceOrder) {
                                validatedTime = null
                            }
                            val formattedTime: String
                            if (validatedTime != null && !validatedTime.isEmpty()) {
                                formattedTime = validatedTime
                            } else {
                                // The fallback time is the current UTC time at minute precision.
                                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                                sdf.timeZone = TimeZone.getTimeZone("GMT+0")
                                formattedTime = sdf.format(Date())
                            }
                            val locationApi = ApiClient.createOrderApi()
                            val storeId = AppPreferences.getInstance().orderStore!!.id
                            // StoreCallback gets validatedTime, possibly null, while the request
                            // carries formattedTime. For example, with advance ordering off and
                            // 18:30 requested, the current UTC minute is sent and StoreCallback
                            // gets null.
                            val callback = StoreCallback(23, this, validatedTime)
                            val headers = ApiConfig.instance.getHeaders()
                            locationApi.enqueue((locationApi.service as LocationApi).fetchStoreTimeLocation(storeId, formattedTime, headers), callback)
                            return
                        }
                        // requestOrderPricing is used only when no store language code is set.
                        requestOrderPricing(scheduledTime, "", false, true)
                        return
                    }
                }
                // Reached for OrderType.NONE and for a type missing its store or address, so
                // checkout opens with no store or pricing request.
                fragment.navigateToCheckout(true)
                return
            }

            // Guest path: reset checkout state and navigate to sign in
            fragment.resetDialogs()
            fragment.isRefreshing = false
            fragment.isDirty = false
            CartHelper.registerSignInCallback(fragment, CheckoutResultHandler(fragment, 2))
            AppPreferences.getInstance().setSigninUsername("")

            val controller = NavigationHelper.findController(fragment)
            if (controller != null) {
                val destination = controller.currentDestination
                if (destination != null) {
                    val action = destination.getAction(R.id.action_cart_to_auth)
                    if (action != null) {
                        // The action's destination is looked up in the graph that holds the
                        // current destination: the destination itself when it is a NavGraph, else
                        // its parent.
                        val graph = if (destination is androidx.navigation.NavGraph) destination else destination.parent
                        val destinationId = action.destinationId
                        // Navigation happens only when the action's destination exists in the
                        // current graph, so a missing route does nothing instead of throwing.
                        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                            val args = AnalyticsProvider.createArguments("sign_in", "guest", true, true)
                            args.putBoolean("history", false)
                            args.putBoolean("account", false)
                            args.putBoolean("elvetro", false)
                            args.putBoolean("checkout", true)
                            args.putBoolean("kuwaitAddress", false)
                            controller.navigate(R.id.action_cart_to_auth, args, null)
                        }
                    }
                }
            }
            return
        }
        // An empty cart only shows a message and changes no state.
        fragment.displayMessage(AppPreferences.getInstance().translate("cart_is_empty"))
    }

    fun applyCampaign(position: Int) {
        // A coupon and a campaign are mutually exclusive, and the coupon has to be removed before
        // any campaign is applied.
        if (AppPreferences.getInstance().couponCode != null) {
            val message = AppPreferences.getInstance().translateOrDefault("remove_coupon_message", "Please remove coupon code first before applying another promo.")
            view.displayMessage(message)
            return
        }
        // A position of -1 or one past the list is ignored.
        if (position != -1 && position < campaigns.size) {
            val campaign = campaigns[position]
            // The loyalty transaction is cancelled before the campaign is priced, as on any other
            // cart change.
            hideLoyaltyBanner()
            // The campaign is submitted as the selected one; an item-type promotion's item comes
            // back as the pricing's promotion line, which PromoResponseHandler fetches (CartPromoTask).
            submitCampaignOrder(true, campaign)
        }
    }

    /**
     * Prices the persisted cart with a campaign through calculateCampaignOrder, as submitOrder
     * does with calculateOrder, and hands the answer to PromoResponseHandler with setOrder, the
     * campaign and the concept. With setOrder true, the campaign and its promotion are stored
     * before the body is built, so buildOrderJson finds both and adds the campaign id.
     */
    fun submitCampaignOrder(setOrder: Boolean, promo: Campaign) {
        val customer = CustomerSession.getInstance().getCustomer()
        val concept = AppPreferences.getInstance().concept!!
        items = AppPreferences.getInstance().cartMenuItems
        val totalSubTotal = calculateCartTotal()

        var deliveryCharge = concept.deliveryCharge
        // This uses the same free-delivery threshold as submitOrder.
        try {
            val freeDeliveryMin = concept.minimumOrderAmountFreeDelivery
            if (freeDeliveryMin != 0.0 && totalSubTotal >= freeDeliveryMin) {
                deliveryCharge = concept.specialDeliveryPrice
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // When setOrder is false, the campaign already stored in preferences is kept and only
        // prices are recalculated.
        if (setOrder) {
            AppPreferences.getInstance().setCampaignPromo(promo)
            AppPreferences.getInstance().setCampaignPromotion(promo.promotion)
        }

        val couponCode = AppPreferences.getInstance().couponCode
        val body = buildOrderJson(customer, false, null, deliveryCharge, totalSubTotal, couponCode)

        // Disposing the previous campaign stream keeps a stale campaign response from overwriting
        // a newer one.
        campaignDisposable?.dispose()

        // The campaign pricing request runs as an Rx stream; it is stored so clearCart and the
        // next campaign submission can dispose it.
        val orderApi = ApiClient.createProfileApi()
        // The API call sits in the Observable's create block, so it is sent only on subscribe,
        // which follows at once. CartErrorHandler gets the emitter, and errors reaching the
        // subscriber are only printed.
        campaignDisposable = Observable.create<Any> { emitter ->
            orderApi.calculateCampaignOrder(body, CartErrorHandler(this, emitter, false, true))
        }.subscribe(PromoResponseHandler(this, setOrder, promo, concept)) { error -> error.printStackTrace() }
    }

    fun handleError(error: Any?) {
        // A JSONException is only logged and leaves the cart view untouched. Every other error
        // clears the cart items before a message is shown.
        if (error is JSONException) {
            error.printStackTrace()
            return
        }
        AppUtils.logObject(error)
        val fragment = view
        fragment.setCartItems(null)
        // A JSONObject error must hold an error key, and an error array must have a first element.
        // Otherwise a JSONException is thrown and caught below, and the generic no-internet
        // message is shown.
        if (error is JSONObject) {
            try {
                val errorValue = error.get("error")
                var errorObj = AppPreferences.getInstance().translate("an_error_occurred")
                // The message is taken from "detail", either on the error object or on the first
                // element of an error array. Any other shape keeps the generic translated message.
                if (errorValue is JSONObject) {
                    errorObj = errorValue.getString("detail")
                } else if (errorValue is JSONArray) {
                    errorObj = errorValue.getJSONObject(0).getString("detail")
                }
                fragment.showError(errorObj)
                return
            } catch (e: JSONException) {
                e.printStackTrace()
                fragment.showError(AppPreferences.getInstance().translateOrDefault("no_internet_error", "Sorry we can't process your request at the moment. Please try again later."))
                return
            }
        }
        fragment.showError(AppPreferences.getInstance().translateOrDefault("no_internet_error", "Sorry we can't process your request at the moment. Please try again later."))
    }

    /**
     * Called on every cart change: quantity changes, removals, clearCart and applyCampaign.
     */
    fun hideLoyaltyBanner() {
        val rewardsId = AppPreferences.getInstance().mukafaaTransactionId
        // This acts only when a loyalty transaction exists. The transaction is cleared locally and
        // the banner hidden before the server is asked to remove it, so it is not sent again in
        // the next order body.
        if (rewardsId != null && !rewardsId.isEmpty()) {
            AppPreferences.getInstance().clearMukafaaTransaction()
            view.binding.c.mokafaaLayout.visibility = View.GONE
            // The cancel answer goes to IntegrationHandler, built with 1; the local state is
            // already cleared whatever that answer is.
            ApiClient.createCustomerApi().cancelTransaction(rewardsId, IntegrationHandler(1))
            return
        }
    }

    /**
     * The checkout's last step after pricing: with upsell items to offer the upsell screen opens,
     * else the payment screen.
     */
    fun showUpsell(hasUpsell: Boolean) {
        // CartCallback kind 1 calls this with true when a menu refresh with updateOrder true finds
        // no missing items.
        if (hasUpsell) {
            view.enablePlaceOrderButton()
        } else {
            view.dismissOrderProgress()
        }
    }

    /** The promo code is priced in: the code and the promotion's name show in the promo section. */
    fun onPromotionApplied() {
        // The promotion name read from preferences, or null when absent, becomes the coupon name.
        AppPreferences.getInstance().setCouponName(AppPreferences.getInstance().prefs.getString("PromotionName", null))
        // Only a coupon is shown again; without one, restoreCoupon's reset clears and re-prices the cart, whose answer lands here again.
        if (AppPreferences.getInstance().couponCode != null) restoreCoupon()
    }
}
