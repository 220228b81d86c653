package app.ui.holders

import androidx.recyclerview.widget.d_2
import com.ixravel.solosdk.api.models.objects.ModifierGroup

/**
 * Items are the same when their attribute ids match and have equal contents when the objects are
 * equal.
 */
class ModifierGroupDiffCallback(
    val oldItems: List<ModifierGroup>,
    val newItems: List<ModifierGroup>
) : d_2() {

    override fun a(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]
        return oldItem == newItem
    }

    override fun b(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition].attributes.id == newItems[newPosition].attributes.id
    }

    /**
     * h returns the new list size and i the old one.
     */
    override fun h(): Int {
        return newItems.size
    }

    override fun i(): Int {
        return oldItems.size
    }
}
