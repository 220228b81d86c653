/*
 * Opens the navigation activity on its change-store destination and drives the order type fragment
 * found in its nav host, one order type per test, against the backend. Each test clicks a type
 * tab, waits for that list or the map's markers to fill and picks an entry. It then reads the
 * chosen order type, store and address from AppPreferences, which the screen writes before it
 * finishes. The delivery tests also pass the area's minimum order prompt, and marker taps go
 * through the DeviceMap shadow named in the Config.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;

import com.ixravel.R;
import com.ixravel.launcher.DeviceMap;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.ixravel.fulladdress.view.FullAddressFragment;
import com.ixravel.main.NavigationActivity;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The order type screen of the main navigation (OrderTypeFragment, here in NavigationActivity as
 * the drawer's change store opens it): pickup lists the stores, delivery the saved addresses; the block and
 * street form opened there saves the address and makes it the order's; curbside waits for the car screen's car,
 * then a branch's marker on the map (the first commit's app/order/callbacks) takes the order there.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = DeviceMap.class)
public class OrderTypeScreenTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    private static NavigationActivity changeStore() {
        // The intent opens the navigation on the store selection destination, with checkout false
        // and an empty store id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.selectStoreFragment)
                .putExtra("checkout", false).putExtra("storeId", "");
        // setup() takes the activity through create, start and resume, so the nav host has shown
        // its first fragment.
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    private static OrderTypeFragment screen(NavigationActivity nav) {
        // The screen is the first child of the nav host, which is the primary navigation fragment.
        return (OrderTypeFragment) nav.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
    }

    /** The list's rows once it has them, laid out as on a screen. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // Waits for an adapter with more than position rows.
        assertTrue("rows of " + list, OrdersSession.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        // Measured 1000 px wide with unbounded height, so every row is laid out;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The area's minimum order is shown before the delivery address is settled; Continue goes on. */
    private static void continuePastTheMinimum() throws InterruptedException {
        // The latest dialog must be showing and mention "25.00", so an earlier or unrelated dialog
        // is not taken for the minimum prompt.
        assertTrue("the minimum order prompt", OrdersSession.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("25.00")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aBranchTappedForPickupBecomesTheOrdersStoreAndTheChangeStoreScreenCloses() throws Exception {
        OrdersSession.start();
        NavigationActivity nav = changeStore();
        OrderTypeFragment screen = screen(nav);
        nav.findViewById(R.id.order_type_pickup).performClick();
        RecyclerView.ViewHolder second = row(nav.findViewById(R.id.store_list), 1);
        // Read from the presenter's list before the tap, to compare with the store the tap saves.
        String picked = ((Store) screen.orderPresenter.stores.get(1)).getId();
        // The row is the branch's card (StoreViewHolder): its pickup hours of today and its open state.
        assertTrue(((TextView) second.itemView.findViewById(R.id.pickupHours)).getText().toString().startsWith("Pickup: "));
        assertTrue(((TextView) second.itemView.findViewById(R.id.open_closed)).getText().length() > 0);
        second.itemView.performClick();

        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());
        assertEquals(picked, AppPreferences.getInstance().getOrderStore().getId());
        // Checked at once, without waiting: the test expects the pickup tap to finish the activity
        // within the same call.
        assertTrue("the change store screen closes", nav.isFinishing());
    }

    @Test
    public void aSavedAddressTappedForDeliveryBecomesTheOrdersAddressWithTheStoreDeliveringThere() throws Exception {
        OrdersSession session = OrdersSession.start();
        // The address is saved on the backend before the screen opens, so the delivery list shows
        // it as its first row.
        String home = new JSONObject(session.call("POST", "customers/" + session.customerId + "/addresses",
                "{\"label\":\"Home\",\"line1\":\"Tahlia Street\",\"lat\":24.70,\"long\":46.70}")).getJSONObject("data").getString("id");
        NavigationActivity nav = changeStore();
        nav.findViewById(R.id.order_type_delivery).performClick();
        // The tap goes to the row's container view.
        row(nav.findViewById(R.id.recycler_one), 0).itemView.findViewById(R.id.container).performClick();
        continuePastTheMinimum();

        // Closing follows the prompt's Continue, so this check polls.
        assertTrue("the screen closes", OrdersSession.until(nav::isFinishing));
        assertEquals(OrderType.DELIVERY, AppPreferences.getInstance().getOrderType());
        assertEquals(home, AppPreferences.getInstance().getOrderAddress().getId());
        // The store is the branch delivering to the address; no store was picked by hand.
        assertEquals("the branch whose area holds the address", "11", AppPreferences.getInstance().getOrderStore().getId());
    }

    /** A pin saved on the address screen that "Add a new address" opened is listed on the sheet once that screen returns. */
    @Test
    public void anAddressSavedFromAddANewAddressIsListedWhenTheAddressScreenReturns() throws Exception {
        OrdersSession.start();
        NavigationActivity nav = changeStore();
        OrderTypeFragment screen = screen(nav);
        nav.findViewById(R.id.order_type_delivery).performClick();
        nav.findViewById(R.id.order_type_add_address).performClick();
        // The started intent is kept, so the address screen's result can be handed back under it.
        Intent started = shadowOf(nav).getNextStartedActivity();
        // dropPin and labelAndConfirm drive the address screen to a saved pin and return that
        // activity.
        AddressActivity address = AddressPinTest.labelAndConfirm(AddressPinTest.dropPin(24.70, 46.68, "12 Tahlia Street, Riyadh"));
        assertTrue("the address screen closes", OrdersSession.until(address::isFinishing));
        // Robolectric does not deliver activity results by itself, so the address screen's result
        // code is handed to the navigation activity here.
        shadowOf(nav).receiveResult(started, shadowOf(address).getResultCode(), null);

        row(nav.findViewById(R.id.recycler_one), 0);
        // The newly saved address is both the order's address and the first one listed.
        assertEquals(AppPreferences.getInstance().getOrderAddress().getId(), ((Address) screen.orderPresenter.deliveryAddresses.get(0)).getId());
    }

    private static void choose(Spinner spinner, int position) throws InterruptedException {
        assertTrue("entries of " + spinner, OrdersSession.until(() -> spinner.getAdapter().getCount() > position));
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void aBlockAndStreetAddressConfirmedOnTheOrderTypeScreenIsSavedAndBecomesTheOrdersAddress() throws Exception {
        OrdersSession session = OrdersSession.start();
        NavigationActivity nav = changeStore();
        OrderTypeFragment screen = screen(nav);
        // The brand's enable_kuwait_address setting (the remote config stand-in has no values), in a Kuwait brand.
        screen.orderPresenter.pending = true;
        com.ixravel.solosdk.api.models.objects.Concept kw = AppPreferences.getInstance().getConcept();
        kw.setCountry("KW");
        // The concept is read, changed and stored back, so its other fields are kept.
        AppPreferences.getInstance().setConcept(kw);
        nav.findViewById(R.id.order_type_delivery).performClick();
        nav.findViewById(R.id.order_type_add_address).performClick();
        // Runs the transaction that adds the form, so findFragmentByTag can find it.
        screen.getChildFragmentManager().executePendingTransactions();
        FullAddressFragment form = (FullAddressFragment) screen.getChildFragmentManager().findFragmentByTag("FullAddressFragment");

        // Same top-to-bottom order as in the dialog's own test: each spinner has entries only once
        // the one above is chosen.
        choose(form.binding.srCity, 1);
        choose(form.binding.srArea, 1);
        choose(form.binding.srBlock, 2);
        choose(form.binding.srStreet, 1);
        // The label is typed here rather than taken from a chip.
        form.binding.etAddressLabel.setText("Home");
        form.binding.etBuilding.setText("12");
        // The fields' observers re-check the button once typing pauses.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(form.binding.confirm.isEnabled());
        form.binding.confirm.performClick();

        // Confirming saves the address on the backend and then closes the screen.
        assertTrue("the screen closes", OrdersSession.until(nav::isFinishing));
        JSONArray saved = new JSONObject(session.call("GET", "customers/" + session.customerId + "/addresses", null)).getJSONArray("data");
        // Exactly one address, the form's, since the customer is new.
        assertEquals(1, saved.length());
        assertEquals("Gulf Road", saved.getJSONObject(0).getJSONObject("attributes").getString("street-name"));
        assertEquals(saved.getJSONObject(0).getString("id"), AppPreferences.getInstance().getOrderAddress().getId());
        assertEquals(OrderType.DELIVERY, AppPreferences.getInstance().getOrderType());
    }

    @Test
    public void curbsideWaitsForTheCarScreensCarThenTheBranchWhoseMarkerIsTappedTakesTheOrder() throws Exception {
        OrdersSession.start();
        // Clears any car stored earlier, so curbside starts without one.
        AppPreferences.getInstance().setElvetroCar(null);
        NavigationActivity nav = changeStore();
        OrderTypeFragment screen = screen(nav);
        nav.findViewById(R.id.elvetro_order_type).performClick();
        // Waits until a primary branch is known and markers are placed.
        assertTrue("the branches marked on the map", OrdersSession.until(() -> screen.getPrimaryBranch() != null && !screen.getMarkers().isEmpty()));
        assertEquals(View.VISIBLE, nav.findViewById(R.id.scrim_view).getVisibility());
        // Taps the first marker through the DeviceMap shadow.
        DeviceMap.tapMarker(0);
        assertTrue("no car yet: the screen stays", !nav.isFinishing() && AppPreferences.getInstance().getOrderType() != OrderType.ELVETRO);

        // The car screen confirmed a car (ElvetroFragment.navigateNext hands "elvetro" back).
        CustomerCar car = new CustomerCar();
        car.id = "7";
        car.attributes.plateNumber = "ABC 123";
        AppPreferences.getInstance().setElvetroCar(car);
        android.os.Bundle result = new android.os.Bundle();
        result.putBoolean("elvetro", true);
        // The result is set on the screen's parent fragment manager under CartHelper.POPUP_RESULT.
        // A listener whose lifecycle is at least started receives it at once, so the label can be
        // checked on the next line.
        screen.getParentFragmentManager().setFragmentResult(helpers.CartHelper.POPUP_RESULT, result);
        assertEquals("ABC 123", ((android.widget.TextView) nav.findViewById(R.id.elvetro_label)).getText().toString());

        // With a car now stored, the same tap takes the order.
        DeviceMap.tapMarker(0);
        assertTrue("the change store screen closes", OrdersSession.until(nav::isFinishing));
        assertEquals(OrderType.ELVETRO, AppPreferences.getInstance().getOrderType());
        // The order's store is the primary branch.
        assertEquals(screen.getPrimaryBranch().store.getId(), AppPreferences.getInstance().getOrderStore().getId());
    }
}
