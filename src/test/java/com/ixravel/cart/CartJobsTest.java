package com.ixravel.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.api.ApiClient;
import app.api2.LocationApi;
import app.cart.checkout.CartPresenter2;
import app.core.AppPreferences;
import app.core.SessionManager2;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.util.GsonProvider;
import com.ixravel.R;
import com.ixravel.api.ApiClientTest;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.language.LanguageActivity;
import com.ixravel.base.BaseActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.splash.SplashActivity;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The cart jobs (C1-C8) through CartFragment on MainActivity's nav_cart, its presenter and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    private BaseActivity host;
    private CartFragment cart;

    @BeforeClass
    public static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /** Runs the main looper with the real clock until the condition holds. */
    static void until(BooleanSupplier done, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The splash loads the application, English is picked, a customer signs up, pickup at store 11, then the cart opens. */
    @Before
    public void openCart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // BaseApplication keeps an AppPreferences of an earlier test's application; the cart's cache reads this one's.
        AppPreferences prefs = new AppPreferences();
        prefs.prefs = app.getSharedPreferences("Cache", android.content.Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null, 15000);
        Activity language = Robolectric.buildActivity(LanguageActivity.class, next[0]).setup().get();
        language.findViewById(R.id.english).performClick();
        language.findViewById(R.id.proceed).performClick();

        String mobile = "5" + (10000000 + System.nanoTime() % 90000000L);
        String body = "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile + "\",\"email\":\"" + mobile + "@example.com\",\"password\":\"secret123\"}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + "customers"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        JSONObject data = new JSONObject(r.body()).getJSONObject("data");
        AppHandler.getInstance2().saveToken(data.getJSONObject("attributes").getString("token"));
        SessionManager2.getInstance().setCustomer(GsonProvider.getGson().fromJson(data.toString(), Customer.class));

        AppPreferences.getInstance().clearCart();
        ApiClient stores = ApiClient.createOrderApi();
        Object[] store = ApiClientTest.await(cb -> stores.enqueue(((LocationApi) stores.service).fetchStoreLocation("11", ApiConfig.instance.getHeaders()), cb));
        AppPreferences.getInstance().setOrderStore(GsonProvider.getGson().fromJson(new JSONObject(store[0].toString()).getJSONObject("data").toString(), Store.class));
        AppPreferences.getInstance().setOrderType(OrderType.PICKUP);

        // Two items of the menu file the app syncs (Chicken Burger 18.00, Water 2.00), one of each.
        String file = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + "cdn/menus/7.json")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        JSONArray categories = new JSONObject(file).getJSONArray("data");
        for (int c = 0; c < categories.length(); c++) {
            JSONArray rows = categories.getJSONObject(c).getJSONObject("attributes").getJSONArray("items");
            for (int i = 0; i < rows.length(); i++) {
                MenuItem item = GsonProvider.getGson().fromJson(rows.getJSONObject(i).toString(), MenuItem.class);
                if (item.getId().equals("102") || item.getId().equals("104")) {
                    item.getAttributes().setQuantity(1);
                    AppPreferences.getInstance().addToCart(item);
                }
            }
        }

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

    private CartPresenter2 presenter() {
        return (CartPresenter2) cart.cartPresenter;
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

    /** C1 + C2: two lines priced by the backend; one more of the first re-prices; removing a line re-prices. */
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

    /** C8: the notes typed in the cart go into the order body. */
    @Test
    public void notesGoIntoTheOrder() throws Exception {
        cart.binding.c.notesField.setText("Ring the bell");
        assertEquals("Ring the bell", presenter().buildOrderJson(SessionManager2.getInstance().getCustomer(), false, null, 0.0, 20.0, null).get("notes").getAsString());
    }

    /** C3: a wrong code is refused with the app's message and changes nothing; a valid one lowers the total. */
    @Test
    public void promoCodeRefusedThenApplied() throws Exception {
        totalOnceItIs("20.00");
        cart.binding.c.promoInput.setText("NOPE99");
        cart.binding.c.applyButton.performClick();
        until(() -> !alert().isEmpty(), 8000);
        assertEquals(AppPreferences.getInstance().translate("an_error_occurred"), alert());
        assertEquals(null, AppPreferences.getInstance().getPromoCode());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        cart.binding.c.promoInput.setText("SAVE5");
        cart.binding.c.applyButton.performClick();
        assertTrue(totalOnceItIs("15.00"), totalOnceItIs("15.00").contains("15.00"));
        assertEquals("save5", AppPreferences.getInstance().getPromoCode());
    }

    /** C4: a time within the preparation time is refused with the concept's minimum; one outside the store's hours at checkout. */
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
        ApiClient stores = ApiClient.createOrderApi();
        Object[] store = ApiClientTest.await(cb -> stores.enqueue(((LocationApi) stores.service).fetchStoreLocation("12", ApiConfig.instance.getHeaders()), cb));
        AppPreferences.getInstance().setOrderStore(GsonProvider.getGson().fromJson(new JSONObject(store[0].toString()).getJSONObject("data").toString(), Store.class));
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

    /** C6: a cart line the menu no longer offers is listed, and "yes" removes it. */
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

    /** C7: the table number typed in the dine-in dialog is kept for the order; skip clears it. */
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

    /** C5, then M8: checkout at an open store prices the order and opens the upsell screen, which offers the backend's upsell items. */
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

    /** M7: the favorites list shows what the customer favorited. */
    @Test
    public void favoritesListShowsTheFavorite() throws Exception {
        com.google.gson.JsonObject favorite = new com.google.gson.JsonObject();
        favorite.addProperty("item-id", "102");
        ApiClient client = ApiClient.getInstance();
        assertNotNull(ApiClientTest.await(cb -> client.enqueue(((app.api2.ApiService) client.service).addFavorite(ApiConfig.instance.getHeaders(),
                SessionManager2.getInstance().getUserId(), favorite), cb))[0]);
        androidx.navigation.NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController(cart);
        nav.navigate(R.id.nav_favorites);
        until(() -> cart.getParentFragmentManager().getPrimaryNavigationFragment() instanceof com.ixravel.favorites.FavoritesFragment, 3000);
        com.ixravel.favorites.FavoritesFragment favorites = (com.ixravel.favorites.FavoritesFragment) cart.getParentFragmentManager().getPrimaryNavigationFragment();
        until(() -> favorites.getView() != null && favorites.getView().findViewById(R.id.favorite_icon) != null, 8000);
        assertEquals(1, favorites.favoritesPresenter.favorites.size());
    }
}
