/*
 * Runs the delivery-address picker: a Places autocomplete search, the device's current location
 * turned into an address line, and the customer's saved addresses in home, work and other lists.
 * PlaceSearchPresenter does the lookups and calls back into the PlaceSearchView methods here,
 * which toggle views, refresh adapters and open dialogs. onCreate binds the views and builds the
 * presenter and Places client. onResume then creates the adapters through setupViews, checks
 * location settings and, for a logged-in customer, loads saved addresses. Picking an address
 * stores it with the delivery order type and finishes with RESULT_OK.
 */
package com.ixravel.addresses.views;

import com.ixravel.R;
import app.adapters.MultiTypeAdapter;
import app.addresses.adapter.AddressListAdapter;
import app.api.ApiClient;
import common.ActivityClickListener;
import app.addresses.AddressConfirmHandler;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.addresses.AddressDialogListener;
import app.core.CustomerSession;
import app.data.AppFonts;
import app.data.CategoryBinding;
import listeners.SettingsResultListener;
import app.search.AddressResponseHandler;
import app.search.AddressesPresenterContract;
import app.search.PlaceSearchPresenter;
import app.search.PlaceSearchView;
import app.ui.ScreenView;
import ui.ViewUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.BranchesView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AddressesActivity extends BaseActivity implements PlaceSearchView {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.clear)
    ImageButton clear;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.searched_places_label)
    TextView searchedPlacesLabel;
    @BindView(R.id.current_location_label)
    TextView currentLocationLabel;
    @BindView(R.id.current_location)
    TextView currentLocation;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.home_addresses_label)
    TextView homeAddressesLabel;
    @BindView(R.id.work_addresses_label)
    TextView workAddressesLabel;
    @BindView(R.id.other_addresses_label)
    TextView otherAddressesLabel;
    @BindView(R.id.addresses_continue)
    TextView addressesContinue;
    @BindView(R.id.location_search)
    public EditText search;
    @BindView(R.id.searched_places)
    RecyclerView searchedPlaces;
    @BindView(R.id.home_addresses_recyclerview)
    RecyclerView homeAddressesRecyclerView;
    @BindView(R.id.work_addresses_recyclerview)
    RecyclerView workAddressesRecyclerView;
    @BindView(R.id.other_addresses_recyclerview)
    RecyclerView otherAddressesRecyclerView;
    @BindView(R.id.current_location_container)
    MaterialCardView currentLocationContainer;
    @BindView(R.id.add_address_container)
    MaterialCardView addAddressContainer;
    @BindView(R.id.current_location_icon)
    ImageView currentLocationIcon;


    /**
     * Declared as the contract but cast to PlaceSearchPresenter throughout, so setPresenter must
     * only ever receive that class. It is public, like placesClient, because AddressTextWatcher
     * reads both to run a search.
     */
    public AddressesPresenterContract presenter;
    public PlacesClient placesClient;
    /**
     * The four adapters are null until setupViews runs, and are replaced each time it does.
     */
    public MultiTypeAdapter searchedPlacesAdapter;
    public AddressListAdapter homeAddressesAdapter;
    public AddressListAdapter workAddressesAdapter;
    public AddressListAdapter otherAddressesAdapter;

    /**
     * Used both for the permission request in startLocationFetch and for the check in
     * onActivityResult; both paths end in startLocationFetch.
     */
    private static final int LOCATION_REQUEST_CODE = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresses);
        ButterKnife.bind(this);
        presenter = new PlaceSearchPresenter(this);

        // The key resource is stored Base64-encoded and is decoded to a string here. Places must
        // be initialized before createClient returns the client the search watcher uses.
        Places.initializeWithNewPlacesApiEnabled(this, new String(Base64.decode(getResources().getString(R.string.google_api_key), Base64.DEFAULT)));
        placesClient = Places.createClient(this);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for the location code, whether RESULT_OK or not, retries the fetch. That call
        // asks for permission again if it is still missing.
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                startLocationFetch();
                break;

        }
    }

    @Override
    public final void onBackPressed() {

        // Back also reports RESULT_OK, but with the addresses extra set to true, while a picked
        // address returns RESULT_OK with no extras; the caller tells them apart by the extra.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("addresses", true);
        setResult(Activity.RESULT_OK, returnIntent);

        finish();
    }

    @Override
    public void onDestroy() {
        // The tracker is stopped and the presenter's reference to it cleared before the activity
        // is torn down.
        PlaceSearchPresenter searchPresenter = (PlaceSearchPresenter) presenter;
        BranchesView locationTracker = searchPresenter.locationTracker;
        if (locationTracker != null) {
            locationTracker.stop();
            searchPresenter.locationTracker = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        dismissDialogs();

        // The setup calls go through the presenter's view and run on every resume. setupViews
        // makes new adapters and listeners each time, and it must come before getAddresses below
        // because showAddressLists uses those adapters.
        Object view = ((PlaceSearchPresenter) this.presenter).view;
        ((ScreenView) view).setupViews();
        ((ScreenView) view).setupFonts();
        ((ScreenView) view).setupTranslations();

        // Asks for an update every 60000 ms (one minute) with no minimum distance; 100 is the
        // high-accuracy priority constant.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(60000L);
        locationRequest.setSmallestDisplacement(0f);
        locationRequest.setPriority(100);

        List<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build()).addOnCompleteListener(new SettingsResultListener((Object) this, 12));

        // Saved addresses are fetched only for a logged-in customer. The loading dialog shown here
        // is closed by dismissDialogs, which both showAddressLists and showError call.
        if (CustomerSession.getInstance().isLoggedIn()) {
            showLoadingDialog();
            PlaceSearchPresenter searchPresenter = (PlaceSearchPresenter) presenter;
            ApiClient.createCustomerApi().getAddresses(ViewUtils.getCustomerId(), new AddressResponseHandler(0, false, searchPresenter));
        }
    }

    @Override
    public final void showPlace(Place place) {
        // The geocoder locale is en-US in English mode and ar-SA otherwise. Coordinates are passed
        // as decimal strings, so place.getLocation() must not be null.
        if (place != null) {
            ((PlaceSearchPresenter) this.presenter).saveLocationAddress(place, new Geocoder(this, AppHelper.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")), String.valueOf(place.getLocation().latitude), String.valueOf(place.getLocation().longitude));
        } else {
            showError(AppPreferences.getInstance().translate("unable_to_save_address"));
        }
    }

    @Override
    public final void showLocation(LatLng location) {
        // Reverse-geocodes at most one result. A found address stores the location and its first
        // line on the presenter. An empty or null result, or an IOException, stores null and an
        // empty string.
        Geocoder geocoder = new Geocoder(this, AppHelper.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa"));
        PlaceSearchPresenter searchPresenter = (PlaceSearchPresenter) this.presenter;
        try {
            List<android.location.Address> fromLocation = geocoder.getFromLocation(location.latitude, location.longitude, 1);
            android.location.Address address;
            if (fromLocation == null || fromLocation.isEmpty()) {
                address = null;
            } else {
                address = fromLocation.get(0);
            }
            if (address != null) {
                searchPresenter.currentLocation = location;
                searchPresenter.searchText = address.getAddressLine(0);
            } else {
                searchPresenter.currentLocation = null;
                searchPresenter.searchText = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            searchPresenter.currentLocation = null;
            searchPresenter.searchText = "";
        }

        // The card follows the stored text. For example, a null geocoder result leaves searchText
        // as "", which hides both the label and the card.
        String searchText = searchPresenter.searchText;
        if (!searchText.isEmpty()) {
            currentLocation.setText(searchText);
            currentLocationLabel.setVisibility(View.VISIBLE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        } else {
            currentLocationLabel.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showAddresses(ArrayList addresses) {
        // Only the list's size is read here, and the adapter is just told to redraw. An empty list
        // hides the label and the results.
        if (addresses.size() > 0) {
            searchedPlacesAdapter.notifyDataSetChanged();
            searchedPlacesLabel.setVisibility(View.VISIBLE);
            searchedPlaces.setVisibility(View.VISIBLE);
        } else {
            searchedPlacesLabel.setVisibility(View.GONE);
            searchedPlaces.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showSavedPlaceAddress(Place place, Address address) {
        // Both dialog paths open the same fragment under the same tag; only the helper object
        // given to it differs.
        // The place is one of the saved addresses: confirming the dialog picks that address.
        AddressDialogListener binding = (dialog1, label, street, note) -> {
            // The values typed into the dialog are not read; the saved address goes on unchanged.
            dialog1.dismiss();
            showAddressDetails(address);
        };
        AddAddressDialogFragment dialog = new AddAddressDialogFragment();
        dialog.helper = binding;
        dialog.show(this.getSupportFragmentManager(), "AddAddressDialogFragment");
    }

    @Override
    public final void showGeocodedAddress(Place place, android.location.Address address) {
        // The handler gets the host, the place and its geocoded address before the dialog opens,
        // since the dialog's confirm click calls it.
        AddressConfirmHandler helper = new AddressConfirmHandler();
        helper.host = this;
        helper.place = place;
        helper.address = address;
        AddAddressDialogFragment dialog = new AddAddressDialogFragment();
        dialog.helper = helper;
        dialog.show(this.getSupportFragmentManager(), "AddAddressDialogFragment");
    }

    @Override
    public final void showAddressDetails(Address address) {
        dismissDialogs();

        // A picked address becomes the order address with the delivery type and logs an
        // OrderTypeSelection event keyed by its first line. The screen then ends with RESULT_OK
        // and no extras. A null address only shows the translated error.
        if (address != null) {
            AppPreferences.getInstance().setOrderType(OrderType.DELIVERY);
            AppPreferences.getInstance().setOrderAddress(address);

            HashMap<String, String> params = new HashMap<>();
            params.put("Delivery", address.getAttributes().getLine1());
            logEventAttributesMetric("OrderTypeSelection", params, null, 0.0);

            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            showError(AppPreferences.getInstance().translate("unable_to_save_address"));
        }
    }

    @Override
    public final void showAddressLists(ArrayList homeAddresses, ArrayList workAddresses, ArrayList otherAddresses) {
        // Each of the three lists is shown with its label only when non-empty, and the loading
        // dialog is closed once all three are set.
        if (homeAddresses.size() > 0) {
            homeAddressesAdapter.notifyDataSetChanged();
            homeAddressesLabel.setVisibility(View.VISIBLE);
            homeAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            homeAddressesLabel.setVisibility(View.GONE);
            homeAddressesRecyclerView.setVisibility(View.GONE);
        }

        if (workAddresses.size() > 0) {
            workAddressesAdapter.notifyDataSetChanged();
            workAddressesLabel.setVisibility(View.VISIBLE);
            workAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            workAddressesLabel.setVisibility(View.GONE);
            workAddressesRecyclerView.setVisibility(View.GONE);
        }

        if (otherAddresses.size() > 0) {
            otherAddressesAdapter.notifyDataSetChanged();
            otherAddressesLabel.setVisibility(View.VISIBLE);
            otherAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            otherAddressesLabel.setVisibility(View.GONE);
            otherAddressesRecyclerView.setVisibility(View.GONE);
        }

        dismissDialogs();

    }

    @Override
    public final void showError(String errorText) {
        dismissDialogs();
        Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void logEvent(String eventName, HashMap attributes, String category, double value) {
        throw null;
    }

    /**
     * Selects row index of the other list and clears every other selection. The searched-place row
     * is set to -1, the current-location card gets its 1-wide #BEBEBE stroke and default icon
     * back, and home and work go to -1. The three methods that follow share this reset and differ
     * only in which list keeps the index.
     */
    @Override
    public final void showProgressResId(int index) {
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedPosition = -1;
        searchedPlacesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.ic_location_current_black_24);

        // The card is hidden and re-shown only while visible, so a card hidden for lack of a
        // location stays hidden.
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelected(-1);
        workAddressesAdapter.setSelected(-1);
        otherAddressesAdapter.setSelected(index);
    }

    @Override
    public final void hideProgressResId(int index) {
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedPosition = -1;
        searchedPlacesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.ic_location_current_black_24);

        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelected(-1);
        // Here the work list keeps the index.
        workAddressesAdapter.setSelected(index);
        otherAddressesAdapter.setSelected(-1);
    }

    @Override
    public final void showStatusResId(int index) {
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedPosition = -1;
        searchedPlacesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.ic_location_current_black_24);

        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        // Here the home list keeps it. For example, showStatusResId(2) selects home row 2 and
        // clears work, other and the searched places.
        homeAddressesAdapter.setSelected(index);
        workAddressesAdapter.setSelected(-1);
        otherAddressesAdapter.setSelected(-1);
    }

    @Override
    public final void showErrorResId(int index) {
        addressesContinue.setVisibility(View.VISIBLE);
        // The searched-places list keeps the index instead. The card's stroke is set to 0 without
        // restoring its color or icon, and all three saved lists go to -1.
        searchedPlacesAdapter.selectedPosition = index;
        searchedPlacesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(0);

        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelected(-1);
        workAddressesAdapter.setSelected(-1);
        otherAddressesAdapter.setSelected(-1);

    }

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (AddressesPresenterContract) presenter;
    }

    @Override
    public final void setupFonts() {
        // Only the title is bold; every other view uses the regular face.
        title.setTypeface(AppFonts.instance.bold);

        search.setTypeface(AppFonts.instance.regular);
        searchedPlacesLabel.setTypeface(AppFonts.instance.regular);

        currentLocationLabel.setTypeface(AppFonts.instance.regular);
        currentLocation.setTypeface(AppFonts.instance.regular);

        addAddress.setTypeface(AppFonts.instance.regular);

        homeAddressesLabel.setTypeface(AppFonts.instance.regular);
        workAddressesLabel.setTypeface(AppFonts.instance.regular);
        otherAddressesLabel.setTypeface(AppFonts.instance.regular);

        addressesContinue.setTypeface(AppFonts.instance.regular);

    }

    @Override
    public final void setupTranslations() {
        ViewUtils.applyTranslation(title, "delivery_address");
        // The search field gets its translation as a hint, not as text, so an untouched field
        // stays empty for the watcher.
        search.setHint(AppPreferences.getInstance().translate("type_delivery_location"));
        ViewUtils.applyTranslation(searchedPlacesLabel, "searched_places");
        ViewUtils.applyTranslation(currentLocationLabel, "current_location");
        ViewUtils.applyTranslation(addAddress, "add_address");
        ViewUtils.applyTranslation(homeAddressesLabel, "home");
        ViewUtils.applyTranslation(workAddressesLabel, "work");
        ViewUtils.applyTranslation(otherAddressesLabel, "other");
        ViewUtils.applyTranslation(addressesContinue, "continue");
    }


    @Override
    public final void setupViews() {
        // Listener type codes pick each click's behaviour. Back and add-address use
        // ActivityClickListener 0 and 1, while clear, current location and continue use
        // AddressesClickListener 0, 1 and 2. Type 1 for the watcher selects its search branch.
        back.setOnClickListener(new ActivityClickListener(this, 0));
        search.addTextChangedListener(new AddressTextWatcher(this, 1));
        clear.setOnClickListener(new AddressesClickListener(this, 0));

        // Orientation 1 is LinearLayoutManager.VERTICAL; every list here scrolls vertically
        // without reversal.
        searchedPlaces.setLayoutManager(new LinearLayoutManager(this, 1, false));
        searchedPlacesAdapter = new MultiTypeAdapter(this, presenter);
        searchedPlaces.setAdapter(searchedPlacesAdapter);

        currentLocationContainer.setOnClickListener(new AddressesClickListener(this, 1));
        addAddressContainer.setOnClickListener(new ActivityClickListener(this, 1));

        homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The two flags tell the lists apart: true,false for home, false,true for work and
        // false,false for other.
        homeAddressesAdapter = new AddressListAdapter(this, presenter, true, false);
        homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);

        workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        workAddressesAdapter = new AddressListAdapter(this, presenter, false, true);
        workAddressesRecyclerView.setAdapter(workAddressesAdapter);

        otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        otherAddressesAdapter = new AddressListAdapter(this, presenter, false, false);
        otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);

        addressesContinue.setOnClickListener(new AddressesClickListener(this, 2));
    }

    public final void startLocationFetch() {
        // With fine-location permission, a tracker is started at once. Without it, the permission
        // is requested, and onRequestPermissionsResult comes back here on grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // Stop any running location tracker and hand updates to the presenter through a new one.
            BranchesView locationTracker = new BranchesView(this);
            PlaceSearchPresenter searchPresenter = (PlaceSearchPresenter) presenter;
            BranchesView previousTracker = searchPresenter.locationTracker;
            if (previousTracker != null) {
                previousTracker.stop();
            }
            searchPresenter.locationTracker = locationTracker;
            locationTracker.listener = searchPresenter;
            locationTracker.start();

        } else {

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case LOCATION_REQUEST_CODE:
                // A denial, or an empty result array from a cancelled request, does nothing and
                // shows no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationFetch();
                }
                break;
        }
    }
}
