/*
 * Receives a typeface to apply; DeferredTypefaceCallback calls it.
 */
package font.appearance;

import android.graphics.Typeface;

public interface TypefaceApplier {
    void apply(Typeface typeface);
}
