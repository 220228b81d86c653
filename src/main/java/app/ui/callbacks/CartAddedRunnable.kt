/*
 * Runs on the main activity after a cart change. Type 0 only hides the schedule-order text. Any
 * other type vibrates, dismisses dialogs, shows a translated "added to cart" toast and refreshes
 * the badge.
 */
package app.ui.callbacks

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import app.core.AppPreferences
import com.ixravel.main.MainActivity

class CartAddedRunnable(val activity: MainActivity, val type: Int) : Runnable {

    override fun run() {
        if (type == 0) {
            activity.binding.scheduleOrderText.visibility = View.GONE
        } else {
            val v = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // A 500 ms one-shot; -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device picks the
            // strength.
            v.vibrate(VibrationEffect.createOneShot(500, -1))
            activity.dismissDialogs()
            Toast.makeText(
                activity,
                AppPreferences.getInstance().translateOrDefault("item_added_to_cart", "Item added to cart"),
                Toast.LENGTH_SHORT
            ).show()
            activity.updateBadge()
        }
    }
}
