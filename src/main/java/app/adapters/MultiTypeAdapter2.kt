package app.adapters

import androidx.viewbinding.ViewBindings
import app.combo.model.ComboModifierEntry
import app.combo.views.ComboModifierViewHolder
import app.combo.views.ComponentClickLambda
import app.combo.views.TimeSlotClickListener
import app.cart.checkout.CartPresenter
import app.cart.checkout.CartPresenter2
import app.cart.ui.CouponCardClickHandler
import app.callbacks.MultiplexCallback
import app.coupon.CouponPresenter
import app.core.AppPreferences
import app.dispatch.AdapterCallback
import app.dispatch.MultiCaseLambda
import app.menu.MenuPresenter
import app.menu.MenuPresenter2
import app.menuitem.load.OrderLocationPresenter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.ixravel.cart.views.CartMenuItemViewHolder
import com.ixravel.digitalcoupons.views.DigitalCouponViewHolder
import com.ixravel.menu.viewholders.SizeViewHolder
import com.ixravel.order.viewholders.TimeLineViewHolder
import com.ixravel.order.views.OrderTrackActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.OrderStatus
import app.bindings.FragmentDigitalCouponBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Adapter for five list kinds fixed by viewType: 0 sizes, 1 order timeline, 2 cart items, 3 combo
 * modifier entries, other values coupons. The general constructor lets callers pick any kind, so
 * data and source must then match what that kind casts them to.
 */
class MultiTypeAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @JvmField
    var data: Any? = null
    @JvmField
    val viewType: Int
    @JvmField
    var source: Any? = null

    constructor(activity: FragmentActivity?, presenter: MenuPresenter2?) : super() {
        this.viewType = 0
        this.data = presenter
    }

    /**
     * Timeline kind: source is never set here and has to be assigned before the list is counted or
     * bound.
     */
    constructor() : super() {
        this.viewType = 1
    }

    constructor(comboModifierItems: ArrayList<*>) : super() {
        this.viewType = 3
        this.data = comboModifierItems
    }

    constructor(viewType: Int, data: Any?, source: Any?) : super() {
        this.viewType = viewType
        this.data = data
        this.source = source
    }

    override fun getItemCount(): Int {
        return when (this.viewType) {
            0 -> (this.data as MenuPresenter2 as MenuPresenter).currentItem.sizes.modifierItems.size
            // For the timeline, source must be the order location presenter; its pending orders
            // make up the rows.
            1 -> (this.source as OrderLocationPresenter).pendingOrders.size
            2 -> (this.source as CartPresenter as CartPresenter2).items.size
            3 -> (this.data as ArrayList<*>).size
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
            0 -> (holder as SizeViewHolder).apply {
                bindSize(0, (this@MultiTypeAdapter2.data as MenuPresenter2 as MenuPresenter).currentItem.sizes, position, (this@MultiTypeAdapter2.data as MenuPresenter2 as MenuPresenter).currentItem.sizes.modifierItems[position] as ModifierItem)
            }
            1 -> (holder as TimeLineViewHolder).bindStatus((this.source as OrderLocationPresenter).pendingOrders[position] as OrderStatus)
            2 -> (holder as CartMenuItemViewHolder).bindItem((this.source as CartPresenter as CartPresenter2).items[position] as MenuItem)
            3 -> {
                holder as ComboModifierViewHolder
                val comboModifierItem: ComboModifierEntry =
                    (this.data as ArrayList<*>)[position] as ComboModifierEntry
                val binding: FragmentDigitalCouponBinding = holder.binding
                with(binding) {
                    (group as Group).visibility = View.GONE
                    val kindIndex = comboModifierItem.kind.ordinal
                    val serializable: Serializable? = comboModifierItem.payload
                    // ordinal 0 binds a plain modifier item, ordinal 1 a component item, and any
                    // other kind binds no content; in each case the payload must have the matching
                    // type or it is skipped.
                    if (kindIndex != 0) {
                        if (kindIndex == 1) {
                            // The string is wrapped in a Ref so the lambda can share it and update
                            // it.
                            val stringRef = Ref.ObjectRef<String>()
                            stringRef.element = ""
                            val colorMain: String = AppPreferences.getInstance().getColorMain()
                            val componentItem = serializable as? ComponentModifierItem
                            val bindComponent = ComponentClickLambda(stringRef, colorMain, binding, comboModifierItem, holder, 0)
                            if (componentItem != null) {
                                bindComponent.invoke(componentItem)
                            }
                        }
                    } else {
                        val modifierItem = serializable as? ModifierItem
                        val bindModifier = MultiCaseLambda(binding, 19)
                        if (modifierItem != null) {
                            bindModifier.invoke(modifierItem)
                        }
                    }
                    holder.itemView.setOnClickListener(
                        TimeSlotClickListener(
                            position,
                            0,
                            holder,
                            comboModifierItem
                        )
                    )
                    // Rows are not recycled, so bound state and listeners never leak into another
                    // entry, at the cost of inflating a new row each time.
                    holder.setIsRecyclable(false)
                }
            }
            else -> (holder as DigitalCouponViewHolder).bindCampaign((this.data as CouponPresenter).items[position] as Campaign)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558736, parent, false)
                return SizeViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    this.presenter = this@MultiTypeAdapter2.source as AdapterCallback?
                }
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558746, parent, false)
                // For the timeline, data is passed as the activity while source holds the
                // presenter.
                return TimeLineViewHolder(this.data as OrderTrackActivity?, view, itemViewType)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558678, parent, false)
                return CartMenuItemViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    this.activity = this@MultiTypeAdapter2.data as FragmentActivity?
                    this.cart = this@MultiTypeAdapter2.source as CartPresenter?
                    setupTranslations()
                }
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558683, parent, false)
                // Each required child is looked up in turn; the id of the first missing one is reported
                var missingId = 2131362251
                if ((ViewBindings.findChildViewById<View>(view, 2131362251) as ConstraintLayout?) != null) {
                    missingId = 2131362716
                    val groupView = ViewBindings.findChildViewById<View>(view, 2131362716) as Group?
                    if (groupView != null) {
                        missingId = 2131362879
                        if ((ViewBindings.findChildViewById<View>(view, 2131362879) as ImageView?) != null) {
                            missingId = 2131362888
                            val iconView = ViewBindings.findChildViewById<View>(view, 2131362888) as ImageView?
                            if (iconView != null) {
                                missingId = 2131362944
                                val lineView = ViewBindings.findChildViewById<View>(view, 2131362944)
                                if (lineView != null) {
                                    missingId = 2131363739
                                    if ((ViewBindings.findChildViewById<View>(view, 2131363739) as Space?) != null) {
                                        missingId = 2131363998
                                        val titleView = ViewBindings.findChildViewById<View>(view, 2131363998) as TextView?
                                        if (titleView != null) {
                                            missingId = 2131363999
                                            val detailView = ViewBindings.findChildViewById<View>(view, 2131363999) as TextView?
                                            if (detailView != null) {
                                                val layout = view as ConstraintLayout
                                                val binding = FragmentDigitalCouponBinding(layout, groupView, iconView, lineView, titleView, detailView)
                                                val comboHolder = ComboModifierViewHolder(binding)
                                                // The callback is attached at creation, so source
                                                // must already hold it when the list first lays out.
                                                comboHolder.callback = this.source as MultiplexCallback?
                                                return comboHolder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558692, parent, false)
                return DigitalCouponViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    this.clickHandler = this@MultiTypeAdapter2.source as CouponCardClickHandler?
                    setupTranslations()
                }
            }
        }
    }
}
