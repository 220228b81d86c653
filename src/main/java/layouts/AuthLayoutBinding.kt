/*
 * Three lateinit views set by hand. Reading one before it is set throws
 * UninitializedPropertyAccessException.
 */
package layouts

import android.view.View

/**
 * The views of the sign-in screen (fragment_auth): primary is the back button, startOver the tab
 * row and tertiary the pager of the sign-in and register pages.
 */
class AuthLayoutBinding {
    lateinit var primary: View
    lateinit var startOver: View
    lateinit var tertiary: View
}
