/*
 * Fills the holder's two TextViews by resource id during ButterKnife binding. Both lookups are
 * required, so if the row layout lacks either id, binding throws instead of leaving the field
 * null.
 */
package com.ixravel.history.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

public class OrderModifierPriceAdapter$ModifierItemViewHolder_ViewBinding implements Unbinder {
    public OrderModifierPriceAdapter$ModifierItemViewHolder_ViewBinding(OrderModifierPriceAdapter$ModifierItemViewHolder orderModifierPriceAdapter$ModifierItemViewHolder, View view) {
        orderModifierPriceAdapter$ModifierItemViewHolder.modifierPrice = (TextView) Utils.findRequiredViewAsType(view, 2131364041, "field 'modifierPrice'", TextView.class);
        orderModifierPriceAdapter$ModifierItemViewHolder.txtModifierLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363104, "field 'txtModifierLabel'"), 2131363104, "field 'txtModifierLabel'", TextView.class);
    }

    /**
     * Leaves the holder's view references in place, because unbinding does nothing here.
     */
    @Override
    public void unbind() {}
}
