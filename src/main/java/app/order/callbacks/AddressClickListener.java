/*
 * Click handler for AddressActivity, selected by action code. 0 goes back, 1 asks for the current
 * location, and any other value shows loading and loads nearby stores through the presenter.
 */
package app.order.callbacks;

import android.view.View;

import com.ixravel.order.views.AddressActivity;

import app.core.AppPreferences;
import app.menuitem.load.OrderLocationPresenter;

public final class AddressClickListener implements View.OnClickListener {
    public final int action;
    public final AddressActivity activity;

    public AddressClickListener(AddressActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // A stored LocationDenied flag (default false) shows the rationale dialog instead
                // of requesting location again.
                if (AppPreferences.getInstance().preferences.getBoolean("LocationDenied", false)) {
                    activity.showPermissionRationaleDialog();
                } else {
                    activity.requestCurrentLocation();
                }
                break;
            default:
                activity.showLoadingDialog();
                ((OrderLocationPresenter) activity.presenter).loadNearbyStores();
                break;
        }
    }
}
