/*
 * Performs one of three follow-ups for an order-type screen when it is invoked with the hosting
 * BaseActivity, chosen by action. 0 dismisses dialogs, logs the address and goes back. 1 shows the
 * address in an alert. Any other value also adds a translated ok button handled by a click
 * listener.
 */
package app.order.callbacks

import com.ixravel.base.BaseActivity
import com.ixravel.order.views.OrderTypeFragment
import app.core.AppPreferences
import java.util.HashMap

class OrderTypeAlertAction(val fragment: OrderTypeFragment, val address: String, val action: Int) : Function1<Any?, Unit> {
    constructor(address: String, fragment: OrderTypeFragment) : this(fragment, address, 0)

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // The argument must be a BaseActivity, or the cast throws.
                with(p1 as BaseActivity) {
                    dismissDialogs()
                    val map = HashMap<String, String?>()
                    // Event attributes are cut to 100 characters
                    map["Delivery"] =if(address.length>100) address.substring(0, 100) else address
                    fragment.logEvent("OrderTypeSelection", map, "", 0.0)
                    onBackPressed()
                }
            }
            1 -> {
                with(p1 as BaseActivity) {
                    // Nothing happens once the activity is finishing or destroyed, so no dialog is
                    // touched on a dead window.
                    if (!isFinishing && !isDestroyed) {
                        fragment.bookmarkAddressDialog?.dismissAllowingStateLoss()
                        this.showAlertDialog("", address)
                    }
                }
            }
            else -> {
                with(p1 as BaseActivity) {
                    if (!isFinishing && !isDestroyed) {
                        fragment.bookmarkAddressDialog?.dismissAllowingStateLoss()
                        this.showAlertDialog("", address, AppPreferences.getInstance().translate("ok"), OrderTypeDialogClickListener(fragment, 2))
                    }
                }
            }
        }
    }

}
