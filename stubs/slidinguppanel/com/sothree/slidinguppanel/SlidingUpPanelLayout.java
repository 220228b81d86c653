// Stand-in for com.sothree.slidinguppanel (served only for the support library, unusable here): the
// first child is the main content, the second the panel, shown over it at the bottom while the
// panel state is EXPANDED or ANCHORED and gone while COLLAPSED or HIDDEN. No dragging.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View panel = panel();
        if (panel != null) {
            ((LayoutParams) panel.getLayoutParams()).gravity = Gravity.BOTTOM;
        }
        show();
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING || newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        show();
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            l.onPanelSlide(panel(), newState == PanelState.EXPANDED ? 1f : 0f);
            l.onPanelStateChanged(panel(), previous, newState);
        }
    }

    private ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();

    public void setScrollableViewHelper(ScrollableViewHelper helper) {
        scrollableViewHelper = helper;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void show() {
        View panel = panel();
        if (panel != null) {
            panel.setVisibility(state == PanelState.EXPANDED || state == PanelState.ANCHORED ? VISIBLE : GONE);
        }
    }
}
