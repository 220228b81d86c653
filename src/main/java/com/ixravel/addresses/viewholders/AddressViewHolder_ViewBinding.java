/*
 * Fills the widget fields of an AddressViewHolder from its item view by resource id, so that
 * bindAddress and setupFonts find them non-null.
 */
package com.ixravel.addresses.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

public class AddressViewHolder_ViewBinding implements Unbinder {

    public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
        // findRequiredViewAsType is the combined form of the findRequiredView plus castView calls
        // used below. Each throws IllegalStateException if the id is missing or the view has
        // another type, so a mismatched layout fails when the holder is built, not when a row is
        // bound.
        target.card = Utils.findRequiredViewAsType(source, 2131362151, "field 'card'", MaterialCardView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, 2131362330, "field 'container'"), 2131362330, "field 'container'", ConstraintLayout.class);
        target.icon = Utils.castView(Utils.findRequiredView(source, 2131362760, "field 'icon'"), 2131362760, "field 'icon'", ImageView.class);
        target.line = Utils.castView(Utils.findRequiredView(source, 2131362940, "field 'line'"), 2131362940, "field 'line'", TextView.class);
        target.instructions = Utils.castView(Utils.findRequiredView(source, 2131362818, "field 'instructions'"), 2131362818, "field 'instructions'", TextView.class);
    }

    @Override
    public void unbind() {}
}
