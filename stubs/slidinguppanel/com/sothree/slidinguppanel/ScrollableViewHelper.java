// Stand-in for com.sothree.slidinguppanel.ScrollableViewHelper (see SlidingUpPanelLayout): tells the
// panel how far a scrolling child of the panel is scrolled. This panel does not drag, so the value is
// only reported.
package com.sothree.slidinguppanel;

import android.view.View;

public class ScrollableViewHelper {
    /** The vertical scroll of a scrolling view inside the panel, 0 when there is none. */
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        return scrollableView == null ? 0 : scrollableView.getScrollY();
    }
}
