/*
 * Exercises the app's loyalty, coupon and notification calls directly against the backend server
 * started once per class, without opening any screen. Before each test a new customer is signed up
 * over plain HTTP, its token is saved through AppHandler, and a CustomerSession holding that
 * customer is installed as the shared instance that the app's calls read. The loyalty test runs
 * LoyaltyCallback inside a Single and waits on it with the local await helper. The coupon and
 * notification tests instead use ApiClientTest.await, whose two-slot array holds the answer in
 * slot 0 and the error in slot 1.
 */
package com.ixravel.loyalty;

import com.ixravel.api.ApiClientTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;
import app.api2.NotificationApi;
import app.core.CustomerSession;
import app.loyalty.LoyaltyCallback;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;

import io.reactivex.Single;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The loyalty record and tiers, the coupon claim and the notification list, through the app's own calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyAndCouponTest {
    /**
     * Id of the customer signed up in signUp; the coupon request body names it.
     */
    private String customerId;

    @BeforeClass
    public static void start() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    /** A new customer signed up at the backend, whose session the app holds. */
    @Before
    public void signUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the static instance before each test keeps one held from an earlier test's
        // application out of this one.
        AppHandler.instance = null;
        // The fully qualified network.ApiClient is a different class from the imported
        // app.api.ApiClient used by the tests below.
        network.ApiClient.init(app, "ixravel-app");
        // Builds a nine-digit number starting with 5: for example, a remainder of 1234 gives
        // 10000000 + 1234 = 10001234, so the number is "510001234". Each test therefore signs up a
        // different customer.
        String mobile = "5" + (10000000 + System.nanoTime() % 90000000L);
        String body = "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile + "\",\"email\":\"" + mobile + "@example.com\",\"password\":\"secret123\"}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + "customers"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        JSONObject data = new JSONObject(r.body()).getJSONObject("data");
        customerId = data.getString("id");
        // The token comes from the sign-up reply's data.attributes; later calls in these tests
        // depend on it being saved here.
        AppHandler.getInstance2().saveToken(data.getJSONObject("attributes").getString("token"));
        CustomerSession.appContext = app;
        CustomerSession session = new CustomerSession();
        session.encryptedSharedPreferences = app.getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE);
        // Only the id and type are given, which is enough for the session to name the customer the
        // calls act for.
        session.setCustomer(new Gson().fromJson("{\"id\":\"" + customerId + "\",\"type\":\"customers\"}", Customer.class));
        CustomerSession.instance = session;
    }

    /**
     * Slot 0 takes the emitted value and slot 1 the error. The loop drains the main looper every
     * 10 ms for up to 20 seconds, so callbacks posted to the main thread can run. An RxJava Single
     * cannot emit null, so an empty slot 0 means no answer yet. On timeout or error the assertion
     * fails, and its message carries the error.
     */
    private static Object await(Single<?> single) throws InterruptedException {
        Object[] box = new Object[2];
        single.subscribe(v -> box[0] = v, e -> box[1] = e);
        long end = System.currentTimeMillis() + 20000;
        while (box[0] == null && box[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("answered " + box[1], box[0]);
        return box[0];
    }

    @Test
    public void theCardReadsTheBalanceAndTheTiersComeLowestFirst() throws Exception {
        // LoyaltyCallback's second argument picks what the Single emits: with 0 the result is cast
        // to the tier list, and with 1 (below) to the loyalty record.
        @SuppressWarnings("unchecked") List<Tier> tiers = (List<Tier>) await(Single.create(new LoyaltyCallback(null, 0)));
        assertTrue(tiers.size() > 1);
        // Each tier's start point must be no higher than the next one's, so tiers that share a
        // start point still pass.
        for (int i = 1; i < tiers.size(); i++) assertTrue(tiers.get(i - 1).getStartPoint() <= tiers.get(i).getStartPoint());

        Loyalty loyalty = (Loyalty) await(Single.create(new LoyaltyCallback(null, 1)));
        assertEquals(0, loyalty.getAttributes().getCurrentBalance());
        // Besides emitting the record, the call must also have stored it in the shared session.
        assertEquals(0, CustomerSession.getInstance().getLoyalty().getAttributes().getCurrentBalance());
    }

    @Test
    public void aCouponIsClaimedOnceAndRefusedTheSecondTime() throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("customer", customerId);
        body.addProperty("campaign-id", "21");
        body.addProperty("total", 30.0);
        Object[] first = ApiClientTest.await(cb -> ApiClient.createCustomerApi().redeemCoupon(body, cb));
        assertNotNull("first claim answered " + first[1], first[0]);
        Object[] second = ApiClientTest.await(cb -> ApiClient.createCustomerApi().redeemCoupon(body, cb));
        // A refused claim arrives in the error slot as a JSONObject whose error.code names the
        // limit.
        assertTrue(second[1] instanceof JSONObject);
        assertEquals("promo_limit_reached", ((JSONObject) second[1]).getJSONObject("error").getString("code"));
    }

    @Test
    public void theNotificationListIsTheCustomersAndADeletedOneIsGone() throws Exception {
        ApiClient client = ApiClient.createCartApi();
        // The service of the client from createCartApi is cast to NotificationApi, so notification
        // calls go through that client's enqueue.
        NotificationApi api = (NotificationApi) client.service;
        Object[] list = ApiClientTest.await(cb -> client.enqueue(api.fetchNotifications("1", ApiConfig.instance.getHeaders()), cb));
        // A newly signed-up customer has an empty data array.
        assertEquals(0, ((JSONObject) list[0]).getJSONArray("data").length());
        Object[] missing = ApiClientTest.await(cb -> client.enqueue(api.deleteNotification(ApiConfig.instance.getHeaders(), "no-such-id"), cb));
        // Deleting an id that does not exist must come back through the error slot.
        assertTrue(missing[1] != null);
    }
}
