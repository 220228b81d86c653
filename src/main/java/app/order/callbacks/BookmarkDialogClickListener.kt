/*
 * Click handler for the bookmark address dialog whose mode picks the action: it either dismisses
 * the dialog, or it saves the entered label onto the address and sends the address to the
 * OrderLocationPresenter for update.
 */
package app.order.callbacks

import android.view.View
import app.menuitem.load.OrderLocationPresenter
import com.ixravel.base.BaseActivity
import com.ixravel.order.views.BookmarkAddressDialogFragment
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.AddressAttributes

class BookmarkDialogClickListener : View.OnClickListener {
    val mode: Int
    val fragment: BookmarkAddressDialogFragment

    public constructor(fragment: BookmarkAddressDialogFragment, mode: Int) : super() {
        this.mode = mode
        this.fragment = fragment
    }

    public override fun onClick(view: View) {
        when (this.mode) {
            // Modes 0 and 1 both dismiss; the dialog must exist or the !! throws.
            0 -> fragment.onDismiss(fragment.dialog!!)
            1 -> fragment.onDismiss(fragment.dialog!!)
            else -> {
                val bookmarkAction = fragment.bookmarkAction
                val label = fragment.label
                (bookmarkAction.activity as BaseActivity).showLoadingDialog()
                val address = bookmarkAction.address as Address?
                val attributes: AddressAttributes? = address?.attributes
                // The label is applied only when both the address and its attributes exist, yet
                // updateCustomerAddress is called even when the address is null.
                if (attributes != null) {
                    attributes.setLabel(label)
                }
                val presenter = (bookmarkAction.fragment as OrderTypeFragment).orderPresenter
                (presenter as OrderLocationPresenter).updateCustomerAddress(false, address, false)
            }
        }
    }
}
