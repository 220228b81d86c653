/*
 * Closes the payment-types dialog for one order, either on its own or followed by a retry of that
 * order.
 */
package app.payment;

import com.ixravel.payment.views.PaymentActivity;

public final class PaymentDialogController {

    public final PaymentActivity activity;
    public final String orderId;

    public PaymentDialogController(final PaymentActivity activity, final String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    public final void dismissDialog() {
        // Both methods do nothing if the dialog was never created or the activity is finishing or
        // destroyed.
        PaymentActivity activity = this.activity;if (activity.paymentTypesDialog != null && !activity.isFinishing() &&
        !activity.isDestroyed()) {
            activity.dismissDialogs();
            // This method also closes the other dialogs first, and it dismisses the payment-types
            // dialog only while that dialog is still added.
            if (activity.paymentTypesDialog.isAdded()) {
                activity.paymentTypesDialog.dismissAllowingStateLoss();
            }
        }
    }

    public final void dismissAndRetry() {
        PaymentActivity activity = this.activity;if (activity.paymentTypesDialog != null && !activity.isFinishing() &&
        !activity.isDestroyed()) {
            // dismissAllowingStateLoss still works after the activity state has been saved. The
            // retry uses the order id given at construction.
            activity.paymentTypesDialog.dismissAllowingStateLoss();
            activity.retryPayment(orderId);
        }
    }
}
