/*
 * Several unrelated callback, provider and factory roles sit behind one class, and the integer
 * type picks what createAlgorithm, get, onError, onSuccess and toString do. Members that ignore
 * type, such as getTime, newBuffer and create, act the same for every instance. The companion
 * holds stateless helpers: tab indicator bounds, hex decoding and UTF-8 encoding into ByteValue.
 * interpolateIndicatorBounds calls tabBounds for both tabs and blends only the horizontal edges.
 * The onSuccess branches parse a JSON response with a "data" member and write the result into
 * UserSession or AppPreferences.
 */
package app.handlers

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.CreateWeakListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.WeakListener
import app.api.ApiClient
import bindings.ListenerHolder
import buffers.Buffer
import bytestring.ByteValue
import app.session.ResponseCallback
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.session.SessionManager
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.ixravel.solosdk.api.models.objects.OrderType
import app.core.AppHelper
import app.core.AppPreferences
import app.core.AppUtils
import common.UserSession
import crypto.EngineFactory
import diskcache.FileCache
import display.DisplayUtils
import hexcodec.HexDigits
import images.BitmapCallback
import inject.ProviderChecks
import java.io.File
import java.lang.ref.ReferenceQueue
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import javax.crypto.KeyAgreement
import app.util.GsonProvider
import keys.CacheKey
import kotlin.coroutines.CoroutineContext
import lifecycle.Resettable
import listeners.StatusCallback
import motion.MotionUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import perf.InstanceProvider
import pools.BufferFactory
import providers.ValueProvider
import scheduling.ConfigValue
import scheduling.SchedulerConfig
import scheduling.SchedulerFlag
import setup.ModuleConfig
import tabs.TabContentView
import time.Clock
import transitions.ImageTransition
import transport.Priority
import writers.CacheWriter

/**
 * Shared implementation of several callbacks and providers; the behaviour of each member depends on [type].
 */
