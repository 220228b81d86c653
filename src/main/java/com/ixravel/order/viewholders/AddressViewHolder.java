/*
 * Binds one saved address into a swipeable list row and keeps that row's swipe position consistent
 * as RecyclerView reuses the holder for other addresses. bindAddress registers the row's
 * SwipeLayout in a shared SwipeStateTracker under the address id and restores the open or closed
 * position recorded for that id. It then fills the label, icon, bookmark and formatted first line,
 * and wires the click handlers. The tracker's layoutMap, stateMap and lockedIds are shared with
 * other rows and with the MultiPurposeHandler drag listener, so bindAddress must run on every bind
 * before the row is shown. Every OrderFlowView callback here is empty, so bindAddress is the only
 * way the row changes.
 */
package com.ixravel.order.viewholders;

import app.loyalty.ClickHandler;

import app.menuitem.load.AddressPresenter;
import app.menuitem.load.OrderFlowView;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calnolix.swipereveallayout.core.SwipeLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.Set;

import app.data.MultiPurposeHandler;

import text.AddressFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import swipe.SwipeStateTracker;

public class AddressViewHolder extends RecyclerView.ViewHolder implements OrderFlowView {

    /**
     * Public and never assigned in this class; setPresenter below ignores its argument, so a
     * presenter reaches this row only by writing the field directly.
     */
    public AddressPresenter presenter;
    @BindView(2131362151)
    MaterialCardView card;
    @BindView(2131362330)
    ConstraintLayout container;
    @BindView(2131362902)
    TextView label;
    @BindView(2131362764)
    ImageView iconLabel;
    @BindView(2131362766)
    ImageView iconSelected;
    @BindView(2131362940)
    TextView line;
    @BindView(2131363818)
    SwipeLayout swipeRevealAddress;
    @BindView(2131362756)
    ImageButton ibDeleteAddress;
    @BindView(2131362040)
    FloatingActionButton bookmark;

    public AddressViewHolder(View itemView) {
        super(itemView);
    }

