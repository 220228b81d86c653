/*
 * Checks the order history list, the details screen and cancelling against the backend. Each
 * screen is added to a plain activity by show(), with the order id argument the navigation would
 * pass. A fresh customer is signed in before each test and kept in session, whose raw calls place
 * orders and read their status back. OrderRoutesClock moves the backend's clock so an order
 * reaches a later step without waiting: two minutes on, it is in the kitchen, and six minutes on,
 * it is finished.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.stub.backend.OrderRoutesClock;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** History, details and cancel: the history screens on the app's own presenter against the backend. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    /**
     * Replaced in every test by signIn; status() reads orders as this customer, even after a test
     * signs in someone else.
     */
    private OrdersSession session;

    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    @Before
    public void signIn() throws Exception {
        session = OrdersSession.start();
    }

    /** The fragment shown as the app's navigation shows it, with the arguments the navigation hands on. */
    private static <T extends Fragment> T show(T fragment, String orderId) {
        // The list screen takes no arguments, so a null id leaves them unset.
        if (orderId != null) {
            Bundle args = new Bundle();
            args.putString("order_id", orderId);
            fragment.setArguments(args);
        }
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view and presenter exist when show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The order's status at the backend once the app's call has reached it (up to 10 s for the expected one). */
    private String statusAfter(String orderId, String expected) throws Exception {
        // Polls every 100 ms, at most 100 times. The status is returned either way, so a cancel
        // that never lands is reported as the status the backend still holds, such as
        // "in-kitchen".
        for (int i = 0; i < 100 && !status(orderId).equals(expected); i++) Thread.sleep(100);
        return status(orderId);
    }

    private String status(String orderId) throws Exception {
        // The code sits at data.attributes.current-status.code in the backend's reply.
        return new JSONObject(session.call("GET", "orders/" + orderId, null)).getJSONObject("data").getJSONObject("attributes")
                .getJSONObject("current-status").getString("code");
    }

    @Test
    public void historyListsTheCustomersOrdersNewestFirst() throws Exception {
        String first = session.placeOrder(null);
        // The orders are placed a minute apart, so the second is the newer and must come first.
        OrderRoutesClock.passMinutes(1);
        String second = session.placeOrder(null);
        OrdersFragment screen = show(new OrdersFragment(), null);
        assertTrue(OrdersSession.until(() -> screen.ordersPresenter.itemIds.size() == 2));
        assertEquals(second, ((OrderHistory) screen.ordersPresenter.itemIds.get(0)).getId());
        assertEquals(first, ((OrderHistory) screen.ordersPresenter.itemIds.get(1)).getId());
        assertEquals(View.VISIBLE, screen.getBinding().getRecyclerView().getVisibility());
    }

    @Test
    public void detailsShowAFinishedOrderWithItsReorderButton() throws Exception {
        String orderId = session.placeOrder(null);
        // Six minutes on, the order counts as finished, which is when the support button this test
        // waits on is shown.
        OrderRoutesClock.passMinutes(6);
        OrderFragment screen = show(new OrderFragment(), orderId);
        assertTrue("the reorder button of a finished order", OrdersSession.until(() -> screen.ordersPresenter.order != null
                && screen.binding.orderIdText.length() > 0 && screen.binding.supportButton.getVisibility() == View.VISIBLE));
        assertEquals(orderId, screen.ordersPresenter.order.getId());
        assertEquals("ORDERED ITEMS lists the order's one line", 1, screen.binding.itemsList.getAdapter().getItemCount());
        // Another customer looks it up: not found, the screen shows the refusal and no order.
        OrdersSession.start();
        OrderFragment other = show(new OrderFragment(), orderId);
        assertTrue("refused", OrdersSession.until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null));
        // The refused lookup leaves the presenter without an order.
        assertEquals(null, other.ordersPresenter.order);

    }

    @Test
    public void cancelIsRefusedOnceTheKitchenStartedAndWorksBefore() throws Exception {
        String late = session.placeOrder(null);
        // Two minutes on, the order is in the kitchen.
        OrderRoutesClock.passMinutes(2);
        OrderFragment lateScreen = show(new OrderFragment(), late);
        assertTrue(OrdersSession.until(() -> lateScreen.ordersPresenter.order != null && lateScreen.binding.orderIdText.length() > 0));
        assertEquals("no cancel button in the kitchen", View.GONE, lateScreen.binding.trackButton.getVisibility());
        // With the track button gone, its click listener is called directly, so the test shows
        // that the backend itself refuses the cancel.
        new app.history.ui.OrderActionClickListener(lateScreen, 1).onClick(lateScreen.binding.trackButton);
        // Runs the listener's transaction, so the order sheet's view with its cancel button
        // exists.
        lateScreen.getChildFragmentManager().executePendingTransactions();
        lateScreen.getOrderListener().requireView().findViewById(R.id.cancel_order).performClick();
        assertEquals("refused", "in-kitchen", statusAfter(late, "cancelled-by-customer"));

        // Placed without moving the clock, so the order has not reached the kitchen and its track
        // button can be clicked.
        String early = session.placeOrder(null);
        OrderFragment screen = show(new OrderFragment(), early);
        assertTrue(OrdersSession.until(() -> screen.ordersPresenter.order != null && screen.binding.orderIdText.length() > 0));
        screen.binding.trackButton.performClick();
        screen.getChildFragmentManager().executePendingTransactions();
        screen.getOrderListener().requireView().findViewById(R.id.cancel_order).performClick();
        assertEquals("cancelled-by-customer", statusAfter(early, "cancelled-by-customer"));
    }
}
