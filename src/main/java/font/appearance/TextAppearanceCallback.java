/*
 * Wraps a FontRetrievalCallback so that a font arriving later is also applied to the paint
 * captured when the request began. TextAppearance.applyTextAppearance creates it after drawing
 * with the fallback typeface. On success it re-applies all paint attributes with the new typeface
 * before notifying the wrapped callback; on failure it only forwards the reason and leaves the
 * fallback in place.
 */
package font.appearance;

import resources.FontRetrievalCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a font retrieved for a {@link TextAppearance} to a {@link TextPaint} and forwards the
 * result to the wrapped callback.
 */
public final class TextAppearanceCallback extends FontRetrievalCallback {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final FontRetrievalCallback callback;

    public TextAppearanceCallback(
            TextAppearance appearance, Context context, TextPaint paint, FontRetrievalCallback callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        appearance.applyToPaint(context, paint, typeface);
        callback.onRetrieved(typeface, fontResolvedSynchronously);
    }

    @Override
    public void onRetrievalFailed(int reason) {
        callback.onRetrievalFailed(reason);
    }
}
