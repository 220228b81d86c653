/*
 * Wires MenuItemActivity's annotated view fields to views under a given root, assigning each one
 * directly to the activity's package-visible field during construction. Every lookup is required,
 * so an absent id, or a view of an unexpected class, throws with the quoted field name instead of
 * leaving the field null. ButterKnife.bind in the activity's onCreate finds this class by the
 * target's name plus the _ViewBinding suffix.
 */
package com.ixravel.menu.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


public class MenuItemActivity_ViewBinding implements Unbinder {
  public MenuItemActivity_ViewBinding(MenuItemActivity target, View source) {
    // navigation and overlay are declared as plain View, so they are assigned without a cast;
    // every other field is cast to its declared class.
    target.navigation = Utils.findRequiredView(source, 2131363196, "field 'navigation'");
        target.back = Utils.castView(Utils.findRequiredView(source, 2131362014, "field 'back'"), 2131362014, "field 'back'", ImageButton.class);
        target.favorite = Utils.castView(Utils.findRequiredView(source, 2131362619, "field 'favorite'"), 2131362619, "field 'favorite'", ImageButton.class);
        target.backContainer = Utils.castView(Utils.findRequiredView(source, 2131362018, "field 'backContainer'"), 2131362018, "field 'backContainer'", RelativeLayout.class);
        target.conceptImage = Utils.castView(Utils.findRequiredView(source, 2131362305, "field 'conceptImage'"), 2131362305, "field 'conceptImage'", ImageView.class);
        target.overlay = Utils.findRequiredView(source, 2131363328, "field 'overlay'");
        target.imageShimmer = Utils.castView(Utils.findRequiredView(source, 2131362787, "field 'imageShimmer'"), 2131362787, "field 'imageShimmer'", ShimmerFrameLayout.class);
        target.detailsShimmer = Utils.castView(Utils.findRequiredView(source, 2131362465, "field 'detailsShimmer'"), 2131362465, "field 'detailsShimmer'", ShimmerFrameLayout.class);
        // recyclerView must be a PullZoomRecyclerView, the type the activity sets its item adapter
        // on.
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, 2131363525, "field 'recyclerView'"), 2131363525, "field 'recyclerView'", PullZoomRecyclerView.class);
        target.quantity = Utils.castView(Utils.findRequiredView(source, 2131363497, "field 'quantity'"), 2131363497, "field 'quantity'", TextView.class);
        target.add = Utils.castView(Utils.findRequiredView(source, 2131361937, "field 'add'"), 2131361937, "field 'add'", TextView.class);
        target.total = Utils.castView(Utils.findRequiredView(source, 2131363917, "field 'total'"), 2131363917, "field 'total'", TextView.class);
        target.footer = Utils.castView(Utils.findRequiredView(source, 2131362663, "field 'footer'"), 2131362663, "field 'footer'", ConstraintLayout.class);
        target.totalContainer = Utils.castView(Utils.findRequiredView(source, 2131363924, "field 'totalContainer'"), 2131363924, "field 'totalContainer'", ConstraintLayout.class);
        // minus and plus are FloatingActionButtons; setupViews and selectTab recolor their
        // drawables and tints.
        target.minus = Utils.castView(Utils.findRequiredView(source, 2131363098, "field 'minus'"), 2131363098, "field 'minus'", FloatingActionButton.class);
        target.plus = Utils.castView(Utils.findRequiredView(source, 2131363435, "field 'plus'"), 2131363435, "field 'plus'", FloatingActionButton.class);
  }

    /**
     * Clears nothing, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
