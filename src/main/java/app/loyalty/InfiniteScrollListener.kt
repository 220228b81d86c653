/*
 * Starts the next page load when a RecyclerView list is scrolled to its last item, for one of two
 * screens chosen by id: 0 for LoyaltyPointsHistory, any other value for NotificationsFragment.
 * Each callback checks the screen's loading flag and page condition, then compares the last fully
 * visible position with the item count. When both pass, it sets the loading flag and asks that
 * screen's presenter for the page the screen holds.
 */
package app.loyalty

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixravel.loyalty.LoyaltyPointsHistory
import com.ixravel.notification.views.NotificationsFragment

class InfiniteScrollListener: RecyclerView.OnScrollListener {
    val layoutManager: LinearLayoutManager
    val entry:Any
    val id:Int


    constructor(entry:Any, layoutManager: LinearLayoutManager, id:Int) : super() {
        this.entry = entry
        this.layoutManager = layoutManager
        this.id = id
    }

    /**
     * RecyclerView calls this on every scroll step and after layout changes. Setting the loading
     * flag before each request stops repeated requests while the flag stays true.
     */
    override fun onScrolled(recyclerView:RecyclerView, dx: Int, dy: Int) {
        when (id){
            0 -> {
                super.onScrolled(recyclerView, dx, dy)
                val activity = entry as LoyaltyPointsHistory
                if (!activity.loading && activity.hasMore) {
                    // With 20 items the last index is 19, so the fetch fires once item 19 is fully
                    // visible. An empty list gives -1 >= -1, which also passes.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.itemCount - 1) {
                        activity.loading = true
                        activity.presenter.fetchTransactions(activity.page)
                    }
                }
            }
            else -> {
                super.onScrolled(recyclerView, dx, dy)
                val notificationsFragment = entry as NotificationsFragment
                // Pages are requested while pageNumber is at most totalPages; for example, with
                // totalPages 3, pages 1 to 3 load. A null presenter makes !! throw.
                if (!notificationsFragment.isLoading
                    && notificationsFragment.pageNumber <= notificationsFragment.presenter!!.totalPages
                ) {
                    val lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (lastCompletelyVisibleItem >= layoutManager.itemCount - 1) {
                        notificationsFragment.isLoading = true
                        val fragmentBinding = notificationsFragment.binding
                        (fragmentBinding.progressBar as ProgressBar).visibility = View.VISIBLE
                        notificationsFragment.presenter!!.loadCampaigns(notificationsFragment.pageNumber)
                    }
                }
            }
        }
    }
}
