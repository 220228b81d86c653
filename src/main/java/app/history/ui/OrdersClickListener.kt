/*
 * Handles clicks on the orders screen. Type 0 pops the fragment's navigation back stack. Any other
 * type flips the presenter's ready flag, sorts its item ids with OrderDateComparator and shows
 * them with the new flag.
 */
package app.history.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import app.cart.OrderDateComparator
import app.cart.OrderDetailsView
import com.ixravel.history.views.OrdersFragment
import java.util.Collections

class OrdersClickListener(
    val orderFrag: OrdersFragment,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                orderFrag.findNavController().popBackStack()
            }
            else -> {
                val presenter = orderFrag.ordersPresenter
                presenter.ready = !presenter.ready
                // The list is sorted in place, so presenter.itemIds itself is reordered before it
                // is shown again.
                Collections.sort(presenter.itemIds, OrderDateComparator(presenter, 1))
                (presenter.view as OrderDetailsView).showOrders(presenter.itemIds, presenter.ready)
            }
        }
    }
}
