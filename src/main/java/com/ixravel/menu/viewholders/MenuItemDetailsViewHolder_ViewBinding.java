/*
 * Looks up each view that MenuItemDetailsViewHolder needs in the given source view by its numeric
 * id and writes it, cast to the field's declared class, straight into the holder's fields. Every
 * lookup is required, so a layout that lacks any of these ids, or holds a view of another class
 * under one, makes the constructor throw IllegalStateException from the ButterKnife helpers rather
 * than leaving a field null. The quoted field names serve only as the text of those error
 * messages.
 */
package com.ixravel.menu.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.nex3z.flowlayout.FlowLayout;

public class MenuItemDetailsViewHolder_ViewBinding implements Unbinder {
    public MenuItemDetailsViewHolder_ViewBinding(MenuItemDetailsViewHolder target, View source) {
        // findRequiredViewAsType does the lookup and the class check in one call; the lines below
        // spell out the same two steps as findRequiredView followed by castView, with the same
        // outcome.
        target.nestedScrollView = (NestedScrollView) Utils.findRequiredViewAsType(source, 2131363207, "field 'nestedScrollView'", NestedScrollView.class);
        target.shimmer = (ShimmerFrameLayout) Utils.castView(Utils.findRequiredView(source, 2131363677, "field 'shimmer'"), 2131363677, "field 'shimmer'", ShimmerFrameLayout.class);
        target.card = (CardView) Utils.castView(Utils.findRequiredView(source, 2131362151, "field 'card'"), 2131362151, "field 'card'", CardView.class);
        target.name = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363158, "field 'name'"), 2131363158, "field 'name'", TextView.class);
        target.calories = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362125, "field 'calories'"), 2131362125, "field 'calories'", TextView.class);
        target.description = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362454, "field 'description'"), 2131362454, "field 'description'", TextView.class);
        target.ingredientsLabel = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362809, "field 'ingredientsLabel'"), 2131362809, "field 'ingredientsLabel'", TextView.class);
        // allergensContainer must be a FlowLayout, while the three fields after sizesContainer are
        // all RecyclerViews, each checked on its own against its own id.
        target.allergensContainer = (FlowLayout) Utils.castView(Utils.findRequiredView(source, 2131361966, "field 'allergensContainer'"), 2131361966, "field 'allergensContainer'", FlowLayout.class);
        target.sizesContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, 2131363700, "field 'sizesContainer'"), 2131363700, "field 'sizesContainer'", LinearLayout.class);
        target.sizesRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, 2131363702, "field 'sizesRecyclerView'"), 2131363702, "field 'sizesRecyclerView'", RecyclerView.class);
        target.modifierGroupsRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, 2131363110, "field 'modifierGroupsRecyclerView'"), 2131363110, "field 'modifierGroupsRecyclerView'", RecyclerView.class);
        target.ingredientsRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, 2131362811, "field 'ingredientsRecyclerView'"), 2131362811, "field 'ingredientsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
