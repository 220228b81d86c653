package combo

import android.view.View
import app.combo.ComboComponentPage
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The combo sheet's next button: the item at position of the component at groupPosition is taken
 * with the modifiers chosen, the sheet closes and the step's next button turns on.
 */
class ComboClickListener(val page: ComboComponentPage, val groupPosition: Int, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val manager = page.selectionManager ?: return
        manager.componentsByIndex[groupPosition]?.items?.get(position)?.selected = true
        page.bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
        manager.activity.setPlaceholderVisible(false)
        manager.activity.enableNextButton()
    }
}
