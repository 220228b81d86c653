/*
 * Looks up each view of an address row by resource id and assigns it to the matching
 * AddressViewHolder field, so the holder's fields are ready once this constructor returns. Each
 * lookup throws an exception naming the field if the view is absent or has another type.
 */
package com.ixravel.order.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.calnolix.swipereveallayout.core.SwipeLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AddressViewHolder_ViewBinding implements Unbinder {
    public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
        // The card uses the combined lookup-and-cast helper, while the others look up the view and
        // then cast it; both give the same result and put the same field name in any error.
        target.card = Utils.findRequiredViewAsType(source, 2131362151, "field 'card'", MaterialCardView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, 2131362330, "field 'container'"), 2131362330, "field 'container'", ConstraintLayout.class);
        target.label = Utils.castView(Utils.findRequiredView(source, 2131362902, "field 'label'"), 2131362902, "field 'label'", TextView.class);
        target.iconLabel = Utils.castView(Utils.findRequiredView(source, 2131362764, "field 'iconLabel'"), 2131362764, "field 'iconLabel'", ImageView.class);
        target.iconSelected = Utils.castView(Utils.findRequiredView(source, 2131362766, "field 'iconSelected'"), 2131362766, "field 'iconSelected'", ImageView.class);
        target.line = Utils.castView(Utils.findRequiredView(source, 2131362940, "field 'line'"), 2131362940, "field 'line'", TextView.class);
        target.swipeRevealAddress = Utils.castView(Utils.findRequiredView(source, 2131363818, "field 'swipeRevealAddress'"), 2131363818, "field 'swipeRevealAddress'", SwipeLayout.class);
        target.ibDeleteAddress = Utils.castView(Utils.findRequiredView(source, 2131362756, "field 'ibDeleteAddress'"), 2131362756, "field 'ibDeleteAddress'", ImageButton.class);
        target.bookmark = Utils.castView(Utils.findRequiredView(source, 2131362040, "field 'bookmark'"), 2131362040, "field 'bookmark'", FloatingActionButton.class);
    }

    /**
     * Unbinding does nothing, so the holder keeps its view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
