/*
 * Stand-in for AndroidSlidingUpPanel's ScrollableViewHelper (see SlidingUpPanelLayout): how far a
 * scrollable child of the panel is scrolled.
 */
package com.sothree.slidinguppanel;

import android.view.View;

public class ScrollableViewHelper {
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        return scrollableView == null ? 0 : scrollableView.getScrollY();
    }
}
