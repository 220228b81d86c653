/*
 * Renders one store in a selectable list row: name, address, distance, phone, today's opening
 * hours with an open or closed badge, and a strip of facility chips. bindStore builds all of this
 * from a Store and a selection flag. It reads today's entry from the pickup, delivery or UTC
 * opening-hours lists by weekday index, and falls back to a combined hours text when only UTC
 * hours exist. Clicks on the row and on the phone number go to StoreClickListener with this
 * holder. setPresenter and setupViews are the only interface callbacks that do anything; the rest
 * are empty.
 */
package com.ixravel.order.viewholders;

import com.ixravel.R;
import ui.ViewUtils;

import app.menuitem.load.AddressPresenter;
import app.menuitem.load.OrderFlowView;

import app.store.click.StoreClickListener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.AppHelper;

public class StoreViewHolder extends RecyclerView.ViewHolder implements OrderFlowView {

    @BindView(2131362151)
    MaterialCardView card;
    @BindView(2131362490)
    MaterialCardView distanceContainer;
    @BindView(2131363265)
    MaterialCardView openClosedContainer;
    @BindView(2131362330)
    LinearLayout container;
    @BindView(2131362439)
    TextView deliveryHours;
    @BindView(2131363398)
    TextView pickupHours;
    @BindView(2131363158)
    TextView name;
    @BindView(2131361947)
    TextView address;
    @BindView(2131362489)
    TextView distance;
    @BindView(2131363849)
    TextView telephone;
    @BindView(2131362749)
    TextView hours;
    @BindView(2131363264)
    TextView openClosed;
    @BindView(2131362610)
    LinearLayout facilities;

    public boolean locked;
    public boolean expanded;

    public AddressPresenter presenter;

    public StoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException if anything other than an AddressPresenter is passed;
        // null is stored as null.
        this.presenter = (AddressPresenter) presenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {
        // Applies the shared text colour to the name, badge and distance texts; bindStore
        // overwrites the badge colour with its open or closed colour on every bind of a non-null
        // store.
        int colorText = ViewUtils.getTextColor();

        name.setTextColor(colorText);
        openClosed.setTextColor(colorText);
        distance.setTextColor(colorText);
    }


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
    public void showCategories(ArrayList categories, ArrayList expanded) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void preloadImage(String image, DiskCacheStrategy imageLoader) {

    }

    @Override
    public void showStatusDetails(OrderStatus status, ArrayList details) {

    }

