/*
 * Renders one saved address as a card row in a RecyclerView. bindAddress does all the per-row
 * work: it outlines the card according to selection, picks an icon from the label, fills the first
 * address line and the optional instructions, and installs a click handler that carries the
 * address. Widget fields come from AddressViewHolder_ViewBinding.
 */
package com.ixravel.addresses.viewholders;

import app.loyalty.ClickDispatcher;

import app.search.AddressesPresenterContract;
import app.search.PlaceSearchView;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.addresses.views.AddressesActivity;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

import app.data.AppFonts;

import app.core.AppUtils;

public class AddressViewHolder extends RecyclerView.ViewHolder implements PlaceSearchView {

    public AddressesPresenterContract presenter;

    /**
     * bindAddress uses this as the context for the dp-to-pixel conversion and the primary color
     * lookup, so it must be set before binding. Nothing in this class assigns it.
     */
    public AddressesActivity activity;

    @BindView(2131362330)
    ConstraintLayout container;
    @BindView(2131362151)
    MaterialCardView card;
    @BindView(2131362760)
    ImageView icon;
    @BindView(2131362940)
    TextView line;
    @BindView(2131362818)
    TextView instructions;

    /**
     * Every branch sets the stroke, the icon visibility and the instructions visibility
     * explicitly, because a recycled holder keeps whatever the previous row left on its views.
     */
    public final void bindAddress(Address address, boolean isSelected) {
        String addressLabel = address.getAttributes().getLabel();
        // A selected row always shows the same selection icon and a 2 dp outline in the app's
        // primary color, whatever its label is.
        if (isSelected) {
            card.setStrokeColor(AppUtils.getPrimaryColor(activity));
            card.setStrokeWidth(AppUtils.dpToPx(activity, 2));
            icon.setImageResource(2131230848);
            icon.setVisibility(View.VISIBLE);
        } else {
            card.setStrokeColor(Color.parseColor("#BEBEBE"));
            card.setStrokeWidth(AppUtils.dpToPx(activity, 1));
            // Label matching ignores case and checks two spellings for each kind. On an unselected
            // row "HOME" picks the home icon and "work" the work icon, while any other label, such
            // as "Gym", hides the icon.
            if (addressLabel.equalsIgnoreCase("Home") || addressLabel.equalsIgnoreCase("الصفحة الرئيسية")) {
                icon.setImageResource(2131230846);
                icon.setVisibility(View.VISIBLE);
            } else if (addressLabel.equalsIgnoreCase("Work") || addressLabel.equalsIgnoreCase("عمل")) {
                icon.setImageResource(2131230849);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        // A new dispatcher is built on every bind, so a tap refers to the address shown now and
        // not to one from an earlier use of this recycled holder.
        container.setOnClickListener(new ClickDispatcher(3, this, address));
        line.setText(address.getAttributes().getLine1());
        String instructionsText = address.getAttributes().getInstructions();
        // Instructions are never shown for Kuwaiti addresses
        if (!address.getAttributes().getCountry().equals("KW") && (instructionsText != null && !instructionsText.isEmpty() && !instructionsText.equals("-"))) {
            instructions.setText(instructionsText);
            instructions.setVisibility(View.VISIBLE);
        } else {
            instructions.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {
        line.setTypeface(AppFonts.instance.regular);
        instructions.setTypeface(AppFonts.instance.light);
    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void setupTranslations() {

    }

    public AddressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void setPresenter(Object presenter) {

    }

    @Override
    public final void showProgressResId(int resId) {

    }

    @Override
    public final void hideProgressResId(int resId) {

    }

    @Override
    public final void showPlace(Place place) {

    }

    @Override
    public final void showSavedPlaceAddress(Place place, Address address) {

    }

    @Override
    public final void showLocation(LatLng location) {

    }

    @Override
    public final void showGeocodedAddress(Place place, android.location.Address geocodedAddress) {

    }

    @Override
    public final void showAddresses(ArrayList addresses) {

    }

    @Override
    public final void showAddressDetails(Address address) {

    }

    @Override
    public final void showAddressLists(ArrayList savedAddresses, ArrayList recentAddresses, ArrayList autocompleteAddresses) {

    }

    @Override
    public final void showStatusResId(int message) {

    }

    @Override
    public final void showError(String message) {

    }

    @Override
    public final void showErrorResId(int errorResId) {

    }

    /** A part of a screen logs no event of its own. */
    @Override
    public final void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {
    }
}
