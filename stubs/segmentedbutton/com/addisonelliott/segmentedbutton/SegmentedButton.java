// Stand-in for com.addisonelliott:segmentedbutton, which no registry serves here: one segment of a
// SegmentedButtonGroup, a plain button with its text; the selected one is filled dark with white text, as the
// library fills the selected segment.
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

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0xFF424242 : 0xFFE0E0E0);
        setTextColor(selected ? 0xFFFFFFFF : 0xFF212121);
    }
}
