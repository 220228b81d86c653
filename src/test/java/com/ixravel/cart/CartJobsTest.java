package com.ixravel.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.api.ApiClient;
import app.cart.checkout.CartPresenterImpl;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.util.GsonProvider;
import com.ixravel.R;
import com.ixravel.api.ApiClientTest;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.base.BaseActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.testing.CartSetup;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cart jobs through CartFragment on MainActivity's nav_cart, its presenter and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest extends CartSetup {
    private BaseActivity host;
    private CartFragment cart;

    /** The splash loads the application, English is picked, a customer signs up, pickup at store 11, then the cart opens. */
    @Before
    public void openCart() throws Exception {
        CartSetup.signedUpInEnglish("Sara");
        CartSetup.pickupAtStore11();
        // Two items of the menu file the app syncs (Chicken Burger 18.00, Water 2.00), one of each.
        CartSetup.addToCart("102", "104");

        // MainActivity's nav_main graph, started at the cart, in the app's base activity.
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        NavHostFragment nav = new NavHostFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nav).commitNow();
        NavGraph graph = nav.getNavController().getNavInflater().inflate(R.navigation.nav_main);
        graph.setStartDestination(R.id.nav_cart);
        nav.getNavController().setGraph(graph, null);
        until(() -> false, 3000);
        cart = (CartFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(cart);
    }

    private CartPresenterImpl presenter() {
        return (CartPresenterImpl) cart.cartPresenter;
    }

    /** The total the cart shows once the backend's answer is in. */
    private String totalOnceItIs(String expected) throws InterruptedException {
        until(() -> cart.binding.c.totalText.getText().toString().contains(expected), 20000);
        return cart.binding.c.totalText.getText().toString();
    }

    /** The message of the app's alert on top (BaseActivity.showAlertDialog), or "". */
    private static String alert() {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? "" : String.valueOf(Shadows.shadowOf(d).getMessage());
    }

    /** Two lines priced by the backend; one more of the first re-prices; removing a line re-prices. */
    @Test
    public void editingTheCartRepricesIt() throws Exception {
        assertEquals(2, presenter().items.size());
        assertTrue(totalOnceItIs("20.00"), totalOnceItIs("20.00").contains("20.00"));
        presenter().updateItemQuantity(0, true);
        assertTrue(totalOnceItIs("38.00"), totalOnceItIs("38.00").contains("38.00"));
        assertEquals(3, app.core.CartCache.getCartQuantity());
        presenter().removeItem(1, true);
        assertTrue(totalOnceItIs("36.00"), totalOnceItIs("36.00").contains("36.00"));
        assertEquals(1, presenter().items.size());
    }

    /** The notes typed in the cart go into the order body. */
    @Test
    public void notesGoIntoTheOrder() throws Exception {
        cart.binding.c.notesField.setText("Ring the bell");
        assertEquals("Ring the bell", presenter().buildOrderJson(CustomerSession.getInstance().getCustomer(), false, null, 0.0, 20.0, null).get("notes").getAsString());
    }

    /** A wrong code is refused with the backend's message and changes nothing; a valid one lowers the total. */
    @Test
    public void promoCodeRefusedThenApplied() throws Exception {
        totalOnceItIs("20.00");
        cart.binding.c.promoInput.setText("NOPE99");
        cart.binding.c.applyButton.performClick();
        until(() -> !alert().isEmpty(), 8000);
        assertEquals("This promo code is not valid", alert());
        assertEquals(null, AppPreferences.getInstance().getPromoCode());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        repricedWithoutTheCode();
        cart.binding.c.promoInput.setText("SAVE5");
        cart.binding.c.applyButton.performClick();
        assertTrue(totalOnceItIs("15.00"), totalOnceItIs("15.00").contains("15.00"));
        assertEquals("save5", AppPreferences.getInstance().getPromoCode());
    }

    /**
     * The refusal re-prices the cart without the code, the last time after two hops through the stored cart
     * (resetPromoSection's clearCart, CartItemsCallback, updateCartItems); each pricing call drops the one before it.
     * A user types the next code long after; here: until no new pricing call has started for half a second.
     */
    private void repricedWithoutTheCode() throws InterruptedException {
        Object[] last = {presenter().getCouponDisposable()};
        long[] since = {System.currentTimeMillis()};
        until(() -> {
            if (presenter().getCouponDisposable() != last[0]) {
                last[0] = presenter().getCouponDisposable();
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 500;
        }, 10000);
    }

    /** With a campaign promo kept, the promos dialog's skip (shown once the chosen row is tapped again) closes it. */
    @Test
    public void thePromosDialogsSkipClosesItWithAPromoKept() throws Exception {
        com.ixravel.solosdk.api.models.objects.Campaign promo = GsonProvider.getGson().fromJson("{\"id\":\"c1\"}", com.ixravel.solosdk.api.models.objects.Campaign.class);
        AppPreferences.getInstance().setCampaignPromo(promo);
        app.cart.ui.MenuPromosDialogFragment dialog = new app.cart.ui.MenuPromosDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "promos");
        until(() -> dialog.skipButton != null, 2000);
        dialog.onCampaignSelected(promo, 0);
        assertEquals(android.view.View.VISIBLE, dialog.skipButton.getVisibility());
        dialog.skipButton.performClick();
        until(() -> !dialog.isAdded(), 2000);
        assertTrue(!dialog.isAdded());
    }

    /** A time within the preparation time is refused with the concept's minimum; one outside the store's hours at checkout. */
    @Test
    public void scheduleTooSoonOrOutsideTheHoursIsRefused() throws Exception {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar soon = (java.util.Calendar) now.clone();
        soon.add(java.util.Calendar.MINUTE, 5);
        presenter().validateScheduleTime(now, soon, false);
        until(() -> alert().contains("minimum of 30 min"), 2000);
        assertTrue(alert(), alert().contains("minimum of 30 min"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Malqa (store 12) is open 08:00-23:00 Riyadh time; tomorrow 02:00 there passes the range checks.
        CartSetup.orderStore("12");
        java.util.Calendar night = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Riyadh"));
        night.add(java.util.Calendar.DAY_OF_MONTH, 1);
        night.set(java.util.Calendar.HOUR_OF_DAY, 2);
        night.set(java.util.Calendar.MINUTE, 0);
        presenter().validateScheduleTime(now, night, false);
        until(() -> cart.getSelectedStoreId() != null, 2000);
        presenter().checkout(cart.getSelectedStoreId());
        until(() -> !alert().isEmpty(), 8000);
        assertTrue(alert(), alert().startsWith("The store is closed at the selected time"));
    }

    /** A cart line the menu no longer offers is listed, and "yes" removes it. */
    @Test
    public void unavailableItemsAreRemoved() throws Exception {
        MenuItem gone = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(presenter().items.get(0)), MenuItem.class);
        gone.setId("199");
        AppPreferences.getInstance().addToCart(gone);
        cart.update();
        until(() -> host.getSupportFragmentManager().findFragmentByTag("CartDialogFragment") != null, 8000);
        assertTrue(presenter().menuItemMap.containsKey("199"));
        host.getSupportFragmentManager().findFragmentByTag("CartDialogFragment").requireView().findViewById(R.id.ok).performClick();
        until(() -> false, 1000);
        assertEquals(2, AppPreferences.getInstance().getCartMenuItems().size());
    }

    /** The table number typed in the dine-in dialog is kept for the order; skip clears it. */
    @Test
    public void dineInTableNumberIsKeptOrSkipped() throws Exception {
        com.ixravel.order.views.DineInTableNumberDialogFragment table = new com.ixravel.order.views.DineInTableNumberDialogFragment();
        table.show(host.getSupportFragmentManager(), "table");
        until(() -> table.getView() != null, 2000);
        ((android.widget.EditText) table.requireView().findViewById(R.id.table_number)).setText(" 12 ");
        table.requireView().findViewById(R.id.confirm).performClick();
        assertEquals("12", AppPreferences.getInstance().getDineInTableNumber());
        until(() -> !table.isAdded(), 3000);
        assertTrue(!table.isAdded());

        com.ixravel.order.views.DineInTableNumberDialogFragment again = new com.ixravel.order.views.DineInTableNumberDialogFragment();
        again.show(host.getSupportFragmentManager(), "table");
        until(() -> again.getView() != null, 2000);
        again.requireView().findViewById(R.id.skip).performClick();
        assertEquals("", AppPreferences.getInstance().getDineInTableNumber());
    }

    /** A time chosen in the cart goes with checkout through the upsell screen to the payment screen. */
    @Test
    public void aScheduledTimeGoesOnToPayment() throws Exception {
        totalOnceItIs("20.00");
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.DAY_OF_MONTH, 1);
        String time = new java.text.SimpleDateFormat("h:mm a", java.util.Locale.ENGLISH).format(later.getTime());
        // Tomorrow at this time: the calendar's second day (its days run from today; confirming takes the day there, the time in the picker).
        ((android.view.ViewGroup) ((android.view.ViewGroup) cart.requireView().findViewById(R.id.calendarView)).getChildAt(0)).getChildAt(1).performClick();
        ((android.widget.TextView) cart.requireView().findViewById(R.id.date_picker)).setText(time);
        Object pricing = presenter().getCouponDisposable();
        cart.requireView().findViewById(R.id.confirm_button).performClick();
        until(() -> cart.getSelectedStoreId() != null, 3000);
        // Confirming re-prices the cart, and each pricing call drops the one before it: checkout waits for that answer (the total shown again).
        until(() -> presenter().getCouponDisposable() != pricing && presenter().getCouponDisposable().isDisposed(), 8000);
        presenter().checkout(cart.getSelectedStoreId());
        androidx.navigation.NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController(cart);
        until(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell, 10000);
        cart.getParentFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.place_order).performClick();
        android.content.Intent pay = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(pay.getBooleanExtra("isScheduled", false));
        assertEquals(new java.text.SimpleDateFormat("hh:mm a", java.util.Locale.ENGLISH).format(later.getTime()), pay.getStringExtra("goodSelectedDate"));
    }

    /** The schedule panel opened again shows the time chosen there, not the time now. */
    @Test
    public void theChosenTimeIsShownWhenTheScheduleIsOpenedAgain() throws Exception {
        totalOnceItIs("20.00");
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.HOUR_OF_DAY, 26);
        String time = new java.text.SimpleDateFormat("h:mm a", java.util.Locale.ENGLISH).format(later.getTime());
        ((android.view.ViewGroup) ((android.view.ViewGroup) cart.requireView().findViewById(R.id.calendarView)).getChildAt(0)).getChildAt(1).performClick();
        android.widget.TextView picker = cart.requireView().findViewById(R.id.date_picker);
        picker.setText(time);
        cart.requireView().findViewById(R.id.confirm_button).performClick();
        until(() -> !cart.getShouldShowDefaultDate(), 3000);
        cart.binding.c.scheduleClear.performClick();
        assertEquals(time, picker.getText().toString());
    }

    /** Pricing for delivery: an address only Malqa's area holds is charged Malqa's delivery charge (12.00), not the default. */
    @Test
    public void deliveryIsChargedByTheBranchDeliveringThere() throws Exception {
        totalOnceItIs("20.00");
        Object[] added = ApiClientTest.await(cb -> ApiClient.getInstance().addCustomerAddress(new CreateCustomerAddressBody("", "Malqa Road", "", "", "", "",
                "", "Malqa Road", 24.815, 46.605, "home", "", ""), CustomerSession.getInstance().getCustomer().getId(), cb));
        AppPreferences.getInstance().setOrderAddress(Address.parseAddress(new JSONObject(added[0].toString()).getJSONObject("data")));
        AppPreferences.getInstance().setOrderType(OrderType.DELIVERY);
        cart.update();
        assertTrue(totalOnceItIs("32.00"), totalOnceItIs("32.00").contains("32.00"));
    }

    /** Checkout, then upsell: checkout at an open store prices the order and opens the upsell screen, which offers the backend's upsell items. */
    @Test
    public void checkoutOpensTheUpsellScreen() throws Exception {
        totalOnceItIs("20.00");
        presenter().checkout(null);
        androidx.navigation.NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController(cart);
        until(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell, 10000);
        assertEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());

        com.ixravel.upsell.UpsellFragment upsell = (com.ixravel.upsell.UpsellFragment) cart.getParentFragmentManager().getPrimaryNavigationFragment();
        until(() -> upsell.upsellPresenter.items.size() > 0, 8000);
        assertEquals(3, upsell.upsellPresenter.items.size());
        upsell.upsellPresenter.changeQuantity(0, true);
        assertEquals(upsell.upsellPresenter.items.get(0).getAttributes().getFinalPrice(), upsell.getTotal(), 0.001);
        assertTrue(upsell.getTotal() > 0);
    }

    /** With a campaign kept, an upsell Cola (its first size chosen) is priced with the cart and the campaign, its size once: the checkout opens. */
    @Test
    public void campaignOrderSendsTheSizeOnce() throws Exception {
        totalOnceItIs("20.00");
        AppPreferences.getInstance().setCampaignPromo(GsonProvider.getGson().fromJson("{\"id\":\"22\"}", com.ixravel.solosdk.api.models.objects.Campaign.class));
        presenter().checkout(null);
        androidx.navigation.NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController(cart);
        until(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell, 10000);
        com.ixravel.upsell.UpsellFragment upsell = (com.ixravel.upsell.UpsellFragment) cart.getParentFragmentManager().getPrimaryNavigationFragment();
        until(() -> upsell.upsellPresenter.items.size() > 0, 8000);
        int cola = 0;
        while (!upsell.upsellPresenter.items.get(cola).getId().equals("103")) cola++;
        upsell.upsellPresenter.changeQuantity(cola, true);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        upsell.requireView().findViewById(R.id.place_order).performClick();
        android.content.Intent[] pay = {null};
        until(() -> !alert().isEmpty() || (pay[0] = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        assertEquals("", alert());
        assertEquals(com.ixravel.payment.views.PaymentActivity.class.getName(), pay[0].getComponent().getClassName());
    }

    /** Upsell on UpsellActivity: its views are bound (ButterKnife), so it lists the backend's upsell items under its button. */
    @Test
    public void upsellActivityListsTheUpsellItems() throws Exception {
        com.ixravel.upsell.UpsellActivity upsell = Robolectric.buildActivity(com.ixravel.upsell.UpsellActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = upsell.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 8000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("SKIP", ((android.widget.TextView) upsell.findViewById(R.id.placeOrder)).getText().toString());
    }
}
