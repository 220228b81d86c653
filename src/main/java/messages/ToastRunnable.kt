/*
 * Wraps text in a function object, so a caller can pass it along and show it later as a short
 * toast on any activity.
 */
package messages

import android.widget.Toast
import com.ixravel.base.BaseActivity

/** Shows text as a toast on the activity it is given (kind 6: a short one, the only kind the callers make). */
class ToastRunnable(val text: String, val kind: Int) : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