    //Bind programmatically
    public void bindAddress(final Address address, SwipeStateTracker swipeStateTracker) {
        // The address id keys every tracker map, so rows for addresses with equal ids share one
        // swipe entry.
        final SwipeLayout swipeLayout = swipeRevealAddress;
        final String viewId = address.getId();

        // Register the layout with the tracker and reset its drag state
        if (swipeLayout.shouldRequestLayout()) {
            swipeLayout.requestLayout();
        }
        // A reused layout may still be registered under the id of the address it showed before;
        // removing that mapping first stops the old id from pointing at a row that now shows a
        // different address.
        swipeStateTracker.layoutMap.values().remove(swipeLayout);
        swipeStateTracker.layoutMap.put(viewId, swipeLayout);
        swipeLayout.abort();
        // A new listener replaces the one set on an earlier bind and carries the current id and
        // tracker instead of the previous ones.
        swipeLayout.setDragStateChangeListener(new MultiPurposeHandler(swipeStateTracker, viewId, swipeLayout));

        // The first time an id is seen, state 0 is recorded and the row is shown closed. For a
        // known id, stored states 0, 1 and 4 close the row and any other stored value opens it,
        // both without animation, so the row matches its recorded state each time it is rebound.
        if (!swipeStateTracker.stateMap.containsKey(viewId)) {
            swipeStateTracker.stateMap.put(viewId, 0);
            swipeLayout.close(false);
        } else {
            if ((int) swipeStateTracker.stateMap.get(viewId) == 0 || (int) swipeStateTracker.stateMap.get(viewId) == 1 || (int) swipeStateTracker.stateMap.get(viewId) == 4) {
                swipeLayout.close(false);
            } else {
                swipeLayout.open(false);
            }
        }

        // The drag lock is worked out again on each bind, so a reused row does not keep the lock
        // of another address.
        swipeLayout.setLockDrag(swipeStateTracker.lockedIds.contains(viewId));

        String labelSaved = address.getAttributes().getLabel();

        // A null label, an empty label and the literal text "null" all count as unlabeled: the
        // label and its icon are hidden and the bookmark turns grey; any other label gets the red
        // bookmark.
        if (labelSaved != null && !labelSaved.isEmpty() && !labelSaved.equalsIgnoreCase("null")) {

            //Create label icon
            if (labelSaved.equalsIgnoreCase("Home") || labelSaved.equalsIgnoreCase("البيت")) {
                //Home
                iconLabel.setImageResource(2131231218);
            } else if (labelSaved.equalsIgnoreCase("Work") || labelSaved.equalsIgnoreCase("عمل")) {
                //Work
                iconLabel.setImageResource(2131231319);
            } else if (labelSaved.equalsIgnoreCase("Friends House") || labelSaved.equalsIgnoreCase("منزل صديقي")) {
                //Friends
                iconLabel.setImageResource(2131231206);
            } else {
                // Any label other than the English or Arabic names for home, work and friends,
                // compared ignoring case, gets this generic icon; "Gym" lands here while "HOME"
                // does not.
                iconLabel.setImageResource(2131231168);
            }

            // The label is shown as saved, so "home" appears in lower case even though it matched
            // Home above.
            this.label.setText(address.getAttributes().getLabel());
            this.label.setVisibility(View.VISIBLE);
            iconLabel.setVisibility(View.VISIBLE);

            bookmark.setImageResource(2131230936);
            bookmark.setColorFilter(Color.parseColor("#F22424"));
        } else {
            iconLabel.setVisibility(View.GONE);
            this.label.setVisibility(View.GONE);

            bookmark.setImageResource(2131230937);
            bookmark.setColorFilter(Color.parseColor("#BABABA"));
        }

        //Format Line1 address
        String line1 = address.getAttributes().getLine1();
        line1 = AddressFormatter.format(line1);

        line.setText(line1);

        // The row and the bookmark share one listener class, told apart by the last argument, 0
        // for the row and 1 for the bookmark. Each listener holds the label read at this bind, so
        // a changed label reaches it only after a rebind.
        container.setOnClickListener(new AddressClickListener(this, labelSaved, address, 0));
        bookmark.setOnClickListener(new AddressClickListener(this, labelSaved, address, 1));
        // The delete button gets a ClickHandler built with this holder and the bound address.
        ibDeleteAddress.setOnClickListener(new ClickHandler(4, this, address));
    }

    /**
     * Unlike StoreViewHolder.setPresenter, this ignores the presenter it is given, so calling it
     * leaves the public presenter field unchanged.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    /**
     * This and the remaining OrderFlowView methods do nothing for an address row; calling them
     * through the interface has no visible effect.
     */
    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showNote(String message) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void finishView() {

    }

    @Override
    public void showLocation(LatLng location) {

    }

    @Override
    public void preloadImage(String image, DiskCacheStrategy imageLoader) {

    }

    @Override
    public void showStores(ArrayList stores) {

    }

    @Override
    public void showStoreWithName(Store store, String name) {

    }

    @Override
    public void onAddressChanged(Address newAddress) {

    }

    @Override
    public void showFilters(Set filterKeys) {

    }

    @Override
    public void showCategories(ArrayList categories, ArrayList subCategoriesOpenedArray) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {

    }

    @Override
    public void showStatusDetails(OrderStatus status, ArrayList details) {

    }

    @Override
    public void showMapMarker(LatLng location, String imageUrl) {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng fromLoc, LatLng toLoc, LatLngBounds bounds) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void onCartUpdated(ArrayList categories, ArrayList subCategories) {

    }

    @Override
    public void showOrderStatus(OrderStatus status) {

    }

    @Override
    public void showAddressSelection(Address address, boolean isDelivery) {

    }

    @Override
    public void showAddressWithFlag(Address address, boolean isDelivery) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void updateStoreSelection(int storeId, Store updatedStore, boolean isDelivery) {

    }

    @Override
    public void updateStore(int position, Store updatedStore) {

    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {
    }
}
