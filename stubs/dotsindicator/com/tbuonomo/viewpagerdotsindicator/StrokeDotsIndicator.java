// Stand-in: the stroke-style dots indicator of the dotsindicator library, in no served version of it
// (DEPS.md). A plain row the layouts can hold; it draws no dots of its own.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StrokeDotsIndicator extends LinearLayout {
    public StrokeDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
