package app.history.ui

import android.view.View
import com.ixravel.history.views.OrderFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class OrdersRefreshListener(private val fragment: OrderFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val f = fragment
        // Hides content before refetching so stale order data is not shown while loading.
        f.binding!!.scrollContainer.visibility = View.GONE
        f.ordersPresenter!!.fetchOrder(f.orderId, -1, false, false)
    }

    /** A touch on the map keeps the page from taking the gesture, so the map pans. */
    fun onTouch() {
        fragment.binding.scrollContainer.requestDisallowInterceptTouchEvent(true)
    }
}
