/*
 * On every page change, hides the soft keyboard through the host fragment's window token. When the
 * fragment has no view yet, or none any more, it returns and does nothing.
 */
package app.auth

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/** Closes the keyboard of the sign-in/register pager's host when the user turns to another page. */
class PageChangeObserver(private val fragment: Fragment, private val kind: Int) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val view = fragment.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
