/*
 * Receives the modifier groups loaded for a combo item and keeps them on the page. It fills the
 * sheet's list with the modifiers of visible groups only, then swaps the loading shimmer for the
 * detail group.
 */
package combo

import app.combo.ComboChoiceAdapter
import app.combo.ComboComponentPage
import app.core.AppUtils
import com.ixravel.solosdk.api.models.objects.ModifierGroup

/**
 * Shows the modifier groups of a picked combo item in the page's sheet, once the visibility rules
 * were applied: hidden groups are left out, a tap on a modifier selects or clears it.
 */
class ComboPageSelectionCallback(private val page: ComboComponentPage, private val kind: Int) : (List<ModifierGroup>) -> Unit {
    override fun invoke(groups: List<ModifierGroup>) {
        // All groups are kept, hidden ones too; ComboClickListener copies this list onto the
        // chosen item.
        page.sheetGroups = groups
        // A group is left out only when its initial visibility equals "hidden", ignoring case; a
        // missing config counts as visible.
        val visible = groups.filter { !(it.attributes.visibilityConfig?.initialValue ?: "").equals("hidden", true) }
        // Positions run across groups: with groups of 2 and 3 modifiers, position 3 is the second
        // modifier of the second group.
        val modifiers = visible.flatMap { it.modifierItems }
        val list = page.binding.headerInclude.rvModifiers
        list.adapter = ComboChoiceAdapter({
            // Evaluated when the adapter calls it, so it reads the current isSelected values.
            modifiers.map { Triple(it.name ?: "", AppUtils.formatPriceSpanned(it.attributes.price).toString(), it.attributes.isSelected) }
        }, { position ->
            if (position >= 0) {
                val modifier = modifiers[position]
                // Only this modifier flips; the others in its group keep their state.
                modifier.attributes.isSelected = !modifier.attributes.isSelected
                list.adapter?.notifyItemChanged(position)
            }
        })
        page.binding.headerInclude.shimmerLayout.visibility = android.view.View.GONE
        page.binding.headerInclude.grpDetail.visibility = android.view.View.VISIBLE
    }
}
