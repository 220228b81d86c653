/*
 * Shows a title and text passed in the launching intent's extras under a toolbar, or an error
 * alert when either extra is missing. onCreate builds a ContentPageBinding by hand from the
 * inflated layout. It then sets up insets and back handling, hides the toolbar container, shows a
 * translated back button and reads the extras once. A loading dialog is opened before the extras
 * are read and is dismissed on the success path.
 */
package com.ixravel.browser

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import layouts.ContentPageBinding
import com.google.android.material.button.MaterialButton
import com.ixravel.base.BaseActivity
import app.core.AppPreferences
import app.binding.ToolbarBinding
import com.ixravel.R
import extensions.gone
import extensions.visible
import handlers.AlertOkListener
import handlers.BackPressCallback
import app.bridge2.ModifierMapper
import app.loyalty.ActionClickListener

class CmsPageActivity : BaseActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var binding: ContentPageBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Required views; a missing one fails the same way generated view bindings do
        val view = layoutInflater.inflate(R.layout.activity_cms_page, null, false)
        val layout = view as ConstraintLayout
        val toolbarView = ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        // The cast to a nullable TextView lets a missing view reach the elvis throw; a view of
        // another type would fail the cast instead.
        val contentView = ViewBindings.findChildViewById<android.view.View>(view, R.id.tvContent) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvContent))

        // The last slot is the PDF view, left null here, while PDFViewActivity fills that slot and
        // passes null for the text.
        binding = ContentPageBinding(layout, toolbarBinding, contentView, null)
        setContentView(layout)

        // The !! throws if the layout has no parentLayout view.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<android.view.View>(R.id.parentLayout)!!,
            ModifierMapper(16)
        )

        val callback: OnBackPressedCallback =
            BackPressCallback(
                this,
                0
            )
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)

        showLoadingDialog()

        val bundle = getIntent().extras

        val toolbar = binding.toolbarBinding as ToolbarBinding
        (toolbar.container as ConstraintLayout).gone()

        val backButtonText = AppPreferences.getInstance().translateOrDefault("back", "Back")
        val backButton = toolbar.secondaryButton as MaterialButton
        backButton.text = backButtonText
        backButton.visible()
        backButton.setOnClickListener(ActionClickListener(this, 12))

        // Both keys must be present: a bundle with only a title, for example, falls to the error
        // alert with an empty title and translated message.
        if (bundle != null && bundle.containsKey("title") && bundle.containsKey("content")) {
            val title = bundle.getString("title")
            // A null title leaves the toolbar title untouched, while a null content string clears
            // the text view.
            title?.let {
                (toolbar.toolbar as Toolbar).title = it
            }

            (binding.contentText as TextView).text = bundle.getString("content")

            dismissDialogs()
        } else {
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

    /**
     * Stores the new intent so later getIntent() calls return it; the shown title and content are
     * read only in onCreate and are not refreshed here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
    }
}
