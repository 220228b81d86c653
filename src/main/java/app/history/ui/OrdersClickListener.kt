package app.history.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import app.orders.OrdersComparator
import app.orders.OrdersView
import com.ixravel.history.views.OrdersFragment
import java.util.Collections

class OrdersClickListener(
    val orderFrag: OrdersFragment,
    val type: Int
) :
    View.OnClickListener {
    /**
     * Type 0 runs p() on the nav controller; any other type flips the sort order.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                orderFrag.findNavController().p()
            }
            else -> {
                val presenter = orderFrag.ordersPresenter
                presenter.ascending = !presenter.ascending
                // The list is sorted in place, so presenter.orders itself is reordered before it
                // is shown again.
                Collections.sort(presenter.orders, OrdersComparator(presenter, 1))
                (presenter.view as OrdersView).showOrders(presenter.orders, presenter.ascending)
            }
        }
    }
}
