/*
 * Presenter for a place search screen. It reaches its PlaceSearchView through an Object field that
 * it casts at each use. Location updates are turned into a LatLng and shown on the view.
 * saveAddress and saveLocationAddress both branch on whether the customer session is logged in.
 * saveLocationAddress looks up known addresses in three lists, in a fixed order, before it falls
 * back to the platform geocoder.
 */
package app.search;

import android.location.Geocoder;
import android.location.Location;

import app.api.ApiClient;
import app.api2.LocationApi;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.ApiConfig;

import callbacks.BranchesContract;
import callbacks.BranchesView;

import app.session.ResponseCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.ixravel.solosdk.api.models.objects.Address;

import ui.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PlaceSearchPresenter implements AddressesPresenterContract, BranchesContract {
    public BranchesView locationTracker;
    /**
     * The field is typed as Object, but the only constructor assigns a PlaceSearchView, so every
     * cast below holds.
     */
    public final Object view;
    public final ArrayList recentAddresses;
    public ArrayList savedAddresses;
    public ArrayList nearbyAddresses;
    public ArrayList otherAddresses;
    public com.google.android.gms.maps.model.LatLng currentLocation;
    public String searchText;

    public PlaceSearchPresenter(PlaceSearchView view) {
        this.view = view;
        this.recentAddresses = new ArrayList();
        this.savedAddresses = new ArrayList();
        this.nearbyAddresses = new ArrayList();
        this.otherAddresses = new ArrayList();
        // Starts as an empty string rather than null, so string calls on it need no null check.
        this.searchText = "";

        // Registration comes last, after every list exists, so the view can call back into the
        // presenter right away and find its fields initialised.
        view.setPresenter(this);
    }

    @Override
    public final void onLocationChanged(Location location) {
          var latLng = new LatLng(location.getLatitude(), location.getLongitude());
        ((PlaceSearchView) this.view).showLocation(latLng);
    }

    /**
     * A guest's address goes straight to the view. A logged-in customer's address is shown only
     * after the remote call succeeds, and any error replaces it with a translated message.
     */
    public final void saveAddress(Address address) {
        if (CustomerSession.getInstance().isLoggedIn()) {
            // The service of this order client is cast to LocationApi below, so the request
            // depends on this factory giving a client whose service has that type.
            ApiClient client = ApiClient.createOrderApi();
            String customerId = ViewUtils.getCustomerId();
            String id = address.getId();
            // The address's store locations are fetched first; the address goes to the view once
            // they answer.
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    ((PlaceSearchView) view).showAddressDetails(address);
                }

                @Override
                public void onError(Object error) {
                    ((PlaceSearchView) view).showError(AppPreferences.getInstance().translate("unable_to_save_address"));
                }
            };
            // The request carries the shared headers held by ApiConfig.
            HashMap headers = ApiConfig.instance.getHeaders();
            client.enqueue(((LocationApi) client.service).fetchCustomerAddressLocations(customerId, id, headers), callback);
        } else {
            ((PlaceSearchView) this.view).showAddressDetails(address);
        }
    }

    /**
     * lat and lng are decimal strings. They are matched as text against stored addresses and are
     * parsed as numbers only for the geocoder.
     */
    public final void saveLocationAddress(Place place, Geocoder geocoder, String lat, String lng) {
        // A guest never reaches the lookup and gets the translated "unable_to_save_address" error.
        if (CustomerSession.getInstance().isLoggedIn()) {
            // Reuse a known address at these coordinates before falling back to the geocoder
            Iterator iterator = this.savedAddresses.iterator();

            Address savedAddress;
            // The first matching address wins, and savedAddress ends as null when the list has no
            // match.
            while (true) {
                if (!iterator.hasNext()) {
                    savedAddress = null;
                    break;
                }

                Address address = (Address) iterator.next();
                // The comparison is exact string equality. "24.7" does not match a stored "24.70",
                // even though both are the same number.
                if (address.getAttributes().getLat().equals(lat) && address.getAttributes().getLongt().equals(lng)) {
                    savedAddress = address;
                    break;
                }
            }

            // The nearby list is searched only when the saved list had no match, so saved
            // addresses take priority, then nearby ones, then other ones.
            if (savedAddress == null) {
                iterator = this.nearbyAddresses.iterator();

                while (iterator.hasNext()) {
                    Address address = (Address) iterator.next();
                    if (address.getAttributes().getLat().equals(lat) && address.getAttributes().getLongt().equals(lng)) {
                        savedAddress = address;
                        break;
                    }
                }
            }

            if (savedAddress == null) {
                iterator = this.otherAddresses.iterator();

                while (iterator.hasNext()) {
                    Address address = (Address) iterator.next();
                    if (address.getAttributes().getLat().equals(lat) && address.getAttributes().getLongt().equals(lng)) {
                        savedAddress = address;
                        break;
                    }
                }
            }

            if (savedAddress != null) {
                ((PlaceSearchView) this.view).showSavedPlaceAddress(place, savedAddress);
            } else {
                try {
                    // Asking for at most one result means only the first geocoder hit is used. A
                    // non-numeric string such as "abc" throws NumberFormatException from
                    // Double.valueOf, which the IOException catch does not handle.
                    List<android.location.Address> addresses = geocoder.getFromLocation(Double.valueOf(lat).doubleValue(), Double.valueOf(lng).doubleValue(), 1);
                    // An empty result list becomes null here and leads to the same translated
                    // error as a failed lookup.
                    android.location.Address geocoderAddress = addresses.isEmpty() ? null : addresses.get(0);
                    if (geocoderAddress != null) {
                        ((PlaceSearchView) this.view).showGeocodedAddress(place, geocoderAddress);
                    } else {
                        ((PlaceSearchView) this.view).showError(AppPreferences.getInstance().translate("unable_to_save_address"));
                    }
                } catch (IOException exception) {
                    // A geocoder IOException is printed and then reported with the same message as
                    // a missing result.
                    exception.printStackTrace();
                    ((PlaceSearchView) this.view).showError(AppPreferences.getInstance().translate("unable_to_save_address"));
                }
            }
        } else {
            ((PlaceSearchView) this.view).showError(AppPreferences.getInstance().translate("unable_to_save_address"));
        }
    }
}
