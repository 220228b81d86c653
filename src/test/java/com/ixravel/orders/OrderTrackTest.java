/*
 * Places a delivery order and opens tracking from the status activity. The track screen's
 * OrderLocationPresenter must find no driver while the order is in the kitchen, and must find one
 * once the backend clock moves the order out. The track activity is built from the intent the
 * status screen started. A recording map is handed to its map callback, so the camera moves can be
 * checked. After each test, the realtime client, which the track screen closes, is reconnected.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.menuitem.load.OrderLocationPresenter;
import app.realtime.RealtimeManager;

import com.ixravel.R;
import com.ixravel.order.views.OrderStatusActivity;
import com.ixravel.order.views.OrderTrackActivity;
import com.ixravel.order.views.OrderTrackMapCallback;
import com.ixravel.stub.backend.OrderRoutesClock;


import io.ably.lib.realtime.ConnectionState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** From the status screen, tracking finds the driver once the order is on its way (not before) and moves the map to the driver's position. */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    /**
     * The track screen closes the app's one realtime client when it pauses (OrderTrackActivity.onPause), and the client
     * outlives the test: the next test's order screens would subscribe on a closed connection and hear no kitchen update.
     * It is connected again, as a new app's is.
     */
    @After
    public void reconnectRealtime() throws InterruptedException {
        RealtimeManager.instance.getClient().connect();
        // Waits for the connected state, so the next test starts on an open connection.
        assertTrue("realtime connected again", OrdersSession.until(() -> RealtimeManager.instance.getClient().connection.state == ConnectionState.connected));
    }

    @Test
    public void trackingShowsTheDriverOnceTheOrderIsOnItsWay() throws Exception {
        OrdersSession session = OrdersSession.start();
        String address = new JSONObject(session.call("POST", "customers/" + session.customerId + "/addresses",
                "{\"label\":\"Home\",\"line1\":\"Tahlia Street\",\"lat\":24.70,\"long\":46.70}")).getJSONObject("data").getString("id");
        // Four portions of fries (28.00): above the delivery minimum.
        String orderId = new JSONObject(session.call("POST", "orders", "{\"type\":\"deliver\",\"address\":\"" + address
                + "\",\"payment-method\":\"cash\",\"items\":[{\"id\":\"106\",\"quantity\":4}]}")).getJSONObject("data").getString("id");
        // Two minutes on, the order is in the kitchen.
        OrderRoutesClock.passMinutes(2);

        Intent status = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("order_id", orderId);
        OrderStatusActivity statusScreen = Robolectric.buildActivity(OrderStatusActivity.class, status).setup().get();
        statusScreen.findViewById(R.id.track).performClick();
        // Robolectric only records the started activity; the test checks its target, then builds
        // the activity from the same intent.
        Intent track = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderTrackActivity.class.getName(), track.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<OrderTrackActivity> controller = Robolectric.buildActivity(OrderTrackActivity.class, track);
        OrderTrackActivity screen = controller.create().get();
        // The recording map is handed over after create and before the screen starts and resumes;
        // OrdersSession.camera then holds the positions the screen moves the camera to.
        new OrderTrackMapCallback(screen).onMapReady(OrdersSession.recordingMap());
        controller.start().resume().visible();
        OrderLocationPresenter presenter = (OrderLocationPresenter) screen.presenter;
        assertTrue(OrdersSession.until(() -> presenter.orderDetails != null));
        // Gives the presenter up to 100 rounds of main looper work, 10 ms apart, to report a
        // driver; none may appear.
        for (int i = 0; i < 100 && presenter.employee == null; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("no driver while the order is in the kitchen", null, presenter.employee);

        // Three minutes on, the order left the kitchen a minute ago; back on the screen, the order is read again.
        OrderRoutesClock.passMinutes(3);
        controller.pause().resume();
        assertTrue("the driver is found", OrdersSession.until(() -> ((OrderLocationPresenter) screen.presenter).employee != null));
        // The camera must have moved to a latitude strictly between 24.6945 and 24.70, so a move
        // to the address's own 24.70 does not count.
        assertTrue("the map goes to the driver", OrdersSession.until(() -> OrdersSession.camera.stream().anyMatch(p -> p.latitude > 24.6945 && p.latitude < 24.70)));
        // The driver found carries a mobile number.
        assertNotNull(((OrderLocationPresenter) screen.presenter).employee.getMobile());
    }
}
