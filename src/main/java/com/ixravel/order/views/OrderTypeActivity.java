/*
 * Lets the customer choose how an order is fulfilled (delivery, pickup or dine-in) through tabs, a
 * map, saved-address lists and a sliding store list. The activity is the view of an
 * OrderLocationPresenter created in onCreate. On each resume it reads the launch extras, has the
 * presenter init its views, requests location, selects the tab for the saved order type, and loads
 * addresses and stores; OrderFlowView callbacks such as showMapMarker, showCategories and
 * showStores then fill the screen. State is shared through AppPreferences (order type, chosen
 * store, fallback coordinates) and the storeMarkers list, whose marker titles are list indexes.
 * Leaving goes to MainActivity or NavigationActivity with REORDER_TO_FRONT.
 */
package com.ixravel.order.views;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnCompleteListener;


import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.addresses.adapter.AddressListAdapter;
import branches.BranchAdapter;
import callbacks.BranchesView;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.data.AppFonts;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import listeners.ActionClickListener;
import app.branches.ui.MapReadyCallback;
import app.menuitem.load.AddressPresenter;
import app.menuitem.load.OrderDetailsSortTask;
import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;
import app.session.ScreenHandler;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Acts as the OrderFlowView for the presenter; only the callbacks with bodies below change the
 * screen, and the rest do nothing here.
 */
public class OrderTypeActivity extends BaseActivity implements OrderFlowView {

    /**
     * fromHome, fromMenu and fromCart come from the launch extras in onResume and pick the screen
     * that back and continue return to. locationPermissionRequested makes the next onResume skip
     * one location request. keepZoomLevel decides whether showMapMarker resets the zoom.
     */
    public boolean fromHome = false, fromMenu = false, fromCart = false, locationPermissionRequested = false, cameraMovedByCode = true,
            keepZoomLevel = true;

    /**
     * Held by its interface type but cast to OrderLocationPresenter throughout, so any object
     * passed to setPresenter must really be one.
     */
    public AddressPresenter presenter;
    public GoogleMap map;

    public Marker locationMarker;

