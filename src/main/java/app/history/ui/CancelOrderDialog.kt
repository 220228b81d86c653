/*
 * Shows the cancel-order confirmation as a full-width dialog with translated texts and wires its
 * two buttons to CancelDialogClickListener. The host is found in onAttach and kept in listener
 * until onDestroy, and the click listener reads it when a button is tapped, so the buttons only
 * reach the host between those two calls. When the dialog is shown through a child fragment
 * manager, the parent fragment can serve as host if the activity is not one.
 */
package app.history.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixravel.R
import app.core.AppPreferences

class CancelOrderDialog : DialogFragment() {
    /** The host that the cancel answers go to (the order screen). */
    interface OnAction

    /**
     * Only this class sets it; other code reads it, and it stays null when neither the activity
     * nor the parent fragment implements OnAction.
     */
    var listener: OnAction? = null
        private set

    /**
     * The activity is checked first, so an activity that implements OnAction wins over a parent
     * fragment that also does.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is OnAction -> context
            parentFragment is OnAction -> parentFragment as OnAction
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Asking for no title has to happen before the dialog's content is set, which is why it is
        // done here rather than in onStart.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_cancel_order, container, false)
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Window changes go in onStart because the dialog's window exists by then; the layout
            // fills the width and wraps its height, and the transparent background lets the
            // inflated layout draw its own.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            //Used to change the status bar color
            val typedValue = TypedValue()
            it.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.window!!.statusBarColor = typedValue.data
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Views
        val cancelButton = view.findViewById<TextView>(R.id.cancel_order)!!
        val backButton = view.findViewById<TextView>(R.id.back)!!
        val title = view.findViewById<TextView>(R.id.heading)!!
        val body = view.findViewById<TextView>(R.id.body)!!
        title.text = AppPreferences.getInstance().translateOrDefault("cancel_order", "CANCEL ORDER")
        body.text = AppPreferences.getInstance().translateOrDefault("are_you_sure_you_want_to_cancel", "Are you sure you want to cancel this order? This can't be undone.")
        backButton.text = AppPreferences.getInstance().translateOrDefault("back", "Back")
        cancelButton.text = AppPreferences.getInstance().translateOrDefault("yes_cancel", "Yes, cancel")

        //Listeners
        cancelButton.setOnClickListener(CancelDialogClickListener(this, 0))
        backButton.setOnClickListener(CancelDialogClickListener(this, 1))
    }
}
