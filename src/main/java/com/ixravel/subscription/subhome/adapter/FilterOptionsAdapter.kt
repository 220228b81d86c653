/*
 * A RecyclerView adapter that draws one checkbox per FilterItem. Each box takes the item's name
 * and selected flag. Taps go to an ItemClickListener built with mode 4, which gets this adapter
 * and the item.
 */
package com.ixravel.subscription.subhome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.campaigns.ItemClickListener
import com.ixravel.R
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment
import models.FilterItem

/** The filter dialog's options; a tap turns one on or off (ItemClickListener, mode 4). */
class FilterOptionsAdapter : RecyclerView.Adapter<FilterOptionsAdapter.OptionHolder>() {
    /**
     * Filled from outside; a new list shows only after the adapter is notified of the change.
     */
    @JvmField
    var items: ArrayList<FilterItem> = ArrayList()

    @JvmField
    var fragment: FilterOptionsDialogFragment? = null

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val option: CheckBox = view.findViewById<CheckBox>(R.id.filter_option)!!
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_option, parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val item = items[position]
        holder.option.text = item.name
        // The checked state is reset from the item on every bind, so a recycled checkbox never
        // keeps the previous row's tick.
        holder.option.isChecked = item.selected
        // A new listener is attached on each bind, so a recycled view always reports its current
        // position and item.
        holder.option.setOnClickListener(ItemClickListener(position, 4, this, item))
    }
}
