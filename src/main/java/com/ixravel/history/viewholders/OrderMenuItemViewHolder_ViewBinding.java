/*
 * Connects each view field of an OrderMenuItemViewHolder to the view in the row layout with the
 * matching resource id, casting it to the field's declared type. findRequiredView throws an error
 * naming the field when the id is absent from the given view, and castView throws when the found
 * view has another type. So each listed field is either non-null after construction or the
 * constructor fails. unbind has an empty body.
 */
package com.ixravel.history.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class OrderMenuItemViewHolder_ViewBinding implements Unbinder {

    /**
     * source is the row's root view, and every lookup searches inside it.
     */
    public OrderMenuItemViewHolder_ViewBinding(OrderMenuItemViewHolder target, View source) {

        // findRequiredViewAsType does the lookup and the cast in one call; the lines below do the
        // same thing as two calls.
        target.name = (TextView) Utils.findRequiredViewAsType(source, 2131363158, "field 'name'", TextView.class);
        target.quantity = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363497, "field 'quantity'"), 2131363497, "field 'quantity'", TextView.class);
        target.price = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363457, "field 'price'"), 2131363457, "field 'price'", TextView.class);
        target.modifierItems = (RecyclerView) Utils.castView(Utils.findRequiredView(source, 2131363109, "field 'modifierItems'"), 2131363109, "field 'modifierItems'", RecyclerView.class);
        target.ingredients = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362808, "field 'ingredients'"), 2131362808, "field 'ingredients'", TextView.class);
        target.txtAddOn = (TextView) Utils.castView(Utils.findRequiredView(source, 2131364037, "field 'txtAddOn'"), 2131364037, "field 'txtAddOn'", TextView.class);
        target.icModifierItemsDropDown = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362757, "field 'icModifierItemsDropDown'"), 2131362757, "field 'icModifierItemsDropDown'", ImageView.class);
        target.txtAddOnTotal = (TextView) Utils.castView(Utils.findRequiredView(source, 2131364038, "field 'txtAddOnTotal'"), 2131364038, "field 'txtAddOnTotal'", TextView.class);
        target.txtModifieritemName = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363102, "field 'txtModifieritemName'"), 2131363102, "field 'txtModifieritemName'", TextView.class);
        target.txtModifieritemPrice = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363103, "field 'txtModifieritemPrice'"), 2131363103, "field 'txtModifieritemPrice'", TextView.class);
        // modifierLineSeparator is declared as a plain View, so it is assigned without a cast.
        target.modifierLineSeparator = Utils.findRequiredView(source, 2131363105, "field 'modifierLineSeparator'");
    }

    /**
     * Clears nothing; the bound fields keep their views after this call.
     */
    @Override
    public void unbind() {}
}
