// The library roles of the decompiled DispatchTask hub (the Facebook SDK's billing queries and login
// results, Ably's auth update, OkHttp's call results, EmojiCompat's font loader, Firebase Messaging's
// intent handling, Firebase Performance's session, an event log's requests): copies of code that is
// not the app's, merged into the hub by the build that was decompiled; and the screen steps that no
// screen posts any more (kinds 2 to 4, 9 to 13, 19, 20, 22). Kept aside on not-built.txt; the
// roles the screens post (kinds 0, 1, 5, 6) stand only in DispatchTask.
package app.ui.callbacks

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import billing.BillingClientWrapper
import billing.BillingParamsClientWrapper
import billing.BillingSession
import billing.ListenerInvocationHandler
import billing.ProductType
import billing.ProductTypeInvocationHandler
import billing.PurchaseHistoryClient
import billing.PurchaseHistoryListener
import billing.ReflectionUtils
import billing.SubscriptionTracker
import bindings.CartContentBinding
import bindings.ImageCardBinding
import cartui.CartActivityAction
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.session.SessionManager
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.database.AppDatabase
import com.ixravel.database.entities.MenuCategoryEntity
import com.ixravel.database.entities.MenuItemEntity
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.PopularNowFragment
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.popup.PopupFragment
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.util.customviews.EmptyStateView
import com.ixravel.views.CenteringTabLayout
import core.LocaleManager
import core.SessionPreferences
import core.UiUtils
import crashguard.CrashGuard
import deeplink.DeepLinkHolder
import emoji.EmojiFontLoader
import emoji.FontMetadataLoader
import emoji.LoadCallbackAdapter
import emoji.MetadataLoader
import eventlog.EventSender
import eventproto.AlertPayload
import eventproto.EventRequest
import eventproto.NoticePayload
import eventproto.RequestMetadata
import eventproto.UpdatePayload
import fontproviders.FontProviderLocator
import helpers.AppHelpers
import httpclient.HttpCall
import httpclient.HttpCallback
import httpclient.HttpResponse
import httpdispatch.CallHolder
import imageoptions.ImageRequestOptions
import io.ably.lib.types.ErrorInfo
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.G_2
import layoutactions.LayoutAction
import layoutlisteners.GlobalLayoutCallback
import login.LoginRequest
import login.NativeLoginHandler
import login.WebLoginHandler
import mapmarkers.MapMarker
import mapmarkers.MapMarkerOptions
import menuadapters.MenuCategoryAdapter
import app.menu.MenuPresenter
import menuui.MenuActivityAction
import menuui.MenuRunnable
import messaging.IntentHandler
import orderpresenter.OrderTypePresenter
import orderpresenter.OrderTypeView
import perfsession.SessionSnapshot
import prefsutil.PrefsEditor
import realtime.StateChangeWaiter
import realtime.TokenAuthorizer
import realtimeauth.AuthUpdateListener
import realtimelog.RealtimeLog
import routes.MenuRoutes
import sdkcore.SdkException
import sdkcore.ServiceException
import support.SupportBridge
import tabs.CategoryTabSelectedListener
import tasks.TaskCompletion
import tracking.Tracking
import viewext.ViewExtensions

/**
 * A Runnable whose work is chosen by kind. owner, target and payload are untyped slots that each
 * branch of run() casts to the types it expects, so a mismatched slot throws ClassCastException
 * when the task runs. Any kind outside 0 to 27 is handled as a native login result.
 */
class DispatchTask : Runnable {
    /**
     * run() reads kind on every run, so reposting the task repeats the same branch. Kinds 0, 1, 5
     * and 6 have no branch of their own and take the else branch.
     */
    val kind: Int

    /**
     * owner, target and payload never change after construction. Which slot is the receiver and
     * which the data differs per kind: owner is the fragment in kind 2, the Bitmap in kind 20 and
     * the Context in kind 22.
     */
    val owner: Any?
    val payload: Any?
    val target: Any?

    constructor(kind: Int, owner: Any?, target: Any?, payload: String?) {
        // This is the only constructor that restricts payload, limiting it to a String or null.
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.target = target
    }

    /**
     * Fixes kind 1. The activity goes to target, the fragment to payload and the categories to
     * owner, matching branch 1 of run().
     */
    constructor(activity: BaseActivity?, fragment: NewMenuFragment?, menuCategories: ArrayList<*>?) {
        kind = 1
        this.target = activity
        this.payload = fragment
        this.owner = menuCategories
    }

    constructor(owner: Any?, target: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.target = target
        this.payload = payload
    }

