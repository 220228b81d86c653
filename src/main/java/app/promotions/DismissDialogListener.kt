/*
 * Dialog button listener that dismisses the dialog on any click. Both type values, and so both
 * shared instances CHECKED and UNCHECKED, behave the same.
 */
package app.promotions

import android.content.DialogInterface

class DismissDialogListener(@JvmField val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, id: Int) {
        when(type) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        val CHECKED = DismissDialogListener(0)
        @JvmField
        val UNCHECKED = DismissDialogListener(1)
    }

}
