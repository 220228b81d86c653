/*
 * Adjusts the bottom padding of the order-track map when the sliding panel changes state. Slide
 * progress itself is ignored.
 */
package app.order.callbacks;

import android.view.View;

import com.ixravel.order.views.OrderTrackMapCallback;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.core.AppUtils;

public final class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final OrderTrackMapCallback orderTrackView;

    public SlidingPanelListener(OrderTrackMapCallback orderTrackView) {
        this.orderTrackView = orderTrackView;
    }

    @Override
    public void onPanelSlide(View view, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View layout, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // The cases are enum ordinals: ordinal 2 pads 360dp, ordinal 1 pads 80dp, and any other
        // state leaves the padding as it was. dpToPx converts using the activity.
        switch (newState.ordinal()) {
            case 2:
                orderTrackView.activity.map.setPadding(0, 0, 0, AppUtils.dpToPx(this.orderTrackView.activity, 360));
                break;
            case 1:
                orderTrackView.activity.map.setPadding(0, 0, 0, AppUtils.dpToPx(this.orderTrackView.activity, 80));
                break;
        }
    }
}
