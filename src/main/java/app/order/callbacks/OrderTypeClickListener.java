/*
 * Click handler for OrderTypeActivity, keyed by action. 0 loads nearby stores, 1 goes back, 2
 * selects the store highlighted in the adapter, and any other value restarts location updates.
 */
package app.order.callbacks;

import android.view.View;

import com.ixravel.order.views.OrderTypeActivity;

import app.menuitem.load.OrderLocationPresenter;

public final class OrderTypeClickListener implements View.OnClickListener {
    public final int action;
    public final OrderTypeActivity activity;

    public OrderTypeClickListener(OrderTypeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.showLoadingDialog();
                ((OrderLocationPresenter) activity.presenter).loadNearbyStores();
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                activity.showLoadingDialog();
                ((OrderLocationPresenter) activity.presenter).selectStore(activity.storesAdapter.selectedIndex, true, false);
                break;
            default:
                activity.showLoadingDialog();
                // keepZoomLevel is set before location updates are started.
                activity.keepZoomLevel = true;
                activity.startLocationUpdates();
                break;
        }
    }
}
