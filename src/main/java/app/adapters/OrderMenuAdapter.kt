/*
 * One adapter for two lists, with mode fixed at construction choosing the count, row layout,
 * holder class and bound data together, so the holder cast in onBindViewHolder always matches what
 * onCreateViewHolder made. Both lists are read straight from the presenter on each call, so the
 * adapter keeps no copy.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartPresenter
import butterknife.ButterKnife
import com.ixravel.R
import com.ixravel.history.viewholders.OrderMenuItemViewHolder
import com.ixravel.history.viewholders.OrderViewHolder
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderHistory

/**
 * The lists of the order screens: mode 0 the items of one order (the presenter's cartItems, as the order's answer fills them),
 * any other mode the customer's past orders (the presenter's itemIds, as the history answer fills
 * them).
 */
class OrderMenuAdapter(
    private val context: Context?,
    private val presenter: CartPresenter,
    private val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Without a mode, the adapter shows past orders.
     */
    constructor(context: Context?, presenter: CartPresenter) : this(context, presenter, 1)

    override fun getItemCount(): Int = if (mode == 0) presenter.cartItems.size else presenter.itemIds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (mode == 0) {
            val view = inflater.inflate(R.layout.item_order_menu_item, parent, false)
            val holder = OrderMenuItemViewHolder(view)
            // Views are bound into the holder before it is returned, and each holder keeps the
            // parent's context.
            ButterKnife.bind(holder, view)
            holder.context = parent.context
            return holder
        }
        val view = inflater.inflate(R.layout.item_order, parent, false)
        val holder = OrderViewHolder(view)
        ButterKnife.bind(holder, view)
        holder.context = parent.context
        // Only order rows get the presenter; item rows never receive it.
        holder.presenter = presenter
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An itemIds entry that is not an OrderHistory fails the cast.
        if (mode == 0) {
            (holder as OrderMenuItemViewHolder).bindMenuItem(presenter.cartItems[position])
        } else {
            (holder as OrderViewHolder).bindHistory(presenter.itemIds[position] as OrderHistory)
        }
    }
}
