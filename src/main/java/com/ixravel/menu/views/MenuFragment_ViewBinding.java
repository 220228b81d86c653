/*
 * Wires MenuFragment's view fields to views under a given root. The constructor looks up each id
 * in source with ButterKnife's Utils and assigns the result straight to the fragment's
 * package-visible field, so every field is set before the constructor returns. Each lookup is
 * required: a missing id, or a view of the wrong class, makes construction throw with the quoted
 * field name in the message rather than leaving a field null. Unbinding does nothing here.
 */
package com.ixravel.menu.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;


public class MenuFragment_ViewBinding implements Unbinder {
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    // orderType uses the combined find-and-cast helper. The lines below do the same thing in two
    // steps, finding the view first and then casting it to the given class.
    target.orderType = Utils.findRequiredViewAsType(source, 2131363295, "field 'orderType'", CardView.class);
        // The id is passed to castView again so that a type mismatch can be reported against it.
        target.searchContainer = Utils.castView(Utils.findRequiredView(source, 2131363629, "field 'searchContainer'"), 2131363629, "field 'searchContainer'", CardView.class);
        target.orderTypeIcon = Utils.castView(Utils.findRequiredView(source, 2131363297, "field 'orderTypeIcon'"), 2131363297, "field 'orderTypeIcon'", ImageView.class);
        target.openClosedIcon = Utils.castView(Utils.findRequiredView(source, 2131363266, "field 'openClosedIcon'"), 2131363266, "field 'openClosedIcon'", ImageView.class);
        target.searchIcon = Utils.castView(Utils.findRequiredView(source, 2131363636, "field 'searchIcon'"), 2131363636, "field 'searchIcon'", ImageButton.class);
        target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, 2131363298, "field 'orderTypeLabel'"), 2131363298, "field 'orderTypeLabel'", TextView.class);
        target.close = Utils.castView(Utils.findRequiredView(source, 2131362266, "field 'close'"), 2131362266, "field 'close'", TextView.class);
        target.openClosed = Utils.castView(Utils.findRequiredView(source, 2131363264, "field 'openClosed'"), 2131363264, "field 'openClosed'", TextView.class);
        target.storeMessage = Utils.castView(Utils.findRequiredView(source, 2131363792, "field 'storeMessage'"), 2131363792, "field 'storeMessage'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, 2131363894, "field 'title'"), 2131363894, "field 'title'", TextView.class);
        target.empty = Utils.castView(Utils.findRequiredView(source, 2131362553, "field 'empty'"), 2131362553, "field 'empty'", TextView.class);
        target.search = Utils.castView(Utils.findRequiredView(source, 2131363623, "field 'search'"), 2131363623, "field 'search'", EditText.class);
        target.storeContainer = Utils.castView(Utils.findRequiredView(source, 2131363790, "field 'storeContainer'"), 2131363790, "field 'storeContainer'", ConstraintLayout.class);
        // SearchTextWatcher and SearchToggleListener read these shimmer, list, search and header
        // fields directly, so the fields must be assigned before those listeners can fire.
        target.menuCategoriesShimmer = Utils.castView(Utils.findRequiredView(source, 2131363075, "field 'menuCategoriesShimmer'"), 2131363075, "field 'menuCategoriesShimmer'", ShimmerFrameLayout.class);
        target.menuItemsShimmer = Utils.castView(Utils.findRequiredView(source, 2131363084, "field 'menuItemsShimmer'"), 2131363084, "field 'menuItemsShimmer'", ShimmerFrameLayout.class);
        target.menuCategoriesRecyclerView = Utils.castView(Utils.findRequiredView(source, 2131363074, "field 'menuCategoriesRecyclerView'"), 2131363074, "field 'menuCategoriesRecyclerView'", RecyclerView.class);
        target.menuItemsRecyclerView = Utils.castView(Utils.findRequiredView(source, 2131363082, "field 'menuItemsRecyclerView'"), 2131363082, "field 'menuItemsRecyclerView'", RecyclerView.class);
  }

    /**
     * Clears no field, so the fragment keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
