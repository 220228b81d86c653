/*
 * Margin layout params with an extra weight field. Every constructor only passes through to the
 * superclass, so weight starts at 0. WEIGHT_ATTRS names the framework layout_weight attribute for
 * code that reads it from XML attributes.
 */
package app.workers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightLayoutParams extends ViewGroup.MarginLayoutParams
{
   public float weight;

   public static final int[] WEIGHT_ATTRS = {android.R.attr.layout_weight};

   public WeightLayoutParams(final Context c, final AttributeSet attrs)
   {
      super(c, attrs);
   }

   public WeightLayoutParams(final int width, final int height)
   {
      super(width, height);
   }

   public WeightLayoutParams(final ViewGroup.LayoutParams lp)
   {
      super(lp);
   }

   public WeightLayoutParams(final ViewGroup.MarginLayoutParams source)
   {
      super(source);
   }
}
