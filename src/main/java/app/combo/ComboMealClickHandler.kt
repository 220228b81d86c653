/*
 * Routes a combo-screen click to the activity, either back navigation or a quantity change through
 * the presenter, as chosen by the status fixed at construction.
 */
package app.combo

import android.view.View
import com.ixravel.combo.ComboMealActivity

class ComboMealClickHandler(private val b_item: ComboMealActivity, private val status: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(status) {
            BACK_BUTTON_PRESSED -> b_item.goToPreviousPage()
            // Any other status, not only DECREMENT_QUANTITY, decreases; with a null presenter the
            // quantity clicks do nothing.
            INCREMENT_QUANTITY -> b_item.presenter?.changeQuantity(true)
            else -> b_item.presenter?.changeQuantity(false)
        }
    }


    companion object {
        const val BACK_BUTTON_PRESSED = 0
        const val INCREMENT_QUANTITY = BACK_BUTTON_PRESSED + 1
        const val DECREMENT_QUANTITY = INCREMENT_QUANTITY + 1
    }
}
