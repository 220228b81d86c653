/*
 * Fills the activity's title, message and order fields when ButterKnife.bind(activity) constructs
 * this class with the activity and its window's decor view. A missing id or a wrong view type
 * makes the lookup throw IllegalStateException.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ixravel.R;

public class OrderCompleteActivity_ViewBinding implements Unbinder {
    public OrderCompleteActivity_ViewBinding(OrderCompleteActivity activity, View view) {
        super();
        activity.title = (TextView)Utils.findRequiredViewAsType(view, R.id.title, "field \'title\'", TextView.class);
        activity.message = (TextView)Utils.castView(Utils.findRequiredView(view, R.id.message, "field \'message\'"), R.id.message, "field \'message\'", TextView.class);
        activity.order = (Button)Utils.castView(Utils.findRequiredView(view, R.id.order, "field \'order\'"), R.id.order, "field \'order\'", Button.class);
    }

    /**
     * Empty: the fields stay set after unbinding.
     */
    @Override  // butterknife.Unbinder
    public void unbind() {
    }
}
