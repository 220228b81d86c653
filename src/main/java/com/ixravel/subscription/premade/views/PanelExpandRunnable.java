/*
 * A Runnable that, whenever it is run, shows the plan step's bottom sliding layout and then
 * expands the main sliding panel. PanelStateListener hides the same layout again when the panel
 * closes unconfirmed.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Opens the plan step's sliding panel (0 pickup time, 1 delivery address, 2 delivery time). */
public final class PanelExpandRunnable implements Runnable {
    public final PreMadeStep1Activity activity;
    public final int kind;

    public PanelExpandRunnable(PreMadeStep1Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.bottomSlidingLayout.setVisibility(View.VISIBLE);
        activity.slidingPanelMain.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
