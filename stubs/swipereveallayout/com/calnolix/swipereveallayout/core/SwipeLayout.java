// Stand-in for the swipe-to-reveal row layout (SwipeRevealLayout, served only from JitPack, not
// here): two children, the action view behind and the main view on top; open slides the main view
// aside by the action view's width, close slides it back. No drag gesture: the rows are opened and
// closed by the code, and the listener hears each state change.
package com.calnolix.swipereveallayout.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public static final int STATE_CLOSE = 0, STATE_CLOSING = 1, STATE_OPEN = 2, STATE_OPENING = 3, STATE_DRAGGING = 4;

    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    private DragStateChangeListener listener;
    private boolean lockDrag;
    private boolean aborted;
    private int layouts;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        this.listener = listener;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    /** True until the layout has been laid out twice, as the library asks before binding a row. */
    public boolean shouldRequestLayout() {
        return layouts < 2;
    }

    /**
     * Only sets a flag; unlike the library, it stops no slide, as none runs here.
     */
    public void abort() {
        aborted = true;
    }

    /**
     * The animation argument is ignored: the view jumps and only STATE_OPEN is heard, where the
     * library can slide and report STATE_OPENING first.
     */
    public void open(boolean animation) {
        View main = getChildCount() > 1 ? getChildAt(1) : null;
        View behind = getChildCount() > 0 ? getChildAt(0) : null;
        if (main != null && behind != null) main.setTranslationX(-behind.getWidth());
        if (listener != null) listener.onDragStateChanged(STATE_OPEN);
    }

    public void close(boolean animation) {
        View main = getChildCount() > 1 ? getChildAt(1) : null;
        if (main != null) main.setTranslationX(0);
        if (listener != null) listener.onDragStateChanged(STATE_CLOSE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layouts++;
        aborted = false;
    }
}
