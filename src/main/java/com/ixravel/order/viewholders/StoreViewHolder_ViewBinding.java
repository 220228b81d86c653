/*
 * Looks up each view of a store row by resource id and assigns it to the matching StoreViewHolder
 * field, giving bindStore and setupViews non-null references. If a view is missing or has the
 * wrong type, the constructor throws with a message naming the field.
 */
package com.ixravel.order.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

public class StoreViewHolder_ViewBinding implements Unbinder {
    /**
     * Each assignment writes a package-private field directly, so this class must stay in the
     * holder's package.
     */
    public StoreViewHolder_ViewBinding(StoreViewHolder target, View source) {
        target.card = Utils.findRequiredViewAsType(source, 2131362151, "field 'card'", MaterialCardView.class);
        target.distanceContainer = Utils.castView(Utils.findRequiredView(source, 2131362490, "field 'distanceContainer'"), 2131362490, "field 'distanceContainer'", MaterialCardView.class);
        target.openClosedContainer = Utils.castView(Utils.findRequiredView(source, 2131363265, "field 'openClosedContainer'"), 2131363265, "field 'openClosedContainer'", MaterialCardView.class);
        target.container = Utils.castView(Utils.findRequiredView(source, 2131362330, "field 'container'"), 2131362330, "field 'container'", LinearLayout.class);
        target.deliveryHours = Utils.castView(Utils.findRequiredView(source, 2131362439, "field 'deliveryHours'"), 2131362439, "field 'deliveryHours'", TextView.class);
        target.pickupHours = Utils.castView(Utils.findRequiredView(source, 2131363398, "field 'pickupHours'"), 2131363398, "field 'pickupHours'", TextView.class);
        // The name field's id is the same one bindStore uses to find the name text inside each
        // inflated facility chip; here the lookup is scoped to source, and there it is scoped to
        // the chip.
        target.name = Utils.castView(Utils.findRequiredView(source, 2131363158, "field 'name'"), 2131363158, "field 'name'", TextView.class);
        target.address = Utils.castView(Utils.findRequiredView(source, 2131361947, "field 'address'"), 2131361947, "field 'address'", TextView.class);
        target.distance = Utils.castView(Utils.findRequiredView(source, 2131362489, "field 'distance'"), 2131362489, "field 'distance'", TextView.class);
        target.telephone = Utils.castView(Utils.findRequiredView(source, 2131363849, "field 'telephone'"), 2131363849, "field 'telephone'", TextView.class);
        target.hours = Utils.castView(Utils.findRequiredView(source, 2131362749, "field 'hours'"), 2131362749, "field 'hours'", TextView.class);
        target.openClosed = Utils.castView(Utils.findRequiredView(source, 2131363264, "field 'openClosed'"), 2131363264, "field 'openClosed'", TextView.class);
        target.facilities = Utils.castView(Utils.findRequiredView(source, 2131362610, "field 'facilities'"), 2131362610, "field 'facilities'", LinearLayout.class);
    }

    /**
     * Nothing is cleared on unbind, so the holder keeps these view references.
     */
    @Override
    public void unbind() {
    }
}
