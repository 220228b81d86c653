package app.dispatch

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixravel.history.views.OrderFragment
import com.ixravel.main.MainActivity

/**
 * Kind 21, the order screen's driver position: on the main thread the driver's marker moves to the
 * new position, or, the first time, is put on the order map centred on it. A null position or a
 * map not ready yet changes nothing.
 */
class DeferredAction(val kind: Int, val fragment: OrderFragment, val location: LatLng?) : (MainActivity) -> Unit {
    override fun invoke(activity: MainActivity) {
        val position = location ?: return
        activity.runOnUiThread {
            val marker = fragment.resourceLoader
            if (marker != null) {
                marker.position = position
            } else {
                fragment.resourceLoader = fragment.analytics?.addMarker(MarkerOptions().position(position).anchor(0.5f, 0.5f))
            }
        }
    }
}
