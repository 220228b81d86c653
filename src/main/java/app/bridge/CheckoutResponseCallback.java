package app.bridge;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.PrayerTime;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

/**
 * Mode 0 handles an order completion call, 2 a verified bank points transaction, 3 the order read
 * back after a payment; any other mode treats a success response as prayer-time data.
 */
public final class CheckoutResponseCallback implements ResponseCallback {
    public final int mode;
    public final CheckoutPresenter presenter;

    public CheckoutResponseCallback(CheckoutPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    private final void logResponse(Object response) {
    }

    private static boolean isPaid(Object response) {
        try {
            JSONArray included = ((JSONObject) response).optJSONArray("included");
            for (int i = 0; included != null && i < included.length(); i++) {
                JSONObject resource = included.getJSONObject(i);
                if ("payments".equals(resource.optString("type"))) {
                    return "paid".equalsIgnoreCase(resource.getJSONObject("attributes").optString("status"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onError(Object response) {
        switch (mode) {
            // Both error and success in mode 0 clear the cart and move to the step named by
            // orderId, so the flow continues even when the call fails.
            case 0: {
                AppUtils.logObject(response);
                AppPreferences.getInstance().clearCart();
                CheckoutPresenter presenter = this.presenter;
                ((CheckoutView) presenter.activity).showCheckoutStep(presenter.orderId);
                return;
            }
            // The order could not be read back after a payment: it counts as unpaid.
            case 3:
                ((PaymentActivity) this.presenter.activity).handlePaymentFailure();
                return;
            // Errors in other modes are ignored silently.
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (mode) {
            case 0: {
                AppPreferences.getInstance().clearCart();
                CheckoutPresenter presenter = this.presenter;
                ((CheckoutView) presenter.activity).showCheckoutStep(presenter.orderId);
                return;
            }
            // The verified bank points transaction needs nothing more here.
            case 2:
                return;
            // The order with its payment: paid completes the order, anything else is a failed payment.
            case 3:
                if (isPaid(response)) {
                    this.presenter.placeOrder();
                } else {
                    ((PaymentActivity) this.presenter.activity).handlePaymentFailure();
                }
                return;
            default:
                // A response that cannot be parsed as PrayerTime is logged and leaves the screen
                // unchanged.
                try {
                    PrayerTime prayerTime = GsonProvider.getGson().fromJson(response.toString(), PrayerTime.class);
                    ((CheckoutView) this.presenter.activity).showPrayerTimes(prayerTime);
                } catch (Exception error) {
                    error.printStackTrace();
                }
                return;
        }
    }
}
