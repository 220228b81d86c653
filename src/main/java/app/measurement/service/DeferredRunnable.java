/*
 * Runs one of three deferred jobs, chosen by the constructor that built it and recorded in kind:
 * handling the HTTP response of a deferred deep link request, copying transition names onto two
 * lists of views, or handing a list result to a differ's executor. The object and int fields are
 * shared slots whose meaning changes with kind, so run casts each back to what its constructor
 * stored. A deep link response is checked, parsed as JSON, validated against installed activities,
 * logged as an event, persisted and then broadcast.
 */
package app.measurement.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.menu.callbacks.DispatchTask;
import app.bridge.CallbackHub;
import channels.ChannelMap;

public final class DeferredRunnable implements Runnable
{
   /**
    * Kind 0: response body bytes; kind 1: second view list; kind 2: callback Runnable.
    */
   public final Object extra;
   public final int kind;

   /**
    * Kind 0: the map passed in; kind 1: names for the second view list; kind 2: the differ whose
    * executor receives the result.
    */
   public final Object extraMap;

   /**
    * Kind 0: the request exception or null; kind 1: names for the first view list; kind 2: the new
    * list.
    */
   public final Object source;
   /**
    * Kind 0: the DispatchTask whose context leads to the DeepLinkManager; kind 1: first view list;
    * kind 2: the old list.
    */
   public final Object target;
   public final int count;


   public DeferredRunnable(DispatchTask task, int count, IOException source, byte[] extra, Map extraMap)
   {
      this.kind = 0;

      this.target = task;
      this.count = count;
      this.source = source;
      this.extra = extra;
      this.extraMap = extraMap;
   }

   /**
    * All four lists are read by index from 0 to count - 1, so each must hold at least count
    * elements or run throws IndexOutOfBoundsException.
    */
   public DeferredRunnable(int count, ArrayList firstViews, ArrayList firstNames, ArrayList secondViews, ArrayList secondNames)
   {
      kind = 1;

      this.count = count;
      this.target = firstViews;
      this.source = firstNames;
      this.extra = secondViews;
      this.extraMap = secondNames;
   }


   public DeferredRunnable(androidx.recyclerview.widget.i_2 differ, List oldList, List newList, int generation, Runnable callback)
   {
      kind = 2;

      extraMap = differ;
      target = oldList;
      source = newList;
      count = generation;
      extra = callback;
   }

