/*
 * Adapts the presenter's store list to rows, filtered by the two flags given at construction, and
 * remembers one selected row by position. select stores the index and redraws every row, so the
 * old highlight is cleared and the new one drawn in one pass.
 */
package branches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.menuitem.load.OrderFlowView
import app.menuitem.load.OrderLocationPresenter
import butterknife.ButterKnife
import com.ixravel.R
import com.ixravel.order.viewholders.StoreViewHolder

/**
 * The store list of the branch screens (pickup branch, order type): the presenter's stores of one
 * kind (isDelivery picks its delivery stores, isPickup its curbside ones, neither all stores), each
 * drawn by the first commit's row, StoreViewHolder. A tap on the row hands the store to the screen
 * (updateStoreSelection), which selects it; StoreViewHolder's own listeners (StoreClickListener) take
 * taps on its content and its phone number.
 */
class BranchAdapter(
    private val presenter: OrderLocationPresenter,
    private val isDelivery: Boolean,
    private val isPickup: Boolean,
) : RecyclerView.Adapter<StoreViewHolder>() {

    /**
     * -1 means no row is selected. It is compared with the bound position, so it names a position,
     * not a store.
     */
    @JvmField
    var selectedIndex = -1

    fun select(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) = select(index)

    /** The selected row's stroke takes the theme colour (StoreViewHolder.bindStore). */
    fun setAccentColor(color: Int) = notifyDataSetChanged()

    override fun getItemCount() = presenter.getStoreCount(isDelivery, isPickup)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val holder = StoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store, parent, false))
        ButterKnife.bind(holder, holder.itemView)
        holder.setPresenter(presenter)
        // Every row of one adapter gets the same expanded and locked flags, taken from the
        // delivery and pickup choices.
        holder.expanded = isDelivery
        holder.locked = isPickup
        holder.setupViews()
        return holder
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.bindStore(presenter.getStore(position, isDelivery, isPickup), position == selectedIndex)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so the store
            // handed on matches the row's current place.
            val index = holder.bindingAdapterPosition
            (presenter.view as OrderFlowView).updateStoreSelection(index, presenter.getStore(index, isDelivery, isPickup), true)
        }
    }
}
