/*
 * Checks that two places found through the addresses screen's search are saved at the backend, and
 * that the last one becomes the order's delivery address. The DeviceGeocoder shadow serves the
 * search, so typed text resolves without a service. addPlace() runs one full pass per place. The
 * test starts from pickup so the switch to delivery can be seen, and reads the saved addresses
 * back over HTTP.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.DialogFragment;

import app.core.AppPreferences;
import app.search.PlaceSearchPresenter;

import com.ixravel.R;
import com.ixravel.addresses.views.AddressesActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.util.List;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Places found with the addresses screen's search become saved addresses and the order's delivery address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.ixravel.launcher.DeviceGeocoder.class)
public class SavedAddressesTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    /** Types the text, picks the first place found (the row's own selection), continues and confirms the label dialog. */
    private static void addPlace(String typed, String note) throws Exception {
        // A new screen for each place, since each pass ends with the screen finishing.
        AddressesActivity screen = Robolectric.buildActivity(AddressesActivity.class).setup().get();
        PlaceSearchPresenter presenter = (PlaceSearchPresenter) screen.presenter;
        screen.search.setText(typed);
        // A non-empty recentAddresses is the sign that search results have arrived.
        assertTrue("places found for " + typed, OrdersSession.until(() -> !presenter.recentAddresses.isEmpty()));
        screen.showErrorResId(0);
        screen.findViewById(R.id.addresses_continue).performClick();
        // The dialog appears asynchronously, so the test waits for it by tag before its view is
        // used.
        assertTrue("the label dialog", OrdersSession.until(() -> screen.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment") != null));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment");
        ((android.widget.TextView) dialog.requireView().findViewById(R.id.note)).setText(note);
        dialog.requireView().findViewById(R.id.submit).performClick();
        // Finishing is the only sign of a completed save that this helper checks.
        assertTrue("the screen closes on the saved address", OrdersSession.until(screen::isFinishing));
    }

    @Test
    public void twoSearchedPlacesAreSavedAndTheLastIsTheOrdersDeliveryAddress() throws Exception {
        OrdersSession session = OrdersSession.start();
        // Set to pickup first, so the delivery check below proves that saving an address changed
        // the order type.
        AppPreferences.getInstance().setOrderType(OrderType.PICKUP);
        addPlace("Kingdom", "Gate 3");
        addPlace("tahlia", "Blue door");

        assertEquals(OrderType.DELIVERY, AppPreferences.getInstance().getOrderType());
        assertEquals("Tahlia Street", AppPreferences.getInstance().getOrderAddress().getAttributes().getLine1());
        // The backend's own list is read, so the saves are checked where they were stored, not in
        // the app's state.
        JSONArray saved = new org.json.JSONObject(session.call("GET", "customers/" + session.customerId + "/addresses", null)).getJSONArray("data");
        assertEquals(2, saved.length());
        // Index 0 must be the first place added, with the first note and the first place's
        // latitude.
        assertEquals("Gate 3", saved.getJSONObject(0).getJSONObject("attributes").getString("instructions"));
        assertEquals(24.7113, saved.getJSONObject(0).getJSONObject("attributes").getDouble("lat"), 1e-9);
    }
}
