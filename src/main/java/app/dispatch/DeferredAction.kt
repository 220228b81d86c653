/*
 * Implements a function that takes a MainActivity, so the activity is supplied only when the
 * action runs. Invoke moves to the UI thread, and the fragment's marker field, which this code
 * both reads and sets, picks one of two paths: start an animation posted on a main-looper Handler,
 * or create the marker once through fragment.analytics.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import app.history.ui.MarkerAnimator
import app.map.LatLngInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.ixravel.history.views.OrderFragment
import com.ixravel.main.MainActivity

/**
 * Kind 21, the order screen's driver position: on the main thread the driver's marker glides to the
 * new position, or, the first time, is put on the order map centred on it. A null position or a
 * map not ready yet changes nothing.
 */
class DeferredAction(val kind: Int, val fragment: OrderFragment, val location: LatLng?) : (MainActivity) -> Unit {
    override fun invoke(activity: MainActivity) {
        val position = location ?: return
        activity.runOnUiThread {
            val marker = fragment.marker
            if (marker != null) {
                // The marker glides to the new position (app.history.ui.MarkerAnimator).
                val handler = Handler(Looper.getMainLooper())
                // The animator gets the same handler it was posted on, the uptime at posting as
                // its start time, and the marker's current position and the new position as its
                // two ends.
                handler.post(MarkerAnimator(SystemClock.uptimeMillis(), LinearInterpolator(), fragment, LatLngInterpolator(), marker.position, position, handler))
            } else {
                // If analytics is null, marker stays null, so the next call tries to create it
                // again. The 0.5/0.5 anchor puts the icon's centre on the point.
                fragment.marker = fragment.analytics?.addMarker(MarkerOptions().position(position).anchor(0.5f, 0.5f))
            }
        }
    }
}
