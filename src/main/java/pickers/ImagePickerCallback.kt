/*
 * Filters the picker result and hands a usable image URI to FeedbackActivity's static
 * save-and-show method.
 */
package pickers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixravel.feedback.FeedbackActivity

/**
 * Answer of the image picker: a picked image is saved and shown on the feedback screen; a
 * cancelled pick changes nothing.
 */
class ImagePickerCallback(private val activity: FeedbackActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        // Both conditions must hold: a RESULT_OK result that carries no data URI is ignored, as is
        // any cancelled result.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            FeedbackActivity.saveAndShowImage(activity, uri)
        }
    }
}
