/*
 * A screen listing the stores as branches, both in a RecyclerView and as pins on a Google map.
 * onCreate binds the views and creates the presenter. Each onResume rebuilds the views and asks
 * for the map asynchronously, and a loading dialog stays up until showBranches or showError
 * dismisses it. Location comes from a BranchesView started only once the fine-location permission
 * is granted; request code 1 is used for that permission and for the settings result, and code 2
 * for phone calls. Markers are titled with their list index, which selectBranch uses to find the
 * pin for a chosen row.
 */
package com.ixravel.branches;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.GoogleMap;
import com.ixravel.R;
import app.loyalty.ClickDispatcher;


import app.util.GsonProvider;

import app.ui.ScreenView;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnCompleteListener;

import app.branches.ui.BranchesActivityClickListener;
import app.branches.ui.MapReadyCallback;
import app.branches.ui.BranchesAdapter;



import ui.ViewUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.AppPreferences;
import app.core.AppUtils;

import callbacks.CallbackRouter;
import callbacks.BranchesView;

public class BranchesActivity extends BaseActivity implements ScreenView {
    @BindView(R.id.back)
    MaterialButton back;
    /**
     * Created in setupViews. selectBranch and showBranches assume it already exists.
     */
    public BranchesAdapter branchAdapter;
    @BindView(R.id.cart)
    ConstraintLayout cart;
    @BindView(R.id.location)
    FloatingActionButton location;
    /**
     * Null until the asynchronous map callback delivers the map. While it is null, showBranches
     * skips the markers and onResume shows the loading dialog.
     */
    public GoogleMap map;
    public BranchesPresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.title)
    TextView title;

    public Marker marker;
    /**
     * Each marker's title is its index in this list, which is also the index of its store in
     * presenter.stores.
     */
    public final ArrayList<Marker> markers = new ArrayList<>();

    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 also marks the return from the location-settings resolution. Location is
        // requested again whatever the result code is.
        if (requestCode == 1) {
            requestLocation();
        }
    }

    @Override  
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops the running location view and drops it so that it cannot report to the presenter
        // after the screen is destroyed.
        BranchesView branchesView = this.presenter.listView;
        if (branchesView != null) {
            branchesView.stop();
            this.presenter.listView = null;
        }
        super.onDestroy();
    }

    @Override  
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_branches);
        ButterKnife.bind(this);
        this.presenter = new BranchesPresenter(this);
    }

    @Override  
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing happens when the permission is denied or the request is cancelled, in which case
        // the results array is empty. A value of 0 means PERMISSION_GRANTED.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            if (requestCode == 1) {
                requestLocation();
                return;
            }
            if (requestCode == 2) {
                BranchesPresenter branchesPresenter = this.presenter;
                Store store = branchesPresenter.store;
                // The call that waited for the CALL_PHONE permission is placed now for the store
                // the presenter kept.
                if (store != null) {
                    branchesPresenter.activity.callBranch(store);
                }
            }
        }
    }

    @Override  
    public void onResume() {
        super.onResume();
        // The dialog covers the screen until the map is ready and showBranches dismisses the
        // dialog.
        if (this.map == null) {
            showLoadingDialog();
        }
        // Because this runs on every resume, the adapter and click listeners are recreated and the
        // map is requested again each time.
        this.presenter.activity.setupViews();
        this.presenter.activity.setupTranslations();
    }

    @Override  
    public void setPresenter(Object obj) {
        this.presenter = (BranchesPresenter) obj;
    }

    @Override  
    public void setupFonts() {
    }

    @Override  
    public void setupTranslations() {
        ViewUtils.setTranslatedButtonText("back", "Back", this.back);
        ViewUtils.applyTranslation(this.title, "our_branches");
    }

    @Override  
    public void setupViews() {
        this.cart.setVisibility(8);
        this.back.setVisibility(0);
        this.back.setOnClickListener(new BranchesActivityClickListener(this, 0)); 
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.branches_map);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(new MapReadyCallback(this, 0)); 
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        BranchesAdapter branchesAdapter = new BranchesAdapter(this.presenter);
        this.branchAdapter = branchesAdapter;
        this.recyclerView.setAdapter(branchesAdapter);
        this.location.setOnClickListener(new BranchesActivityClickListener(this, 1)); 
    }

    public void showError(String str) {
        dismissDialogs();
        // Closes any open dialog before showing the message. A duration of 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(this, str, 0).show();
    }

    public void callBranch(Store store) {
        // Spaces are trimmed and removed from the number before it is dialled; for example, " 01
        // 23 45 " becomes "tel:012345".
        if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == 0) {
            Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + store.getAttributes().getTelephone().trim().replace(" ", "")));
            startActivity(intent);
            return;
        }
        // When the permission is granted, onRequestPermissionsResult calls this method again with
        // presenter.store, so that field must be set before this call.
        requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 2);
    }

    public void requestLocation() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            BranchesPresenter branchesPresenter = this.presenter;
            // Any previous BranchesView is stopped before the new one replaces it, so only one
            // BranchesView runs at a time. The presenter receives its results.
            BranchesView branchesView = new BranchesView(this);
            BranchesView branchesView2 = branchesPresenter.listView;
            if (branchesView2 != null) {
                branchesView2.stop();
            }
            branchesPresenter.listView = branchesView;
            branchesView.listener = branchesPresenter;
            branchesView.start();
            return;
        }
        requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
    }

    /** The location settings check passed: the location is requested. */
    public void onLocationSettingsSatisfied() {
        requestLocation();
    }

    public void checkLocationSettings() {
        // Asks for high-accuracy updates (priority 100) every 60000 ms, that is once a minute,
        // with no minimum displacement. setAlwaysShow makes the settings dialog appear. The
        // outcome is handled by CallbackRouter with code 23.
        LocationRequest request = LocationRequest.create();
        request.setInterval(60000L);
        request.setSmallestDisplacement(0.0f);
        request.setPriority(100);
        ArrayList arrayList = new ArrayList();
        arrayList.add(request);
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build()).addOnCompleteListener((OnCompleteListener) new CallbackRouter(this, 23));
    }

    public void selectBranch(int position, boolean allowNavigation) {
        // When navigation is allowed, tapping the row that is already selected opens Google Maps
        // driving directions to the store's coordinates instead of selecting it again.
        if (allowNavigation && this.branchAdapter.selectedPosition == position) {
            Store store = this.presenter.stores.get(position);
            Uri.Builder appendQueryParameter = new Uri.Builder().scheme("https").authority("www.google.com").appendPath("maps").appendPath("dir").appendPath("").appendQueryParameter("api", "1").appendQueryParameter("travelmode", "driving").appendQueryParameter("destination", store.getAttributes().getLat() + "," + store.getAttributes().getLng());
            // An origin is added only when stores are configured, and it uses the saved order
            // coordinates.
            if (AppUtils.hasStoresConfigured()) {
                appendQueryParameter.appendQueryParameter("origin", AppPreferences.getInstance().getOrderLatitude() + "," + AppPreferences.getInstance().getOrderLongitude());
            }
            startActivity(new Intent("android.intent.action.VIEW", appendQueryParameter.build()));
            return;
        }
        // Otherwise the row is selected: the adapter redraws with the new selection, the list
        // scrolls to it, and each marker is restyled.
        BranchesAdapter branchesAdapter = this.branchAdapter;
        branchesAdapter.selectedPosition = position;
        branchesAdapter.notifyDataSetChanged();
        this.recyclerView.scrollToPosition(position);
        for (int index = 0; index < this.markers.size(); index++) {
            Marker mapMarker = this.markers.get(index);
            // The marker whose title equals the position gets the inflated store card as its icon,
            // with z-index 0.1, and the camera zooms to it at level 11. Every other marker gets
            // the plain pin with z-index 0.5.
            if (mapMarker.getTitle() != null && mapMarker.getTitle().equals(String.valueOf(position))) {
                BranchesPresenter branchesPresenter = this.presenter;
                int parseInt = Integer.parseInt(mapMarker.getTitle());
                Store store2 = branchesPresenter.stores.get(parseInt);
                if (store2 != null) {
                    View inflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.marker_store, null);
                    MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.open_in_google_maps);
                    materialButton.setText(AppPreferences.getInstance().translateOrDefault("open_in_google_maps", "Open in Google Maps"));
                    materialButton.setOnClickListener(new ClickDispatcher(4, this, store2));
                    mapMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.captureViewBitmap(this, inflate)));
                    mapMarker.setZIndex(0.1f);
                    mapMarker.setTitle(String.valueOf(index));
                    this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(mapMarker.getPosition(), 11.0f));
                }
            } else {
                mapMarker.setIcon(AppUtils.loadDrawableAsImage(this, R.drawable.ic_marker));
                mapMarker.setZIndex(0.5f);
                mapMarker.setTitle(String.valueOf(index));
            }
        }
    }

    public void showBranches(ArrayList<Store> arrayList) {
        this.branchAdapter.notifyDataSetChanged();
        // Old markers are removed from the map and from the list before they are rebuilt. When
        // there is no map, no markers are built and only the list is refreshed.
        if (!(this.map == null || this.markers.isEmpty())) {
            Iterator<Marker> it = this.markers.iterator();
            while (it.hasNext()) {
                it.next().remove();
            }
            this.markers.clear();
        }
        if (this.map != null) {
            for (int index = 0; index < arrayList.size(); index++) {
                Store store = arrayList.get(index);
                MarkerOptions markerConfig = new MarkerOptions();
                // The title is set to the index here and again after addMarker, because
                // selectBranch parses it back into an index into presenter.stores.
                markerConfig.title(String.valueOf(index));
                markerConfig.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
                markerConfig.icon(AppUtils.loadDrawableAsImage(this, R.drawable.ic_marker));
                // Anchoring at (0.5, 1), the bottom centre, puts the tip of the pin on the store's
                // coordinates.
                markerConfig.anchor(0.5f, markerConfig.getAnchorV());
                markerConfig.anchor(markerConfig.getAnchorU(), 1.0f);
                Marker addedMarker = this.map.addMarker(markerConfig);
                addedMarker.setTitle(String.valueOf(index));
                this.markers.add(addedMarker);
            }
        }
        // Dismisses the loading dialog shown in onResume.
        dismissDialogs();
    }
}
