/*
 * Hosts a full-screen dialog with a transparent window that shows a shimmer placeholder and a
 * translated action button label. onCreateDialog attaches a DialogShowListener. onCreateView
 * inflates and keeps the binding, onViewCreated starts the shimmer and sets the label, and onStart
 * sizes the window once the dialog exists.
 */
package app.combo

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.core.AppPreferences
import app.ui.DialogHostFragment
import app.ui.DialogShowListener
import app.binding.BaseHeaderBinding

class ComboMealDialogFragment : DialogHostFragment() {
    /**
     * Set in onCreateView; the accessors in onViewCreated throw Error if it is still null, so they
     * rely on inflation having run first.
     */
    private var binding:BaseHeaderBinding? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, dialog, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = BaseHeaderBinding.inflate(inflater, viewGroup, false)
        return (binding ?: throw Error("binding should not be null")).root
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            dialog.window!!.setLayout(-1, -1)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val typedValue = TypedValue()
            // This flag lets the window draw its own status bar background, which
            // setStatusBarColor requires.
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // typedValue is never resolved from a theme, so its data is 0, a fully transparent
            // color.
            dialog.window!!.setStatusBarColor(typedValue.data)
        }

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (binding ?: throw Error("binding should not be null")).shimmerLayout.startShimmer()
        (binding ?: throw Error("binding should not be null")).actionButton.text =
            AppPreferences.getInstance().translateOrDefault("done_caps", "DONE")
    }
}
