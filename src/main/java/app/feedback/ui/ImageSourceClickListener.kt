/*
 * Turns a click in the image-source dialog into an action chosen by the integer code: 0 only
 * closes the dialog, 1 builds a camera-only ImagePicker intent, and any other code launches a
 * system pick for images. Both pickers go through the activity's imagePickerLauncher, and every
 * branch then dismisses activity.helper. The dialog's callbacks must be set, and its target must
 * be a FeedbackActivity with helper set, because each branch uses !! and an unchecked cast.
 */
package app.feedback.ui

import android.content.Intent
import android.view.View
import android.view.View.OnClickListener
import com.github.dhaval2404.imagepicker.ImagePicker
import com.ixravel.base.BaseActivity
import com.ixravel.feedback.FeedbackActivity

class ImageSourceClickListener(
    private val dialog: ImageSourceDialog,
    private val action: Int
) : OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 ->{
                val callbacks = dialog.callbacks!!
                (callbacks.target as FeedbackActivity).helper!!.dismiss()
            }
            1 -> {
                val callbacks = dialog.callbacks!!
                val builder = ImagePicker.with(BaseActivity.currentActivity).cameraOnly()
                val activity = callbacks.target as FeedbackActivity
                builder.createIntent { intent -> activity.imagePickerLauncher.launch(intent) }
                activity.helper!!.dismiss()
            }
            else ->{
                val callbacks = dialog.callbacks!!
                val activity = callbacks.target as FeedbackActivity
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                activity.imagePickerLauncher.launch(intent)
                activity.helper!!.dismiss()
            }
        }
    }
}
