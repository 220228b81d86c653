package app.fragments

import app.ui.BaseFragment

/** What a screen does when a result of another screen reaches it. */
object FragmentExtensions {
    /** The result is in: the screen's loading dialog goes. */
    @JvmStatic
    fun handleResult(fragment: BaseFragment) = fragment.dismissDialogs()
}
