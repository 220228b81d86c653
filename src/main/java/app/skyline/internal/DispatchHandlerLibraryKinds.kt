// Not built (on not-built.txt): the parts of app.skyline.internal.DispatchHandler that are copies of library
// code: GoogleSignIn's account storage, androidx.credentials' provider factory, crashlytics' settings request
// headers and response, retrofit's Optional converter and CompletableFuture callback, data transport's clock
// factory, Play services binder calls and maps delegate commands, kotlin-reflect class lookup. Also the
// response kinds 2 (now login.VerifiedCustomerCallback), 10 (address saved), 11 (slides) and the loyalty
// answer, whose presenters are not in the tree and that no caller builds.

    // DispatchHandler (was line 3)
import A5.h_2
import H.q_2
import Md.N_2
import Vb.H_2
import Vb.K_2
import Vb.y

    // DispatchHandler (was line 9)
import actions.ActivityAction
import addresses.AddressListCallback
import addresses.AddressPresenter
import addresses.AddressView
import analytics.Analytics

    // DispatchHandler (was line 25)
import callbacks.SimpleCallback

    // DispatchHandler (was line 44)
import common.ResponseHolder
import common.ViewUtils
import app.core.AppPreferences
import app.core.AppUtils
import core.SessionManager
import core.SlidesPresenter
import handlers.SimpleHandler
import home.HomeScreen
import java.util.ArrayList

    // DispatchHandler (was line 58)
import app.util.GsonProvider
import app.data.m_2
import app.skyline.internal.b_2
import loyalty.LoyaltyPresenter
import maps.ActivityMapListener
import app.analytics.F_2
import network.RequestDefaults
import network.ResponseListener
import org.json.JSONException

    // DispatchHandler (was line 67)
import org.json.JSONObject
import p3.A_2
import sb.u_2
import screens.ScreenListener
import app.api2.ApiService

    // DispatchHandler (was line 72)