   @Override
   public final void run()
   {
      // Kinds 0 and 1 return from their cases; any other kind, including 2, falls out of the
      // switch to the code at the end.
      switch (this.kind)
      {
         case 0:
         {
            // Handles the response of the deferred deep link request.
            DeepLinkManager deepLinkManager = (DeepLinkManager) ((CallbackHub) ((DispatchTask) this.target).context).target;
            ChannelMap basePendingTaskRunner = deepLinkManager.channelMap;
            int i = this.count;
            final IOException iOException = (IOException) this.source;

            CartStorage cartStorage = deepLinkManager.cartStorage;

            // Only 200, 204 and 304 go on; any other code, for example 500, is logged as an error
            // with the exception and ends the job.
            if (i != 200 && i != 204)
            {
               if (i != 304)
               {
                  DeepLinkManager.prepareLogger(cartStorage);
                  AppLogger appLogger = cartStorage.errorLogger;
                  Integer responseCode = i;

                  appLogger.logError(responseCode, "Network Request for Deferred Deep Link failed. response, exception", iOException);


                  return;
               }

               i = 304;
            }

            // An accepted code still fails when an exception was recorded, so a 200 with an
            // IOException is logged and dropped the same way.
            if (iOException != null)
            {
               DeepLinkManager.prepareLogger(cartStorage);
               AppLogger appLogger2 = cartStorage.errorLogger;
               Integer responseCode = i;

               appLogger2.logError(responseCode, "Network Request for Deferred Deep Link failed. response, exception", iOException);


               return;
            }

            ConsentState consentController = deepLinkManager.consentState;
            DeepLinkManager.prepare(consentController);

            // This runs before the body is looked at, so the setting is enabled even when the body
            // later proves empty, unparseable or invalid.
            consentController.deepLinkSettings.setEnabled(true);



            byte[] response = (byte[]) this.extra;

            // A null or zero-length body is logged at info level in the else branch and nothing
            // else happens.
            if (response != null && response.length != 0)
            {
               final String jsonResponse = new String(response);

               String deepLink;
               String gclid;
               double timestamp;

               try
               {
                  final JSONObject jSONObject = new JSONObject(jsonResponse);

                  // Missing keys fall back to an empty string or 0.0, so a response without
                  // deeplink is reported as empty rather than as a parse error.
                  deepLink = jSONObject.optString("deeplink", "");
                  gclid = jSONObject.optString("gclid", "");
                  timestamp = jSONObject.optDouble("timestamp", 0.0d);

                  if (TextUtils.isEmpty(deepLink))
                  {
                     DeepLinkManager.prepareLogger(cartStorage);
                     cartStorage.infoLogger.logInfo("Deferred Deep Link is empty.");
                     return;
                  }

                  DeepLinkManager.prepare(basePendingTaskRunner);
               }
               catch (JSONException e)
               {
                  final JSONException jSONException = e;

                  DeepLinkManager.prepareLogger(cartStorage);
                  AppLogger appLogger = cartStorage.warningLogger;

                  appLogger.logWarning(jSONException, "Failed to parse the Deferred Deep Link response. exception");
                  return;
               }

               DeepLinkManager deepLinkManager2 = (DeepLinkManager) basePendingTaskRunner.deepLinkManager;

               if (TextUtils.isEmpty(deepLink))
               {
                  DeepLinkManager.prepareLogger(cartStorage);
                  AppLogger appLogger = cartStorage.errorLogger;


                  appLogger.logError(gclid, "Deferred Deep Link validation failed. gclid, deep link", deepLink);


                  return;
               }

               Context context = deepLinkManager2.context;
               // The link is accepted only if at least one activity can handle a VIEW intent for
               // it; otherwise the error names both gclid and link.
               List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(
                   new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);

               if (activities == null || activities.isEmpty())
               {
                  DeepLinkManager.prepareLogger(cartStorage);
                  AppLogger appLogger = cartStorage.errorLogger;


                  appLogger.logError(gclid, "Deferred Deep Link validation failed. gclid, deep link", deepLink);


                  return;
               }

               Bundle bundle = new Bundle();

               bundle.putString("gclid", gclid);
               bundle.putString("_cis", "ddp");


               // The event is logged before persisting, so it is sent even if the preferences
               // write below fails.
               deepLinkManager.analytics.logEvent("auto", "_cmp", bundle);


               if (TextUtils.isEmpty(deepLink))
               {
                  return;
               }

               try
               {
                  SharedPreferences.Editor edit = context
                      .getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();

                  edit.putString("deeplink", deepLink);
                  // The double is stored as its raw IEEE 754 bits, so readers must apply
                  // Double.longBitsToDouble; for example 1.5 is stored as 0x3FF8000000000000.
                  edit.putLong("timestamp", Double.doubleToRawLongBits(timestamp));

                  // commit writes synchronously and reports failure, in which case the job ends
                  // without the broadcast.
                  if (!edit.commit())
                  {
                     return;
                  }
               }
               catch (RuntimeException e)
               {
                  CartStorage cartStorage2 = deepLinkManager2.cartStorage;

                  DeepLinkManager.prepareLogger(cartStorage2);
                  AppLogger appLogger = cartStorage2.warningLogger;


                  appLogger.logWarning(e, "Failed to persist Deferred Deep Link. exception");
                  return;
               }

               // The broadcast comes only after a successful commit, so a receiver reading the
               // preferences finds the new link.
               context.sendBroadcast(new Intent("android.google.analytics.action.DEEPLINK_ACTION"));
               return;
            } else
            {
               DeepLinkManager.prepareLogger(cartStorage);

               AppLogger appLogger = cartStorage.infoLogger;


               appLogger.logInfo("Deferred Deep Link response empty.");

               return;
            }
         }
         case 1:
         {
            for (int i = 0; i < this.count; i++)
            {
               // At each index the first list's view gets the first name list's entry, then the
               // second list's view gets the second name list's entry.
               View view = (View) ((ArrayList) this.target).get(i);
               String transitionName = (String) ((ArrayList) this.source).get(i);


               ViewCompat.setTransitionName(view, transitionName);


               view = (View) ((ArrayList) this.extra).get(i);

               transitionName = (String) ((ArrayList) this.extraMap).get(i);

               ViewCompat.setTransitionName(view, transitionName);

            }

            return;
         }

      }

      // Computes the list diff and posts the result to the differ's executor.
      androidx.recyclerview.widget.i_2 differ;
      // d_2.c is called on the thread running this task, and its result is passed with this
      // runnable to the executor held in field c of the differ.
      androidx.recyclerview.widget.t_2 future = androidx.recyclerview.widget.d_2.c(new androidx.recyclerview.widget.f_2(this));

      differ = (androidx.recyclerview.widget.i_2) this.extraMap;

      differ.c.execute(new androidx.recyclerview.widget.k(3, this, future));

   }
}
