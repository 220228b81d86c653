/*
 * Binds one address-type card in a RecyclerView list. It shows the type's icon, then styles the
 * card by comparing its own position with the selected position. The selected card gets the
 * theme's primary color as icon tint and a one-pixel border. Every other card gets a gray tint and
 * no border.
 */
package com.ixravel.fulladdress.viewholder

import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixravel.R
import com.ixravel.fulladdress.AddressType
import app.binding.IconCardBinding

class AddressTypeViewHolder(
    val binding: IconCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(addressType: AddressType, selectedPosition: Int, position: Int) {
        val b = binding
        val view = itemView
        val ctx = view.context
        // The image is set before the tint, so the tint goes to the drawable shown.
        b.icon.setImageResource(addressType.icon)

        if (position == selectedPosition) {
            val typedValue = TypedValue()
            // With resolveRefs true the attribute resolves to its resource, and getColor then
            // reads that resourceId, so this works only when colorPrimary points to a color
            // resource.
            ctx.getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
            val colorPrimary = ContextCompat.getColor(ctx, typedValue.resourceId)

            DrawableCompat.setTint(b.icon.getDrawable(), colorPrimary)
            b.card.setStrokeColor(colorPrimary)
            b.card.setStrokeWidth(1)
        } else {
            val colorGray = ContextCompat.getColor(ctx, R.color.gray)

            DrawableCompat.setTint(b.icon.getDrawable(), colorGray)
            b.card.setStrokeWidth(0)
        }
    }
}
