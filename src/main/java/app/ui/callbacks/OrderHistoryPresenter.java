/*
 * Presenter for a view that is also a BaseActivity: construction stores that activity and
 * registers the presenter with the view. Each load method skips the request for a logged-out
 * session. Otherwise it builds an API client and enqueues a request whose response goes to a
 * callback tagged with this presenter and type 5.
 */
package app.ui.callbacks;

import com.google.gson.JsonObject;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import app.api2.NotificationApi;
import app.bridge2.HttpStackHelper;
import app.session.ApiConfig;
import app.core.CustomerSession;

public final class OrderHistoryPresenter {
    public final BaseActivity activity;
    public OrderHistory orderHistory;
    public ArrayList ratings = new ArrayList();

    public OrderHistoryPresenter(PromotionView view) {
        // Throws ClassCastException if the view is not a BaseActivity; CampaignLoadCallback casts
        // this field back to PromotionView.
        this.activity = (BaseActivity) view;
        view.setPresenter(this);
    }

    public final void loadOrderRatings() {
        // Does nothing for a logged-out session; the response goes to ResponseCallback with
        // type 5.
        if (!CustomerSession.getInstance().isLoggedIn()) return;

        ApiClient apiClient = ApiClient.createCartApi();
        ResponseCallback callback = new ResponseCallback(this, 5);
        HashMap headers = ApiConfig.instance.getHeaders();
        apiClient.enqueue(((NotificationApi) apiClient.service).fetchUnreadNotifications(headers, "1"), callback);
    }

    public final void loadCustomerOrders() {
        if (!CustomerSession.getInstance().isLoggedIn()) return;

        JsonObject payload = new JsonObject();
        payload.addProperty("customer", CustomerSession.getInstance().getCustomer().getId());
        ApiClient.createDeviceApi().submitDeviceInfo(payload, new HttpStackHelper(this, 5));
    }
}
