/*
 * Runs the action that kind selects, using the three captured values. Only kind 3 does anything,
 * and every other kind returns null.
 */
package app.dispatch

import androidx.fragment.app.FragmentActivity
import com.ixravel.base.BaseActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Address
import kotlin.jvm.internal.Lambda

// Several small actions share this class; `kind` selects which one runs with the captured values.
class TaskLambda(
        @JvmField val first: Any?,
        @JvmField val second: Any?,
        @JvmField val third: Any?,
        @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? =
            when (kind) {
                3 -> {
                    val activity = first as FragmentActivity
                    // For kind 3, first is the activity, second the fragment and third the
                    // address; a destroyed or finishing activity skips everything.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        val bookFragment = second as OrderTypeFragment
                        // Allowing state loss keeps the dismissal from throwing if state has
                        // already been saved.
                        bookFragment.bookmarkAddressDialog?.dismissAllowingStateLoss()

                        val hostActivity = bookFragment.activity
                        if (hostActivity != null) {
                            val baseActivity = hostActivity as? BaseActivity
                            // The follow-up task runs only when the fragment is attached to a
                            // BaseActivity; otherwise nothing runs, and Unit is still returned.
                            val action = ActivityTask(4, bookFragment, third as Address?)
                            if (baseActivity != null) {
                                action.invoke(baseActivity)
                            }
                        }
                    }
                    Unit
                }
                else -> null
            }
}
