package com.ixravel.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.stub.backend.BackendServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/** The backend stand-in's rules, through HTTP. */
public class BackendServerTest {
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static String url;

    @BeforeClass
    public static void start() {
        url = BackendServer.ensureStarted().url();
    }

    private static HttpResponse<String> call(String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url + path)).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", "Bearer " + token);
        return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject json(HttpResponse<String> r) {
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    /** Signs up a new customer with this mobile number and returns a session token. */
    private static String signUp(String mobile, String email) throws Exception {
        HttpResponse<String> r = call("POST", "customers", null, "{\"first-name\":\"Sara\",\"mobile\":\"" + mobile
                + "\",\"email\":\"" + email + "\",\"password\":\"secret123\"}");
        assertEquals(201, r.statusCode());
        return json(r).getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
    }

    @Test
    public void signInChecksThePasswordAndTheTokenOpensTheAccount() throws Exception {
        signUp("966501110001", "a1@example.com");
        HttpResponse<String> wrong = call("POST", "customers/login", null, "{\"username\":\"966501110001\",\"password\":\"secret124\"}");
        assertEquals(401, wrong.statusCode());
        assertEquals("invalid_credentials", json(wrong).getAsJsonObject("error").get("code").getAsString());

        JsonObject data = json(call("POST", "customers/login", null, "{\"username\":\"0501110001\",\"password\":\"secret123\"}")).getAsJsonObject("data");
        String token = data.getAsJsonObject("attributes").get("token").getAsString();
        String id = data.get("id").getAsString();
        assertEquals(200, call("GET", "customers/" + id, token, null).statusCode());
        assertEquals(401, call("GET", "customers/" + id, null, null).statusCode());
        assertEquals(401, call("GET", "customers/" + id, "tok_forged", null).statusCode());
    }

    @Test
    public void pricingAppliesAPromoCodeAndRefusesExpiredOrUnknownOnes() throws Exception {
        // Classic Burger, double (28.00) with two cheeses of which one is free (+2.00), twice: 60.00.
        String items = "\"items\":[{\"id\":\"101\",\"quantity\":2,\"modifiers\":[{\"id\":\"302\"},{\"id\":\"303\",\"quantity\":2}]}]";
        JsonObject priced = json(call("POST", "orders/calculate", null, "{\"type\":\"deliver\",\"location\":\"11\",\"coupon-code\":\"WELCOME10\"," + items + "}"));
        assertEquals(60.0, priced.get("subtotal").getAsDouble(), 0.001);
        assertEquals(6.0, priced.get("discount").getAsDouble(), 0.001);
        assertEquals(10.0, priced.get("delivery-charge").getAsDouble(), 0.001);
        assertEquals(64.0, priced.get("total").getAsDouble(), 0.001);
        assertEquals(8.35, priced.get("vat-amount").getAsDouble(), 0.001);

        for (String code : new String[]{"SUMMER20", "NOSUCHCODE"}) {
            JsonObject refused = json(call("POST", "orders/calculate", null, "{\"type\":\"pickup\",\"coupon-code\":\"" + code + "\"," + items + "}"));
            assertTrue(code, refused.has("error"));
            assertEquals(60.0, refused.get("total").getAsDouble(), 0.001);
        }
        assertEquals(422, call("POST", "orders/calculate", null, "{\"items\":[{\"id\":\"101\",\"modifiers\":[{\"id\":\"305\"}]}]}").statusCode());
    }

    @Test
    public void anUnknownOrSomeoneElsesOrderIsNotFound() throws Exception {
        String owner = signUp("966501110002", "a2@example.com");
        String other = signUp("966501110003", "a3@example.com");
        HttpResponse<String> placed = call("POST", "orders", owner, "{\"type\":\"pickup\",\"location\":\"11\",\"items\":[{\"id\":\"106\"}]}");
        assertEquals(201, placed.statusCode());
        String id = json(placed).getAsJsonObject("data").get("id").getAsString();
        assertEquals(200, call("GET", "orders/" + id, owner, null).statusCode());
        assertEquals(404, call("GET", "orders/" + id, other, null).statusCode());
        assertEquals(404, call("GET", "orders/999999", owner, null).statusCode());
    }

    @Test
    public void aCardOrderStaysUnpaidUntilTheTestMarksItPaid() throws Exception {
        String token = signUp("966501110004", "a4@example.com");
        JsonObject order = json(call("POST", "orders", token, "{\"type\":\"pickup\",\"location\":\"11\",\"payment-method\":\"card\",\"items\":[{\"id\":\"103\"}]}"));
        String id = order.getAsJsonObject("data").get("id").getAsString();
        assertEquals(402, call("POST", "payments/providers/tap/verify", token, "{\"order-id\":\"" + id + "\"}").statusCode());
        assertFalse(call("GET", "orders/" + id, token, null).body().contains("\"posted\""));

        BackendServer.setPaid(id);
        assertEquals(200, call("POST", "payments/providers/tap/verify", token, "{\"order-id\":\"" + id + "\"}").statusCode());
        assertTrue(call("GET", "orders/" + id, token, null).body().contains("\"posted\""));
    }
}
