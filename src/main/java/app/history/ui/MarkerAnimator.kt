/*
 * Moves the order fragment's marker from startPoint to endPoint along the great circle over 3000
 * ms. Each run computes progress from uptime since startTime, shapes it with the interpolator and
 * sets the marker position. It then reposts itself on the handler 16 ms later until progress
 * reaches 1.
 */
package app.history.ui

import android.os.Handler
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import app.map.LatLngInterpolator
import com.google.android.gms.maps.model.LatLng
import com.ixravel.history.views.OrderFragment

class MarkerAnimator(
    val startTime: Long,
    val interpolator: LinearInterpolator,
    val fragment: OrderFragment,
    latLngInterpolator: LatLngInterpolator,
    val startPoint: LatLng, val endPoint: LatLng, val handler: Handler
) : Runnable {

    var elapsed = 0f
    var t = 0f
    override fun run() {
        // Calculate progress using interpolator
        elapsed = (SystemClock.uptimeMillis() - startTime) / 3000f
        t = interpolator.getInterpolation(elapsed)

        // fragment.marker must be set before the first run; a null marker throws here.
        val marker = fragment.marker!!
        val fraction = t
        var position = startPoint

        // Spherical interpolation along the great circle between the two points
        val fromLat = Math.toRadians(startPoint.latitude)
        val fromLng = Math.toRadians(startPoint.longitude)
        val toLat = Math.toRadians(endPoint.latitude)
        val toLng = Math.toRadians(endPoint.longitude)
        val cosFromLat = Math.cos(fromLat)
        val cosToLat = Math.cos(toLat)
        val latTerm = Math.pow(Math.sin((fromLat - toLat) / 2.0), 2.0)
        val cosProduct = Math.cos(toLat) * Math.cos(fromLat)
        // Central angle between the two points, by the haversine formula.
        val angle = Math.asin(Math.sqrt(Math.pow(Math.sin((fromLng - toLng) / 2.0), 2.0) * cosProduct + latTerm)) * 2.0
        val sinAngle = Math.sin(angle)
        // For coincident or antipodal points, sin(angle) is near zero and the weights would divide
        // by it, so the marker stays at startPoint.
        if (!(sinAngle < 1e-6)) {
            // At fraction 0 the weights are 1 and 0, which gives startPoint; at fraction 1 they
            // are 0 and 1, which gives endPoint.
            val fromWeight = Math.sin((1f - fraction) * angle) / sinAngle
            val toWeight = Math.sin(fraction * angle) / sinAngle
            val fromScaled = cosFromLat * fromWeight
            val toScaled = cosToLat * toWeight
            val x = Math.cos(toLng) * toScaled + Math.cos(fromLng) * fromScaled
            val y = Math.sin(toLng) * toScaled + Math.sin(fromLng) * fromScaled
            val z = Math.sin(toLat) * toWeight + Math.sin(fromLat) * fromWeight
            val lat = Math.atan2(z, Math.sqrt(y * y + x * x))
            val lng = Math.atan2(y, x)
            position = LatLng(Math.toDegrees(lat), Math.toDegrees(lng))
        }
        marker.position = position

        // Repeat till progress is complete.
        if (elapsed < 1) {
            handler.postDelayed(this, 16)
        }
    }
}
