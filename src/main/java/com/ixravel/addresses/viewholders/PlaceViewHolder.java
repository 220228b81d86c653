/*
 * Renders one Places autocomplete prediction as a selectable card row in a RecyclerView.
 * bindPrediction outlines the card when it is selected and shows the prediction's primary and full
 * text. It also attaches a PlaceClickListener that captures this holder, the selection flag and
 * the row position. Widgets come from PlaceViewHolder_ViewBinding. The activity field must be set
 * before a selected row is bound, because the outline uses it.
 */
package com.ixravel.addresses.viewholders;

import places.ui.PlaceClickListener;

import app.search.AddressesPresenterContract;
import app.search.PlaceSearchView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.addresses.views.AddressesActivity;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

import app.data.AppFonts;

import app.core.AppUtils;

public class PlaceViewHolder extends RecyclerView.ViewHolder implements PlaceSearchView {

    public AddressesPresenterContract presenter;

    public AddressesActivity activity;

    @BindView(2131362330)
    ConstraintLayout container;
    @BindView(2131362151)
    MaterialCardView card;
    @BindView(2131363158)
    TextView name;
    @BindView(2131361947)
    TextView address;

    /**
     * The click listener records isSelected and position as they are at bind time. The row
     * therefore has to be rebound whenever its selection or position changes, or taps will report
     * stale values.
     */
    public final void bindPrediction(int position, AutocompletePrediction prediction, boolean isSelected) {
        if (isSelected) {
            card.setStrokeWidth(AppUtils.dpToPx(activity, 2));
            card.setStrokeColor(AppUtils.getPrimaryColor(activity));
        } else {
            // A width of 0 removes the outline. The stroke color is left unchanged, which does not
            // matter because it stays invisible until a selected bind sets both width and color.
            card.setStrokeWidth(0);
        }

        container.setOnClickListener(new PlaceClickListener(this, isSelected, position));

        // Passing null as the character style returns plain text with no highlighting of the
        // matched query characters. The primary text is the place's main name and the full text is
        // its complete description.
        name.setText(prediction.getPrimaryText(null).toString());
        address.setText(prediction.getFullText(null).toString());

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {
        name.setTypeface(AppFonts.instance.bold);
        address.setTypeface(AppFonts.instance.regular);
    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void setupTranslations() {

    }

    public PlaceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void setPresenter(Object presenter) {
        // Throws ClassCastException if given anything other than an AddressesPresenterContract.
        this.presenter = (AddressesPresenterContract) presenter;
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
