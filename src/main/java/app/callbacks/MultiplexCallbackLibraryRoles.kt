// The library roles of the decompiled MultiplexCallback hub (crashlytics settings cache, data transport
// event store, okhttp/retrofit call adapters, Play services binder call, UCrop wheel, CoordinatorLayout
// insets, JSON scope stack, Ably result, data binding weak listener): copies of those libraries, which
// the build uses as real packages. Kept aside on not-built.txt; the app roles stay in MultiplexCallback.
package app.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.ixravel.auth.views.AuthFragment
import com.ixravel.auth.views.GuestActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.solosdk.api.models.objects.CustomerCard
import java.util.regex.Pattern
import app.adapters.ModifierGroupListener
import app.core.AppPreferences
import app.core.AppUtils
import app.login.CustomerCallback
import app.login.LoginPresenter
import app.session.ResponseCallback
import payment.cards.SavedCardsDialogFragment
import receivers.SmsBroadcastReceiver

/**
 * One class serves many unrelated callback roles; `kind` selects the role and `target` holds the
 * object that role acts on, so every method casts `target` to the type its kind expects and throws
 * ClassCastException if called on an instance built for another kind.
 */
class MultiplexCallbackLibraryRoles : api.ApiCallback, JobObserver, OnApplyWindowInsetsListener, wheel.ScrollingListener, JobCallback, intents.IntentLauncher, http.CallConverter, app.session.ResponseCallback, verification.VerificationListener, activityresult.ResultCallback, ErrorEventListener, NetworkResponseListener, Callback<Any?>, transport.InstanceProvider, tasks.CancelListener, m_2 {
    /**
     * Fixed by the constructor used: 0 for the settings file, 2 for a service request, 17 for a
     * client config, 29 for a weak listener, otherwise the value passed in. Only onError and
     * onSuccess branch on it; every other method just casts target.
     */
    private val kind: Int
    /**
     * A var because the int constructor may replace its initial null and the config constructor
     * overwrites it after delegating.
     */
    private var target: Any?
    constructor(serviceApi: gms.ServiceApi?, request: requests.ServiceRequest?) {
        // serviceApi is not kept; execute later needs only the stored request.
        kind = 2
        target = request
    }

    constructor(kind: Int) {
        this.kind = kind
        target = null

        // Kind 6 binds to the token manager's private preferences and kind 8 to an empty scope
        // stack; other kinds start with no target.
        when (this.kind) {
            6 -> {
                // The preferences come from the application context in private mode, and
                // getSharedPreferences returns the same instance for the same name, so every kind
                // 6 object shares one store.
                val sharedFacebookPrefs = SdkContext.applicationContext()
                 .getSharedPreferences(
                 "com.facebook.AuthenticationTokenManager.SharedPreferences",
                 Context.MODE_PRIVATE)


                target = sharedFacebookPrefs
            }
            8 -> {
                // 16 is only the starting capacity; currentScope, checkScope and checkCompleted
                // all read this deque as the scope stack.
                target = ArrayDeque<Any>(16)
            }
        }
    }

    constructor(
        clientConfig: config.ClientConfig
    ) : this(17) {
        target = clientConfig
        // The check runs after delegation, so the null config is already stored before it throws.
        common.Checks.checkNotNull(clientConfig)
    }

    constructor(cacheDirectory: crashlytics.CacheDirectory) {
        kind = 0
        // The settings cache file lives in the given files directory under a fixed name.
        target = File(cacheDirectory.filesDir as File, "com.crashlytics.settings.json")
    }

    constructor(binding: w_2, localFieldId: Int, referenceQueue: ReferenceQueue<w_2>) {
        kind = 29
        target = x(binding, localFieldId, this, referenceQueue)
    }

    override fun onFailure(call: http.RemoteCall, e: Throwable) {
        // A failed call resumes the continuation in target with the throwable wrapped as a failed
        // Result; onResponse resumes it with the response as a success.
        val failure = Result.failure<Any?>(e)
        (target as awaiting.ResponseContinuation).resumeWith(failure)
    }

    override fun onResponse(call: http.RemoteCall, response: http.HttpResponse) {
        (target as awaiting.ResponseContinuation).resumeWith(Result.success(response))
    }
    override fun adapt(call: PendingCall): Any {
        // The future wraps the call and is returned before any reply; enqueue starts the call
        // asynchronously and the handler made from the future and 15 receives its outcome.
        val future = http.CancellableFuture(call)
        call.enqueue(api.MultiplexHandler(future, 15))
        return future
    }