    @Override
    public void showCustomerCar(CustomerCar customerCar) {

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
    public void showStoreWithName(Store store, String name) {

    }

    @Override
    public void updateStoreSelection(int position, Store updatedStore, boolean isDelivery) {

    }

    @Override
    public void updateStore(int position, Store updatedStore) {

    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void onCartUpdated(ArrayList items, ArrayList upsell) {

    }

    @Override
    public void showFilters(Set selectedFilters) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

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
    public void showStores(ArrayList stores) {

    }

    @Override
    public void logEvent(String event, HashMap params, String callingClass, double timeTaken) {

    }

    @Override
    public void setCartExpiry() {

    }

    public void bindStore(final Store store, boolean isSelected) {
        // A null store hides the whole card instead of binding it, so a reused row that showed an
        // earlier store is hidden rather than left out of date.
        if (store != null) {
            if (isSelected) {
                // A selected store gets a border in the theme colour and an unselected one a
                // transparent border, so a selection from a previous bind does not carry over.
                card.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getThemeColorHex()));
            } else {
                card.setStrokeColor(ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));
            }

            //Get day
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day becomes a zero-based
            // index from 0 to 6 into each opening-hours list; the clamp keeps it from going below
            // zero.
            if (day < 0) {
                day = 0;
            }

            //Check if not null & day bigger or equal
            boolean isPickup = true;
            boolean isDelivery = true;
            boolean isInternational = true;
            // An hours list counts for today only if it is non-null and has an entry at index day.
            // On a Tuesday day is 2, so a list of two entries fails this check and a list of three
            // or more passes.
            if (store.getAttributes().openingHoursPickup == null || day + 1 > store.getAttributes().openingHoursPickup.size()) {
                isPickup = false;
            }

            if (store.getAttributes().openingHoursDeliver == null || day + 1 > store.getAttributes().openingHoursDeliver.size()) {
                isDelivery = false;
            }

            if (store.getAttributes().openingHoursUtc == null || day + 1 > store.getAttributes().openingHoursUtc.size()) {
                isInternational = false;
            }

            // The combined UTC hours text is used only when today has neither a pickup nor a
            // delivery entry but does have a UTC one. If all three are missing, this branch still
            // runs: it hides every hours line and shows CLOSED.
            if (isPickup || isDelivery || !isInternational) {
                //Hide hours
                hours.setVisibility(View.GONE);

                //Checks
                if (isDelivery) {

                    // Today's delivery entry supplies the open and close times, which
                    // formatHoursRange joins into one text; the text is prefixed with the
                    // translated word for delivery, or "Delivery" if there is no translation.
                    String hoursText = AppUtils.formatHoursRange(store.getAttributes().openingHoursDeliver.get(day).getOpen(),
                            store.getAttributes().openingHoursDeliver.get(day).getClosed());

                    //Now we will Display Delivery Hours
                    deliveryHours.setText(AppPreferences.getInstance().getTranslation("delivery", "Delivery") + ": " + hoursText);
                    deliveryHours.setVisibility(View.VISIBLE);
                } else {
                    deliveryHours.setVisibility(View.GONE);
                }

                if (isPickup) {

                    String hoursText = AppUtils.formatHoursRange(store.getAttributes().openingHoursPickup.get(day).getOpen(),
                            store.getAttributes().openingHoursPickup.get(day).getClosed());

                    //Display Pickup Hours
                    pickupHours.setText(AppPreferences.getInstance().getTranslation("pickup", "Pickup") + ": " + hoursText);
                    // The badge follows the pickup open flag: green OPEN when true, red CLOSED
                    // otherwise. The 0D alpha prefix makes either background about 5 percent
                    // opaque.
                    pickupHours.setVisibility(View.VISIBLE);

                    //Open status
                    if (store.getAttributes().getOpenPickup()) {
                        openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                        ViewUtils.setTranslatedText("open_caps", "OPEN", openClosed);
                        openClosed.setTextColor(Color.parseColor("#10C735"));
                    } else {
                        openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                        ViewUtils.setTranslatedText("closed_caps", "CLOSED", openClosed);
                        openClosed.setTextColor(Color.parseColor("#F22424"));
                        openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                        ViewUtils.setTranslatedText("closed_caps", "CLOSED", openClosed);
                        openClosed.setTextColor(Color.parseColor("#F22424"));
                    }
                } else {
                    // With no pickup hours for today the badge shows CLOSED even if delivery hours
                    // exist, because only the pickup status drives the badge in this branch.
                    pickupHours.setVisibility(View.GONE);

                    //Open status
                    openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                    ViewUtils.setTranslatedText("closed_caps", "CLOSED", openClosed);
                    openClosed.setTextColor(Color.parseColor("#F22424"));
                }

            } else {
                //Hide delivery and pickup hours
                deliveryHours.setVisibility(View.GONE);
                pickupHours.setVisibility(View.GONE);

                //Now show the UTC opening hours
                String hoursText = AppUtils.formatStoreHours(store);
                // An empty formatted text is shown as "-" so the hours line is never blank.
                if (hoursText.isEmpty()) {
                    hoursText = "-";
                }
                hours.setText(hoursText);
                hours.setVisibility(View.VISIBLE);

                //Open Status
                if (store.getAttributes().getOpen()) {
                    // In this branch the badge uses the store's general open flag instead of the
                    // pickup flag.
                    openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                    ViewUtils.setTranslatedText("open_caps", "OPEN", openClosed);
                    openClosed.setTextColor(Color.parseColor("#10C735"));
                } else {
                    openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                    ViewUtils.setTranslatedText("closed_caps", "CLOSED", openClosed);
                    openClosed.setTextColor(Color.parseColor("#F22424"));
                }
            }

            if (isSelected) {
                card.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getThemeColorHex()));
            } else {
                card.setStrokeColor(ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));
            }

            //OnClickListener
            container.setOnClickListener(new StoreClickListener(this, 0));

            //Set Name
            //Take translated name if exist
            String translatedName = store.getAttributes().getName(AppHelper.getInstance().getSavedLanguageTag());
            name.setText(translatedName);

            //Address and Distance
            //Set container color based on primary
            distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", 0xFFFFFF & AppUtils.getPrimaryColor(itemView.getContext()))));

            //Address
            String line1 = store.getAttributes().getLine1();
            if (!line1.isEmpty()) {
                line1 = line1;
            }
            // The store's first address line is shown as stored, with no formatting step.
            address.setText(line1);

            //Set container color based on primary
            distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", 0xFFFFFF & AppUtils.getPrimaryColor(itemView.getContext()))));

            // The distance card was tinted just above from the primary colour. Masking with
            // 0xFFFFFF drops the alpha and the format adds 0D, so a primary of 0xFF1E88E5 gives
            // "#0D1E88E5". A distance of -1 hides the distance text, and so does an empty
            // formatted distance.
            if (store.getAttributes().getDistance() != -1) {
                String distanceToShow = AppUtils.formatDistance(store.getAttributes().getDistance());
                if (!distanceToShow.isEmpty()) {
                    distance.setText(distanceToShow);
                    distance.setVisibility(View.VISIBLE);
                } else {
                    distance.setVisibility(View.GONE);
                }
            } else {
                distance.setVisibility(View.GONE);
            }

            //Telephone
            String phone = store.getAttributes().getTelephone();
            // An empty phone number is shown as "-". The phone text gets a click listener either
            // way, with mode 1 telling it apart from the row's mode 0.
            if (phone.isEmpty()) {
                phone = "-";
            }
            telephone.setText(phone);

            //On telephone click
            telephone.setOnClickListener(new StoreClickListener(this, 1));

            //Facilities
            if (store.getFacilities().size() > 0) {
                // The strip is emptied before chips are added, because a reused row still holds
                // the chips of the store it showed before.
                facilities.setVisibility(View.VISIBLE);
                //First remove all views
                facilities.removeAllViews();

                //Remove duplicates
                ArrayList<Facility> facilitiesSaved = new ArrayList<>();
                // Duplicates are dropped using Facility.equals while first-seen order is kept, so
                // a facility listed twice yields one chip; the contains scan makes this quadratic
                // in the list length.
                for (Facility facility : store.getFacilities()) {
                    if (!facilitiesSaved.contains(facility)) {
                        facilitiesSaved.add(facility);
                    }
                }

                for (Facility storeFacility : facilitiesSaved) {
                    //Inflator
                    LayoutInflater inflater = (LayoutInflater) facilities.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    //Get View
                    View container = inflater.inflate(2131558697, null);
                    // The chip's card, name and icon are looked up inside the newly inflated view,
                    // not in the row.
                    MaterialCardView container2 = container.findViewById(2131362611);
                    TextView facilityName = container.findViewById(2131363158);
                    ImageView facilityIcon = container.findViewById(2131362760);

                    //Style container
                    container2.setCardBackgroundColor(Color.parseColor(AppPreferences.getInstance().getThemeColorHex().replace("#", "#26")));

                    //Style Name
                    facilityName.setTextColor(Color.parseColor(AppPreferences.getInstance().getThemeColorHex()));
                    facilityName.setText(storeFacility.getAttributes().getName());

                    //Load Image
                    Glide.with(facilities.getContext()).load(storeFacility.getAttributes().getIcon()).apply(new RequestOptions()).into(facilityIcon);

                    //Add View
                    facilities.addView(container);
                }
            } else {
                // A store with no facilities hides the strip; chips left from an earlier bind stay
                // inside it but are not visible.
                facilities.setVisibility(View.GONE);
            }

            // The card is made visible here, undoing a GONE left by an earlier null bind of this
            // holder.
            card.setVisibility(View.VISIBLE);
        } else {
            card.setVisibility(View.GONE);
        }
    }
}
