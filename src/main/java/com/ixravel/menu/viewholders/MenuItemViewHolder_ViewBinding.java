package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.components.AmountTextView;

/**
 * Binds the menu row's views. The container id is shared with the image holder, but here the view
 * must be a ConstraintLayout. So the two holders need different layouts even though the ids match.
 */
public class MenuItemViewHolder_ViewBinding implements Unbinder {
    public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
        target.container = (ConstraintLayout) ViewBindingUtils.findRequiredViewAsType(source, 2131362330, "field 'container'", ConstraintLayout.class);
        target.image = (ImageView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, 2131362774, "field 'image'"), 2131362774, "field 'image'", ImageView.class);
        target.shimmer = (ShimmerFrameLayout) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, 2131363677, "field 'shimmer'"), 2131363677, "field 'shimmer'", ShimmerFrameLayout.class);
        // price must be an AmountTextView, and a plain TextView at this id fails the cast.
        target.price = (AmountTextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, 2131363457, "field 'price'"), 2131363457, "field 'price'", AmountTextView.class);
        target.name = (TextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, 2131363158, "field 'name'"), 2131363158, "field 'name'", TextView.class);
        target.calories = (TextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, 2131362125, "field 'calories'"), 2131362125, "field 'calories'", TextView.class);
        target.add = (TextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, 2131361937, "field 'add'"), 2131361937, "field 'add'", TextView.class);
        target.favorite = (ImageButton) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, 2131362619, "field 'favorite'"), 2131362619, "field 'favorite'", ImageButton.class);
    }
}
