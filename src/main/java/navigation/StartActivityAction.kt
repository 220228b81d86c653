/*
 * Runs as a Runnable so the switch can be posted or delayed; the new activity starts before
 * finish, so this one leaves the back stack.
 */
package navigation

import android.app.Activity
import android.content.Intent

/** Starts [intent] from [activity] and closes it, as the end of a screen transition. */
class StartActivityAction(private val activity: Activity, private val intent: Intent) : Runnable {
    override fun run() {
        activity.startActivity(intent)
        activity.finish()
    }
}
