/*
 * Fills MenuItemViewHolder's fields from the source view with one required lookup per id, each
 * cast to the field's declared class. A layout that lacks one of these ids, or has a view of a
 * different class under it, makes the constructor throw IllegalStateException, so any layout used
 * with this holder must carry all eight views.
 */
package com.ixravel.menu.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.components.AmountTextView;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
    public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
        // This id is bound as a ConstraintLayout here but as a RelativeLayout for the image
        // holder, so the two layouts must differ in that view's class.
        target.container = (ConstraintLayout) Utils.findRequiredViewAsType(source, 2131362330, "field 'container'", ConstraintLayout.class);
        target.image = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362774, "field 'image'"), 2131362774, "field 'image'", ImageView.class);
        target.shimmer = (ShimmerFrameLayout) Utils.castView(Utils.findRequiredView(source, 2131363677, "field 'shimmer'"), 2131363677, "field 'shimmer'", ShimmerFrameLayout.class);
        // price must be the project's AmountTextView, not a plain TextView, or the class check
        // fails.
        target.price = (AmountTextView) Utils.castView(Utils.findRequiredView(source, 2131363457, "field 'price'"), 2131363457, "field 'price'", AmountTextView.class);
        target.name = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363158, "field 'name'"), 2131363158, "field 'name'", TextView.class);
        target.calories = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362125, "field 'calories'"), 2131362125, "field 'calories'", TextView.class);
        target.add = (TextView) Utils.castView(Utils.findRequiredView(source, 2131361937, "field 'add'"), 2131361937, "field 'add'", TextView.class);
        target.favorite = (ImageButton) Utils.castView(Utils.findRequiredView(source, 2131362619, "field 'favorite'"), 2131362619, "field 'favorite'", ImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
