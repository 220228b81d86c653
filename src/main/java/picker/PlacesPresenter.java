/*
 * Two inputs lead to one output: a location fix and a typed search both end in
 * activity.onLocationSelected with a point and an address line. Both rely on geocoder and tracker
 * being assigned to the public fields after construction. With no geocoder, searches do nothing
 * and addresses come back empty.
 */
package picker;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.places.PlacesActivity;

import java.io.IOException;
import java.util.List;

import callbacks.BranchesContract;
import callbacks.BranchesView;

/**
 * Presenter of the place picker: the device's position or a typed place becomes the picked point,
 * shown on the map with the address the geocoder gives for it.
 */
public final class PlacesPresenter implements BranchesContract {
    public final PlacesActivity activity;
    public Geocoder geocoder;
    public BranchesView tracker;

    public PlacesPresenter(PlacesActivity activity) {
        this.activity = activity;
    }

    /** The first fix is enough: the tracker stops and the point is shown. */
    @Override
    public void onLocationChanged(Location location) {
        // Stopping the tracker first means no later fixes are delivered; addressAt then blocks the
        // calling thread on a synchronous geocoder lookup.
        if (tracker != null) tracker.stop();
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        activity.onLocationSelected(point, addressAt(point));
    }

    /** The typed place is looked up; a place the geocoder does not know changes nothing. */
    public void search(String query, Object bounds, Object filter) {
        if (geocoder == null || query == null || query.isEmpty()) return;
        try {
            // From API 33 the lookup answers a listener (the blocking call is deprecated); the screen changes on its own thread.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocationName(query, 1, found -> activity.runOnUiThread(() -> showFirst(found)));
            } else {
                // Below API 33 the blocking lookup and showFirst both run on the caller's thread.
                showFirst(geocoder.getFromLocationName(query, 1));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showFirst(List<Address> found) {
        // Only the first of at most one result is used; an empty result list leaves the map as it
        // is.
        if (found != null && !found.isEmpty()) {
            Address address = found.get(0);
            activity.onLocationSelected(new LatLng(address.getLatitude(), address.getLongitude()), address.getAddressLine(0));
        }
    }

    /** The first address line under the point, or "" when the geocoder has none. */
    public String addressAt(LatLng point) {
        if (geocoder == null) return "";
        try {
            List<Address> found = geocoder.getFromLocation(point.latitude, point.longitude, 1);
            // A result whose first address line is null also falls back to "", so callers never
            // get null.
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                return found.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
