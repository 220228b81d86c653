package com.ixravel.fulladdress.view

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody

/**
 * The full (block, street, building) address form of the Kuwait concept, shown as a dialog; the
 * address it builds goes to [onAction]. Only what the account screen and the order type screen
 * use is here: the form's own views and presenter are not written (see README).
 */
class FullAddressFragment : DialogFragment() {
    /** Receives the address the user confirmed. */
    interface OnAction {
        fun onConfirm(address: CreateCustomerAddressBody)
    }

    @JvmField var onAction: OnAction? = null

    companion object {
        fun newInstance(fromAccount: Boolean, onAction: OnAction): FullAddressFragment {
            val fragment = FullAddressFragment()
            fragment.arguments = Bundle().apply { putBoolean("fromAccount", fromAccount) }
            fragment.onAction = onAction
            return fragment
        }
    }
}
