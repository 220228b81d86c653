// Stand-in for com.dinuscxj:pullzoomrecyclerview, which no registry serves here: a RecyclerView whose
// header image grows while the list is pulled down past its top, and settles back on release.
package com.dinuscxj.pullzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PullZoomRecyclerView extends RecyclerView {
    private View zoomView;
    private ViewGroup headerContainer;
    private float startY = -1f;

    public PullZoomRecyclerView(Context context) {
        super(context);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomView(View view) {
        zoomView = view;
    }

    public void setHeaderContainer(ViewGroup container) {
        headerContainer = container;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomView != null && headerContainer != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!canScrollVertically(-1)) {
                        if (startY < 0) startY = event.getY();
                        float pull = Math.max(0f, event.getY() - startY);
                        float scale = 1f + Math.min(pull / Math.max(1, headerContainer.getHeight()), 1f) / 2f;
                        zoomView.setScaleX(scale);
                        zoomView.setScaleY(scale);
                        if (pull > 0) return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1f;
                    zoomView.animate().scaleX(1f).scaleY(1f).setDuration(200L).start();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
