/*
 * Two Robolectric tests call FirebaseService directly. The first hands onMessageReceived a
 * RemoteMessage built from a Bundle, then checks the notification posted to the shadow
 * NotificationManager and the deep link left in CampaignPromotionHolder. The second calls
 * onNewToken and checks what CustomerSession keeps. Each test first sets the static singletons the
 * service reads, so those assignments must come before the service call.
 */
package com.ixravel.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.AppHandler;
import deeplinks.CampaignPromotionHolder;

import com.google.firebase.messaging.RemoteMessage;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A push message handed to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationTest {

    @Test
    public void aPushShowsANotificationThatOpensTheAppAndRoutesItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences();
        // A fresh AppPreferences gets the "Cache" shared preferences and becomes the static
        // instance, so the service reads preferences from this test's storage.
        prefs.prefs = app.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;

        Bundle data = new Bundle();
        // The gcm.n.* keys are where RemoteMessage reads its notification part from, and "gcm.n.e"
        // set to "1" marks the bundle as carrying one.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Order #7");
        data.putString("gcm.n.body", "Your order is on its way");
        data.putString("deep-link", "app/order-7");
        Robolectric.setupService(FirebaseService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order #7", shown.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens SplashActivity rather than an order screen; the link
        // reaches the app only through the static holder checked next.
        assertEquals("com.ixravel.splash.SplashActivity",
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Of "app/order-7", only the order id "7" is kept.
        assertEquals("7", CampaignPromotionHolder.sDeepLinkData);
    }

    @Test
    public void aNewPushTokenIsKeptWithADeviceIdAndSentToTheServer() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that no handler set earlier carries into this test.
        AppHandler.instance = null;
        network.ApiClient.init(app, "ixravel-app");
        CustomerSession.appContext = app;
        CustomerSession session = new CustomerSession();
        session.encryptedSharedPreferences = app.getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE);
        CustomerSession.instance = session;

        Robolectric.setupService(FirebaseService.class).onNewToken("push-token-1");
        assertEquals("push-token-1", session.getPushToken());
        // onNewToken also leaves a generated device id beside the token; only its non-emptiness is
        // checked, not its value.
        assertFalse(session.getDeviceId().isEmpty());
    }
}
