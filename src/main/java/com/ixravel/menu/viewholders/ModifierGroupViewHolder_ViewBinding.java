/*
 * Fills ModifierGroupViewHolder's six view fields from the source view by id, casting each to the
 * field's class; a missing id or a view of another class throws IllegalStateException, so the
 * modifier group layout must hold all six.
 */
package com.ixravel.menu.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;

public class ModifierGroupViewHolder_ViewBinding implements Unbinder {
    public ModifierGroupViewHolder_ViewBinding(ModifierGroupViewHolder target, View source) {
        // bindModifierGroup reads all six fields without null checks, which these required lookups
        // ensure.
        target.nameContainer = (ConstraintLayout) Utils.findRequiredViewAsType(source, 2131363163, "field 'nameContainer'", ConstraintLayout.class);
        target.name = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363158, "field 'name'"), 2131363158, "field 'name'", TextView.class);
        target.minimumMaximum = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363095, "field 'minimumMaximum'"), 2131363095, "field 'minimumMaximum'", TextView.class);
        target.select = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363647, "field 'select'"), 2131363647, "field 'select'", TextView.class);
        target.free = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362673, "field 'free'"), 2131362673, "field 'free'", TextView.class);
        // This recyclerView is the one that gets a new ModifierItemsAdapter and layout manager on
        // each bind.
        target.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, 2131363525, "field 'recyclerView'"), 2131363525, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
