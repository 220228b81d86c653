package app.payment;

import com.ixravel.payment.views.PaymentActivity;

import org.json.JSONObject;

import app.core.AppUtils;
import app.core.MessageSeverity;
import app.session.ResponseCallback;

/**
 * Answer of a card payment (the checkout authorize call, or the tap verify call): a paid payment
 * completes the order, anything else is the card failure path.
 */
public final class CardAuthorizeCallback implements ResponseCallback {
    public final PaymentActivity activity;
    public final String orderId;

    public CardAuthorizeCallback(PaymentActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(Object response) {
        // The payment's status: only a paid payment completes the order.
        JSONObject payment = response instanceof JSONObject ? ((JSONObject) response).optJSONObject("data") : null;
        JSONObject attributes = payment == null ? null : payment.optJSONObject("attributes");
        if (attributes != null && "paid".equalsIgnoreCase(attributes.optString("status"))) {
            activity.runOnUiThread(() -> activity.presenter.placeOrder());
        } else {
            onError(response);
        }
    }

    @Override
    public void onError(Object error) {
        AppUtils.logOrderMessage(MessageSeverity.ERROR, orderId, activity.presenter.getPaymentGatewayName(), "Card Payment Failed (Reason: " + error + ")");
        activity.onPaymentFailed();
    }
}
