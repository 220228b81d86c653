package com.ixravel.orders;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.ixravel.R;
import com.ixravel.order.views.OrderStatusActivity;
import com.ixravel.stub.backend.OrderRoutesClock;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O7: the order status screen shows a placed order's steps, and its minute poll shows the kitchen's next step. */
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
}
