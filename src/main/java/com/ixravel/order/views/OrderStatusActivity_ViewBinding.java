/*
 * Finds each view the activity needs inside a given root view and assigns it to the matching
 * OrderStatusActivity field, cast to that field's declared type. The constructor does all the
 * work, assigning all eighteen fields in one pass.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import butterknife.internal.Utils;

public class OrderStatusActivity_ViewBinding implements Unbinder {
    /**
     * The view argument is the root that every lookup searches. The activity's fields are filled
     * in place, and nothing is returned apart from this object.
     */
    public OrderStatusActivity_ViewBinding(OrderStatusActivity orderStatusActivity, View view) {
        // findRequiredViewAsType does the lookup and the cast in one call. The remaining lines
        // split it into findRequiredView and castView. Both forms throw an IllegalStateException
        // that names the field when a view is absent or has the wrong type.
        orderStatusActivity.back = (ImageButton) Utils.findRequiredViewAsType(view, 2131362014, "field 'back'", ImageButton.class);
        // The same integer and field description are passed again to castView so that a
        // type-mismatch error can report which lookup failed.
        orderStatusActivity.progress = (ProgressBar) Utils.castView(Utils.findRequiredView(view, 2131363463, "field 'progress'"), 2131363463, "field 'progress'", ProgressBar.class);
        orderStatusActivity.container = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131362330, "field 'container'"), 2131362330, "field 'container'", ConstraintLayout.class);
        orderStatusActivity.message = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363087, "field 'message'"), 2131363087, "field 'message'", TextView.class);
        orderStatusActivity.idLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362770, "field 'idLabel'"), 2131362770, "field 'idLabel'", TextView.class);
        orderStatusActivity.code = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362273, "field 'code'"), 2131362273, "field 'code'", TextView.class);
        orderStatusActivity.confirmedTime = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362320, "field 'confirmedTime'"), 2131362320, "field 'confirmedTime'", TextView.class);
        orderStatusActivity.preparingTime = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363453, "field 'preparingTime'"), 2131363453, "field 'preparingTime'", TextView.class);
        orderStatusActivity.onTheWayTime = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363262, "field 'onTheWayTime'"), 2131363262, "field 'onTheWayTime'", TextView.class);
        orderStatusActivity.deliveredTime = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362436, "field 'deliveredTime'"), 2131362436, "field 'deliveredTime'", TextView.class);
        orderStatusActivity.confirmed = (MaterialCheckBox) Utils.castView(Utils.findRequiredView(view, 2131362318, "field 'confirmed'"), 2131362318, "field 'confirmed'", MaterialCheckBox.class);
        orderStatusActivity.preparing = (MaterialCheckBox) Utils.castView(Utils.findRequiredView(view, 2131363451, "field 'preparing'"), 2131363451, "field 'preparing'", MaterialCheckBox.class);
        orderStatusActivity.onTheWay = (MaterialCheckBox) Utils.castView(Utils.findRequiredView(view, 2131363260, "field 'onTheWay'"), 2131363260, "field 'onTheWay'", MaterialCheckBox.class);
        orderStatusActivity.delivered = (MaterialCheckBox) Utils.castView(Utils.findRequiredView(view, 2131362434, "field 'delivered'"), 2131362434, "field 'delivered'", MaterialCheckBox.class);
        orderStatusActivity.rating = (MaterialCheckBox) Utils.castView(Utils.findRequiredView(view, 2131363513, "field 'rating'"), 2131363513, "field 'rating'", MaterialCheckBox.class);
        orderStatusActivity.track = (MaterialButton) Utils.castView(Utils.findRequiredView(view, 2131363938, "field 'track'"), 2131363938, "field 'track'", MaterialButton.class);
        orderStatusActivity.rate = (MaterialButton) Utils.castView(Utils.findRequiredView(view, 2131363512, "field 'rate'"), 2131363512, "field 'rate'", MaterialButton.class);
        orderStatusActivity.cancel = (MaterialButton) Utils.castView(Utils.findRequiredView(view, 2131362134, "field 'cancel'"), 2131362134, "field 'cancel'", MaterialButton.class);
    }

    /**
     * The body is empty, so the activity's fields keep their views after unbind. The constructor
     * is the only place here that assigns them.
     */
    @Override
    public void unbind() {}
}
