/*
 * Dismiss listener whose onDismiss does nothing, so closing the sheet triggers no follow-up.
 */
package app.ui.callbacks

import android.content.DialogInterface

/** The rating sheet closed: nothing more to do, the order keeps its prompt until it is rated. */
class RatingsDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
