/*
 * Assigns AddressActivity's six bound view fields from the root view by id; ButterKnife.bind in
 * onCreate reaches this constructor through the _ViewBinding class naming. Every lookup is
 * required, so a missing id or a view of another type throws while binding. unbind is empty.
 */
package com.ixravel.order.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.R;

public class AddressActivity_ViewBinding implements Unbinder {
    public AddressActivity_ViewBinding(AddressActivity addressActivity, View view) {
        // The quoted field names only label the error raised when a lookup fails.
        addressActivity.title = (TextView) Utils.findRequiredViewAsType(view, R.id.title, "field \'title\'", TextView.class);
        addressActivity.subtitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.subtitle, "field \'subtitle\'"), R.id.subtitle, "field \'subtitle\'", TextView.class);
        addressActivity.back = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.back, "field \'back\'"), R.id.back, "field \'back\'", MaterialButton.class);
        // cartContainer comes from the cart_layout_stub id, and setupViews hides it.
        addressActivity.cartContainer = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.cart_layout_stub, "field \'cartContainer\'"), R.id.cart_layout_stub, "field \'cartContainer\'", ConstraintLayout.class);
        addressActivity.location = (FloatingActionButton) Utils.castView(Utils.findRequiredView(view, R.id.location, "field \'location\'"), R.id.location, "field \'location\'", FloatingActionButton.class);
        addressActivity.use = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.use, "field \'use\'"), R.id.use, "field \'use\'", MaterialButton.class);
    }

    @Override
    public void unbind() {}
}
