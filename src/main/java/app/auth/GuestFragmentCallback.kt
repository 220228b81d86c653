/*
 * A function object invoked with the host activity. It casts that activity to MainActivity for
 * type 0 and to NavigationActivity otherwise, then returns the guest fragment's checkout result
 * identically. A mismatched activity throws ClassCastException.
 */
package app.auth

import com.ixravel.auth.views.GuestFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity

class GuestFragmentCallback(private val fragment: GuestFragment, private val callbackType: Int) : (Any) -> Unit {

    override fun invoke(activity: Any) {
        when (callbackType) {
            0 -> {
                activity as MainActivity
                GuestFragment.returnWithCheckoutResult(fragment)
            }
            else -> {
                activity as NavigationActivity
                GuestFragment.returnWithCheckoutResult(fragment)
            }
        }
    }
}
