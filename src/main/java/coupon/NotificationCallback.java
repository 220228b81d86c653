/*
 * Handles responses for notification requests, with the integer mode chosen by the caller
 * selecting the reaction. On success, mode 0 shows a notification parsed from data.attributes,
 * mode 1 reloads campaign page 1, and every other mode shows the empty state. On error, only modes
 * other than 0 and 1 react, again with the empty state.
 */
package coupon;

import app.session.ResponseCallback;

import app.util.GsonProvider;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationCallback implements ResponseCallback {
    public final int mode;
    public final CouponPresenter presenter;

    public NotificationCallback(final CouponPresenter presenter, final int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void onError(final Object object) {
        // Errors in modes 0 and 1 leave the view unchanged.
        switch (mode) {
            case 0:
            case 1:
                break;
            default: {

                ((CouponView) presenter.view).showEmpty();

            }
            break;
        }
    }

    private void logFailure(final Object object) {

    }

    @Override
    public void onSuccess(final Object object) {
        switch (mode) {
            case 0: {

                try {
                    final JSONObject jsonObject = new JSONObject(object.toString());
                    final Gson gson = GsonProvider.getGson();
                    final JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    // attributes
                    final NotifData notifData = gson.fromJson(jsonObject2.getJSONObject("attributes").toString(), new NotifDataType().getType());
                    ((CouponView) presenter.view).showNotification(notifData);

                } catch (JSONException e) {
                    // A malformed body is only logged, and no notification is shown.
                    e.printStackTrace();
                }
            }
            break;
            case 1: {

                // Reloading from page 1 clears and rebuilds the presenter's paged list.
                presenter.loadCampaigns(1);

            }
            break;
            default: {

                ((CouponView) presenter.view).showEmpty();

            }
            break;
        }
    }

    private void logResult(final Object object) {

    }
}
