/*
 * Prepares what the order screens expect and gives tests a way to reach the local backend. host()
 * runs once per class. start() runs per test after it: it fetches the application record through
 * the app's API client, installs a fresh AppPreferences filled from that record, signs up a new
 * customer over HTTP and installs a CustomerSession for them. The returned instance keeps that
 * customer's id and token for call() and placeOrder(). until() pumps the main looper against the
 * real clock, and recordingMap() supplies a GoogleMap whose camera moves land in the shared camera
 * list.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;
import app.core.AppPreferences;
import app.core.CustomerSession;
import app.session.AppHandler;
import app.util.GsonProvider;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.ixravel.api.ApiClientTest;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** What the order screens find when the app reaches them: the application record and a signed-in customer. */
final class OrdersSession {
    /**
     * Both are set by start() from the sign-up answer; call() sends the token as a bearer header
     * only when it is not null.
     */
    String customerId, token;

    /**
     * Instances come only from start(), so customerId and token are always filled.
     */
    private OrdersSession() {
    }

    static void host() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /** The splash's application record stored, a new customer signed up and signed in. */
    static OrdersSession start() throws Exception {
        // An earlier test's order screens stay subscribed to their orders' channels (the client outlives a test): the
        // kitchen's next update would fetch that order as this customer ("No order ..."). Their listeners end here.
        app.realtime.RealtimeManager.instance.unsubscribeAll();
        Application app = RuntimeEnvironment.getApplication();
        // An earlier test's AppHandler is dropped here, before the API client is initialized again
        // and the new token is saved through getInstance2().
        AppHandler.instance = null;
        network.ApiClient.init(app, "ixravel-app");
        // record[1] goes into the failure message when record[0], the answer, is null.
        Object[] record = ApiClientTest.await(cb -> ApiClient.createSessionApi().fetchApplication(cb));
        assertNotNull("application record: " + record[1], record[0]);
        // BaseApplication keeps an AppPreferences of an earlier test's application; the screens read this one's. It is
        // swapped after the wait above, where an earlier test's late answer may still read the old one's concept.
        AppPreferences prefs = new AppPreferences();
        // Bound to the current application's "Cache" file, so the values stored below belong to
        // this test's application.
        prefs.prefs = app.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;
        JSONObject answer = new JSONObject(record[0].toString());
        // The record has JSON:API shape: the application itself under data, and related resources
        // in the included array.
        AppPreferences.getInstance().setApplication(GsonProvider.getGson().fromJson(answer.getJSONObject("data").toString(),
                com.ixravel.solosdk.api.models.objects.Application.class));
        // Every included entry typed concept is stored, so with several the last one wins; with
        // none, the concept is left as the fresh preferences hold it.
        for (int i = 0; i < answer.getJSONArray("included").length(); i++)
            if (answer.getJSONArray("included").getJSONObject(i).optString("type").equals("concept"))
                AppPreferences.getInstance().setConcept(new Concept().parse(answer.getJSONArray("included").getJSONObject(i)));
        OrdersSession session = new OrdersSession();
        // Eight digits so each test signs up a new customer. For a non-negative nanoTime the value
        // stays in 10000000..99999999: for example, 123456789012 % 90000000 = 66789012, and adding
        // 10000000 gives 76789012, sent as 576789012.
        String mobile = "5" + (10000000 + System.nanoTime() % 90000000L);
        JSONObject data = new JSONObject(session.call("POST", "customers", "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile + "\",\"email\":\""
                + mobile + "@example.com\",\"password\":\"secret123\"}")).getJSONObject("data");
        session.customerId = data.getString("id");
        session.token = data.getJSONObject("attributes").getString("token");
        // The token is saved before any screen asks the app's client for authenticated data.
        AppHandler.getInstance2().saveToken(session.token);
        CustomerSession.appContext = app;
        CustomerSession manager = new CustomerSession();
        // The manager is pointed at the application's "Generic_SharedPreferences" file before
        // setCustomer writes to it.
        manager.encryptedSharedPreferences = app.getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE);
        // Only id, type, first name and mobile are filled; any other field the screens read comes
        // back as Gson's default for a missing value.
        manager.setCustomer(new Gson().fromJson("{\"id\":\"" + session.customerId + "\",\"type\":\"customers\",\"attributes\":{\"first-name\":\"Sara\",\"mobile\":\""
                + mobile + "\"}}", Customer.class));
        CustomerSession.instance = manager;
        return session;
    }

    /** One call to the backend replacement as this customer; the answer's body. */
    String call(String method, String path, String body) throws Exception {
        // Each call builds a new HttpClient and returns the raw body whatever the status, so an
        // error answer reaches the caller as text and fails only where it is parsed.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + path)).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", "Bearer " + token);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** A cash order (pickup at store 11 unless a delivery address is given) of one item 106; its id. */
    String placeOrder(String addressId) throws Exception {
        // Without an address the order is a pickup at location 11; with one, it is a delivery to
        // that address id.
        String where = addressId == null ? "\"type\":\"pickup\",\"location\":\"11\"" : "\"type\":\"deliver\",\"address\":\"" + addressId + "\"";
        return new JSONObject(call("POST", "orders", "{" + where + ",\"payment-method\":\"cash\",\"items\":[{\"id\":\"106\",\"quantity\":1}]}"))
                .getJSONObject("data").getString("id");
    }

    /** Runs the main looper with the real clock until the condition holds (or 20 s pass). */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked only between rounds, so a slow round can overrun 20 s. The
        // caller gets the check made after the loop, so a condition met on the last round still
        // counts.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle() runs what is due on the paused main looper; the 10 ms sleep gives background
            // threads, such as network callbacks, time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Where the map's camera was sent (the map engine isn't served here: the map the fragment hands over only records its camera). */
    static final List<LatLng> camera = new ArrayList<>();

    /**
     * Default answer for any proxied interface method: false, 0f or 0 for those primitives, a
     * further proxy when the return type is an interface, and null for every other type.
     */
    private static Object answer(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == int.class) return 0;
        // The nested proxy answers through this same method, so a chain of interface getters keeps
        // returning proxies instead of null.
        if (type.isInterface()) return Proxy.newProxyInstance(OrdersSession.class.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> answer(m.getReturnType()));
        return null;
    }

    /** A map as the map fragment hands it to the screen's ready callback; it records where the screen sends its camera. */
    static GoogleMap recordingMap() {
        // Each new map starts with an empty record, so positions from an earlier map are never
        // matched.
        camera.clear();
        com.google.android.gms.maps.model.BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zze) answer(com.google.android.gms.internal.maps.zze.class));
        // The camera factory's delegate proxy wraps its first argument, or the method's name when
        // there is none. A CameraUpdate built by the factory therefore carries the LatLng it was
        // made for, and the map proxy below can unwrap it.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(OrdersSession.class.getClassLoader(),
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (p, m, a) -> ObjectWrapper.wrap(a != null && a.length > 0 ? a[0] : m.getName())));
        return new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(OrdersSession.class.getClassLoader(), new Class<?>[]{IGoogleMapDelegate.class},
                (p, m, a) -> {
                    // Only camera moves are inspected; every other call falls through to the
                    // default answer.
                    if (m.getName().startsWith("animateCamera") || m.getName().equals("moveCamera")) {
                        // A wrapper made by the factory proxy holds that factory call's first
                        // argument. newLatLngZoom's target unwraps to a LatLng and is recorded,
                        // while a zoom-only update unwraps to a number and is skipped.
                        Object target = a[0] instanceof ObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) a[0]) : null;
                        if (target instanceof LatLng) camera.add((LatLng) target);
                    }
                    return answer(m.getReturnType());
                }));
    }
}
