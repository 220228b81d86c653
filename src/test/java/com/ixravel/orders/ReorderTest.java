/*
 * Checks that reordering from a past order's details refills the cart. The splash and home screens
 * run first, so the app's own sync puts menu item 106 into the database. Only then is a customer
 * signed in and a pickup order for one 106 placed at the backend. The order screen is opened for
 * that order, and once its presenter holds the single line, the reorder button must leave exactly
 * that item, with quantity 1, in the cart.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import app.core.AppPreferences;

import com.ixravel.base.BaseActivity;
import com.ixravel.database.AppDatabase;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** "reorder this" on a past order's details fills the cart with the order's items, from the menu the app synced. */
@RunWith(RobolectricTestRunner.class)
public class ReorderTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    /** The main looper's clock and the real one move on by 50 ms. */
    private static void run() throws InterruptedException {
        // Advancing only the looper's clock would give background database and network work no
        // time, so the real thread sleeps the same 50 ms.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    @Test
    public void reorderFillsTheCartWithTheOrdersItems() throws Exception {
        // The splash stores the application; the home (MainActivity) syncs the menu into the app's database.
        AppPreferences prefs = new AppPreferences();
        prefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Cache", android.content.Context.MODE_PRIVATE);
        // Installed before the splash starts, so what the splash stores goes into this
        // application's "Cache" file.
        AppPreferences.instance = prefs;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits for the splash to hand on to its next screen; the main screen is then built
        // directly, with the extras the home path reads.
        com.ixravel.splash.StartFlowTest.nextStarted(15000);
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("home", true).putExtra("forceLocation", false)).setup();
        // At most 300 rounds of about 50 ms, roughly 15 s, for item 106 to appear under this
        // application's id. The loop ends quietly either way, so a menu that never synced shows up
        // later as an empty cart.
        for (int i = 0; i < 300 && AppDatabase.getInstance().menuItemDao().findMenuItem(AppPreferences.getInstance().getApplication().getId(), "106") == null; i++) run();
        // start() swaps in another AppPreferences on the same "Cache" file and stores the
        // application again, after the sync has already used it.
        OrdersSession session = OrdersSession.start();
        String orderId = session.placeOrder(null);
        // The customer's profile as the app keeps it once it has an order (its last order is this one).
        app.core.CustomerSession.getInstance().setCustomer(new com.google.gson.Gson().fromJson(new org.json.JSONObject(
                session.call("GET", "customers/" + session.customerId, null)).getJSONObject("data").toString(), com.ixravel.solosdk.api.models.objects.Customer.class));
        // The cart is emptied so the final check can pass only through reorder.
        AppPreferences.getInstance().clearCart();
        OrderFragment screen = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        screen.setArguments(args);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // One cart line on the presenter means the order's details have loaded; pressing earlier
        // would find nothing to copy.
        assertTrue(OrdersSession.until(() -> screen.ordersPresenter.cartItems.size() == 1));

        // The reorder action sits on the binding's supportButton.
        screen.binding.supportButton.performClick();
        assertTrue("the cart filled", OrdersSession.until(() -> !AppPreferences.getInstance().getCartMenuItems().isEmpty()));
        MenuItem line = AppPreferences.getInstance().getCartMenuItems().get(0);
        assertEquals("106", line.getId());
        assertEquals(1, line.getAttributes().getQuantity());
    }
}
