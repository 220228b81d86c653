/*
 * Runs a message-driven step for the order fragment. Type 0 shows the text as a toast. Type 1
 * dismisses the full-address dialog if it is visible, and clears the stored elvetro car unless the
 * order type is elvetro. It then either reloads the fragment or shows an alert built from the
 * text. Any other type shows an alert, passing 2 as the third argument.
 */
package app.order.callbacks

import app.core.AppPreferences
import com.ixravel.base.BaseActivity
import com.ixravel.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.OrderType
import messages.ToastRunnable

class OrderTypeTask (private val fragment: OrderTypeFragment, private val text: String, private val taskType: Int): Runnable{

    override fun run() {
        when (taskType){
            0 ->{
                (fragment.activity as? BaseActivity)?.let { ToastRunnable(text,6).invoke(it) }
            }

            1 ->{

                val fullAddressFrag = fragment.fullAddressFragment

                // It is dismissed only if it exists and is visible. dismissAllowingStateLoss
                // avoids the IllegalStateException that dismiss can throw after state is saved.
                if (fullAddressFrag !=null && fullAddressFrag.isVisible){
                    fullAddressFrag.dismissAllowingStateLoss()
                }

                // A stored car belongs to elvetro orders only, so it is cleared for every other
                // type.
                if (AppPreferences.getInstance().getOrderType() != OrderType.ELVETRO) {
                    AppPreferences.getInstance().setElvetroCar(null)
                }

                // A reload needs both delivery selected and a confirmed address; delivery without
                // confirmation falls to the alert.
                if (fragment.isDeliverySelected && fragment.isAddressConfirmed) {

                    fragment.reloadOnUiThread()

                } else {

                    (fragment.activity as? BaseActivity)?.let { OrderTypeAlertAction(text, fragment).invoke(it) }

                }

            }

            else ->{
                (fragment.activity as? BaseActivity)?.let { OrderTypeAlertAction(fragment, text, 2).invoke(it) }
            }
        }
    }
}
