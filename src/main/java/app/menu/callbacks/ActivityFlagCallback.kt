/*
 * Copies MainActivity.forceLocationShown into a shared Ref.BooleanRef and then resets it to false,
 * so each call consumes the flag once. Every type value takes the same path.
 */
package app.menu.callbacks

import com.ixravel.main.MainActivity
import kotlin.jvm.internal.Ref

class ActivityFlagCallback(private val holder: Ref.BooleanRef, private val type: Int) : (Any?) -> Unit {
    // Hands the activity's pending flag over to the holder and clears it on the activity.
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val activity = it as MainActivity
                // The read must come before the reset, or the holder would always get false.
                holder.element = activity.forceLocationShown
                activity.forceLocationShown = false
            }
            1 -> {
                val activity = it as MainActivity
                holder.element = activity.forceLocationShown
                activity.forceLocationShown = false
            }
            else -> {
                val activity = it as MainActivity
                holder.element = activity.forceLocationShown
                activity.forceLocationShown = false
            }
        }
    }
}
