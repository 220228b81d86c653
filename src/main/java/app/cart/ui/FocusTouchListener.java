/*
 * Touch listener whose constructor int picks one of two behaviours. Mode 0 keeps ancestors from
 * stealing a touch gesture until the finger lifts; any other mode gives the view focus on touch.
 * Both modes return false so the view's normal touch handling still runs.
 */
package app.cart.ui;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {
    public final int mode;

    public FocusTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Blocking interception for the whole gesture lets this view keep scrolling or
                // dragging inside a scrolling parent.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with 255 (ACTION_MASK) strips the pointer index; 1 is ACTION_UP, after
                // which the parent may intercept again.
                if ((motionEvent.getAction() & 255) == 1) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            default:
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                return false;
        }
    }
}
