package app.menu2

import android.app.Activity
import app.menu.callbacks.DispatchTask
import com.google.android.gms.maps.model.LatLng
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus

/**
 * Runs one of several jobs chosen by case; first, second and third are cast to different types in
 * each case, so a caller must match the case it passes. The lifecycle, navigation-entry and HTTP
 * engine steps this class also stood for are the compose, navigation and ktor libraries' own.
 */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val case: Int
) : Function1<Any, Any?> {
    override fun invoke(o: Any): Any? {
        return when (this.case) {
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
