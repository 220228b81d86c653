/*
 * Runs one of three jobs on a MenuPresenter, chosen by mode. Mode 0 adds the current item to the
 * cart, or when reloading records it in the stored upsell list, and logs an AddToCart event with a
 * computed price. Mode 1 checks modifier-group minimums and then starts mode 0 on a new executor.
 * Any other mode cancels a stored Mukafaa transaction. Mode 1 leads to mode 0, which in turn
 * starts the cancel branch. Each run reads and changes shared state on the presenter, its
 * currentItem and the AppPreferences singleton.
 */
package app.menu

import app.sensor.AnalyticsHolder
import app.session.ResponseCallback
import app.api.ApiClient
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CartCache
import cart.CartAddCall
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import handlers.AddToCartLambda
import util.ViewUtils
import java.util.Collections
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

class CartTask(
    val owner: MenuPresenter,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The cart quantity is read before the add, and MenuUpdateAction later receives
                // this earlier value.
                val captured = owner.cartQuantity
                // storeId is looked up only when an order store is set; otherwise it stays null
                // and is passed to getPrice as null.
                val storeId = if (AppPreferences.getInstance().orderStore != null) {
                    ViewUtils.getStoreId()
                } else null
                val store = AppPreferences.getInstance().orderStore
                val view = owner.view

                // If the item is disabled at the chosen store, only an error naming the store is
                // shown and nothing else happens.
                if (store != null && owner.currentItem.disabledStores.containsKey(store.id)) {
                    view.showError(
                        AppPreferences.getInstance().translate("location_available")
                            .replace("(x)", store.attributes.name)
                    )
                } else {
                    // Starts mode 2, which is the transaction-cancel branch, on its own executor.
                    // The same three steps repeat after the event is logged, so each add schedules
                    // that branch twice.
                    view.hideLoading()
                    owner.currentItem.isSandwichOnly = false
                    run {
                        val executor = Executors.newSingleThreadExecutor()
                        val task = CartTask(owner, 2)
                        executor.execute(task)
                    }
                    // Each selected modifier overwrites the same "Modifier Name" and "Modifier
                    // Quantity" keys, so the event carries only the last one written.
                    val eventParam = HashMap<String, String>()
                    eventParam["Item Name"] = owner.currentItem.getName(AppHelper.getInstance().savedLanguageTag)
                    eventParam["Item Quantity"] = owner.currentItem.attributes.quantity.toString()
                    // The total starts at the item's price for storeId.
                    var baseTotal = owner.currentItem.getPrice(storeId)

                    // Selected sizes, addons and options each add their price once, whatever their
                    // quantity.
                    val modifierIter = ViewUtils.sizesIterator(owner.currentItem)
                    while (modifierIter.hasNext()) {
                        val modifierItem = modifierIter.next()
                        if (modifierItem.attributes.isSelected) {
                            eventParam["Modifier Name"] = modifierItem.attributes.translatedName.getValue(AppHelper.getInstance().savedLanguageTag)
                            eventParam["Modifier Quantity"] = modifierItem.attributes.quantity.toString()
                            baseTotal += modifierItem.attributes.price
                        }
                    }
                    val extrasIter = ViewUtils.addonsIterator(owner.currentItem)
                    while (extrasIter.hasNext()) {
                        val modifierItem = extrasIter.next()
                        if (modifierItem.attributes.isSelected) {
                            eventParam["Modifier Name"] = modifierItem.attributes.translatedName.getValue(AppHelper.getInstance().savedLanguageTag)
                            eventParam["Modifier Quantity"] = modifierItem.attributes.quantity.toString()
                            baseTotal += modifierItem.attributes.price
                        }
                    }
                    val optionsIter = ViewUtils.optionsIterator(owner.currentItem)
                    while (optionsIter.hasNext()) {
                        val modifierItem = optionsIter.next()
                        if (modifierItem.attributes.isSelected) {
                            eventParam["Modifier Name"] = modifierItem.attributes.translatedName.getValue(AppHelper.getInstance().savedLanguageTag)
                            eventParam["Modifier Quantity"] = modifierItem.attributes.quantity.toString()
                            baseTotal += modifierItem.attributes.price
                        }
                    }
                    // Groups whose initial visibility is "hidden" in any letter case add nothing
                    // to the price.
                    for (group in owner.currentItem.modifierGroups) {
                        val visibilityConfig = group.attributes.visibilityConfig
                        if (visibilityConfig != null && visibilityConfig.initialValue != null
                            && visibilityConfig.initialValue.equals("hidden", ignoreCase = true)) {
                            continue
                        }
                        var ci = 0
                        for (modifierItem in group.modifierItems) {
                            if (modifierItem.attributes.isSelected) {
                                eventParam["Modifier Name"] = modifierItem.attributes.translatedName.getValue(AppHelper.getInstance().savedLanguageTag)
                                eventParam["Modifier Quantity"] = modifierItem.attributes.quantity.toString()
                                // the group's first free modifiers are not charged
                                if (group.attributes.freeModifiersCount > 0 && ci < group.attributes.freeModifiersCount) {
                                    ci =
                                        ViewUtils.addQuantity(modifierItem, ci)
                                } else {
                                    baseTotal += modifierItem.attributes.price
                                        .times(modifierItem.attributes.quantity)
                                }
                            }
                        }
                    }
                    // The item's own modifierItems are all added, with no check of isSelected.
                    for (modifierItem in owner.currentItem.modifierItems) {
                        eventParam["Modifier Name"] = modifierItem.attributes.translatedName.getValue(AppHelper.getInstance().savedLanguageTag)
                        eventParam["Modifier Quantity"] = modifierItem.attributes.quantity.toString()
                        baseTotal += modifierItem.attributes.price
                    }
                    // Only ingredients that are not selected add their price.
                    for (ingredient in owner.currentItem.ingredients) {
                        if (!ingredient.attributes.isSelected) {
                            eventParam["Ingredient Name"] = ingredient.attributes.name
                            eventParam["Ingredient Quantity"] = ingredient.attributes.quantity.toString()
                            baseTotal += ingredient.attributes.price.toDouble()
                        }
                    }
                    // Multiplies the price total by the item quantity, so quantity 2 doubles
                    // Price.
                    baseTotal *= owner.currentItem.attributes.quantity
                    view.logEvent(
                        "AddToCart",
                        eventParam,
                        "Price",
                        baseTotal
                    )
                    view.hideLoading()
                    owner.currentItem.isSandwichOnly = false
                    run {
                        val executor = Executors.newSingleThreadExecutor()
                        executor.execute(CartTask(owner, 2))
                    }
                    // Not reloading: the item goes to an asynchronous cart add with index -1, and
                    // the update action receives the quantity captured earlier.
                    if (!owner.reloading) {
                        val menuItem = owner.currentItem
                        val onUpdated = MenuUpdateAction(owner, captured)
                        val addedLambda = AddToCartLambda(22, menuItem, onUpdated)
                        val resultRef = Ref.ObjectRef<Any?>()
                        CartCache.updateCartAsync(CartAddCall(-1, menuItem, resultRef, addedLambda))
                    } else {
                        // Reloading: findMatchingCartItem returns a pair, a Boolean first and a
                        // MenuItem list second. When first is false, the current item is appended
                        // to that list.
                        owner.currentItem.attributes.isUpsell = true
                        val origCheck = AppPreferences.getInstance().findMatchingCartItem(owner.currentItem, true)
                        if (!(origCheck.first as Boolean)) {
                            // add_to_cart is only tracked for application keys in this (empty) set
                            if (HashSet<String>(
                                    Collections.emptyList<String>() as MutableList<String>
                                ).contains(AppUtils.getApplicationKey())) {
                                val analyticsHelper = AnalyticsHolder.tracker

                                if (null != analyticsHelper) {
                                    val disabled = analyticsHelper.hasOptedOutTracking()
                                    if (!disabled) {
                                        analyticsHelper.track("add_to_cart")
                                    }
                                }
                            }
                            (origCheck.second as ArrayList<MenuItem>).add(owner.currentItem)
                        }
                        // Notes are copied onto the list entry only when the list holds exactly
                        // one item.
                        if (owner.currentItem.attributes.notes.isNotEmpty() && ((origCheck.second as ArrayList<MenuItem>).size == 1)) {
                            (origCheck.second as ArrayList<MenuItem>)[0].attributes.notes =
                                owner.currentItem.attributes.notes
                        }

                        // The whole list is serialized with Gson and stored under
                        // "UpsellMenuItems"; SharedPreferences.apply writes it asynchronously.
                        val json = Gson().toJson(origCheck.second)
                        AppPreferences.getInstance().prefs.edit().putString("UpsellMenuItems", json).apply()
                        // A pending image view is used once and then cleared, so the next reload
                        // shows the item options instead.
                        val iv = owner.itemImage
                        if (iv != null) {
                            view.loadItemImage(owner.currentItem, iv)
                            owner.itemImage = null
                        } else {
                            view.showItemOptions(owner.currentItem)
                        }
                    }
                }
                return
            }
            1 -> {
                // Groups count as visible when they have no visibility config or initial value, or
                // when the initial value is anything but "hidden" in any case.
                val visibleGroups = ArrayList<ModifierGroup>()
                for (group in owner.currentItem.modifierGroups) {
                    val vc = group.attributes.visibilityConfig
                    if (vc != null && vc.initialValue != null) {
                        if (!vc.initialValue.equals("hidden", ignoreCase = true)) {
                            visibleGroups.add(group)
                        }
                    } else {
                        visibleGroups.add(group)
                    }
                }
                // Repeats the minimum check of AddToCartTask, but only over visible groups, with
                // counts advanced by ViewUtils.addQuantity.
                var flag = false
                for (group in visibleGroups) {
                    var c = 0
                    for (item in group.modifierItems) {
                        if (item.attributes.isSelected) {
                            c = ViewUtils.addQuantity(item, c)
                        }
                    }
                    if (c < group.attributes.minimum) {
                        owner.view.showToast(
                            AppPreferences.getInstance()
                                .translateOrDefault(
                                    "modifier_minimum_limit",
                                    "Minimum number of extras (x) not reached for (y)"
                                )
                                .replace("(x)", group.attributes.minimum.toString())
                                .replace("(y)", group.attributes.name)
                        )
                        flag = true
                        break
                    }
                }
                if (!flag) {
                    flag = owner.hasUnmetComboMinimum()
                }
                if (flag) {
                    return
                }
                // Notes are set before mode 0 starts on another thread, which then reads the item.
                owner.currentItem.attributes.notes = owner.currentQuery
                run {
                    val executor = Executors.newSingleThreadExecutor()
                    executor.execute(CartTask(owner, 0))
                }
                return
            }
            else -> {
                // Clearing the stored id before the request means a later run finds it empty and
                // skips the call. Errors are only logged, and success is ignored.
                val id = AppPreferences.getInstance().mukafaaTransactionId
                if (!id.isNullOrEmpty()) {
                    AppPreferences.getInstance().resetMukafaaTransaction()
                    ApiClient.createCustomerApi().cancelTransaction(id, object : ResponseCallback {
                        override fun onSuccess(response: Any?) {}
                        override fun onError(error: Any?) { AppUtils.logObject(error) }
                    })
                }
                return
            }
        }
    }
}
