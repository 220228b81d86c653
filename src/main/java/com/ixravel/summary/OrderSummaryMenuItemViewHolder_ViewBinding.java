/*
 * Fills the order-summary holder's view fields by looking up each id in the row view.
 */
package com.ixravel.summary;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

public class OrderSummaryMenuItemViewHolder_ViewBinding implements Unbinder {
    /**
     * ButterKnife's findRequiredView throws if an id is missing, and castView throws if the view
     * has the wrong type, so a layout mismatch fails at bind time rather than later.
     */
    public OrderSummaryMenuItemViewHolder_ViewBinding(OrderSummaryMenuItemViewHolder orderSummaryMenuItemViewHolder, View view) {
        orderSummaryMenuItemViewHolder.name = (TextView) Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        orderSummaryMenuItemViewHolder.quantity = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        orderSummaryMenuItemViewHolder.price = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        orderSummaryMenuItemViewHolder.modifierItems = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.modifierItems, "field 'modifierItems'"), R.id.modifierItems, "field 'modifierItems'", TextView.class);
        orderSummaryMenuItemViewHolder.ingredients = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.ingredients, "field 'ingredients'"), R.id.ingredients, "field 'ingredients'", TextView.class);
    }

    /**
     * Nothing is released, so the holder's fields keep their views.
     */
    @Override
    public void unbind() {}
}
