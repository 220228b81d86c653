/*
 * Screen contract that the place search presenter uses to push place details, matched or geocoded
 * addresses, the user's location, address lists and error or progress states. setPresenter, which
 * the presenter calls, is not declared here, so it must come from ScreenView.
 */
package app.search;

import app.ui.ScreenView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

public interface PlaceSearchView extends ScreenView {
    void showAddressDetails(Address address);
    void showStatusResId(int resId);
    void showPlace(Place place);
    void showSavedPlaceAddress(Place place, Address savedAddress);
    void showGeocodedAddress(Place place, android.location.Address geocoderAddress);
    void showAddressLists(ArrayList savedAddresses, ArrayList nearbyAddresses, ArrayList otherAddresses);
    void showLocation(LatLng latLng);
    void showError(String message);
    void showErrorResId(int resId);
    void showProgressResId(int resId);
    void hideProgressResId(int resId);
    void showAddresses(ArrayList addresses);
}
