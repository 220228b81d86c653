/*
 * Draws a straight line from start to destination on the order fragment's map and fits the camera
 * to both points with 100 px padding, returning early when the fragment, its map or either point
 * is null.
 */
package app.menu2

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment

/**
 * Mode 6, on the main thread: the order's route from start to destination drawn on the order map,
 * and the camera fitted to both ends. Without the map or either end nothing is drawn.
 */
class MultiTaskRunnable(
    val fragment: OrderFragment?,
    val start: LatLng?,
    val activity: BaseActivity,
    val destination: LatLng?,
    val mode: Int
) : Runnable {
    override fun run() {
        val map = fragment?.analytics ?: return
        if (start == null || destination == null) return
        map.addPolyline(PolylineOptions().add(start, destination))
        val bounds = LatLngBounds.builder().include(start).include(destination).build()
        // newLatLngBounds with padding needs the map already laid out, or moveCamera throws.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }
}
