package app.ui2

import android.view.View
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter

/**
 * One listener class serves several screens. `target` must be the type expected by `type`, or
 * onClick throws ClassCastException.
 */
class TimeSlotClickListener : View.OnClickListener {
    val position: Int
    val type: Int
    val target: Any?

    constructor(_target: Any?, _position: Int, _type: Int) {
        position = _position
        target = _target
        type = _type
    }

    // The last argument is not used.
    constructor(_position: Int, _type: Int, _target: Any?, _value: Any?) {
        position = _position
        target = _target
        type = _type
    }

    override fun onClick(view: View) {
        when (type) {
            else -> {
                // Any type is a delivery-time pick (the library and pager roles are aside). The whole list is refreshed so
                // the previously selected row also redraws.
                val deliveryTimeAdapter = (target as DeliveryTimeAdapter).activity.deliveryTimeAdapter
                deliveryTimeAdapter.selectedPosition = position
                deliveryTimeAdapter.notifyDataSetChanged()
            }
        }
    }
}
