/*
 * A BaseTask built around a DeepLinkManager, differing only in that shouldRetry returns false.
 */
package app.measurement.service;

public final class DisabledFeatureTask extends BaseTask
{
   @Override
   public final boolean shouldRetry()
   {
      return false;
   }

   public DisabledFeatureTask(DeepLinkManager deepLinkManager)
   {
      super(deepLinkManager);
   }
}
