/*
 * A dialog fragment that lets the user choose between camera and gallery for the feedback image.
 * onCreateView drops the title bar, fills three labels with translated text that falls back to
 * English defaults, and wires the cancel button and the two cards to ImageSourceClickListener with
 * codes 0, 1 and 2. onStart then makes the window full width with a transparent background.
 * callbacks must be assigned before the dialog is shown, because cancel, dismiss and every click
 * reach the owning FeedbackActivity through callbacks!!.target.
 */
package app.feedback.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import callbacks.ImageSourceListener
import com.google.android.material.card.MaterialCardView
import com.ixravel.feedback.FeedbackActivity
import app.core.AppPreferences

class ImageSourceDialog : DialogFragment() {

    var callbacks: ImageSourceListener? = null
    override fun onCancel(dialog: DialogInterface) {
        (callbacks!!.target as FeedbackActivity).helper!!.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestWindowFeature has to run before the window's content is set, which is why it
        // comes first in onCreateView.
        getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view: View = inflater.inflate(2131558552, container, false)

        val camera: TextView = view.findViewById<TextView>(2131363955)!!
        val cancel: ImageButton = view.findViewById<ImageButton>(2131362266)!!
        val image_camera: MaterialCardView = view.findViewById<MaterialCardView>(2131362130)!!
        val image_list: MaterialCardView = view.findViewById<MaterialCardView>(2131362685)!!
        val gallery: TextView = view.findViewById<TextView>(2131363964)!!
        val choose_label: TextView = view.findViewById<TextView>(2131363894)!!

        choose_label.setText(AppPreferences.getInstance().translateOrDefault("choose_label" , "Choose"))

        camera.setText(AppPreferences.getInstance().translateOrDefault("camera" , "Camera"))

        gallery.setText(AppPreferences.getInstance().translateOrDefault("gallery" , "Gallery"))

        cancel.setOnClickListener(ImageSourceClickListener(this , 0))

        image_camera.setOnClickListener(ImageSourceClickListener(this , 1))

        image_list.setOnClickListener(ImageSourceClickListener(this , 2))

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (callbacks!!.target as FeedbackActivity).helper!!.dismiss()
    }


    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        // getDialog() returns null when the fragment is not shown as a dialog, and then none of
        // the window settings apply.
        if (dialog == null) {
            return
        }
        dialog.getWindow()!!
            .setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // As a color int, 0x000000 has alpha 0, so the window background is fully transparent.
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0x000000))
        dialog.getWindow()!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val typedValue = TypedValue()
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog
            .window!!.setStatusBarColor(typedValue.data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
