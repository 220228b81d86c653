package app.menu

import android.net.Uri
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.tasks.Task
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.ixravel.database.AppDatabase
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.util.handler.ErrorHandler
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject
import app.core.AppPreferences
import app.core.AppUtils
import app.bridge.CheckoutPresenter
import app.bridge.CheckoutView
import app.binder.BinderProxy
import app.callback.HeaderCallback
import app.session.ResponseCallback
import app.descriptors.CallableInfo
import app.descriptors.TypeParameterInfo
import app.disposables.DisposableHandle
import app.functions.ValueConsumer
import app.holder.CallbackHolder
import app.http.HttpResponse
import app.internal.EmptyHandle
import app.location.ListenerEntry
import app.location.LocationApi
import app.location.LocationClient
import app.location.LocationService
import app.location.ParcelWriter
import app.location.RemovalRequest
import app.location.ResultListener
import app.location.StatusCallback
import app.location.UpdateRequest
import app.observers.ResultObserver
import app.plugins.ErrorHooks
import app.promotions.PromotionsLambda
import app.remote.CallbackKey
import app.remote.RemoteOperation
import app.requests.ImageRequest
import app.requests.RequestStatus
import app.requests.SingleImageRequest
import app.resolve.DescriptorEquivalence
import app.tasks.ResultSource
import app.tasks.TaskListener
import app.typecheck.TypeEquality
import app.typemodel.TypeNode
import app.util.CollectionUtils

/**
 * One class serves several unrelated callbacks. The constructor used sets `kind`, and `value`,
 * `target` and `flag` mean something different for each kind. Each method casts these fields to
 * the types its own kind stores, so a call meant for another kind fails with a ClassCastException.
 */
class RetryingSingle : RemoteOperation, ResponseCallback, HeaderCallback, ResultObserver, TypeEquality {
    val kind: Int
    var value: Any? = null
    var target: Any? = null
    var flag: Boolean = false


