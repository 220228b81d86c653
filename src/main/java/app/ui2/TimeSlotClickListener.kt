package app.ui2

import android.view.View
import com.ixravel.combo.ComboMealActivity
import com.ixravel.fulladdress.adapter.AddressTypeAdapter
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter
import company.tap.gosellapi.internal.adapters.RecentPaymentsRecyclerViewAdapter
import app.callbacks.ComboSelectionManager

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
            0 -> {
                val addressHolder = target as AddressHolder
                val callback = addressHolder.callback
                if (callback != null) {
                    // Pager pages are one ahead of `position`, so position 0 scrolls, animated, to
                    // page 1.
                    val index = position + 1
                    // Requires the callback owner to be a ComboSelectionManager whose view is a
                    // ComboMealActivity.
                    val binding = ((callback.owner as ComboSelectionManager).view as ComboMealActivity).binding
                    if (binding != null) {
                        binding.pager.setCurrentItem(index, true)
                    }
                }
            }
            1 -> AddressTypeAdapter.selectType(target as AddressTypeAdapter, position, view)
            2 -> RecentPaymentsRecyclerViewAdapter.RecentPaymentsViewHolder.y(
                target as RecentPaymentsRecyclerViewAdapter.RecentPaymentsViewHolder,
                position,
                view
            )
            else -> {
                // Any type other than 0–2 is a delivery-time pick. The whole list is refreshed so
                // the previously selected row also redraws.
                val deliveryTimeAdapter = (target as DeliveryTimeAdapter).activity.adapter
                deliveryTimeAdapter.selectedPosition = position
                deliveryTimeAdapter.notifyDataSetChanged()
            }
        }
    }
}
