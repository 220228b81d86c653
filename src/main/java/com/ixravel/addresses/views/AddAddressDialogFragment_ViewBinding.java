package com.ixravel.addresses.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import app.bindings.ViewFinder;

public class AddAddressDialogFragment_ViewBinding implements Unbinder {

    public AddAddressDialogFragment_ViewBinding(AddAddressDialogFragment target, View source) {
        // The phone field is looked up by type directly. The other fields are found first and then
        // cast, and both routes fail if the dialog layout changes.
        target.phoneNumber = ViewFinder.findRequiredViewAsType(source, 2131363380, "field 'phoneNumber'", TextInputEditText.class);
        target.note = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363234, "field 'note'"), 2131363234, "field 'note'", TextInputEditText.class);
        // The label container must be a MaterialCardView, since setupViews attaches the label
        // click to it.
        target.labelContainer = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362904, "field 'labelContainer'"), 2131362904, "field 'labelContainer'", MaterialCardView.class);
        target.label = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362902, "field 'label'"), 2131362902, "field 'label'", TextView.class);
        target.submit = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363803, "field 'submit'"), 2131363803, "field 'submit'", TextView.class);
    }
}
