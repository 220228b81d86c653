/*
 * Declares the binder interface of the measurement service, implemented on the client side by
 * MeasurementServiceProxy, which turns each call into one Parcel transaction with its own code.
 * Calls that take a ServiceCallback carry it in the request; those returning lists receive typed
 * lists of BatchParcel or LocationSettingsRequest from the reply.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementService extends IInterface
{
   void sendEvent(FragmentNewMenuHomeBinding event, ServiceCallback serviceCallback);

   byte[] getEventBytes(FragmentNewMenuHomeBinding event, String appId);

   void resetData(ServiceCallback serviceCallback);

   List getUserPropertiesList(String appId, String origin, String propertyPrefix, boolean includeAll);

   String getAppInstanceId(ServiceCallback serviceCallback);

   List getConditionalUserProperties(String appId, String origin, String propertyPrefix);

   void setConditionalUserProperty(LocationSettingsRequest locationSettingsRequest, ServiceCallback serviceCallback);

   void beginSession(ServiceCallback serviceCallback);

   void endSession(ServiceCallback serviceCallback);

   /**
    * The proxy writes timestamp ahead of eventName, so the wire order differs from this parameter
    * order.
    */
   void logEventWithTime(String eventName, long timestamp, String origin, String appId);

   void setConsentParameters(Bundle bundle, ServiceCallback serviceCallback);

   List getConditionalUserPropertiesForApp(String origin, String propertyPrefix, ServiceCallback serviceCallback);

   void registerBatch(BatchParcel batchParcel, ServiceCallback serviceCallback);

   void onRegisterFinish(ServiceCallback serviceCallback);

   List getUserPropertiesForApp(String origin, String propertyPrefix, boolean includeAll, ServiceCallback serviceCallback);
}
