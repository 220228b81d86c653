/*
 * Shows one order's tracking screen: a map with origin and destination markers, and a sliding
 * panel with the order code, a cancel button and a list of status steps. onCreate builds the
 * OrderLocationPresenter. onResume asks the presenter to set up the views, then fetches the order
 * named by the "order_id" extra. The presenter's results come back through the OrderFlowView
 * methods here, and only a few of them do anything. showStores reveals the panel and chains a
 * second request for the store location, and showRoute draws and frames the markers. Request code
 * 1 serves both the permission prompt and an activity result, and both retry
 * requestLocationAndLoad.
 */
package com.ixravel.order.views;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.GoogleMap;
import com.ixravel.R;


import app.adapters.SizeTimelineCartCouponAdapter;



import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;
import app.menuitem.load.OrderDetailsCallback;


import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api2.LocationApi;
import app.api2.OrderApi;
import app.session.ApiConfig;

import app.data.AppFonts;

import app.realtime.RealtimeManager;

import app.order.callbacks.OrderTrackClickListener;

import callbacks.BranchesView;

import ui.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;

public class OrderTrackActivity extends BaseActivity implements OrderFlowView {
    @BindView(R.id.sliding_panel)
    SlidingUpPanelLayout slidingPanel;

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.orderStatusesRecyclerView)
    RecyclerView orderStatusesRecyclerView;

    @BindView(R.id.cancel)
    MaterialButton cancel;
    @BindView(R.id.code)
    TextView code;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.id_label)
    TextView idLabel;

    @BindView(R.id.tracking_status)
    TextView trackingStatus;

    /**
     * Created in onCreate and read by onResume, showStores, setupViews and requestLocationAndLoad;
     * setPresenter can replace it.
     */
    public OrderLocationPresenter presenter;

    /**
     * Null until assigned; showRoute draws nothing while it is null.
     */
    public GoogleMap map;
    /**
     * Markers from the latest showRoute call, kept so the next call can remove them before adding
     * new ones.
     */
    public Marker originMarker, destinationMarker, routeLine;

    /**
     * Built in setupViews; showStores refreshes it when there are statuses to list.
     */
    public SizeTimelineCartCouponAdapter statusAdapter;

    /**
     * Becomes true once showRoute frames the markers; nothing in this class sets it back to false.
     */
    public boolean hasRouteBounds = false;

    /** Set when the route is framed; the next camera idle zooms out to 12 if the framing went closer. */
    public boolean zoomPending;

    @Override
    public void preloadImage(String loadImage, DiskCacheStrategy imageLoader) {
    }

    @Override
    public void showError(String message) {
        // Dialogs are dismissed first so the loading dialog from onResume does not stay up. The
        // error ends the screen: the toast is shown and the activity leaves through onBackPressed,
        // which itself also finishes.
        dismissDialogs();
        Toast.makeText(OrderTrackActivity.this, message, Toast.LENGTH_SHORT).show();
        onBackPressed();
        finish();
    }

    @Override
    public void showToast(String message) {
        dismissDialogs();
        Toast.makeText(OrderTrackActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showStore(Store store) {
    }

    @Override
    public void showStores(ArrayList stores) {

        // A non-empty list refreshes the status adapter and shows the list with its label, and an
        // empty one hides both. The panel is anchored either way.
        if (stores.size() > 0) {
            statusAdapter.notifyDataSetChanged();
            trackingStatus.setVisibility(View.VISIBLE);
            orderStatusesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            trackingStatus.setVisibility(View.GONE);
            orderStatusesRecyclerView.setVisibility(View.GONE);
        }
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        // 360 dp of bottom padding keeps the map's centre and controls above the anchored panel.
        map.setPadding(0, 0, 0, AppUtils.dpToPx(this, 360));

        // load the location of the order
        OrderLocationPresenter flowPresenter = presenter;
        // Chains the next request: the store location for the order's location id, which needs
        // presenter.orderDetails to be set already. The reply goes to an OrderDetailsCallback on
        // the same presenter, tagged with the value 3.
        ApiClient client = ApiClient.createOrderApi();
        String locationId = String.valueOf(flowPresenter.orderDetails.getLocationId());
        OrderDetailsCallback callback = new OrderDetailsCallback(flowPresenter, 3);
        HashMap headers = ApiConfig.instance.getHeaders();
        client.enqueue(((LocationApi) client.service).fetchStoreLocation(locationId, headers), callback);
    }

    @Override
    public void showStoreWithName(Store store, String address) {
    }

    @Override
    public void showStatusDetails(OrderStatus status, ArrayList statuses) {
    }

    @Override
    public void showDialog(String title, String message) {
    }

    @Override
    public void showWarning(String message) {
    }

    @Override
    public void showAddressWithFlag(Address address, boolean fromMap) {
    }

    @Override
    public void showAddressSelection(Address address, boolean b) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {
        // The shown id falls back from the display id to the code and then to the raw id. Each of
        // the first two counts as missing when it is null, empty or the text "null" in any letter
        // case. For example, a display id of "NULL" with code "A17" shows "A17".
        String orderID = orderDetails.getDisplayId();
        if (orderID == null || orderID.isEmpty() || orderID.equalsIgnoreCase("null")) {
            orderID = orderDetails.getCode();
        }

        if (orderID == null || orderID.isEmpty() || orderID.equalsIgnoreCase("null")) {
            orderID = orderDetails.getId();
        }

        code.setText(AppUtils.toWesternDigits(orderID));

        // Cancel shows only when three things hold: the stored concept key is not the fixed key
        // below, the order allows cancelling, and its status sequence is still below FINISHED. A
        // sequence equal to FINISHED hides it.
        String conceptKey = AppPreferences.getInstance().getConceptKey();
        boolean shouldHideCancelButton = conceptKey.equals("CGqbTzpyKa9");
        boolean isCancellationAvailable = !shouldHideCancelButton && orderDetails.isCanCancel()
                && orderDetails.getOrderStatus().getSequence() < OrderStatusType.FINISHED.getValue();

        cancel.setVisibility(isCancellationAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrderStatus(OrderStatus status) {

    }

    @Override
    public void onAddressChanged(Address address) {
    }

    @Override
    public void showLocation(LatLng branchLocation) {
        // Posted to the UI thread so it can be called from a network callback; it centres on the
        // branch at zoom 15.
        runOnUiThread(() -> map.animateCamera(CameraUpdateFactory.newLatLngZoom(branchLocation, 15f)));
    }

    @Override
    public void showMapMarker(LatLng latLng, String icon) {
    }

    @Override
    public void showFilters(Set strings) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void finishView() {
    }

    @Override
    public void showNote(String message) {
    }

    @Override
    public void onCartUpdated(ArrayList items, ArrayList itemsSet) {

    }

    @Override
    public void showCategories(ArrayList items, ArrayList itemsSet) {

    }

    @Override
    public void updateStoreSelection(int itemPosition, Store store, boolean delete) {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng originPoint, LatLng destinationPoint, LatLngBounds bounds) {

        // Old markers are removed first so repeated calls replace them rather than stack them.
        // This happens even when map is null, in which case nothing new is drawn.
        if (originMarker != null) {
            originMarker.remove();
        }
        if (destinationMarker != null) {
            destinationMarker.remove();
        }

        if (map != null) {

            // origin marker
            if (originPoint != null) {
                MarkerOptions options = new MarkerOptions();
                options.position(originPoint);
                // The two anchor calls set the horizontal and vertical parts in turn, each keeping
                // the other's current value, which gives (0.25, 0.5).
                options.anchor(0.25f, options.getAnchorV());
                options.anchor(options.getAnchorU(), 0.5f);
                // Icons depend on the order type. For DELIVERY, the origin gets the
                // delivery_location drawable and the destination gets the app icon scaled to 95 by
                // 95 pixels; PICKUP and DINE_IN swap the two. Other order types keep the default
                // marker icon.
                switch (orderType) {
                    case DELIVERY:
                        options.icon(AppUtils.loadDrawableAsImage(this, R.drawable.delivery_location));
                        break;
                    case DINE_IN:
                    case PICKUP:
                        options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(AppUtils.getIconBitmap(this), 95, 95, true)));
                        break;
                }
                originMarker = map.addMarker(options);
            }

            // destination marker
            if (destinationPoint != null) {
                MarkerOptions options = new MarkerOptions();
                options.position(destinationPoint);
                options.anchor(0.5f, options.getAnchorV());
                // Anchored at (0.5, 0.9), near the bottom centre of the image, so the icon sits
                // just above the point.
                options.anchor(options.getAnchorU(), 0.9f);
                switch (orderType) {
                    case DELIVERY:
                        options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(AppUtils.getIconBitmap(this), 95, 95, true)));
                        break;
                    case DINE_IN:
                    case PICKUP:
                        options.icon(AppUtils.loadDrawableAsImage(this, R.drawable.delivery_location));
                        break;
                }
                destinationMarker = map.addMarker(options);
            }

            // zoomPending is set before the camera starts moving, so it is already true when the
            // framing animation goes idle. The bounds get 120 pixels of padding.
            hasRouteBounds = true;
            zoomPending = true;
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));

            // Closes the loading dialog shown in onResume once the route is drawn.
            dismissDialogs();
        }

    }

    /** The location settings check passed: the location is requested and the order loaded. */
    public void onLocationSettingsSatisfied() {
        requestLocationAndLoad();
    }

    @Override
    public void hideLoadingDialog() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 retries the location step whatever the result code, so a return with code
        // 1 always re-checks permission.
        if (requestCode == 1) {
            requestLocationAndLoad();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes after the default back handling, so showError, which leaves through here, also
        // ends the activity.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_track);
        ButterKnife.bind(this);

        // The presenter and its geocoder exist before onResume, which calls presenter.initViews.
        // The geocoder uses the locale from AppHelper.
        OrderLocationPresenter flowPresenter = new OrderLocationPresenter(this);
        presenter = flowPresenter;
        flowPresenter.geocoder = new Geocoder(this, AppHelper.getInstance3().getLocaleWithCountry());

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume read the new order_id.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the realtime client on every pause; nothing in this class reopens it.
        RealtimeManager.instance.getClient().close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. When it is granted for code 1,
        // requestLocationAndLoad runs again and now takes its granted branch. A denial leaves the
        // fallback coordinates in place.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                requestLocationAndLoad();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews runs on every resume, not just the first.
        presenter.initViews();

        Bundle bundle = getIntent().getExtras();
        // Every resume with an order_id shows the loading dialog and fetches the order again, with
        // items, location, customer address, payments and loyalty point transactions embedded. The
        // reply goes to an OrderDetailsCallback tagged 11. Without the extra, the screen shows a
        // translated error and closes through showError.
        if (bundle != null && bundle.containsKey("order_id")) {
            showLoadingDialog();
            String orderId = bundle.getString("order_id");
            OrderLocationPresenter flowPresenter = presenter;
            ApiClient client = ApiClient.createProfileApi();
            OrderDetailsCallback callback = new OrderDetailsCallback(flowPresenter, 11);
            HashMap headers = ApiConfig.instance.getHeaders();
            client.enqueue(((OrderApi) client.service).fetchOrder(headers, orderId,
                    "items,location,customerAddress,payments,loyalty-points-transactions"), callback);
        } else
            showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));

    }

    @Override
    public void setPresenter(Object presenter) {
        // Any other presenter type throws ClassCastException here.
        this.presenter = (OrderLocationPresenter) presenter;
    }

    @Override
    public void setupFonts() {
        code.setTypeface(AppFonts.instance.primary);
        trackingStatus.setTypeface(AppFonts.instance.secondary);
    }

    @Override
    public void setupTranslations() {
        ViewUtils.translateView(title, "order_tracking");
        ViewUtils.translateView(idLabel, "your_order_id");
        ViewUtils.translateButton("cancel_order", cancel);
        ViewUtils.translateViewOrDefault("tracking_status", "Tracking status", trackingStatus);
    }

    @Override
    public void setupViews() {
        // The panel starts hidden and is anchored only once showStores runs.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        // Back and cancel share OrderTrackClickListener and are told apart by its second argument.
        back.setOnClickListener(new OrderTrackClickListener(this, 0));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // Without a map fragment, no map is requested.
            mapFragment.getMapAsync(new OrderTrackMapCallback(this));
        }

        cancel.setOnClickListener(new OrderTrackClickListener(this, 1));

        orderStatusesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets this activity as data and the presenter as source.
        SizeTimelineCartCouponAdapter adapter = new SizeTimelineCartCouponAdapter();
        adapter.data = this;
        adapter.source = this.presenter;
        this.statusAdapter = adapter;
        orderStatusesRecyclerView.setAdapter(adapter);

    }

    @Override
    public void showSubtitle(String subtitle) {
    }

    public final void requestLocationAndLoad() {
        // With fine location granted, the presenter gets a BranchesView tracker built on this
        // activity. Otherwise, fixed fallback coordinates are saved as the order latitude and
        // longitude before the prompt. The prompt's result returns through
        // onRequestPermissionsResult under code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            this.presenter.setLocationTracker(new BranchesView(this));
        else {
            // Default location
            AppPreferences.getInstance().setOrderLatitude(String.valueOf(24.7193534));
            AppPreferences.getInstance().setOrderLongitude(String.valueOf(46.4861749));

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {
    }

    @Override
    public void showDeliveryAddress(Address address) {
    }

    @Override
    public void showPickupAddress(Address address) {
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void updateStore(int position, Store store) {
    }
}
