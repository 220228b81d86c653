/*
 * Binds the popular holder's fields to views in its row by resource id, each cast to the widget
 * class named in the call. A missing id or a mismatched class makes the Utils call throw, so
 * construction fails at once rather than leaving a null field. The empty unbind keeps every
 * reference in place.
 */
package com.ixravel.newmenu.viewholder;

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

public class MenuPopularViewHolder_ViewBinding implements Unbinder {
    public MenuPopularViewHolder_ViewBinding(MenuPopularViewHolder holder, View view) {
        // findRequiredViewAsType does the lookup and the cast in one call, which the later lines
        // split into findRequiredView and castView. Both name the field in their failure message.
        holder.loader = Utils.findRequiredViewAsType(view, 2131362964, "field 'loader'", ShimmerFrameLayout.class);
        // ImageLoadListener with type 1 shows this image on load and hides it, together with
        // loader, on failure.
        holder.image = Utils.castView(Utils.findRequiredView(view, 2131362784, "field 'image'"), 2131362784, "field 'image'", ImageView.class);
        holder.name = Utils.castView(Utils.findRequiredView(view, 2131362847, "field 'name'"), 2131362847, "field 'name'", TextView.class);
        holder.price = Utils.castView(Utils.findRequiredView(view, 2131362849, "field 'price'"), 2131362849, "field 'price'", TextView.class);
        holder.container = Utils.castView(Utils.findRequiredView(view, 2131362330, "field 'container'"), 2131362330, "field 'container'", MaterialCardView.class);
        holder.menuItemBottomButtons = Utils.castView(Utils.findRequiredView(view, 2131363073, "field 'menuItemBottomButtons'"), 2131363073, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        // Same id as addToCart in the favorite binding, but stored under the field name addToBag.
        holder.addToBag = Utils.castView(Utils.findRequiredView(view, 2131361937, "field 'addToBag'"), 2131361937, "field 'addToBag'", TextView.class);
        holder.favoriteCard = Utils.castView(Utils.findRequiredView(view, 2131362620, "field 'favoriteCard'"), 2131362620, "field 'favoriteCard'", FrameLayout.class);
        holder.favoriteContainer = Utils.castView(Utils.findRequiredView(view, 2131362621, "field 'favoriteContainer'"), 2131362621, "field 'favoriteContainer'", RelativeLayout.class);
        // MenuItemClickListener with kind 1 swaps this icon's drawable and tint before asking the
        // presenter to toggle the favorite.
        holder.favoriteIcon = Utils.castView(Utils.findRequiredView(view, 2131362622, "field 'favoriteIcon'"), 2131362622, "field 'favoriteIcon'", ImageView.class);
        holder.ivSoldout = Utils.castView(Utils.findRequiredView(view, 2131362872, "field 'ivSoldout'"), 2131362872, "field 'ivSoldout'", ImageView.class);
        holder.soldout = Utils.castView(Utils.findRequiredView(view, 2131363734, "field 'soldout'"), 2131363734, "field 'soldout'", TextView.class);
        holder.oldPrice = Utils.castView(Utils.findRequiredView(view, 2131363252, "field 'oldPrice'"), 2131363252, "field 'oldPrice'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
