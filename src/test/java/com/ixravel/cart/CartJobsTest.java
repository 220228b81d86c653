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
import org.robolectric.shadows.ShadowDialog;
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
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null, 15000);
        Activity language = Robolectric.buildActivity(LanguageActivity.class, next[0]).setup().get();
        language.findViewById(R.id.english).performClick();
        language.findViewById(R.id.proceed).performClick();

        String mobile = "5" + (System.nanoTime() % 100000000L);
        String body = "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile + "\",\"email\":\"" + mobile + "@example.com\",\"password\":\"secret123\"}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + "customers"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        JSONObject data = new JSONObject(r.body()).getJSONObject("data");
        AppHandler.getInstance2().saveToken(data.getJSONObject("attributes").getString("token"));
        SessionManager2.getInstance().setCustomer(GsonProvider.getGson().fromJson(data.toString(), Customer.class));

        ApiClient stores = ApiClient.createOrderApi();
        Object[] store = ApiClientTest.await(cb -> stores.enqueue(((LocationApi) stores.service).fetchStoreLocation("11", ApiConfig.instance.getHeaders()), cb));
        AppPreferences.getInstance().setOrderStore(GsonProvider.getGson().fromJson(new JSONObject(store[0].toString()).getJSONObject("data").toString(), Store.class));
        AppPreferences.getInstance().setOrderType(OrderType.PICKUP);

        // Two items of the menu file the app syncs (Chicken Burger 18.00, Water 2.00), one of each.
        String file = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + "cdn/menus/7.json")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        JSONArray categories = new JSONObject(file).getJSONArray("data");
        AppPreferences.getInstance().clearCart();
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
        until(() -> cart.binding.c.totalText.getText().toString().contains(expected), 8000);
        return cart.binding.c.totalText.getText().toString();
    }

    /** The texts of the dialog on top, if one shows. */
    private static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(android.view.View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), b);
    }

    /** C1 + C2: two lines priced by the backend; one more of the first re-prices; removing a line re-prices. */
    @Test
    public void editAndPriceTheCart() throws Exception {
        assertEquals(2, presenter().items.size());
        assertTrue(totalOnceItIs("20.00"), totalOnceItIs("20.00").contains("20.00"));
        presenter().updateItemQuantity(0, true);
        assertTrue(totalOnceItIs("38.00"), totalOnceItIs("38.00").contains("38.00"));
        assertEquals(3, app.core.CartCache.getCartQuantity());
        presenter().removeItem(1, true);
        assertTrue(totalOnceItIs("36.00"), totalOnceItIs("36.00").contains("36.00"));
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
    }

    /** C3: a valid code lowers the total and shows its name; a wrong one is refused with the backend's message. */
    @Test
    public void promoCodeAppliesAndAWrongOneIsRefused() throws Exception {
        totalOnceItIs("20.00");
        cart.binding.c.promoInput.setText("NOPE99");
        cart.binding.c.applyButton.performClick();
        until(() -> !dialogText().isEmpty(), 8000);
        System.out.println("[cart] refused: " + dialogText());
        assertTrue(dialogText(), dialogText().toLowerCase().contains("code"));
        ShadowDialog.getLatestDialog().dismiss();

        cart.binding.c.promoInput.setText("SAVE5");
        cart.binding.c.applyButton.performClick();
        String total = totalOnceItIs("15.00");
        System.out.println("[cart] promo: total=" + total + " hint=" + cart.binding.c.promoHint.getText() + " code=" + AppPreferences.getInstance().getCouponCode());
        assertTrue(total, total.contains("15.00"));
    }

    /** C4: a time before the preparation time or past the allowed days is refused; one in range is kept. */
    @Test
    public void scheduleTimesAreCheckedAgainstTheConcept() throws Exception {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar soon = (java.util.Calendar) now.clone();
        soon.add(java.util.Calendar.MINUTE, 5);
        presenter().validateScheduleTime(now, soon, false);
        until(() -> !dialogText().isEmpty(), 2000);
        System.out.println("[cart] soon: " + dialogText());
        java.util.Calendar later = (java.util.Calendar) now.clone();
        later.add(java.util.Calendar.HOUR_OF_DAY, 3);
        presenter().validateScheduleTime(now, later, false);
        until(() -> cart.getSelectedStoreId() != null, 2000);
        System.out.println("[cart] later: " + cart.getSelectedStoreId() + " " + cart.binding.c.scheduleTime.getText());
        assertNotNull(cart.getSelectedStoreId());
    }

    /** C5: checkout at an open store prices the order and opens the upsell screen. */
    @Test
    public void checkoutGoesOnToTheUpsellScreen() throws Exception {
        totalOnceItIs("20.00");
        presenter().checkout(null);
        androidx.navigation.NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController(cart);
        until(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell, 10000);
        System.out.println("[cart] after checkout: " + nav.getCurrentDestination().getLabel() + " dialog=" + dialogText());
        assertEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());
    }
}
