/*
 * A full-screen confirmation dialog that asks whether to go on switching store, with translated
 * yes and no buttons. On attach it takes its callback from the host activity, or else from the
 * parent fragment. onCreateView checks the required children and builds the binding, onViewCreated
 * sets the texts and click listeners, and onStart sizes and styles the window. Both click handlers
 * dismiss first and then notify the callback, and onDestroy clears the binding and the callback.
 */
package com.ixravel.country

import androidx.viewbinding.ViewBindings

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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RootLayoutBinding
import app.core.AppPreferences
import app.ui.DialogHostFragment
import com.google.android.material.button.MaterialButton

class ConfirmConceptSelectionDialog  :DialogHostFragment()

{
    interface OnDialogAction {
        fun onYes()
        fun onBack()
    }

    private var _binding: RootLayoutBinding? = null
    /**
     * Throws Error instead of returning null, so reading the binding after onDestroy fails at
     * once.
     */
    private val binding get() = _binding ?: throw Error("binding should not be null")

    private var _onDialogAction: OnDialogAction? = null
    /**
     * Throws Error when neither the activity nor the parent fragment implements the interface.
     * That failure shows up on the first click, not at attach time.
     */
    private val onDialogAction: OnDialogAction get() = _onDialogAction ?: throw Error("onDialogAction should not be null")

    fun onYesClick(view: View) {
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing.
        dismiss()
        onDialogAction.onYes()
    }

    fun onBackClick(view:View)
    {
        dismiss()
        onDialogAction.onBack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity takes precedence. The parent fragment is checked only when the activity
        // does not implement OnDialogAction.
        _onDialogAction = if (context is OnDialogAction) {
            context
        } else if (parentFragment is OnDialogAction) {
            parentFragment as OnDialogAction
        } else {
           null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog is null when the fragment is not shown as a dialog, and the safe call then skips
        // the request.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // build view
        val viewSource = inflater.inflate(2131558534, container, false)
        var contentLayout: ConstraintLayout?
        var bodyText: TextView?
        var noButton: MaterialButton?
        var yesButton: MaterialButton?

        contentLayout = ViewBindings.findChildViewById<View>(viewSource, 2131363001) as ConstraintLayout?
        if (null == contentLayout) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    viewSource.resources.getResourceName(2131363001)
                )
            )
        }

        bodyText = ViewBindings.findChildViewById<View>(viewSource, 2131363087) as TextView?
        if (null == bodyText) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    viewSource.resources.getResourceName(2131363087)
                )
            )
        }

        noButton = ViewBindings.findChildViewById<View>(viewSource, 2131363224) as MaterialButton?
        if (null == noButton) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    viewSource.resources.getResourceName(2131363224)
                )
            )
        }

        yesButton = ViewBindings.findChildViewById<View>(viewSource, 2131364140) as MaterialButton?
        if (null == yesButton) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    viewSource.resources.getResourceName(2131364140)
                )
            )
        }

        _binding = RootLayoutBinding(viewSource as ConstraintLayout)
        return binding.rootView
    }

    override fun onDestroy() {
        _binding = null
        _onDialogAction = null
        super.onDestroy()
    }

  override fun onStart() {
      super.onStart()
      val dialog = dialog
      if (dialog != null) {
          // Define the window for the dialog
          val window = dialog.window!!
          // MATCH_PARENT in both directions, together with the transparent background set below,
          // lets the inflated layout supply its own frame.
          window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)

          // Set the window's background to a transparent drawable
          window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

          window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
          val typedValue = TypedValue()

          // Finally color the status bar
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
          window.setStatusBarColor(typedValue.data)
      }
  }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same children are fetched again by ID. onCreateView has already verified that they
        // exist in this layout.
        val yesButton: MaterialButton = view.findViewById<MaterialButton>(2131364140)!!
        val noButton: MaterialButton = view.findViewById<MaterialButton>(2131363224)!!
        val bodyText: TextView = view.findViewById<TextView>(2131363087)!!
        // Each text is looked up by a translation key, with an English fallback.
        bodyText.text = AppPreferences.getInstance().translateOrDefault("multi_country_switch_message","Your current items in the cart will be removed. Do you want to proceed switching to another store?")
        noButton.text = AppPreferences.getInstance().translateOrDefault("no_caps","NO")
        yesButton.text = AppPreferences.getInstance().translateOrDefault("yes_caps","YES")
        yesButton.setOnClickListener(ConceptDialogClickListener(this, 0))
        noButton.setOnClickListener(ConceptDialogClickListener(this, 1))
    }

    companion object {
        fun newInstance() : ConfirmConceptSelectionDialog {
            // Takes no arguments, so nothing is put into the fragment's arguments bundle.
            return ConfirmConceptSelectionDialog().apply { }
        }
    }

}
