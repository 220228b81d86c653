package app.menu.callbacks

import app.favorites.ActivityAction
import android.app.Service
import android.app.job.JobParameters
import android.content.ContentValues
import android.database.sqlite.SQLiteException
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import animation.LatLngInterpolator
import behavior.HeaderScrollBehavior
import clicks.OrderClickListener
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.internal.measurement.G0_2
import com.google.android.gms.internal.measurement.J0_2
import com.google.android.gms.internal.measurement.X_2
import com.google.android.gms.internal.measurement.x0
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.ixravel.base.BaseActivity
import com.ixravel.database.AppDatabase
import com.ixravel.database.AppDatabase_Impl
import com.ixravel.database.entities.FacilityEntity
import com.ixravel.database.entities.StoreDb
import com.ixravel.history.views.OrderFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.newmenu.adapter.MenuCategoryAdapter
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.solosdk.api.models.objects.Facility
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.PaymentType
import com.ixravel.solosdk.api.models.objects.Store
import common.Checks
import dao.DeleteStatement
import dao.EntityInserter
import deeplink.DeepLinkStore
import delivery.DeliveryCallback
import dialogs.OrderDialogAction
import fetch.FetchCallback
import http.NetworkRequest
import http.NetworkResponse
import app.util.GsonProvider
import lifecycle.CallbackFragment
import lifecycle.SupportCallbackFragment
import maps.MarkerSettings
import measurement.AppMetadata
import measurement.ConditionalPropertyParcel
import measurement.ConsentType
import measurement.EventNameMapper
import measurement.EventParams
import measurement.EventParcel
import measurement.FetchResultTask
import measurement.JobFinishCallback
import measurement.MeasurementEngine
import measurement.MeasurementLogger
import measurement.MeasurementScion
import measurement.NetworkFetcher
import measurement.ServiceBinder
import measurement.ServiceClient
import measurement.UserPropertyParcel
import org.json.JSONException
import org.json.JSONObject
import reports.ReportEntry
import reports.UploadQueue
import stores.StoreCacheTask
import stores.StoreListLoader
import stores.StoreListTask
import support.ComponentHolder
import tasks.TaskSource
import tracking.MarkerAnimationTask
import utils.AppConfig
import utils.ImageUtils
import utils.UserSession

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

