/*
 * Lets the customer pick a delivery address on a map. onCreate forces the DELIVERY order type,
 * builds an OrderLocationPresenter with a geocoder, and asks it to set up the views and load the
 * addresses. The presenter then calls back through OrderFlowView: setupViews wires the buttons and
 * the map, showMapMarker draws the pin, and onAddressChanged opens the label, note and phone
 * dialog. That dialog's result either creates a new customer address through the API or updates an
 * existing one. Location access runs through requestLocationPermission, the settings check in
 * requestCurrentLocation, and three result launchers registered in onCreate.
 */
package com.ixravel.order.views;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnCompleteListener;

import app.branches.ui.MapReadyCallback;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.menu2.DialogClickListener;
import app.menuitem.load.AddressPresenter;
import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;
import app.order.callbacks.AddressClickListener;
import app.order.callbacks.DismissClickListener;
import app.order.callbacks.LocationSettingsCallback;


import ui.ViewUtils;


import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;



import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import callbacks.BranchesView;





import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class AddressActivity extends BaseActivity implements OrderFlowView {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @BindView(R.id.back)
    MaterialButton back;
    @BindView(R.id.cart_layout_stub)
    ConstraintLayout cartContainer;
    @BindView(R.id.use)
    MaterialButton use;
    @BindView(R.id.location)
    FloatingActionButton location;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    /**
     * Null until it is assigned elsewhere; showMapMarker checks it before drawing.
     */
    public GoogleMap map;
    public AddressPresenter presenter;
    /**
     * The pin last added by showMapMarker. When a new address is saved, its position is preferred
     * over the stored order coordinates.
     */
    public Marker locationMarker;
    /** Set before the screen moves the camera itself, so that camera idle does not fetch the address again. */
    public boolean skipCameraIdle;
    /**
     * The dialog last built by onAddressChanged, kept so that showWarning can reach it.
     */
    public UpdateAddAddressDialogFragment updateAddressDialog;
    public boolean fromCart = false;
    public boolean markerPlaced = false;
    public ActivityResultLauncher<IntentSenderRequest> settingsLauncher;
    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher<Intent> pickerLauncher;
    public boolean fromSubs = false;
    public boolean fromAccount = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        // Methods below cast presenter to OrderLocationPresenter, so it must stay one;
        // setPresenter replaces it with whatever it is given.
        OrderLocationPresenter orderLocationPresenter = new OrderLocationPresenter(this);
        presenter = orderLocationPresenter;
        // The geocoder is set before initViews and loadAddresses run, and it uses the locale with
        // country from AppHelper.
        orderLocationPresenter.geocoder = new Geocoder(this, AppHelper.getInstance().getLocaleWithCountry());

        // All three launchers are registered here in onCreate, because AndroidX requires
        // registration before the activity is started.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            // The location settings were turned on: the location is asked for again.
            if (result.getResultCode() == RESULT_OK) requestCurrentLocation();
        });

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            // A refusal is remembered, so the next request explains the permission first.
            AppPreferences.getInstance().setLocationDenied(!granted);
            // On grant, the permission method runs again; it now finds the permission held and
            // starts the tracker.
            if (granted) requestLocationPermission();
        });

        // Results of the started activity go to a LocationSettingsCallback, the same callback type
        // that handles the settings check.
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LocationSettingsCallback(this));

        // Entering the screen always sets the order type to DELIVERY, whatever it was before.
        AppPreferences.getInstance().setOrderType(OrderType.DELIVERY);

        Bundle extras = getIntent().getExtras();
        // A flag is read only when its key is present, so missing keys keep the false defaults.
        // "fromCart" is read after "cart", so it wins when both are given.
        if (extras != null) {
            if (extras.containsKey("fromSubs")) {
                fromSubs = extras.getBoolean("fromSubs");
            }

            if (extras.containsKey("fromAccount")) {
                fromAccount = extras.getBoolean("fromAccount");
            }

            if (extras.containsKey("home")) {
                extras.getBoolean("home");
            }

            if (extras.containsKey("menu")) {
                extras.getBoolean("menu");
            }

            if (extras.containsKey("cart")) {
                // Coming from the cart!
                fromCart = extras.getBoolean("cart");
            }

            if (extras.containsKey("fromCart")) {
                // Coming from the cart!
                fromCart = extras.getBoolean("fromCart");
            }
        }

        // Setup our views
        ((OrderLocationPresenter) presenter).initViews();

        // Get order locations
        ((OrderLocationPresenter) presenter).loadAddresses(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the newest intent, but the flags read in onCreate are not read
        // again.
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request delivers empty arrays, which the length check skips; only the first
        // result is examined.
        if (grantResults.length > 0
                && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {

            if (requestCode == 2) {
                // Once the location permission is granted, show the presenter's store again.
                OrderLocationPresenter orderLocationPresenter = (OrderLocationPresenter) presenter;
                Store store = orderLocationPresenter.store;
                if (store != null) {
                    ((OrderFlowView) orderLocationPresenter.view).showStore(store);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen finishes with the app's transition animations.
        overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim());
        finish();
    }

    @Override
    public void logEvent(String name, HashMap params, String category, double value) {
        throw null;
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (AddressPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
        // Posted to the UI thread so that the presenter may call it from any thread.
        runOnUiThread(this::dismissDialogs);
    }

    @Override
    public void showMessage(String message) {
        // The address is settled (its line is the message): the screen closes with it (AddressActivityCallback).
        runOnUiThread(new app.order.callbacks.AddressActivityCallback(this, message)::invoke);
    }

    @Override
    public void showError(String error) {
        showAlertDialog("", error);
    }

    @Override
    public void showToast(String message) {
        // Any open dialogs are closed before the toast shows.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitle(String title) {
        // The area's minimum order: OK goes on to the address, as the order type screen's continue does.
        runOnUiThread(() -> { dismissDialogs(); showAlertDialog("", title, AppPreferences.getInstance().translate("ok"), (d, w) -> ((OrderLocationPresenter) presenter).resolveDeliveryAddress()); });
    }

    @Override
    public void showSubtitle(String subtitle) {
        // Takes the same path as showMessage, with the subtitle as the message.
        showMessage(subtitle);
    }

    @Override
    public void showDialog(String title, String message) {
    }

    @Override
    public void setupTranslations() {
        ViewUtils.applyButtonTranslation("back", "Back", back);
        ViewUtils.applyTextTranslation("add_a_new_address_plus", "ADD A NEW ADDRESS", title);
        ViewUtils.applyTextTranslation("please_drag_the_map", "Please drag the map until the pin is on the correct location on the map", subtitle);
        ViewUtils.applyButtonTranslation("use_this_location_caps", "USE THIS LOCATION", use);
    }

    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new AddressClickListener(this, 0));

        // remove cart layout
        cartContainer.setVisibility(View.GONE);

        // initialize the map !
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        // Without the map fragment, neither the locale change nor the map request happens.
        if (mapFragment != null) {
            // Only the saved tags "ar" and "fr", in any case, are kept; any other tag, for example
            // "de", falls back to "en".
            String languageCode = "en";
            if (AppHelper.getInstance().getSavedLanguageTag().equalsIgnoreCase("ar")) {
                languageCode = "ar";
            } else if (AppHelper.getInstance().getSavedLanguageTag().equalsIgnoreCase("fr")) {
                languageCode = "fr";
            }


            Locale myLocale = new Locale(languageCode);

            // This changes the process-wide default locale. Later Locale.getDefault() calls use
            // it, such as the placeholder Address in onAddressChanged and the time formatters in
            // TimeLineViewHolder.
            Locale.setDefault(myLocale);

            // change the app's language to the saved language
            getBaseContext().getResources().getConfiguration().setLocale(myLocale);
            mapFragment.getMapAsync(new MapReadyCallback(this, 1));
        }

        location.setOnClickListener(v -> requestLocationPermission());

        use.setOnClickListener(new AddressClickListener(this, 2));
    }

    public void requestLocationPermission() {
        dismissDialogs();
        // There are three outcomes. With the permission held, the denied flag is cleared and the
        // presenter gets a location tracker. If a rationale is due or a stored LocationDenied flag
        // is true, the rationale dialog shows. Otherwise default coordinates are stored and the
        // system request is launched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            AppPreferences.getInstance().setLocationDenied(false);
            ((OrderLocationPresenter) presenter).setLocationTracker(new BranchesView(this));
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                AppPreferences.getInstance().preferences.getBoolean("LocationDenied", false)) {
            showPermissionRationaleDialog();
        } else {
            // The defaults are stored before asking, so the order has a position even if no
            // location arrives; onAddressChanged falls back to them when no pin exists.
            AppPreferences.getInstance().setOrderLatitude(String.valueOf(24.7193534));
            AppPreferences.getInstance().setOrderLongitude(String.valueOf(46.4861749));

            // Ask for the permission through the launcher
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /** The map has loaded: the address under the current location is fetched again. */
    public void refreshAddress() {
        requestCurrentLocation();
    }

    public void requestCurrentLocation() {
        // A single high-accuracy request: 60000 ms is a 60-second interval, a smallest
        // displacement of 0 counts any movement, and priority 100 is the value of
        // LocationRequest.PRIORITY_HIGH_ACCURACY.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(60000);
        locationRequest.setSmallestDisplacement(0f);
        locationRequest.setPriority(100);

        // Create location request object
        ArrayList locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);

        // check the location settings with the request
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build())
                .addOnCompleteListener(new LocationSettingsCallback(this));
    }

    /**
     * Titles and texts come from translations with English defaults. The positive button goes to
     * DialogClickListener and the negative one to DismissClickListener.
     */
    public void showPermissionRationaleDialog() {
        // Setting labels and onClick event for positive and negative buttons
        showAlertDialog(AppPreferences.getInstance().translateOrDefault("permission_required", "Permission Required"),
                AppPreferences.getInstance().translateOrDefault("location_permission_message",
                        "This app needs location permission to function properly. Please enable it in the settings."),
                AppPreferences.getInstance().translateOrDefault("go_to_settings", "Go to Settings"), new DialogClickListener(this, 2),
                AppPreferences.getInstance().translate("cancel"), new DismissClickListener(1));
    }

    /**
     * This callback and the other empty-bodied ones below do nothing on this screen.
     */
    @Override
    public void showAddressSelection(Address address, boolean locationChanged) {
    }

    @Override
    public void showAddressWithFlag(Address address, boolean scheduled) {
    }

    @Override
    public void showPickupAddress(Address address) {
    }

    @Override
    public void showDeliveryAddress(Address userAddress) {
    }

    @Override
    public void showFilters(Set tags) {
    }

    @Override
    public void updateStore(int index, Store updatedStore) {
    }

    @Override
    public void updateStoreSelection(int index, Store updatedStore, boolean isScheduled) {
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void showStore(Store store) {
    }

    @Override
    public void showStoreWithName(Store store, String name) {
    }

    @Override
    public void showCategories(ArrayList categories, ArrayList filtersArrayList) {
    }

    @Override
    public void onCartUpdated(ArrayList menuItems, ArrayList updatedMenuItems) {
    }

    @Override
    public void showStores(ArrayList storesArray) {
    }

    @Override
    public void showOrderDetails(OrderDetails details) {
    }

    @Override
    public void showOrderStatus(OrderStatus status) {
    }

    @Override
    public void showStatusDetails(OrderStatus status, ArrayList orderStatuses) {
    }

    @Override
    public void onAddressChanged(Address savedAddress) {
        // Show dialog
        dismissDialogs();

        // Any exception while building or showing the dialog is logged, and no dialog appears.
        try {
            // This value is copied once here and then stored on the dialog class through a static
            // field, so every instance of that dialog shares it.
            boolean fromAccount = this.fromAccount;
            // The label, the note for the driver and the phone go on the address, which the
            // presenter then saves for the customer.
            UpdateAddAddressDialogFragment.AddressListener dialogListener = (phone, note, label, skipped, address) -> {
                // Values are copied only onto an existing address that the customer did not skip.
                if (address != null && !skipped) {
                    address.getAttributes().setLabel(label);
                    address.getAttributes().setInstructions(note);
                    address.getAttributes().setTelephone(phone);
                }
                OrderLocationPresenter locationPresenter = (OrderLocationPresenter) presenter;
                android.location.Address place = locationPresenter.currentAddress;
                String lat = AppPreferences.getInstance().getOrderLatitude(), lng = AppPreferences.getInstance().getOrderLongitude();
                // Example: with no geocoded place, no pin and stored coordinates "1.5" and "2.5",
                // a placeholder Address at 1.5, 2.5 is built. Empty stored coordinates with no pin
                // leave place null.
                if (place == null && (locationMarker != null || !lat.isEmpty() && !lng.isEmpty())) {
                    // The geocoder named no place there: the pin's own position is saved (without a map, the order's
                    // position: the location fix, or the default the location button stores), with no address line.
                    place = new android.location.Address(Locale.getDefault());
                    place.setLatitude(locationMarker != null ? locationMarker.getPosition().latitude : Double.parseDouble(lat));
                    place.setLongitude(locationMarker != null ? locationMarker.getPosition().longitude : Double.parseDouble(lng));
                }
                // Creation needs all three: no existing address, a known place and a logged-in
                // customer. Any other case falls through to updateCustomerAddress below.
                if (address == null && place != null && app.core.CustomerSession.getInstance().isLoggedIn()) {
                    // A new pin: the address is created for the customer at the place under the pin, then
                    // becomes the order's address (selectAddress also finds the store delivering there).
                    app.api.ApiClient.getInstance().addCustomerAddress(new com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody(
                            "", label, "", "", "", "", "", place.getAddressLine(0), place.getLatitude(), place.getLongitude(), phone, note, ""),
                            app.core.CustomerSession.getInstance().getCustomer().getId(), new app.session.ResponseCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    try {
                                        // A malformed response is reported the same way as a
                                        // failed request.
                                        locationPresenter.selectAddress(Address.parseAddress(new org.json.JSONObject(response.toString()).getJSONObject("data")));
                                    } catch (org.json.JSONException e) {
                                        onError(e);
                                    }
                                }

                                @Override
                                public void onError(Object error) {
                                    showError(AppPreferences.getInstance().translate("unable_to_save_address"));
                                }
                            });
                    // Returning here keeps the update path below from also running for the new
                    // address.
                    return;
                }
                // Reached for an existing address, skipped or not. Also reached for a null address
                // when no place is known or no customer is logged in.
                locationPresenter.updateCustomerAddress(true, address, false);
            };
            UpdateAddAddressDialogFragment dialog = new UpdateAddAddressDialogFragment();
            dialog.selectedAddress = savedAddress;
            UpdateAddAddressDialogFragment.fromAccount = fromAccount;
            dialog.addressListener = dialogListener;
            // When no transaction can be made, the dialog is still kept in updateAddressDialog but
            // is not shown.
            updateAddressDialog = dialog;

            FragmentManager fragmentManager = getSupportFragmentManager();

            // Only show the dialog when a fragment transaction can be made.
            if (isCanProceedFragmentTransaction(fragmentManager)) {
                updateAddressDialog.show(fragmentManager, "UpdateAddAddressDialogFragment");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLocation(LatLng location) {
    }

    @Override
    public void showMapMarker(LatLng position, String address) {
        // The location button is restyled with the main color before the map check, so it changes
        // even when no pin is drawn.
        location.setImageResource(R.drawable.ic_location);
        location.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));

        // The previous pin is removed first, so only one pin shows.
        Marker currentMarker = locationMarker;
        if (currentMarker != null)
            currentMarker.remove();
        // The fix came before the map (on this host no map engine is served): the position is kept, no pin is drawn.
        if (map == null) return;

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);

        // The drawable must be a BitmapDrawable. It is scaled to 110 by 110 pixels and drawn onto
        // itself through an SRC_IN filter, which keeps its shape and paints it in the main color.
        Bitmap dotMarker = Bitmap.createScaledBitmap(
                ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.red)).getBitmap(),
                110, 110, true);
        Canvas dotCanvas = new Canvas(dotMarker);

        Paint dotPaint = new Paint();
        dotPaint.setColorFilter(new PorterDuffColorFilter(
                utils.ViewUtils.getMainColor(),
                PorterDuff.Mode.SRC_IN));
        dotCanvas.drawBitmap(dotMarker, 0, 0, dotPaint);

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(dotMarker));
        // An anchor of 0.5, 0.5 centers the icon on the position, instead of the Maps default that
        // places the icon's bottom there.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.draggable(false);

        locationMarker = map.addMarker(markerOptions);

        markerPlaced = true;
        skipCameraIdle = true;
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0f));
        dismissDialogs();
    }

    @Override
    public void showRoute(OrderType order, LatLng userLocation, LatLng storeLocation, LatLngBounds bounds) {
    }

    @Override
    public void showWarning(String warning) {
        // Warnings go to the last address dialog built; when none has been built yet, they are
        // dropped.
        UpdateAddAddressDialogFragment dialog = updateAddressDialog;
        if (dialog != null) {
            dialog.showWarning(warning);
        }
    }

    @Override
    public void finishView() {
        // showToast also dismisses dialogs. The presenter then resolves the delivery address, the
        // same call that OK makes in showTitle's dialog.
        showToast(AppPreferences.getInstance().translateOrDefault("removed_item_cart_successfully", "Item removed from cart"));

        ((OrderLocationPresenter) presenter).resolveDeliveryAddress();
    }

    @Override
    public void showNote(String note) {
    }

    @Override
    public void preloadImage(String url, DiskCacheStrategy imageLoader) {
    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {

    }
}
