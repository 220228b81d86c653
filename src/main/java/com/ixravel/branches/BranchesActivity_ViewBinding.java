/*
 * Injects the branches screen's back button, cart, title, location button and list into the
 * matching fields of BranchesActivity, so that setupViews and setupTranslations can use them.
 */
package com.ixravel.branches;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BranchesActivity_ViewBinding implements Unbinder {
    /**
     * The constructor throws, naming the field, when the layout lacks one of these IDs. It does
     * not bind the map, which the activity looks up itself through the fragment manager.
     */
    public BranchesActivity_ViewBinding(BranchesActivity branchesActivity, View view) {
        branchesActivity.back = (MaterialButton) Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", MaterialButton.class);
        branchesActivity.cart = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        branchesActivity.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        branchesActivity.location = (FloatingActionButton) Utils.castView(Utils.findRequiredView(view, R.id.location, "field 'location'"), R.id.location, "field 'location'", FloatingActionButton.class);
        branchesActivity.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * unbind does nothing, so the activity keeps its view references.
     */
    @Override
    public void unbind() {}
}
