/*
 * Binds the eight views of OrderTrackActivity from a root view into the activity's fields by
 * resource id, looking each one up as required and casting it to its field's type.
 */
package com.ixravel.order.views;

import com.ixravel.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import butterknife.internal.Utils;

public class OrderTrackActivity_ViewBinding implements Unbinder {
    public OrderTrackActivity_ViewBinding(OrderTrackActivity target, View source) {
        // The sliding panel uses the combined find-and-cast helper, and the rest look the view up
        // and then cast it. Either way, a missing view or a wrong type fails here with an error
        // naming the field from its description text.
        target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.idLabel = Utils.castView(Utils.findRequiredView(source, R.id.id_label, "field 'idLabel'"), R.id.id_label, "field 'idLabel'", TextView.class);
        target.code = Utils.castView(Utils.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'", TextView.class);
        target.trackingStatus = Utils.castView(Utils.findRequiredView(source, R.id.tracking_status, "field 'trackingStatus'"), R.id.tracking_status, "field 'trackingStatus'", TextView.class);
        target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", MaterialButton.class);
        target.orderStatusesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.orderStatusesRecyclerView, "field 'orderStatusesRecyclerView'"), R.id.orderStatusesRecyclerView, "field 'orderStatusesRecyclerView'", RecyclerView.class);
    }

    /**
     * Nothing is released: the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
