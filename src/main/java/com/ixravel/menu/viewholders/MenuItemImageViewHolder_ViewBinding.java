/*
 * Fills MenuItemImageViewHolder's container, shimmer and image fields from the source view by id,
 * checking each view's class; a missing id or a view of another class throws
 * IllegalStateException.
 */
package com.ixravel.menu.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

public class MenuItemImageViewHolder_ViewBinding implements Unbinder {
    public MenuItemImageViewHolder_ViewBinding(MenuItemImageViewHolder target, View source) {
        // Here the container must be a RelativeLayout, whereas MenuItemViewHolder_ViewBinding
        // binds the same id as a ConstraintLayout.
        target.container = (RelativeLayout) Utils.findRequiredViewAsType(source, 2131362330, "field 'container'", RelativeLayout.class);
        target.shimmer = (ShimmerFrameLayout) Utils.castView(Utils.findRequiredView(source, 2131363677, "field 'shimmer'"), 2131363677, "field 'shimmer'", ShimmerFrameLayout.class);
        target.image = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362774, "field 'image'"), 2131362774, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
