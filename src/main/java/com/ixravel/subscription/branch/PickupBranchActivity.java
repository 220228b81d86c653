/*
 * Lets the user choose a pickup store from a sliding list and a map, and returns the choice to the
 * calling screen. onCreate binds the views, creates the presenter and asks it to load stores;
 * showStores and showCategories then refresh the list, draw one marker per store once the map
 * exists, and preselect the store passed in the "selectedId" extra. List taps, marker taps and
 * preselection all end in onStoreSelected, which highlights one marker by its index title.
 * confirm() puts the selected store's id and localized name into the result intent. The marker
 * titles must match the index order of the presenter's store list, because that index is the only
 * link between a marker and its store.
 */
package com.ixravel.subscription.branch;

import com.ixravel.R;
import utils.ViewUtils;

import app.loyalty.ClickDispatcher;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import branches.BranchAdapter;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.branches.ui.MapReadyCallback;
import com.sothree.slidinguppanel.ScrollableViewHelper;
import app.menuitem.load.OrderDetailsSortTask;
import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Set;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;

public class PickupBranchActivity extends BaseActivity implements OrderFlowView {

    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.leftLabel)
    AppCompatTextView leftLabel;
    @BindView(R.id.slidingPanel)
    SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.confirm)
    MaterialButton confirm;
    @BindView(R.id.location)
    FloatingActionButton location;

    @BindView(R.id.storesList)
    RecyclerView storesList;

    @BindView(R.id.orderTypeLabel)
    AppCompatTextView orderTypeLabel;
    @BindView(R.id.orderTypeLocation)
    AppCompatTextView orderTypeLocation;
    @BindView(R.id.title)
    AppCompatTextView title;
    public OrderLocationPresenter presenter;
    public BranchAdapter adapter;
    /**
     * Null until it is assigned from outside this class; showCategories draws no store markers
     * while it is null.
     */
    public GoogleMap map;
    /**
     * The user's own position marker, which showMapMarker replaces on each call so that only one
     * is on the map.
     */
    public Marker marker;
    /**
     * Store markers whose titles are their store's index as text; they are filled once, and only
     * while the list is empty.
     */
    public final ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Overwritten in onCreate by the intent extra, so it can be null as well as empty;
     * showCategories checks both before preselecting.
     */
    public String selectedId = "";

    @OnClick(R.id.location)
    public void location() {
        checkLocationSettings();
    }

    public void checkLocationSettings() {
        // One single-shot request at priority 100 (PRIORITY_HIGH_ACCURACY), used only to ask Play
        // services whether the device settings can satisfy it.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setNumUpdates(1);

        locationRequest.setFastestInterval(60000L);
        locationRequest.setSmallestDisplacement(0F);
        locationRequest.setPriority(100);
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);

        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build();

        SettingsClient client = LocationServices.getSettingsClient(this);
        // With location on, the last known position goes to the presenter, which shows it on the map.
        client.checkLocationSettings(settingsRequest).addOnSuccessListener(this, response -> {
            // getLastLocation throws SecurityException when location permission is missing; it is
            // only printed, so the button then does nothing. A null last location, meaning no
            // cached fix, is ignored as well.
            try {
                LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, last -> {
                    if (last != null) presenter.onLocationChanged(last);
                });
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Takes one of two paths. When all is true and i is already the adapter's selection, it opens
     * driving directions to that store. Otherwise every marker is restyled: the one titled
     * String.valueOf(i) gets the rendered info view, full opacity and the camera, and the rest
     * return to the half-transparent pin. For example, i = 2 highlights the marker titled "2"; i =
     * -1 matches no title, so all markers are dimmed and the camera stays where it is.
     */
    public void onStoreSelected(int i, boolean all) {
        // Tapping the already selected store again opens driving directions
        if (all && adapter.selectedIndex == i) {
            Store store = presenter.getStore(i, true, false);

            // The destination is the store's latitude and longitude joined by a comma, in the form
            // the maps URL expects.
            Uri.Builder builder = new Uri.Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                    .appendQueryParameter("destination", store.getAttributes().getLat() + "," + store.getAttributes().getLng());

            // An origin is added only when hasStoresConfigured is true, using the saved order
            // coordinates; without it, the maps page chooses the start point itself.
            if (AppUtils.hasStoresConfigured())
                builder.appendQueryParameter("origin", AppPreferences.getInstance().getOrderLatitude() + "," + AppPreferences.getInstance().getOrderLongitude());

            // An ACTION_VIEW intent on an https URI opens in whichever installed app handles that
            // link.
            Intent i2 = new Intent(Intent.ACTION_VIEW, builder.build());
            startActivity(i2);
        } else {
            for (Marker marker : markers) {
                // A null title is treated as not matching, so that marker is dimmed rather than
                // dereferenced.
                if (marker.getTitle() == null || !marker.getTitle().equals(String.valueOf(i))) {
                    marker.setIcon(AppUtils.loadDrawableAsImage(this, R.drawable.map_point));
                    marker.setAlpha(0.5f);
                } else {
                    Store store = presenter.getStore(i, true, false);
                    final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View info_view_holder = inflater.inflate(R.layout.windowinfo_view_holder, null);
                    MaterialButton open_maps = info_view_holder.findViewById(R.id.open_maps);
                    open_maps.setText(AppPreferences.getInstance().translateOrDefault("open_in_google_maps", "Open in Google Maps"));
                    open_maps.setOnClickListener(new ClickDispatcher(10, this, store));
                    // The selected marker shows a rendered info view instead of the plain pin
                    Bitmap bitmap = AppUtils.captureViewBitmap(this, info_view_holder);
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    marker.setAlpha(1f);

                    // The camera zooms to level 11, centred on the selected store.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 11));
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_branch);
        ButterKnife.bind(this);

        // A missing extra leaves this null.
        selectedId = getIntent().getStringExtra("selectedId");

        presenter = new OrderLocationPresenter(this);
        presenter.initViews();

        // Any failure while loading is only printed, and the screen stays with an empty list and
        // no markers.
        try {
            presenter.loadStoresFromDatabase(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setPresenter(Object o) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        ViewUtils.setTranslatedText("cancel", "CANCEL", leftLabel);
        ViewUtils.setTranslatedText("pick_branch", "PICK BRANCH", title);
        ViewUtils.setTranslatedText("no_branch_picked", "No branch picked", orderTypeLocation);
        ViewUtils.setTranslatedText("pick_up_from", "PICKUP FROM", orderTypeLabel);
        ViewUtils.setTranslatedButtonText("confirm_caps", "CONFIRM", confirm);
    }

    @Override
    public void setupViews() {
        slidingPanel.setScrollableViewHelper(new ScrollableViewHelper());

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_holder)).getMapAsync(new MapReadyCallback(this, 4));
        // The adapter shares the presenter, so the list rows and the presenter's store list use
        // the same indexes.
        storesList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BranchAdapter(presenter, true, false);
        storesList.setAdapter(adapter);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showDialog(String s, String s1) {

    }

    @Override
    public void showWarning(String text) {

    }

    @Override
    public void showTitle(String s) {

    }

    @Override
    public void showSubtitle(String s) {

    }

    @Override
    public void showNote(String s) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showLocation(LatLng latLng) {

    }

    @Override
    public void showAddressWithFlag(Address address, boolean b) {

    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showAddressSelection(Address address, boolean b) {

    }

    @Override
    public void showStoreWithName(Store store, String s) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showStatusDetails(OrderStatus orderStatus, ArrayList arrayList) {

    }

    @Override
    public void showStores(ArrayList arrayList) {
        // The stores read back: sorted nearest first, then listed (showCategories).
        new OrderDetailsSortTask(presenter, 1).run();
    }

    @Override
    public void showFilters(Set set) {

    }

    @Override
    public void showCustomerCar(CustomerCar car) {

    }

    @Override
    public void showCategories(ArrayList arrayList, ArrayList arrayList1) {
        // An empty list changes nothing: the adapter is not refreshed, no markers are drawn and
        // nothing is preselected.
        if (!arrayList.isEmpty()) {
            adapter.notifyDataSetChanged();
            // The markers are built only once. If the map was not ready on the first call,
            // reloadBranches calls this method again and the markers are drawn then.
            if (markers.isEmpty() && map != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    Store store = (Store) arrayList.get(i);

                    MarkerOptions options = new MarkerOptions();
                    // This title is parsed back to an int by BranchSelectionListener and compared
                    // as a string in onStoreSelected.
                    options.title(String.valueOf(i));
                    options.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
                    options.icon(AppUtils.loadDrawableAsImage(this, R.drawable.map_point));
                    // Bottom-centre anchor, so the pin's tip sits on the store's coordinates.
                    options.anchor(0.5f, 1f);

                    Marker marker = map.addMarker(options);
                    // Markers are created but hidden when the saved order type is DELIVERY.
                    marker.setVisible(AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY);
                    markers.add(marker);
                }
            }

            if (selectedId != null && !selectedId.isEmpty()) {
                // Preselection looks up the store in the presenter's stores by id and passes true
                // for hideDetailSlider.
                int index = presenter.indexOfStore(selectedId, true, false);
                updateStoreSelection(index, (Store) presenter.deliveryStores.get(index), true);
            }
        }
    }

    @Override
    public void updateStore(int i, Store store) {
        // A row after the first (StoreClickListener) is selected as the first is.
        updateStoreSelection(i, store, false);
    }

    @Override
    public void onCartUpdated(ArrayList countsList, ArrayList mOffers) {

    }

    @Override
    public void showMapMarker(LatLng latLng, String postalCode) {
        // The location button switches to the fixed-location icon, tinted with the main colour.
        location.setImageResource(R.drawable.ic_fixed_location);
        location.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));

        if (null != marker)
            marker.remove();

        MarkerOptions options = new MarkerOptions();
        options.position(latLng);

        Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(PickupBranchActivity.this, R.drawable.ic_marker_myloc)).getBitmap();
        // The icon is scaled to 110 by 110 pixels and then tinted. SRC_IN keeps the icon's shape
        // but fills it with the main colour.
        bitmap = Bitmap.createScaledBitmap(bitmap, 110, 110, true);

        Canvas canvas = new Canvas(bitmap);
        Paint colorPaint = new Paint();
        colorPaint.setColorFilter(new PorterDuffColorFilter(ViewUtils.getMainColor(), PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, colorPaint);

        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        // Centre anchor, so the dot sits directly on the position.
        options.anchor(0.5f, 0.5f);
        marker = map.addMarker(options);
        // The camera zooms to level 11, centred on the user's position.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));
    }

    @Override
    public void preloadImage(String url, DiskCacheStrategy currentTarget) {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng origin, LatLng destination, LatLngBounds bounds) {

    }

    @Override
    public void showStore(Store store) {

    }

    /** Once the map has loaded: the stores' markers are drawn (the list may have come first). */
    public void reloadBranches() {
        showCategories(presenter.deliveryStores, new ArrayList());
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // The selected row index comes from the adapter and is resolved through the presenter.
        Store store = presenter.getStore(adapter.selectedIndex, true, false);

        // The launching intent is reused as the result, so its incoming "selectedId" is replaced
        // by the chosen store's id.
        Intent intent = getIntent();
        intent.putExtra("selectedId", store.getId());
        // The name is taken in the language tag saved by AppHelper.
        intent.putExtra("branchName", store.getAttributes().getName(AppHelper.getInstance().getSavedLanguageTag()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void updateStoreSelection(int storeIndex, Store selectedStore, boolean hideDetailSlider) {

        // Shared by list taps, through updateStore, and by preselection from showCategories. A
        // null store leaves the label text unchanged.
        if (selectedStore != null)
            orderTypeLocation.setText(selectedStore.getAttributes().getName(AppHelper.getInstance().getSavedLanguageTag()));
        adapter.select(storeIndex);
        // The button always gets the main colour, but it is enabled only for index -1's opposite,
        // any index other than -1.
        confirm.setBackgroundColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        confirm.setFocusable(storeIndex != -1);
        confirm.setClickable(storeIndex != -1);
        confirm.setEnabled(storeIndex != -1);
        // all is false here, so this path only highlights markers and never opens directions.
        onStoreSelected(storeIndex, false);
    }
}
