/*
 * Drives the order-type screen under Robolectric for a freshly signed-in customer. The screen is
 * built and handed a recording map, and the test waits for the stores list to fill. It then
 * selects the tab tagged "pickup" and taps the second store row. Continuing must make that row's
 * store, read from the presenter's deliveryStores at index 1, the stored order store, and the
 * order type must stay pickup.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;

import com.google.android.material.tabs.TabLayout;
import com.ixravel.R;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order type screen lists the stores, and a branch picked on the pickup tab becomes the order's store. */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeTest {
    @BeforeClass
    public static void host() {
        // Starts the key store and the local backend once for the class; OrdersSession.start() in
        // the test depends on both.
        OrdersSession.host();
    }

    @Test
    public void aBranchPickedOnThePickupTabBecomesTheOrdersStore() throws Exception {
        OrdersSession.start();
        OrderTypeActivity screen = Robolectric.buildActivity(OrderTypeActivity.class).setup().get();
        // No real map loads in a unit test, so the screen's map callback is fed the recording map
        // directly; without this the screen's map-driven steps never run.
        new app.branches.ui.MapReadyCallback(screen, 2).onMapReady(OrdersSession.recordingMap());
        assertTrue(OrdersSession.until(() -> screen.storesAdapter != null && screen.storesAdapter.getItemCount() > 0));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Tabs are matched by tag, not position, so a reordered tab layout still selects pickup;
        // if no tab carries the tag, nothing is selected and the next assertion fails.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("pickup".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());

        RecyclerView list = screen.findViewById(R.id.stores_recycler_view);
        assertTrue(OrdersSession.until(() -> screen.storesAdapter.getItemCount() > 1));
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition returns null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View next = screen.findViewById(R.id.stores_continue);
        assertEquals(View.VISIBLE, next.getVisibility());
        // Adapter position 1 must match index 1 of the presenter's deliveryStores, which is what
        // makes this id the one for the tapped row.
        String picked = ((com.ixravel.solosdk.api.models.objects.Store) ((app.menuitem.load.OrderLocationPresenter) screen.presenter).deliveryStores.get(1)).getId();
        next.performClick();
        assertTrue("the picked branch is the order's store", OrdersSession.until(() -> AppPreferences.getInstance().getOrderStore() != null
                && picked.equals(AppPreferences.getInstance().getOrderStore().getId())));
        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());
    }
}
