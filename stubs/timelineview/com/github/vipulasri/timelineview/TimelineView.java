// Stand-in for com.github.vipulasri.timelineview.TimelineView (served only from JitPack, not here):
// one step of a vertical timeline, a marker drawable in the middle with a line above it (start) and
// below it (end), each in its own colour; the first row has no start line and the last no end line.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    /** Line types, as the library gives them for a row's position in the list. */
    public static final int NORMAL = 0, START = 1, END = 2, ONLYONE = 3;

    private final Paint startPaint = new Paint();
    private final Paint endPaint = new Paint();
    private Drawable marker;
    private int lineType = NORMAL;

    public TimelineView(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View: lines start grey and 4px wide and the marker is sized from the
     * view, where the library reads the marker, its size and the line colours and width from
     * attributes.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startPaint.setColor(Color.GRAY);
        endPaint.setColor(Color.GRAY);
        startPaint.setStrokeWidth(4f);
        endPaint.setStrokeWidth(4f);
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        startPaint.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endPaint.setColor(color);
        initLine(viewType);
    }

    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f, mid = getHeight() / 2f;
        if (lineType != START && lineType != ONLYONE) canvas.drawLine(x, 0, x, mid, startPaint);
        if (lineType != END && lineType != ONLYONE) canvas.drawLine(x, mid, x, getHeight(), endPaint);
        if (marker != null) {
            int r = Math.min(getWidth(), getHeight()) / 4;
            marker.setBounds((int) x - r, (int) mid - r, (int) x + r, (int) mid + r);
            marker.draw(canvas);
        }
    }
}
