/*
 * Fills the eleven view fields of ModifierItemViewHolder from a row view. The constructor looks up
 * each resource id in source and casts the view to the field's declared type, so the layout has to
 * contain every id with a matching view class. The quoted description names the field in the
 * exception raised when a view is missing or of the wrong class. unbind leaves every field set.
 */
package com.ixravel.menu.viewholders;

import com.ixravel.R;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;


public class ModifierItemViewHolder_ViewBinding implements Unbinder {
    /**
     * container goes through findRequiredViewAsType in one call; each other field uses
     * findRequiredView and then castView with the same id and description.
     */
    public ModifierItemViewHolder_ViewBinding(ModifierItemViewHolder target, View source) {
        target.container = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.modifier_container, "field 'container'", ConstraintLayout.class);
        target.check = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.modifier_item_check, "field 'check'"), R.id.modifier_item_check, "field 'check'", ImageView.class);
        target.checkLayout = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.modifier_item_check_layout, "field 'checkLayout'"), R.id.modifier_item_check_layout, "field 'checkLayout'", FrameLayout.class);
        target.image = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.modifier_item_image, "field 'image'"), R.id.modifier_item_image, "field 'image'", ImageView.class);
        // Name and price are bound to two separate ids here, R.id.modifier_name and
        // R.id.modifier_item_price.
        target.modifierName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.modifier_name, "field 'modifierName'"), R.id.modifier_name, "field 'modifierName'", TextView.class);
        target.modifierPrice = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.modifier_item_price, "field 'modifierPrice'"), R.id.modifier_item_price, "field 'modifierPrice'", TextView.class);
        target.quantity = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.modify_item_quantity, "field 'quantity'"), R.id.modify_item_quantity, "field 'quantity'", TextView.class);
        target.quantityContainer = (ConstraintLayout) Utils.castView(Utils.findRequiredView(source, R.id.modify_item_quantity_layout, "field 'quantityContainer'"), R.id.modify_item_quantity_layout, "field 'quantityContainer'", ConstraintLayout.class);
        target.minus = (ImageButton) Utils.castView(Utils.findRequiredView(source, R.id.modify_item_minus, "field 'minus'"), R.id.modify_item_minus, "field 'minus'", ImageButton.class);
        target.plus = (ImageButton) Utils.castView(Utils.findRequiredView(source, R.id.modify_item_plus, "field 'plus'"), R.id.modify_item_plus, "field 'plus'", ImageButton.class);
        target.clickableLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.clickable_layout, "field 'clickableLayout'"), R.id.clickable_layout, "field 'clickableLayout'", LinearLayout.class);
    }

    /**
     * Clears nothing, so the view references stay on the holder after unbind.
     */
    @Override
    public void unbind() {
    }
}
