/*
 * Posted work that shows a favorites error. It does nothing once the fragment is detached;
 * otherwise the activity, which must be a BaseActivity, clears its dialogs and shows the alert
 * with an empty title.
 */
package app.favorites

import android.app.Activity
import com.ixravel.base.BaseActivity
import com.ixravel.favorites.FavoritesFragment

/** Shows an error of the favorites screen on its activity, in an alert, once loading dialogs are gone. */
class ErrorRunnable(private val activity: Activity, private val fragment: FavoritesFragment, private val error: String) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val host = activity as BaseActivity
        host.dismissDialogs()
        host.showAlertDialog("", error)
    }
}
