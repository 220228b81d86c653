/*
 * Quintic ease-out curve (t-1)^5 + 1 that rises fast and flattens toward 1; the mode value does
 * not change the result.
 */
package app.workers;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator
{
   public final int mode;

   public QuintOutInterpolator(final int mode)
   {
      this.mode = mode;
   }

   @Override
   public final float getInterpolation(final float t)
   {
      switch (mode)
      {
         case 0:
         case 1:
         case 2:
         default:
         {
            // Example: t = 0.5 gives (-0.5)^5 + 1 = 0.96875, while t = 0 maps to 0 and t = 1 maps
            // to 1.
            float shifted = t - 1.0F;
            return shifted * shifted * shifted * shifted * shifted + 1.0F;
         }
      }
   }
}
