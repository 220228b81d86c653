/*
 * Drives the app's API client end to end against the backend server started for the tests. The run
 * covers sign-up, a wrong and a right sign-in, saving and listing an address, an unknown order,
 * and a call after the token is cleared. Each request goes through await, which hands in a
 * ResponseCallback that fills a two-slot box, then pumps Robolectric's main looper until a slot is
 * set or 20 seconds pass. The steps share static state set by network.ApiClient.init and the token
 * saved through AppHandler, so they must run in the shown order.
 */
package com.ixravel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.api.ApiClient;
import app.api2.ApiService;
import app.api2.OrderApi;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;

import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.testing.KeyStoreStandIn;

import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's own API client (network.ApiClient, app.api.ApiClient) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    @BeforeClass
    public static void start() {
        KeyStoreStandIn.install();
        // Started before the first request, since every call in the test goes to this server.
        BackendServer.ensureStarted();
    }

    /** Runs one request and the main looper until its callback answers: [0] the success, [1] the error. */
    public static Object[] await(Consumer<ResponseCallback> request) throws InterruptedException {
        // Slot 0 holds the success and slot 1 the error. Both stay null if the time runs out,
        // which is why callers assert before reading a field.
        Object[] box = new Object[2];
        request.accept(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                box[0] = response;
            }

            @Override
            public void onError(Object error) {
                box[1] = error;
            }
        });
        long end = System.currentTimeMillis() + 20000;
        // Callbacks run on the main looper, so idling it delivers them; the 10 ms sleep gives work
        // off the main thread time to finish between rounds.
        while (box[0] == null && box[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return box;
    }

    @Test
    public void signUpThenSignInGivesASessionThatTheAddressCallsCarry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drops any AppHandler left by an earlier test in the same JVM before init runs.
        AppHandler.instance = null;
        network.ApiClient.init(app, "ixravel-app");
        ApiClient client = ApiClient.getInstance();
        ApiService api = (ApiService) client.service;
        // Gives a fresh number beginning with 5 on each run so sign-up does not hit an existing
        // account. For example, a nanoTime remainder of 12345678 plus 10000000 gives "522345678".
        String mobile = "5" + (10000000 + System.nanoTime() % 90000000L);

        Object[] signUp = await(cb -> client.enqueue(api.createCustomer(ApiConfig.instance.getHeaders(),
                new CreateCustomerBody(mobile, "secret123", "Sara", "Ali", mobile, null, null, null, null)), cb));
        assertNotNull("sign-up answered " + signUp[1], signUp[0]);
        // The id from sign-up is later compared with the sign-in answer and used as the owner of
        // the address calls.
        String customerId = ((JSONObject) signUp[0]).getJSONObject("data").getString("id");

        Object[] wrong = await(cb -> client.enqueue(api.login(ApiConfig.instance.getHeaders(), new LoginBody(mobile, "not-it-123")), cb));
        // A refused request must arrive through onError as a JSONObject, not as an exception.
        assertTrue("a wrong password is refused", wrong[1] instanceof JSONObject);

        Object[] signIn = await(cb -> client.enqueue(api.login(ApiConfig.instance.getHeaders(), new LoginBody(mobile, "secret123")), cb));
        JSONObject customer = ((JSONObject) signIn[0]).getJSONObject("data");
        assertEquals(customerId, customer.getString("id"));
        // The sign-in token is stored here; the address calls below depend on it, as the check
        // after clearToken shows.
        AppHandler.getInstance2().saveToken(customer.getJSONObject("attributes").getString("token"));

        CreateCustomerAddressBody home = new CreateCustomerAddressBody("", "Home", "SA", "", "", "Riyadh", "", "King Fahd Rd",
                24.7136, 46.6753, mobile, "", "", "1", "", "King Fahd Rd", "");
        Object[] saved = await(cb -> ApiClient.createCustomerApi().addCustomerAddress(home, customerId, cb));
        assertNotNull("address saved: " + saved[1], saved[0]);

        Object[] listed = await(cb -> ApiClient.createCustomerApi().getAddresses(customerId, cb));
        // The customer is new, so the address saved above must be the first entry listed.
        JSONObject first = ((JSONObject) listed[0]).getJSONArray("data").getJSONObject(0);
        assertEquals("Home", first.getJSONObject("attributes").getString("label"));

        // The same client.service object is used as both ApiService and OrderApi.
        Object[] unknownOrder = await(cb -> client.enqueue(((OrderApi) client.service).fetchOrder(ApiConfig.instance.getHeaders(),
                "no-such-order", "items"), cb));
        assertTrue("an unknown order is an error", unknownOrder[1] instanceof JSONObject);

        // Clearing the token makes the same getAddresses call fail, which shows the earlier
        // success rested on the session.
        AppHandler.getInstance2().clearToken();
        Object[] signedOut = await(cb -> ApiClient.createCustomerApi().getAddresses(customerId, cb));
        assertTrue("without the session the addresses are refused", signedOut[1] instanceof JSONObject);
    }
}
