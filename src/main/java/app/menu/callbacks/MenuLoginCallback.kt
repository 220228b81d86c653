/*
 * Runs when sign-in reports back: it passes the fragment to CartHelper.onFragmentResult, then, if
 * the fragment still has a view and the customer is logged in, replays home action 6 or 10 through
 * a new click listener, always returning null.
 */
package app.menu.callbacks

import app.core.CustomerSession
import carthelpers.CartHelper
import com.ixravel.newmenu.views.NewMenuHomePageFragment

/**
 * The home page's wait for sign in: once signed in, kind 1 goes on to the order history and kind 2
 * to the account, as the home page's own taps do for a signed-in customer.
 */
class MenuLoginCallback(val fragment: NewMenuHomePageFragment, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(requestKey: Any?, result: Any?): Any? {
        CartHelper.onFragmentResult(fragment)
        val view = fragment.view
        if (view != null && CustomerSession.getInstance().isLoggedIn()) {
            MenuHomePageClickListener(fragment, if (kind == 1) 6 else 10).onClick(view)
        }
        return null
    }
}
