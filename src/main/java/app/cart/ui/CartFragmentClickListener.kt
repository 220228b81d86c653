/*
 * Handles clicks on the cart screen, with the constructor's type choosing the action. The actions
 * are: navigation to the elvetro flow or to the menu, checkout, a coupon-code branch, placing the
 * order, clearing or confirming a scheduled time, and showing or hiding the sliding panel. Each
 * action works on the fragment's state and on its cartPresenter, cast to CartPresenterImpl on the
 * paths that need it. Both navigation paths navigate only when the current destination has the
 * action and its target is found in the graph. Any type outside 0 to 11 falls through to the
 * schedule-confirmation path at the end.
 */
package app.cart.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.NavGraph
import app.core.AppPreferences
import app.core.AppUtils
import com.ixravel.R
import app.cart.checkout.CartPresenterImpl
import carthelpers.CartHelper
import app.navigation.NavigationHelper
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartFragment
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.OrderType
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.threeten.bp.LocalDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

// type selects which of the cart screen's views this listener serves
class CartFragmentClickListener(
    val fragment: CartFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.resetDialogs()
                MainActivity.pendingDeepLink = true
                // pendingDeepLink and the result handler are set before navigating, so they are in
                // place even when the guards below stop the navigation.
                CartHelper.showResult(fragment, CheckoutResultHandler(fragment, 0))
                val navController = NavigationHelper.findNavController(fragment)
                if (navController != null) {
                    val currentDest = navController.currentDestination
                    if (currentDest != null) {
                        // resource id of the navigation action
                        val action = currentDest.getAction(R.id.action_cart_to_elvetro)
                        if (action != null) {
                            // The target is searched for in the current destination if it is a
                            // graph, otherwise in its parent. navigate is called only when the
                            // target id is non-zero and found, because NavController.navigate
                            // throws for an unknown destination.
                            val destGraph = if (currentDest is NavGraph) currentDest else currentDest.parent
                            val destId = action.destinationId
                            if (destId != 0 && destGraph != null && destGraph.findNode(destId) != null) {
                                val elvetroBundle = Bundle().apply {
                                    putBoolean("elvetro", true)
                                    // Position -1 means no store is preselected for elvetro.
                                    putInt("elvetro_store_position", -1)
                                }
                                navController.navigate(R.id.action_cart_to_elvetro, elvetroBundle)
                            }
                        }
                    }
                }
            }
            1 -> fragment.navigateToCheckout(false)
            2 -> {
                // The branch depends on whether a coupon code is stored. Without one,
                // CartActionLambda type 3 runs only when the activity is a BaseActivity, while the
                // banner is hidden in either case.
                if (AppPreferences.getInstance().couponCode == null) {
                    (fragment.activity as? BaseActivity)?.let { CartActionLambda(fragment, 3).invoke(it) }
                    (fragment.cartPresenter as CartPresenterImpl).hideLoyaltyBanner()
                } else {
                    // A stored code is removed: the cart is priced again without it.
                    fragment.activity?.let { BaseActivity.hideKeyboard(it) }
                    (fragment.cartPresenter as CartPresenterImpl).clearCart()
                }
            }
            3 -> {
                // The button is disabled before either path runs. CartMessageRunnable is one place
                // that enables it again, and it does so only when the presenter has items.
                fragment.binding.c.placeOrderButton.isEnabled = false
                
                // This path needs a pickup, elvetro or dine-in order, a store language code and
                // no refresh in progress; every other case goes straight to checkout with the
                // selected store.
                if ((AppPreferences.getInstance().getOrderType() == OrderType.PICKUP || 
                     AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO || 
                     AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN) && 
                    AppPreferences.storeLanguageCode != null && !fragment.isRefreshing) {
                    
                    (fragment.activity as? BaseActivity)?.let { CartActionLambda(fragment, 6).invoke(it) }
                } else {
                    fragment.activity?.let { BaseActivity.hideKeyboard(it) }
                    (fragment.cartPresenter as CartPresenterImpl).checkout(fragment.selectedStoreId)
                }
            }
            4 -> {
                // Nothing happens when the fragment has no activity. When called on the UI thread,
                // runOnUiThread runs the runnable at once.
                fragment.activity?.runOnUiThread(CartActionRunnable(fragment, 5))
            }
            5 -> (fragment.activity as? BaseActivity)?.let { CartActionLambda(fragment, 0).invoke(it) }
            6 -> {
                fragment.resetDialogs()
                val navController = NavigationHelper.findNavController(fragment)
                if (navController != null) {
                    val currentDest = navController.currentDestination
                    if (currentDest != null) {
                        // resource id of the navigation action
                        val action = currentDest.getAction(R.id.action_cart_to_menu)
                        if (action != null) {
                            // This is the same guarded navigation as type 0, but with no result
                            // handler and no deep-link flag.
                            val destGraph = if (currentDest is NavGraph) currentDest else currentDest.parent
                            val destId = action.destinationId
                            if (destId != 0 && destGraph != null && destGraph.findNode(destId) != null) {
                                val categoryBundle = Bundle().apply {
                                    putString("menu_category_id", "")
                                }
                                navController.navigate(R.id.action_cart_to_menu, categoryBundle)
                            }
                        }
                    }
                }
            }
            7 -> {
                fragment.skipNextUpdate = false
                fragment.showDigitalCoupons(-1, ArrayList<Any>(), true)
                (fragment.cartPresenter as CartPresenterImpl).submitOrder(true)
            }
            8 -> {
                val presenter = fragment.cartPresenter as CartPresenterImpl
                presenter.hideLoyaltyBanner()
                // This is the same repricing call used by type 9 and by the default path.
                presenter.requestOrderPricing(null, "", false, false)
                fragment.binding.c.mokafaaLayout.visibility = View.GONE
            }
            9 -> {
                // Every schedule field is reset, including the selected store, so a later checkout
                // through type 3 passes a null store id unless a store is chosen again. The cart
                // is then priced again.
                fragment.shouldShowDefaultDate = true
                fragment.binding.c.scheduleTime.text = ""
                fragment.pendingScheduleTime = null
                fragment.lastUpdateDate = null
                fragment.selectedStoreId = null
                fragment.binding.c.scheduleClear.visibility = View.GONE
                val presenter = fragment.cartPresenter as CartPresenterImpl
                presenter.hideLoyaltyBanner()
                presenter.requestOrderPricing(null, "", false, false)
            }
            10 -> {
                fragment.binding.e.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }
            11 -> fragment.expandCartPanel()
            else -> {
                // Any other type confirms the picker's time. The panel is hidden and the cart
                // repriced before the time is checked.
                fragment.binding.e.panelState = SlidingUpPanelLayout.PanelState.HIDDEN

                val presenter = fragment.cartPresenter as CartPresenterImpl
                presenter.hideLoyaltyBanner()
                presenter.requestOrderPricing(null, "", false, false)

                try {
                    // Only ParseException is caught, so store settings must be present here.
                    var minTime = AppPreferences.getInstance().getStoreSettings()!!.defaultScheduleDeliveryTime
                    var daysInAdvance = AppPreferences.getInstance().getStoreSettings()!!.maxDaysAllowedInAdvanceOrder

                    // A zero in either setting means a default: 15 minutes of lead time, or a
                    // one-day window that starts from today's date.
                    if (minTime == 0) {
                        minTime = 15
                    }
                    if (daysInAdvance == 0) {
                        fragment.selectedDateString = LocalDate.now().toString()
                        daysInAdvance = 1
                    }

                    // The picked time is joined to selectedDateString and parsed with an English
                    // 12-hour pattern. Text that does not match goes to the catch, which shows the
                    // scheduled_order_minimum message.
                    fragment.scheduledDate = fragment.binding.d.picker.date
                    val now = Calendar.getInstance()

                    val selectedTime = Calendar.getInstance()
                    val locale = Locale.ENGLISH
                    val format = SimpleDateFormat("yyyy-MM-dd h:mm a", locale)
                    val parsed = format.parse(fragment.selectedDateString + " " + AppUtils.formatTime12h(fragment.scheduledDate))
                    selectedTime.time = parsed!!

                    val minTimeFromNow = Calendar.getInstance()
                    minTimeFromNow.time = now.time
                    minTimeFromNow.add(Calendar.MINUTE, minTime)
                    minTimeFromNow.set(Calendar.SECOND, 59)

                    val maxTime = Calendar.getInstance()
                    maxTime.time = now.time
                    maxTime.add(Calendar.DAY_OF_MONTH, daysInAdvance)
                    maxTime.set(Calendar.SECOND, 59)

                    // Seconds are set to 59 on both calendars so that field cannot decide the
                    // comparison; milliseconds are left as they are.
                    now.set(Calendar.SECOND, 59)
                    selectedTime.set(Calendar.SECOND, 59)

                    // With a one-day window, a time at or before now is taken as the next day. For
                    // example, picking 9:00 AM at 10:30 AM moves selectedTime and
                    // selectedDateString ahead by one day, and scheduledDate is filled only if it
                    // was null.
                    if (daysInAdvance == 1 && selectedTime <= now) {
                        selectedTime.add(Calendar.DAY_OF_YEAR, 1)
                        if (fragment.scheduledDate == null) {
                            fragment.scheduledDate = selectedTime.time
                        }
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
                        val storeTomorrowDate = dateFormat.parse(fragment.selectedDateString)
                        val cal = Calendar.getInstance()
                        cal.time = storeTomorrowDate
                        cal.add(Calendar.DAY_OF_YEAR, 1)
                        fragment.selectedDateString = dateFormat.format(cal.time)
                    }

                    // The presenter then judges the selected time against now.
                    presenter.validateScheduleTime(now, selectedTime, true)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    fragment.displayMessage(AppPreferences.getInstance().translate("scheduled_order_minimum"))
                }
            }
        }
    }
}
