/*
 * Applies a typeface for both measuring and drawing, and a colour for drawing only.
 */
package spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the text it covers in the given typeface and colour (the app's own fonts on menu items).
 */
public final class CustomTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;
    public final int color;

    public CustomTypefaceSpan(Typeface typeface, int color) {
        this.typeface = typeface;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Reusing updateMeasureState draws the glyphs in the same typeface they were measured
        // with; the colour is set only here because it does not change the text size.
        updateMeasureState(paint);
        paint.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
