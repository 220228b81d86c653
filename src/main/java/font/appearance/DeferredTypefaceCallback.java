package font.appearance;

import resources.FontRetrievalCallback;

import android.graphics.Typeface;

/**
 * Callback that hands a retrieved {@link Typeface}, or the fallback one when retrieval fails, to a
 * {@link TypefaceApplier} unless it has been cancelled.
 */
public final class DeferredTypefaceCallback extends FontRetrievalCallback {

    public final TypefaceApplier callback;
    /**
     * Fallback applied when retrieval fails; the failure reason is not used.
     */
    public final Typeface typeface;

    // Set to true to stop the callback before it's run
    public boolean cancelled;

    public DeferredTypefaceCallback(TypefaceApplier typefaceApplier, Typeface typeface) {
        this.typeface = typeface;
        callback = typefaceApplier;
    }

    @Override
    public void onRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // Cancelling only suppresses callbacks that arrive after the flag is set; an already
        // applied typeface stays.
        if (!cancelled) {
            callback.apply(typeface);
        }
    }

    @Override
    public void onRetrievalFailed(int reason) {
        if (!cancelled) {
            callback.apply(typeface);
        }
    }
}
