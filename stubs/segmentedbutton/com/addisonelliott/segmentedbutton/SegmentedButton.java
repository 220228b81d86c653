// Stand-in for com.addisonelliott:segmentedbutton, which no registry serves here: one segment of a
// SegmentedButtonGroup, a plain button with its text.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SegmentedButton extends AppCompatButton {
    public SegmentedButton(Context context) {
        super(context);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
