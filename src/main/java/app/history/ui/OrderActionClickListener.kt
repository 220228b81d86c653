/*
 * Handles clicks on the order screen, choosing by action: 0 opens the loyalty screen, 1 opens the
 * cancel dialog, 2 reorders unless the app is menu-only, and any other value dials the number
 * shown in the footer note. Each branch reads the fragment's state at click time, so binding and
 * ordersPresenter must be set when the click arrives.
 */
package app.history.ui

import android.content.Intent
import android.view.View
import com.ixravel.base.BaseActivity
import com.ixravel.firebase.FirebaseService
import com.ixravel.history.views.OrderFragment
import com.ixravel.loyalty.LoyaltyActivity
import java.util.HashSet
import app.core.AppPreferences
import app.core.AppUtils
import app.favorites.ActivityAction
import app.sensor.AnalyticsHolder

class OrderActionClickListener(private val fragment: OrderFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> { // Navigate to loyalty
                val activity = fragment.activity
                // Nothing opens when the fragment is no longer attached to an activity.
                activity?.let { fragment.startActivity(Intent(it, LoyaltyActivity::class.java)) }
            }
            1 -> { // Cancel dialog
                val f = fragment

                // Log event to analytics
                val ignoredClients = HashSet(mutableListOf<Any>())
                if (ignoredClients.contains(AppUtils.getApplicationKey())) {
                    val tracker = AnalyticsHolder.tracker
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("cancel_order")
                    }
                }

                // An earlier dialog is dismissed first, so orderListener refers only to the dialog
                // now being shown.
                f.orderListener?.dismiss()
                val cancelOrderDialog = CancelOrderDialog()
                f.orderListener = cancelOrderDialog
                // Showing through childFragmentManager makes the fragment the dialog's parent,
                // which lets CancelOrderDialog.onAttach pick it as listener when the activity is
                // not OnAction.
                cancelOrderDialog.show(f.childFragmentManager, null)
            }
            2 -> { // reorder
                val f = fragment

                // Log event to analytics
                val ignoredClients = HashSet(mutableListOf<Any>())
                if (ignoredClients.contains(AppUtils.getApplicationKey())) {
                    val tracker = AnalyticsHolder.tracker
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("re_order_this")
                    }
                }

                // In menu-only mode a notification replaces the reorder; getApplication() must not
                // return null here.
                if (AppPreferences.getInstance().getApplication()!!.attributes.menuOnly) {
                    val textMessage = AppPreferences.getInstance()
                        .translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment")
                    FirebaseService.showNotification(f.binding!!.supportButton.context, textMessage)
                } else {
                    f.activity?.let { it as? BaseActivity }?.let { ActivityAction(1, 6).invoke(it) }
                    f.ordersPresenter!!.loadOrderDetails()
                }
            }
            else -> { // Call the phone
                // The footer text is dialed only if AppUtils.isValidPhone accepts it; otherwise
                // the click does nothing.
                val phone = fragment.binding!!.footerNoteText.text.toString()
                if (AppUtils.isValidPhone(phone)) fragment.dialPhone(phone)
            }
        }
    }
}
