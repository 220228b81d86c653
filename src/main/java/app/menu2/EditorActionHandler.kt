/*
 * Handles a form field's keyboard action: Done, Go, Search or an Enter press hides the soft
 * keyboard, clicks the guest or sign-in form's submit view for kind 1 or 2, and returns true to
 * consume it; anything else returns false.
 */
package app.menu2

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.auth.SignInFragment
import com.ixravel.auth.views.GuestFragment

/**
 * The keyboard action of a form's last field: [kind] 1 submits the guest form and 2 the sign-in
 * form; every field closes the keyboard when its action is done.
 */
class EditorActionHandler(private val target: Any?, private val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Enter counts only on ACTION_DOWN, so one press does not submit twice.
        val done = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_SEARCH ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (!done) return false
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        when (kind) {
            1 -> (target as GuestFragment).binding.contentLayout.performClick()
            2 -> (target as SignInFragment).binding?.secondaryButton?.performClick()
        }
        return true
    }
}
