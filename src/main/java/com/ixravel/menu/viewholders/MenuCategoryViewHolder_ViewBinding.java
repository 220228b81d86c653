/*
 * Assigns MenuCategoryViewHolder's five view fields from the source view, using the same ids as
 * the holder's @BindView annotations. Each lookup goes through findRequiredView, which throws when
 * the id is absent, so a layout missing any of these views fails at construction. indicator is
 * kept as a plain View without a type check, while the other four views are cast and checked
 * against their declared types. unbind releases nothing because no state is kept.
 */
package com.ixravel.menu.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;


public class MenuCategoryViewHolder_ViewBinding implements Unbinder {
    public MenuCategoryViewHolder_ViewBinding(MenuCategoryViewHolder target, View source) {
        target.container = Utils.findRequiredViewAsType(source,2131362330,"field 'container'",ConstraintLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source,2131362774,"field 'image'"),2131362774,"field 'image'",ImageView.class);
        target.shimmer = Utils.castView(Utils.findRequiredView(source,2131363677,"field 'shimmer'"),2131363677,"field 'shimmer'",ShimmerFrameLayout.class);
        target.name = Utils.castView(Utils.findRequiredView(source,2131363158,"field 'name'"),2131363158,"field 'name'",TextView.class);
        target.indicator = Utils.findRequiredView(source,2131362804,"field 'indicator'");
    }

    @Override
    public void unbind() {
    }
}
