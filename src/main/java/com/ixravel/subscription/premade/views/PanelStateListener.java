/*
 * Listens to the plan step's sliding panel and resets the activity when the panel closes. It turns
 * pickup time mode off and hides the bottom layout that PanelExpandRunnable showed.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** The plan step's sliding panel: once it is closed without a confirm, no time mode is left on. */
public final class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final PreMadeStep1Activity activity;

    public PanelStateListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    /**
     * Only final states matter here, so slide progress is ignored.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // HIDDEN and COLLAPSED both count as closed. When confirmed is true, nothing is reset, so
        // a confirmed choice outlasts the panel closing.
        if ((newState == SlidingUpPanelLayout.PanelState.HIDDEN || newState == SlidingUpPanelLayout.PanelState.COLLAPSED) && !activity.confirmed) {
            activity.isPickupTimeMode = false;
            activity.bottomSlidingLayout.setVisibility(View.GONE);
        }
    }
}
