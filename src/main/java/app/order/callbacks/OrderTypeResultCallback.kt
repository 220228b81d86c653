package app.order.callbacks

import android.app.Activity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.OrderType
import g.a_2
import g.b_2

/**
 * kind 0 restarts location updates whatever the result; any other kind switches to elvetro only
 * on RESULT_OK.
 */
class OrderTypeResultCallback(val fragment: OrderTypeFragment, val kind: Int) : b_2<a_2> {
    override fun e(result: a_2?) {
        when (kind) {
            0 -> {
                fragment.requestLocationUpdates()
            }
            else -> {
               // A null result or a cancelled request leaves the current order type unchanged.
               if (result != null && result.a == Activity.RESULT_OK) {
                   fragment.selectOrderType(OrderType.ELVETRO)
                   fragment.updateElvetroCard()
               }
            }
        }
    }
}
