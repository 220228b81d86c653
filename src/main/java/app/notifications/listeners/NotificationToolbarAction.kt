/*
 * Sets up the toolbar for a single notification on the activity passed to invoke: action 0 uses
 * MainActivity's toolbar and any other action uses NavigationActivity's main toolbar. Each branch
 * shows the order-history or back control, labels action button two with the translated Delete
 * text, and gives it a NotificationClickListener whose code matches the branch. Unlike the
 * clear-all setup, no check is made first on which menu entry is selected.
 */
package app.notifications.listeners

import app.core.AppPreferences
import com.google.android.material.button.MaterialButton
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.notification.views.NotificationFragment
import kotlin.jvm.internal.Lambda

class NotificationToolbarAction(val fragment: NotificationFragment, val action: Int) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(target: Any) {
        when (action){
            0 -> {
                (target as MainActivity).setOrderHistoryVisible(true)
                val toolbarBinding = target.binding
                (toolbarBinding.toolbar.actionButtonTwo as MaterialButton).text =  AppPreferences.getInstance().translateOrDefault(
                    "delete",
                    "Delete"
                )
                toolbarBinding.toolbar.actionButtonTwo.setOnClickListener(NotificationClickListener(fragment, 0))
            }

            else -> {
                (target as NavigationActivity).setBackButtonVisible(true)
                val toolbarBinding = target.binding
                (toolbarBinding.mainToolbar.actionButtonTwo as MaterialButton).text = AppPreferences.getInstance().translateOrDefault(
                    "delete",
                    "Delete"
                )
                toolbarBinding.mainToolbar.actionButtonTwo.setOnClickListener(NotificationClickListener(fragment, 1))
            }
        }
    }
}
