package com.ixravel.orders;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.order.views.OrderStatusActivity;
import com.ixravel.stub.backend.OrderRoutesClock;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order status screen shows a placed order's steps, and its minute poll shows the kitchen's next step. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    @Test
    public void aPlacedOrderShowsItsStepsAndMovesOnWhenTheKitchenDoes() throws Exception {
        OrdersSession session = OrdersSession.start();
        String orderId = session.placeOrder(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("order_id", orderId);
        OrderStatusActivity screen = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        CheckBox confirmed = screen.findViewById(R.id.confirmed), preparing = screen.findViewById(R.id.preparing);
        assertTrue("confirmed step", OrdersSession.until(confirmed::isChecked));
        assertFalse(preparing.isChecked());

        OrderRoutesClock.passMinutes(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue("preparing step after the poll", OrdersSession.until(preparing::isChecked));
        assertFalse(((android.widget.TextView) screen.findViewById(R.id.code)).getText().toString().isEmpty());
    }

    /** A delivery from Olaya (open all day; its own 40 minutes) counts down from 40:00 on the order screen, not from the concept's 45. */
    @Test
    public void theOrderScreenCountsDownFromTheBranchsPromisedTime() throws Exception {
        OrdersSession session = OrdersSession.start();
        String address = new org.json.JSONObject(session.call("POST", "customers/" + session.customerId + "/addresses",
                "{\"label\":\"Home\",\"line1\":\"Tahlia Street\",\"lat\":24.70,\"long\":46.70}")).getJSONObject("data").getString("id");
        // Four portions of fries (28.00): above the delivery minimum.
        org.json.JSONObject order = new org.json.JSONObject(session.call("POST", "orders", "{\"type\":\"deliver\",\"location\":\"11\",\"address\":\"" + address
                + "\",\"payment-method\":\"cash\",\"items\":[{\"id\":\"106\",\"quantity\":4}]}")).getJSONObject("data");
        // The kitchen's clock is ahead by what earlier tests passed; the countdown runs on the device's.
        long ahead = Math.round(Duration.between(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC),
                java.time.LocalDateTime.parse(order.getJSONObject("attributes").getString("created-at"))).getSeconds() / 60.0);
        Bundle args = new Bundle();
        args.putString("order_id", order.getString("id"));
        OrderFragment screen = new OrderFragment();
        screen.setArguments(args);
        Robolectric.buildActivity(BaseActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        android.widget.TextView countdown = screen.getBinding().timelineCard;
        boolean fromForty = OrdersSession.until(() -> countdown.getText().toString().startsWith((39 + ahead) + ":"));
        assertTrue(countdown.getText().toString(), fromForty);
    }

    /** The order screen refreshed, then left: its promised-time countdown stops with it (no timer goes on ticking on its views). */
    @Test
    public void theOrderScreensCountdownStopsWhenTheScreenIsLeft() throws Exception {
        OrdersSession session = OrdersSession.start();
        Bundle args = new Bundle();
        args.putString("order_id", session.placeOrder(null));
        OrderFragment screen = new OrderFragment();
        screen.setArguments(args);
        androidx.fragment.app.FragmentManager fragments = Robolectric.buildActivity(BaseActivity.class).setup().get().getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, screen).commitNow();
        android.widget.TextView countdown = screen.getBinding().timelineCard;
        assertTrue("the countdown runs", OrdersSession.until(() -> countdown.getText().toString().contains(":")));
        // Pulled to refresh: the order is read and shown again.
        screen.getBinding().refreshLayout.setRefreshing(true);
        new app.history.ui.OrdersRefreshListener(screen).onRefresh();
        assertTrue("shown again", OrdersSession.until(() -> screen.getBinding().scrollContainer.getVisibility() == android.view.View.VISIBLE));
        try {
            fragments.beginTransaction().remove(screen).commitNow();
            countdown.setText("left");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("left", countdown.getText().toString());
        } finally {
            // The screen's onDestroy closed the app's one realtime client; the next tests' screens need it connected (once it is closed).
            OrdersSession.until(() -> app.realtime.RealtimeManager.instance.getClient().connection.state != io.ably.lib.realtime.ConnectionState.closing);
            app.realtime.RealtimeManager.instance.getClient().connect();
            assertTrue("realtime connected again", OrdersSession.until(() -> app.realtime.RealtimeManager.instance.getClient().connection.state
                    == io.ably.lib.realtime.ConnectionState.connected));
        }
    }

    /** The steps the order details screen lists (its timeline rows). */
    private static String steps(ViewGroup list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) all.append(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.description)).getText()).append('|');
        return all.toString();
    }

    /** An order paid partly with points: its points row shows both the amount the points paid and the whole points redeemed, and no Promo Discount row. */
    @Test
    public void theOrderScreensPointsRowShowsTheAmountAndThePoints() throws Exception {
        OrdersSession session = OrdersSession.start();
        String pickup = "{\"type\":\"pickup\",\"location\":\"11\",\"payment-method\":\"cash\",";
        session.call("POST", "orders", pickup + "\"items\":[{\"id\":\"106\",\"quantity\":3}]}");
        Bundle args = new Bundle();
        args.putString("order_id", new org.json.JSONObject(session.call("POST", "orders", pickup + "\"loyalty-points\":12,\"items\":[{\"id\":\"106\",\"quantity\":2}]}"))
                .getJSONObject("data").getString("id"));
        // The points label as the splash stores the translations (menu.json's pts_label).
        app.core.AppPreferences.getInstance().prefs.edit().putString("Translations", "{\"pts_label\":{\"en_US\":\"(x) PTS\",\"ar_SA\":\"(x) PTS\"}}").commit();
        OrderFragment screen = new OrderFragment();
        screen.setArguments(args);
        Robolectric.buildActivity(BaseActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ViewGroup row = (ViewGroup) screen.requireView().findViewById(R.id.support_card);
        java.util.function.Supplier<String> texts = () -> {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < row.getChildCount(); i++) all.append(((android.widget.TextView) row.getChildAt(i)).getText()).append('|');
            return all.toString();
        };
        assertTrue(texts.get(), OrdersSession.until(() -> texts.get().contains("redeemed")));
        assertTrue(texts.get(), texts.get().contains("12.00") && texts.get().contains("12 PTS"));
        // No promo code: the points are not shown again as a Promo Discount.
        assertEquals(android.view.View.GONE, screen.requireView().findViewById(R.id.discount_text).getVisibility());
    }

    /** The order details screen (where the app lands once an order is placed) lists the steps; the kitchen's realtime update adds the next one. */
    @Test
    public void theOrderScreensStepsMoveOnWithTheKitchensUpdate() throws Exception {
        OrdersSession session = OrdersSession.start();
        Bundle args = new Bundle();
        args.putString("order_id", session.placeOrder(null));
        OrderFragment screen = new OrderFragment();
        screen.setArguments(args);
        Robolectric.buildActivity(BaseActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ViewGroup list = (ViewGroup) screen.requireView().findViewById(R.id.driver_card);
        assertTrue("the placed order's steps", OrdersSession.until(() -> steps(list).equals("Order received|Sent to the kitchen|")));

        OrderRoutesClock.passMinutes(2);
        // The kitchen checks its orders every 20 s and tells the order's channel when one moves on.
        assertTrue(steps(list), OrdersSession.until(() -> steps(list).contains("Being prepared")) || OrdersSession.until(() -> steps(list).contains("Being prepared")));
    }

    /**
     * A guest's finished order shows no points earned, where the application takes loyalty payments. The backend replacement
     * earns a guest no points, so the order is the account's (7 points earned) and the session's customer reads as a guest.
     */
    @Test
    public void aGuestsOrderScreenShowsNoPoints() throws Exception {
        OrdersSession session = OrdersSession.start();
        com.ixravel.solosdk.api.models.objects.Application application = app.core.AppPreferences.getInstance().getApplication();
        application.getAttributes().setAllowedPaymentsPickup("cash,card,loyalty");
        app.core.AppPreferences.getInstance().setApplication(application);
        Bundle args = new Bundle();
        args.putString("order_id", session.placeOrder(null));
        OrderRoutesClock.passMinutes(6); // the kitchen finishes the pickup order
        app.core.CustomerSession.getInstance().setCustomer(new com.google.gson.Gson().fromJson("{\"id\":\"" + session.customerId
                + "\",\"type\":\"customers\",\"attributes\":{\"first-name\":\"Sara\",\"account-type\":\"guest\"}}", com.ixravel.solosdk.api.models.objects.Customer.class));
        OrderFragment screen = new OrderFragment();
        screen.setArguments(args);
        Robolectric.buildActivity(BaseActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // The box shows until the order's details are bound: then it is hidden, or holds the points.
        android.view.View box = screen.requireView().findViewById(R.id.loyalty_layout);
        android.widget.TextView text = screen.requireView().findViewById(R.id.loyalty_text);
        assertTrue(OrdersSession.until(() -> box.getVisibility() == android.view.View.GONE || text.length() > 0));
        assertEquals(text.getText().toString(), android.view.View.GONE, box.getVisibility());
    }
}