    /**
     * Parameter order differs between constructors: here the list goes to owner and kind comes
     * last.
     */
    constructor(target: Any?, list: ArrayList<*>?, payload: Serializable?, kind: Int) {
        // Overload choice decides the slot order. When the second argument is statically an
        // ArrayList and the third Serializable (a String counts), this constructor wins over the
        // (owner, target, payload, kind) one, and the first two arguments are stored the other way
        // round. Passing them typed as Any? selects the other constructor instead.
        this.kind = kind
        this.target = target
        this.owner = list
        this.payload = payload
    }

    /**
     * Handles kind 17. owner is the wrapper, target the product type and payload the callback.
     * Nothing runs while CrashGuard has disabled the wrapper class.
     */
    private fun queryProductDetails() {
        val wrapper = owner as BillingParamsClientWrapper
        val productType = target as ProductType
        val callback = payload as Runnable
        // The three casts above run before this check, so a wrong slot type throws even while
        // CrashGuard has the wrapper class disabled; kind 16 does the same.
        if (CrashGuard.isDisabled(BillingParamsClientWrapper::class.java)) {
            return
        }
        try {
            // The proxy implements only listenerClass and is created with that class's own loader,
            // so it can be passed where the reflected query expects its listener.
            val listenerClass = wrapper.listenerClass
            // Calls on this dynamic proxy of listenerClass go to ListenerInvocationHandler, which
            // receives the product type and the callback.
            val finishedListener = Proxy.newProxyInstance(
                listenerClass.classLoader,
                arrayOf(listenerClass),
                ListenerInvocationHandler(wrapper, arrayOf<Any?>(productType, callback), 1)
            )
            val clientClass = wrapper.clientClass
            val queryMethod = wrapper.queryMethod
            // When CrashGuard has disabled this wrapper instance, the client lookup and the params
            // step below are both skipped, leaving client and params null just as failures would.
            var client: Any? = null
            // A failed client lookup is reported and leaves client null. The query is still
            // invoked, and any throw from it lands in the outer catch.
            if (!CrashGuard.isDisabled(wrapper)) {
                try {
                    client = wrapper.client
                } catch (th: Throwable) {
                    CrashGuard.handle(th, wrapper)
                }
            }
            val builderClass = wrapper.paramsBuilderClass
            var params: Any? = null
            // If building the params fails, params stays null and the query still runs with it.
            if (!CrashGuard.isDisabled(wrapper)) {
                try {
                    // Builds the query parameters reflectively: newBuilder().setProductType(type).build()
                    val builder = ReflectionUtils.invokeMethod(wrapper.paramsClass, wrapper.newBuilderMethod, null)
                    val typedBuilder = ReflectionUtils.invokeMethod(
                        builderClass,
                        wrapper.setProductTypeMethod,
                        builder,
                        productType.type
                    )
                    params = ReflectionUtils.invokeMethod(builderClass, wrapper.buildMethod, typedBuilder)
                } catch (th: Throwable) {
                    CrashGuard.handle(th, wrapper)
                }
            }
            // The reflected query gets client as its receiver, then params and the proxy as
            // arguments; the product type and the callback reach the listener side only through
            // that proxy.
            ReflectionUtils.invokeMethod(clientClass, queryMethod, client, params, finishedListener)
        } catch (th: Throwable) {
            // Throws from the outer block, proxy creation included, are reported against the
            // wrapper class, while the inner catches report against the wrapper instance.
            CrashGuard.handle(th, BillingParamsClientWrapper::class.java)
        }
    }

    private fun updateCartItemView() {
        // Kind 19: owner is the CartFragment, payload the title, and target the text put in
        // tvCustPhoneNo. The activity step runs first, but the label changes below run even when
        // the fragment has no activity. The title is written to titleLabel, which is then disabled
        // and hidden, and to titleWalkinCustomer, which is shown.
        val fragment = owner as CartFragment
        val title = payload as String?
        val browseView = target as String?
        val activity = fragment.activity
        if (activity != null) {
            // The action runs only when the hosting activity is a BaseActivity.
            val baseActivity = activity as? BaseActivity
            val action = CartActivityAction(1, 22)
            if (baseActivity != null) {
                action.invoke(baseActivity)
            }
        }
        (fragment.binding.c as CartContentBinding).titleLabel.text = title
        (fragment.binding.c as CartContentBinding).titleLabel.isEnabled = false
        (fragment.binding.c as CartContentBinding).titleLabel.visibility = View.GONE
        (fragment.binding.c as CartContentBinding).titleWalkinCustomer.visibility = View.VISIBLE
        (fragment.binding.c as CartContentBinding).titleWalkinCustomer.text = title
        (fragment.binding.c as CartContentBinding).tvCustPhoneNo.text = browseView
        (fragment.binding.c as CartContentBinding).choiceBadge.visibility = View.VISIBLE
        // Runs after the labels are filled, over the root view of the same content binding.
        AppHelpers.applyTranslation("remove", "Remove", (fragment.binding.c as CartContentBinding).rootView)
    }