class MultiPurposeHandler(
    @JvmField val type: Int
) : ResponseCallback,
    ValueProvider,
    Clock,
    CreateWeakListener,
    InstanceProvider,
    BufferFactory,
    EngineFactory,
    FileCache,
    CoroutineContext.Key<CoroutineContext.Element>,
    BitmapCallback,
    Resettable {

    /**
     * The config argument is never read and the instance always gets type 20. With that type,
     * createAlgorithm builds a Signature, get returns the SessionManager, onError and onSuccess do
     * nothing, and toString uses the default.
     */
    constructor(config: ModuleConfig?) : this(20)

    companion object {

        // Holds one nullable instance that any caller may read or replace. It starts as null.
        @JvmField
        var shared: MultiPurposeHandler? = null

        /**
         * Builds the [RectF] that its indicator should transform to when fully offset to its current position.
         *
         * @param tabLayout Target tab layout
         * @param view View that is referred as current tab
         *
         * @return The bounds for where the indicator should transform to align with the view
         */
        @JvmStatic
        fun tabBounds(tabLayout: TabLayout, view: View?): RectF {
            // A null view gives an empty rect at (0,0,0,0), so an interpolated indicator slides to
            // or from x = 0.
            if (view == null) { return RectF() }
            // Content-sized bounds are used only when tabLayout.U is false and the view is a
            // TabContentView. In every other case the bounds are the view's full frame.
            if (!tabLayout.U && view is TabContentView) {
                val tabView = view
                var tabContentWidth: Int = tabView.contentWidth
                val tabContentHeight: Int = tabView.contentHeight
                var minTabWidth = 24
                // The minimum is 24 dp converted to pixels and truncated to Int. Content narrower
                // than this is widened to it, so the indicator never gets smaller than that width.
                val px = DisplayUtils.dpToPx(tabView.context, minTabWidth)
                minTabWidth = px.toInt()
                if (tabContentWidth < minTabWidth) { tabContentWidth = minTabWidth }
                // Integer division floors the centre and half-widths. For left 100, right 301 and
                // width 51, centerX is 200, half is 25, and the content spans 175..225, so an odd
                // width loses one pixel.
                val centerX: Int = (tabView.left + tabView.right) / 2
                val centerY: Int = (tabView.top + tabView.bottom) / 2
                // Calculate the left and right positions of the tab content
                val contentLeft = centerX - tabContentWidth / 2
                val contentRight = centerX + tabContentWidth / 2
                // Calculate the top and bottom positions of the tab content
                val contentTop = centerY - tabContentHeight / 2
                val contentBottom = centerY + tabContentHeight / 2
                // The coordinates share the view's left/top frame, which is relative to the view's
                // parent.
                return RectF(contentLeft.toFloat(), contentTop.toFloat(), contentRight.toFloat(), contentBottom.toFloat())
            }
            return RectF(
                view.left.toFloat(),
                view.top.toFloat(),
                view.right.toFloat(),
                view.bottom.toFloat())
        }

        @JvmStatic
        fun hexToByteString(hex: String): ByteValue {
            // An odd-length input throws IllegalArgumentException, and the message quotes the
            // input. An empty string gives an empty ByteValue.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // Each pair is combined as the first digit's value shifted left four bits plus the
                // second digit's value. For values 10 and 5 this gives 160 + 5 = 165, which toByte
                // stores as -91.
                val d1 = HexDigits.decodeHexDigit(hex[i * 2]) shl 4
                val d2 = HexDigits.decodeHexDigit(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteValue(result)
        }

        @JvmStatic
        fun stringToByteString(
            write: String): ByteValue {
            // The bytes are UTF-8, and the source string is kept in utf8 next to them.
            val result = ByteValue(write.toByteArray(Charsets.UTF_8))
            result.utf8 = write
            return result
        }
    }

    private fun discardFirst(a: Any?) {}

    private fun discardSecond(b: Any?) {}

    @Throws(NoSuchAlgorithmException::class)
    override fun createAlgorithm(
        name: String?,
        provider: Provider?): Any {
        // Type 24 yields a KeyAgreement and every other type yields a Signature. A null provider
        // uses the JCA default provider search, and an unsupported name throws
        // NoSuchAlgorithmException.
        return when (type) {
            24 -> if (provider == null) KeyAgreement.getInstance(name) else KeyAgreement.getInstance(name, provider)
            else -> if (provider == null) Signature.getInstance(name) else Signature.getInstance(name, provider)
        }
    }

    override fun newBuffer(): Any {
        // Each call returns a new Buffer. Nothing is reused between calls.
        return Buffer()
    }

    override fun putFile(key: CacheKey?, writer: CacheWriter?) {
    }

    override fun getFileOrNull(key: CacheKey?): File? {
        return null
    }

    override fun onReset() {
    }

    override fun onResult(bitmap: Bitmap?, transition: ImageTransition?) {
    }

    override fun get(): Any {
        when (type) {
            18 -> {
                // The scheduler's clock is a type-21 handler, whose getTime returns
                // System.currentTimeMillis regardless of type.
                val clock = MultiPurposeHandler(21)

                val configurations = HashMap<Priority, ConfigValue>()
                val flags: Set<SchedulerFlag>? = Collections.emptySet()
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // DEFAULT gets the values 30 * 1000 = 30000 ms and 24 * 60 * 60 * 1000 = 86400000
                // ms (one day), with an empty flag set.
                configurations[Priority.DEFAULT] = ConfigValue(
                    30 * 1000L,
                    24 * 60 * 60 * 1000L,
                    flags)

                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // HIGHEST gets 1000 ms and the same one-day value of 86400000 ms, with no flags.
                configurations[Priority.HIGHEST] = ConfigValue(
                    1000L,
                    86400000L,
                    flags)

                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // VERY_LOW uses one day for both values and requires an unmetered network and an
                // idle device.
                val idleFlags: Set<SchedulerFlag>? = Collections.unmodifiableSet(HashSet(
                    Arrays.asList(
                        SchedulerFlag.NETWORK_UNMETERED,
                        SchedulerFlag.DEVICE_IDLE)))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                configurations[Priority.VERY_LOW] = ConfigValue(
                    24 * 60 * 60 * 1000L,
                    24 * 60 * 60 * 1000L,
                    idleFlags)
                // Three priorities are configured. The check throws IllegalStateException if
                // Priority declares more than three constants, so adding a constant needs an entry
                // here.
                check(configurations.keys.size >= Priority.values().size) {
                    "Not all priorities have been configured"
                }
                HashMap<Any?, Any?>()
                return SchedulerConfig(clock, configurations)
            }

            else -> {
                // This branch handles any type other than 18. ProviderChecks.checkNotNull receives
                // the SessionManager singleton with a message about @Nullable @Provides methods
                // before it is returned.
                val instance = SessionManager.getInstance()
                ProviderChecks.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method")
                return instance
            }
        }
    }

    /**
     * The result does not depend on type: it is wall-clock milliseconds since the epoch.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    override fun create(
        root: ViewDataBinding?,
        localFieldId: Int,
        refQueue: ReferenceQueue<ViewDataBinding>?): WeakListener<*> {
        // The listener is taken from a new ListenerHolder and cast. If that listener is not a
        // WeakListener, the cast throws ClassCastException.
        return ListenerHolder(root, localFieldId, refQueue).listener as WeakListener<*>
    }

    /**
     * Interpolates the indicator bounds between two tabs by the given fraction.
     *
     * @param tabLayout      layout in which tab selection occurs
     * @param startTab       element which indicator animated from
     * @param endTab         element which indicator animated to
     * @param fraction       the position offset between the two tabs / items
     * @param indicatorDrawable indicator drawable
     */
    fun interpolateIndicatorBounds(tabLayout: TabLayout, startTab: View?, endTab: View?, fraction: Float, indicatorDrawable: Drawable) {
        val tabBoundsStart: RectF = tabBounds(tabLayout, startTab)
        val tabBoundsEnd: RectF = tabBounds(tabLayout, endTab)
        // Only left and right are interpolated; top and bottom keep the drawable's current values.
        // Both ends are truncated to Int before lerp, so 175.9f becomes 175.
        indicatorDrawable.setBounds(
            MotionUtils.lerp(tabBoundsStart.left.toInt(), tabBoundsEnd.left.toInt(), fraction),
            indicatorDrawable.bounds.top,
            MotionUtils.lerp(tabBoundsStart.right.toInt(), tabBoundsEnd.right.toInt(), fraction),
            indicatorDrawable.bounds.bottom
        )
    }

    override fun onError(error: Any?) {

        // Only types 1, 2, 5, 12 and 13 log the error. Any other type ignores it.
        when (type) {
            1,
            2,
            5,
            12,
            13 -> AppUtils.logError(error)
        }
    }

    override fun onSuccess(response: Any?) {
        when (type) {
            // A null response becomes the text "null", which fails to parse and lands in the
            // catch. Only JSONException is caught, so exceptions thrown by Gson propagate to the
            // caller.
            1 -> try {
                val obj = JSONObject(response.toString())
                val dataObj: JSONObject = obj.getJSONObject("data")
                val gson = GsonProvider.getGson()
                val loyalty = gson.fromJson(dataObj.toString(), Loyalty::class.java)
                UserSession.getInstance().setLoyalty(loyalty)
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.logError(e)
            }

            2 -> {
                AppUtils.logMessage(response.toString())
                // The account is synced only for a logged-in user with a non-empty customer id.
                // The sync result goes to a type-2 StatusCallback.
                if (UserSession.getInstance().isLoggedIn() && !UserSession.getInstance().getCustomerId().isEmpty()
                ) ApiClient.getInstance()
                    .syncAccount(
                        UserSession.getInstance().getCustomerId(),
                        AppHelper.getInstance().getCurrentKey(), StatusCallback(2))
            }

            5 -> AppUtils.logMessage(response.toString())
            // Each element of the "data" array is parsed into an Address. Parse failures are only
            // printed and are not passed to logError.
            12 -> try {
                val responseObj = JSONObject(response.toString())
                val jsonArray: JSONArray = responseObj.getJSONArray("data")
                val addresses: MutableList<Address> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val addressJsonObject = jsonArray.getJSONObject(i)
                    addresses.add(Address.parseAddress(addressJsonObject))
                }

                // An empty array leaves the preferences unchanged. Otherwise the first address
                // becomes the delivery address, the order type is set to DELIVERY, and the store
                // is cleared.
                if (addresses.size > 0) {
                    val address = addresses[0]
                    val orderType = OrderType.DELIVERY
                    AppPreferences.getInstance().setOrderType(orderType)
                    AppPreferences.getInstance().setDeliveryAddress(address)
                    AppPreferences.getInstance().setStore(null)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // This branch parses and stores loyalty data exactly as type 1 does.
            13 -> try {
                val obj = JSONObject(response.toString())
                val cartObj: JSONObject = obj.getJSONObject("data")
                val gson = GsonProvider.getGson()
                val loyalty = gson.fromJson(cartObj.toString(), Loyalty::class.java)
                UserSession.getInstance().setLoyalty(loyalty)
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.logError(e)
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            // Type 15 prints as "EmptyAction". All other types use the default Object string.
            15 -> "EmptyAction"
            else -> super.toString()
        }
    }

}