    /**
     * The reply is passed to the handler in target unchanged; e, body and headers are nullable, so
     * the handler must accept any of them being absent.
     */
    override fun onNetworkResponse(
        name: String,
        status: Int,
        e: IOException?,
        body: ByteArray?,
        headers: MutableMap<String, MutableList<String>>?
    ) {
        (target as NetworkRequestHandler).handleResponse(
            name,
            status,
            e,
            body,
            headers
        )
    }

    /**
     * lock and unlock act on the ReentrantLock in target, so each lock must be matched by an
     * unlock on the same instance from the same thread, or ReentrantLock throws
     * IllegalMonitorStateException.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun m(value: Any?) {
        throw ClassCastException()
    }

    override fun get(): Any {
        // A new helper is built on every call, using the context taken from target with a fixed
        // database name and schema version.
        val applicationContext = (target as transport.ContextHolder).context as Context
        return EventDatabaseHelper(applicationContext, "com.google.android.datatransport.events", EventDatabaseHelper.SCHEMA_VERSION)
    }

    override fun execute(client: Any?, completionSource: Any?) {
        val serviceClient = client as gms.ServiceClient
        val taskSource = completionSource as tasks.TaskSource
        val callback = gms.ResultCallbackStub(
            2,
            taskSource
        )
        // The service is cast to the proxy type before anything is written to a parcel, so a
        // client holding another service type throws ClassCastException and sends nothing.
        val proxy: gms.BinderProxy = serviceClient.getService() as gms.ServiceProxy
        val request = target as requests.ServiceRequest

        // The request parcel carries the callback binder first and then the request, and is sent
        // as a one-way transaction with code 3, so the reply arrives through the callback rather
        // than a return value.
        val parcel: Parcel = proxy.obtainRequest()
        parcel.writeStrongBinder(callback)
        gms.ParcelCompat.writeParcelable(
            parcel,
            request
        )
        proxy.transactOneway(
            3,
            parcel
        )
    }

    override fun onConnectionEvent(event: events.ConnectionEvent) {
        val requestQueue = (target as ConnectionHandle).requestQueue
        var pendingJob: PendingJob? = null
        // Clearing the busy flag and taking the head of the pending queue happen under the queue's
        // lock so another thread cannot see a half-updated state; dispatch happens outside the
        // lock to avoid holding it during work.
        synchronized(requestQueue) {
            requestQueue.busy = false
            pendingJob = (requestQueue.pending as structures.LinkedQueue).first as PendingJob?
        }
        // Nothing is dispatched when the pending queue is empty.
        pendingJob?.let { (requestQueue.dispatcher as connection.RequestDispatcher).dispatch(it, 2441) }
    }

    @Throws(IOException::class)
    fun checkScope(expected: Long) {
        // Example: with 0 on top of the stack and expected 5, the method returns quietly; with -1
        // on top it throws, naming 5 and -1; an empty stack reads as 0.
        val scope: Long = currentScope()
        // A mismatch is tolerated unless the current scope is -1 or -2; only those two values
        // raise an IOException.
        if (scope != expected.toLong()) {
            if (scope != -1L && scope != -2L) {
                return
            }
            throw IOException("expected non-string scope or scope ${expected.toLong()} but found $scope")
        }
    }

    fun currentScope(): Long {
        // The deque is used as a stack of scopes; an empty stack reports scope 0.
        if ((target as ArrayDeque<Long>).isEmpty()) {
            return 0L
        }
        // peek returns the head of the deque, the most recently pushed scope, without removing it.
        return (target as ArrayDeque<Long>).peek()
    }

    override fun onErrorEvent(bundle: Bundle?, name: String?) {
        val recorder = target as EventRecorder
        // Only a null or empty name is accepted; a named event means a call meant for another side
        // and is rejected.
        if (!TextUtils.isEmpty(name)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // Logged with the source string auto, the name _err, the bundle as given and
        // System.currentTimeMillis as its time; the two true flags go through unchanged.
        recorder.logEvent(
            "auto",
            "_err",
            bundle,
            true,
            true,
            System.currentTimeMillis()
        )
    }

    override fun l(value: Any) {
        throw ClassCastException()
    }
    /**
     * Only stores the error on the result object in target; kind 25 in onSuccess stores a success
     * value on the same object.
     */
    override fun onError(error: ErrorInfo) {
        (target as RealtimeResult).error = error
    }

