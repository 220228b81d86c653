/*
 * Looks up the PlaceViewHolder's container, card and two text views by resource id and assigns
 * them to the holder's package-private fields.
 */
package com.ixravel.addresses.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

public class PlaceViewHolder_ViewBinding implements Unbinder {

    public PlaceViewHolder_ViewBinding(PlaceViewHolder target, View source) {
        // Each lookup throws IllegalStateException when the id is missing or the view has the
        // wrong type, so a layout mismatch shows up as soon as the holder is built.
        target.card = Utils.findRequiredViewAsType(source, 2131362151, "field 'card'", MaterialCardView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, 2131362330, "field 'container'"), 2131362330, "field 'container'", ConstraintLayout.class);
        target.name = Utils.castView(Utils.findRequiredView(source, 2131363158, "field 'name'"), 2131363158, "field 'name'", TextView.class);
        target.address = Utils.castView(Utils.findRequiredView(source, 2131361947, "field 'address'"), 2131361947, "field 'address'", TextView.class);
    }

    @Override
    public void unbind() {}
}
