/*
 * Draws a red slanted band and a rotated white label, with no layout of its own. The band's depth
 * comes from the view's size. The setters store a value and call invalidate, so onDraw repaints
 * with it.
 */
package com.ixravel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A corner banner: a slanted band across the top corner with a short text on it ("SOLD OUT").
 * Mode 0 puts it on the left corner, mode 1 on the right (for right-to-left layouts the callers
 * swap them).
 */
public class SlantedTextView extends View {
    private final Paint band = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int mode;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        band.setColor(Color.parseColor("#D32F2F"));
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
        // Paint sizes are raw pixels, so the text doesn't scale with the user's font setting.
        label.setTextSize(28f);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    public void setText(String text) {
        // Null becomes empty, so onDraw never gets null text.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // depth is half the shorter side: in a 200×100 view depth is 50.
        float w = getWidth(), h = getHeight(), depth = Math.min(w, h) / 2f;
        Path path = new Path();
        // Mode 0 traces (0,50), (50,0), (200,0), (0,100) in that view; any other mode draws the
        // right-hand shape.
        if (mode == 0) {
            path.moveTo(0, depth);
            path.lineTo(depth, 0);
            path.lineTo(w, 0);
            path.lineTo(0, h);
        } else {
            path.moveTo(0, 0);
            path.lineTo(w - depth, 0);
            path.lineTo(w, depth);
            path.lineTo(w, h);
        }
        path.close();
        canvas.drawPath(path, band);
        // The save and restore keep the rotation from affecting anything drawn later.
        canvas.save();
        canvas.rotate(mode == 0 ? -45f : 45f, w / 2f, h / 2f);
        // The baseline drops by a third of the text size so the text sits near the centre: 28 / 3
        // ≈ 9.3 px.
        canvas.drawText(text, w / 2f, h / 2f + label.getTextSize() / 3f, label);
        canvas.restore();
    }
}
