/*
 * Fills the category holder's four view fields when ButterKnife.bind runs for it. Each lookup is
 * required: ButterKnife throws an IllegalStateException naming the field if the id is absent from
 * the row, and the cast fails if the view has another type.
 */
package com.ixravel.newmenu.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

public class NewHomeMenuAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public NewHomeMenuAdapter$ViewHolderData_ViewBinding(NewHomeMenuAdapter$ViewHolderData target, View view) {
        target.mainItem = Utils.findRequiredViewAsType(view, 2131362215, "field 'mainItem'", CardView.class);
        target.loader = Utils.castView(Utils.findRequiredView(view, 2131362964, "field 'loader'"), 2131362964, "field 'loader'", ShimmerFrameLayout.class);
        target.itemImage = Utils.castView(Utils.findRequiredView(view, 2131363823, "field 'itemImage'"), 2131363823, "field 'itemImage'", ImageView.class);
        target.itemName = Utils.castView(Utils.findRequiredView(view, 2131363825, "field 'itemName'"), 2131363825, "field 'itemName'", TextView.class);
    }

    /**
     * Nothing is released, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