    /**
     * Kind 6 keeps image requests. `value` is a weak-keyed set, so a request nothing else
     * references can drop out of it, while `target` is an ordinary list. Every other number stores
     * a plain object in `value`, which addListener and dispatch use as their lock.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                val d: MutableSet<ImageRequest> =
                    Collections.newSetFromMap(WeakHashMap())
                value = d
                target = ArrayList<ImageRequest>()
            }
            else -> {
                value = Any()
            }
        }
    }

    constructor(api: LocationApi, holder: CallbackHolder) {
        this.kind = 1
        target = api
        flag = true
        value = holder
    }

    constructor(firstCallable: CallableInfo, secondCallable: CallableInfo, flag: Boolean) {
        this.kind = 7
        this.flag = flag
        value = firstCallable
        target = secondCallable
    }

    constructor(uri: Uri, flag: Boolean, secondFlag: Boolean) {
        this.kind = 5
        target = uri
        value = ""
        this.flag = flag
    }

    constructor(observer: ResultObserver, consumer: ValueConsumer) {
        this.kind = 3
        value = observer
        target = consumer
    }

    constructor(presenter: CheckoutPresenter, flag: Boolean, text: String?) {
        this.kind = 2
        target = presenter
        this.flag = flag
        value = text
    }

    constructor(handler: ClickHandler, storeId: String?, flag: Boolean) {
        this.kind = 0
        target = handler
        value = storeId
        this.flag = flag
    }

    /**
     * With `flag` set the error goes to the global hooks instead of the wrapped observer.
     * onSubscribe sets it after the consumer throws, so the observer is not reached again once
     * subscribing has failed.
     */
    override fun onError(e: Throwable) {
        when {
            flag -> ErrorHooks.onError(e)
            else -> (value as ResultObserver).onError(e)
        }
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            2 -> {
                val jsonObject: JSONObject
                val selectedMethod: OrderType
                val store: Store
                try {
                    jsonObject = (o as JSONObject).getJSONObject("data")
                    selectedMethod = AppPreferences.getInstance().getOrderType()
                    store = Store.parseStore(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // The cast selects the onError(Any?) overload, which for kind 2 shows an error
                    // on the checkout view.
                    onError(e as Any?)
                    return
                }

                val d = target as CheckoutPresenter

                try {
                    if (!(selectedMethod == OrderType.DELIVERY && store.attributes.openDeliver || store.attributes.openPickup)) {
                        val orderView = d.view as CheckoutView
                        orderView.showError(AppPreferences.getInstance().getLabel("store_is_closed"))
                    } else if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && store.attributes.deliveryEnabled == 0) {
                        val orderView = d.view as CheckoutView
                        orderView.showError(AppPreferences.getInstance().getLabel("we_do_not_deliver_to_your_area"))
                    } else if (AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY && store.attributes.pickupEnabled == 0) {
                        val orderView = d.view as CheckoutView
                        orderView.showError(
                            AppPreferences.getInstance().getLabelOrDefault(
                                "location_pickup_disabled",
                                "Your selected branch is no longer accepting orders. Please select another branch."
                            )
                        )
                    } else {
                        // The stored text is passed only when the constructor's flag was set;
                        // otherwise null goes in its place.
                        d.submitOrder(true, AppPreferences.getInstance().getSelectedStore(),
                            if (this.flag) value as String? else null, d.pendingOrder, false)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e as Any?)
                }
            }
            else -> {
                // Other kinds forward success to the wrapped observer unless `flag` is set. For
                // kind 3 that means the consumer rejected the subscription.
                if (!flag) {
                    (value as ResultObserver).onSuccess(o)
                }
            }
        }
    }

    override fun onError(o: Any?) {
        when (kind) {
            0 -> {
                // A null error throws here before anything is shown.
                AppUtils.log(o!!.toString())
                val jsonerror = o is JSONObject
                val d1 = target as ClickHandler
                val storeId = value as String
                val refresh = d1.refresh
                val d = d1.presenter as MenuPresenter
                val db = d1.database as AppDatabase
                when {

                    // If "error" is absent, get throws JSONException and the catch shows the
                    // generic menu error instead. Every path shows the cached menu when the store
                    // has one.
                    jsonerror -> try {
                        (o as JSONObject).get("error")

                        if (!db.menuDao().hasMenu(storeId)) {
                            d.view.showError(ErrorHandler.getErrorMessage(o, AppPreferences.getInstance().getLabel("an_error_occurred"), null))
                        } else {
                            d.loadMenuFromDatabase(db)
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        if (!db.menuDao().hasMenu(storeId)) {
                            d.showMenuError(refresh)
                        } else {
                            d.loadMenuFromDatabase(db)
                        }

                    }
                    else -> if (!db.menuDao().hasMenu(storeId)) {
                        d.showMenuError(refresh)
                    } else {
                        d.loadMenuFromDatabase(db)
                    }
                }
            }
            else -> {
                AppUtils.log(o)
                val orderView = (target as CheckoutPresenter).view as CheckoutView
                orderView.showError(
                    ErrorHandler.getErrorMessage(o,  "", AppPreferences.getInstance().getLabel("store_is_closed"))
                )
            }
        }
    }

    override fun onSuccess(response: HttpResponse, o: Any?) {
        val storeId = value as String
        val d1 = target as ClickHandler
        val db = d1.database as AppDatabase
        val d = d1.presenter as MenuPresenter
        // Any response resets the presenter's retry counter.
        d.retryCount = 0
        try {
            val PreferenceSP = AppPreferences.getInstance().preferences
            // With no stored value and no header, both sides are empty and compare equal, so an
            // existing cached menu is reused.
            val currentLastModified = PreferenceSP.getString("MenuCdnLastModified", "")
            var lastModified = ""

            if (response.headerNames().contains("last-modified")) {
                lastModified = response.header("last-modified")
            }

            // A stored menu is reused only when the flag is set and the CDN copy is unchanged
            if (!db.menuDao().hasMenu(storeId) || !flag || flag && !currentLastModified!!.equals(
                    lastModified,
                    ignoreCase = true
                )
            ) {
                // The new timestamp is stored and this store's rows are deleted before the body is
                // parsed.
                AppPreferences.getInstance().setMenuLastModified(lastModified)
                db.categoryDao().deleteByStore(storeId)
                db.itemDao().deleteByStore(storeId)
                db.modifierDao().deleteByStore(storeId)
                db.modifierGroupDao().deleteByStore(storeId)
                db.ingredientDao().deleteByStore(storeId)
                db.comboDao().deleteByStore(storeId)
                db.menuDao().deleteByStore(storeId)
                db.offerDao().deleteByStore(storeId)

                // A null body throws NullPointerException, which the JSONException handler below
                // does not catch.
                val menuJ = JSONObject(o!!.toString())
                val pickupStore = AppPreferences.getInstance().getSelectedStore() != null
                // Each response gets its own single-thread executor, and the sync runs off the
                // calling thread.
                val executor: Executor = Executors.newSingleThreadExecutor()

                // The in-memory lists are emptied before the sync starts, so nothing from the
                // previous menu stays in them.
                d.run {
                    categories.clear()
                    products.clear()
                    productOptions.clear()
                }
                val database = AppDatabase.getInstance()
                executor.execute(MenuSyncTask(d, menuJ, database, pickupStore))

            } else {
                val database = AppDatabase.getInstance()
                // An unchanged menu is still loaded from the database on a background thread.
                Executors.newSingleThreadExecutor().execute(BackgroundTask(0, d, database))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            if (!db.menuDao().hasMenu(storeId)) {
                d.showMenuError(d1.refresh)
            } else {
                d.loadMenuFromDatabase(db)
            }
        }
    }
    override fun toString(): String {
        return when (kind) {
            6 -> {
                // For kind 6 `flag` is the paused state. restartRequests then queues requests
                // instead of starting them.
                super.toString() + "{numRequests=" + (value as Set<*>).size + ", isPaused=" + flag + "}"
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * If the consumer throws, the handle is disposed and the error is reported through
     * EmptyHandle. observer.onSubscribe is then skipped, and `flag` sends later events to the
     * global hooks.
     */
    override fun onSubscribe(handle: DisposableHandle) {
        val observer = value as ResultObserver
        var ok = true

        try {
            (target as ValueConsumer).accept(handle)
        } catch (e : Throwable) {
            u0_2.x(e)
            flag = true
            ok = false
            handle.dispose()
            EmptyHandle.error(e, observer)
        }

        if (ok) {
            observer.onSubscribe(handle)
        }
    }

    override fun isEqual(first: TypeNode, second: TypeNode): Boolean {
        val firstCallable = value as CallableInfo
        val secondCallable = target as CallableInfo

        // Identical nodes are equal without looking at declarations. Otherwise only two type
        // parameters can be equivalent, and any other pair is unequal.
        if (first == second) return true
        val firstDeclaration = first.getDeclaration()
        val secondDeclaration = second.getDeclaration()

        val compress = flag
        return if (firstDeclaration is TypeParameterInfo && secondDeclaration is TypeParameterInfo) {
            val equivalence = DescriptorEquivalence.INSTANCE
            equivalence.areTypeParametersEquivalent(firstDeclaration, secondDeclaration, compress, PromotionsLambda(5, firstCallable, secondCallable))
        } else false
    }


    /**
     * The listener queue is created on the first add, under the same lock dispatch uses.
     */
    fun addListener(listener: TaskListener) {
        synchronized(value!!) {
            if (target == null) {
                target = ArrayDeque<TaskListener>()
            }
            (target as ArrayDeque<TaskListener>).add(listener)
        }
    }

    /**
     * A null request counts as removed. Both removals always run, and clear is called only when
     * the request was in at least one collection.
     */
    fun clearAndRemove(request: ImageRequest?): Boolean {
        if (request == null) {
            return true

        } else {
            val removed = (value as MutableSet<Any?>).remove(request)

            return ((target as ArrayList<Any?>).remove(request) || removed).also {

                if (it) {
                    (request as SingleImageRequest).clear()
                }
            }
        }
    }

    /**
     * `flag` marks a drain in progress. A second call during a drain returns at once, and the
     * running loop picks up any listeners it added. With no listener ever added, nothing happens.
     */
    fun dispatch(task: Task<*>) {
        synchronized(value!!) {
            if (target == null || flag) {
                return
            }
            flag = true
        }

        while (true) {
            val listener: TaskListener?
            synchronized(value!!) {
                listener = (target as ArrayDeque<TaskListener>).poll()

                if (listener == null) {
                    flag = false
                    return
                }
            }
            // Listeners run outside the lock, so one can add listeners without blocking. Each is
            // polled off the queue first, so it runs once.
            listener!!.onComplete(task)
        }
    }

    fun booleanEntry(key: String, defaultValue: Boolean): i1_2 {
        return i1_2(this, key, defaultValue, 1)
    }

    /**
     * Unlike the other entry helpers, this one takes the default before the key.
     */
    fun longEntry(defaultValue: Long, key: String): i1_2 {
        return i1_2(this, key, defaultValue, 0)
    }

    fun stringEntry(key: String, defaultValue: String): i1_2 {
        return i1_2(this, key, defaultValue, 3)
    }

    fun restartRequests() {
        // Iterating a snapshot lets the set change during the loop.
        for (request in CollectionUtils.snapshot(value as Set<Any?>) as ArrayList<ImageRequest>) {
            val single = request as SingleImageRequest
            if (!single.isComplete()) {
                val cleared: Boolean
                synchronized(single.lock) { cleared = RequestStatus.CLEARED == single.status }
                // Requests already cleared are left alone. Others are cleared, then begun at once,
                // or queued in `target` while paused.
                if (!cleared) {
                    single.clear()
                    if (!flag) {
                        single.begin()
                        continue
                    }
                    (target as ArrayList<Any>).add(single)
                }
            }
        }
    }

    @Synchronized
    fun getHolder(): CallbackHolder {
        return value as CallbackHolder
    }



    override fun execute(client: Any?, completion: Any?) {
        val locationClient = client as LocationClient
        val result = completion as ResultSource

        val key: CallbackKey?
        val shouldRemove: Boolean

        // The holder is detached under this object's lock, so a repeated call finds a null key and
        // reports false.
        synchronized(this) {
            key = (value as CallbackHolder).key as CallbackKey?
            shouldRemove = flag
            val holder = value as CallbackHolder
            holder.listener = null
            holder.key = null
        }

        when {
            key == null -> {
                result.setResult(false)

                return
            }
            else -> {

                synchronized(locationClient.listeners) {
                    val entry = locationClient.listeners.remove(key) as ListenerEntry?
                    if (entry != null) {
                        val holder = entry.callback.getHolder()
                        holder.listener = null
                        holder.key = null
                        when {
                            // Without removal the result is true at once. Otherwise the service
                            // callback sets it later.
                            shouldRemove -> {
                                val features = locationClient.getAvailableFeatures()
                                val feature = features?.find { it.name == "location_updates_with_callback" }

                                // Services that support it take a removal request with a status callback
                                if (feature != null && feature.getVersion() >= 1L) {
                                    val service: BinderProxy = locationClient.getService() as LocationService
                                    val request = RemovalRequest(2, null, entry, null, null, null)
                                    val callback = StatusCallback(java.lang.Boolean.TRUE, result)
                                    val parcel = service.obtainParcel()
                                    ParcelWriter.writeParcelable(parcel, request)
                                    ParcelWriter.writeBinder(parcel, callback)
                                    service.transact(89, parcel)
                                } else {
                                    val service: BinderProxy = locationClient.getService() as LocationService
                                    val listener = ResultListener(result)
                                    val request = UpdateRequest(2, null, null, entry, null, listener, null)

                                    val parcel = service.obtainParcel()
                                    ParcelWriter.writeParcelable(parcel, request)
                                    service.transact(59, parcel)
                                }
                            }
                            else -> result.setResult(true)
                        }
                    } else result.setResult(false)
                }
            }
        }
    }

}
