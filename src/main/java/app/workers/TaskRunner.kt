/*
 * Runnable that performs one action on the object it was built with, chosen by kind: 1 calls
 * setCartExpiry on a BaseActivity, 2 shows a MenuItemFragment's info card and shimmer views, 11
 * fetches order details through an OrderStatusActivity's presenter.
 */
package app.workers

import android.view.View
import app.menuitem.load.OrderLocationPresenter
import com.ixravel.base.BaseActivity
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.order.views.OrderStatusActivity

@Suppress("KotlinConstantConditions")
class TaskRunner(target: Any?,kind:Int) : Runnable {
    @JvmField
    val target: Any?
    @JvmField
    val kind:Int

    override fun run() {
            // Each branch casts target without a check, so a kind paired with the wrong object
            // throws ClassCastException when run; any other kind does nothing.
            when (kind){
                1->{
                    (target as BaseActivity).setCartExpiry()
                }
                2->{
                     val frag:MenuItemFragment = target as MenuItemFragment
                    frag.binding.infoCard.visibility= View.VISIBLE
                   frag. binding.shimmerHeader.visibility= View.VISIBLE
                   frag. binding.shimmerFooter.visibility= View.VISIBLE
                  frag.  binding.shimmerLoading.visibility= View.VISIBLE
                }
                // The presenter is cast too, so it must be an OrderLocationPresenter.
                11->{
                    val orderStatusActivity = target as OrderStatusActivity
                    (orderStatusActivity.presenter as OrderLocationPresenter).fetchOrderDetails()
                }
            }
    }

    init {
        this.target = target
        this.kind = kind
    }
}