    /**
     * Handles kind 21. Phases with ordinal 1 or 3 wait for another change. Ordinal 2 reports
     * success. Any other phase reports failure with the ErrorInfo from the last change, which may
     * be null. The listener is called once per run, and the branches depend on the enum's
     * declaration order.
     */
    private fun handleAuthUpdate() {
        // Kind 21: owner must be the TokenAuthorizer and target the waiter. payload is cast to
        // AuthUpdateListener inside the loop on every pass, after awaitChange returns, so a wrong
        // listener type throws only after the first wait.
        val authorizer = owner as TokenAuthorizer
        val waiter = target as StateChangeWaiter
        var waiting = true
        while (waiting) {
            val info: ErrorInfo? = StateChangeWaiter.awaitChange(waiter)
            // The phase is read from the tracker after each wait, not taken from info; info is
            // passed on only in the failure case.
            val phase = authorizer.connectionTracker.phase
            val listener = payload as AuthUpdateListener
            // For example, phases with ordinals 1, 3 and then 2 give two logged waits followed by
            // one onUpdate(true, null); the ErrorInfo values from the earlier waits are dropped.
            when (phase.ordinal) {
                2 -> {
                    listener.onUpdate(true, null)
                    RealtimeLog.i("ca.m", "onAuthUpdated: got connected")
                }
                1, 3 -> {
                    // Still in a transitional state: wait for the next change
                    RealtimeLog.i("ca.m", "onAuthUpdated: $phase")
                    // continue skips setting waiting to false, so the loop waits again.
                    continue
                }
                else -> {
                    RealtimeLog.i("ca.m", "onAuthUpdated: throwing exception")
                    listener.onUpdate(false, info)
                }
            }
            waiting = false
        }
        // The waiter is released only after the loop has exited.
        StateChangeWaiter.release(waiter)
    }