    public BranchAdapter storesAdapter;
    /**
     * Raw list of Marker objects rebuilt by showCategories; each marker's title is its store's
     * index in that list, and highlightStoreMarker relies on this to find the selected store.
     */
    public ArrayList storeMarkers = new ArrayList<>();
    public AddressListAdapter homeAddressesAdapter, workAddressesAdapter, otherAddressesAdapter;

    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.tas)
    TabLayout tabLayout;
    @BindView(R.id.close)
    ImageButton close;
    @BindView(R.id.mapContainer)
    ConstraintLayout mapContainer;
    @BindView(R.id.marker)
    ImageView marker;
    @BindView(R.id.currentLocationContainer)
    MaterialCardView currentLocationContainer;
    @BindView(R.id.currentLocationIcon)
    ImageView currentLocationIcon;
    @BindView(R.id.currentLocationLabel)
    TextView currentLocationLabel;
    @BindView(R.id.currentLocation)
    TextView currentLocation;
    @BindView(R.id.addAddressContainer)
    MaterialCardView addAddressContainer;
    @BindView(R.id.addAddress)
    TextView addAddress;
    @BindView(R.id.addressesNestedScrollView)
    NestedScrollView addressesNestedScrollView;
    @BindView(R.id.homeAddressesLabel)
    TextView homeAddressesLabel;
    @BindView(R.id.homeAddressesRecyclerView)
    RecyclerView homeAddressesRecyclerView;
    @BindView(R.id.workAddressesLabel)
    TextView workAddressesLabel;
    @BindView(R.id.workAddressesRecyclerView)
    RecyclerView workAddressesRecyclerView;
    @BindView(R.id.otherAddressesLabel)
    TextView otherAddressesLabel;
    @BindView(R.id.otherAddressesRecyclerView)
    RecyclerView otherAddressesRecyclerView;
    @BindView(R.id.addressesContinue)
    TextView addressesContinue;
    @BindView(R.id.slidingPanel)
    SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.storesRecyclerView)
    RecyclerView storesRecyclerView;
    @BindView(R.id.storesContinue)
    TextView storesContinue;
    @BindView(R.id.searchContainer)
    CardView searchContainer;
    @BindView(R.id.deliveryLocation)
    RelativeLayout deliveryLocation;
    @BindView(R.id.search)
    AutoCompleteTextView search;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.confirmLocation)
    MaterialButton confirmLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_type);

        // Binding has to run before anything reads the @BindView fields; until then they are null.
        ButterKnife.bind(OrderTypeActivity.this);

        OrderLocationPresenter orderPresenter = new OrderLocationPresenter(this);
        presenter = orderPresenter;
        // The geocoder is set on the concrete presenter before it is stored only as
        // AddressPresenter, using the app's locale and country for address lookups.
        orderPresenter.geocoder = new Geocoder(this,
                AppHelper.getInstance().getLocaleWithCountry());

    }

    public void showCart() {
        dismissDialogs();
        CartDialogFragment fragment = new CartDialogFragment();
        // The cart dialog receives this screen's presenter as its cart, so both act on the same
        // presenter object.
        fragment.cart = presenter;
        fragment.show(getSupportFragmentManager(), "CartDialogFragment");
    }

    public void showAddresses(ArrayList addresses) {

    }

    @Override
    public void showAddressSelection(Address address, boolean fromHome) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {

    }

    @Override
    public void showMapMarker(LatLng position, String address) {
        // Only one location marker exists at a time: the old one is removed before a new one is
        // added, so repeated calls never stack dots.
        if (locationMarker != null) {
            locationMarker.remove();
        }

        MarkerOptions marker = new MarkerOptions();
        marker.position(position);
        Bitmap dotDraw = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.ic_red_dot)).getBitmap();
        // Scales the red-dot drawable to 95x95 px; the cast to BitmapDrawable requires ic_red_dot
        // to be a bitmap resource and not a vector.
        Bitmap smallMarker = Bitmap.createScaledBitmap(dotDraw, 95, 95, true);
        marker.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
        // The two anchor calls together set (0.5, 0.5), so the centre of the dot sits on the
        // position instead of the default bottom-centre.
        marker.anchor(0.5f, marker.getAnchorV());
        marker.anchor(marker.getAnchorU(), 0.5f);
        locationMarker = map.addMarker(marker);

        // An empty address hides the current-location card and label; a non-null address is
        // required, since isEmpty is called on it.
        if (!address.isEmpty()) {
            currentLocation.setText(address);
            currentLocationLabel.setVisibility(View.VISIBLE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        } else {
            currentLocationLabel.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.GONE);
        }

        // AutoCompleteTextView filters on text change only once the text reaches the threshold, so
        // raising it to 1000 lets setText fill the field without opening the suggestion dropdown;
        // the threshold is then set back to 1 for typing.
        search.setThreshold(1000);
        search.setText(address);
        search.setThreshold(1);
        search.clearFocus();

        // The search bar stays visible only in delivery mode while the saved-address list is
        // hidden; in every other case it becomes INVISIBLE, so it keeps its layout space.
        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && addressesNestedScrollView.getVisibility() == View.GONE) {
            searchContainer.setVisibility(View.VISIBLE);
        } else {
            searchContainer.setVisibility(View.INVISIBLE);
        }

        // Set true right before each camera move this class starts, here and in
        // highlightStoreMarker.
        cameraMovedByCode = true;
        // When keepZoomLevel is false only the centre moves and the current zoom stays; when true
        // the camera also zooms to 15.
        if (!keepZoomLevel) {
            map.animateCamera(CameraUpdateFactory.newLatLng(position));
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
        }

        dismissDialogs();
    }

    @Override
    public void showStatusDetails(OrderStatus orderStatus, ArrayList arrayList) {

    }

    @Override
    public void showCategories(ArrayList categories, ArrayList items) {
        // storesAdapter is created in setupViews, so this callback must not arrive before
        // setupViews has run.
        storesAdapter.notifyDataSetChanged();

        // The store panel is anchored only for pickup or dine-in with at least one store; delivery
        // or an empty list hides it.
        slidingPanel.setPanelState((AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY || categories.size() <= 0) ?
                SlidingUpPanelLayout.PanelState.HIDDEN : SlidingUpPanelLayout.PanelState.ANCHORED);

        if (storeMarkers != null && storeMarkers.size() > 0) {

            Iterator<Marker> iterator = storeMarkers.iterator();
            while (iterator.hasNext()) {
                Marker storeMarker = iterator.next();
                storeMarker.remove();
            }

        }

        // The list is replaced after the old markers are removed from the map, so markers from an
        // earlier load cannot linger or be indexed again.
        storeMarkers = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            // Every element of categories is cast to Store; the loop index becomes the marker
            // title, so index 3 gives a marker titled "3".
            Store store = (Store) categories.get(i);

            View storeMarker = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_store, null);
            MarkerOptions marker = new MarkerOptions();
            marker.title(String.valueOf(i));
            marker.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
            marker.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.captureViewBitmap(this, storeMarker)));
            marker.anchor(0.5f, marker.getAnchorV());
            // The anchors add up to (0.5, 1), so the bottom-centre of the pin image points at the
            // store's coordinates.
            marker.anchor(marker.getAnchorU(), 1f);
            Marker mapMarker = map.addMarker(marker);
            // Markers are created even in delivery mode but stay hidden; switchToDelivery also
            // hides them after the type changes.
            mapMarker.setVisible(AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY);
            storeMarkers.add(mapMarker);
        }

        dismissDialogs();
    }

    @Override
    public void updateStore(int position, Store store) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showSubtitle(String subtitle) {
        // Logs the chosen delivery subtitle and then opens the menu; REORDER_TO_FRONT brings an
        // existing MainActivity forward instead of starting a second one.
        dismissDialogs();

        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("Delivery", subtitle);
        logEventAttributesMetric("OrderTypeSelection", attributes, null, 0);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("menu", fromMenu);
        intent.putExtra("cart", fromCart);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void showStore(Store store) {

        // Without CALL_PHONE it asks for the permission with request code 2, and
        // onRequestPermissionsResult calls this method again with the presenter's store once it is
        // granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // Spaces are removed and ends trimmed before building the URI, so " 011 234 567 "
            // becomes "tel:011234567".
            intent.setData(Uri.parse("tel:" + store.getAttributes().getTelephone().trim().replace(" ", "")));
            startActivity(intent);
        } else {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        }

    }

    @Override
    public void showStoreWithName(Store store, String branchName) {

        HashMap<String, String> attributes = new HashMap<>();

        // The selected tab's tag decides the order type: "pickup" sets PICKUP and "eat-in" sets
        // DINE_IN. Any other tag, such as "deliver", leaves the saved type and the event
        // attributes unchanged.
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (tab != null && tab.getTag() != null) {

            if (((String) tab.getTag()).equalsIgnoreCase("pickup")) {
                attributes.put("Pickup", store.getAttributes().getName(
                        AppHelper.getInstance().getSavedLanguageTag()));
                AppPreferences.getInstance().setOrderType(OrderType.PICKUP);
            } else if (((String) tab.getTag()).equalsIgnoreCase("eat-in")) {
                attributes.put("DineIn", store.getAttributes().getName(
                        AppHelper.getInstance().getSavedLanguageTag()));
                AppPreferences.getInstance().setOrderType(OrderType.DINE_IN);
            }
        }

        logEventAttributesMetric("OrderTypeSelection", attributes, null, 0);

        logEventAttributesMetric("OrderTypeSelection", attributes, null, 0);

        // The chosen store is saved before MainActivity opens, so the next screen can read it from
        // AppPreferences.
        AppPreferences.getInstance().setOrderStore(store);
        // switch to Menu
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("menu", fromMenu);
        intent.putExtra("cart", fromCart);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void showLocation(LatLng location) {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng storeLocation, LatLng userLocation, LatLngBounds boundsBranch) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void finishView() {
        // Shows the toast first and then asks the presenter to resolve the delivery address again.
        showToast(AppPreferences.getInstance().translateOrDefault("removed_item_cart_successfully", "Item removed from cart"));
        ((OrderLocationPresenter) presenter).resolveDeliveryAddress();
    }

    @Override
    public void showAddressWithFlag(Address address, boolean fromHome) {

    }

    @Override
    public void showFilters(Set set) {

    }

    @Override
    public void updateStoreSelection(int position, Store store, boolean fromMap) {
        // Marks the row in the list, shows its continue button, and redraws the map markers so the
        // one whose title equals position is highlighted.
        storesAdapter.setSelectedIndex(position);
        storesContinue.setVisibility(View.VISIBLE);
        highlightStoreMarker(position, false);
    }

    @Override
    public void preloadImage(String url, DiskCacheStrategy loader) {

    }

    @Override
    public void setupTranslations() {

        ViewUtils.setTranslatedText(message, "how_to_get_food");
        ViewUtils.setTranslatedText(currentLocationLabel, "current_location");
        ViewUtils.setTranslatedText(addAddress, "add_address");
        ViewUtils.setTranslatedText(homeAddressesLabel, "home_caps");
        ViewUtils.setTranslatedText(workAddressesLabel, "work");
        ViewUtils.setTranslatedText(otherAddressesLabel, "other");
        ViewUtils.setTranslatedText(addressesContinue, "continue");
        ViewUtils.setTranslatedText(storesContinue, "continue");
        ViewUtils.setTranslatedButton("confirm_location", confirmLocation);

    }

    @Override
    public void setupFonts() {

        message.setTypeface(AppFonts.instance.bold);
        currentLocationLabel.setTypeface(AppFonts.instance.regular);
        currentLocation.setTypeface(AppFonts.instance.regular);
        addAddress.setTypeface(AppFonts.instance.regular);
        homeAddressesLabel.setTypeface(AppFonts.instance.regular);
        workAddressesLabel.setTypeface(AppFonts.instance.regular);
        otherAddressesLabel.setTypeface(AppFonts.instance.regular);
        addressesContinue.setTypeface(AppFonts.instance.regular);
        storesContinue.setTypeface(AppFonts.instance.regular);
        search.setTypeface(AppFonts.instance.light);
        confirmLocation.setTypeface(AppFonts.instance.bold);

    }

    @Override
    public void setupViews() {

        // The numeric arguments on these listeners pick which action a shared listener class runs;
        // the same class with a different number performs a different action.
        close.setOnClickListener(new ActionClickListener(this, 1));

        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Tabs are rebuilt from the enabled order types each time this runs; removeAllTabs keeps
        // them from being duplicated.
        tabLayout.removeAllTabs();

        Set<OrderType> orderTypes = AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes();

        if (orderTypes.contains(OrderType.DELIVERY)) {
            // Tabs are added in the order deliver, pickup, eat-in, and getTabCount() == 0 selects
            // only the first one added. With types {PICKUP, DINE_IN}, pickup is added selected and
            // eat-in follows.
            tabLayout.addTab(createTab("deliver", AppPreferences.getInstance().translate("delivery"),
                    ContextCompat.getDrawable(this, R.drawable.ic_type_deliver)), tabLayout.getTabCount() == 0);
        }

        if (orderTypes.contains(OrderType.PICKUP)) {
            tabLayout.addTab(createTab("pickup", AppPreferences.getInstance().translate("pickup"),
                    ContextCompat.getDrawable(this, R.drawable.ic_type_pickup)), tabLayout.getTabCount() == 0);
        }

        if (orderTypes.contains(OrderType.DINE_IN)) {
            tabLayout.addTab(createTab("eat-in", AppPreferences.getInstance().translate("dine_in"),
                    ContextCompat.getDrawable(this, R.drawable.ic_type_dine_in)), tabLayout.getTabCount() == 0);
        }

        // Only the first tab's icon is tinted white and the rest #CCCCCC, matching the first-added
        // tab being selected.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            int color = 0xFFFFFFFF;
            if (i > 0)
                color = Color.parseColor("#CCCCCC");

            if (tabLayout.getTabAt(i) != null && tabLayout.getTabAt(i).getIcon() != null) {
                tabLayout.getTabAt(i).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

        // The map loads asynchronously, so map stays null until the MapReadyCallback supplies it;
        // showStores checks for null because of this.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new MapReadyCallback(this, 2));
        }
        tabLayout.addOnTabSelectedListener(new OrderTypeTabListener(this));
        currentLocationContainer.setOnClickListener(new OrderTypeClickListener(this, 1));
        addAddressContainer.setOnClickListener(new OrderTypeClickListener(this, 2));
        homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        homeAddressesAdapter = new AddressListAdapter(this, presenter, true, false);
        homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);
        workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        workAddressesAdapter = new AddressListAdapter(this, presenter, false, true);
        workAddressesRecyclerView.setAdapter(workAddressesAdapter);
        otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        otherAddressesAdapter = new AddressListAdapter(this, presenter, false, false);
        otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);
        addressesContinue.setOnClickListener(new OrderTypeClickListener(this, 3));
        storesContinue.setOnClickListener(new ActionClickListener(this, 2));
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        slidingPanel.addPanelSlideListener(new OrderTypePanelListener(this));
        storesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The store adapter works on the concrete presenter, so the presenter must already be an
        // OrderLocationPresenter when views are set up.
        storesAdapter = new BranchAdapter((OrderLocationPresenter) presenter, true, false);
        storesRecyclerView.setAdapter(storesAdapter);
        deliveryLocation.setOnClickListener(new ActionClickListener(this, 3));
        clear.setOnClickListener(new OrderTypeClickListener(this, 0));
        confirmLocation.setOnClickListener(new ActionClickListener(this, 0));

    }

    @Override
    public void logEvent(String eventName, HashMap attributes, String key, double value) {
        throw null;
    }

    @Override
    public void showToast(String msg) {
        dismissDialogs();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String errorMsg) {
        dismissDialogs();
        showAlertDialog("", errorMsg);
    }

    @Override
    public void showWarning(String warningMsg) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // Any presenter passed in has to be an OrderLocationPresenter, because other methods cast
        // it to that type.
        this.presenter = (AddressPresenter) presenter;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() keeps returning the first intent unless it is replaced here, so without this
        // the extras read in onResume would be stale.
        setIntent(intent);
    }

    /**
     * Builds one order-type tab; its tag ("deliver", "pickup" or "eat-in") is how onResume,
     * switchToDelivery and showStoreWithName find and tell the tabs apart.
     */
    public TabLayout.Tab createTab(String tag, String title, Drawable icon) {
        TabLayout.Tab tab = tabLayout.newTab();
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(title)) {
            tab.view.setContentDescription(title);
        }

        // TabLayout copies the tab's text and icon into a custom view's android.R.id.text1 and
        // android.R.id.icon children, so the values set here appear in the custom layout.
        tab.setText(title);

        tab.setIcon(icon);

        // set custom view
        tab.setCustomView(LayoutInflater.from(tab.view.getContext()).inflate(R.layout.tab_item_order_type, tab.view, false));

        tab.setTag(tag);

        // shift up icon
        View customView = tab.getCustomView();
        if (customView != null) {
            // The custom layout must contain an ImageView with android.R.id.icon whose layout
            // params are margin params, or the cast and requestLayout below fail.
            ImageView imageView = customView.findViewById(android.R.id.icon);
            ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).bottomMargin = 0;
            imageView.requestLayout();
        }

        return tab;
    }

    public void switchToDelivery() {
        // The saved order type changes first, so later calls that read AppPreferences, such as
        // showMapMarker, see DELIVERY.
        AppPreferences.getInstance().setOrderType(OrderType.DELIVERY);

        // change tabs icons color
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            final TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) {
                if (tab.getTag() != null && ((String) tab.getTag()).equalsIgnoreCase("deliver")) {
                    // Assumes every tab has an icon, since tab.getIcon() is used without a null check
                    // here. createTab always sets it.
                    tab.getIcon().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
                } else {
                    tab.getIcon().setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN);
                }
            }
        }

        // Starts in the map-picking state: centre pin, search bar and confirm button shown, store
        // list, panel and store markers hidden.
        marker.setVisibility(View.VISIBLE);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        storesRecyclerView.setVisibility(View.GONE);
        storesContinue.setVisibility(View.GONE);

        deliveryLocation.setVisibility(View.VISIBLE);

        // hide stores markers
        Iterator<Marker> storeIterator = storeMarkers.iterator();
        while (storeIterator.hasNext()) {
            Marker storeMarker = storeIterator.next();
            storeMarker.setVisible(false);
        }

        searchContainer.setVisibility(View.VISIBLE);
        confirmLocation.setVisibility(View.VISIBLE);

        // A logged-in customer with at least one saved address gets the address list in place of
        // the map picker.
        if (CustomerSession.getInstance().isLoggedIn() && ((OrderLocationPresenter) presenter).getAddressCount() > 0) {
            searchContainer.setVisibility(View.GONE);
            confirmLocation.setVisibility(View.GONE);
            marker.setVisibility(View.GONE);
            deliveryLocation.setVisibility(View.GONE);
            addressesNestedScrollView.setVisibility(View.VISIBLE);

            // Continue is shown if a work or other address is selected, or if the current-location
            // card has a 2dp stroke while a home address is selected. For example, with no
            // selections in any list it stays hidden.
            if ((currentLocationContainer.getStrokeWidth() == AppUtils.dpToPx(this, 2) && homeAddressesAdapter.selectedIndex != -1)
                    || workAddressesAdapter.selectedIndex != -1
                    ||  otherAddressesAdapter.selectedIndex != -1) {
                addressesContinue.setVisibility(View.VISIBLE);
            } else {
                addressesContinue.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Flags change only for keys that are present, so a missing key leaves the value from an
        // earlier resume.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            if (extras.containsKey("home")) {
                fromHome = extras.getBoolean("home");
            }

            if (extras.containsKey("menu")) {
                fromMenu = extras.getBoolean("menu");
            }

            if (extras.containsKey("cart")) {
                fromCart = extras.getBoolean("cart");
            }
        }

        ((OrderLocationPresenter) presenter).initViews();

        if (tabLayout != null) {
            // Any language other than English or French lays out the tabs and map area
            // right-to-left.
            if (!AppHelper.getInstance().isEnglish() && !AppHelper.getInstance().isFrench()) {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }

        if (mapContainer != null) {
            if (!AppHelper.getInstance().isEnglish() && !AppHelper.getInstance().isFrench()) {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }

        // The resume that follows a permission dialog skips the request once and clears the flag;
        // a grant is handled in onRequestPermissionsResult, which calls requestLocation itself.
        if (!locationPermissionRequested) {
            requestLocation();
        } else {
            locationPermissionRequested = false;
        }

        // Selects the tab that matches the saved order type, with NONE treated as delivery. If
        // that type's tab was not added in setupViews, no tab is selected here.
        switch (AppPreferences.getInstance().getOrderType()) {
            case NONE:
            case DELIVERY:
                for (int i = 0; i < tabLayout.getTabCount(); i++) {

                    TabLayout.Tab tab = tabLayout.getTabAt(i);

                    if (tab != null && tab.getTag() != null && ((String) tab.getTag()).equalsIgnoreCase("deliver")) {
                        tabLayout.selectTab(tabLayout.getTabAt(i), true);
                        break;
                    }
                }
                break;
            case DINE_IN:

                for (int i = 0; i < tabLayout.getTabCount(); i++) {

                    TabLayout.Tab tab = tabLayout.getTabAt(i);

                    if (tab != null && tab.getTag() != null && ((String) tab.getTag()).equalsIgnoreCase("eat-in")) {
                        tabLayout.selectTab(tabLayout.getTabAt(i), true);
                        break;
                    }
                }
                break;
            case PICKUP:

                for (int i = 0; i < tabLayout.getTabCount(); i++) {

                    TabLayout.Tab tab = tabLayout.getTabAt(i);

                    if (tab != null && tab.getTag() != null && ((String) tab.getTag()).equalsIgnoreCase("pickup")) {
                        tabLayout.selectTab(tabLayout.getTabAt(i), true);
                        break;
                    }
                }
                break;
            default:
                break;
        }

        // Only a logged-in customer has saved addresses to load; otherwise the address list and
        // its continue button are hidden.
        if (CustomerSession.getInstance().isLoggedIn()) {
            showLoadingDialog();
            ((OrderLocationPresenter) presenter).loadAddresses(false);
        } else {
            addressesNestedScrollView.setVisibility(View.GONE);
            addressesContinue.setVisibility(View.GONE);
        }
        // A failure while loading stores from the local database is only printed, so the screen
        // still opens without stores.
        try {
            ((OrderLocationPresenter) presenter).loadStoresFromDatabase(1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void requestLocation() {
        // With permission, the presenter gets a location tracker. Without it, fallback coordinates
        // are stored as strings first, so the order still has a position while the system dialog
        // is up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {

            ((OrderLocationPresenter) presenter).setLocationTracker(new BranchesView(this));

        } else {
            locationPermissionRequested = true;

            // fall back to a default location until the permission is granted
            AppPreferences.getInstance().setOrderLatitude(String.valueOf(24.7193534));
            AppPreferences.getInstance().setOrderLongitude(String.valueOf(46.4861749));

            // Request code 1 links the reply to the location branch in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 retries the location request after returning from whatever was started
        // with that code.
        if (requestCode == 1) {
            requestLocation();
        }
    }

    /** The location settings check passed: the location is requested. */
    public void onLocationSettingsReady() {
        requestLocation();
    }

    public void startLocationUpdates() {
        // Updates every 60000 ms (one minute) with no minimum displacement; priority 100 is the
        // value of LocationRequest.PRIORITY_HIGH_ACCURACY.
        LocationRequest request = LocationRequest.create();
        request.setInterval(60000L);
        request.setSmallestDisplacement(0.0f);
        request.setPriority(100);

        ArrayList requests = new ArrayList();
        requests.add(request);

        // check the device location settings before requesting updates
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build())
                .addOnCompleteListener((OnCompleteListener) new ScreenHandler(this, 25));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request here asks for one permission; a
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // requestLocation
            if (requestCode == 1) {
                requestLocation();
            } else if (requestCode == 2) {
                // Retries the call to the store kept on the presenter; nothing happens if the
                // presenter has no store.
                OrderLocationPresenter orderPresenter = (OrderLocationPresenter) presenter;
                Store store = orderPresenter.store;
                if (store != null) {
                    ((OrderFlowView) orderPresenter.view).showStore(store);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving clears the chosen order type and store, so the next visit starts without a
        // selection.
        AppPreferences.getInstance().setOrderType(OrderType.NONE);
        AppPreferences.getInstance().setOrderStore(null);

        dismissDialogs();

        Intent intent;

        // When opened from home, cart or menu, it returns to MainActivity with those flags;
        // otherwise it goes to NavigationActivity. super.onBackPressed is not called, so this
        // activity is not finished here.
        if (fromHome || fromCart || fromMenu) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("order_type", fromHome);
            intent.putExtra("cart", fromCart);
            intent.putExtra("menu", fromMenu);
        } else {
            intent = new Intent(this, NavigationActivity.class);
            intent.putExtra("order_type", true);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(AppUtils.getSlideOutRightAnim(), AppUtils.getSlideOutAnim());
    }

    /**
     * Redraws every store marker: the one titled with selectedIndex gets the distance label and
     * the camera, and all the others get the plain pin again.
     */
    public void highlightStoreMarker(int selectedIndex, boolean fromList) {

        // show the distance on the selected store marker and reset the others
        for (Marker marker : (ArrayList<Marker>) storeMarkers) {

            // Titles come from showCategories, so selectedIndex 2 matches the marker titled "2"
            // and reads store 2 from the presenter.
            if (marker.getTitle() != null && marker.getTitle().equals(String.valueOf(selectedIndex))) {

                Store store = ((OrderLocationPresenter) presenter).getStore(Integer.valueOf(marker.getTitle()), true, false);

                View storeMarkerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_store, null);
                TextView storeDistance = storeMarkerView.findViewById(R.id.storeDistance);
                storeDistance.setTypeface(AppFonts.instance.light);
                String distance = AppUtils.formatDistance(store.getAttributes().getDistance());
                // An empty formatted distance hides the label but keeps its space (INVISIBLE), so
                // the pin image keeps the same size.
                if (!distance.isEmpty()) {
                    storeDistance.setText(distance);
                    storeDistance.setVisibility(View.VISIBLE);
                } else {
                    storeDistance.setVisibility(View.INVISIBLE);
                }

                marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.captureViewBitmap(this, storeMarkerView)));
                cameraMovedByCode = true;
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 15f));

            } else {
                // Each unselected marker is redrawn from a freshly inflated layout, which clears a
                // distance label left from an earlier selection.
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.captureViewBitmap(this,
                        ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_store, null))));
            }

        }
    }

    @Override
    public void onAddressChanged(Address address) {
    }

    @Override
    public void onCartUpdated(ArrayList menuItems, ArrayList categories) {
        dismissDialogs();
        // Refreshes the three address lists after the presenter's data changes and clears any
        // loading dialog.
        homeAddressesAdapter.notifyDataSetChanged();
        workAddressesAdapter.notifyDataSetChanged();
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStores(ArrayList stores) {
        // The stores read back: sorted nearest first, then listed, marked and their panel opened (showCategories) once
        // the map is there; a read before it is shown again when the map's location fix loads the stores.
        if (map != null) new OrderDetailsSortTask((OrderLocationPresenter) presenter, 1).run();
    }

    @Override
    public void hideLoadingDialog() {
        // Loading and other dialogs are all closed through the same dismissDialogs call.
        dismissDialogs();
    }
}
