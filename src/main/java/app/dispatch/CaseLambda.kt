/*
 * Runs one of three small UI actions chosen by caseIndex, casting firstArg and secondArg to the
 * types that case needs. Cases 8, 13 and 14 all return Unit, and any other index returns null.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import listeners.TextChangeWatcher
import app.order.callbacks.OrderTypeAlertAction
import com.ixravel.base.BaseActivity
import app.loyalty.TaskRunnable
import com.ixravel.order.views.OrderTypeFragment
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function whose body is chosen by [caseIndex]; [firstArg] and [secondArg]
 * carry the captured values of that body.
 */
class CaseLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Arguments must match the chosen case's casts, or invoke throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            8 -> {
                val watcher = secondArg as TextChangeWatcher
                (firstArg as EditText).removeTextChangedListener(watcher)
                Unit
            }

            13 -> {
                val orderFragment = firstArg as OrderTypeFragment
                val activity = orderFragment.activity
                // The alert runs only when the fragment has an activity and that activity is a
                // BaseActivity; otherwise nothing is shown.
                if (activity != null) {
                    val baseActivity = activity as? BaseActivity
                    val alertAction = OrderTypeAlertAction(orderFragment, secondArg as String, 1)
                    if (baseActivity != null) {
                        alertAction.invoke(baseActivity)
                    }
                }
                Unit
            }

            14 -> {
                // Posting through the main looper runs the task on the UI thread whatever thread
                // calls invoke.
                val handler = Handler(Looper.getMainLooper())
                // The deferred task is app.loyalty.TaskRunnable kind 20 with the screen's binding.
                val callback = firstArg as OrderTypeFragment.Binding
                val orderFragment = secondArg as OrderTypeFragment
                // The task runs about 500 milliseconds after posting.
                handler.postDelayed(TaskRunnable(20, callback, orderFragment), 500L)
                Unit
            }

            else -> null
        }
    }
}
