/*
 * Hosts a dialog form for completing an address, with a phone number, a label chosen from a
 * tappable card, a free-text note and a submit button. onCreate builds a PlaceSearchPresenter
 * around this fragment, and onCreateView inflates the layout and binds the widgets. onViewCreated
 * then runs setupViews, setupFonts and setupTranslations through the presenter's view. setupViews
 * pre-fills the form for a logged-in customer and wires listeners that report back to this
 * fragment; the PlaceSearchView display callbacks do nothing.
 */
package com.ixravel.addresses.views;

import app.addresses.AddressDialogListener;

import app.search.AddressesPresenterContract;
import app.search.PlaceSearchPresenter;
import app.search.PlaceSearchView;

import app.ui.DialogHostFragment;
import app.ui.ScreenView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;

import app.data.AppFonts;

import ui.ViewUtils;

public class AddAddressDialogFragment extends DialogHostFragment implements PlaceSearchView {

    @BindView(2131363380)
    TextInputEditText phoneNumber;
    @BindView(2131363234)
    TextInputEditText note;
    @BindView(2131362904)
    MaterialCardView labelContainer;
    @BindView(2131362902)
    TextView label;
    @BindView(2131363803)
    TextView submit;

    public AddressesPresenterContract presenter;

    public AddressDialogListener helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that it already exists when onViewCreated reads its view field.
        presenter = new PlaceSearchPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        // ButterKnife.bind must follow so that every widget field is set before onViewCreated uses
        // them.
        View view = inflater.inflate(2131558571, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast to PlaceSearchPresenter needs presenter to still be the instance created in
        // onCreate. A different AddressesPresenterContract passed to setPresenter before this
        // point would make this line throw.
        Object screen = ((PlaceSearchPresenter) presenter).view;
        ((ScreenView) screen).setupViews();
        ((ScreenView) screen).setupFonts();
        ((ScreenView) screen).setupTranslations();
    }

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (AddressesPresenterContract) presenter;
    }

    @Override
    public final void setupFonts() {
        phoneNumber.setTypeface(AppFonts.instance.regular);
        label.setTypeface(AppFonts.instance.regular);
        note.setTypeface(AppFonts.instance.regular);
        submit.setTypeface(AppFonts.instance.bold);
    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void setupTranslations() {
        phoneNumber.setHint(AppPreferences.getInstance().translate("enter_phone_number_caps"));
        label.setHint(AppPreferences.getInstance().translate("home"));
        note.setHint(AppPreferences.getInstance().translate("landmark_other_infos"));
        ViewUtils.setTranslatedText(submit, "submit");
    }

    @Override
    public final void setupViews() {
        // Both fields are cleared first so that a repeated setup starts empty. The phone number is
        // then added with append, which on an empty field leaves just the mobile number.
        phoneNumber.setText("");
        note.setText("");
        if (CustomerSession.getInstance().isLoggedIn()) {
            label.setText(AppPreferences.getInstance().translate("home"));
            // For this application key the mobile number's leading digit is replaced by the dialing code
            if (AppUtils.getApplicationKey().equalsIgnoreCase("YOUR_APP_KEY")) {
                // With dialing code 965 and stored mobile 0501, substring(1) drops the leading 0,
                // and 965501 is passed through toWesternDigits before being appended.
                phoneNumber.append(AppUtils.toWesternDigits(AppPreferences.getInstance().getConcept().getDialingCode() + CustomerSession.getInstance().getUser().getAttributes().getMobile().substring(1)));
            } else {
                phoneNumber.append(AppUtils.toWesternDigits(CustomerSession.getInstance().getUser().getAttributes().getMobile()));
            }
            note.setText("");
        }
        // The watcher is added after the pre-fill, so filling the phone field above does not
        // trigger it.
        phoneNumber.addTextChangedListener(new AddressTextWatcher(this, 0));

        // The label card and the submit button both use a DialogClickListener on this fragment,
        // told apart by the codes 0 and 1.
        labelContainer.setOnClickListener(new DialogClickListener(this, 0));
        // Handles the keyboard action on the note field.
        note.setOnEditorActionListener(new AddressSearchEditorActionListener(this));
        submit.setOnClickListener(new DialogClickListener(this, 1));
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
    public final void showProgressResId(int message) {

    }

    @Override
    public final void hideProgressResId(int resId) {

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
