/*
 * Adapts the AndroidX font callback to a FontRetrievalCallback for one TextAppearance. On success
 * it stores the typeface restyled with the appearance's text style and reports it as asynchronous;
 * on failure it forwards the reason. Both paths set fontLoaded, so later calls to loadFont return
 * the stored typeface instead of requesting the font again.
 */
package font.appearance;

import resources.FontRetrievalCallback;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontRequestCallback extends ResourcesCompat.FontCallback {
    public final FontRetrievalCallback callback;
    public final TextAppearance textAppearance;

    public FontRequestCallback(TextAppearance textAppearance, FontRetrievalCallback callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        textAppearance.loadedTypeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontLoaded = true;
        callback.onRetrieved(textAppearance.loadedTypeface, /* fontResolvedSynchronously= */ false);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        textAppearance.fontLoaded = true;
        callback.onRetrievalFailed(reason);
    }
}
