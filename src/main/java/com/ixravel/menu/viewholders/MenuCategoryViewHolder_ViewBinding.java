package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

/**
 * Binds the category row views from source. Every lookup is required, so a missing id fails at
 * bind time.
 */
public class MenuCategoryViewHolder_ViewBinding implements Unbinder {
    public MenuCategoryViewHolder_ViewBinding(MenuCategoryViewHolder target, View source) {
        target.container = ViewFinder.findRequiredViewAsType(source,2131362330,"field 'container'",ConstraintLayout.class);
        target.image = ViewFinder.castView(ViewFinder.findRequiredView(source,2131362774,"field 'image'"),2131362774,"field 'image'",ImageView.class);
        target.shimmer = ViewFinder.castView(ViewFinder.findRequiredView(source,2131363677,"field 'shimmer'"),2131363677,"field 'shimmer'",ShimmerFrameLayout.class);
        target.name = ViewFinder.castView(ViewFinder.findRequiredView(source,2131363158,"field 'name'"),2131363158,"field 'name'",TextView.class);
        // The indicator is kept as a plain View with no cast, since only its visibility is
        // changed.
        target.indicator = ViewFinder.findRequiredView(source,2131362804,"field 'indicator'");
    }
}
