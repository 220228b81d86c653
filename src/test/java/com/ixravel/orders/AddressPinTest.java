/*
 * Robolectric tests drive AddressActivity and its OrderLocationPresenter against the backend
 * started by OrdersSession. dropPin builds the screen, sets what the presenter's geocoder answers,
 * feeds it a point and presses "use". labelAndConfirm then answers the area-minimum alert, fills
 * the label dialog and confirms, which raises a second minimum alert. Results are checked in
 * AppPreferences and by reading the customer's addresses back with session.call.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.core.AppPreferences;
import app.menuitem.load.OrderLocationPresenter;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.R;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A pin dropped on the delivery map, labelled and confirmed, becomes a saved address and the order's delivery address. */
@RunWith(RobolectricTestRunner.class)
public class AddressPinTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    /** The device's geocoder names the street there. */
    private static void names(AddressActivity screen, double lat, double lng, String street) {
        Address place = new Address(Locale.ENGLISH);
        place.setAddressLine(0, street);
        place.setLatitude(lat);
        place.setLongitude(lng);
        // ShadowGeocoder answers every lookup with this one address; the geocoder is the
        // presenter's own, so this can run only after setup() has built the screen.
        shadowOf(((OrderLocationPresenter) screen.presenter).geocoder).setFromLocation(List.of(place));
    }

    /** The map's camera comes to rest on a street the geocoder names; "use this location": the stores delivering there are asked for. */
    static AddressActivity dropPin(double lat, double lng, String street) {
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        names(screen, lat, lng, street);
        ((OrderLocationPresenter) screen.presenter).getAddressFromLatLng(new LatLng(lat, lng));
        screen.findViewById(R.id.use).performClick();
        return screen;
    }

    /** The store delivering there answers with its area's minimum: OK. */
    private static void okTheMinimum() throws InterruptedException {
        // The wait's result is asserted so that a missing alert fails with a message rather than a
        // null pointer on the next line.
        assertTrue("the area's minimum", OrdersSession.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The area's minimum (OK), then the dialog's label, note and confirm; the saved address's area is checked again (OK). */
    static AddressActivity labelAndConfirm(AddressActivity screen) throws InterruptedException {
        okTheMinimum();
        // The dialog is looked up by tag only after this wait succeeds, since it appears once the
        // minimum is acknowledged.
        assertTrue("the label and note dialog", OrdersSession.until(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateAddAddressDialogFragment") != null));
        View form = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("UpdateAddAddressDialogFragment")).requireView();
        // ivWork picks the "Work" label and the note becomes "instructions"; the first test checks
        // both on the backend's copy.
        form.findViewById(R.id.ivWork).performClick();
        ((EditText) form.findViewById(R.id.note)).setText("Blue door");
        form.findViewById(R.id.confirm).performClick();
        // Confirming saves the address, and its area is checked again, which shows the minimum
        // alert a second time.
        okTheMinimum();
        return screen;
    }

    @Test
    public void aNewPinIsSavedAndBecomesTheOrdersDeliveryAddress() throws Exception {
        OrdersSession session = OrdersSession.start();
        labelAndConfirm(dropPin(24.70, 46.68, "12 Tahlia Street, Riyadh"));
        // Both values are set asynchronously, after the save's reply, so the test waits for them.
        assertTrue("the saved address is the order's", OrdersSession.until(() -> AppPreferences.getInstance().getOrderAddress() != null
                && AppPreferences.getInstance().getOrderStore() != null));
        String id = AppPreferences.getInstance().getOrderAddress().getId();
        assertEquals(OrderType.DELIVERY, AppPreferences.getInstance().getOrderType());
        assertEquals("11", AppPreferences.getInstance().getOrderStore().getId());
        JSONObject saved = new JSONObject(session.call("GET", "customers/" + session.customerId + "/addresses/" + id, null)).getJSONObject("data").getJSONObject("attributes");
        assertEquals("Work", saved.getString("label"));
        assertEquals("Blue door", saved.getString("instructions"));
    }

    /** A guest's phone number in the label dialog is spaced as it is typed; a backspace over a group's last digit keeps the screen. */
    @Test
    public void aGuestsPhoneNumberIsSpacedAsItIsTyped() throws Exception {
        OrdersSession.start();
        // With no customer, the label dialog offers a phone field to fill in.
        app.core.CustomerSession.getInstance().setCustomer(null);
        AddressActivity screen = dropPin(24.70, 46.68, "12 Tahlia Street, Riyadh");
        okTheMinimum();
        assertTrue("the label and note dialog", OrdersSession.until(() -> screen.getSupportFragmentManager().findFragmentByTag("UpdateAddAddressDialogFragment") != null));
        EditText phone = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("UpdateAddAddressDialogFragment")).requireView().findViewById(R.id.phone_number);
        phone.setText("51234567");
        // Eight digits are grouped 3, 3 and 2, so "51234567" reads "512 345 67".
        assertEquals("512 345 67", phone.getText().toString());
        phone.setText("512 345 6");
        // With a single digit after the second group, "512 345 6" comes back as "512 3456": the
        // last space is dropped instead of standing before a lone digit.
        assertEquals("512 3456", phone.getText().toString());
    }

    @Test
    public void aPinNoStoreDeliversToIsRefused() throws Exception {
        OrdersSession session = OrdersSession.start();
        // Cleared first, so the null check below shows that the refusal set no store.
        AppPreferences.getInstance().setOrderStore(null);
        dropPin(21.54, 39.17, "Corniche Road, Jeddah");
        String refusal = AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area");
        assertTrue(OrdersSession.until(() -> {
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            // Matched on the translated message, since another alert, such as the area minimum,
            // could also be the latest.
            return d != null && d.isShowing() && refusal.equals(String.valueOf(shadowOf(d).getMessage()));
        }));
        assertEquals("no store for the order", null, AppPreferences.getInstance().getOrderStore());
        // The customer's address list is still empty, so the refused pin was not saved.
        assertEquals("not saved", 0, new JSONObject(session.call("GET", "customers/" + session.customerId + "/addresses", null)).getJSONArray("data").length());
    }

    /** The location button with the permission granted: the device's GPS fix is the place; the area's minimum, OK -> the screen closes with the address. */
    @Test
    public void theDevicesFixIsThePinAndTheScreenClosesWithItsAddress() throws Exception {
        OrdersSession.start();
        // Granted up front so the location button goes on to listen for a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        names(screen, 24.70, 46.68, "12 Tahlia Street, Riyadh");
        screen.findViewById(R.id.location).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.70);
        fix.setLongitude(46.68);
        // The shadow LocationManager delivers this fix to the listeners registered on the location
        // service.
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        assertTrue("the fix arrived (no map is served here: no pin is drawn)", OrdersSession.until(() -> ((OrderLocationPresenter) screen.presenter).locationReceived));
        screen.findViewById(R.id.use).performClick();
        labelAndConfirm(screen);
        assertTrue("closed with the address", OrdersSession.until(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The latitude is kept as a string; parsed and compared within 1e-9, it must equal the
        // fix's 24.70.
        assertEquals(24.70, Double.parseDouble(AppPreferences.getInstance().getOrderAddress().getAttributes().getLat()), 1e-9);
        assertEquals(OrderType.DELIVERY, AppPreferences.getInstance().getOrderType());
    }
}
