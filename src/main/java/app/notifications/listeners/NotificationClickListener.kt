/*
 * Handles a click on the single-notification toolbar button by showing the loading dialog and
 * asking the fragment's presenter to load the notification whose id the view model holds. Both
 * action codes do the same, and the presenter must be set before any click.
 */
package app.notifications.listeners

import android.view.View
import com.ixravel.notification.views.NotificationFragment

class NotificationClickListener(val fragment: NotificationFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view : View?) {
        when (action) {
            0 -> { // Main Activity
                fragment.showLoadingDialog()
                fragment.presenter!!.loadNotification(fragment.viewModel.notificationId)
            }

            else -> { // Navigation Activity
                fragment.showLoadingDialog()
                fragment.presenter!!.loadNotification(fragment.viewModel.notificationId)
            }
        }
    }
}
