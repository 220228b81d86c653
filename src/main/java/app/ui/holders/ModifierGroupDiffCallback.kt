/*
 * DiffUtil callback comparing two ModifierGroup lists. Groups count as the same entry when their
 * attributes.id values match, and as unchanged only when equals says so. This lets DiffUtil move
 * or rebind just the rows that differ.
 */
package app.ui.holders

import androidx.recyclerview.widget.DiffUtil
import com.ixravel.solosdk.api.models.objects.ModifierGroup

class ModifierGroupDiffCallback(
    val oldItems: List<ModifierGroup>,
    val newItems: List<ModifierGroup>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition].attributes.id == newItems[newPosition].attributes.id
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }
}
