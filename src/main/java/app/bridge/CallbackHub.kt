package app.bridge

import L8.DispatchTask

import Md.N_2

import U1.v_2

import Vb.Q_2

import W3.B0_2
import W3.L_2
import W3.V_2
import W3.a1_2
import W3.f0_2

import X0.r_2

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.TextView

import androidx.core.util.ObjectsCompat
import androidx.core.util.Preconditions
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import androidx.core.view.WindowInsetsCompat

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.T_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixravel.cart.views.CartFragment
import com.ixravel.places.PlacesActivity
import com.ixravel.solosdk.api.models.objects.Store

import ic.q_2

import io.ably.lib.types.Param

import j.M_2

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.NoSuchPaddingException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import K1.MiscUtils

import sb.O_2

import ud.G_2

import app.core.AppPreferences

/**
 * Shared implementation of many callback and listener interfaces.
 * [kind] selects which behaviour applies and [target] holds the object the callback works on.
 */
class CallbackHub(
    var target: Any?,
    val kind: Int,
) : app.session.ResponseCallback,
    g.b_2,
    Y9.k,
    a4.d_2,
    a4.b_2,
    o3.n_2,
    W9.b_2,
    InstallReferrerStateListener,
    e5.i_2,
    OnApplyWindowInsetsListener,
    Md.f_2,
    ViewPropertyAnimatorUpdateListener,
    Q_2,
    d1.i_2,
    mc.n_2 {

    constructor(list: List<*>) : this(list, 11)

    constructor(hub: CallbackHub, listener: p3.n_2) : this(listener, 24) {
        // Creating this hub registers it with the given hub's measurement listeners.
        hub.registerOnMeasurementEventListener(l5.c_2(this, 1))
    }

    constructor(packageFragment: q_2) : this(packageFragment, 26)

    constructor(handler: Handler) : this(A1.g_2(handler), 6)

    constructor(client: InstallReferrerClient, callback: E8.k) : this(client, 15)

    /**
     * Kinds 16, 22, 25 and 27 get a fresh target object; every other kind starts with a null
     * target.
     */
    constructor(kind: Int) : this(
        when (kind) {
            16 -> ConcurrentHashMap<Any, Any>()
            22 -> k1.n_2(500L)
            25 -> LinkedHashMap<Any, Any>()
            // Eight bytes hold exactly one long for the salt written in b.
            27 -> ByteBuffer.allocate(8)
            else -> null
        },
        kind,
    )

    constructor(view: TextView) : this(W.g_2(Preconditions.checkNotNull(view, "textView cannot be null")), 3)

    override fun a() {}

    override fun b(p0: ByteArray?, p1: Any?, p2: MessageDigest?) {
        // The salt comes in as a boxed Long; any other type fails the cast here.
        val longValue = p1 as Long
        p2!!.update(p0)
        val buffer = target as ByteBuffer
        // The shared buffer is rewound to 0 under its lock so concurrent callers never interleave
        // writes; 8 bytes hold exactly one long, so the put fills it and array() yields those 8
        // bytes.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            p2.update(buffer.putLong(longValue).array())
        }
    }

    fun c(request: X0.n_2, response: r_2, callback: D8.j_2) {
        // The request is marked delivered before the response is posted to the executor.
        request.markDelivered()
        request.addMarker("post-response")
        (target as A1.g_2).execute(DispatchTask(request, response, callback, 14))
    }

    override fun d(classRef: tc.b_2?, name: tc.g_2?): mc.n_2? = null

    override fun e(result: Any?) {
        when (kind) {
            2 -> {
                val data: Intent? = (result as g.a_2).b
                if (data != null) {
                    if (data.getBooleanExtra("toUpdateCart", false)) {
                        val fragment = this.target as CartFragment
                        fragment.update()
                    }
                }
            }
            else -> {
                if (result as Boolean) {
                    f8.PermissionFragment.handlePermissionGranted(this.target as f8.PermissionFragment)
                }
            }
        }
    }

    override fun f(name: tc.g_2?, classRef: tc.b_2?, entryName: tc.g_2?) {}

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun g(algorithm: String?): Any? = (target as e5.k).a(algorithm, null)

    override fun get(): Any {
        val client = (target as V5.ClientModule).client as P5.Client
        v_2.h(client, "Cannot return null from a non-@Nullable @Provides method")
        return client
    }

    override fun getContentType(): String {
        return "application/x-www-form-urlencoded"
    }

    fun registerOnMeasurementEventListener(listener: l5.c_2) {
        val sdk = this.target as g0_2
        val wrapper: c0_2
        // Duplicate check and insert run under the list's lock so two threads cannot both register
        // the same listener.
        synchronized(sdk.c) {
            for (i in 0 until sdk.c.size) {
                // Listeners are compared by equality against the first element of each stored
                // pair; a repeat only logs a warning and returns.
                if (listener == (sdk.c[i] as Pair<*, *>).first) {
                    Log.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            wrapper = c0_2(listener)
            sdk.c.add(Pair(listener, wrapper))
        }
        // With a live service the wrapper is registered directly on the calling thread; any of the
        // listed failures falls through to the queued retry below.
        if (sdk.f != null) {
            try {
                sdk.f.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (_: UnsupportedOperationException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when there is no service or the direct call failed; the registration is queued
        // as a task instead.
        sdk.b(T_2(sdk, wrapper, 2))
    }

    override fun i(): ByteArray {
        val params = target as Array<Param>
        try {
            val body = StringBuilder()
            // Pairs are joined as key=value with '&' between them, each part URL-encoded; two
            // params a=1 and b=x y give "a=1&b=x+y". An empty array yields an empty body.
            for (i in params.indices) {
                if (i != 0) {
                    body.append('&')
                }
                body.append(URLEncoder.encode(params[i].key, "UTF-8"))
                body.append('=')
                body.append(URLEncoder.encode(params[i].value, "UTF-8"))
            }
            return body.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            // UTF-8 support is required of every Java platform, so this branch returns an empty
            // body only in theory.
            return ByteArray(0)
        }
    }

    fun j() {
        val tracker = this.target as a1_2
        tracker.N0()
        val service = tracker.a as f0_2
        val prefs: V_2 = service.h
        f0_2.d(prefs)
        // Only when the stored state says a new session is due is the flag set; a session starts
        // now only if the process is in the foreground.
        if (prefs.U0(System.currentTimeMillis())) {
            val currentPrefs: V_2 = service.h
            f0_2.d(currentPrefs)
            currentPrefs.k.a(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // 100 is the foreground importance level
            if (info.importance == 100) {
                val log: L_2 = service.i
                f0_2.f(log)
                log.y.b("Detected application was in foreground")
                m(System.currentTimeMillis(), false)
            }
        }
    }

    fun k(timeMillis: Long, includeAib: Boolean) {
        val tracker = this.target as a1_2
        tracker.N0()
        tracker.R0()
        val service = tracker.a as f0_2
        val prefs: V_2 = service.h
        f0_2.d(prefs)
        if (prefs.U0(timeMillis)) {
            val currentPrefs: V_2 = service.h
            f0_2.d(currentPrefs)
            currentPrefs.k.a(true)
            P3_2.a()
            if (service.g.W0(null, W3.A_2.D0)) {
                service.j().T0()
            }
        }
        val timePrefs: V_2 = service.h
        f0_2.d(timePrefs)
        timePrefs.y.b(timeMillis)
        val statePrefs: V_2 = service.h
        f0_2.d(statePrefs)
        // A session starts here only if the flag is still set, whether set just above or by an
        // earlier call.
        if (statePrefs.k.b()) {
            m(timeMillis, includeAib)
        }
    }

    override fun l(name: tc.g_2?, value: yc.f_2?) {}

    fun m(timeMillis: Long, includeAib: Boolean) {
        val tracker = this.target as a1_2
        tracker.N0()
        val service = tracker.a as f0_2
        if (service.b()) {
            val prefs: V_2 = service.h
            f0_2.d(prefs)
            prefs.y.b(timeMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val log: L_2 = service.i
            f0_2.f(log)
            log.y.c(elapsedRealtime, "Session started, time")
            // The session id is the start time in whole seconds; 1700000123456 ms gives
            // 1700000123.
            val sessionId = timeMillis / 1000L
            val events: B0_2 = service.B
            f0_2.e(events)
            events.d1(timeMillis, sessionId, "auto", "_sid")
            val statePrefs: V_2 = service.h
            f0_2.d(statePrefs)
            // The pending flag is cleared only after the id is recorded, so a session that does
            // not start keeps the flag set for the next attempt.
            statePrefs.k.a(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            // "_aib" is added only when the flag is on and the caller asked for it.
            if (service.g.W0(null, W3.A_2.a0) && includeAib) {
                bundle.putLong("_aib", 1L)
            }
            val sessionEvents: B0_2 = service.B
            f0_2.e(sessionEvents)
            sessionEvents.V0(timeMillis, bundle, "auto", "_s")
            Z2_2.b.a.zza() as a3_2
            if (service.g.W0(null, W3.A_2.d0)) {
                val referrerPrefs: V_2 = service.h
                f0_2.d(referrerPrefs)
                val referrer = referrerPrefs.I.l()
                // The "_ssr" event is sent only for a non-empty stored referrer.
                if (!TextUtils.isEmpty(referrer)) {
                    val referrerBundle = Bundle()
                    referrerBundle.putString("_ffr", referrer)
                    val referrerEvents: B0_2 = service.B
                    f0_2.e(referrerEvents)
                    referrerEvents.V0(timeMillis, referrerBundle, "auto", "_ssr")
                }
            }
        }
    }

    override fun onAnimationUpdate(animation: View) {
        ((this.target as M_2).d.parent as View).invalidate()
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            19 -> {
                val appBar = this.target as AppBarLayout
                val insets: WindowInsetsCompat? =
                    if (ViewCompat.getFitsSystemWindows(appBar)) {
                        compat
                    } else {
                        null
                    }
                // Insets are kept only when the bar fits system windows; layout is redone only
                // when they change, so repeated equal insets cost nothing.
                if (!ObjectsCompat.equals(appBar.g, insets)) {
                    appBar.g = insets
                    // Drawing is enabled only when there is a top drawable and a positive top
                    // inset.
                    appBar.setWillNotDraw(!(appBar.L != null && appBar.topInset > 0))
                    appBar.requestLayout()
                }
                return compat
            }
            else -> {
                val dialog = this.target as k4.f_2
                val previousCallback = dialog.j
                if (previousCallback != null) {
                    // The old callback is removed first so each inset change leaves at most one
                    // callback on the behavior.
                    dialog.c.m0.remove(previousCallback)
                }
                if (compat != null) {
                    val newCallback = k4.e_2(dialog.f, compat)
                    dialog.j = newCallback
                    newCallback.e(dialog.window)
                    val behavior: BottomSheetBehavior<*> = dialog.c
                    val currentCallback = dialog.j
                    val callbacks = behavior.m0
                    // The contains check keeps the callback from being added twice.
                    if (!callbacks.contains(currentCallback)) {
                        callbacks.add(currentCallback)
                    }
                }
                return compat
            }
        }
    }

    override fun onComplete(it: Task<*>) {
        val activity = this.target as PlacesActivity
        try {
            // getResult rethrows a failed task's ApiException, which the catch below inspects.
            it.getResult(ApiException::class.java)
            activity.onSettingsSatisfied()
        } catch (exception: ApiException) {
            exception.printStackTrace()
            when (exception.statusCode) {
                // 6: the problem can be resolved through the activity
                6 ->
                    try {
                        val resolvable = exception as ResolvableApiException
                        // Starts the resolution flow from the activity; if the intent cannot be
                        // sent the error is only printed.
                        resolvable.a(activity)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
            }
        }
    }

    override fun onError(error: Any?) {}

    override fun onFailure(call: Md.c_2, e: Throwable) {
        e.printStackTrace()
        (this.target as app.session.ResponseCallback).onError(e)
    }

    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Returns without work when the guard reports this instance should be skipped; any
        // throwable below is passed to the same helper.
        if (h2.a_2.b(this)) return
        // `target` is the InstallReferrerClient passed to the constructor.
        val referrerClient = this.target as InstallReferrerClient
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // System is ready and returned referrer information
                    var referrer: ReferrerDetails
                    try {
                        referrer = referrerClient.getInstallReferrer()
                    } catch (e: RemoteException) {
                        // connect to the Install Referrer library failed
                        return
                    }
                    val referrerUrl = referrer.getInstallReferrer()

                    // The raw referrer is stored only when it mentions "fb" or "facebook"; the
                    // updated flag is set for any successful read.
                    if (referrerUrl != null) {
                        if (Vc.l_2.g0(referrerUrl, "fb", false) || Vc.l_2.g0(referrerUrl, "facebook", false)) {
                            val editor = J1.A_2
                                .a()
                                .getSharedPreferences(
                                    "com.facebook.sdk.appEventPreferences",
                                    Context.MODE_PRIVATE,
                                ).edit()
                            editor.putString("install_referrer", referrerUrl)
                            editor.apply()
                        }
                    }
                    J1.A_2
                        .a()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE,
                        ).edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                // An unsupported feature also marks the referrer as updated so it is not queried
                // again; an unavailable service leaves the flag unset.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    // API not available on the current Play Store app
                    J1.A_2
                        .a()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE,
                        ).edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    // Connection couldn't be established
                }
            }
            // The connection is closed for every response code, and failures while closing are
            // ignored.
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
                // Do nothing
            }
        } catch (throwable: Throwable) {
            h2.a_2.a(throwable, this)
        }
    }

    override fun onResponse(call: Md.c_2, response: N_2) {
        val callback = this.target as app.session.ResponseCallback
        try {
            if (response.a.f()) {
                if (response.b != null) {
                    val res = (response.b as G_2).l()

                    // A body starting with '[' is a JSON array and is wrapped as {"translations":
                    // [...]} so callers always receive a JSONObject.
                    if (res.isNotEmpty() &&
                        res[0].toString().equals("[", ignoreCase = true)
                    ) {
                        val jsonArray = JSONArray(res)
                        val jsonObject = JSONObject()
                        jsonObject.put("translations", jsonArray)
                        MiscUtils.processResponse(jsonObject)
                        callback.onSuccess(jsonObject)
                    } else {
                        val res = JSONObject(res)
                        MiscUtils.processResponse(res)
                        callback.onSuccess(res)
                    }
                } else {
                    // A successful response with no body reports an empty string rather than a
                    // JSON object.
                    callback.onSuccess("")
                }
            } else {
                // Non-success bodies are parsed as JSON; an unparsable error body is reported
                // through onError as a JSONException.
                val error = response.c.l()
                val errorObj = JSONObject(error)
                callback.onError(errorObj)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onError(e)
        } catch (e: IOException) {
            // IO failures are only printed, so the callback gets neither success nor error.
            e.printStackTrace()
        }
    }

    override fun onSuccess(result: Any?) {
        val store: Store? = AppPreferences.getInstance().getStore()
        val presenter = this.target as StorePresenter
        val mode = presenter.mode
        presenter.loadStore(false, store, null, mode, false)
    }

    override fun p(
        name: tc.g_2,
        value: Any?,
    ) {
        val key = name.b()
        val header = target as nc.e_2
        // Only these two header keys are kept; a "version" that is not an IntArray is ignored, and
        // a non-String class name becomes null.
        if ("version" == key) {
            if (value is IntArray) {
                header.a = value
            }
        } else if ("multifileClassName" == key) {
            header.b = (value as? String)
        }
    }

    /**
     * The target list is copied so the returned task works on a snapshot.
     */
    override fun then(completedTask: Task<*>): Any = Tasks.d(ArrayList(this.target as List<*>))

    override fun toString(): String {
        when (kind) {
            26 -> {
                val fragment = this.target as q_2
                return "$fragment: ${(K1.n_2.l(fragment.i, q_2.x[0]) as Map<*, *>).keys}"
            }
            else -> return super.toString()
        }
    }

    override fun w(name: tc.g_2?): mc.o_2? {
        when (name!!.b()) {
            "data", "filePartClassNames" -> return nc.d_2(this, 0)
            "strings" -> return nc.d_2(this, 1)
        }
        return null
    }

    override fun y(
        clientObject: Any?,
        sourceObject: Any?,
    ) {
        val client = clientObject as P3.j_2
        val completionSource = sourceObject as a4.j_2
        val request = target as b4.e_2

        // Create the result callback.
        val resultCallback = P3.i_2(0, completionSource)
        try {
            val serviceImpl = client.r() as P3.g_2
            val extras = client.z()
            val data = Parcel.obtain()
            data.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
            // Each 1 marks the following parcelable as present before it is written.
            data.writeInt(1)
            request.writeToParcel(data, 0)
            data.writeInt(1)
            extras.writeToParcel(data, 0)
            data.writeStrongBinder(resultCallback)
            try {
                // Flag 1 makes this a one-way call with no reply parcel; the result arrives
                // through the callback binder. The parcel is recycled even if transact throws.
                serviceImpl.c.transact(14, data, null, 1)
            } finally {
                data.recycle()
            }
        } catch (e: RemoteException) {
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
            // On a remote failure the completion source is finished through the callback with a
            // failure status and false.
            O_2.M(Status.g, false, resultCallback.d)
        }
    }
}
