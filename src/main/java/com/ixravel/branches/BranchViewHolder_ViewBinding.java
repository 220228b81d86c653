/*
 * Looks up each view of a branch row by its ID and stores it in the matching package-private field
 * of BranchViewHolder, so that bindStore can fill the row.
 */
package com.ixravel.branches;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

public class BranchViewHolder_ViewBinding implements Unbinder {
    /**
     * The constructor must run before bindStore, because every field it uses is null until then.
     * Each findRequiredView call throws, naming the field in the message, when the layout lacks
     * that ID, so a missing view fails at bind time rather than later.
     */
    public BranchViewHolder_ViewBinding(BranchViewHolder branchViewHolder, View view) {
        // findRequiredViewAsType does the lookup and the cast in one call. The following lines do
        // the same thing in two steps.
        branchViewHolder.card = (MaterialCardView) Utils.findRequiredViewAsType(view, R.id.card, "field 'card'", MaterialCardView.class);
        branchViewHolder.distanceContainer = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, R.id.distance_container, "field 'distanceContainer'"), R.id.distance_container, "field 'distanceContainer'", MaterialCardView.class);
        branchViewHolder.openClosedContainer = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, R.id.open_closed_container, "field 'openClosedContainer'"), R.id.open_closed_container, "field 'openClosedContainer'", MaterialCardView.class);
        branchViewHolder.container = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
        branchViewHolder.deliveryHours = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.delivery_hours, "field 'deliveryHours'"), R.id.delivery_hours, "field 'deliveryHours'", TextView.class);
        branchViewHolder.pickupHours = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.pickup_hours, "field 'pickupHours'"), R.id.pickup_hours, "field 'pickupHours'", TextView.class);
        branchViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        branchViewHolder.address = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
        branchViewHolder.distance = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.distance, "field 'distance'"), R.id.distance, "field 'distance'", TextView.class);
        branchViewHolder.telephone = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.telephone, "field 'telephone'"), R.id.telephone, "field 'telephone'", TextView.class);
        branchViewHolder.hours = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.hours, "field 'hours'"), R.id.hours, "field 'hours'", TextView.class);
        branchViewHolder.openClosed = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.open_closed, "field 'openClosed'"), R.id.open_closed, "field 'openClosed'", TextView.class);
    }

    /**
     * unbind does nothing, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {}
}
