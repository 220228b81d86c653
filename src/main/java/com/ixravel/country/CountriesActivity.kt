/*
 * Hosts a navigation graph under a shared toolbar layout and keeps the toolbar title in step with
 * the current destination. onCreate inflates and verifies the layout, reads whether the screen was
 * opened from the menu and hides toolbar parts it does not use. It also registers a listener that
 * retitles the toolbar on each destination change. Callers can use setCloseButton to show a
 * translated close button with their own click handler.
 */
package com.ixravel.country

import androidx.viewbinding.ViewBindings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.binding.LayoutHolderBinding
import app.binding.ToolbarBinding
import app.core.AppPreferences
import app.util.MiscUtils
import com.google.android.material.button.MaterialButton
import com.ixravel.base.BaseActivity

class CountriesActivity : BaseActivity() {

    private lateinit var binding: LayoutHolderBinding
    var fromMenu=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inflate layout and set content view
        val view = layoutInflater.inflate(2131558444, null, false)
        // The nav host and the toolbar must both exist. A missing one aborts with its resource
        // name.
        val navHostContainer: FragmentContainerView? = ViewBindings.findChildViewById<View>(view, 2131362669) as FragmentContainerView?
        if (null == navHostContainer) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(2131362669)
                )
            )
        }
        val toolbarView: View? = ViewBindings.findChildViewById<View>(view, 2131363003)
        if (null == toolbarView) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(2131363003)
                )
            )
        }
        // The toolbar gets its own binding, which is handed to the holder binding along with the
        // root.
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val layout = view as ConstraintLayout
        binding = LayoutHolderBinding(layout, toolbarBinding)
        setContentView(layout)
        val intent: Intent?
        intent = getIntent()
        // True only when the launching intent carries extras with fromMenu set to true. A missing
        // intent or missing extras leave it false.
        fromMenu = intent != null && intent.getExtras() != null && intent.getExtras()!!
            .getBoolean("fromMenu", false)

        binding.content.secondaryButton.visibility= View.GONE
        (binding.content.container as ConstraintLayout).visibility= View.GONE

        // update the title
        val navHostFragment = supportFragmentManager.findFragmentById(2131362669) as NavHostFragment
        val navController = navHostFragment.navController
        // A destination without a label is translated from the key "null".
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                // The destination's label is used as the translation key for the
                // title.
                binding.content.bodyText.text=AppPreferences.getInstance().translate(destination.label.toString())
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends up navigation through the back dispatcher, so registered back callbacks handle it,
        // then still returns the base class result.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun setCloseButton(onClick:View.OnClickListener?)
    {
        // Passing null removes any click handler from the button.
        binding.content.let {

            (it.actionButtonOne as MaterialButton).apply {
                text = AppPreferences.getInstance().translate("close")
                setOnClickListener(onClick)
                MiscUtils.show(this)
            }
        }
    }
}
