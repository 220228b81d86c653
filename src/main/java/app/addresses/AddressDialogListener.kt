/*
 * Single callback; the dialog is passed along so the listener can close it.
 */
package app.addresses

import android.app.Dialog

/** Told when the user confirms the label, street and note of a new address in the dialog. */
interface AddressDialogListener {
    fun onAddressConfirmed(dialog: Dialog, label: String?, street: String?, note: String?)
}
