/*
 * Dismisses the alert, then finishes the activity. It does the same whatever the which and kind
 * values are.
 */
package handlers

import android.app.Activity
import android.content.DialogInterface

/**
 * The OK of a content page's error alert (kind 0): closes the alert and the page it could not show.
 */
class AlertOkListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
