/*
 * Click handler for OrderTrackActivity. Action 0 goes back. Any other action asks the profile API
 * client to cancel the presenter's current order, and the result goes to an OrderDetailsCallback
 * bound to the presenter.
 */
package app.order.callbacks;

import android.view.View;

import com.ixravel.order.views.OrderTrackActivity;

import java.util.HashMap;

import app.api.ApiClient;
import app.api2.OrderApi;
import app.menuitem.load.OrderDetailsCallback;
import app.menuitem.load.OrderLocationPresenter;
import app.session.ApiConfig;

public final class OrderTrackClickListener implements View.OnClickListener {
    public final OrderTrackActivity activity;
    public final int action;

    public OrderTrackClickListener(OrderTrackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            default: {
                activity.showLoadingDialog();
                OrderLocationPresenter presenter = activity.presenter;
                // The cancel call needs the order id taken from the loaded details, so without
                // details no request is sent.
                if (presenter.orderDetails != null) {
                    ApiClient apiClient = ApiClient.createProfileApi();
                    String orderId = presenter.orderDetails.getId();
                    OrderDetailsCallback callback = new OrderDetailsCallback(presenter, 7);
                    // Headers come from the shared ApiConfig instance and are read at click time.
                    HashMap headers = ApiConfig.instance.getHeaders();
                    apiClient.enqueue(((OrderApi) apiClient.service).cancelOrder(headers, orderId), callback);
                }
                break;
            }
        }
    }
}
