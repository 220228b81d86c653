/*
 * Routes an activity result back to an order-type fragment. Each instance serves one launch
 * purpose, fixed by kind when it is built. For kinds other than 0, the order type is selected
 * before the card is updated.
 */
package app.order.callbacks

import android.app.Activity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.OrderType
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * kind 0 restarts location updates whatever the result; any other kind switches to elvetro only
 * on RESULT_OK.
 */
class OrderTypeResultCallback(val fragment: OrderTypeFragment, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                fragment.requestLocationUpdates()
            }
            else -> {
               // A cancelled or failed result leaves the current order type and card untouched.
               if (result.resultCode == Activity.RESULT_OK) {
                   fragment.selectOrderType(OrderType.ELVETRO)
                   fragment.updateElvetroCard()
               }
            }
        }
    }
}
