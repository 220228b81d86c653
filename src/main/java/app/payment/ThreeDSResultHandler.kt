/*
 * Function object that the 3-D Secure step invokes with its outcome for one PaymentSession. On
 * each call it resolves the session's PaymentActivity and drives it, placing the order through the
 * activity's presenter or reporting the failure and calling onPaymentFailed. Every branch
 * dereferences presenter.session!!, so a missing session throws.
 */
package app.payment

import app.core.AppUtils
import app.core.MessageSeverity
import com.garvatro.threedsecure.model.ThreeDSResult
import com.ixravel.payment.views.PaymentActivity

/**
 * Receives the result of the 3DS processing.
 *
 * @property presenter The session that owns this callback.
 */
internal class ThreeDSResultHandler(val presenter: PaymentSession) : (ThreeDSResult) -> Unit {

    override fun invoke(result: ThreeDSResult) {
        // Only success places the order; failure and error report and mark payment failed, while
        // other results only assert the session exists.
        when (result) {
            is ThreeDSResult.Success -> {
                val threeDSToken = result.token
                val session = presenter.session!!
                val orderId = session.orderId
                val activity = session.activity as PaymentActivity

                AppUtils.showInfo("Cafely - Order ID: $orderId -> ${activity.presenter.paymentGatewayName} Card Payment Success")
                // The order is placed before the processing dialog is closed.
                activity.presenter.placeOrder()

                // Comparing with true treats a null processingDialog as not added, so the dismiss
                // is skipped instead of throwing.
                if (activity.processingDialog?.isAdded == true) {
                    activity.processingDialog.dismissAllowingStateLoss()
                }
            }
            is ThreeDSResult.Error -> {
                val errorMessage = result.error.message
                val session = presenter.session!!
                val orderId = session.orderId
                val activity = session.activity as PaymentActivity

                AppUtils.showError("Cafely - Order ID: $orderId -> ${activity.presenter.paymentGatewayName} Card Payment Failed (Reason: $errorMessage)")

                AppUtils.logOrderMessage(MessageSeverity.ERROR,
                        orderId,
                        activity.presenter.paymentGatewayName,
                        "Card Payment Failed (Reason: $errorMessage)")

                activity.onPaymentFailed()
            }
            is ThreeDSResult.Failure -> {
                val session = presenter.session!!
                val orderId = session.orderId
                val activity = session.activity as PaymentActivity

                // A Failure result carries no reason that is used here, so the toast and the log
                // both report the fixed text on3DSFailure.
                AppUtils.showError("Cafely - Order ID: $orderId -> ${activity.presenter.paymentGatewayName} Card Payment Failed (Reason: on3DSFailure)")

                AppUtils.logOrderMessage(MessageSeverity.ERROR,
                        orderId,
                        activity.presenter.paymentGatewayName,
                        "Card Payment Failed (Reason: on3DSFailure)")

                activity.onPaymentFailed()
            }
            else -> {
                presenter.session!!
            }
        }
    }
}
