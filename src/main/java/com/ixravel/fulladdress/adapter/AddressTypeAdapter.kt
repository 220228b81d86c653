/*
 * Lays out address types as equal-width icon cards in a RecyclerView and tracks a single selected
 * index. Each bind hands the holder the item, the current selection and its own position, and the
 * holder decides its look from these. A click stores the index, redraws all rows and then tells
 * the listener which type was picked. setSelectedType can also be called from outside, which
 * redraws the rows without notifying the listener.
 */
package com.ixravel.fulladdress.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixravel.fulladdress.AddressType
import com.ixravel.fulladdress.viewholder.AddressTypeViewHolder
import app.binding.IconCardBinding
import java.util.ArrayList

class AddressTypeAdapter(
    val context: Context,
    val addressTypeList: ArrayList<AddressType>,
    val itemWidth: Int,
    val listener: AddressTypeListener
) : RecyclerView.Adapter<AddressTypeViewHolder>() {

    /**
     * Index of the selected type, or -1 when nothing is selected. It stays -1 until a click or a
     * setSelectedType call.
     */
    var selected = -1

    interface AddressTypeListener {
        fun onSelectType(addressType: AddressType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressTypeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = IconCardBinding.inflate(layoutInflater, parent, false)
        // Replaces the inflated root's width with itemWidth, so every card gets the same width
        // whatever the layout file says.
        val layoutParams = binding.root.layoutParams
        layoutParams.width = itemWidth
        binding.root.layoutParams = layoutParams
        return AddressTypeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return addressTypeList.size
    }

    override fun onBindViewHolder(holder: AddressTypeViewHolder, @SuppressLint("Position") position: Int) {
        val item = addressTypeList[position]
        holder.bind(item, selected, position)
        holder.itemView.setOnClickListener { onTypeSelected(position, it) }
    }

    private fun onTypeSelected(position: Int, view: View?) {
        // The selection is stored before the listener runs, so getSelectedType already returns the
        // new index inside onSelectType.
        setSelectedType(position)
        listener.onSelectType(addressTypeList[position])
    }

    fun getSelectedType(): Int {
        return selected
    }

    fun setSelectedType(position: Int) {
        selected = position
        notifyDataSetChanged()
    }
}
