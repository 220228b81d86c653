/*
 * Binds CartDialogFragment's five view fields from the inflated root by resource id. ButterKnife's
 * required-view lookups throw if an id is absent or the view has the wrong type. unbind does
 * nothing, so the fields keep their views after the binding is released.
 */
package com.ixravel.cart.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import com.ixravel.R;

import com.google.android.material.button.MaterialButton;

public class CartDialogFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public CartDialogFragment_ViewBinding(CartDialogFragment target, View source) {
        // findRequiredViewAsType does the lookup and the cast in one call, where the other fields
        // take two steps.
        target.message = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'message'", TextView.class);
        target.menuItemsContainer = Utils.castView(Utils.findRequiredView(source, R.id.disabled_items_container, "field 'menuItemsContainer'"),
                R.id.disabled_items_container, "field 'menuItemsContainer'", LinearLayout.class);
        target.no = Utils.castView(Utils.findRequiredView(source, R.id.no, "field 'no'"), R.id.no, "field 'no'", MaterialButton.class);
        target.yes = Utils.castView(Utils.findRequiredView(source, R.id.ok, "field 'yes'"), R.id.ok, "field 'yes'", MaterialButton.class);
        target.mainLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'mainLayout'"), R.id.layout, "field 'mainLayout'", ConstraintLayout.class);
    }
}
