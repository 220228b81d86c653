/*
 * Each test first allows exact alarms, starts the app and stores a cart holding one item with
 * quantity 2, both in AppPreferences and in CartCache's quantity. A test then drives the app code
 * that schedules an alarm and calls fire. fire checks that the next scheduled alarm targets the
 * expected receiver, sends its PendingIntent and runs the main looper so the receiver executes.
 * leaveTheApp reports the app's process as cached, so code that checks for the foreground sees the
 * app in the background. The last test calls the receivers directly to compare foreground and
 * background behaviour.
 */
package com.ixravel.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.core.AppPreferences;
import app.core.CartCache;
import app.payment.DelayedNavigationTask;

import com.ixravel.browser.CmsPageActivity;
import com.ixravel.cart.receivers.CartExpiryBroadcastReceiver;
import com.ixravel.cart.receivers.CartNotificationBroadcastReceiver;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.ratings.AppRatingBroadcastReceiver;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.testing.KeyStoreStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** The alarms the app sets and the receivers they fire, with two items in the cart. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    /**
     * This is the Robolectric application whose system services the shadows below control.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
    }

    @Before
    public void startWithACart() throws Exception {
        // This makes the shadow report that exact alarms may be scheduled, before the app sets any
        // alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        NotificationCenterTest.startApp();
        MenuItem burger = new MenuItem();
        burger.setQuantity(2);
        List<MenuItem> cart = new ArrayList<>(List.of(burger));
        // The list is copied into preferences, so preferences and saveCartQuantity each get their
        // own list of the same item.
        AppPreferences.getInstance().setCartMenuItems(new ArrayList<>(cart));
        CartCache.saveCartQuantity(cart);
    }

    /** Fires the next alarm set for this receiver and returns its trigger time. */
    private long fire(Class<?> receiver) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // peekNextScheduledAlarm returns the earliest pending alarm without removing it. Comparing
        // its intent's component makes a wrong or earlier alarm fail here rather than fire.
        assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        // send only posts the broadcast; idling the main looper runs the receiver's onReceive
        // before the caller checks its effects.
        ShadowLooper.idleMainLooper();
        return alarm.triggerAtTime;
    }

    /** The user has left the app: its process is no longer in the foreground. */
    private void leaveTheApp() {
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        // IMPORTANCE_CACHED marks the process as not in the foreground. setProcesses replaces the
        // list the shadow returns as the running processes.
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(me));
    }

    private CmsPageActivity page() {
        return Robolectric.buildActivity(CmsPageActivity.class, new Intent(app, CmsPageActivity.class)
                .putExtra("title", "About").putExtra("content", "text")).setup().get();
    }

    @Test
    public void theCartExpiryAlarmClearsTheCart() throws Exception {
        page().setCartExpiry();
        long at = fire(CartExpiryBroadcastReceiver.class);
        // The alarm must be more than 119 minutes ahead: 119 × 60 × 1000 = 7,140,000 ms, so a
        // trigger two hours out (7,200,000 ms) passes.
        assertTrue(at - System.currentTimeMillis() > 119 * 60 * 1000L);
        // The cart's quantity of 2 is cleared to 0 by the expiry receiver.
        assertEquals(0, AppPreferences.getInstance().getCartQuantity());
    }

    @Test
    public void leavingTheAppWithACartSetsTheAbandonedCartAlert() throws Exception {
        Concept concept = AppPreferences.getInstance().getConcept();
        concept.setAbandonedCartAlertValue(30L);
        // The concept is written back after the change so the stored concept carries the alert
        // value of 30.
        AppPreferences.getInstance().setConcept(concept);
        ActivityController<CmsPageActivity> screen = Robolectric.buildActivity(CmsPageActivity.class, new Intent(app, CmsPageActivity.class)
                .putExtra("title", "About").putExtra("content", "text")).setup();
        // The screen is paused and stopped before the process is marked as background, and only
        // then is the alarm fired. The receiver therefore runs with the app out of the foreground
        // and posts one notification.
        screen.pause().stop();
        leaveTheApp();
        fire(CartNotificationBroadcastReceiver.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The notification's content intent carries the boolean extra "cart" set to true.
        assertTrue(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent().getBooleanExtra("cart", false));
    }

    @Test
    public void afterAPaidOrderTheReviewAlarmRaisesThePrompt() throws Exception {
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).get();
        // The task is run directly on the built but not set-up PaymentActivity, so no delay is
        // waited for.
        new DelayedNavigationTask(payment, 2).run();
        leaveTheApp();
        fire(AppRatingBroadcastReceiver.class);
        // The rating receiver records its prompt in the "AppReview" preference.
        assertTrue(AppPreferences.getInstance().prefs.getBoolean("AppReview", false));
    }

    @Test
    public void inTheForegroundNoCartAlertShowsAndInTheBackgroundAnExpiredCartIsWipedWithItsCoupon() {
        Concept concept = AppPreferences.getInstance().getConcept();
        concept.setAbandonedCartAlertValue(30L);
        AppPreferences.getInstance().setConcept(concept);
        // leaveTheApp has not been called yet, so the process still counts as foreground and the
        // receiver posts nothing.
        new CartNotificationBroadcastReceiver().onReceive(app, new Intent(app, CartNotificationBroadcastReceiver.class));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        AppPreferences.getInstance().setCouponCode("WELCOME10");
        leaveTheApp();
        // Now in the background, the expiry receiver empties the cart, clears the coupon and sets
        // "ClearedFromBackground".
        new CartExpiryBroadcastReceiver().onReceive(app, new Intent(app, CartExpiryBroadcastReceiver.class));
        assertEquals(0, AppPreferences.getInstance().getCartQuantity());
        assertEquals(null, AppPreferences.getInstance().getCouponCode());
        assertTrue(AppPreferences.getInstance().prefs.getBoolean("ClearedFromBackground", false));
    }
}
