package font.appearance;

import resources.FontRetrievalCallback;
import resources.ToastPresenter;

import binding.ViewBinder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;

/**
 * Represent text attributes for a text, including font familyName, size, style, color and so on.
 *
 * <p>This class reads the text attributes from a TextAppearance style XML resource, and provides
 * methods to apply them to text layout.
 */
public final class TextAppearance {
    public final String fontFamily;
    /**
     * 0 when the family is a plain name rather than a font resource; then only fontFamily is used
     * and no async load starts.
     */
    public final int fontFamilyResId;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * applyFallbackTypeface fills this only while it is null, so an earlier result always wins.
     */
    public Typeface loadedTypeface;
    public final float letterSpacing;
    /**
     * Once true, loadFont returns loadedTypeface without reloading and loadFontAsync answers
     * synchronously.
     */
    public boolean fontLoaded = false;
    public float textSize;

    public final ColorStateList textColor;
    public final boolean hasLetterSpacing;
    public final int textStyle;
    public final int typefaceStyle;

    public TextAppearance(Context context, int id) {
        TypedArray aP = context.obtainStyledAttributes(id, R.styleable.TextAppearance);

        // Defaults to 0 when the style sets no size; applyToPaint always writes it to the paint.
        textSize = aP.getDimension(R.styleable.TextAppearance_android_textSize, 0);

        textColor   = ToastPresenter.readColorStateList(context, aP, R.styleable.TextAppearance_android_textColor);
        ToastPresenter.readColorStateList(context, aP, R.styleable.TextAppearance_android_textColorHint);
        ToastPresenter.readColorStateList(context, aP, R.styleable.TextAppearance_android_textColorLink);

        textStyle = aP.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // Defaults to 1, which the fallback maps to sans serif.
        typefaceStyle = aP.getInt(R.styleable.TextAppearance_android_typeface, 1);

        // Prefer the app namespace fontFamily, falling back to the android one.
        int index = R.styleable.TextAppearance_fontFamily;
        if (!aP.hasValue(index)) index = R.styleable.TextAppearance_android_fontFamily;
        // Both read the same index: a resource id when it references a font resource, else 0 with
        // the name in fontFamily.
        fontFamilyResId = aP.getResourceId(index, 0);
        fontFamily = aP.getString(index);

        // Determine if the text is all caps or not.
        aP.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

        // Attributes related to the shadow.
        shadowColor  = ToastPresenter.readColorStateList(context, aP, R.styleable.TextAppearance_android_shadowColor);
        shadowDx     = aP.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy     = aP.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = aP.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);

        // Recycled before the second obtainStyledAttributes call.
        aP.recycle();

