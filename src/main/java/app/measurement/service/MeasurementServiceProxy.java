/*
 * Client-side binder proxy for MeasurementService. Each method takes a fresh Parcel from
 * obtainParcel, writes its arguments in a fixed order and sends it with a fixed transaction code
 * through the MapDelegateHolder superclass. Calls with no result go through transact; calls with a
 * result use transactForResult, read the value from the reply and recycle the reply before
 * returning.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import ipc.MapDelegateHolder;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.internal.measurement.z_2;

public final class MeasurementServiceProxy extends MapDelegateHolder implements MeasurementService
{
   /**
    * The descriptor string and binder go to MapDelegateHolder, which supplies the obtainParcel,
    * transact and transactForResult calls used by every method.
    */
   public MeasurementServiceProxy(IBinder iBinder)
   {
      super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 5);
   }

   @Override
   public final void sendEvent(FragmentNewMenuHomeBinding event, ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, event);
      z_2.c(parcel, serviceCallback);
      // Each call has its own code, here 1, elsewhere values such as 9, 18 or 20; changing a code
      // or the order of writes breaks the match with the receiving side.
      transact(1, parcel);
   }

   @Override
   public final byte[] getEventBytes(FragmentNewMenuHomeBinding event, String appId)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, event);
      parcel.writeString(appId);
      // The byte array is created from the reply before recycling, because a recycled Parcel must
      // not be read again.
      Parcel transactForResult = transactForResult(9, parcel);
      byte[] createByteArray = transactForResult.createByteArray();
      transactForResult.recycle();
      return createByteArray;
   }

   @Override
   public final void resetData(ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, serviceCallback);
      transact(18, parcel);
   }

   @Override
   public final List getUserPropertiesList(String appId, String origin, String propertyPrefix, boolean includeAll)
   {
      Parcel parcel = obtainParcel();
      // The first argument is not sent; null is written in its place.
      parcel.writeString(null);
      parcel.writeString(origin);
      parcel.writeString(propertyPrefix);
      ClassLoader classLoader = z_2.a;
      // The boolean travels as an int: 1 for true, 0 for false.
      parcel.writeInt(includeAll ? 1 : 0);
      Parcel transactForResult = transactForResult(15, parcel);
      // The reply is rebuilt as a typed list with BatchParcel.CREATOR, so the element type must
      // match what the other side wrote.
      ArrayList createTypedArrayList = transactForResult.createTypedArrayList(BatchParcel.CREATOR);
      transactForResult.recycle();
      return createTypedArrayList;
   }

   @Override
   public final String getAppInstanceId(ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, serviceCallback);
      Parcel transactForResult = transactForResult(11, parcel);
      String readString = transactForResult.readString();
      transactForResult.recycle();
      return readString;
   }

   @Override
   public final List getConditionalUserProperties(String appId, String origin, String propertyPrefix)
   {
      Parcel parcel = obtainParcel();
      // The first argument is not sent; null is written in its place.
      parcel.writeString(null);
      parcel.writeString(origin);
      parcel.writeString(propertyPrefix);
      Parcel transactForResult = transactForResult(17, parcel);
      // Unlike code 15, this reply is decoded as LocationSettingsRequest elements.
      ArrayList createTypedArrayList = transactForResult.createTypedArrayList(LocationSettingsRequest.CREATOR);
      transactForResult.recycle();
      return createTypedArrayList;
   }

   @Override
   public final void setConditionalUserProperty(LocationSettingsRequest locationSettingsRequest, ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, locationSettingsRequest);
      z_2.c(parcel, serviceCallback);
      transact(12, parcel);
   }

   @Override
   public final void beginSession(ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, serviceCallback);
      transact(6, parcel);
   }

   @Override
   public final void endSession(ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, serviceCallback);
      transact(4, parcel);
   }

   @Override
   public final void logEventWithTime(String eventName, long timestamp, String origin, String appId)
   {
      Parcel parcel = obtainParcel();
      // timestamp is written before eventName, not in parameter order; the receiving side must
      // read the values in this same sequence.
      parcel.writeLong(timestamp);
      parcel.writeString(eventName);
      parcel.writeString(origin);
      parcel.writeString(appId);
      transact(10, parcel);
   }

   @Override
   public final void setConsentParameters(Bundle bundle, ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, bundle);
      z_2.c(parcel, serviceCallback);
      transact(19, parcel);
   }

   @Override
   public final List getConditionalUserPropertiesForApp(String origin, String propertyPrefix, ServiceCallback serviceCallback)
   {
      // Unlike getConditionalUserProperties, origin is the first value written and the callback
      // follows the prefix, under code 16 instead of 17.
      Parcel parcel = obtainParcel();
      parcel.writeString(origin);
      parcel.writeString(propertyPrefix);
      z_2.c(parcel, serviceCallback);
      Parcel transactForResult = transactForResult(16, parcel);
      ArrayList createTypedArrayList = transactForResult.createTypedArrayList(LocationSettingsRequest.CREATOR);
      transactForResult.recycle();
      return createTypedArrayList;
   }

   @Override
   public final void registerBatch(BatchParcel batchParcel, ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, batchParcel);
      z_2.c(parcel, serviceCallback);
      transact(2, parcel);
   }

   @Override
   public final void onRegisterFinish(ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      z_2.c(parcel, serviceCallback);
      transact(20, parcel);
   }

   @Override
   public final List getUserPropertiesForApp(String origin, String propertyPrefix, boolean includeAll, ServiceCallback serviceCallback)
   {
      Parcel parcel = obtainParcel();
      parcel.writeString(origin);
      parcel.writeString(propertyPrefix);
      ClassLoader classLoader = z_2.a;
      parcel.writeInt(includeAll ? 1 : 0);
      // The callback comes after the flag int, so the values are written as origin, prefix, flag,
      // callback.
      z_2.c(parcel, serviceCallback);
      Parcel transactForResult = transactForResult(14, parcel);
      ArrayList createTypedArrayList = transactForResult.createTypedArrayList(BatchParcel.CREATOR);
      transactForResult.recycle();
      return createTypedArrayList;
   }
}
