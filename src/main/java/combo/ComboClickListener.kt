/*
 * Runs when a combo item's sheet is confirmed. It marks one item of the component as selected and
 * stores the sheet's modifier groups on it. It then hides the sheet and the placeholder,
 * recomputes the price from the menu item, and enables the next button.
 */
package combo

import android.view.View
import app.combo.ComboComponentPage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.ArrayList

/**
 * The next button of a combo item's modifier sheet: the item takes the modifiers chosen in the
 * sheet and becomes the component's pick; the sheet closes and the price is worked out again.
 */
class ComboClickListener(
    private val page: ComboComponentPage,
    private val groupPosition: Int,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no selection manager the click does nothing.
        val manager = page.selectionManager ?: return
        val components = manager.componentsByIndex[groupPosition] ?: return
        // A position outside the item list ends the click with nothing changed.
        if (position !in components.items.indices) return
        // Exactly one item stays selected; every other item of the component is cleared.
        components.items.forEachIndexed { index, item -> item.selected = index == position }
        // A new list, so later changes to the page's sheetGroups do not change the item's list;
        // the group objects inside are still shared.
        components.items[position].modifierGroups = ArrayList(page.sheetGroups)
        page.bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
        manager.activity.setPlaceholderVisible(false)
        manager.menuItem?.let { manager.calculatePrice(it, -1) }
        manager.activity.enableNextButton()
        page.adapter?.notifyDataSetChanged()
    }
}
