/*
 * Fills the popular-item holder's view fields when ButterKnife.bind runs for it. Each view is
 * looked up in the row by its resource id and cast to the field's type. Every lookup is required,
 * so binding throws during onCreateViewHolder, before the row is shown, if the popular_item layout
 * lacks any of these ids or holds a view of another type under one.
 */
package com.ixravel.newmenu.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public class PopularMenuItemAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public PopularMenuItemAdapter$ViewHolderData_ViewBinding(PopularMenuItemAdapter$ViewHolderData target, View view) {
        // The loader is fetched with findRequiredViewAsType, which does in one call the lookup and
        // cast that the other fields do in two steps.
        target.loader = Utils.findRequiredViewAsType(view, 2131362964, "field 'loader'", ShimmerFrameLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(view, 2131362784, "field 'image'"), 2131362784, "field 'image'", ImageView.class);
        target.name = Utils.castView(Utils.findRequiredView(view, 2131362847, "field 'name'"), 2131362847, "field 'name'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(view, 2131362849, "field 'price'"), 2131362849, "field 'price'", TextView.class);
        target.container = Utils.castView(Utils.findRequiredView(view, 2131362330, "field 'container'"), 2131362330, "field 'container'", MaterialCardView.class);
        target.menuItemBottomButtons = Utils.castView(Utils.findRequiredView(view, 2131363073, "field 'menuItemBottomButtons'"), 2131363073, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        // addToBag and favoriteContainer get their click listeners in onBindViewHolder, not here.
        target.addToBag = Utils.castView(Utils.findRequiredView(view, 2131361937, "field 'addToBag'"), 2131361937, "field 'addToBag'", TextView.class);
        target.oldPrice = Utils.castView(Utils.findRequiredView(view, 2131363252, "field 'oldPrice'"), 2131363252, "field 'oldPrice'", TextView.class);
        target.favoriteCard = Utils.castView(Utils.findRequiredView(view, 2131362620, "field 'favoriteCard'"), 2131362620, "field 'favoriteCard'", FrameLayout.class);
        target.favoriteContainer = Utils.castView(Utils.findRequiredView(view, 2131362621, "field 'favoriteContainer'"), 2131362621, "field 'favoriteContainer'", RelativeLayout.class);
        target.favoriteIcon = Utils.castView(Utils.findRequiredView(view, 2131362622, "field 'favoriteIcon'"), 2131362622, "field 'favoriteIcon'", ImageView.class);
    }

    /**
     * unbind clears nothing, so the holder keeps its view references after it is called.
     */
    @Override
    public void unbind() {
    }
}
