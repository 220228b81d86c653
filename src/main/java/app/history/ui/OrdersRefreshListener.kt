package app.history.ui

import android.view.View
import com.ixravel.history.views.OrderFragment
import s0.i_2

class OrdersRefreshListener(private val fragment: OrderFragment) : i_2 {
    override fun b() {
        val f = fragment
        // Hides content before refetching so stale order data is not shown while loading.
        f.binding!!.scrollContainer.visibility = View.GONE
        f.ordersPresenter!!.fetchOrder(f.orderId, -1, false, false)
    }
}
