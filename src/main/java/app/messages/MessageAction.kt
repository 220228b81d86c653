/*
 * Invoking it with an activity passes the stored message to that activity's showAlertDialog, on
 * whatever thread does the invoking.
 */
package app.messages

import com.ixravel.base.BaseActivity

/**
 * Shows a message of a screen in its host activity's alert dialog (kind 7: an error, 8: a notice).
 */
class MessageAction(private val message: String, private val kind: Int) : Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        activity.showAlertDialog("", message)
    }
}
