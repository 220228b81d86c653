/*
 * start records the order id on the presenter and charges the presenter's gross total through
 * TapCheckout. The charge result is moved to the UI thread before onPaymentResult sees it. Only a
 * non-null charge whose status equals CAPTURED, ignoring case, is confirmed with its id; any other
 * status, or a null charge, calls onPaymentFailed.
 */
package app.payment;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.stub.gateways.TapCheckout;

import org.json.JSONObject;

/**
 * The tap gateway's session for one order: the charge it answers is verified with the server
 * (CheckoutPresenter.confirmPayment), a charge that did not go through is the card failure path.
 */
public final class TapPaymentHandler {
    public final PaymentActivity activity;

    public TapPaymentHandler(PaymentActivity activity) {
        this.activity = activity;
    }

    public void start(String orderId) {
        activity.presenter.orderId = orderId;
        TapCheckout.charge(activity, orderId, activity.presenter.getGrossTotal(), charge -> activity.runOnUiThread(() -> onPaymentResult(charge)));
    }

    public void onPaymentResult(JSONObject charge) {
        if (charge != null && "CAPTURED".equalsIgnoreCase(charge.optString("status"))) {
            activity.presenter.confirmPayment(charge.optString("id"), true);
        } else {
            activity.onPaymentFailed();
        }
    }
}
