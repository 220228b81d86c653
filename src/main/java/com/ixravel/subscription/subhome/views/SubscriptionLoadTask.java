/*
 * Runnable that SubscriptionHomeFragment posts with a 2 second delay to end its loading state. It
 * builds a three-entry list, then uses the fragment reached through the analytics holder to hide
 * the blocker and shimmer and to attach a new MenuItemsAdapter over that list. It changes views,
 * so it must run on the main thread, which the posting Handler provides.
 */
package com.ixravel.subscription.subhome.views;

import app.analytics.AnalyticsHolder;
import app.listeners.MenuItemsAdapter;

import android.view.View;

import java.util.ArrayList;

public final class SubscriptionLoadTask implements Runnable {

    public final SubscriptionHomeFragment fragment;

    public SubscriptionLoadTask(SubscriptionHomeFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void run() {
        AnalyticsHolder helper = fragment.helper;
        ArrayList<Integer> subs = new ArrayList<>();
        subs.add(1);
        subs.add(2);
        subs.add(3);
        // Hides the loading state and shows the list with the entries above
        SubscriptionHomeFragment homeFragment = (SubscriptionHomeFragment) helper.getValue();
        homeFragment.blocker.setVisibility(View.GONE);
        homeFragment.shimmerFrameLayout.setVisibility(View.GONE);
        // The new adapter replaces the empty one created in onViewCreated; notifyDataSetChanged
        // right after setAdapter triggers an extra full refresh.
        homeFragment.adapter = new MenuItemsAdapter(homeFragment.getActivity(), homeFragment.helper, subs);
        homeFragment.listSubs.setAdapter(homeFragment.adapter);
        homeFragment.adapter.notifyDataSetChanged();
    }
}
