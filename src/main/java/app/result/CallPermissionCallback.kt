/*
 * Takes the Boolean result of a permission request and, when granted, dials the fragment's stored
 * number; a denial or an empty number does nothing.
 */
package app.result

import androidx.activity.result.ActivityResultCallback
import com.ixravel.history.views.OrderFragment

/** Answer of the call permission request: once granted, the number waiting is dialled. */
class CallPermissionCallback(private val fragment: OrderFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted && fragment.lastMobileNumber.isNotEmpty()) {
            fragment.dialPhone(fragment.lastMobileNumber)
        }
    }
}
