/*
 * Tests the notification center and a notification's page, and holds helpers the other test
 * classes call. call sends raw JSON requests to the BackendServer. until runs the main looper in
 * 20 ms steps on the real clock. startApp goes through the splash and language screens.
 * signedInMain registers a new customer with two orders and opens MainActivity on a destination.
 * shown returns the current destination's fragment, and touch and tap inject finger events.
 * startApp must come before openMain, because openMain expects the application and its settings to
 * be stored already; signedInMain runs both in that order. The tests cover swipe-to-delete,
 * clear-all, opening and deleting one notification, tapping a row to open its order, and the empty
 * panel without a session.
 */
package com.ixravel.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.AppHandler;

import com.google.gson.Gson;
import com.ixravel.R;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.notification.views.NotificationFragment;
import com.ixravel.notification.views.NotificationsFragment;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.splash.SplashActivity;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The notification center and a notification's page in MainActivity, for a signed-in customer with two orders. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    /**
     * One client is shared by every call.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /**
     * The URL is the BackendServer base plus path. A body is always attached, and the bearer
     * header only when token is non-null. The response body is returned whatever the status, so
     * callers parse it themselves.
     */
    static String call(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + path))
                .header("Content-Type", "application/json").method(method, HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", "Bearer " + token);
        return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Runs the main looper with the real clock until the condition holds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // There are at most 1000 rounds of 20 ms, about 20 seconds. On timeout it returns without
        // failing, so every caller asserts the condition again afterwards.
        for (long t = 0; t < 20000 && !done.getAsBoolean(); t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Idling moves the main looper along, and the real sleep gives background threads such
            // as network calls time to deliver.
            Thread.sleep(20);
        }
    }

    /** The splash stores the application and its settings from the backend replacement; the user picks English. */
    public static void startApp() throws Exception {
        BackendServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The app's next screen; the system's notification permission request may come first.
        Intent next = com.ixravel.splash.StartFlowTest.nextStarted(15000);
        // The language screen is set up only after the splash has stored the app config and the
        // concept.
        until(() -> AppPreferences.getInstance().getAppConfig() != null && AppPreferences.getInstance().getConcept() != null);
        Activity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        language.findViewById(R.id.english).performClick();
        language.findViewById(R.id.proceed).performClick();
        // This consumes the activity that proceed started, so later getNextStartedActivity calls
        // see only what the test itself starts.
        shadowOf(app).getNextStartedActivity();
    }

    /**
     * After the start, a new customer signs in with two cash orders and MainActivity starts on this destination
     * (navigated to before the window shows, so the home screen is never laid out).
     */
    static MainActivity signedInMain(int destination, Bundle args) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startApp();
        // The number is "5" followed by 10000000 plus nanoTime mod 90000000, always eight digits;
        // for example, a remainder of 1234 gives "510001234". Each call gets a fresh mobile and
        // email, so customers from earlier tests do not clash.
        String mobile = "5" + (10000000 + System.nanoTime() % 90000000L);
        JSONObject customer = new JSONObject(call("POST", "customers", null, "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile
                + "\",\"email\":\"" + mobile + "@example.com\",\"password\":\"secret123\"}")).getJSONObject("data");
        // The token from the registration response authorizes the orders below and the app's own
        // requests.
        String token = customer.getJSONObject("attributes").getString("token");
        for (String item : new String[] {"106", "103"})
            call("POST", "orders", token, "{\"type\":\"pickup\",\"location\":\"11\",\"items\":[{\"id\":\"" + item + "\"}]}");
        AppHandler.getInstance2().saveToken(token);
        // The session's customer carries only the new id and its type.
        CustomerSession.getInstance().setCustomer(new Gson().fromJson("{\"id\":\"" + customer.getString("id") + "\",\"type\":\"customers\"}", Customer.class));
        return openMain(destination, args);
    }

    static MainActivity openMain(int destination, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("home", true);
        // Only create and start run here. The navigation and the pending fragment transactions
        // complete before postCreate, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create().start();
        MainActivity main = controller.get();
        main.navController.navigate(destination, args);
        // executePendingTransactions attaches the destination's fragment at once, so shown returns
        // it as soon as this method returns.
        main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().executePendingTransactions();
        controller.postCreate(null).resume().visible();
        return main;
    }

    static Fragment shown(MainActivity main) {
        // The activity's primary navigation fragment hosts the navigation. That host's own primary
        // navigation fragment is the destination currently shown.
        return main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** One touch event at window coordinates, as the screen hands it to the window. */
    static void touch(Activity activity, int action, long down, long at, float x, float y) {
        // The event is built with this down time, event time, action, x and y, and meta state 0.
        // It is dispatched from the decor view, so the normal view hierarchy routes it.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    /** A finger's tap at the middle of the view. */
    static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For a view at (100, 200) in the window sized 80 × 40, the tap lands at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, t, t, x, y);
        // The up comes 50 ms after the down at the same point, a short press rather than a long
        // one.
        touch(activity, MotionEvent.ACTION_UP, t, t + 50, x, y);
    }

    @Test
    public void theCenterListsTheCustomersNotificationsAndDeletesOne() throws Exception {
        MainActivity main = signedInMain(R.id.nav_notifications, null);
        until(() -> ((NotificationsFragment) shown(main)).presenter.pagedCampaigns.size() == 2);
        NotificationsFragment center = (NotificationsFragment) shown(main);
        RecyclerView list = (RecyclerView) center.getBinding().getList();
        assertEquals(2, list.getAdapter().getItemCount());
        // The rows are laid out on a frame after the list is filled: the finger waits for them.
        until(() -> list.getChildCount() == 2);

        // A finger swipes the first row to the left, which uncovers its Delete; a tap on it deletes the notification.
        View row = list.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The finger starts at 85% of the row's width. With a width of 1000, it starts at x = 850,
        // moves left 70 each step to 150, and lifts there at 220 ms.
        float x = at[0] + row.getWidth() * 0.85f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(main, MotionEvent.ACTION_DOWN, t, t, x, y);
        for (int i = 1; i <= 10; i++) touch(main, MotionEvent.ACTION_MOVE, t, t + 20 * i, x - i * row.getWidth() * 0.07f, y);
        touch(main, MotionEvent.ACTION_UP, t, t + 220, x - row.getWidth() * 0.7f, y);
        // Translation at or below 1 − width means the foreground has slid left by all but at most
        // a pixel of the row's width, uncovering Delete.
        until(() -> row.findViewById(R.id.foregroundRow).getTranslationX() <= 1 - row.getWidth()); // fully open
        tap(main, row.findViewById(R.id.clDelete));
        // Deletion goes through the presenter asynchronously, so the test waits for the list to
        // shrink to one.
        until(() -> center.presenter.pagedCampaigns.size() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // Clear all: the dialog's YES, CLEAR sends DELETE notifications?filter[id]=all.
        NotificationsFragment.showClearAllDialog(center);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        until(() -> center.presenter.pagedCampaigns.isEmpty());
        // With no notifications left, the empty panel is shown.
        assertEquals(View.VISIBLE, center.getBinding().getEmptyPanel().getVisibility());
    }

    @Test
    public void aNotificationOpensWithItsTextAndItsDeleteButtonTakesItOffTheList() throws Exception {
        MainActivity main = signedInMain(R.id.nav_notifications, null);
        until(() -> ((NotificationsFragment) shown(main)).presenter.pagedCampaigns.size() == 2);
        String id = ((com.ixravel.solosdk.api.models.objects.notification.Notification)
                ((NotificationsFragment) shown(main)).presenter.pagedCampaigns.get(0)).getId();
        Bundle args = new Bundle();
        args.putString("notification_id", id);
        // The first notification's id is passed as the page's "notification_id" argument.
        main.navController.navigate(R.id.action_notifications_to_notification, args);
        // The test waits for both the page to become the shown fragment and its description to be
        // filled from the backend.
        until(() -> shown(main) instanceof NotificationFragment
                && ((TextView) shown(main).requireView().findViewById(R.id.couponDesc)).length() > 0);
        View page = shown(main).requireView();
        assertEquals("Your order was sent to the kitchen", ((TextView) page.findViewById(R.id.couponDesc)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.couponTitle)).getText().toString().startsWith("Order #"));

        // The toolbar's second action button deletes the open notification and returns to the
        // center, which then lists one.
        main.getBinding().getToolbar().actionButtonTwo.performClick();
        until(() -> shown(main) instanceof NotificationsFragment && ((NotificationsFragment) shown(main)).presenter.pagedCampaigns.size() == 1);
        assertEquals(1, ((NotificationsFragment) shown(main)).presenter.pagedCampaigns.size());
    }

    /** A finger's tap on a row (the center's rows take touches through its swipe controller, not clicks) opens the order its link names. */
    @Test
    public void aTapOnARowOpensTheOrderItsLinkNames() throws Exception {
        MainActivity main = signedInMain(R.id.nav_notifications, null);
        until(() -> ((NotificationsFragment) shown(main)).presenter.pagedCampaigns.size() == 2);
        NotificationsFragment center = (NotificationsFragment) shown(main);
        String order = ((com.ixravel.solosdk.api.models.objects.notification.Notification) center.presenter.pagedCampaigns.get(0))
                .getNotifData().getDeeplink().getValue();
        // The rows are laid out on a frame after the list is filled: the finger waits for the first.
        until(() -> center.getBinding().getList().findViewById(R.id.notification_toggle_container) != null);
        tap(main, center.getBinding().getList().findViewById(R.id.notification_toggle_container));
        until(() -> shown(main) instanceof com.ixravel.history.views.OrderFragment);
        assertEquals(order, shown(main).requireArguments().getString("order_id"));
    }

    @Test
    public void withoutASessionTheRefusedListLeavesTheEmptyPanel() throws Exception {
        startApp();
        app.core.CustomerSession.getInstance().clear(); // the session outlives an earlier test's sign-in
        MainActivity main = openMain(R.id.nav_notifications, null);
        NotificationsFragment center = (NotificationsFragment) shown(main);
        // Without a signed-in session the list request is refused, so the list ends up gone.
        until(() -> center.getBinding().getList().getVisibility() == View.GONE);
        assertEquals(View.GONE, center.getBinding().getList().getVisibility());
        // When the list is hidden after the refusal, the empty panel takes its place.
        assertEquals(View.VISIBLE, center.getBinding().getEmptyPanel().getVisibility());
    }
}
