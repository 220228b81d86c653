/*
 * Map screen for picking a place: the user can search by text, and showCameraAddress writes the
 * address at the camera target into the search box. onCreate binds the views and builds a
 * PlacesPresenter with a Geocoder for the app locale. onResume wires the listeners, asks for the
 * map asynchronously and shows a loading dialog, which onLocationSelected closes once a place is
 * on the map. Location access goes through checkLocationPermission, which runs again after a
 * permission grant or an activity result with request code 1. Each pass swaps in a fresh
 * BranchesView tracker that reports to the presenter.
 */
package com.ixravel.places;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.maps.GoogleMap;
import com.ixravel.R;

import app.ui.ScreenView;



import app.branches.ui.MapReadyCallback;

import app.bridge.CallbackHub;

import picker.PlacesPresenter;
import picker.PresenterClickListener;

import callbacks.BranchesView;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;

import java.util.ArrayList;

import app.data.AppFonts;

import app.core.AppHelper;

public class PlacesActivity extends BaseActivity implements ScreenView {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.clear)
    ImageButton clear;
    @BindView(R.id.location)
    ImageButton location;
    @BindView(R.id.currentLocation)
    RelativeLayout currentLocation;
    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.selectLocation)
    MaterialButton selectLocation;

    /**
     * Created in onCreate or replaced through setPresenter; onResume reaches the views through
     * this presenter's activity reference.
     */
    public PlacesPresenter presenter;

    /**
     * Never assigned in this class; showCameraAddress and onLocationSelected dereference it, so
     * they may run only after it has been set.
     */
    public GoogleMap map;

    public boolean searchEnabled = true;
    /**
     * True until the first onLocationSelected, which zooms to level 15; later selections move the
     * camera and keep the current zoom.
     */
    public boolean firstMove = true;

    @Override
    public void onActivityResult(int _requestCode, int resultCode, Intent data) {
        super.onActivityResult(_requestCode, resultCode, data);
        // Request code 1 is the same code checkLocationPermission uses for its permission request,
        // so both callbacks lead back into the same check.
        if (_requestCode == 1)
            checkLocationPermission();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);
        ButterKnife.bind(this);
        this.presenter = new PlacesPresenter(this);
        this.presenter.geocoder = new Geocoder(this, AppHelper.getInstance().getLocaleWithCountry());
    }

    @Override
    public void onRequestPermissionsResult(int _requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(_requestCode, permissions, grantResults);
        // Only a grant of the first requested permission counts; a denial or an empty result array
        // ends here with no retry.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (_requestCode == 1)
                checkLocationPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PlacesPresenter presenter = this.presenter;
        PlacesActivity activity = presenter.activity;
        // Runs on every resume, so the click listeners and the map request are set up again each
        // time the screen returns to the front.
        activity.setupViews();
        activity.setupFonts();
        // The dialog stays up until onLocationSelected calls dismissDialogs.
        showLoadingDialog();
    }

    @Override
    public void setPresenter(Object _presenter) {
        this.presenter = (PlacesPresenter) _presenter;
    }

    @Override
    public void setupFonts() {
        search.setTypeface(AppFonts.instance.regular);
        selectLocation.setTypeface(AppFonts.instance.regular);
    }

    @Override
    public void setupTranslations() {
        throw null;
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new PresenterClickListener(this, 0));
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (fragment != null) {
            fragment.getMapAsync(new MapReadyCallback(this, 3));
        }
        clear.setOnClickListener(new PlacesClickListener(this, 0));
        location.setOnClickListener(new PresenterClickListener(this, 1));
        currentLocation.setOnClickListener(new PresenterClickListener(this, 2));
        selectLocation.setOnClickListener(new PlacesClickListener(this, 1));
    }

    /** The camera stopped: the address under its centre goes into the search box. */
    public void showCameraAddress() {
        search.setText(presenter.addressAt(map.getCameraPosition().target));
    }

    public void checkLocationPermission() {
        // With fine location already granted, a new tracker starts at once; otherwise the system
        // prompt is shown, and onRequestPermissionsResult calls this method again on a grant.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PlacesPresenter presenter = this.presenter;
            BranchesView tracker = new BranchesView(this);
            BranchesView previous = presenter.tracker;
            // Stop the previous tracker before replacing it
            if (previous != null)
                previous.stop();
            presenter.tracker = tracker;
            // The presenter gets the tracker's updates, so it must be the listener before start is
            // called.
            tracker.listener = presenter;
            tracker.start();
        } else {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    public void checkLocationSettings() {
        LocationRequest mLocationRequest = LocationRequest.create();
        // One request with priority 100 (PRIORITY_HIGH_ACCURACY), a 60000 ms interval (one minute)
        // and no minimum distance between updates.
        mLocationRequest.setInterval(60000L);
        mLocationRequest.setSmallestDisplacement(0f);
        mLocationRequest.setPriority(100);
        ArrayList<LocationRequest> list = new ArrayList<>();
        list.add(mLocationRequest);
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addAllLocationRequests(list).setAlwaysShow(true).build();
        // The settings check covers only this single request, and its outcome goes to a
        // CallbackHub built with kind 9.
        LocationServices.getSettingsClient(this).checkLocationSettings(request).addOnCompleteListener((OnCompleteListener) new CallbackHub(this, 9));
    }

    public void onLocationSelected(LatLng _gps, String _address) {
        search.setText(_address);
        searchEnabled = true;
        // Example: the first selection runs newLatLngZoom(_gps, 15) and clears firstMove; a second
        // selection only pans to the new point at whatever zoom the user left.
        if (!firstMove)
            map.animateCamera(CameraUpdateFactory.newLatLng(_gps));
        else {
            firstMove = false;
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(_gps, 15F));
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(search.getWindowToken(), 0);
        // Closes the loading dialog opened in onResume once the chosen place is on screen.
        dismissDialogs();
    }
}
