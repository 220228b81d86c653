/*
 * Routes a tap by kind, either to the activity's back handling or to its location-permission
 * check.
 */
package picker;

import android.view.View;

import com.ixravel.places.PlacesActivity;

/** The place picker's buttons: 0 goes back, 1 and 2 (the location button and the current-location row) pick the device's position. */
public final class PresenterClickListener implements View.OnClickListener {
    private final PlacesActivity activity;
    private final int kind;

    public PresenterClickListener(PlacesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
        } else {
            activity.checkLocationPermission();
        }
    }
}