    override fun run() {
        when (kind) {
            2 -> {
                // Kind 2: owner is the menu fragment and payload the error text, which must be
                // non-null because of the non-null cast.
                val fragment = owner as NewMenuFragment
                val error = payload as String
                // Same delayed runnable as a successful load, then any dialogs are dismissed
                // before the error alert with an empty title is shown.
                Handler(Looper.getMainLooper()).postDelayed(MenuRunnable(fragment, 1), 100L)
                // target is cast only after the delayed runnable is posted, so a wrong target
                // still leaves that runnable scheduled.
                val activity = target as BaseActivity
                activity.dismissDialogs()
                activity.showAlertDialog("", error)
            }

            3 -> {
                // Kind 3 is the home page's version of kind 2: loading stops at once instead of
                // through a delayed runnable, and target must be a MainActivity rather than any
                // BaseActivity.
                val fragment = owner as NewMenuHomePageFragment
                val error = payload as String
                fragment.stopLoading()
                val activity: BaseActivity = target as MainActivity
                activity.dismissDialogs()
                activity.showAlertDialog("", error)
            }

            4 -> {
                val fragment = owner as NewMenuHomePageFragment
                // Both ids are cast to non-null String, so a null in either slot throws before any
                // navigation lookup; payload is the category id and target the item id.
                val categoryId = payload as String
                val menuItemId = target as String
                if (HashSet(Collections.EMPTY_LIST).contains(UiUtils.currentRegion())) {
                    val logger = Tracking.logger
                    if (logger != null && !logger.isDisabled()) {
                        logger.logEvent(null, "view_item")
                    }
                }
                // Kind 4 navigates only through the fragment's NavController; a null controller,
                // destination or action ends the branch without any error.
                val navController = SupportBridge.findNavController(fragment)
                if (navController != null) {
                    val destination = navController.g()
                    // Navigation happens only when the current destination has this action and the
                    // action's destination id resolves in the graph. That graph is the destination
                    // itself if it is one, otherwise its parent.
                    if (destination != null) {
                        // The same action id is used for this lookup and for navigate below, so
                        // the two must change together.
                        val action = destination.m(2131361888)
                        if (action != null) {
                            val graph: androidx.navigation.D_2? = if (destination is androidx.navigation.D_2) {
                                destination
                            } else {
                                destination.b
                            }
                            val destinationId = action.a
                            if (destinationId != 0 && graph != null && graph.z(destinationId, graph, false) != null) {
                                val bundle = Bundle()
                                bundle.putString("menu_category_id", categoryId)
                                bundle.putString("menu_item_id", menuItemId)
                                // Fixed arguments for this entry point: position -1 and all three
                                // flags false.
                                bundle.putInt("cart_menu_item_position", -1)
                                bundle.putBoolean("is_promo", false)
                                bundle.putBoolean("is_edit", false)
                                bundle.putBoolean("from_upsell", false)
                                navController.m(2131361888, bundle, null)
                            }
                        }
                    }
                }
            }

            7 -> {
                // owner must be a CallHolder holding an HttpCall. The cancel flag is read when
                // this task runs, so a cancel that lands after the post but before the run still
                // turns a response into onFailure.
                val call = (owner as CallHolder).call as HttpCall
                val canceled = call.cancellation.isCanceled()
                val callback = target as HttpCallback
                // A canceled call reports onFailure with IOException("Canceled") even when a
                // response was received.
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    // payload is cast only on this path, so for a canceled call it is never
                    // checked and may be any value, null included.
                    callback.onResponse(call, payload as HttpResponse)
                }
            }

            8 -> {
                // Kind 8 has no cancel check: payload must be a non-null Throwable and is passed
                // to onFailure as it is.
                val call = (owner as CallHolder).call as HttpCall
                (target as HttpCallback).onFailure(call, payload as Throwable)
            }

            9 -> {
                // Kind 9: target is the presenter and owner the cart list. Each MenuItem is
                // checked against the local menu database for the store id in payload and the
                // session's order type, and the result decides which presenter step follows.
                val presenter = target as OrderTypePresenter
                // The menu id is read once, so every lookup in the loop uses the same menu.
                val menuId = SessionPreferences.getInstance().getCurrentMenu().id
                val database = AppDatabase.getInstance()
                // Collects cart items that cannot be ordered at this store for the chosen order type
                for (element in owner as ArrayList<*>) {
                    val item = element as MenuItem
                    // Promo items are never checked against the store, so they never count as
                    // unavailable.
                    if (item.isPromo) {
                        continue
                    }
                    // Items missing from the local menu database are skipped, so they are never
                    // reported as unavailable.
                    val entity = database.menuItemDao().findMenuItem(menuId, item.id) ?: continue
                    val categoryEntity = database.menuCategoryDao().findMenuCategory(menuId, entity.menuCategoryId)
                    // payload is cast inside the loop, so a cart that is empty, holds only promo
                    // items or holds only items missing from the database never has it checked.
                    val storeId = payload as String
                    // A store excluded at category level makes the item unavailable before any
                    // item-level check runs.
                    if (categoryEntity != null &&
                        MenuCategoryEntity.toDomain(categoryEntity).excludedLocations.contains(storeId)
                    ) {
                        // unavailableItems is keyed by item id, so two cart lines with the same id
                        // leave a single entry, holding the later item.
                        presenter.unavailableItems.put(item.id, item)
                        continue
                    }
                    val domainItem = MenuItemEntity.toDomain(entity)
                    // && binds tighter than ||, so outside delivery disableForPickup matters only
                    // for pickup, dine-in and elvetro, and any other type ignores it. For example,
                    // an item with disableForPickup 1 and disableForDelivery 0 is unavailable for
                    // pickup but passes for delivery. In every mode, a store id that is excluded
                    // or out of stock makes the item unavailable.
                    if ((if (SessionPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                            domainItem.disableForDelivery != 1
                        } else {
                            SessionPreferences.getInstance().getOrderType() != OrderType.PICKUP &&
                                SessionPreferences.getInstance().getOrderType() != OrderType.DINE_IN &&
                                SessionPreferences.getInstance().getOrderType() != OrderType.ELVETRO ||
                                domainItem.disableForPickup != 1
                        }) &&
                        !domainItem.excludedLocations.contains(storeId) &&
                        !domainItem.outOfStockLocations.contains(storeId)
                    ) {
                        continue
                    }
                    // The map is only added to here and never cleared in this branch, so entries
                    // already in it when the task runs also stop the flow below.
                    presenter.unavailableItems.put(item.id, item)
                }
                // Any unavailable item stops the flow. Otherwise every non-delivery order type
                // continues through continueWithPickup.
                if (presenter.unavailableItems.size > 0) {
                    (presenter.view as OrderTypeView).showUnavailableItems()
                } else if (SessionPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                    presenter.continueWithDelivery()
                } else {
                    presenter.continueWithPickup()
                }
            }

            10 -> {
                val fragment = owner as OrderTypeFragment
                // target must be a non-null Store; both casts run before the session is touched,
                // so a wrong slot leaves the order type unchanged.
                val store = target as Store
                // Elvetro is chosen only when its card is visible and elvetro details exist.
                // Otherwise the order type becomes pickup and the details are dropped. Dine-in
                // keeps its type and also drops the details.
                if (!fragment.isDineInSelected) {
                    if (ViewExtensions.isVisible(fragment.binding.elvetroCard as MaterialCardView) &&
                        SessionPreferences.getInstance().getElvetroDetails() != null
                    ) {
                        SessionPreferences.getInstance().setOrderType(OrderType.ELVETRO)
                    } else {
                        SessionPreferences.getInstance().setOrderType(OrderType.PICKUP)
                        SessionPreferences.getInstance().setElvetroDetails(null)
                    }
                } else {
                    SessionPreferences.getInstance().setElvetroDetails(null)
                }
                val map = HashMap<String, String>()
                // Only pickup and dine-in selections are logged. Elvetro logs nothing.
                if (SessionPreferences.getInstance().getOrderType() == OrderType.PICKUP) {
                    val name: String = store.attributes.getName(LocaleManager.getInstance().getLanguage())
                    map["Pickup"] = name
                } else if (SessionPreferences.getInstance().getOrderType() == OrderType.DINE_IN) {
                    val name: String = store.attributes.getName(LocaleManager.getInstance().getLanguage())
                    map["DineIn"] = name
                }
                if (!map.isEmpty()) {
                    fragment.logEvent("OrderTypeSelection", map, "", 0.0)
                }
                // The store is saved before onStoreConfirmed reads the session.
                SessionPreferences.getInstance().setSelectedStore(store)
                fragment.onStoreConfirmed()
            }

            11 -> {
                // Both casts run before the lifecycle check, so wrong slot types throw even when
                // the activity is already finishing.
                val activity = owner as FragmentActivity
                val requestOptions = target as ImageRequestOptions
                // The image request starts only while the activity is neither destroyed nor
                // finishing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val request = com.bumptech.glide.b_2.c(activity)
                        .g(activity)
                        .j(File::class.java)
                        .a(com.bumptech.glide.j_2.x)
                    request.N = payload as String?
                    request.P = true
                    request.a(requestOptions).F()
                }
            }

