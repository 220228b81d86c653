/*
 * One adapter for four lists, where viewType, fixed at construction, decides how getItemCount,
 * onCreateViewHolder and onBindViewHolder read the two untyped fields. Each kind expects its own
 * pair: sizes take a menu presenter in data and an AdapterCallback in source; the timeline takes
 * the tracking activity in data and the order location presenter in source; cart items take an
 * activity and the cart presenter; coupons take the coupon presenter and a card click handler.
 * Rows are always read live from those objects, never copied.
 */
package app.adapters

import app.cart.checkout.CartPresenter
import app.cart.checkout.CartPresenterImpl
import app.cart.ui.CouponCardClickHandler
import app.coupon.CouponPresenter
import app.dispatch.AdapterCallback
import app.menu.MenuPresenter
import app.menu.MenuPresenterContract
import app.menuitem.load.OrderLocationPresenter
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.ixravel.cart.views.CartMenuItemViewHolder
import com.ixravel.digitalcoupons.views.DigitalCouponViewHolder
import com.ixravel.menu.viewholders.SizeViewHolder
import com.ixravel.order.viewholders.TimeLineViewHolder
import com.ixravel.order.views.OrderTrackActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.OrderStatus
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Adapter for the list kinds fixed by viewType: 0 sizes, 1 order timeline, 2 cart items, other
 * values coupons (the combo modifier summary kind 3, which nothing built and whose row classes the
 * tree never had, went). The general constructor lets callers pick any kind, so
 * data and source must then match what that kind casts them to.
 */
class SizeTimelineCartCouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @JvmField
    var data: Any? = null
    /**
     * A val, so one instance never switches kinds.
     */
    @JvmField
    val viewType: Int
    @JvmField
    var source: Any? = null

    constructor(activity: FragmentActivity?, presenter: MenuPresenterContract?) : super() {
        this.viewType = 0
        this.data = presenter
        // The size holders receive this callback, built on this adapter with the value 6, as their
        // presenter.
        this.source = AdapterCallback(this, 6)
    }

    /**
     * Timeline kind: source is never set here and has to be assigned before the list is counted or
     * bound.
     */
    constructor() : super() {
        this.viewType = 1
    }

    /**
     * Nothing is checked here; a wrong pair surfaces later as a ClassCastException in count,
     * create or bind.
     */
    constructor(viewType: Int, data: Any?, source: Any?) : super() {
        this.viewType = viewType
        this.data = data
        this.source = source
    }

    override fun getItemCount(): Int {
        return when (this.viewType) {
            // Sizes count the current item's size modifiers; the double cast means only a
            // MenuPresenter instance works.
            0 -> (this.data as MenuPresenterContract as MenuPresenter).currentItem.sizes.modifierItems.size
            // For the timeline, source must be the order location presenter; its pending orders
            // make up the rows.
            1 -> (this.source as OrderLocationPresenter).pendingOrders.size
            // The cart count needs CartPresenterImpl specifically, not just any CartPresenter.
            2 -> (this.source as CartPresenter as CartPresenterImpl).items.size
            else -> (this.data as CouponPresenter).items.size
        }
    }

    /**
     * Only the timeline separates row types, so the holder can draw the line ends: 3 for a lone
     * row, 1 first, 2 last, 0 middle. With 4 rows the types are 1, 0, 0, 2.
     */
    override fun getItemViewType(i: Int): Int {
        return when (this.viewType) {
            1 -> {
                // Reads getItemCount, so the row types follow the presenter's list as it is now.
                val itemCount = itemCount
                if (itemCount == 1) {
                    3
                } else if (i == 0) {
                    1
                } else if (i == itemCount - 1) {
                    2
                } else {
                    0
                }
            }
            else -> super.getItemViewType(i)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            // The size row reads the same modifier list the count used, taking the entry at this
            // position.
            0 -> (holder as SizeViewHolder).apply {
                bindSize(0, (this@SizeTimelineCartCouponAdapter.data as MenuPresenterContract as MenuPresenter).currentItem.sizes, position, (this@SizeTimelineCartCouponAdapter.data as MenuPresenterContract as MenuPresenter).currentItem.sizes.modifierItems[position] as ModifierItem)
            }
            // Timeline rows bind the pending order at this position; entries other than
            // OrderStatus fail the cast.
            1 -> (holder as TimeLineViewHolder).bindStatus((this.source as OrderLocationPresenter).pendingOrders[position] as OrderStatus)
            // Cart rows bind the item at this position from the same list the count used.
            2 -> (holder as CartMenuItemViewHolder).bindItem((this.source as CartPresenter as CartPresenterImpl).items[position] as MenuItem)
            else -> (holder as DigitalCouponViewHolder).bindCampaign((this.data as CouponPresenter).items[position] as Campaign)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558736, parent, false)
                return SizeViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    // source is passed on unchanged; it must be an AdapterCallback or null.
                    this.presenter = this@SizeTimelineCartCouponAdapter.source as AdapterCallback?
                }
            }
            1 -> {
                // Only here is itemViewType used: the value from getItemViewType goes into the
                // holder so it can draw its line ends.
                val view = LayoutInflater.from(parent.context).inflate(2131558746, parent, false)
                // For the timeline, data is passed as the activity while source holds the
                // presenter.
                return TimeLineViewHolder(this.data as OrderTrackActivity?, view, itemViewType)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558678, parent, false)
                return CartMenuItemViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    // The activity and cart are set before setupTranslations runs on the new
                    // holder.
                    this.activity = this@SizeTimelineCartCouponAdapter.data as FragmentActivity?
                    this.cart = this@SizeTimelineCartCouponAdapter.source as CartPresenter?
                    setupTranslations()
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558692, parent, false)
                return DigitalCouponViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    // Coupon rows take source as their click handler; a null source leaves them
                    // with none.
                    this.clickHandler = this@SizeTimelineCartCouponAdapter.source as CouponCardClickHandler?
                    setupTranslations()
                }
            }
        }
    }
}
