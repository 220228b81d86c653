/*
 * Runs one order-screen task on a given activity, chosen by kind. Kind 0 logs a Firebase refund
 * event built from the presenter's menu items and the fragment's last total; kind 1 posts a
 * StatusUpdateRunnable to the UI thread; kinds 2 to 4 and any other value recolor the timeline
 * card's text and background, green for 2 and the default, orange for 3 and red for 4. Every kind
 * but 1 reads the fragment's binding or presenter right away, so these must be set.
 */
package app.history.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.R
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment
import app.binding.OrderDetailsBinding
import app.status.StatusUpdateRunnable
import com.ixravel.solosdk.api.models.objects.MenuItem
import app.core.AppHelper
import app.core.AppPreferences

class OrderStatusLambda(private val fragment: OrderFragment, private val kind: Int) : Function1<BaseActivity, Unit> {
    override fun invoke(activity: BaseActivity) {
        when (kind) {
            0 -> {
                val f = fragment
                // menuItems must really be an ArrayList at runtime, or the cast throws.
                val cartItems = f.ordersPresenter!!.menuItems as ArrayList<MenuItem>
                val finalTotal = f.lastTotal
                val itemList = mutableListOf<Bundle>()
                for (item in cartItems) {
                    val itemBundle = Bundle()
                    itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId())
                    //Fetch the current selected locale name
                    itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName(AppHelper.getInstance().getSavedLanguageTag()))
                    // Each cart item becomes one bundle; with two items ITEMS holds two bundles,
                    // while VALUE comes from lastTotal rather than from summing these prices.
                    itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, item.getAttributes().getPrice())
                    itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, item.getAttributes().getQuantity().toLong())
                    itemList.add(itemBundle)
                }
                val params = Bundle()
                // getCurrency() must not return null, or the call throws before the event is
                // logged.
                params.putString(FirebaseAnalytics.Param.CURRENCY, AppPreferences.getInstance().getCurrency()!!.currencyCode)
                params.putDouble(FirebaseAnalytics.Param.VALUE, finalTotal)
                // mutableListOf gives an ArrayList on the JVM and Bundle is Parcelable, so this
                // cast succeeds.
                params.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, itemList as ArrayList<out Parcelable>?)
                FirebaseAnalytics.getInstance(activity).logEvent("refund", params)
            }
            1 -> {
                activity.runOnUiThread(StatusUpdateRunnable(9, activity, fragment))
            }
            2 -> {
                val b = fragment.binding!!
                b.timelineCard.setTextColor(ContextCompat.getColor(activity, R.color.status_bg_green))
                fragment.binding!!.timelineCard.background = ContextCompat.getDrawable(activity, R.drawable.status_bg_green)
            }
            3 -> {
                val f = fragment
                val b: OrderDetailsBinding = f.binding!!
                val color = ContextCompat.getColor(activity, R.color.orange)
                b.timelineCard.setTextColor(color)
                val binding = fragment.binding
                binding!!.timelineCard.background = ContextCompat.getDrawable(activity, R.drawable.status_bg_orange)
            }
            4 -> {
                val binding = fragment.binding
                val color = ContextCompat.getColor(activity, R.color.red_color)
                binding!!.timelineCard.setTextColor(color)
                fragment.binding!!.timelineCard.background = ContextCompat.getDrawable(activity, R.drawable.status_bg_red)
            }
            else -> {
                val b = fragment.binding!!
                b.timelineCard.setTextColor(ContextCompat.getColor(activity, R.color.status_bg_green))
                val binding = fragment.binding
                binding!!.timelineCard.background = ContextCompat.getDrawable(activity, R.drawable.status_bg_green)
            }
        }
    }
}
