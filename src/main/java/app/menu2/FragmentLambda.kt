/*
 * Acts on an activity supplied at call time. Branch 0 stores it on the fragment as its main
 * activity, and any other branch posts a TaskRunner to that activity's UI thread.
 */
package app.menu2

import app.workers.TaskRunner
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.menu.views.MenuItemFragment

class FragmentLambda(
    val fragment: MenuItemFragment,
    val branch: Int
) : Function1<Any, Unit> {
    override fun invoke(o: Any) {
        when (this.branch) {
            0 -> {
                this.fragment.mainActivity = o as MainActivity
            }
            else -> {
                (o as BaseActivity).runOnUiThread(
                    TaskRunner(fragment, 2)
                )
            }
        }
    }
}
