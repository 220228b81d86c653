/*
 * Serves two routes keyed by kind. As a FragmentResultListener it copies a flag from a result
 * bundle, and when invoked with a fragment it reloads that fragment's content. Each kind matches
 * one target type, and the cast throws if they differ; kinds a route does not list are ignored, as
 * is requestKey.
 */
package callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.core.AppPreferences
import com.ixravel.cart.views.CartFragment
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.auth.views.AuthFragment

/**
 * Receives a screen's result: [kind] 1 is the guest screen handing its "checkout" flag back to the
 * sign-in screen that opened it. Invoked on a screen of MainActivity, it refreshes that screen: 8 and 11
 * the menu, 9 and 12 the home page (after a finished order and after a logout), 10 the cart after
 * it expired.
 */
class FragmentCallback(private val target: Any?, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            // getBoolean gives false when the result has no "checkout" key.
            1 -> (target as AuthFragment).isCheckout = result.getBoolean("checkout")
        }
    }

    operator fun invoke(fragment: Fragment) {
        when (kind) {
            8, 11 -> (fragment as NewMenuFragment).reloadMenu()
            9, 12 -> (fragment as NewMenuHomePageFragment).loadMenu()
            10 -> (fragment as CartFragment).setCartItems(AppPreferences.getInstance().cartMenuItems)
        }
    }
}
