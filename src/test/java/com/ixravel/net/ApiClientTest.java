package com.ixravel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import app.api.ApiClient;
import app.api2.ApiService;
import app.api2.OrderApi;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;
import app.util.GsonProvider;

import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.stub.backend.BackendServer;

import network.ApiCallback;

import okhttp3.Headers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Requests through the app's ApiClient to the backend stand-in, answered as the app's models. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

    /** One answer, waited for on the main looper, where the app's callbacks run. */
    static final class Answer implements ResponseCallback, ApiCallback {
        Object success;
        Object error;
        Headers headers;
        boolean done;

        public void onSuccess(Object response) {
            success = response;
            done = true;
        }

        public void onSuccess(Headers headers, Object response) {
            this.headers = headers;
            onSuccess(response);
        }

        public void onError(Object error) {
            this.error = error;
            done = true;
        }

        Answer await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(5);
            }
            assertTrue("no answer", done);
            return this;
        }

        JSONObject data() throws Exception {
            assertNull(error);
            return ((JSONObject) success).getJSONObject("data");
        }

        String errorCode() throws Exception {
            assertNull(success);
            return ((JSONObject) error).getJSONObject("error").getString("code");
        }
    }

    private ApiClient customers;
    private ApiService api;

    @Before
    public void start() {
        BackendServer.ensureStarted();
        network.ApiClient.init(RuntimeEnvironment.getApplication(), "demo");
        customers = ApiClient.createCustomerApi();
        api = (ApiService) customers.service;
    }

    private Answer signIn(String username, String password) throws Exception {
        Answer answer = new Answer();
        customers.enqueue(api.login(ApiConfig.instance.getHeaders(), new LoginBody(username, password)), answer);
        return answer.await();
    }

    /** Signs up and in with a new mobile number; the session token is kept as the app keeps it. */
    private Customer newSession(String mobile) throws Exception {
        Answer signUp = new Answer();
        customers.enqueue(api.createCustomer(ApiConfig.instance.getHeaders(), new CreateCustomerBody(mobile, "secret123",
                "Sara", "Ali", mobile, mobile + "@example.com", "unverified", "full", "")), signUp);
        assertEquals(mobile, signUp.await().data().getJSONObject("attributes").getString("mobile"));

        JSONObject data = signIn(mobile, "secret123").data();
        AppHandler.getInstance2().saveToken(data.getJSONObject("attributes").getString("token"));
        return GsonProvider.getGson().fromJson(data.toString(), Customer.class);
    }

    @Test
    public void signUpThenSignInGivesASessionTheNextCallCarries() throws Exception {
        assertEquals("invalid_credentials", signIn("966501230001", "secret123").errorCode());

        Customer customer = newSession("966501230001");
        Answer details = new Answer();
        customers.fetchCustomerDetails(customer.getId(), details);
        Customer fetched = GsonProvider.getGson().fromJson(details.await().data().toString(), Customer.class);
        assertEquals(customer.getId(), fetched.getId());
        assertEquals("966501230001@example.com", fetched.getAttributes().getEmail());

        assertEquals("invalid_credentials", signIn("966501230001", "secret124").errorCode());
    }

    @Test
    public void anUnknownOrderIsAnError() throws Exception {
        newSession("966501230002");
        ApiClient orders = ApiClient.createProfileApi();
        Answer answer = new Answer();
        orders.enqueue(((OrderApi) orders.service).fetchOrder(ApiConfig.instance.getHeaders(), "999999", "items"), answer);
        assertEquals("order_not_found", answer.await().errorCode());
    }

    @Test
    public void theApplicationAndItsContentComeFromTheServerSetting() throws Exception {
        Answer answer = new Answer();
        ApiClient.createSessionApi().fetchApplication(answer);
        Application application = GsonProvider.getGson().fromJson(answer.await().data().toString(), Application.class);
        String content = application.getAttributes().getContentUri();
        assertTrue(content, content.startsWith(ApiConfig.apiUrl()));

        Answer download = new Answer();
        ApiClient.createAuthApi().fetchMenu(content, download);
        assertTrue(download.await().success instanceof JSONObject);
        assertTrue(download.headers.size() > 0);
    }
}
