/*
 * Plain holder pairing start and end rectangles with their start and end scales.
 */
package app.media;

import android.graphics.RectF;

public final class ViewportBounds {
    public RectF fromBounds;
    public RectF toBounds;
    public float fromScale;
    public float toScale;

    public ViewportBounds() {
    }
}
