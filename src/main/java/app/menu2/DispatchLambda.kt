package app.menu2

import android.app.Activity
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import app.menu.callbacks.DispatchTask
import com.google.android.gms.maps.model.LatLng
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import Yc.e0_2
import U1.v_2
import d.H_2
import wa.w_2
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale

/**
 * Runs one of several jobs chosen by case; first, second and third are cast to different types in
 * each case, so a caller must match the case it passes.
 */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val case: Int
) : Function1<Any, Any?> {
    override fun invoke(o: Any): Any? {
        return when (this.case) {
            0 -> {
                val customModule = o as BaseActivity
                // A finishing or destroyed activity gets nothing posted, so no UI work runs
                // against a dead screen.
                val isActivityActive = !customModule.isFinishing && !customModule.isDestroyed

                if (isActivityActive) customModule.runOnUiThread(
                    MultiTaskRunnable(
                        first as MenuItem?,
                        second as MenuItemFragment?,
                        customModule,
                        third as MenuCategory?,
                        0
                    )
                )
                Unit
            }
            1 -> {
                val runtimeModule = o as DisposableEffectScope
                val callback = third as e.d_2
                (first as H_2).a(second as LifecycleOwner, callback)
                e.b_2(callback, 0)
            }
            2 -> {
                val runtimeModule = o as DisposableEffectScope
                val callback = third as e.o_2
                (first as H_2).a(second as LifecycleOwner, callback)
                e.b_2(callback, 1)
            }
            3 -> {
                val runtimeModule = o as DisposableEffectScope
                val entry = second as androidx.navigation.m_2
                val entries = first as SnapshotStateList<androidx.navigation.m_2>
                entries.add(entry)
                f0.j_2(third as f0.t_2, entry, entries)
            }
            4 -> {
                val coreModule = o as HttpURLConnection
                var statusCodeObject: w_2
                // Prefer the server's reason phrase; without one, use the known phrase for the
                // code, then a generic text.
                coreModule.responseCode.let { statusCode ->
                    val statusDescription = coreModule.responseMessage

                    statusCodeObject =
                        statusDescription?.let { w_2(statusCode, it) } ?: w_2.i[statusCode]
                                ?: w_2(statusCode, "Unknown Status Code")
                }

                val callContext = first as vb.j_2
                val request = second as sa.e_2

                val connection = coreModule
                // Error responses throw IOException from inputStream, so the body is then read
                // from errorStream; a null stream yields an empty channel.
                val value =
                    try {
                        connection.inputStream
                    } catch (exception: IOException) {
                        connection.errorStream
                    }
                        ?.let { (it as? BufferedInputStream) ?: BufferedInputStream(it, 8192) }

                val readChannel: io.ktor.utils.io.s_2
                if (value != null) {
                    val channel = v_2.n0(
                        e0_2.a,
                        callContext,
                        true,
                        io.ktor.utils.io.jvm.javaio.l_2(Ca.a_2.a, value, null)
                    ).b
                    val scope = Yc.H_2.b(callContext)
                    // Unless the flag is set, the body is copied into a channel that maps its errors for the request
                    readChannel = if (!Ba.r_2.b) {
                        val mappedChannel = io.ktor.utils.io.p_2(ia.g_2(request, 12))
                        v_2.M(scope, vb.k.a, mappedChannel, false, na.c_2(channel, mappedChannel, null))
                        mappedChannel
                    } else {
                        channel
                    }
                } else {
                    readChannel = io.ktor.utils.io.r_2.b.value
                }

                // Header names are lowercased for case-insensitive lookup; the status line has a
                // null key, which becomes blank and is dropped.
                val headers = connection.headerFields
                    .mapKeys { it.key?.lowercase(Locale.getDefault()) ?: "" }
                    .filterNot { it.key.isBlank() }

                sa.g_2(
                    statusCodeObject,
                    third as Ea.b_2,
                    wa.o_2(headers, 0),
                    wa.v_2.d,
                    readChannel,
                    first as vb.j_2
                )
            }
            // Posts MultiTaskRunnable mode 6 with the order fragment and two coordinates to the UI
            // thread.
            5 -> {
                val customModule = o as BaseActivity
                customModule.runOnUiThread(
                    MultiTaskRunnable(
                        first as OrderFragment?,
                        second as LatLng?,
                        customModule,
                        third as LatLng?,
                        6
                    )
                )
                Unit
            }
            else -> {
                // Every other case posts a DispatchTask with code 20 carrying the order details
                // and status.
                val coreModule: Activity = o as BaseActivity
                coreModule.runOnUiThread(
                    DispatchTask(
                        first as OrderFragment?,
                        second as OrderDetails?,
                        third as OrderStatus?,
                        20
                    )
                )
                Unit
            }
        }
    }
}
