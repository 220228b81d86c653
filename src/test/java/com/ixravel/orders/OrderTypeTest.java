/*
 * Checks the order type screen and its picker dialog against the backend replacement. The first
 * test feeds the map-ready callback a recording map, which starts the store loading, selects the
 * pickup tab, taps the second store row and presses continue. It then expects AppPreferences to
 * hold that store with the pickup order type. The second test shows the order type dialog,
 * recreates the activity and expects the fragment manager to restore the dialog along with its
 * view.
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
        OrdersSession.host();
    }

    @Test
    public void aBranchPickedOnThePickupTabBecomesTheOrdersStore() throws Exception {
        OrdersSession.start();
        OrderTypeActivity screen = Robolectric.buildActivity(OrderTypeActivity.class).setup().get();
        // The callback is built and run by hand with OrdersSession's recording map; the 2 is
        // passed as it stands.
        new app.branches.ui.MapReadyCallback(screen, 2).onMapReady(OrdersSession.recordingMap());
        assertTrue(OrdersSession.until(() -> screen.storesAdapter != null && screen.storesAdapter.getItemCount() > 0));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // The pickup tab is found by its tag, so the test does not depend on the order of the
        // tabs.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("pickup".equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());

        RecyclerView list = screen.findViewById(R.id.stores_recycler_view);
        // At least two stores are needed, because the row at position 1 is tapped.
        assertTrue(OrdersSession.until(() -> screen.storesAdapter.getItemCount() > 1));
        // Raw pixel sizes force a layout, so a view holder exists at position 1.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        View next = screen.findViewById(R.id.stores_continue);
        assertEquals(View.VISIBLE, next.getVisibility());
        // The id is read from the presenter's list at the same index as the tapped row, which
        // assumes the adapter shows that list in order.
        String picked = ((com.ixravel.solosdk.api.models.objects.Store) ((app.menuitem.load.OrderLocationPresenter) screen.presenter).deliveryStores.get(1)).getId();
        next.performClick();
        // The store is saved asynchronously, so it is polled for.
        assertTrue("the picked branch is the order's store", OrdersSession.until(() -> AppPreferences.getInstance().getOrderStore() != null
                && picked.equals(AppPreferences.getInstance().getOrderStore().getId())));
        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());
    }

    /** The order type picker open on a screen is made again when the screen is (a rotation). */
    @Test
    public void theOrderTypePickerIsMadeAgainAfterARotation() throws Exception {
        OrdersSession.start();
        org.robolectric.android.controller.ActivityController<com.ixravel.base.BaseActivity> screen = Robolectric.buildActivity(com.ixravel.base.BaseActivity.class).setup();
        // The dialog's callback ignores the choice and returns Unit.
        new app.menu.callbacks.SelectOrderTypeDialogFragment(id -> kotlin.Unit.INSTANCE).show(screen.get().getSupportFragmentManager(), "order_type");
        // show() commits asynchronously, so the dialog is waited for before the activity is
        // recreated.
        OrdersSession.until(() -> screen.get().getSupportFragmentManager().findFragmentByTag("order_type") != null);
        // Destroys and rebuilds the activity. After an idle, the fragment manager should hold a
        // new instance of the dialog under the same tag.
        screen.recreate();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment again = screen.get().getSupportFragmentManager().findFragmentByTag("order_type");
        assertTrue(again instanceof app.menu.callbacks.SelectOrderTypeDialogFragment && again.getView() != null);
    }
}