// Runnable that performs one of several deferred tasks; [kind] selects which one.
class DispatchTask : Runnable {
    val kind: Int
    val primary: Any?
    val secondary: Any?
    val context: Any?
    constructor(secondary: Any?, primary: Any?, context: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
        this.context = context
    }
    constructor(context: Any?, secondary: Any?, primary: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.context = context
        this.secondary = secondary
        this.primary = primary
    }
    constructor(fetcher: NetworkFetcher, appId: String, url: URL, callback: FetchCallback) {
        this.kind = 8
        this.primary = fetcher
        Checks.checkNotEmpty(appId)
        this.secondary = url
        this.context = callback
    }
    private fun fetchInstanceId() {
        val instanceIdRef = secondary as AtomicReference<String?>
        // Holding the reference's monitor makes the set() calls and the final notify() atomic with
        // respect to a waiting reader.
        synchronized(instanceIdRef) {
            try {
                val prefs = ((context as ServiceClient).scion as MeasurementScion).prefs
                MeasurementScion.requireComponent(prefs)
                if (prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    val client = context as ServiceClient
                    val service = client.service
                    if (service == null) {
                        val logger = (client.scion as MeasurementScion).logger
                        MeasurementScion.requireStarted(logger)
                        logger.error.log("Failed to get app instance id")
                    } else {
                        val metadata = primary as AppMetadata
                        // The id is stored in the reference before the caches are updated, so the
                        // waiter sees it even if caching later throws.
                        instanceIdRef.set(service.getAppInstanceId(metadata))
                        val instanceId = instanceIdRef.get()
                        if (instanceId != null) {
                            val recorder = ((context as ServiceClient).scion as MeasurementScion).eventRecorder
                            MeasurementScion.requireInitialized(recorder)
                            recorder.cachedAppInstanceId.set(instanceId)
                            val storedPrefs = ((context as ServiceClient).scion as MeasurementScion).prefs
                            MeasurementScion.requireComponent(storedPrefs)
                            storedPrefs.appInstanceId.setValue(instanceId)
                        }
                        (context as ServiceClient).refreshIdleTimeout()
                    }
                } else {
                    val logger = ((context as ServiceClient).scion as MeasurementScion).logger
                    MeasurementScion.requireStarted(logger)
                    logger.info.log("Analytics storage consent denied; will not get app instance id")
                    val recorder = ((context as ServiceClient).scion as MeasurementScion).eventRecorder
                    MeasurementScion.requireInitialized(recorder)
                    recorder.cachedAppInstanceId.set(null)
                    val storedPrefs = ((context as ServiceClient).scion as MeasurementScion).prefs
                    MeasurementScion.requireComponent(storedPrefs)
                    storedPrefs.appInstanceId.setValue(null)
                    // Clears the shared result so a waiter reads null rather than a stale id after
                    // consent is withdrawn.
                    instanceIdRef.set(null)
                }
            } catch (e: RemoteException) {
                val logger = ((context as ServiceClient).scion as MeasurementScion).logger
                MeasurementScion.requireStarted(logger)
                logger.error.logArg(e, "Failed to get app instance id")
            } finally {
                (instanceIdRef as java.lang.Object).notify()
            }
        }
    }
    private fun fetchInstanceIdAndSave() {
        val metadata = secondary as AppMetadata
        val callback = primary as com.google.android.gms.internal.measurement.L_2
        val client = context as ServiceClient
        val scion = client.scion as MeasurementScion
        var instanceId: String? = null
        try {
            try {
                val prefs = scion.prefs
                MeasurementScion.requireComponent(prefs)
                // Without analytics-storage consent both the in-memory cache and the persisted id
                // are cleared, so no earlier id survives.
                if (!prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    val logger = scion.logger
                    MeasurementScion.requireStarted(logger)
                    logger.info.log("Analytics storage consent denied; will not get app instance id")
                    val recorder = scion.eventRecorder
                    MeasurementScion.requireInitialized(recorder)
                    recorder.cachedAppInstanceId.set(null)
                    val storedPrefs = scion.prefs
                    MeasurementScion.requireComponent(storedPrefs)
                    storedPrefs.appInstanceId.setValue(null)
                } else {
                    val service = client.service
                    if (service == null) {
                        val logger = scion.logger
                        MeasurementScion.requireStarted(logger)
                        logger.error.log("Failed to get app instance id")
                    } else {
                        // Stays null when getAppInstanceId returns null; in that case the caches
                        // are not overwritten but the idle timeout is still refreshed.
                        instanceId = service.getAppInstanceId(metadata)
                        if (instanceId != null) {
                            val recorder = scion.eventRecorder
                            MeasurementScion.requireInitialized(recorder)
                            recorder.cachedAppInstanceId.set(instanceId)
                            val storedPrefs = scion.prefs
                            MeasurementScion.requireComponent(storedPrefs)
                            storedPrefs.appInstanceId.setValue(instanceId)
                        }
                        client.refreshIdleTimeout()
                    }
                }
            } catch (e: RemoteException) {
                val logger = scion.logger
                MeasurementScion.requireStarted(logger)
                logger.error.logArg(e, "Failed to get app instance id")
            }
        } finally {
            val utils = scion.utils
            MeasurementScion.requireComponent(utils)
            utils.sendStringResult(instanceId, callback)
        }
    }
    private fun continueScrollFling() {
        val child = primary as View? ?: return
        val behavior = context as HeaderScrollBehavior
        // No scroller means no fling is in progress, so there is nothing to continue.
        val scroller: OverScroller = behavior.scroller ?: return
        // computeScrollOffset() must be called before reading currY; it advances the fling and
        // returns false once it has finished.
        val computeScrollOffset = scroller.computeScrollOffset()
        val parent = secondary as CoordinatorLayout
        if (computeScrollOffset) {
            behavior.setHeaderOffset(parent, child, behavior.scroller.currY)
            // Re-posts this same runnable for the next animation frame, so the fling continues
            // frame by frame until the scroller stops.
            ViewCompat.postOnAnimation(child, this)
            return
        }
        val appBarBehavior = behavior as AppBarLayout.BaseBehavior<*>
        val layout = child as AppBarLayout
        appBarBehavior.I(parent, layout)
        if (layout.l) {
            layout.g(layout.h(AppBarLayout.BaseBehavior.E(parent)))
        }
    }
    private fun dispatchLifecycleStates() {
        val fragment = context as CallbackFragment
        val state = fragment.state
        val callback = secondary as LifecycleCallback
        // States are replayed cumulatively: a fragment already at state 4 delivers d, g, e and h
        // in that order, so a late callback catches up to the current state. State 0 delivers
        // nothing.
        if (state > 0) {
            val savedState = fragment.savedState
            // The saved bundle is looked up under the key held in primary; a missing saved state
            // passes null.
            callback.d(if (savedState != null) savedState.getBundle(primary as String) else null)
        }
        // State is re-read for each step instead of using the snapshot, so a change made by an
        // earlier callback is taken into account.
        if (fragment.state >= 2) callback.g()
        if (fragment.state >= 3) callback.e()
        if (fragment.state >= 4) callback.h()
    }
    private fun dispatchFragmentLifecycleStates() {
        val fragment = context as SupportCallbackFragment
        val state = fragment.state
        val callback = secondary as LifecycleCallback
        if (state > 0) {
            val savedState = fragment.savedState
            callback.d(if (savedState != null) savedState.getBundle(primary as String) else null)
        }
        if (fragment.state >= 2) callback.g()
        if (fragment.state >= 3) callback.e()
        if (fragment.state >= 4) callback.h()
    }
    private fun showOrderAlert() {
        val activity = context as BaseActivity
        activity.dismissDialogs()
        val okText = AppConfig.getInstance().getTranslation("ok", "OK")
        val action = OrderDialogAction(primary as OrderFragment, 6)
        activity.showAlertDialog("", secondary as String, okText, action)
    }
    private fun animateDriverMarker() {
        val fragment = secondary as OrderFragment
        val marker = fragment.driverMarker
        val destination = primary as LatLng
        if (marker != null) {
            val latLngInterpolator = LatLngInterpolator(0)
            val start: LatLng = marker.getPosition()
            val handler = Handler()
            val uptimeMillis = SystemClock.uptimeMillis()
            val interpolator = LinearInterpolator()
            // Animates from the marker's current position to the destination, starting now on the
            // current thread's looper; the task re-posts itself through the same handler.
            handler.post(MarkerAnimationTask(uptimeMillis, interpolator, secondary as OrderFragment, latLngInterpolator, start, destination, handler))
            return
        }
        val options = MarkerSettings()
        options.position = destination
        // Anchoring at (0.5, 0.5) centres the icon on the coordinate instead of placing its bottom
        // edge there.
        options.anchorX = 0.5f
        options.anchorY = 0.5f
        options.icon = ImageUtils.vectorToBitmapDescriptor(context as MainActivity, 2131231233)
        val map = fragment.googleMap
        // Throws if the map is not ready yet; this branch expects googleMap to be set before the
        // first driver position arrives.
        fragment.driverMarker = map!!.v(options)
    }
    private fun bindOrderDetails() {
        val fragment = secondary as OrderFragment
        val customer = UserSession.getInstance().getCustomer()
        val loggedIn = UserSession.getInstance().isLoggedIn()
        val deliverPaymentTypes: Set<PaymentType> = AppConfig.getInstance().getBusiness().getAttributes().getDeliverPaymentTypes()
        val type = PaymentType.LOYALTY
        // Loyalty counts as accepted when LOYALTY is allowed for either delivery or pickup
        // payments.
        val loyaltyAccepted = if (!deliverPaymentTypes.contains(type) && !AppConfig.getInstance().getBusiness().getAttributes().getPickupPaymentTypes().contains(type)) 0 else 1
        // Eligible when the user is logged in or the account type is "guest", compared
        // case-insensitively.
        val loyaltyEligible = if (!loggedIn && !customer.getAttributes().getAccountType().equals("guest", true)) 0 else 1
        val orderDetails = primary as OrderDetails
        // The loyalty box is hidden for cancelled or later statuses, for ineligible users, for
        // non-positive totals, and when the total is only the delivery charge.
        if (orderDetails.getOrderStatus().getSequence() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue() || loyaltyEligible == 0 || loyaltyAccepted == 0 || orderDetails.getTotal() <= 0.0 || orderDetails.getTotal() == orderDetails.getDeliveryCharge()) {
            fragment.binding.loyaltyLayout.setVisibility(8)
        } else {
            // FINISHED and ARRIVED_AT_CUSTOMER show points already earned; every other status
            // shows points that can still be earned.
            val finished = if (orderDetails.getOrderStatus().getSequence() != OrderStatusType.FINISHED.getValue() && orderDetails.getOrderStatus().getSequence() != OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) 0 else 1
            val pointsLabel = AppConfig.getInstance().getTranslation("loyalty_points", "points")
            val color = AppConfig.getInstance().getPrimaryColor()
            val loyaltyPointsEarned = if (finished != 0) orderDetails.getLoyaltyPointsEarned() else orderDetails.getLoyaltyPointsEarnable()
            if (loyaltyPointsEarned <= 0) {
                fragment.binding.loyaltyLayout.setVisibility(8)
            } else {
                val message = if (finished != 0)
                    // The "(x)" placeholder in the translation is replaced by bold, coloured HTML,
                    // for example "<b><font color=#FF0000>50 points</font></b>", which fromHtml
                    // then renders.
                    AppConfig.getInstance().getTranslation("you_have_earned_points", "You have earned (x) points.").replace("(x)", "<b><font color=" + color + ">" + loyaltyPointsEarned + " " + pointsLabel + "</font></b>")
                else
                    AppConfig.getInstance().getTranslation("earn_points_for_complete_order", "You will earn (x) once your order is completed.").replace("(x)", "<b><font color=" + color + ">" + loyaltyPointsEarned + " " + pointsLabel + "</font></b>")
                fragment.binding.loyaltyText.setText(HtmlCompat.fromHtml(message, 0))
                fragment.binding.loyaltyLayout.setVisibility(0)
            }
        }
        val orderCancellationMaxStatus = AppConfig.getInstance().getOrderSettings().getOrderCancellationMaxStatus()
        val driverName = orderDetails.getDriverName()
        // The driver is shown only for delivery orders with a non-empty driver name. The delivery
        // option is matched against "deliver" and an alternative literal, both case-insensitively.
        if (driverName != null && driverName.length != 0 && (orderDetails.getDeliveryOption().equals("deliver", true) || orderDetails.getDeliveryOption().equals("\u0627\u064a\u0635\u0627\u0644", true))) {
            fragment.binding.driverNameLayout.setVisibility(0)
            val driverNameLabel = AppConfig.getInstance().getTranslation("driver_name_caps", "DRIVER NAME")
            fragment.binding.driverNameLabel.setText(driverNameLabel)
            fragment.binding.driverNameValue.setText(orderDetails.getDriverName())
            val driverMobile = orderDetails.getDriverMobile()
            // The number row is only filled when a mobile is present; without one, its earlier
            // visibility is left unchanged.
            if (driverMobile != null && driverMobile.length != 0) {
                val driverMobile1: String = orderDetails.getDriverMobile()
                fragment.driverMobile = driverMobile1
                fragment.binding.driverNumberLayout.setVisibility(0)
                val driverNumberLabel = AppConfig.getInstance().getTranslation("driver_number_caps", "DRIVER NUMBER")
                fragment.binding.driverNumberLabel.setText(driverNumberLabel)
                fragment.binding.driverNumberValue.setText(orderDetails.getDriverMobile())
                val clickListener = OrderClickListener(13, fragment, false, orderDetails)
                fragment.binding.driverNumberLayout.setOnClickListener(clickListener)
            }
        } else {
            fragment.binding.driverNameLayout.setVisibility(8)
            fragment.binding.driverNumberLayout.setVisibility(8)
        }
        val status = context as OrderStatus
        // Cancelling is offered only up to the configured maximum status sequence.
        if (status.getSequence() > orderCancellationMaxStatus) {
            fragment.binding.cancelButton.setVisibility(8)
        }
        if (status.getSequence() >= OrderStatusType.FINISHED.getValue()) {
            fragment.binding.progressLayout.setVisibility(8)
            fragment.binding.cancelButton.setVisibility(8)
            val reorderVisibility = if (orderDetails.isReorderable()) 0 else 8
            fragment.binding.reorderButton.setVisibility(reorderVisibility)
        } else {
            fragment.binding.progressLayout.setVisibility(0)
        }
        // Tracking is shown only for delivery orders whose status lies between
        // DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER inclusive; every other case hides the map
        // and returns here.
        if ((!orderDetails.getDeliveryOption().equals("deliver", true) && !orderDetails.getDeliveryOption().equals("\u0627\u064a\u0635\u0627\u0644", true)) || status.getSequence() < OrderStatusType.DELIVERY_IN_PROGRESS.getValue() || status.getSequence() > OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
            val activity = fragment.getActivity()
            if (activity != null) {
                val mainActivity = activity as? MainActivity
                // The codes differ by host: 13 is used for MainActivity and 14 for
                // NavigationActivity; the same pattern pairs 9/10 and 11/12 below.
                val action = ActivityAction(1, 13)
                if (mainActivity != null) action.invoke(mainActivity)
            }
            val activity1 = fragment.getActivity()
            if (activity1 != null) {
                val navigationActivity = activity1 as? NavigationActivity
                val action = ActivityAction(1, 14)
                if (navigationActivity != null) action.invoke(navigationActivity)
            }
            val adapter = fragment.adapter
            adapter?.notifyDataSetChanged()
            fragment.binding.trackingLayout.setVisibility(8)
            fragment.binding.trackingMap.setVisibility(8)
            return
        }
        try {
            run {
                // A non-empty driver id starts live tracking; a null or empty id falls through and
                // hides the map.
                if (orderDetails.getDriverId() != null) {
                    val driverId: String = orderDetails.getDriverId()
                    if (driverId.length != 0) {
                        fragment.binding.trackingLayout.setVisibility(0)
                        fragment.binding.trackingMap.setVisibility(0)
                        val driverMobile: String = orderDetails.getDriverMobile()
                        fragment.trackDriver(driverMobile)
                        return@run
                    }
                }
                val activity = fragment.getActivity()
                if (activity != null) {
                    val mainActivity = activity as? MainActivity
                    val action = ActivityAction(1, 9)
                    if (mainActivity != null) action.invoke(mainActivity)
                }
                val activity1 = fragment.getActivity()
                if (activity1 != null) {
                    val navigationActivity = activity1 as? NavigationActivity
                    val action = ActivityAction(1, 10)
                    if (navigationActivity != null) action.invoke(navigationActivity)
                }
                fragment.binding.trackingLayout.setVisibility(8)
                fragment.binding.trackingMap.setVisibility(8)
            }
            val adapter = fragment.adapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.binding.trackingLayout.setVisibility(8)
            fragment.binding.trackingMap.setVisibility(8)
            val activity = fragment.getActivity()
            if (activity != null) {
                val mainActivity = activity as? MainActivity
                val action = ActivityAction(1, 11)
                if (mainActivity != null) action.invoke(mainActivity)
            }
            val activity1 = fragment.getActivity()
            if (activity1 != null) {
                val navigationActivity = activity1 as? NavigationActivity
                val action = ActivityAction(1, 12)
                if (navigationActivity != null) action.invoke(navigationActivity)
            }
            val adapter = fragment.adapter
            adapter?.notifyDataSetChanged()
        }
    }
    fun deliverHttpResult(responseCode: Int, error: IOException?, body: ByteArray?, headers: Map<String, List<String>>?) {
        val worker = ((primary as NetworkFetcher).scion as MeasurementScion).worker
        MeasurementScion.requireStarted(worker)
        worker.post(FetchResultTask(this, responseCode, error, body, headers))
    }
    override fun run() {
        when (kind) {
            0 -> {
                val categories = secondary as ArrayList<*>?
                if (categories != null && !categories.isEmpty()) {
                    val fragment = primary as NewMenuHomePageFragment
                    fragment.onCategoriesLoaded()
                    fragment.binding.categoriesList.setVisibility(0)
                    if (fragment.categoryAdapter == null) {
                        val adapter = MenuCategoryAdapter()
                        adapter.items = categories
                        adapter.activity = context as BaseActivity
                        adapter.listener = fragment
                        fragment.categoryAdapter = adapter
                        val currentAdapter = fragment.categoryAdapter
                        fragment.binding.categoriesList.setAdapter(currentAdapter)
                        val createdAdapter = fragment.categoryAdapter
                        createdAdapter!!.notifyDataSetChanged()
                    } else {
                        // The adapter is reattached if the list lost it, for example after the
                        // view was recreated while the fragment kept its adapter.
                        if (fragment.binding.categoriesList.getAdapter() == null) {
                            fragment.binding.categoriesList.setAdapter(fragment.categoryAdapter)
                        }
                        val existingAdapter = fragment.categoryAdapter
                        if (existingAdapter != null) {
                            existingAdapter.items = categories
                            existingAdapter.notifyDataSetChanged()
                        }
                    }
                    val deepLink: String = DeepLinkStore.sDeepLink
                    // A pending deep link is consumed only once categories are available, so it
                    // can target an existing category or item.
                    if (deepLink.length != 0) {
                        val categoryLink: String = DeepLinkStore.sDeepLink
                        if (categoryLink.contains("categories", false)) {
                            val deepLinkId: String = DeepLinkStore.sDeepLinkId
                            fragment.openCategory(deepLinkId)
                        } else {
                            val itemLink: String = DeepLinkStore.sDeepLink
                            // A link that names neither categories nor items returns here and is
                            // kept, not cleared.
                            if (!itemLink.contains("items", false)) return
                            val deepLinkId: String = DeepLinkStore.sDeepLinkId
                            fragment.openItem(deepLinkId)
                        }
                        // Clearing both fields prevents the same link from being opened again on
                        // the next load.
                        DeepLinkStore.sDeepLink = ""
                        DeepLinkStore.sDeepLinkId = ""
                    }
                }
            }
            1 -> {
                val task = context as StoreCacheTask
                val mode = task.mode
                val database = task.database
                try {
                    // Mode 1 first deletes the existing store and facility rows for the key, then
                    // inserts the new lists; other modes only insert.
                    if (mode == 1) {
                        val storeDao = database.storeDao()
                        val storeDb = storeDao.db as AppDatabase_Impl
                        storeDb.assertNotMainThread()
                        val storeDelete = storeDao.deleteStatement as DeleteStatement
                        val storeStatement = storeDelete.acquire()
                        val deleteKey = task.deleteKey
                        try {
                            // SQLite bind indexes start at 1. A null key binds SQL NULL rather
                            // than an empty string.
                            if (deleteKey == null) storeStatement.bindNull(1) else storeStatement.bindString(1, deleteKey)
                            storeDb.beginTransaction()
                            try {
                                storeStatement.executeUpdateDelete()
                                storeDb.setTransactionSuccessful()
                            } finally {
                                storeDb.endTransaction()
                                storeDelete.release(storeStatement)
                            }
                            val facilityDao = database.facilityDao()
                            val facilityDb = facilityDao.db as AppDatabase_Impl
                            facilityDb.assertNotMainThread()
                            val facilityDelete = facilityDao.deleteStatement as DeleteStatement
                            val facilityStatement = facilityDelete.acquire()
                            if (deleteKey == null) facilityStatement.bindNull(1) else facilityStatement.bindString(1, deleteKey)
                            facilityDb.beginTransaction()
                            try {
                                facilityStatement.executeUpdateDelete()
                                facilityDb.setTransactionSuccessful()
                            } finally {
                                facilityDb.endTransaction()
                                facilityDelete.release(facilityStatement)
                            }
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            e.printStackTrace()
                            return
                        }
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                    return
                }
                try {
                    val storeDao = database.storeDao()
                    val stores = secondary as ArrayList<StoreDb>
                    // Each table is inserted in its own transaction; a failure in the facility
                    // insert does not roll back the stores already inserted.
                    val storeArray = stores.toTypedArray()
                    val storeDb = storeDao.db as AppDatabase_Impl
                    storeDb.assertNotMainThread()
                    storeDb.beginTransaction()
                    try {
                        (storeDao.inserter as EntityInserter).insert(storeArray)
                        storeDb.setTransactionSuccessful()
                    } finally {
                        storeDb.endTransaction()
                    }
                    val facilityDao = database.facilityDao()
                    val facilities = primary as ArrayList<FacilityEntity>
                    val facilityArray = facilities.toTypedArray()
                    val facilityDb = facilityDao.db as AppDatabase_Impl
                    facilityDb.assertNotMainThread()
                    facilityDb.beginTransaction()
                    try {
                        (facilityDao.inserter as EntityInserter).insert(facilityArray)
                        facilityDb.setTransactionSuccessful()
                    } finally {
                        facilityDb.endTransaction()
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val query = primary as String
                val database = secondary as AppDatabase
                val loader = context as StoreListLoader
                try {
                    loader.pickupStores = ArrayList()
                    loader.pickupOrElvetroStores = ArrayList()
                    loader.elvetroStores = ArrayList()
                    val elvetroOffered = AppConfig.getInstance().getBusiness().getAttributes().getOrderTypes().contains(OrderType.ELVETRO)
                    // Each cached row stores the store as JSON text; a parse error stops the whole
                    // loop, keeping only the stores collected so far.
                    for (db in database.storeDao().getStores(query) as ArrayList<StoreDb>) {
                        val data = db.data
                        val store = Store.parseStore(JSONObject(data))
                        if (store.getAttributes().getPickupEnabled() == 1) {
                            loader.pickupStores.add(store)
                        }
                        // Elvetro stores count only when the business offers elvetro;
                        // pickup-enabled stores are always included.
                        if (store.getAttributes().getPickupEnabled() == 1 || elvetroOffered && store.getAttributes().getElvetroEnabled() == 1) {
                            loader.pickupOrElvetroStores.add(store)
                        }
                        // The elvetro-only list also requires that the loader allows elvetro.
                        if (elvetroOffered && loader.elvetroAllowed && store.getAttributes().getElvetroEnabled() == 1) {
                            loader.elvetroStores.add(store)
                        }
                    }
                    val list = ArrayList<Facility>()
                    for (entity in database.facilityDao().getFacilities(query) as ArrayList<FacilityEntity>) {
                        list.add(GsonProvider.getGson().fromJson(entity.data, Facility::class.java))
                    }
                    if (list.size > 0) {
                        for (store in loader.pickupStores) {
                            for (facilityId in store.getFacilitiesIds()) {
                                for (facility in list) {
                                    // The contains() check keeps facilities from being duplicated
                                    // if this load runs again on stores that are already
                                    // populated.
                                    if (facilityId == facility.getId() && !store.getFacilities().contains(facility)) {
                                        store.getFacilities().add(facility)
                                    }
                                }
                            }
                        }
                        for (store in loader.pickupOrElvetroStores) {
                            for (facilityId in store.getFacilitiesIds()) {
                                for (facility in list) {
                                    if (facilityId == facility.getId() && !store.getFacilities().contains(facility)) {
                                        store.getFacilities().add(facility)
                                    }
                                }
                            }
                        }
                        for (store in loader.elvetroStores) {
                            for (facilityId in store.getFacilitiesIds()) {
                                for (facility in list) {
                                    if (facilityId == facility.getId() && !store.getFacilities().contains(facility)) {
                                        store.getFacilities().add(facility)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The follow-up task runs even after a JSON error, so listeners always get a
                // result, possibly partial.
                Executors.newSingleThreadExecutor().execute(StoreListTask(loader, 1))
            }
            3 -> {
                val database = (secondary as ServiceBinder).engine.database
                MeasurementEngine.ensureInitialized(database)
                database.checkOnWorker()
                database.checkStarted()
                val appId = primary as String
                Checks.checkNotEmpty(appId)
                Checks.checkNotEmpty("dep")
                TextUtils.isEmpty("")
                val parameters = context as Bundle?
                val scion = database.scion as MeasurementScion
                val eventParams: EventParams
                // Works on a copy, so removing invalid entries never changes the caller's bundle.
                if (parameters != null && !parameters.isEmpty) {
                    val bundle = Bundle(parameters)
                    val iterator = bundle.keySet().iterator()
                    while (iterator.hasNext()) {
                        val name = iterator.next()
                        // Null names and values whose normalization returns null are dropped with
                        // a log, not stored.
                        if (name == null) {
                            val logger = scion.logger
                            MeasurementScion.requireStarted(logger)
                            logger.error.log("Param name can't be null")
                            iterator.remove()
                            continue
                        }
                        val utils = scion.utils
                        MeasurementScion.requireComponent(utils)
                        val value = utils.normalizeParamValue(bundle.get(name), name)
                        if (value == null) {
                            val logger = scion.logger
                            MeasurementScion.requireStarted(logger)
                            val formattedName = scion.nameFormatter.formatParamName(name)
                            logger.warning.logArg(formattedName, "Param value can't be null")
                            iterator.remove()
                            continue
                        }
                        val putUtils = scion.utils
                        MeasurementScion.requireComponent(putUtils)
                        putUtils.putParam(bundle, name, value)
                    }
                    eventParams = EventParams(bundle)
                } else {
                    val bundle = Bundle()
                    eventParams = EventParams(bundle)
                }
                val paramHelper = database.engine.paramHelper
                MeasurementEngine.ensureInitialized(paramHelper)
                val builder = G0_2.p()
                // A builder still shared with its source is copied before being mutated.
                if (builder.c) {
                    builder.f()
                    builder.c = false
                }
                G0_2.A(0L, builder.b as G0_2)
                val paramBundle: BaseBundle = eventParams.bundle
                for (name in paramBundle.keySet()) {
                    val paramBuilder = J0_2.p()
                    paramBuilder.h(name)
                    val value = paramBundle.get(name)
                    // Every value left after filtering is non-null, so this check should hold.
                    Checks.checkNotNull(value)
                    paramHelper.setParamValue(paramBuilder, value)
                    builder.i(paramBuilder)
                }
                val bytes = (builder.d() as G0_2).b()
                val logger = scion.logger
                MeasurementScion.requireStarted(logger)
                val formattedAppId = scion.nameFormatter.formatEventName(appId)
                val dataSize = bytes.size
                logger.verbose.logArgs(formattedAppId, "Saving default event parameters, appId, data size", dataSize)
                val values = ContentValues()
                values.put("app_id", appId)
                values.put("parameters", bytes)
                try {
                    // Conflict algorithm 5 is REPLACE, so each appId keeps a single row of default
                    // parameters. A result of -1 means the insert failed without throwing.
                    if (database.getDatabase().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                        MeasurementScion.requireStarted(logger)
                        logger.error.logArg(MeasurementLogger.formatAppId(appId), "Failed to insert default event parameters (got -1). appId")
                    }
                } catch (e: SQLiteException) {
                    MeasurementScion.requireStarted(logger)
                    val safeAppId = MeasurementLogger.formatAppId(appId)
                    logger.error.logArgs(safeAppId, "Error storing default event parameters. appId", e)
                }
            }
            4 -> {
                val binder = context as ServiceBinder
                binder.engine.verifyReady()
                val property = secondary as ConditionalPropertyParcel
                val value = property.property.getValue()
                val engine = binder.engine
                val metadata = primary as AppMetadata
                // A null value clears the conditional property; any other value sets it. The
                // user-property case below follows the same rule.
                if (value == null) engine.clearConditionalProperty(property, metadata) else engine.setConditionalProperty(property, metadata)
            }
            5 -> {
                val binder = context as ServiceBinder
                var event = secondary as EventParcel
                val isCampaign = "_cmp" == event.name
                val engine = binder.engine
                if (isCampaign) {
                    val params = event.params
                    if (params != null) {
                        val campaignBundle = params.bundle
                        if (campaignBundle.size() != 0) {
                            val campaignSource = campaignBundle.getString("_cis")
                            // Campaign events from the referrer broadcast or referrer API are
                            // renamed "_cmpx", keeping their params, origin and timestamp, so they
                            // are handled apart from other campaign events.
                            if ("referrer broadcast" == campaignSource || "referrer API" == campaignSource) {
                                val logger = engine.getLogger()
                                val description = event.toString()
                                logger.debug.logArg(description, "Event has been filtered ")
                                val origin = event.origin
                                val timestamp = event.timestamp
                                val originalParams = event.params
                                event = EventParcel("_cmpx", originalParams, origin, timestamp)
                            }
                        }
                    }
                }
                val eventName = event.name
                val configStore = engine.configStore
                val paramHelper = engine.paramHelper
                MeasurementEngine.ensureInitialized(configStore)
                val metadata = primary as AppMetadata
                val packageName = metadata.packageName
                // EES runs only when the package name is non-empty and its config is present with
                // a non-zero value; otherwise the event is processed unchanged.
                if (!TextUtils.isEmpty(packageName)) {
                    val config = configStore.configsByApp.get(packageName) as x0?
                    if (config != null && config.l() != 0) {
                        val verbose = engine.getLogger().verbose
                        val appPackage = metadata.packageName
                        verbose.logArg(appPackage, "EES config found for")
                        val eesStore = engine.configStore
                        MeasurementEngine.ensureInitialized(eesStore)
                        val ees = if (TextUtils.isEmpty(appPackage)) null else eesStore.eesCache.get(appPackage) as com.google.android.gms.internal.measurement.G_2?
                        if (ees != null) {
                            val eesState = ees.c
                            run evaluation@{
                                try {
                                    MeasurementEngine.ensureInitialized(paramHelper)
                                    val paramMap = paramHelper.toParamMap(event.params.toBundle(), true)
                                    // The event name is mapped before EES; when no mapping exists,
                                    // the original name is used.
                                    val mappedName = EventNameMapper.map(eventName, EventNameMapper.fromNames, EventNameMapper.toNames)
                                    val eesEventName = mappedName ?: eventName
                                    val timestamp = event.timestamp
                                    // A true result continues below to apply the EES result. A
                                    // false result or an EES error processes the original event
                                    // and returns.
                                    if (ees.b(com.google.android.gms.internal.measurement.b_2(eesEventName, timestamp, paramMap))) {
                                        return@evaluation
                                    }
                                } catch (e: X_2) {
                                    val logger = engine.getLogger()
                                    val appId = metadata.appId
                                    logger.error.logArgs(appId, "EES error. appId, eventName", eventName)
                                }
                                engine.getLogger().verbose.logArg(eventName, "EES was not applied to event")
                                binder.processEvent(event, metadata)
                                return
                            }
                            // A changed event is processed in its edited form; otherwise the
                            // original is processed. Events created by EES are then logged after
                            // it.
                            if (eesState.b != eesState.a) {
                                engine.getLogger().verbose.logArg(eventName, "EES edited event")
                                MeasurementEngine.ensureInitialized(paramHelper)
                                binder.processEvent(paramHelper.toEventParcel(eesState.b), metadata)
                            } else {
                                binder.processEvent(event, metadata)
                            }
                            if (!eesState.c.isEmpty()) {
                                for (createdEvent in eesState.c as ArrayList<com.google.android.gms.internal.measurement.b_2>) {
                                    val logger = engine.getLogger()
                                    val createdName = createdEvent.a
                                    logger.verbose.logArg(createdName, "EES logging created event")
                                    MeasurementEngine.ensureInitialized(paramHelper)
                                    binder.processEvent(paramHelper.toEventParcel(createdEvent), metadata)
                                }
                            }
                        } else {
                            engine.getLogger().verbose.logArg(appPackage, "EES not loaded for")
                            binder.processEvent(event, metadata)
                        }
                    } else {
                        binder.processEvent(event, metadata)
                    }
                } else {
                    binder.processEvent(event, metadata)
                }
            }
            6 -> {
                val binder = context as ServiceBinder
                binder.engine.verifyReady()
                val event = secondary as EventParcel
                val appId = primary as String
                binder.engine.logEvent(event, appId)
            }
            7 -> {
                val binder = context as ServiceBinder
                binder.engine.verifyReady()
                val property = secondary as UserPropertyParcel
                val value = property.getValue()
                val engine = binder.engine
                val metadata = primary as AppMetadata
                if (value == null) engine.clearUserProperty(property, metadata) else engine.setUserProperty(property, metadata)
            }
            8 -> {
                val fetcher = primary as NetworkFetcher
                val scion = fetcher.scion as MeasurementScion
                val worker = scion.worker
                MeasurementScion.requireStarted(worker)
                worker.checkOnWorkerThread()
                var responseCode = 0
                var headers: Map<String, List<String>>? = null
                var connection: HttpURLConnection? = null
                var body: ByteArray? = null
                try {
                    val urlConnection = (secondary as URL).openConnection()
                    // Only HTTP(S) connections are accepted; any other scheme is turned into an
                    // IOException and reported as a failure.
                    if (urlConnection !is HttpURLConnection) {
                        throw IOException("Failed to obtain HTTP connection")
                    }
                    connection = urlConnection
                    connection.setDefaultUseCaches(false)
                    // Timeouts are 60 s for connecting and 61 s for reading. Redirects are not
                    // followed, so a 3xx code is delivered as-is.
                    connection.setConnectTimeout(60000)
                    connection.setReadTimeout(61000)
                    connection.setInstanceFollowRedirects(false)
                    connection.setDoInput(true)
                    responseCode = connection.getResponseCode()
                    headers = connection.getHeaderFields()
                    var stream: InputStream? = null
                    try {
                        val output = ByteArrayOutputStream()
                        stream = connection.getInputStream()
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = stream.read(buffer)
                            // Reads in 1024-byte chunks until end of stream; a 2500-byte body
                            // takes three reads.
                            if (read <= 0) break
                            output.write(buffer, 0, read)
                        }
                        body = output.toByteArray()
                    } finally {
                        stream?.close()
                    }
                } catch (e: IOException) {
                    connection?.disconnect()
                    deliverHttpResult(responseCode, e, null, headers)
                    return
                } catch (e: Throwable) {
                    connection?.disconnect()
                    deliverHttpResult(responseCode, null, null, headers)
                    throw e
                }
                connection.disconnect()
                // Delivery is always posted to the worker rather than run on the fetch thread.
                deliverHttpResult(responseCode, null, body, headers)
            }
            9 -> fetchInstanceId()
            10 -> fetchInstanceIdAndSave()
            11 -> {
                val metadata = secondary as AppMetadata
                val client = context as ServiceClient
                val service = client.service
                val scion = client.scion as MeasurementScion
                if (service == null) {
                    val logger = scion.logger
                    MeasurementScion.requireStarted(logger)
                    logger.error.log("Failed to send default event parameters to service")
                } else {
                    try {
                        // A remote failure is only logged; the parameters are not retried.
                        service.setDefaultEventParameters(primary as Bundle, metadata)
                    } catch (e: RemoteException) {
                        val logger = scion.logger
                        MeasurementScion.requireStarted(logger)
                        logger.error.logArg(e, "Failed to send default event parameters to service")
                    }
                }
            }
            12 -> {
                val holder = secondary as ComponentHolder
                (primary as MeasurementLogger).verbose.log("AppMeasurementJobService processed last upload request.")
                ((holder.target as Service) as JobFinishCallback).onJobFinished(context as JobParameters)
            }
            13 -> {
                val holder = context as ComponentHolder
                val utils = (holder.target as MeasurementEngine).getUtils()
                val engine = holder.target as MeasurementEngine
                engine.getClock()
                val currentTimeMillis = System.currentTimeMillis()
                val params = primary as Bundle
                // Builds an "_err" event with origin "auto", stamped with the current wall-clock
                // time, for the app id in secondary.
                val errorEvent = utils.createEvent(secondary as String, "_err", params, "auto", currentTimeMillis, false)
                Checks.checkNotNull(errorEvent)
                engine.logEvent(errorEvent, secondary as String)
            }
            14 -> {
                val request = secondary as NetworkRequest
                // A request cancelled before delivery gets neither a response nor an error, only
                // the finish marker.
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery")
                } else {
                    val response = primary as NetworkResponse
                    val error = response.error
                    if (error == null) request.deliverResponse(response.result) else request.deliverError(error)
                    // An intermediate response leaves the request open for the final one;
                    // otherwise it is finished, and the callback runs after delivery.
                    if (response.intermediate) request.addMarker("intermediate-response") else request.finish("done")
                    val callback = context as DeliveryCallback?
                    callback?.run()
                }
            }
            15 -> continueScrollFling()
            16 -> dispatchLifecycleStates()
            17 -> dispatchFragmentLifecycleStates()
            18 -> showOrderAlert()
            19 -> animateDriverMarker()
            20 -> bindOrderDetails()
            else -> {
                val formatArgs = arrayOfNulls<Any>(1)
                val queue = context as UploadQueue
                val report = secondary as ReportEntry
                queue.send(report, primary as TaskSource)
                (queue.counters.count as AtomicInteger).set(0)
                // Milliseconds between sends at the configured rate; e.g. 30 per minute gives 2000
                // ms. A zero rate yields infinity, which the one-hour cap then bounds.
                val perMinute = 60000.0 / queue.ratePerMinute
                val exponent = queue.retryExponent()
                // Backoff delay in ms, capped at one hour (3.6E06). With ratePerMinute 60 the base
                // step is 1000 ms, so backoffBase 2 and exponent 3 give 8000 ms; a large exponent
                // still stops at 3,600,000.
                val delay = Math.min(3.6E06, Math.pow(queue.backoffBase.toDouble(), exponent) * perMinute)
                val builder = StringBuilder("Delay for: ")
                // Locale.US keeps the decimal point a dot whatever the device locale.
                val locale = Locale.US
                // Shown in seconds with two decimals; 8000 ms prints as "8.00".
                formatArgs[0] = delay / 1000.0
                val message = builder.append(String.format(locale, "%.2f", *formatArgs)).append(" s for report: ").append(report.sessionId).toString()
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                try {
                    // Blocks this thread for the whole delay, so this task must run off the main
                    // thread. An interrupt is swallowed and the task ends early without restoring
                    // the interrupt flag.
                    Thread.sleep(delay.toLong())
                } catch (e: InterruptedException) {
                }
            }
        }
    }
}
