/*
 * One Robolectric test signs into MainActivity on the orders tab and waits for two orders to load.
 * It then waits for the realtime client to attach to the first order's update channel, publishes
 * an update through RealtimeStandIn and waits for that order's code to change. The polling and
 * sign-in helpers come from NotificationCenterTest.
 */
package com.ixravel.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.core.AppPreferences;
import app.realtime.RealtimeManager;

import com.ixravel.R;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.stub.backend.OrderRoutesClock;
import com.ixravel.stub.realtime.RealtimeStandIn;
import com.ixravel.testing.KeyStoreStandIn;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order list listens on each order's channel; an update pushed there refreshes that order's row. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeTest {
    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
    }

    private static List<?> rows(MainActivity main) {
        // The rows are the orders presenter's itemIds list; the test casts its entries to
        // OrderHistory.
        return ((OrdersFragment) NotificationCenterTest.shown(main)).ordersPresenter.itemIds;
    }

    @Test
    public void anUpdatePushedOnAnOrdersChannelRefreshesItsRowInTheList() throws Exception {
        MainActivity main = NotificationCenterTest.signedInMain(R.id.nav_orders, null);
        NotificationCenterTest.until(() -> rows(main).size() == 2);
        OrderHistory order = (OrderHistory) rows(main).get(0);
        String shown = order.getCode();
        // For concept id 3 and order id 42, this builds "solo:merchant-3:order-42:update".
        String channel = "solo:merchant-" + AppPreferences.getInstance().getConcept().getId() + ":order-" + order.getId() + ":update";
        // A message published before the channel is attached could go unseen by the subscriber, so
        // the test waits for the attached state first.
        NotificationCenterTest.until(() -> RealtimeManager.instance.getClient().channels.get(channel).state == io.ably.lib.realtime.ChannelState.attached);

        OrderRoutesClock.passMinutes(2);
        // The payload names only the order's id and type, with no code, so the "in-kitchen" code
        // the row ends up with comes from the backend, whose order clock was moved two minutes on.
        RealtimeStandIn.publish(channel, "order-update", "{\"order\":{\"id\":\"" + order.getId() + "\",\"type\":\"orders\"}}");
        NotificationCenterTest.until(() -> !shown.equals(order.getCode()));
        assertNotEquals(shown, order.getCode());
        assertEquals("in-kitchen", order.getCode());
    }
}
