/*
 * Dismisses the dialog first, then removes the item at the stored position through the presenter,
 * which must be a CartPresenterImpl.
 */
package app.cart.ui

import android.content.DialogInterface
import app.cart.checkout.CartPresenterImpl
import com.ixravel.cart.views.CartFragment

internal class RemoveItemClickListener(private val fragment: CartFragment, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, id: Int) {
        dialog!!.dismiss()
        (this.fragment.cartPresenter as CartPresenterImpl).removeItem(this.position, true)
    }
}
