package app.favorites

import com.ixravel.base.BaseActivity

/**
 * One small action on a host activity, chosen by kind: the kinds that start a request show the
 * loading dialog (2 upsells, 4 cancel, 5 load order, 6 reorder, 8 order action), the kinds that
 * follow an answer dismiss it.
 */
class ActivityAction(private val owner: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(host: Any) {
        val activity = host as? BaseActivity ?: return
        when (kind) {
            2, 4, 5, 6, 8 -> activity.showLoadingDialog()
            else -> activity.dismissDialogs()
        }
    }
}
