/*
 * Shows one order status as a row of a RecyclerView timeline. bindStatus writes the local time and
 * the description, and picks a marker and line colors by whether the status is done. The holder
 * also implements OrderFlowView, but setupFonts, which the constructor calls once the views are
 * bound, is the only callback with a body; every other one does nothing.
 */
package com.ixravel.order.viewholders;

import app.data.AppFonts;
import app.menuitem.load.OrderFlowView;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.R;
import com.ixravel.order.views.OrderTrackActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class TimeLineViewHolder extends RecyclerView.ViewHolder implements OrderFlowView {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.timelineView)
    TimelineView timelineView;
    public final OrderTrackActivity activity;

    public TimeLineViewHolder(OrderTrackActivity activity, View itemView, int viewType) {
        super(itemView);
        // Binding must come before initLine and setupFonts, which both use the bound views.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The line is first set up for the viewType passed in here; bindStatus later uses
        // getItemViewType() instead.
        this.timelineView.initLine(viewType);
        setupFonts();
    }

    public final void bindStatus(OrderStatus status) {
        String date = null;

        // A null time or the text "null" leaves the time blank. Every path below sets the time
        // text, so a reused row never keeps an old value.
        if (status.getTime() != null && !status.getTime().equalsIgnoreCase("null")) {
            try {
                // Example: a time of the form yyyy-MM-ddTHH:mm:ss becomes "yyyy-MM-dd HH:mm:ss
                // GMT". The zone named in the text overrides the formatter's default zone, so the
                // value is read as GMT. Printing it in the device zone then turns 14:05:00 at
                // GMT+2 into "4:05 PM" in an English locale.
                date = status.getTime().replace("T", " ") + " GMT";

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                formatter.setTimeZone(TimeZone.getDefault());

                Date parsedDate = formatter.parse(date);

                SimpleDateFormat timeFormatter = new SimpleDateFormat("h:mm a", Locale.getDefault());
                timeFormatter.setTimeZone(TimeZone.getDefault());
                String valueToDisplay = timeFormatter.format(parsedDate);
                time.setText(valueToDisplay);
            } catch (Exception e) {
                e.printStackTrace();
                time.setText("");
            }
        } else {
            time.setText("");
        }

        description.setText(status.getDescription());

        // Done statuses get the active marker, lines and description in one color, and black time
        // text. The others get the off marker and a single other color for the lines and both
        // texts. initLine is re-run with the row's item view type after each line color change.
        if (status.isDone()) {
            timelineView.setMarker(ContextCompat.getDrawable(activity, R.drawable.ic_load_active));
            timelineView.setStartLineColor(Color.parseColor("#12C735"), getItemViewType());
            timelineView.initLine(getItemViewType());
            timelineView.setEndLineColor(Color.parseColor("#12C735"), getItemViewType());
            timelineView.initLine(getItemViewType());
            time.setTextColor(Color.parseColor("#000000"));
            description.setTextColor(Color.parseColor("#12C735"));
        } else {
            timelineView.setMarker(ContextCompat.getDrawable(activity, R.drawable.ic_load_off));
            timelineView.setStartLineColor(Color.parseColor("#C6C6C6"), getItemViewType());
            timelineView.initLine(getItemViewType());
            timelineView.setEndLineColor(Color.parseColor("#C6C6C6"), getItemViewType());
            timelineView.initLine(getItemViewType());
            time.setTextColor(Color.parseColor("#C6C6C6"));
            description.setTextColor(Color.parseColor("#C6C6C6"));
        }
    }

    /**
     * Every callback from here on except setupFonts is empty, so calling them on this holder has
     * no effect.
     */
    @Override
    public void setPresenter(Object object) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {
        // Both texts use the shared AppFonts typeface. AppFonts.instance must be set before any
        // holder is created, because the constructor calls this method.
        time.setTypeface(AppFonts.instance.typeface);
        description.setTypeface(AppFonts.instance.typeface);
    }

    @Override
    public void showStatusDetails(OrderStatus status, ArrayList statusArrayList) {

    }

    @Override
    public void showOrderDetails(OrderDetails details) {

    }

    @Override
    public void showCategories(ArrayList categoriesArrayList, ArrayList filtersArrayList) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStores(ArrayList storesArray) {

    }

    @Override
    public void updateStore(int index, Store updatedStore) {

    }

    @Override
    public void updateStoreSelection(int index, Store updatedStore, boolean isScheduled) {

    }

    @Override
    public void showStoreWithName(Store store, String name) {

    }

    @Override
    public void showMapMarker(LatLng location, String title) {

    }

    @Override
    public void showAddressSelection(Address address, boolean locationChanged) {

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
    public void onAddressChanged(Address userAddress) {

    }

    @Override
    public void onCartUpdated(ArrayList menuItems, ArrayList updatedMenuItems) {

    }

    @Override
    public void showAddressWithFlag(Address address, boolean scheduled) {

    }

    @Override
    public void showOrderStatus(OrderStatus status) {

    }

    @Override
    public void finishView() {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showLocation(LatLng location) {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng origin, LatLng destination, LatLngBounds latLngBounds) {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void preloadImage(String url, DiskCacheStrategy imageLoader) {

    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {

    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {
    }
}
