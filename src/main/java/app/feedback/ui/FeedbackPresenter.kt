/*
 * Builds the callback for one feedback submission. Both outcomes first dismiss the screen's
 * dialogs. Success then shows a translated thank-you alert, and failure shows the error message
 * with a translated fallback while leaving the screen open.
 */
package app.feedback.ui

import app.core.AppPreferences
import app.session.ResponseCallback
import com.ixravel.feedback.FeedbackActivity
import com.ixravel.util.handler.ErrorHandler

/**
 * Presenter of the feedback screen: view is the screen, and the answer of a sent feedback closes
 * it with a thank-you or shows the error.
 */
class FeedbackPresenter(@JvmField val activity: FeedbackActivity) {
    val view: FeedbackActivity get() = activity

    fun sendCallback(name: String, email: String, phone: String, type: String, comment: String): ResponseCallback =
        object : ResponseCallback {
            override fun onSuccess(response: Any?) {
                activity.dismissDialogs()
                activity.showAlertDialog(
                    AppPreferences.getInstance().translateOrDefault("feedback", "Feedback"),
                    AppPreferences.getInstance().translateOrDefault("feedback_sent", "Thank you for your feedback."),
                    AppPreferences.getInstance().translateOrDefault("ok", "OK")
                ) { _, _ -> activity.finish() }
            }

            override fun onError(error: Any?) {
                activity.dismissDialogs()
                activity.showAlertDialog(
                    AppPreferences.getInstance().translateOrDefault("feedback", "Feedback"),
                    ErrorHandler.getErrorMessage(error ?: "", AppPreferences.getInstance().translateOrDefault("error_occurred", "Something went wrong"))
                )
            }
        }
}