import slides.SlidesView
import t5.s_2
import tasks.CompletionCallback
import ud.G_2
import verify.IntentLauncher
import verify.VerifyPresenter
import verify.VerifyView

    // DispatchHandler (was line 89)
    constructor(api: com.google.android.gms.common.api.g_2, callback: q3.a_2, typeId: Int) {
        // This constructor keeps only the type and the callback. The api argument is not stored,
        // so later methods reach the callback through target.
        type   = typeId
        target = callback
    }

    // DispatchHandler (was line 106)
                val storage = b_2.a(context)
                /**
                 * The storage object replaces target. That is the object clearPreferences later
                 * casts back and locks, which is why the singleton is built through this path.
                 */
                target = storage
                storage.b()
                /**
                 * The id obtained for "defaultGoogleSignInAccount" keys the second lookup through
                 * b_2.f. TextUtils.isEmpty treats null and "" alike, so either one skips the
                 * options step.
                 */
                val accountId = storage.d("defaultGoogleSignInAccount")
                if (!TextUtils.isEmpty(accountId)) {
                    val options = storage.d(b_2.f("googleSignInOptions", accountId))
                    if (options != null) {
                        try {
                            // The value returned here is not used, and a JSONException is ignored,
                            // so the block finishes normally whatever the stored options text
                            // holds.
                            GoogleSignInOptions.e(options)
                        } catch (e: JSONException) {
                        }
                    }
                }

    // DispatchHandler (was line 123)
    /**
     * Always type 1. A null URL is rejected at construction, so parseSettingsResponse can log
     * target as the URL.
     */
    constructor(typeREST: String?, typeTERMINAL: F_2?) {
        type = 1
        if (typeREST != null) {
            target = typeREST
        } else {
            throw IllegalArgumentException("url must not be null.")
        }
    }

    // DispatchHandler (was line 144)
    companion object {
        @JvmField
        var instance: DispatchHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DispatchHandler {
            // Keeping only the application context means the singleton does not hold on to an
            // activity.
            val applicationContext = context.applicationContext

            // The check and the assignment run together under the class lock. The first caller
            // builds the object and every later caller receives that same stored one, so at most
            // one is created.
            synchronized(DispatchHandler::class.java) {
                var current = instance
                if (current == null) {
                    // The singleton is always built with type 0, so it holds the storage object
                    // used by clearPreferences.
                    current = DispatchHandler(applicationContext, 0)
                    instance = current
                }
                return current
            }
        }

        @JvmStatic
        fun selectCredentialProvider(credentialsFactory: DispatchHandler): H.m_2? {
            val sdkInt = Build.VERSION.SDK_INT
            return when {
                // From API 34 the platform-backed provider wins when it is available, and the
                // metadata lookup is only a fallback. At 33 and below only the metadata lookup is
                // tried, so the else branch is never taken.
                sdkInt >= 34 -> {
                    // The target must be a Context here, as built by the (Context, typeId)
                    // constructor with a type other than 9 or by the one with type 9.
                    val jetPackProvider = q_2(credentialsFactory.target as Context)
                    // isAvailableOnDevice decides between the two candidates. Example: on SDK 34,
                    // when it returns false, the result is whatever findAvailableProvider returns,
                    // which may be null.
                    if (jetPackProvider.isAvailableOnDevice())
                        jetPackProvider
                    else
                        credentialsFactory.findAvailableProvider()
                }
                sdkInt <= 33 ->
                    credentialsFactory.findAvailableProvider()

                else -> null
            }
        }

        @JvmStatic
        fun buildReportParams(requestInfoProvider: h_2): HashMap<String, String?> {
            // Every key except "instance" is always present, even with a null value.
            val paramsMap = HashMap<String, String?>()
            paramsMap["build_version"] = requestInfoProvider.h as String?
            paramsMap["display_version"] = requestInfoProvider.g as String?
            paramsMap["source"] = Integer.toString(requestInfoProvider.a)
            val instanceId = requestInfoProvider.f as String?

            if (!TextUtils.isEmpty(instanceId)) {
                // TextUtils.isEmpty treats both null and "" as empty, so a blank instance id
                // leaves the key out of the map altogether.
                paramsMap["instance"] = instanceId
            }

            return paramsMap
        }

        @JvmStatic
        fun applyCrashlyticsHeaders(requestRef: m_2, requestInfoProvider: h_2) {
            // Optional values are added only when non-null. The client type, client version and
            // Accept pairs are always passed to requestRef.o, in the order shown.
            val googleAppId = requestInfoProvider.b as String?

            if (googleAppId != null) {
                requestRef.o("X-CRASHLYTICS-GOOGLE-APP-ID", googleAppId);
            }

            requestRef.o("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
            requestRef.o("X-CRASHLYTICS-API-CLIENT-VERSION", "18.2.11");
            requestRef.o("Accept", "application/json");

            val deviceModel = requestInfoProvider.c as String?

            if (deviceModel != null) {
                requestRef.o("X-CRASHLYTICS-DEVICE-MODEL", deviceModel);
            }

            val osBuildVersion = requestInfoProvider.d as String?

            if (osBuildVersion != null) {
                requestRef.o("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion);
            }

            val osDisplayVersion = requestInfoProvider.e as String?

            if (osDisplayVersion != null) {
                requestRef.o("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion);
            }

            // The cast throws ClassCastException when i holds anything else. A null result from
            // c() leaves out only the installation-id pair, and the other pairs stay.
            val installIdProvider = requestInfoProvider.i as s_2
            val installId = installIdProvider.c()

            if (installId != null) {
                requestRef.o("X-CRASHLYTICS-INSTALLATION-ID", installId);
            }
        }
    }

    // DispatchHandler (was line 244)
    override fun onError(error: Any?) {
        // Every branch logs the error first. Kinds 2 and 10 then hand the view a message built by
        // ErrorHandler, with the translated text as its second argument.
        when (type) {
            2 -> {
                AppUtils.logError(error);
                ((this.target as VerifyPresenter).view as VerifyView).showError(ErrorHandler.getErrorMessage(error,
                        AppPreferences.getInstance().translate("verifying_number_error"), null));
            }
            10 -> {
                AppUtils.logError(error);
                ((this.target as AddressPresenter).view as AddressView).showError(ErrorHandler.getErrorMessage(error,
                        AppPreferences.getInstance().translate("unable_to_save_address"), null));
            }
            11 -> {
                AppUtils.logError(error);
                // On failure the slides are cleared and the empty list is still shown, so the view
                // never keeps stale slides.
                val presenter = this.target as SlidesPresenter
                (presenter.slides as ArrayList<Slide>).clear();
                (presenter.view as SlidesView).showSlides(presenter.slides as ArrayList<Slide>);
            }
            else -> {
                // Any other type, including the loyalty answer, only logs. The view is never told
                // of the failure.
                AppUtils.logError(error);
            }
        }
    }

    override fun onSuccess(response: Any?) {
        when (type) {
            // A JSONObject response runs the steps in order: store the customer, clear pending
            // data, start background requests, notify the presenter, optionally create an address,
            // register the device, then fetch records. Any other response only shows the
            // verification error.
            2 -> {
                val presenter = this.target as VerifyPresenter
                if (response is JSONObject) {
                    try {
                        // getJSONObject throws JSONException when "data" is missing. That lands in
                        // the catch and shows the error before anything is stored.
                        val data = response.getJSONObject("data")
                        val customer = GsonProvider.getGson().fromJson(data.toString(), Customer::class.java)
                        SessionManager.getInstance().setCustomer(customer)
                        // The pending data is cleared only after the customer has been stored, so
                        // an exception while parsing the customer leaves it untouched.
                        AppPreferences.getInstance().setPendingData(null)
                        val apiClient = ApiClient.getInstance()
                        // The id is read back from SessionManager, so it belongs to the customer
                        // stored just above.
                        val customerId = SessionManager.getInstance().getCustomer().getId()
                        val ordersCallback = SimpleHandler(1)
                        val headers = RequestDefaults.instance.headers()
                        // Each background call gets its own callback object: SimpleHandler(1) for
                        // the orders list and SimpleCallback(1) for the customer data.
                        apiClient.enqueue((apiClient.service as ApiService).listCustomerOrders(headers, customerId, "desc", 1),
                                ordersCallback)
                        ApiClient.getInstance().fetchCustomerData(SessionManager.getInstance().getCustomer().getId(),
                                SimpleCallback(1))
                        // notifyVerified runs before the address and device steps. The presenter
                        // has therefore already been told of success if a later step throws.
                        VerifyPresenter.notifyVerified(presenter)
                        // Example: a DELIVERY order with a delivery address and stored coordinates
                        // "12.5" and "45.0" creates a customer address. If either coordinate or
                        // the address is missing, no address request is sent.
                        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY
                                && AppPreferences.getInstance().getDeliveryAddress() != null
                                && AppPreferences.getInstance().preferences.getString("OrderDeliveryLatitude", null) != null
                                && AppPreferences.getInstance().preferences.getString("OrderDeliveryLongitude", null) != null) {
                            val preferences = AppPreferences.getInstance().preferences
                            // Label, telephone, address and details come from stored preferences,
                            // and the two coordinate strings are parsed to Double. The other
                            // positions are empty strings.
                            val addressBody = CreateCustomerAddressBody("", preferences.getString("OrderDeliveryLabel", null), "", "", "", "", "",
                                    AppPreferences.getInstance().getDeliveryAddress(), preferences.getString("OrderDeliveryLatitude", null)!!.toDouble(), preferences.getString("OrderDeliveryLongitude", null)!!.toDouble(), preferences.getString("OrderDeliveryTelephone", null), AppPreferences.getInstance().getDeliveryDetails(), "")
                            // The new address is tied to the parsed customer's id, and
                            // CompletionCallback(2) receives the answer.
                            ApiClient.getInstance().createAddress(addressBody, customer.getId(), CompletionCallback(2))
                        }
                        var deviceId = SessionManager.getInstance().getDeviceId()
                        // A device id is generated once and persisted, so later registrations
                        // reuse it.
                        if (deviceId.isEmpty()) {
                            deviceId = UUID.randomUUID().toString()
                            SessionManager.getInstance().setDeviceId(deviceId)
                        }

                        // Registration sends the session token, the device id, the customer's
                        // mobile from the parsed attributes, and the customer id.
                        ApiClient.getDeviceClient().registerDevice(SessionManager.getInstance().getToken(), deviceId,
                                customer.getAttributes().getMobile(), customer.getId(), SimpleCallback(2))
                        // "1" is passed as text, and the presenter travels along inside
                        // ResponseHolder so the answer can reach it.
                        ApiClient.getInstance().fetchCustomerRecords(SessionManager.getInstance().getCustomer().getId(),
                                1.toString(), ResponseHolder(presenter, 1, 1))
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace();
                        ViewUtils.showError(presenter.view, "verifying_number_error")
                    }

                } else {
                    // Any response that is not a JSONObject, including null, shows the same error
                    // without touching the session.
                    ViewUtils.showError(presenter.view, "verifying_number_error")
                }
            }
            10 -> {
                // This set is built from an empty list and so contains nothing; the analytics
                // event is therefore never logged from here.
                if (HashSet<Any?>(Collections.EMPTY_LIST).contains(AppUtils.getMarket())) {
                    val tracker = Analytics.tracker
                    if (tracker != null && !tracker.isDisabled()) {
                        tracker.logEvent(null, "add_address")
                    }
                }
                // Whatever the analytics check decides, the address list is reloaded for the
                // current customer. The list is handed to the presenter through
                // AddressListCallback.
                ApiClient.getInstance().fetchAddresses(ViewUtils.currentCustomerId(),
                        AddressListCallback(0, true, (this.target as AddressPresenter)))
            } 11 -> {
                val presenter = this.target as SlidesPresenter
                // The list is replaced before parsing. A parse error part way keeps the slides
                // read so far, and they are still shown.
                presenter.slides = ArrayList<Slide>()
                try {
                    // A null response throws NullPointerException from response!!, and since only
                    // JSONException is caught, that exception leaves this method. Example: with
                    // three entries under "data" where the third is not an object, the view
                    // receives the first two.
                    val slideArray = JSONObject(response!!.toString()).getJSONArray("data")
                    var index = 0
                    while (index < slideArray.length()) {
                        val slide = Slide.parse(slideArray.getJSONObject(index))
                        (presenter.slides as ArrayList<Slide>).add(slide)
                        index++
                    }
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                }
                (presenter.view as SlidesView).showSlides(presenter.slides as ArrayList<Slide>)
            }
            else -> {
                // Any type other than 2, 10 and 11 treats the response as the loyalty answer. Its
                // whole "data" object, attributes included, is converted with Gson and stored in
                // the session.
                try {
                    val jsonObject = JSONObject(response!!.toString()).getJSONObject("data")
                    // The result is unused, but the call throws when attributes is missing, which
                    // skips storing the loyalty object. setupViews still runs afterwards.
                    jsonObject.getJSONObject("attributes")
                    val loyalty1 = GsonProvider.getGson().fromJson(jsonObject.toString(), Loyalty::class.java)
                    SessionManager.getInstance().setLoyalty(loyalty1)
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                    // A failure is both printed and logged. After either outcome the home screen's
                    // setupViews still runs.
                    AppUtils.logError(jsonException)
                }

                ((target as LoyaltyPresenter).view as HomeScreen).setupViews()
            }
        }
    }

    override fun c(value: Any?): Any? {
        // The value must be a G_2. Any other type throws ClassCastException before the target's
        // converter is called.
        val responseBody = value as G_2
        // The converted body is wrapped so that a null result becomes an empty Optional instead of
        // null.
        return Optional.ofNullable((target as Md.j_2).c(responseBody))
    }

    // DispatchHandler (was line 445)
    /**
     * A context-bound object is built from the target's context together with two clock sources.
     */
    override fun get(): Any {
        val context = (target as V2.c_2).a as Context
        val wallClock = SimpleCallback(21)
        val monotonicClock = SimpleHandler(21)
        // Each call builds fresh clock objects and a fresh result. Nothing is cached between
        // calls.
        return T2.e_2(context, wallClock, monotonicClock)
    }

    // DispatchHandler (was line 484)
    /**
     * Settles the pending future, so whoever awaits it sees the failure.
     */
    override fun onFailure(call: Md.c_2, t: Throwable) {
        (target as Md.g_2).completeExceptionally(t)
    }

    /**
     * Completes the future with the whole response, whatever its status. Only onFailure completes
     * it exceptionally.
     */
    override fun onResponse(call: Md.c_2, response: N_2) {
        (target as Md.g_2).complete(response)
    }

    // DispatchHandler (was line 509)
                val map = listener.activity.map
                // Builds the zoom-to-12 camera update through the maps delegate
                val cameraUpdate = try {
                    val factory = Cd.l_2.a_4
                    // The factory must have been initialised before any camera update can be
                    // built; this check throws with the given message otherwise.
                    A_2.k(factory, "CameraUpdateFactory is not initialized")
                    // The parcel comes from the factory, and only the float 12 is written before
                    // transaction 4 is sent.
                    val parcel = factory.C()
                    parcel.writeFloat(12f)
                    val reply = factory.B(4, parcel)
                    val update = x3.b_2.F(reply.readStrongBinder())
                    // The reply parcel is recycled after the binder is read, and the update is
                    // null-checked before it is sent to the map delegate.
                    reply.recycle()
                    A_2.j(update)
                    update
                } catch (remoteException: RemoteException) {
                    // A RemoteException is rethrown wrapped rather than swallowed, so the camera
                    // is never left silently unchanged.
                    throw F9.m_2(remoteException)
                }
                /**
                 * This second block runs only after a non-null update has been built. It sends the
                 * update to the map's delegate as the argument of command 4.
                 */
                try {
                    val delegate = map.b as S3.e_2
                    val parcel = delegate.C()
                    // The update is written into the parcel before E is called, so it travels as
                    // that command's only argument.
                    M3.a_2.b(parcel, cameraUpdate)
                    delegate.E(4, parcel)
                } catch (remoteException: RemoteException) {
                    throw F9.m_2(remoteException)
                }

    // DispatchHandler (was line 542)
    override fun y(client: Any?, taskSource: Any?) {
        // Type 4 builds a raw binder transaction itself. Every other type hands a parcel to the
        // service's own helpers.
        when (type) {
            4 -> {
                val apiClient = client as K3.o0_2
                val source = taskSource as a4.j_2
                val callback = B3.b_2(0, source)
                val service = apiClient.r() as K3.p0_2
                val parcel = Parcel.obtain()
                // Writes follow the remote interface layout: token, then callback binder, then a 1
                // marking a non-null request, then the request itself. Reordering these breaks the
                // remote transaction.
                parcel.writeInterfaceToken(service.d)
                parcel.writeStrongBinder(callback)
                val request = target as C3.w_2
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                val reply = Parcel.obtain()
                try {
                    // Flags 0 make this a blocking call. readException rethrows any exception the
                    // remote side wrote into the reply, and the finally block recycles both
                    // parcels even then.
                    service.c.transact(1, parcel, reply, 0)
                    reply.readException()
                } finally {
                    parcel.recycle()
                    reply.recycle()
                }
            }
            else -> {
                // The target must be an i3.h_2 here, and a target of another type throws
                // ClassCastException. Only the callback binder and the request are written before
                // command 2.
                val apiClient = client as F3.l_2
                val source = taskSource as a4.j_2
                val callback = F3.b_2(0, source)
                val service = apiClient.r() as F3.m_2
                val request = target as i3.h_2
                val parcel = service.a()
                parcel.writeStrongBinder(callback)
                F3.i_2.c(parcel, request)
                service.c(2, parcel)
            }
        }
    }

    /**
     * Walks the list that y.i returns for the package of classId. It returns the first non-null
     * result of i.g(classId) among the Hc.d_2 entries, skips other entries, and returns null when
     * none match.
     */
    override fun g(classId: tc.b_2): Gc.f_2? {
        val packageFqName = classId.g()
        for (file in y.i((target as K_2), packageFqName) as ArrayList<H_2>) {
            if (file is Hc.d_2) {
                val kotlinClass = file.i.g(classId)
                if (kotlinClass != null) {
                    return kotlinClass
                }
            }
        }

        return null
    }

    fun findAvailableProvider(): H.m_2? {
        val context = target as Context
        val packageInfo = context.packageManager.getPackageInfo(context.packageName,
                PackageManager.GET_META_DATA or PackageManager.GET_SERVICES)
        val list = ArrayList<String>()
        // services is null when the package declares none. The safe call then leaves the list
        // empty, so null is returned below.
        packageInfo.services?.forEach {
            val metaData = it.metaData
            if (metaData != null) {
                val key = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                if (key != null) {
                    list.add(key)
                }
            }
        }
        // Keys come from the metadata of this package's own declared services; when no service
        // declares the key, null is returned before any class is loaded.
        val classNames = u_2.G1(list)
        if (classNames.isEmpty()) {
            return null
        }
        var provider: H.m_2? = null
        // Example: keys for classes A and B, both available, make A the provider first, and
        // reaching B logs the message and returns null. If only B is available, B is returned.
        for (className in classNames) {
            try {
                val candidate = Class.forName(className)
                        .getConstructor(Context::class.java)
                        .newInstance(context) as H.m_2
                if (!candidate.isAvailableOnDevice()) {
                    continue
                }
                if (provider == null) {
                    provider = candidate
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (err: Throwable) {
                // A failure to load, construct or cast a class skips only that class. The search
                // goes on with the next name.
                continue
            }
            // More than one available provider: none is chosen
            return null
        }
        return provider
    }

    @Synchronized
    fun clearPreferences() {
        // Edits are made under the storage lock so that clearing does not interleave with other
        // writes through the same object.
        val storage = target as b_2
        val lock = storage.a
        // Both this method's monitor and the storage lock are held while clearing. unlock in
        // finally releases the lock even when clearing throws, so later writers are not blocked.
        lock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    fun parseSettingsResponse(response: ResponseHolder): JSONObject? {
        val requestStatusCode = response.code
        val logger = q5.b_2.a
        // The status code is always logged first, before any check.
        logger.c("Settings response code was: $requestStatusCode")

        // target holds the URL given to the type 1 constructor. It is used here only in log text.
        val url = target as String?

        if (requestStatusCode != 200 && requestStatusCode != 201 && requestStatusCode != 202
                && requestStatusCode != 203) {

            // Example: code 204 builds "Settings request failed; (status: 204) from" followed by
            // the URL. It returns null, and Log.e writes the line only when logger.a(6) returns
            // true.
            val message = "Settings request failed; " +
                    "(status: $requestStatusCode) from $url"
            if (logger.a(6)) {
                Log.e("FirebaseCrashlytics", message, null)
            }

            return null
        }

        val body = response.body as String?

        return try {
            // A body that is not JSON, or a null body, throws inside JSONObject. The catch then
            // logs the failure and the raw body and returns null.
            JSONObject(body)
        } catch (e: Exception) {
            logger.d("Failed to parse settings JSON from $url", e)
            logger.d("Settings response $body", null)
            null
        }
    }

    /**
     * These three send commands 1, 2 and 18 to the map delegate, each with a single 0 argument; a
     * RemoteException is rethrown wrapped.
     */
    fun sendCommandOne() {
        try {
            val delegate = target as S3.b_2
            val parcel = delegate.C()
            // The delegate's parcel is filled with one int before E sends it. Only the command
            // number differs between the three methods.
            parcel.writeInt(0)
            delegate.E(1, parcel)
        } catch (e: RemoteException) {
            throw F9.m_2(e)
        }
    }

    fun sendCommandTwo() {
        try {
            val delegate = target as S3.b_2
            val parcel = delegate.C()
            parcel.writeInt(0)
            delegate.E(2, parcel)
        } catch (e: RemoteException) {
            throw F9.m_2(e)
        }
    }

    fun sendCommandEighteen() {
        try {
            val delegate = target as S3.b_2
            val parcel = delegate.C()
            parcel.writeInt(0)
            delegate.E(18, parcel)
        } catch (e: RemoteException) {
            throw F9.m_2(e)
        }
    }

    // DispatchHandler app roles that no caller builds and whose members are not on the screens (signInLauncher, onLocationSettingsSatisfied) (was line 122)
    fun launch(intent: Intent?) {
        when (type) {
            18 -> {
                try {
                    // A null launcher does nothing. When no activity can handle the intent, the
                    // ActivityNotFoundException is printed instead of propagating.
                    val launcher = (target as AuthFragment).signInLauncher
                    if (launcher != null) {
                        launcher.launch(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            19 -> {
                // Type 19 skips a null intent. Types 18 and others pass the intent on as is and
                // skip only a null launcher.
                if (intent != null) {
                    try {
                        (target as GuestActivity).signInLauncher.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // Any type other than 18 and 19 treats the target as a GuestFragment, so a
                // different target throws ClassCastException.
                try {
                    val launcher = (target as GuestFragment).signInLauncher
                    if (launcher != null) {
                        launcher.launch(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }


    // DispatchHandler app roles that no caller builds and whose members are not on the screens (signInLauncher, onLocationSettingsSatisfied) (was line 164)
    override fun onComplete(task: Task<Any?>) {
        val activity = target as AddressesActivity
        try {
            // getResult rethrows the task's ApiException. onLocationSettingsSatisfied runs only
            // when no exception is thrown.
            task.getResult(ApiException::class.java)
            activity.onLocationSettingsSatisfied()
        } catch (exception: ApiException) {
            exception.printStackTrace()
            // Status 6 needs user resolution, which is started from the activity. Status 8502
            // means the settings cannot be changed. Other failure codes are only printed.
            when (exception.getStatusCode()) {
                6 -> {
                    try {
                        (exception as ResolvableApiException).startResolutionForResult(activity, 1)
                    } catch (sendIntentException: IntentSender.SendIntentException) {
                        sendIntentException.printStackTrace()
                    }
                }
                8502 -> {
                    activity.showMessage("Settings change unavailable")
                }
            }
        }
    }

