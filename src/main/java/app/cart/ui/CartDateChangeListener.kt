/*
 * Copies the picker's current date into the cart fragment's scheduledDate whenever the picker
 * reports a change.
 */
package app.cart.ui

import picker.PickerCallback
import com.ixravel.cart.views.CartFragment

class CartDateChangeListener(val fragment: CartFragment) : PickerCallback {

    override fun onChanged() {
        fragment.scheduledDate = fragment.binding.d.picker.date
    }
}
