/*
 * Binds the five views LearnPointsDialog needs from its inflated layout by id, writing them
 * straight into the dialog's package-private fields.
 */
package com.ixravel.loyalty;

import butterknife.internal.Utils;
import com.ixravel.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;


public class LearnPointsDialog_ViewBinding implements Unbinder {
    public LearnPointsDialog_ViewBinding(LearnPointsDialog target, View source) {
        // Both lookup styles used here end the same way: ButterKnife throws if an id is missing or
        // the view has a different type, so the layout must contain all five ids.
        target.btnOkay = (MaterialButton) Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", MaterialButton.class);
        target.title = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.description = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
        target.expiry = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.expiry, "field 'expiry'"), R.id.expiry, "field 'expiry'", TextView.class);
        target.promotionalProducts = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.promotionalProducts, "field 'promotionalProducts'"), R.id.promotionalProducts, "field 'promotionalProducts'", TextView.class);
    }

    /**
     * Empty, so the dialog's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
