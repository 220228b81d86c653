/*
 * Finishes map setup once Google Maps hands over a map, for the screen that kind picks: 0
 * branches, 1 address, 2 order type, 3 places, and any other value pickup branch. Each case casts
 * the stored activity to that screen's class, stores the map on it, turns off the toolbar,
 * my-location button and zoom controls, and then attaches listeners for that screen. The kind must
 * match the activity's class, or the cast throws ClassCastException.
 */
package app.branches.ui;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.GoogleMap;


import app.core.AppUtils;
import app.skyline.internal.DispatchHandler;
import app.menu3.DispatchWrapper;
import app.session.ScreenHandler;

import callbacks.CallbackRouter;

import com.ixravel.base.BaseActivity;
import com.ixravel.branches.BranchesActivity;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.order.views.OrderTypeMapCallbacks;
import com.ixravel.places.PlacesActivity;
import com.ixravel.subscription.branch.BranchSelectionListener;
import com.ixravel.subscription.branch.PickupBranchActivity;

public final class MapReadyCallback implements OnMapReadyCallback {
    /**
     * Picks the case in onMapReady and so the activity class expected.
     */
    public final int kind;
    public final BaseActivity activity;
    
    public MapReadyCallback(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        switch (kind) {
            case 0: {
                BranchesActivity activity = (BranchesActivity) this.activity;
                // A null map means no map has been stored yet, so the location check and first
                // fetch run before the first map is saved; later ready calls only replace the map.
                if (activity.map == null) {
                    activity.checkLocationSettings();
                    // Fetching starts at page 1, for which the store callback builds a new list
                    // and then requests the following pages itself.
                    activity.presenter.fetchStores(1);
                }

                activity.map = map;
                activity.map.getUiSettings().setMapToolbarEnabled(false);
                activity.map.getUiSettings().setMyLocationButtonEnabled(false);
                activity.map.getUiSettings().setZoomControlsEnabled(false);
                // 255 dp converted to pixels for this screen's density, kept clear at the bottom of the map.
                int zoomPadding = AppUtils.dpToPx(activity, 255);
                activity.map.setPadding(0, 0, 0, zoomPadding);
                // The info window listener holds this callback, not the activity, and is told
                // apart by its code 21.
                activity.map.setOnInfoWindowClickListener(new DispatchHandler(this, 21));
                break;
            }
            case 1: {
                AddressActivity activity = (AddressActivity) this.activity;
                activity.map = map;
                activity.map.getUiSettings().setMapToolbarEnabled(false);
                activity.map.getUiSettings().setMyLocationButtonEnabled(false);
                activity.map.getUiSettings().setZoomControlsEnabled(false);
                // Load, click and camera idle events go to three different listener classes, each
                // given this callback and its own code.
                activity.map.setOnMapLoadedCallback(new DispatchHandler(this, 25));
                activity.map.setOnMapClickListener(new CallbackRouter(this, 27));
                activity.map.setOnCameraIdleListener(new ScreenHandler(this, 24));
                break;
            }
            case 2: {
                OrderTypeActivity activity = (OrderTypeActivity) this.activity;

                // Same guard as for branches: location updates start only while no map is stored
                // yet.
                if (activity.map == null) {
                    activity.startLocationUpdates();
                }
                activity.map = map;
                activity.map.getUiSettings().setMapToolbarEnabled(false);
                activity.map.getUiSettings().setMyLocationButtonEnabled(false);
                activity.map.getUiSettings().setZoomControlsEnabled(false);
                // A separate OrderTypeMapCallbacks is made for each of the three listeners, each
                // holding this callback.
                activity.map.setOnMapClickListener(new OrderTypeMapCallbacks(this));
                activity.map.setOnCameraIdleListener(new OrderTypeMapCallbacks(this));
                activity.map.setOnInfoWindowClickListener(new OrderTypeMapCallbacks(this));
                break;
            }
            case 3: {
                PlacesActivity activity = (PlacesActivity) this.activity;
                activity.map = map;
                activity.map.getUiSettings().setMapToolbarEnabled(false);
                activity.map.getUiSettings().setMyLocationButtonEnabled(false);
                activity.map.getUiSettings().setZoomControlsEnabled(false);

                // Camera idle calls the activity's showCameraAddress directly through a method
                // reference.
                activity.map.setOnCameraIdleListener(activity::showCameraAddress);
                // Unlike cases 0 and 2, these two calls have no null map guard and run on every
                // ready call.
                activity.dismissDialogs();
                activity.checkLocationSettings();
                break;
            }
            default: {
                // Reached for any kind other than 0 to 3.
                PickupBranchActivity activity = (PickupBranchActivity) this.activity;
                activity.map = map;
                activity.map.getUiSettings().setMapToolbarEnabled(false);
                activity.map.getUiSettings().setMyLocationButtonEnabled(false);
                activity.map.getUiSettings().setZoomControlsEnabled(false);
                activity.map.setOnMapLoadedCallback(new DispatchWrapper(this, 13));
                activity.map.setOnInfoWindowClickListener(new BranchSelectionListener(this));
                break;
            }
        }
    }
}
