/*
 * Binder for SubscriptionHomeFragment. It fills the fragment's four bound view fields and attaches
 * a SubscriptionHomeClickListener to the blocker (index 0) and to the filter view (index 1). The
 * filter view is looked up only to attach that listener and is kept in this binder, not on the
 * fragment.
 */
package com.ixravel.subscription.subhome.views;

import com.ixravel.R;
import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import listeners.SubscriptionHomeClickListener;

public class SubscriptionHomeFragment_ViewBinding implements Unbinder {
    public final View blockerView;
    public final View filterView;

    public SubscriptionHomeFragment_ViewBinding(SubscriptionHomeFragment subscriptionHomeFragment, View view) {

        subscriptionHomeFragment.listSubs = Utils.findRequiredViewAsType(view, R.id.list_subs, "field 'listSubs'", RecyclerView.class);
        subscriptionHomeFragment.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
        // blocker needs no cast because the field is a plain View.
        subscriptionHomeFragment.blocker = Utils.findRequiredView(view, R.id.blocker, "field 'blocker' and method 'blocker'");

        // The binder keeps its own references to both clickable views; unbind leaves them and
        // their listeners in place.
        blockerView = subscriptionHomeFragment.blocker;
        blockerView.setOnClickListener(new SubscriptionHomeClickListener(subscriptionHomeFragment,0));

        subscriptionHomeFragment.shimmerFrameLayout = Utils.castView(Utils.findRequiredView(view, R.id.shimmer_frame_layout, "field 'shimmerFrameLayout'"), R.id.shimmer_frame_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        filterView = Utils.findRequiredView(view, R.id.filter, "method 'filter'");

        filterView.setOnClickListener(new SubscriptionHomeClickListener(subscriptionHomeFragment,1));
    }

    @Override
    public void unbind() {

    }
}
