/*
 * Binds each campaign to a row and marks the row at selectedPosition; the list is untyped, so
 * every bind casts its element to Campaign. Each row gets an ItemClickListener built from its
 * position, kind 0, this adapter and the campaign.
 */
package com.ixravel.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.campaigns.ItemClickListener
import com.ixravel.R
import com.ixravel.solosdk.api.models.objects.Campaign

/**
 * The cart's promos list: one row a campaign (name and description); the row at selectedPosition is
 * marked. A tap hands the campaign and its position to the listener (a CampaignListener).
 */
class CartPromoAdapter(
    val context: Context?,
    @JvmField var campaigns: List<*>?,
    @JvmField val listener: Any?,
) : RecyclerView.Adapter<CartPromoAdapter.PromoViewHolder>() {
    /**
     * -1 marks no row because positions start at 0; assigning a new value redraws nothing by
     * itself.
     */
    @JvmField
    var selectedPosition = -1

    class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.promo_name)!!
        val description: TextView = view.findViewById<TextView>(R.id.promo_description)!!
        val selected: View = view.findViewById<View>(R.id.promo_selected)!!
    }

    /**
     * A null list counts as empty, so no row is bound and the cast in onBindViewHolder is never
     * reached.
     */
    override fun getItemCount(): Int = campaigns?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder =
        PromoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_promo, parent, false))

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val campaign = campaigns!![position] as Campaign
        holder.name.text = campaign.attributes.name
        holder.description.text = campaign.attributes.description
        // INVISIBLE rather than GONE keeps the marker's space, so a row has the same layout
        // whether it is marked or not.
        holder.selected.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(ItemClickListener(position, 0, this, campaign))
    }
}
