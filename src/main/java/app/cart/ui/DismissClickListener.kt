/*
 * Provides DialogInterface click listeners that dismiss the dialog they are attached to, with four
 * shared instances; every type dismisses, whatever button index is passed.
 */
package app.cart.ui

import android.content.DialogInterface

class DismissClickListener(val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (type) {
            0 -> di.dismiss()
            1 -> di.dismiss()
            2 -> di.dismiss()
            else -> di.dismiss()
        }
    }

    /**
     * Shared instances, so callers can reuse them instead of allocating new listeners.
     */
    companion object {
        val DISMISS_0 = DismissClickListener(0)
        val DISMISS_1 = DismissClickListener(1)
        val DISMISS_2 = DismissClickListener(2)
        val DISMISS_3 = DismissClickListener(3)
    }
}
