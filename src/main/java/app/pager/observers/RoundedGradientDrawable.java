/*
 * GradientDrawable subclass with no members, so it behaves exactly like GradientDrawable.
 */
package app.pager.observers;

import android.graphics.drawable.GradientDrawable;

public final class RoundedGradientDrawable extends GradientDrawable {
}
