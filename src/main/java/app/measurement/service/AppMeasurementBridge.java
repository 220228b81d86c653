/*
 * Declares the operations a measurement bridge offers: reading app and instance identifiers,
 * screen name and user properties filtered by origin and name prefix; logging events; setting
 * consent, user id and user properties; resetting sessions; and producing event ids.
 */
package app.measurement.service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementBridge
{
   String getAppInstanceId();

   List getConditionalUserProperties(String origin, String propertyPrefix);

   Map getUserProperties(String origin, String propertyPrefix, boolean includeAll);

   void setConsent(Bundle bundle);

   void logEvent(String origin, String name, Bundle params);

   void setUserId(String userId);

   void setUserProperty(String origin, String name, Bundle params);

   void resetSession(String source);

   String getAppId();

   String getCurrentScreenName();

   int getMaxUserProperties(String appId);

   long generateEventId();

   String getCachedAppInstanceId();
}
