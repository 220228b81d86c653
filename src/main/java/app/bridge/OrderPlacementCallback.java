/*
 * On a successful reply it takes the new order's id from data.id and stores it and the sent
 * payload on the presenter. Then, on the UI thread, it either opens card payment for that id or
 * calls presenter.placeOrder. A reply whose id cannot be read goes to onError, which builds a
 * translated message and shows it on the checkout view, also on the UI thread.
 */
package app.bridge;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.handler.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.session.ResponseCallback;

/**
 * Answer of the order placement (POST orders): the new order's id goes on the presenter; an order
 * paid on receipt is complete at once, a card order goes on to its payment. An error is shown and
 * nothing is placed.
 */
public final class OrderPlacementCallback implements ResponseCallback {
    public final CheckoutPresenter presenter;
    public final Store store;
    public final JsonObject payload;
    public final Pair pair;

    public OrderPlacementCallback(CheckoutPresenter presenter, Store store, JsonObject payload, Pair pair) {
        this.presenter = presenter;
        this.store = store;
        this.payload = payload;
        this.pair = pair;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            // A reply without data or id throws JSONException before orderId is assigned, so the
            // presenter keeps its previous id and payload.
            presenter.orderId = ((JSONObject) response).getJSONObject("data").getString("id");
        } catch (JSONException e) {
            onError(e);
            return;
        }
        presenter.orderPayload = payload;
        presenter.activity.runOnUiThread(() -> {
            // Card payment starts only for a stored CARD payment with a gross total above zero;
            // e.g. a card order discounted to 0 goes straight to placeOrder.
            if (AppPreferences.getInstance().getOrderPayment() == PaymentType.CARD && presenter.getGrossTotal() > 0) {
                ((PaymentActivity) presenter.activity).startCardPayment(presenter.orderId);
            } else {
                presenter.placeOrder();
            }
        });
    }

    @Override
    public void onError(Object error) {
        String message = ErrorHandler.INSTANCE.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null);
        presenter.activity.runOnUiThread(() -> ((CheckoutView) presenter.activity).showError(message));
    }
}
