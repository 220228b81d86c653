/*
 * Maps the recent holder's fields to row views by resource id, using the same ids and widget
 * classes as the popular binding, field for field. Each Utils lookup throws when the id is absent
 * or the view has another class, so the layout is checked once when the binding is built. unbind
 * does nothing.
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

public class MenuRecentViewHolder_ViewBinding implements Unbinder {
    public MenuRecentViewHolder_ViewBinding(MenuRecentViewHolder holder, View view) {
        // The one-call findRequiredViewAsType and the two-step form below give the same result, a
        // view checked for presence and type.
        holder.loader = Utils.findRequiredViewAsType(view, 2131362964, "field 'loader'", ShimmerFrameLayout.class);
        // ImageLoadListener with type 2 drives this image and loader: both are hidden on failure,
        // and the image is shown on success.
        holder.image = Utils.castView(Utils.findRequiredView(view, 2131362784, "field 'image'"), 2131362784, "field 'image'", ImageView.class);
        holder.name = Utils.castView(Utils.findRequiredView(view, 2131362847, "field 'name'"), 2131362847, "field 'name'", TextView.class);
        holder.price = Utils.castView(Utils.findRequiredView(view, 2131362849, "field 'price'"), 2131362849, "field 'price'", TextView.class);
        holder.container = Utils.castView(Utils.findRequiredView(view, 2131362330, "field 'container'"), 2131362330, "field 'container'", MaterialCardView.class);
        holder.menuItemBottomButtons = Utils.castView(Utils.findRequiredView(view, 2131363073, "field 'menuItemBottomButtons'"), 2131363073, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        holder.addToBag = Utils.castView(Utils.findRequiredView(view, 2131361937, "field 'addToBag'"), 2131361937, "field 'addToBag'", TextView.class);
        holder.favoriteCard = Utils.castView(Utils.findRequiredView(view, 2131362620, "field 'favoriteCard'"), 2131362620, "field 'favoriteCard'", FrameLayout.class);
        holder.favoriteContainer = Utils.castView(Utils.findRequiredView(view, 2131362621, "field 'favoriteContainer'"), 2131362621, "field 'favoriteContainer'", RelativeLayout.class);
        // Any kind other than 0 and 1 in MenuItemClickListener treats the holder as a recent one
        // and re-tints this icon.
        holder.favoriteIcon = Utils.castView(Utils.findRequiredView(view, 2131362622, "field 'favoriteIcon'"), 2131362622, "field 'favoriteIcon'", ImageView.class);
        holder.ivSoldout = Utils.castView(Utils.findRequiredView(view, 2131362872, "field 'ivSoldout'"), 2131362872, "field 'ivSoldout'", ImageView.class);
        holder.soldout = Utils.castView(Utils.findRequiredView(view, 2131363734, "field 'soldout'"), 2131363734, "field 'soldout'", TextView.class);
        holder.oldPrice = Utils.castView(Utils.findRequiredView(view, 2131363252, "field 'oldPrice'"), 2131363252, "field 'oldPrice'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
