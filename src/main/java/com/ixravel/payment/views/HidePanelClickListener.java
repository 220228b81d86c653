/*
 * Hides the activity's sliding-up panel when the attached view is clicked, setting its state to
 * HIDDEN rather than collapsing it.
 */
package com.ixravel.payment.views;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class HidePanelClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public HidePanelClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
}
