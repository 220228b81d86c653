/*
 * Resizes the order-type screen's map padding and store list whenever the sliding panel settles
 * into a new state; slide progress is ignored.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.core.AppUtils;

public final class OrderTypePanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final OrderTypeActivity activity;

    public OrderTypePanelListener(OrderTypeActivity orderTypeActivity) {
        this.activity = orderTypeActivity;
    }

    @Override
    public final void onPanelSlide(View view, float slideOffset) {
    }

    // Adjusts the map padding and the store list height to the new panel state.
    @Override
    public final void onPanelStateChanged(View slidingUpPanelLayout, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState2) {
        // Branches on the new state's ordinal. Ordinal 0 gives the largest bottom map padding
        // (370dp) and a full-size list. Ordinal 1 gives the smallest (110dp) with a 130dp list and
        // 50dp bottom list padding. Ordinal 2 uses 260dp with a 220dp list.
        int i = panelState2.ordinal();
        if (i == 1) {
            this.activity.map.setPadding(0, 0, 0, AppUtils.dpToPx(this.activity, 110));
            this.activity.storesRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, AppUtils.dpToPx(this.activity, 130)));
            this.activity.storesRecyclerView.setPadding(0, 0, 0, AppUtils.dpToPx(this.activity, 50));
        } else if (i == 2) {
            this.activity.map.setPadding(0, 0, 0, AppUtils.dpToPx(this.activity, 260));
            this.activity.storesRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, AppUtils.dpToPx(this.activity, 220)));
            this.activity.storesRecyclerView.setPadding(0, 0, 0, 0);
        } else if (i == 3) {
            // Ordinal 3 only clears the map padding and leaves the list as it was; any other
            // ordinal changes nothing.
            this.activity.map.setPadding(0, 0, 0, 0);
        } else if (i == 0) {
            this.activity.map.setPadding(0, 0, 0, AppUtils.dpToPx(this.activity, 370));
            this.activity.storesRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            this.activity.storesRecyclerView.setPadding(0, 0, 0, 0);
        }
    }
}
