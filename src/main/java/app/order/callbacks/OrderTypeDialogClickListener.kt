/*
 * Dialog button handler for the order type screen; kind selects the action, and the clicked button
 * index is ignored.
 */
package app.order.callbacks

import android.content.DialogInterface
import com.ixravel.order.views.OrderTypeFragment
import app.core.AppPreferences
import app.menuitem.load.OrderLocationPresenter
import java.util.ArrayList

class OrderTypeDialogClickListener(val fragment: OrderTypeFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Empties the stored cart and the locally saved address, then sets cartCleared and
            // saves the selected order type; OrderTypeUiAction action 1 reads cartCleared to
            // choose between closing the screen and finishing the activity.
            0 -> {
                AppPreferences.getInstance().setCartItems(ArrayList())
                (fragment.orderPresenter as OrderLocationPresenter).saveAddressLocally(null)
                fragment.cartCleared = true
                AppPreferences.getInstance().setOrderType(fragment.selectedOrderType)
            }
            1 -> {
                AppPreferences.getInstance().setLocationDenied(true)
                fragment.openAddressPicker()
                dialog?.dismiss()
            }
            else -> {
                (fragment.orderPresenter as OrderLocationPresenter).resolveDeliveryAddress()
            }
        }
    }
}
