package com.ixravel.country

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.ixravel.history.views.OrderFragment
import com.ixravel.subscription.premade.views.SetDialogFragment
import app.elvetro.ui.ScrollBinding

// Runs the action selected by [kind] on [target].
class SwitchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * A bare function always gets kind 12, which invokes it directly.
     */
    constructor(task: () -> Any?) : this(task, 12)

    override fun run() {
        when (kind) {
            0 -> (target as CountriesFragment).saveCountry()

            // Kinds 1 to 4, 6 to 8 and the last were the runnables of libraries and of classes this
            // program does not hold; none is posted here (SwitchRunnableLibraryRoles.kt keeps them).
            5 -> (target as ScrollBinding).scrollView.fullScroll(View.FOCUS_DOWN)

            9 -> (target as SetDialogFragment).dismiss()
            10 -> {
                val view = target as View
                // The !! throws if no InputMethodManager service is found for the view's context.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }

            11 -> {
                (target as OrderFragment).binding.trackButton
                    .visibility = View.GONE
            }

            12 -> (target as () -> Any?).invoke()
            13 -> {
                val fn = target as () -> Any?
                fn.invoke()
            }

            else -> {}
        }
    }
}
