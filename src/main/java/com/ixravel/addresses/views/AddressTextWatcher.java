/*
 * Reacts to edits in two kinds of text field, chosen by the type code given at construction. Type
 * 0 rewrites a dialog's phone number field into western digits as the user types, and any other
 * type drives the place search on the addresses screen. Only afterTextChanged does work; the
 * before and on hooks return at once for every type.
 */
package com.ixravel.addresses.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.textfield.TextInputEditText;

import app.core.AppUtils;
import app.search.AddressLookupTask;
import app.search.PlaceSearchPresenter;

public final class AddressTextWatcher implements TextWatcher {
    /**
     * Picks the branch in afterTextChanged, and target must match it: an AddAddressDialogFragment
     * for 0 and an AddressesActivity otherwise, or the cast there throws ClassCastException.
     */
    public final int type;
    public final Object target;


    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
            default:
                return;
        }
    }

    public AddressTextWatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    private final void beforePhoneNumberChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void beforeSearchChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void onPhoneNumberChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void onSearchChanged(int i, int i2, int i3, CharSequence charSequence) {}


    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                AddAddressDialogFragment addAddressDialogFragment = (AddAddressDialogFragment) this.target;
                // The listener is detached around setText because setText fires afterTextChanged
                // again, which would call this method without end.
                addAddressDialogFragment.phoneNumber.removeTextChangedListener(this);
                TextInputEditText textInputEditText = addAddressDialogFragment.phoneNumber;
                textInputEditText.setText(AppUtils.toWesternDigits(textInputEditText.getText().toString()));
                // setText moves the cursor, so it is put back at the end of the edited text.
                addAddressDialogFragment.phoneNumber.setSelection(editable.length());
                addAddressDialogFragment.phoneNumber.addTextChangedListener(this);
                return;
            default:
                // For the search field, any non-empty text starts a lookup. Clearing the field to
                // zero characters hides the clear button and the results block instead.
                int length = editable.length();
                AddressesActivity addressesActivity = (AddressesActivity) this.target;
                if (length > 0) {
                    addressesActivity.clear.setVisibility(View.VISIBLE);
                    PlaceSearchPresenter presenter = (PlaceSearchPresenter) addressesActivity.presenter;
                    PlacesClient placesClient = addressesActivity.placesClient;
                    String query = editable.toString();
                    // A new autocomplete session token is made on every change, so each
                    // keystroke's request stands alone. The task is handed the presenter to
                    // deliver its predictions.
                    AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
                    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                            .setSessionToken(token).setQuery(query).build();
                    new AddressLookupTask(presenter, placesClient, request).execute(new Void[0]);
                    return;
                }
                addressesActivity.clear.setVisibility(View.GONE);
                addressesActivity.searchedPlacesLabel.setVisibility(View.GONE);
                addressesActivity.searchedPlaces.setVisibility(View.GONE);
                return;
        }
    }

}