    override fun onScroll(delta: Float) {
        val activity = target as UCropActivity
        // Positive deltas zoom in through zoomInImage, which applies its own limits; only the
        // zoom-out path checks the bound here.
        if (delta > 0.0f) {
            val cropView = activity.mGestureCropImageView
            val currentScale = cropView.currentScale
            // Zoom step is proportional to the scroll delta: the full min-to-max scale range
            // spread over 15000 units, e.g. a range of 9 and delta 1500 adds 0.9 to the current
            // scale.
            val scale = (activity.mGestureCropImageView.maxScale - activity.mGestureCropImageView.minScale) / 15000.0f * delta + currentScale
            val cropRect = cropView.mCropRect
            cropView.zoomInImage(scale, cropRect.centerX(), cropRect.centerY())
            return
        }
        val cropView = activity.mGestureCropImageView
        val currentScale = cropView.currentScale
        // The same step applies to zero and negative deltas; e.g. range 9, current scale 2,
        // minimum 1 and delta -3000 give 2 - 1.8 = 0.2, below the minimum, so nothing happens,
        // while delta 0 gives the current scale and a factor of 1.
        val scale = (activity.mGestureCropImageView.maxScale - activity.mGestureCropImageView.minScale) / 15000.0f * delta + currentScale
        val cropRect = cropView.mCropRect
        val centerX = cropRect.centerX()
        val centerY = cropRect.centerY()
        // Zooming out stops at the minimum scale; a step that would go below it is dropped rather
        // than clamped.
        if (scale >= cropView.minScale) {
            // postScale takes a factor relative to the current scale, so the target scale is
            // divided by the current one.
            cropView.postScale(scale / cropView.currentScale, centerX, centerY)
        }
    }
    @Throws(IOException::class)
    fun  checkCompleted() {
        // Completion requires the scope stack to be fully unwound; any remaining entry means an
        // item was left open.
        if ((target as ArrayDeque<Long>).isEmpty()) {
            return
        }
        // The message reports how many scopes remain and the one on top.
        throw IOException("data item not completed, stackSize: " + (target as ArrayDeque<Long>).size + " scope: " + currentScope())
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // insets is reassigned as behaviors return new values, and whatever the last behavior
        // returned is what this method returns.
        var insets = insets
        val parent = target as CoordinatorLayout
        // Identical insets are ignored so repeated dispatches do not trigger extra layouts.
        if (!ObjectsCompat.equals(parent.mLastInsets, insets)) {
            parent.mLastInsets = insets
            val drawStatusBar = insets.systemWindowInsetTop > 0
            parent.mDrawStatusBarBackground = drawStatusBar
            // The view only needs to draw when it paints a status bar background or has its own
            // background.
            parent.setWillNotDraw(!drawStatusBar && parent.background == null)

            // Consumed insets are not offered to children. Otherwise children that fit system
            // windows and have a behavior get them in child order, each seeing the previous
            // behavior's result, and the loop stops at the first result that is consumed.
            if (!insets.isConsumed) {
                val count = parent.childCount
                for (i in 0 until count) {
                    val child = parent.getChildAt(i)
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
                        if (lp.behavior != null) {
                            insets = lp.behavior.onApplyWindowInsets(parent, child, insets)
                            if (insets.isConsumed) {
                                break
                            }
                        }
                    }
                }
            }

            // A layout is requested whenever the insets changed, even if no child behavior handled
            // them.
            parent.requestLayout()
        }
        // Unchanged insets come back exactly as received.
        return insets
    }

    /**
     * Starting a scroll stops any running animation of the crop image so the wheel's steps apply
     * to the current scale.
     */
    override fun onScrollStart() {
        (target as UCropActivity).mGestureCropImageView.cancelAllAnimations()
    }

    /**
     * When the wheel stops, setImageToWrapCropBounds is called with true to bring the image back
     * over the crop bounds.
     */
    override fun onScrollEnd() {
        (target as UCropActivity).mGestureCropImageView.setImageToWrapCropBounds(true)
    }

    /**
     * Works only on an instance whose target holds a Type; any other target fails the cast.
     */
    override fun getType(): Type = target as Type

    override fun h(owner: LifecycleOwner?) {}

    /**
     * Marks the task held by the task source in target as canceled.
     */
    override fun onCanceled() {
        (target as tasks.TaskSource).task.markCanceled()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }
    /**
     * Fetches, parses, and returns the cached Settings Data.
     *
     *
     * If persisted settings data does not exist or cannot be read, returns null.
     */
    fun readCachedSettings():JSONObject?{
        // Logging is gated on the tag's log level so nothing is formatted when disabled.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }

        var fileInputStream: FileInputStream? = null

        // Any read or parse failure yields null, the same as a missing file; the stream is closed
        // in every case.
        try {
            // The cast sits inside try, so an instance whose target is not a File also ends in the
            // catch, logs and returns null.
            val settingsFileForInstance = target as File
            if (settingsFileForInstance.exists()) {
                fileInputStream = FileInputStream(settingsFileForInstance)
                val settingsJson = ioutil.StreamUtils.readToString(fileInputStream)
                return JSONObject(settingsJson)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // closeOrLog receives null when the file did not exist or the stream could not be
            // opened.
            ioutil.StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
    }

    // The app roles of the hub as they stood (kinds 1, 5, 13 and the address save); kind 1 is login.SendCodeCallback, 13 app.login.CustomerCallback.
    override fun onError(error: Any?) {
        // Every branch logs the error first; a kind other than 1, 5 or 13 is taken as the address
        // save and expects a SaveAddressHandler in target.
        when (kind) {
            1 -> {
                ErrorLogger.log(error)
                // Only a JSONObject error is searched for a server message; any other error, such
                // as an exception, shows the plain translated fallback.
                if (error is JSONObject) {
                    ((target as verification.SendCodePresenter).view as verification.SendCodeView).showCodeError(
                        ErrorHandler.getErrorMessage(
                            error,
                            AppPreferences.getInstance().translate("send_verification_code_error"),
                            null
                        )
                    )
                } else {
                    ((target as verification.SendCodePresenter).view as verification.SendCodeView).showCodeError(AppPreferences.getInstance().translate("send_verification_code_error"))
                }
            }

            5 -> {
                ErrorLogger.log(error)
                // On error an empty list is set and shown, so the view never keeps stale slides.
                val slides = ArrayList<Slide>()
                (target as SlidesPresenter).slides = slides
                ((target as SlidesPresenter).view as home.SlidesView).showSlides(slides)
            }

            13 -> {
                ErrorLogger.log(error)
                // As for kind 1, a JSONObject error may supply the message and anything else falls
                // back to the translated sign_in_error text.
                if (error is JSONObject) {
                    ((target as signin.SignInPresenter).view as signin.SignInView).showError(
                        ErrorHandler.getErrorMessage(
                            error,
                            AppPreferences.getInstance().translate("sign_in_error"),
                            null
                        )
                    )
                } else {
                    ((target as signin.SignInPresenter).view as signin.SignInView).showError(AppPreferences.getInstance().translate("sign_in_error"))
                }
            }

            else -> {
                ErrorLogger.log(error)
                // The message comes from the error or falls back to unable_to_save_address. The
                // dialogs are then dismissed and the message shows as a short toast while the
                // activity stays open, whereas success closes it.
                val errorMessage =
                    ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("unable_to_save_address"), null)
                (target as address.SaveAddressHandler).activity.dismissDialogs()
                Toast.makeText((target as address.SaveAddressHandler).activity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // Kinds match onError, plus 25, which stores the value on the result object. Any other
        // kind is the address save, where success dismisses the dialogs and then calls both
        // onBackPressed and finish on the activity.
        when (kind) {
            1 -> {
                ((target as verification.SendCodePresenter).view as verification.SendCodeView).onCodeSent()
            }
            5 -> {
                // The empty list goes on the presenter before parsing, so entries added before a
                // JSONException are still shown; e.g. if the third entry fails to read, the first
                // two are displayed.
                val slides: ArrayList<Slide> = ArrayList<Slide>()
                (target as SlidesPresenter).slides = slides

                try {
                    // The result is reparsed from toString, so it may be a JSONObject or its text;
                    // a null result becomes the text null, fails to parse and shows an empty list.
                    val data = JSONObject(result.toString())
                    val jsonArray = data.getJSONArray("data")

                    for (index in 0 until jsonArray.length()) {
                        val slide = Slide.parse(jsonArray.getJSONObject(index))

                        ((target as SlidesPresenter).slides as ArrayList<Slide>).add(slide)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                ((target as SlidesPresenter).view as home.SlidesView).showSlides((target as SlidesPresenter).slides as ArrayList<Slide>)
            }
            13 -> {
                // Any result that is not a JSONObject, null included, shows the sign-in error and
                // completes nothing.
                if (result is JSONObject) {
                    try {
                        // A reply without a data object throws here, before anything is stored,
                        // and ends in the sign-in error.
                        val data = result.getJSONObject("data")
                        val customer: Customer = app.util.GsonProvider.getGson().fromJson(
                            data.toString(),
                            Customer::class.java
                        )
                        // The customer goes into the session first because the requests below read
                        // its id back from the session.
                        Session.getInstance().setCustomer(customer)

                        // Signing in as a customer drops any guest id.
                        AppPreferences.getInstance().setGuestId(null)

                        // The orders and profile requests are only handed to the client here;
                        // their replies go to callbacks built with 13, separately from this
                        // method.
                        app.api.ApiClient.getInstance().enqueue(
                            (app.api.ApiClient.getInstance().service as app.api2.ApiService).getOrders(
                                api.QueryParams.DEFAULT.build(),
                                Session.getInstance().getCustomer().getId(),
                                "desc",
                                1
                            ),
                            orderhistory.OrderHistoryCallback(
                                13
                            )
                        )

                        app.api.ApiClient.getInstance().getCustomerProfile(Session.getInstance().getCustomer().getId(), profile.ProfileCallback(13))

                        // Sign-in is completed on the presenter right after those requests are
                        // issued, without waiting for their replies.
                        signin.SignInPresenter.completeSignIn(target as signin.SignInPresenter)

                        // A delivery address picked before sign-in is saved to the new account;
                        // latitude and longitude come from stored strings, so it is saved only
                        // when both are present.
                        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && AppPreferences.getInstance().getDeliveryAddress() != null &&
                            AppPreferences.getInstance().prefs.getString("OrderDeliveryLatitude", null) != null && AppPreferences.getInstance().prefs.getString("OrderDeliveryLongitude", null) != null) {
                            // Only the label, address text, coordinates, telephone and
                            // instructions are filled; the other fields go as empty strings, and
                            // the reply goes to the callback built with 12.
                            app.api.ApiClient.getInstance().createCustomerAddress(
                                CreateCustomerAddressBody(
                                    "",
                                    AppPreferences.getInstance().prefs.getString("OrderDeliveryLabel", null),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    AppPreferences.getInstance().getDeliveryAddress(),
                                    java.lang.Double.valueOf(AppPreferences.getInstance().prefs.getString("OrderDeliveryLatitude", null)),
                                    java.lang.Double.valueOf(AppPreferences.getInstance().prefs.getString("OrderDeliveryLongitude", null)),
                                    AppPreferences.getInstance().prefs.getString("OrderDeliveryTelephone", null),
                                    AppPreferences.getInstance().getDeliveryInstructions(),
                                    ""
                                ),
                                customer.getId(), addressbook.AddressCallback(12)
                            )
                        }

                        var join_id = Session.getInstance().getDeviceUuid()

                        // A device id is generated once and persisted so later registrations reuse
                        // it.
                        if (join_id.isEmpty()) {
                            join_id = UUID.randomUUID().toString()
                            Session.getInstance().setDeviceUuid(join_id)
                        }

                        // The device is registered with the push token, the device id, and the
                        // customer's mobile and id, and the reply goes to the callback built with
                        // 13.
                        app.api.ApiClient.getPushInstance().registerDevice(
                            Session.getInstance().getPushToken(),
                            join_id,
                            customer.getAttributes().getMobile(),
                            customer.getId(),
                            devices.DeviceCallback(13)
                        )

                        // The customer page is requested last, with its reply passed back to
                        // target through the callback built with 1 and 6.
                        app.api.ApiClient.getInstance().getCustomerPage(
                            Session.getInstance().getCustomer().getId(),
                            1.toString(),
                            handlers.PresenterCallback(target, 1, 6)
                        )
                    } catch (e: JSONException) {
                        // A JSONException shows the translated sign-in error instead of completing
                        // the sign-in.
                        e.printStackTrace()
                        ((target as signin.SignInPresenter).view as signin.SignInView).showError(AppPreferences.getInstance().translate("sign_in_error"))
                    }
                } else {
                    ((target as signin.SignInPresenter).view as signin.SignInView).showError(AppPreferences.getInstance().translate("sign_in_error"))
                }
            }
            // Stores the value on the result object; onError with ErrorInfo stores a failure on
            // the same object.
            25 -> {


                (target as RealtimeResult).result = result
            }
            else -> {
                (target as address.SaveAddressHandler).activity.dismissDialogs()
                (target as address.SaveAddressHandler).activity.onBackPressed()
                (target as address.SaveAddressHandler).activity.finish()
            }
        }
    }

}
