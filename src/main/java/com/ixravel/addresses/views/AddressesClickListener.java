/*
 * Runs one of three actions on the addresses screen, chosen by the mode given at construction.
 * Modes 0 and 1 change only UI state. Any other mode shows the loading dialog and hands the chosen
 * address to the PlaceSearchPresenter, trying a selected search result first, then the current
 * location, then the home, work and other saved-address adapters in that order. The
 * current-location card's stroke width doubles as its selected flag, so the toggle and the
 * continue path must test the same 2dp value. The activity's presenter is cast to
 * PlaceSearchPresenter, so it must be of that type.
 */
package com.ixravel.addresses.views;

import app.search.PlaceSearchPresenter;
import app.search.AddressesPresenterContract;
import app.search.PlaceFetchCallback;
import app.adapters.MultiTypeAdapter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import android.graphics.Color;
import android.location.Geocoder;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.AppHelper;

public final class AddressesClickListener implements View.OnClickListener {
   /**
    * Picks the branch of onClick; every value other than 0 and 1 takes the continue path.
    */
   public final int mode;
   public final AddressesActivity activity;

   public AddressesClickListener(AddressesActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // 0 clears the search, 1 toggles the current location, anything else continues with the selection
      switch (mode) {
         case 0:
            activity.search.setText("");
            return;
         case 1:
            AddressesActivity activity = this.activity;
            // A stroke of exactly 2dp means the current location is selected, so this branch
            // deselects it: it hides continue, sets the stroke back to a width of 1 with no dp
            // conversion and swaps the icon.
            if (activity.currentLocationContainer.getStrokeWidth() == AppUtils.dpToPx(activity, 2)) {
               activity.addressesContinue.setVisibility(View.GONE);
               activity.currentLocationContainer.setStrokeWidth(1);
               activity.currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
               activity.currentLocationIcon.setImageResource(2131231054);
            } else {
               activity.addressesContinue.setVisibility(View.VISIBLE);
               MultiTypeAdapter adapter = activity.searchedPlacesAdapter;
               // Selecting the current location clears every other selection by setting -1 in the
               // search-results adapter and in the home, work and other adapters, so the continue
               // path finds only the current location selected.
               adapter.selectedPosition = -1;
               adapter.notifyDataSetChanged();
               activity.currentLocationContainer.setStrokeWidth(AppUtils.dpToPx(activity, 2));
               activity.currentLocationContainer.setStrokeColor(AppUtils.getPrimaryColor(activity));
               activity.currentLocationIcon.setImageResource(2131230848);
               activity.homeAddressesAdapter.setSelected(-1);
               activity.workAddressesAdapter.setSelected(-1);
               activity.otherAddressesAdapter.setSelected(-1);
            }
            return;
         default:
            activity = this.activity;
            activity.showLoadingDialog();
            // A selected search result wins over everything else. Its position indexes
            // presenter.recentAddresses, so that list must line up with the adapter's rows; for
            // example, selected row 2 fetches recentAddresses.get(2).
            int selectedPosition = activity.searchedPlacesAdapter.selectedPosition;
            if (selectedPosition >= 0) {
               AddressesPresenterContract contract = activity.presenter;
               PlacesClient client = activity.placesClient;
               PlaceSearchPresenter placeSearchPresenter = (PlaceSearchPresenter) contract;
               // The fetched Place carries only these four fields.
               List<Place.Field> AREA = Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION);
               FetchPlaceRequest placeRequest = FetchPlaceRequest.newInstance((((AutocompletePrediction) placeSearchPresenter.recentAddresses.get(selectedPosition)).getPlaceId()), AREA);
               Task<FetchPlaceResponse> task = client.fetchPlace(placeRequest);
               // Success is delivered on the main thread. Both listeners are separate
               // PlaceFetchCallback objects wrapping the same presenter.
               task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PlaceFetchCallback(placeSearchPresenter));
               task.addOnFailureListener(new PlaceFetchCallback(placeSearchPresenter));
            } else {
               int index;
               // The current location is used only when its card has the 2dp selected stroke set
               // in mode 1.
               if (activity.currentLocationContainer.getStrokeWidth() == AppUtils.dpToPx(activity, 2)) {
                  PlaceSearchPresenter placeSearchPresenter = (PlaceSearchPresenter) activity.presenter;
                  LatLng location = placeSearchPresenter.currentLocation;
                  if (location == null) {
                     location = null;
                  }
                  // With no known location, the user gets a translated error asking them to select
                  // a delivery address.
                  if (location != null) {
                     // Coordinates are passed as decimal strings with no Place; for example, 48.85
                     // and 2.35 become "48.85" and "2.35".
                     String latitude = String.valueOf(location.latitude);
                     String longitude = String.valueOf(location.longitude);
                     // The geocoder language follows the app language: French gives fr/fr, Arabic
                     // gives ar/sa, and anything else stays en/us.
                     Locale locale = new Locale("en", "us");
                     if (AppHelper.getInstance().isFrench()) {
                        locale = new Locale("fr", "fr");
                     } else if (AppHelper.getInstance().isArabic()) {
                        locale = new Locale("ar", "sa");
                     }
                     AddressesPresenterContract presenterContract = activity.presenter;
                     Geocoder geocoder = new Geocoder(activity, locale);
                     ((PlaceSearchPresenter) presenterContract).saveLocationAddress((Place) null, geocoder, latitude, longitude);
                  } else {
                     activity.showError(AppPreferences.getInstance().translate("select_delivery_address"));
                  }
               } else if ((index = activity.homeAddressesAdapter.selectedIndex) >= 0) {
                  PlaceSearchPresenter presenter = (PlaceSearchPresenter) activity.presenter;
                  // The home adapter's index reads presenter.savedAddresses. An index past the end
                  // yields a null address, which is still passed to saveAddress.
                  Address address = index < presenter.savedAddresses.size() ? (Address) presenter.savedAddresses.get(index) : null;
                  activity.showLoadingDialog();
                  ((PlaceSearchPresenter) activity.presenter).saveAddress(address);
               } else if ((index = activity.workAddressesAdapter.selectedIndex) >= 0) {
                  PlaceSearchPresenter presenter = (PlaceSearchPresenter) activity.presenter;
                  // The work adapter maps to presenter.nearbyAddresses, with the same bounds check
                  // giving null past the end.
                  Address address = index < presenter.nearbyAddresses.size() ? (Address) presenter.nearbyAddresses.get(index) : null;
                  activity.showLoadingDialog();
                  ((PlaceSearchPresenter) activity.presenter).saveAddress(address);
               } else if ((index = activity.otherAddressesAdapter.selectedIndex) >= 0) {
                  PlaceSearchPresenter presenter = (PlaceSearchPresenter) activity.presenter;
                  // The other adapter maps to presenter.otherAddresses; for example, index 3 on a
                  // three-item list gives null.
                  Address address = index < presenter.otherAddresses.size() ? (Address) presenter.otherAddresses.get(index) : null;
                  activity.showLoadingDialog();
                  ((PlaceSearchPresenter) activity.presenter).saveAddress(address);
               }
            }
      }
   }
}
