/*
 * Fills SizeViewHolder's four view fields from a row view, looking up each id in source and
 * casting the view to ConstraintLayout, CheckBox or TextView. A missing id or a wrong view class
 * fails with an exception naming the field, and unbind clears nothing.
 */
package com.ixravel.menu.viewholders;

import com.ixravel.R;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;


public class SizeViewHolder_ViewBinding implements Unbinder {
    /**
     * Only container uses the one-step findRequiredViewAsType; the other three fields use
     * findRequiredView and then castView.
     */
    public SizeViewHolder_ViewBinding(SizeViewHolder target, View source) {
        target.container = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.modifier_container, "field 'container'", ConstraintLayout.class);
        target.check = (CheckBox) Utils.castView(Utils.findRequiredView(source, R.id.modifier_item_check, "field 'check'"), R.id.modifier_item_check, "field 'check'", CheckBox.class);
        target.name = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.size_name, "field 'name'"), R.id.size_name, "field 'name'", TextView.class);
        target.price = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.size_item_price, "field 'price'"), R.id.size_item_price, "field 'price'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
