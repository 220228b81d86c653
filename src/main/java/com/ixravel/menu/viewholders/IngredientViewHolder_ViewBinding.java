/*
 * Assigns IngredientViewHolder's five view fields by finding each id in the source view, using the
 * same ids as the holder's @BindView annotations. findRequiredView throws when an id is missing
 * and castView checks the view's type, so a layout without one of these views fails at binding
 * time, not later at bind. The quoted field names appear only in those error messages. Nothing is
 * stored here, so unbind has nothing to release.
 */
package com.ixravel.menu.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;


public class IngredientViewHolder_ViewBinding implements Unbinder {
    public IngredientViewHolder_ViewBinding(IngredientViewHolder target, View source) {
        target.container = Utils.findRequiredViewAsType(source,2131362330,"field 'container'",ConstraintLayout.class);
        target.check = Utils.castView(Utils.findRequiredView(source,2131362233,"field 'check'"),2131362233,"field 'check'",CheckBox.class);
        target.image = Utils.castView(Utils.findRequiredView(source,2131362774,"field 'image'"),2131362774,"field 'image'",ImageView.class);
        target.name = Utils.castView(Utils.findRequiredView(source,2131363158,"field 'name'"),2131363158,"field 'name'",TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source,2131363457,"field 'price'"),2131363457,"field 'price'",TextView.class);
    }

    @Override
    public void unbind() {
    }
}
