// Not built (on not-built.txt): the roles of app.ui2.TimeSlotClickListener that no built caller starts: the combo
// pager step (SizeTimelineCartCouponAdapter uses app.combo.views.TimeSlotClickListener), a full-address type pick (AddressTypeAdapter
// has no such member) and the tap payment SDK's recent payments row (library code).

    // TimeSlotClickListener (was line 4)
import com.ixravel.combo.ComboMealActivity
import com.ixravel.fulladdress.adapter.AddressTypeAdapter

    // TimeSlotClickListener (was line 7)
import company.tap.gosellapi.internal.adapters.RecentPaymentsRecyclerViewAdapter
import app.callbacks.ComboSelectionManager

    // TimeSlotClickListener (was line 34)
            0 -> {
                // Kind 0 needs target to be an AddressHolder; any other target throws
                // ClassCastException.
                val addressHolder = target as AddressHolder
                val callback = addressHolder.callback
                // With no callback the tap does nothing.
                if (callback != null) {
                    // Pager pages are one ahead of `position`, so position 0 scrolls, animated, to
                    // page 1.
                    val index = position + 1
                    // Requires the callback owner to be a ComboSelectionManager whose view is a
                    // ComboMealActivity.
                    val binding = ((callback.owner as ComboSelectionManager).view as ComboMealActivity).binding
                    // A null binding also leaves the pager on its current page.
                    if (binding != null) {
                        binding.pager.setCurrentItem(index, true)
                    }
                }
            }
            /**
             * Kind 1 needs an AddressTypeAdapter target. The static selectType receives that
             * adapter explicitly, together with the tapped position and view.
             */
            1 -> AddressTypeAdapter.selectType(target as AddressTypeAdapter, position, view)
            /**
             * Kind 2 needs a RecentPaymentsViewHolder target, which is passed explicitly with the
             * position and view to the holder class's static y.
             */
            2 -> RecentPaymentsRecyclerViewAdapter.RecentPaymentsViewHolder.y(
                target as RecentPaymentsRecyclerViewAdapter.RecentPaymentsViewHolder,
                position,
                view
            )
