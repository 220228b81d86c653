/*
 * Fills the ten view fields of ModifierItemViewHolderNew from a row view. The constructor looks up
 * each resource id in source and casts the view to the field's declared type, so the layout needs
 * every id with a matching view class. The quoted field descriptions appear in the exception
 * raised when a view is missing or of the wrong class. unbind leaves all fields set.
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


public class ModifierItemViewHolderNew_ViewBinding implements Unbinder {
    /**
     * container uses findRequiredViewAsType, which does lookup and cast in one call; the other
     * fields pass the same id and description to findRequiredView and then to castView.
     */
    public ModifierItemViewHolderNew_ViewBinding(ModifierItemViewHolderNew target, View source) {
        target.container = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.modifier_container, "field 'container'", ConstraintLayout.class);
        target.check = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.modifier_item_check, "field 'check'"), R.id.modifier_item_check, "field 'check'", ImageView.class);
        target.checkLayout = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.modifier_item_check_layout, "field 'checkLayout'"), R.id.modifier_item_check_layout, "field 'checkLayout'", FrameLayout.class);
        target.image = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.modifier_item_image, "field 'image'"), R.id.modifier_item_image, "field 'image'", ImageView.class);
        // The combined name-and-price text comes from R.id.modifierTextAndPrice.
        target.modifierNameAndPrice = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.modifierTextAndPrice, "field 'modifierNameAndPrice'"), R.id.modifierTextAndPrice, "field 'modifierNameAndPrice'", TextView.class);
        target.quantity = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.modify_item_quantity, "field 'quantity'"), R.id.modify_item_quantity, "field 'quantity'", TextView.class);
        target.quantityContainer = (ConstraintLayout) Utils.castView(Utils.findRequiredView(source, R.id.modify_item_quantity_layout, "field 'quantityContainer'"), R.id.modify_item_quantity_layout, "field 'quantityContainer'", ConstraintLayout.class);
        target.quantityDown = (ImageButton) Utils.castView(Utils.findRequiredView(source, R.id.modify_item_minus, "field 'quantityDown'"), R.id.modify_item_minus, "field 'quantityDown'", ImageButton.class);
        target.quantityUp = (ImageButton) Utils.castView(Utils.findRequiredView(source, R.id.modify_item_plus, "field 'quantityUp'"), R.id.modify_item_plus, "field 'quantityUp'", ImageButton.class);
        target.clickableLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.clickable_layout, "field 'clickableLayout'"), R.id.clickable_layout, "field 'clickableLayout'", LinearLayout.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
