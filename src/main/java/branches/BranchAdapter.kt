package branches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelper
import app.menuitem.load.OrderFlowView
import app.menuitem.load.OrderLocationPresenter
import com.ixravel.R

/**
 * The store list of the branch screens (pickup branch, order type): the presenter's stores of one
 * kind (isDelivery picks its delivery stores, isPickup its curbside ones, neither all stores). A tap
 * hands the store to the screen (updateStoreSelection), which selects the row; the selected row is
 * drawn in the accent colour.
 */
class BranchAdapter(
    private val presenter: OrderLocationPresenter,
    private val isDelivery: Boolean,
    private val isPickup: Boolean,
) : RecyclerView.Adapter<BranchAdapter.StoreHolder>() {

    @JvmField
    var selectedIndex = -1
    private var accentColor = 0xFF1E88E5.toInt()

    class StoreHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.store_name)!!
    }

    fun select(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) = select(index)

    fun setAccentColor(color: Int) {
        accentColor = color
        notifyDataSetChanged()
    }

    override fun getItemCount() = presenter.getStoreCount(isDelivery, isPickup)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StoreHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store, parent, false))

    override fun onBindViewHolder(holder: StoreHolder, position: Int) {
        val store = presenter.getStore(position, isDelivery, isPickup) ?: return
        holder.name.text = store.attributes.getName(AppHelper.getInstance().savedLanguageTag)
        holder.name.setTextColor(if (position == selectedIndex) accentColor else 0xFF212121.toInt())
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            (presenter.view as OrderFlowView).updateStoreSelection(index, presenter.getStore(index, isDelivery, isPickup), true)
        }
    }
}
