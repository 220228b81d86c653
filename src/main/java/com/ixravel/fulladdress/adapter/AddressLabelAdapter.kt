/*
 * Shows address labels in a RecyclerView as cards, with exactly one card drawn as the current
 * choice. Each bind compares the row's position with lastSelectedPosition to pick either the
 * highlighted or the plain card style, then attaches a click listener that goes through
 * onLabelSelected. A click on a different row stores the new position, reports its label through
 * onSelectedLabel, and redraws every row so the old highlight clears and the new one appears.
 */
package com.ixravel.fulladdress.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddressLabelItemBinding
import com.ixravel.fulladdress.model.AddressLabel
import app.core.AppPreferences
import utils.ViewUtils

class AddressLabelAdapter(
    private val items: List<AddressLabel>,
    private val onSelectedLabel: (AddressLabel) -> Unit
) : RecyclerView.Adapter<AddressLabelAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("Position") position: Int) {
        val addressLabel = items[position]
        val binding = holder.binding
        binding.addressLabel = addressLabel
        val icon = binding.icon
        val cardView = binding.card
        // In the highlighted style, the stroke is the main colour, the fill is a translucent
        // version of it, elevation is 0 and the icon is tinted. The plain branch resets all four
        // of these, because a recycled holder keeps whatever the previous bind set.
        if (lastSelectedPosition == position) {
            val selectedColor = ViewUtils.getMainColor()
            // main colour with a 0x4D alpha prefix
            val lightSelectedColor = Color.parseColor(
                AppPreferences.getInstance().getColorMain().replace("#", "#4D")
            )
            cardView.setStrokeColor(ColorStateList.valueOf(selectedColor))
            cardView.setCardBackgroundColor(lightSelectedColor)
            cardView.cardElevation = 0f
            icon.setColorFilter(selectedColor)
        } else {
            cardView.strokeColor = Color.WHITE
            cardView.setCardBackgroundColor(Color.WHITE)
            cardView.cardElevation = 16f
            icon.setColorFilter(Color.BLACK)
        }
        // Pushes the new addressLabel into the layout at once instead of on the next frame, so a
        // reused card never briefly shows the previous row's data.
        binding.executePendingBindings()
        // The holder is passed instead of the bind-time position, so the click handler reads the
        // row's position when the click happens.
        holder.itemView.setOnClickListener {
            onLabelSelected(
                holder,
                addressLabel,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val addressLabelItemBinding = DataBindingUtil.inflate<AddressLabelItemBinding>(
            layoutInflater,
            2131558670,
            parent,
            false
        )

        return ViewHolder(addressLabelItemBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Position of the highlighted row. It starts at 0, so the first label appears selected before
     * any click, even though onSelectedLabel has not been called for it.
     */
    private var lastSelectedPosition = 0

    inner class ViewHolder(val binding: AddressLabelItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onLabelSelected(holder: ViewHolder, addressLabel: AddressLabel, view: View?) {
        /**
         * A click on the row that is already highlighted does nothing, so the callback fires only
         * when the choice actually changes.
         */
        if (lastSelectedPosition != holder.absoluteAdapterPosition) {
            lastSelectedPosition = holder.absoluteAdapterPosition
            onSelectedLabel.invoke(addressLabel)
            this.notifyDataSetChanged()
        }
    }
}
