/*
 * Screen showing translated order-status and order-complete texts and an order-again button wired
 * to ClickHandler code 12. onCreate sets the layout, binds the three views and creates an
 * OrderLocationPresenter, whose session is restored on each onResume. setupFonts,
 * setupTranslations and setupViews fill typefaces, texts and the button's listener. Every other
 * AddressView callback is empty, so presenter output does not change the screen.
 */
package com.ixravel.order.views;

import app.menuitem.load.AddressPresenter;
import app.menuitem.load.AddressView;
import app.menuitem.load.OrderLocationPresenter;
import app.data.AppFonts;
import handlers.ClickHandler;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.Set;

import app.core.AppPreferences;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import ui.ViewUtils;

public class OrderCompleteActivity extends BaseActivity implements AddressView {

     @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.order)
    Button order;

    public AddressPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the
        // activity's window; binding first would throw for the missing views.
        setContentView(R.layout.activity_order_complete);
        ButterKnife.bind(this);

        presenter = new OrderLocationPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OrderLocationPresenter) presenter).restoreSession();
    }

    @Override
    public void setPresenter(@Nullable Object presenter) {
        // Throws ClassCastException for anything that is not an AddressPresenter; null is stored
        // as is and then fails in onResume.
        this.presenter = (AddressPresenter) presenter;
    }

    @Override
    public void setupFonts() {
        // Both typefaces are read from the shared AppFonts.instance each time this runs.
        title.setTypeface(AppFonts.instance.titleTypeface);
        message.setTypeface(AppFonts.instance.messageTypeface);
    }

    @Override
    public void setupTranslations() {
        // Only keys are given here, with no English text alongside as in the dialogs, so what
        // shows depends wholly on the translation lookup.
        ViewUtils.setTranslatedTextByKey(title, "order_status_caps");
        ViewUtils.setTranslatedTextByKey(message, "order_complete");
        order.setText(AppPreferences.getInstance().translate("order_again"));
    }

    @Override
    public void setupViews() {



        // ClickHandler receives this activity and the code 12.
        order.setOnClickListener(new ClickHandler(this, 12));
    }

    /**
     * From here down to preloadImage every AddressView callback has an empty body, so presenter
     * output leaves the screen unchanged.
     */
    @Override
    public void showStores(ArrayList locations) {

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
    public void showSubtitle(String address) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showLocation(LatLng location) {

    }

    @Override
    public void showMapMarker(LatLng point, String message) {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng source, LatLng destination, LatLngBounds boundary) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showStatusDetails(OrderStatus orderStatus, ArrayList orderDetails) {

    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {

    }


    @Override
    public void finishView() {

    }

    @Override
    public void showToast(String update) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStoreWithName(Store store, String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showAddressSelection(Address address, boolean canDeliver) {

    }

    @Override
    public void showAddressWithFlag(Address address, boolean canDeliver) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void updateStore(int position, Store store) {

    }

    @Override
    public void updateStoreSelection(int position, Store store, boolean page) {

    }

    @Override
    public void showDialog(String title, String content) {

    }

    @Override
    public void showCategories(ArrayList categories, ArrayList subCategories) {

    }

    @Override
    public void showFilters(Set filters) {

    }

    @Override
    public void onCartUpdated(ArrayList menuItems, ArrayList categories) {

    }

    @Override
    public void preloadImage(String url, DiskCacheStrategy loader) {

    }
}
