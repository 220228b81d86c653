/*
 * Closes every open drawer of the running MainActivity; when the instance or its binding is null,
 * the null-checked calls make the tap do nothing.
 */
package mainscreen

import android.view.View
import com.ixravel.main.MainActivity

/**
 * The "active subscription" entry of the drawer (kind 0): subscriptions show on their own home
 * (nav_subscriptions) in the subscriptions mode, so the entry closes the drawer onto it.
 */
class SubscriptionClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        MainActivity.instance?.binding?.drawerLayout?.closeDrawers()
    }
}
