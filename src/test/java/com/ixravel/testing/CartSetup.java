/*
 * Builds the cart tests' starting state from the running backend: preferences bound to this test's
 * application, a customer signed up over HTTP after the splash and language screens, store 11 for
 * pickup, and menu items read from the backend's menu file. The steps share the static
 * AppPreferences and CustomerSession, so freshPreferences must run before anything touches the
 * cart, and signedUpInEnglish calls it first. until is the shared polling loop, and send is the
 * raw HTTP path used where the app's own API client is not involved.
 */
package com.ixravel.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import app.api.ApiClient;
import app.api2.LocationApi;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.util.GsonProvider;
import com.ixravel.R;
import com.ixravel.api.ApiClientTest;
import com.ixravel.language.LanguageActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.splash.SplashActivity;
import com.ixravel.stub.backend.BackendServer;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The start the cart, combo and promotion tests share: the app on this test's preferences, a signed-up customer, pickup at store 11, a cart from the menu file. */
public abstract class CartSetup extends BackendInEnglish {

    /** Runs the main looper with the real clock until the condition holds. */
    public static void until(BooleanSupplier done, long ms) throws InterruptedException {
        // Each round idles 50 ms of looper time and sleeps 50 ms of real time, so ms=15000 gives
        // at most 300 rounds; when time runs out it returns without failing, so callers must check
        // the condition themselves.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** BaseApplication keeps an AppPreferences of an earlier test's application; the cart's cache reads this one's. */
    public static void freshPreferences() {
        AppPreferences prefs = new AppPreferences();
        // The new object replaces the static instance outright; nothing from the old one is
        // carried over.
        prefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Cache", Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;
    }

    /** A backend reply's body (GET without a body). */
    public static String send(String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + path)).header("Content-Type", "application/json");
        // A null body selects GET and anything else POST; the body is returned whatever the status
        // code, so an error reply reaches the caller only as its text.
        return HttpClient.newHttpClient().send(body == null ? b.GET().build() : b.POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The splash loads the application, English is picked, a new customer signs up and the app keeps its token and record. */
    public static void signedUpInEnglish(String firstName) throws Exception {
        // Runs first so the cart and store steps that follow use this application's preferences.
        freshPreferences();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-slot array lets the lambda pass the found intent back out of the wait.
        Intent[] next = new Intent[1];
        // The app's next screen; the system's notification permission request may come first.
        until(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null, 15000);
        Activity language = Robolectric.buildActivity(LanguageActivity.class, next[0]).setup().get();
        language.findViewById(R.id.english).performClick();
        language.findViewById(R.id.proceed).performClick();

        // While nanoTime is non-negative the remainder lies in 0..89999999, so the sum has eight
        // digits and the number nine, e.g. remainder 1234567 gives 11234567 and mobile 511234567;
        // the clock keeps numbers distinct across sign-ups.
        String mobile = "5" + (10000000 + System.nanoTime() % 90000000L);
        // The JSON is built by concatenation, so firstName must not contain quotes or backslashes;
        // the mobile doubles as the email's local part.
        JSONObject data = new JSONObject(send("customers", "{\"first-name\":\"" + firstName + "\",\"mobile\":\"" + mobile + "\",\"email\":\"" + mobile
                + "@example.com\",\"password\":\"secret123\"}")).getJSONObject("data");
        // The reply's data.attributes.token becomes the app's token and the whole data object is
        // read as the Customer.
        AppHandler.getInstance2().saveToken(data.getJSONObject("attributes").getString("token"));
        CustomerSession.getInstance().setCustomer(GsonProvider.getGson().fromJson(data.toString(), Customer.class));
    }

    /** The order's store, as the app fetches it. */
    public static void orderStore(String id) throws Exception {
        ApiClient stores = ApiClient.createOrderApi();
        // The call goes through the app's order API with the app's headers; the first value handed
        // to the callback is taken as the reply's JSON text.
        Object[] store = ApiClientTest.await(cb -> stores.enqueue(((LocationApi) stores.service).fetchStoreLocation(id, ApiConfig.instance.getHeaders()), cb));
        // Only the reply's data object is mapped to Store, which then becomes the order's store.
        AppPreferences.getInstance().setOrderStore(GsonProvider.getGson().fromJson(new JSONObject(store[0].toString()).getJSONObject("data").toString(), Store.class));
    }

    /** An empty cart for pickup at store 11. */
    public static void pickupAtStore11() throws Exception {
        // Clearing first means items left by an earlier test never reach this cart.
        AppPreferences.getInstance().clearCart();
        orderStore("11");
        AppPreferences.getInstance().setOrderType(OrderType.PICKUP);
    }

    /** One of each of the menu file's items with these ids goes into the cart. */
    public static void addToCart(String... ids) throws Exception {
        // The menu file is fetched from the backend on every call and every category is scanned.
        JSONArray categories = new JSONObject(send("cdn/menus/7.json", null)).getJSONArray("data");
        for (int c = 0; c < categories.length(); c++) {
            JSONArray rows = categories.getJSONObject(c).getJSONObject("attributes").getJSONArray("items");
            for (int i = 0; i < rows.length(); i++) {
                MenuItem item = GsonProvider.getGson().fromJson(rows.getJSONObject(i).toString(), MenuItem.class);
                // An id found in several rows is added once per row, and ids that match nothing
                // are skipped without error.
                if (Arrays.asList(ids).contains(item.getId())) {
                    // The quantity is forced to 1 whatever the file says.
                    item.getAttributes().setQuantity(1);
                    AppPreferences.getInstance().addToCart(item);
                }
            }
        }
    }
}