            12 -> {
                // Kind 12: payload is the message and target the title, both nullable and passed
                // to showMessage unchanged.
                val act = owner as FragmentActivity
                val ratingMessage = payload as String?
                val ratingTitle = target as String?
                UiUtils.showMessage(act, ratingMessage, ratingTitle)
            }

            13 -> {
                // Kind 13: target is the OrderTypeFragment, owner the delivery stores and payload
                // the list used for elvetro and pickup. The unchecked casts test only for
                // ArrayList, so a list holding other objects fails later, when stores[i] is read
                // as a Store.
                val fragment = target as OrderTypeFragment
                @Suppress("UNCHECKED_CAST")
                var stores = owner as ArrayList<Store>
                @Suppress("UNCHECKED_CAST")
                val elvetroStores = payload as ArrayList<Store>
                val emptyStores = ArrayList<Store>()
                // For example, pickup mode with elvetroMode false reaches the last branch. Elvetro
                // mode without an elvetro presenter and outside pickup mode gets emptyStores.
                // Elvetro mode together with pickup mode but without an elvetro presenter also
                // reaches the last branch.
                val elvetroMode = fragment.isElvetroMode
                // Chooses the adapter and the marker source by mode. Delivery keeps owner's list.
                // Elvetro, when the presenter is also elvetro, and pickup both take payload's
                // list. Elvetro without a elvetro presenter gets no markers.
                if (!elvetroMode && !fragment.isPickupMode) {
                    fragment.deliveryAdapter?.notifyDataSetChanged()
                    (fragment.binding.storeList as RecyclerView).adapter = fragment.deliveryAdapter
                } else if (elvetroMode && (fragment.orderPresenter as OrderTypePresenter).isElvetro) {
                    fragment.elvetroAdapter?.notifyDataSetChanged()
                    (fragment.binding.storeList as RecyclerView).adapter = fragment.elvetroAdapter
                    stores = elvetroStores
                } else if (!fragment.isPickupMode) {
                    stores = emptyStores
                } else {
                    fragment.pickupAdapter?.notifyDataSetChanged()
                    // With exactly one pickup store, that store is selected without user input.
                    if ((fragment.orderPresenter as OrderTypePresenter).pickupStores.size == 1) {
                        fragment.pickupAdapter?.setSelectedPosition(0)
                        fragment.onSingleStoreSelected()
                    }
                    (fragment.binding.storeList as RecyclerView).adapter = fragment.pickupAdapter
                    stores = elvetroStores
                }
                // With no map, the old markers stay in the list untouched and no new ones are
                // made; the store selection below runs either way.
                if (fragment.googleMap != null) {
                    val markers = fragment.markers
                    if (!markers.isEmpty()) {
                        // Old markers are removed from the map before the list is cleared,
                        // otherwise they would stay drawn.
                        for (marker in markers) {
                            marker?.remove()
                        }
                        markers.clear()
                    }
                    val size = stores.size
                    for (i in 0 until size) {
                        val store: Store = stores[i]
                        val options = MapMarkerOptions()
                        // Title and label are the store's index in the list, so a marker can be
                        // matched back to its row.
                        options.title = i.toString()
                        val lat: Number = store.attributes.lat
                        val lng: Number = store.attributes.lng
                        options.position = LatLng(lat.toDouble(), lng.toDouble())
                        // A failing icon lookup only prints its trace; the marker is still added,
                        // just without the custom icon.
                        try {
                            val activity = fragment.activity
                            if (activity != null) {
                                val icon = UiUtils.markerIconFromResource(activity, 2131231386)
                                if (icon != null) {
                                    options.icon = icon
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Anchors the bottom centre of the icon on the coordinate, so the pin tip
                        // marks the store.
                        options.anchorU = 0.5f
                        options.anchorV = 1.0f
                        val map = fragment.googleMap
                        // The map is read again here and may be null, and so may the result; a
                        // null marker is still added to markers, which is why the removal loop
                        // above calls remove through ?.
                        val marker: MapMarker? = map?.v(options)
                        // Markers are still created in delivery mode but stay hidden.
                        marker?.setVisible(SessionPreferences.getInstance().getOrderType() != OrderType.DELIVERY)
                        marker?.setLabel(i.toString())
                        markers.add(marker)
                    }
                }
                // A pending store id wins over the current selection. If it is empty, the selected
                // store's id is used. An index of -1 selects nothing. The pending state is cleared
                // either way.
                if (fragment.hasPendingStore) {
                    var storeId: String = fragment.pendingStoreId
                    if (storeId.length == 0) {
                        storeId = if (SessionPreferences.getInstance().getSelectedStore() != null) {
                            AppHelpers.currentStoreId()
                        } else {
                            ""
                        }
                    }
                    if (storeId.length > 0) {
                        val presenter = fragment.orderPresenter as OrderTypePresenter
                        // The list indexed below is chosen by isElvetro, the same flag given to
                        // findStoreIndex, so the index and the list refer to the same stores.
                        val index = presenter.findStoreIndex(storeId, false, presenter.isElvetro)
                        val currentPresenter = fragment.orderPresenter as OrderTypePresenter
                        val storeList = if (currentPresenter.isElvetro) {
                            currentPresenter.elvetroStores
                        } else {
                            currentPresenter.pickupStores
                        }
                        if (storeList != null) {
                            val store = if (index != -1) storeList[index] as Store else null
                            if (store != null) {
                                fragment.selectStore(index, store, true)
                            }
                        }
                    }
                    fragment.hasPendingStore = false
                    fragment.pendingStoreId = ""
                } else if ((!fragment.skipPickupAutoSelect &&
                        SessionPreferences.getInstance().getOrderType() == OrderType.PICKUP ||
                        SessionPreferences.getInstance().getOrderType() == OrderType.DINE_IN ||
                        SessionPreferences.getInstance().getOrderType() == OrderType.ELVETRO) &&
                    SessionPreferences.getInstance().getSelectedStore() != null
                ) {
                    // Reached with no pending store and a store saved in the session. Because &&
                    // binds tighter than ||, skipPickupAutoSelect holds back only pickup, so
                    // dine-in and elvetro still auto-select when it is set. This path passes true
                    // and false to findStoreIndex and indexes allStores rather than a mode list.
                    val presenter = fragment.orderPresenter as OrderTypePresenter
                    val index = presenter.findStoreIndex(AppHelpers.currentStoreId(), true, false)
                    val allStores = (fragment.orderPresenter as OrderTypePresenter).allStores
                    if (allStores != null) {
                        val store = if (index != -1) allStores[index] as Store else null
                        if (store != null) {
                            fragment.selectStore(index, store, true)
                        }
                    }
                }
                val listBinding = fragment.binding
                // The empty state is hidden and the list shown even when stores is empty.
                ViewExtensions.makeGone(listBinding.emptyState as EmptyStateView)
                val view = listBinding.storeList as RecyclerView
                ViewExtensions.makeVisible(view)
                // The layout callback runs after the list has been laid out again with its new
                // adapter.
                val action = LayoutAction(14, listBinding, fragment)
                val layoutCallback = GlobalLayoutCallback(action, view)
                view.viewTreeObserver.addOnGlobalLayoutListener(layoutCallback)
            }

            14 -> {
                // The three slot casts are outside the try, so a wrong slot type leaves run()
                // instead of reaching onLoadFailed, and the executor is not shut down.
                val fontLoader = owner as EmojiFontLoader
                val loadCallback = target as SupportBridge
                val executor = payload as ThreadPoolExecutor
                try {
                    // A device without the font provider throws, so the failure reaches
                    // onLoadFailed.
                    val fontConfig = FontProviderLocator.find(fontLoader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // Both loader casts sit inside the try, so a loader of another type is
                    // reported through onLoadFailed and ends with the executor shut down.
                    val metadataLoader = fontConfig.loader as FontMetadataLoader
                    // The executor is set under the loader's lock before loading starts.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (fontConfig.loader as MetadataLoader).load(LoadCallbackAdapter(loadCallback, executor))
                } catch (th: Throwable) {
                    loadCallback.onLoadFailed(th)
                    // On failure the executor is shut down, since no load will use it.
                    executor.shutdown()
                }
            }

            15 -> {
                val clientRef = owner as G_2<*>
                val session = target as BillingSession
                // Kind 15: payload must be a non-null Context, handed to PurchaseHistoryListener
                // with the session and 1. clientRef.a is cast to PurchaseHistoryClient inside the
                // try, so a mismatch there is reported to CrashGuard, while the slot casts here
                // throw.
                val context = payload as Context

                // The purchase-history query is skipped while SubscriptionTracker is disabled, and
                // errors are reported to CrashGuard.
                if (!CrashGuard.isDisabled(SubscriptionTracker::class.java)) {
                    try {
                        (clientRef.a as PurchaseHistoryClient).queryPurchaseHistory(
                            ProductType.SUBS,
                            PurchaseHistoryListener(session, context, 1)
                        )
                    } catch (th: Throwable) {
                        CrashGuard.handle(th, SubscriptionTracker::class.java)
                    }
                }
            }

            16 -> {
                // Like kind 17, except that the product type string is passed directly instead of
                // a built params object.
                val wrapper = owner as BillingClientWrapper
                // Kind 16: owner is the BillingClientWrapper, target the product type, and payload
                // the callback handed to the proxy's handler.
                val productType1 = target as ProductType
                val callback = payload as Runnable

                if (!CrashGuard.isDisabled(BillingClientWrapper::class.java)) {
                    try {
                        val listenerClass = wrapper.listenerClass
                        // The proxy's calls go to ProductTypeInvocationHandler with the product
                        // type and the callback, where kind 17 uses ListenerInvocationHandler with
                        // an argument array.
                        val finishedListener = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            ProductTypeInvocationHandler(wrapper, productType1, callback)
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        var client: Any? = null
                        if (!CrashGuard.isDisabled(wrapper)) {
                            try {
                                client = wrapper.client
                            } catch (th: Throwable) {
                                CrashGuard.handle(th, wrapper)
                            }
                        }
                        // A null client, whether from a disabled instance or a failed lookup, is
                        // still passed as the receiver of the reflected query.
                        ReflectionUtils.invokeMethod(clientClass, queryMethod, client, productType1.type, finishedListener)
                    } catch (th: Throwable) {
                        CrashGuard.handle(th, BillingClientWrapper::class.java)
                    }
                }
            }

            17 -> queryProductDetails()

            18 -> {
                // Kind 18: target is the intent, payload the completion and owner the handler. All
                // three casts run before the try, so a wrong slot type leaves the completion
                // unset.
                val intent = target as Intent
                val completion = payload as TaskCompletion
                val handler = owner as IntentHandler
                try {
                    // setResult(null) in finally runs whether handleIntent returns or throws; an
                    // exception from handleIntent still leaves run() after it.
                    handler.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }

            19 -> updateCartItemView()

            20 -> {
                val markerAdded = owner as Bitmap
                val binding = target as ImageCardBinding
                val appContext = payload as Context
                // Width and height are read once from the bitmap, and floats are used for the
                // ratio, so 1300/900 gives 1.44 rather than 1.
                val width = markerAdded.width
                val height = markerAdded.height
                val widthF = width.toFloat()
                val heightF = height.toFloat()
                // A square image counts as portrait. The ratio test is strict, so 1600x1000
                // (exactly 1.6) is wide and gets the fixed height, while 1500x1000 (1.5) scales
                // with the width. A bitmap with positive width and zero height gives an infinite
                // ratio and also takes the fixed height.
                val isPortrait = height >= width
                // Ratio below 1.6 counts as tall and includes all portrait images.
                val isTallAspect = widthF / heightF < 1.6f

                val imgView = binding.imageView
                // Used only by the scaled branch; the fixed-height branch ignores the view width.
                val viewWidth = imgView.width
                // Before layout the view width is 0, so the screen width is used instead.
                val targetWidth = if (viewWidth > 0) viewWidth else Resources.getSystem().displayMetrics.widthPixels

                // Wide landscape images get a fixed 172 dp height with centre crop. For example,
                // 1600x900 has a ratio of about 1.78.
                if (!isPortrait && !isTallAspect) {
                    // 172 dp is converted with the app context's display metrics, so the height is
                    // 172 px at density 1 and 516 px at density 3.
                    val adjustedImageHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        172.0f,
                        appContext.resources.displayMetrics
                    ).toInt()
                    imgView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val lp: ViewGroup.LayoutParams = imgView.layoutParams
                    lp.height = adjustedImageHeight
                    // Setting the params back, rather than only editing them, requests a new
                    // layout with the changed height.
                    imgView.layoutParams = lp
                } else {
                    imgView.scaleType = ImageView.ScaleType.FIT_XY
                    // toInt drops the fraction: 1300x900 shown 1080 px wide gives 747.69, so the
                    // height is 747 px.
                    val lp: ViewGroup.LayoutParams = imgView.layoutParams
                    // The height scales with the width. For example, 800x600 shown 1080 px wide
                    // gives 600 / 800 * 1080 = 810 px.
                    lp.height = (heightF / widthF * targetWidth).toInt()
                    imgView.layoutParams = lp
                }
                imgView.setImageBitmap(markerAdded)
            }

            21 -> { handleAuthUpdate() }

            22 -> {
                // Kind 22 uses its own slot order: owner is the Context, payload the action
                // string, which must be non-null, and target the PopupFragment.
                PopupFragment.handlePopupAction(
                    owner as Context,
                    payload as String,
                    target as PopupFragment
                )
            }

            23 -> {
                // owner, target and payload go to SessionManager.b in that order, each cast first.
                SessionManager.b(owner as SessionManager, target as Context, payload as SessionSnapshot)
            }

            24 -> { sendUpdateRequest() }

            25 -> {
                sendNoticeRequest()
            }

            26 -> {
                sendAlertRequest()
            }

            27 -> {
                handleBindingResult()
            }

            else -> {
                // An exception from handleSuccess is caught just like one from verifyResult, so a
                // failure after verification still reaches handleError. A ServiceException passes
                // its request error's type, message and code as a string; any other SdkException
                // passes only its message; other throwables leave run().
                val handler = owner as NativeLoginHandler
                val request = target as LoginRequest
                val result = payload as Bundle?
                try {
                    handler.verifyResult(request, result)
                    handler.handleSuccess(request, result)
                } catch (e: ServiceException) {
                    val error = e.requestError
                    handler.handleError(request, error.errorType, error.errorMessage(), error.errorCode.toString())
                } catch (e: SdkException) {
                    handler.handleError(request, null, e.message, null)
                }
            }
        }
    }

    /**
     * Kinds 24 to 26 share this shape and differ only in the setter and in the payload type that
     * target must have; payload must be the RequestMetadata.
     */
    private fun sendUpdateRequest() {
        val sender = owner as EventSender
        val request = EventRequest.newBuilder()
        // prepareWrite runs before request.message is read and given the payload.
        request.prepareWrite()
        EventRequest.setUpdate(request.message as EventRequest, target as UpdatePayload)
        // The builder returned by newBuilder is what goes to send, with the payload set on its
        // message.
        sender.send(request, payload as RequestMetadata)
    }

    private fun sendNoticeRequest() {
        val sender = owner as EventSender
        val request = EventRequest.newBuilder()
        request.prepareWrite()
        EventRequest.setNotice(request.message as EventRequest, target as NoticePayload)
        sender.send(request, payload as RequestMetadata)
    }

    private fun sendAlertRequest() {
        val sender = owner as EventSender
        val request = EventRequest.newBuilder()
        request.prepareWrite()
        EventRequest.setAlert(request.message as EventRequest, target as AlertPayload)
        sender.send(request, payload as RequestMetadata)
    }

    /**
     * Handles kind 27. Success and failure both go through complete(). On SdkException the result
     * is null and the exception is passed instead.
     */
    private fun handleBindingResult() {
        val handler = owner as WebLoginHandler
        val request = target as LoginRequest
        val result = payload as Bundle?
        try {
            // An SdkException thrown by complete itself is caught as well, so complete then runs a
            // second time with null and that exception; other throwables leave run().
            handler.verifyResult(request, result)
            handler.complete(request, result, null)
        } catch (e: SdkException) {
            handler.complete(request, null, e)
        }
    }
}
