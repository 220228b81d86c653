/*
 * Lazily computes a fact about a Location: for arg 0 its age in whole milliseconds on the
 * elapsed-realtime clock, otherwise whether a mock provider supplied it.
 */
package app.dispatch

import android.location.Location
import android.os.Build
import android.os.SystemClock
import app.function.Thunk
import kotlin.jvm.internal.Lambda

class LocationAgeFunction(private val owner: Location, private val arg: Int) : Lambda<Any>(0), Thunk {
    override fun invoke(): Any {
        return when (arg) {
            0 -> (SystemClock.elapsedRealtimeNanos() - owner.elapsedRealtimeNanos) / 1000000
            else -> if (Build.VERSION.SDK_INT < 31) owner.isFromMockProvider else owner.isMock
        }
    }
}
