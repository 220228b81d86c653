package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R$attr;

import wrapper.ThemedContextWrapper;

/**
 * Helper class with utilities for theming.
 */
public abstract class ThemeWrapper {
  /**
   * Order matters: index 0 is android:theme, index 1 the library theme, read by position below.
   */
  public static final int[] themeAttrs = new int[] {
      android.R.attr.theme, R$attr.theme
  };
  public static final int[] overlayAttrs = new int[] {R$attr.materialThemeOverlay};

  /**
   * Returns the ContextThemeWrapper to use if there is a `materialThemeOverlay`, or the base
   * context if there wasn't one.
   *
   * @param originalContext Base context with "baseline" theme.
   * @param set AttributeSet that can contain a `materialThemeOverlay` attribute.
   * @param defStyleAttr Attribute to get default style resource ID (if present) from theme.
   * @param defStyleRes Default style resource ID to use if no other is resolved.
   * @return ContextThemeWrapper If there is a `materialThemeOverlay`.
   */
  public static Context wrapWithOverlay(
      Context originalContext, AttributeSet set, int defStyleAttr, int defStyleRes) {

    TypedArray a = originalContext.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
    // Zero means no overlay was set, and the context is returned unchanged.
    int themeResId = a.getResourceId(0, 0);
    a.recycle();
    // Skips wrapping when the context is already a wrapper for this same overlay, so repeated
    // calls do not stack identical wrappers.
    boolean hasNotAppliedThemeOverlay =
        themeResId != 0
            && !(originalContext instanceof ThemedContextWrapper
            && ((ThemedContextWrapper) originalContext).themeResId == themeResId);
    if (hasNotAppliedThemeOverlay) {
      originalContext = new ThemedContextWrapper(originalContext, themeResId);
      // Read from the wrapped context so a theme attribute given inside the overlay is also seen.
      a = originalContext.obtainStyledAttributes(set, themeAttrs);
      int androidThemeId = a.getResourceId(0, 0);
      int appCompatThemeId = a.getResourceId(1, 0);
      a.recycle();
      // android:theme wins over the library theme when both are set; applyStyle with force true
      // overrides existing values.
      int overlayThemeResId = androidThemeId != 0 ? androidThemeId : appCompatThemeId;
      if (overlayThemeResId != 0) {
        originalContext.getTheme().applyStyle(overlayThemeResId, true);
      }
    }
    return originalContext;
  }
}
