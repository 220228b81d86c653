package com.ixravel.orders;

import static org.junit.Assert.assertTrue;

import com.ixravel.order.views.OrderTypeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O1/O4: the order type screen lists the stores to pick up from. */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    @Test
    public void theOrderTypeScreenListsThePickupStores() throws Exception {
        OrdersSession.start();
        OrderTypeActivity screen = Robolectric.buildActivity(OrderTypeActivity.class).setup().get();
        assertTrue(OrdersSession.until(() -> screen.storesAdapter != null && screen.storesAdapter.getItemCount() > 0));
    }
}
