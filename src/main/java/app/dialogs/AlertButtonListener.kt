/*
 * Dismisses the alert on any button, and with code 2 also finishes the given activity. The which
 * argument is ignored, so every button of that alert acts alike.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface

/** Button of an alert shown on an activity: closes the alert; code 2 also closes the screen (the item can't be had). */
class AlertButtonListener(private val activity: Activity, private val code: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (code == 2) activity.finish()
    }
}