        // Try to load additional attributes from the MaterialTextAppearance style.
        aP = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);

        final int A = R.styleable.MaterialTextAppearance_android_letterSpacing;
        // Tracked separately so an undeclared spacing leaves the paint's spacing untouched, while
        // an explicit 0 resets it.
        hasLetterSpacing = aP.hasValue(A);
        letterSpacing = aP.getFloat(A, 0.0f);

        aP.recycle();
    }

    /**
     * Tries the named family first, then the android:typeface constant, applying textStyle in both
     * cases.
     */
    public void applyFallbackTypeface() {
        if (loadedTypeface == null && fontFamily != null) {
            loadedTypeface = Typeface.create(fontFamily, textStyle);
        }
        if (loadedTypeface == null) {
            // android:typeface values: 1 sans, 2 serif, 3 monospace
            switch (typefaceStyle) {
                case 1:
                    loadedTypeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    loadedTypeface = Typeface.SERIF;
                    break;
                case 3:
                    loadedTypeface = Typeface.MONOSPACE;
                    break;
                default:
                    loadedTypeface = Typeface.DEFAULT;
                    break;
            }
            loadedTypeface = Typeface.create(loadedTypeface, textStyle);
        }
    }

    /**
     * Synchronous load. Restricted contexts skip resource loading and go straight to the fallback;
     * the font is always marked loaded afterwards.
     */
    public Typeface loadFont(Context context) {
        if (fontLoaded) {
            return loadedTypeface;
        }
        if (!context.isRestricted()) {
            try {
                loadedTypeface = ResourcesCompat.getFont(context, fontFamilyResId);
                if (loadedTypeface != null) {
                    loadedTypeface = Typeface.create(loadedTypeface, textStyle);
                }
            } catch (UnsupportedOperationException
                     | Resources.NotFoundException ignored) {
                // Expected if it is not a font resource.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        applyFallbackTypeface();
        fontLoaded = true;
        return loadedTypeface;
    }

    public void loadFontAsync(Context context, final FontRetrievalCallback callback) {
        Typeface cached = fontFamilyResId != 0
                ? ResourcesCompat.getCachedFont(context, fontFamilyResId) : null;

        // A cached font resolves synchronously; otherwise the fallback is set so callers can draw
        // meanwhile.
        if (cached != null) {
            loadFont(context);
        } else {
            applyFallbackTypeface();
        }

        if (fontFamilyResId == 0) {
            // Set to true so that we don't try and load the font later.
            fontLoaded = true;
        }

        if (fontLoaded) {
            // true tells the callback it runs synchronously, inside this call.
            callback.onRetrieved(loadedTypeface, true);
            return;
        }

        try {
            // The result arrives later through FontRequestCallback, which stores the typeface and
            // sets fontLoaded.
            ResourcesCompat.getFont(
                    context,
                    fontFamilyResId,
                    new FontRequestCallback(this, callback),
                    null);
        } catch (Resources.NotFoundException ignored) {
            // Expected if it is not a font resource.
            fontLoaded = true;
            callback.onRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.onRetrievalFailed(-3);
        }
    }

    public void updateDrawState(
            Context context, TextPaint textPaint, FontRetrievalCallback font) {
        // Typeface and size first; color and shadow then depend on the paint's current
        // drawableState.
        applyTextAppearance(context, textPaint, font);

        // Black when no text color is set.
        int color = textColor != null
                ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                : -16777216;
        textPaint.setColor(color);

        // Apply the shadow settings.
        int color2 = 0;
        if (shadowColor != null) {
            color2 = shadowColor.getColorForState(textPaint.drawableState,
                    shadowColor.getDefaultColor());
        }
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, color2);
    }

    /**
     * Applies the text attributes represented by this class to a {@link TextPaint}. If there is a
     * font familyName, the given callback will be called when it is retrieved.
     */
    public void applyTextAppearance(
            Context context, TextPaint textPaint, FontRetrievalCallback font) {
        Typeface cached = fontFamilyResId != 0
                ? ResourcesCompat.getCachedFont(context, fontFamilyResId) : null;

        // On this cached path font is never called; it is only notified through the async load.
        if (cached != null) {
            applyToPaint(context, textPaint, loadFont(context));
        } else {
            applyFallbackTypeface();
            applyToPaint(context, textPaint, loadedTypeface);

            // The paint shows the fallback now and is updated again when the real font arrives.
            loadFontAsync(context, new TextAppearanceCallback(this, context, textPaint, font));
        }
    }

    /**
     * Applies the text attributes in this TextApperance to the given {@link TextPaint}. The {@link
     * #loadFont(android.content.Context)} or {@link #loadFontAsync(android.content.Context, FontRetrievalCallback)} methods should
     * have already been called prior to supplying a {@link Typeface} for this method.
     */
    public void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface resolved = ViewBinder.resolveTypeface(context.getResources().getConfiguration(), typeface);
        if (resolved != null) { typeface = resolved; }
        // The typeface must not be null here, since getStyle is called on it below.
        textPaint.setTypeface(typeface);

        // Simulate the requested styles that the typeface itself lacks.
        int fakeStyle = textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);

        textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);

        textPaint.setTextSize(textSize);

        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
