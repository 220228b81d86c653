/*
 * Handles payment-screen button clicks using an integer action code fixed at construction: 0
 * confirms the order, 1 and 2 open the schedule picker, 3 toggles mukafaa, and any other code
 * selects cash. Confirming first checks that a payment method is chosen. It then either stamps the
 * current GMT time or validates the chosen schedule through the activity's presenter, and finally
 * syncs the cart. All state it reads and changes lives on the PaymentActivity and the
 * AppPreferences singleton.
 */
package app.payment

import android.view.View
import android.widget.Toast
import app.cart.ui.CartHelper
import app.core.AppPreferences
import app.executors.AppExecutors
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.solosdk.api.models.objects.PaymentType
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PaymentButtonClickListener(private val activity: PaymentActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // confirm order
            0 -> {
                // The toast is skipped only when points are redeemed and nothing is left to pay.
                // For example, pointsToRedeem 50 with grossTotal 0.0 proceeds even with
                // PaymentType.NONE, but pointsToRedeem 0 with NONE shows the toast and stops.
                if ((!(activity.presenter.pointsToRedeem > 0 && activity.presenter.grossTotal <= 0.0)) && AppPreferences.getInstance().orderPayment === PaymentType.NONE) {
                    Toast.makeText(activity, AppPreferences.getInstance().translate("select_payment_method"), Toast.LENGTH_SHORT).show()
                } else {
                    if (!activity.isScheduled) {
                        activity.showLoadingDialog()
                        // An immediate order is stamped with the current time as "yyyy-MM-dd
                        // HH:mm" in GMT, in 24-hour form, and the false flag goes to
                        // setScheduleTime.
                        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                        formatter.timeZone = TimeZone.getTimeZone("GMT+0")

                        activity.presenter.loadStoreLocation()
                        activity.presenter.setScheduleTime(formatter.format(Date()), false)
                    } else {
                        try {
                            activity.showLoadingDialog()
                            val currentDate = Calendar.getInstance()
                            val selectedCalendar = Calendar.getInstance()
                            // The stored day and a 12-hour time such as "3:30 PM" are joined with
                            // a space and parsed. Text that does not match the pattern lands in
                            // the ParseException branch.
                            selectedCalendar.time = SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(activity.selectedDay + " " + activity.selectedDate)
                            activity.presenter.loadStoreLocation()

                            activity.presenter.validateScheduledTime(currentDate, selectedCalendar, false)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            val default = AppPreferences.getInstance().concept!!.defaultScheduleDeliveryTime
                            // A configured default of 0 is shown as 1, so the message never tells
                            // the user a minimum of 0 minutes.
                            val minTime = if (default == 0) 1 else default
                            activity.showMessage(AppPreferences.getInstance().translateOrDefault("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.").replace("(x)", "" + minTime))
                            activity.dismissDialogs()
                        }

                    }

                    // The cart sync runs after either branch, including after a parse failure. Any
                    // exception is printed and swallowed, so the click never crashes the screen.
                    try {
                        CartHelper.syncCart(activity, activity.presenter.cartItems, activity.orderTotal)

                        val paymentName = AppPreferences.getInstance().orderPayment.value
                        AppExecutors.getInstance().networkIO().execute {
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                activity.showSchedulePicker()
            }
            2 -> {
                activity.showSchedulePicker()
            }
            3 -> {
                // With a coupon applied, the toggle does nothing. Otherwise the chosen payment
                // method is cleared before mukafaa is flipped and the selection UI is refreshed.
                if (!activity.presenter.hasCoupon()) {
                    AppPreferences.getInstance().setOrderPayment(PaymentType.NONE)

                    activity.mukafaaActive = !activity.mukafaaActive
                    activity.updatePaymentSelection(activity.mukafaaActive, true)
                }
            }
            else -> {
                // Any action code other than 0 to 3 falls through to cash.
                activity.selectCashPayment()
            }
        }
    }
}
