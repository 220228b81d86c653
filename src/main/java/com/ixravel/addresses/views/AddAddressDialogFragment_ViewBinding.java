/*
 * Assigns the dialog fragment's phone, note, label card, label text and submit widgets from its
 * inflated view by resource id.
 */
package com.ixravel.addresses.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

public class AddAddressDialogFragment_ViewBinding implements Unbinder {

    public AddAddressDialogFragment_ViewBinding(AddAddressDialogFragment target, View source) {
        // Each lookup throws IllegalStateException on a missing id or a view of another type.
        // ButterKnife.bind in onCreateView therefore fails at once rather than leaving a field
        // null for setupViews.
        target.phoneNumber = Utils.findRequiredViewAsType(source, 2131363380, "field 'phoneNumber'", TextInputEditText.class);
        target.note = Utils.castView(Utils.findRequiredView(source, 2131363234, "field 'note'"), 2131363234, "field 'note'", TextInputEditText.class);
        target.labelContainer = Utils.castView(Utils.findRequiredView(source, 2131362904, "field 'labelContainer'"), 2131362904, "field 'labelContainer'", MaterialCardView.class);
        target.label = Utils.castView(Utils.findRequiredView(source, 2131362902, "field 'label'"), 2131362902, "field 'label'", TextView.class);
        target.submit = Utils.castView(Utils.findRequiredView(source, 2131363803, "field 'submit'"), 2131363803, "field 'submit'", TextView.class);
    }

    @Override
    public void unbind() {}
}
