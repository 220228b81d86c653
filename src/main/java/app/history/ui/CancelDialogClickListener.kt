/*
 * Handles taps on the cancel-order dialog's two buttons. Action 0 dismisses the dialog, runs an
 * activity action on the host, then enqueues the cancel request for the presenter's current order
 * with an OrderCallback built on that presenter; any other action only dismisses the dialog.
 */
package app.history.ui

import android.view.View
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment
import app.cart.OrderCallback
import app.api.ApiClient
import app.api2.OrderApi
import app.session.ApiConfig
import app.favorites.ActivityAction

class CancelDialogClickListener(
    private val dialog: CancelOrderDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> { // confirm cancel
                dialog.dismiss()
                // The listener set in onAttach must be an OrderFragment here: a null listener
                // raises Error, and any other host type fails the cast.
                val listener = (dialog.listener ?: throw Error("onAction should not be null")) as OrderFragment
                listener.activity?.let { it as? BaseActivity }?.let { ActivityAction(1, 4).invoke(it) }
                // ordersPresenter must already be set, because its order supplies the id sent with
                // the cancel request.
                val presenter = listener.ordersPresenter!!
                val apiClient = ApiClient.getInstance()
                val orderId = presenter.order.id
                val callback = OrderCallback(presenter, 2)
                val headers = ApiConfig.instance.getHeaders()
                apiClient.enqueue((apiClient.service as OrderApi).cancelOrder(headers, orderId), callback)
            }
            else -> { // cancel the cancel dialog
                dialog.dismiss()
                // The check runs after dismiss, so a missing listener still closes the dialog
                // before the Error is thrown.
                if (dialog.listener == null) throw Error("onAction should not be null")
            }
        }
    }
}
