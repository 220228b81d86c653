/*
 * Sets up the Clear All toolbar button for the notifications list, but only while that list's menu
 * entry is the one selected in the activity passed to invoke. Action 0 works on MainActivity's
 * toolbar and any other action on NavigationActivity's main toolbar. Each branch sets the
 * translated label, shows the order-history or back control, and wires a
 * NotificationsClickListener with the matching code 0 or 1 to the fragment.
 */
package app.notifications.listeners

import app.core.AppPreferences
import com.google.android.material.button.MaterialButton
import com.ixravel.R
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.notification.views.NotificationsFragment
import kotlin.jvm.internal.Lambda

class ClearAllToolbarAction(val fragment: NotificationsFragment, val action: Int) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(target: Any) {
        when (action){
            0 -> {
                // If any other menu id is selected, nothing changes. The cast in this condition
                // smart-casts target for the rest of the block.
                if ((target as MainActivity).selectedMenuId == R.id.nav_notifications){
                    target.setOrderHistoryVisible(true)
                    val toolbarBinding = target.binding
                    (toolbarBinding.toolbar.actionButtonTwo as MaterialButton).text = AppPreferences.getInstance().translateOrDefault(
                        "clear_all",
                        "Clear All"
                    )
                    toolbarBinding.toolbar.actionButtonTwo.setOnClickListener(NotificationsClickListener(fragment, 0))
                }
            }

            else -> {
                if ((target as NavigationActivity).currentNavigationId == R.id.nav_notifications){
                    target.setBackButtonVisible(true)
                    val toolbarBinding = target.binding
                    (toolbarBinding.mainToolbar.actionButtonTwo as MaterialButton).text = AppPreferences.getInstance().translateOrDefault(
                        "clear_all",
                        "Clear All"
                    )
                    toolbarBinding.mainToolbar.actionButtonTwo.setOnClickListener(NotificationsClickListener(fragment, 1))
                }
            }
        }
    }
}
