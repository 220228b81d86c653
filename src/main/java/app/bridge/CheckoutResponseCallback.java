package app.bridge;

import com.ixravel.solosdk.api.models.objects.PrayerTime;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

/**
 * Mode 0 handles an order completion call; any other mode treats a success response as prayer-time
 * data.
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
