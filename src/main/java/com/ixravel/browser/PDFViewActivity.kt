/*
 * Displays a PDF from a URL passed in the intent extras, with the title shown in the toolbar's
 * body text. onCreate builds the shared ContentPageBinding with the PDF viewer slot filled and the
 * text slot null. It sets up insets and back handling and shows a translated back button. It then
 * either starts the viewer or shows an error alert when title or url is missing, and the viewer's
 * status events go to a CallbackRouter.
 */
package com.ixravel.browser

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import callbacks.CallbackRouter
import com.google.android.material.button.MaterialButton
import com.rajat.pdfviewer.PdfRendererView
import com.ixravel.base.BaseActivity
import app.core.AppPreferences
import app.binding.ToolbarBinding
import layouts.ContentPageBinding
import handlers.AlertOkListener
import handlers.BackPressCallback
import app.bridge2.ModifierMapper
import app.loyalty.ActionClickListener
import com.rajat.pdfviewer.HeaderData

class PDFViewActivity : BaseActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var binding: ContentPageBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Required views; a missing one fails the same way generated view bindings do
        val view = layoutInflater.inflate(2131558472, null, false)
        val layout = view as ConstraintLayout
        val pdfRenderer = ViewBindings.findChildViewById<View>(view, 2131363372) as PdfRendererView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363372))
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131363903)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363903))

        // The text slot is null here, so only pdfView is usable on this binding.
        binding = ContentPageBinding(layout, ToolbarBinding.bind(toolbarView), null, pdfRenderer)
        setContentView(layout)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root as ConstraintLayout, ModifierMapper(17))

        val callback: OnBackPressedCallback =
            BackPressCallback(
                this,
                1
            )
        // Added without a lifecycle owner, unlike CmsPageActivity, so the callback stays
        // registered until it is removed.
        onBackPressedDispatcher.addCallback(callback)


        val toolbar = binding.toolbarBinding as ToolbarBinding
        val backButton = toolbar.secondaryButton as MaterialButton
        val backButtonText = AppPreferences.getInstance().translateOrDefault("back", "Back")
        backButton.text = backButtonText
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener(ActionClickListener(this, 13))

        (toolbar.container as ConstraintLayout).visibility = View.INVISIBLE

        val bundle = getIntent().extras
        if (bundle != null && bundle.containsKey("title") && bundle.containsKey("url")) {
            (toolbar.bodyText as TextView).text = bundle.getString("title")

            // Falls back to an empty string when the key is absent or mapped to null, so
            // initWithUrl never receives null.
            val url = bundle.getString("url", "")
            val pdfView = binding.pdfView as PdfRendererView
            // The viewer is given this activity's lifecycleScope and lifecycle along with a
            // default HeaderData.
            pdfView.initWithUrl(
                url,
                HeaderData(),
                lifecycleScope,
                lifecycle
            )

            // Set after initWithUrl; every status event from the viewer is routed through
            // CallbackRouter with this activity.
            pdfView.statusListener = CallbackRouter(this, 24)
        } else {
            // Same error path as CmsPageActivity: empty title, translated message and OK label,
            // with no loading dialog opened on this screen.
            val title = ""
            val message = AppPreferences.getInstance().translate("an_error_occurred")
            val ok = AppPreferences.getInstance().translate("ok")

            this.showAlertDialog(
                title,
                message,
                ok,
                AlertOkListener(
                    this,
                    0
                )
            )
        }
    }
}
