/*
 * Final step that posts an order. It takes the loader's Pair and builds a new JsonObject from its
 * payload by round-tripping it through the shared Gson. It then enqueues OrderApi.createOrder with
 * the current API headers and an OrderPlacementCallback holding the presenter, store, new payload
 * and original Pair.
 */
package app.bridge;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import app.api.ApiClient;
import app.api2.OrderApi;
import app.session.ApiConfig;
import app.util.GsonProvider;

public final class ParsedResponseHandler implements Function1 {
    public final CheckoutPresenter presenter;
    public final Store store;

    public ParsedResponseHandler(CheckoutPresenter presenter, Store store) {
        this.presenter = presenter;
        this.store = store;
    }

    @Override
    public final Object invoke(Object result) {
        Pair pair = (Pair) result;
        CheckoutPresenter presenter = this.presenter;
        // Serializing to a string and parsing again gives the request a JsonObject separate from
        // the one inside the Pair.
        JsonObject payload = GsonProvider.getGson().fromJson(((JsonObject) pair.first).toString(), JsonObject.class);
        ApiClient apiClient = ApiClient.getInstance();
        OrderPlacementCallback callback = new OrderPlacementCallback(presenter, this.store, payload, pair);
        HashMap authHeaders = ApiConfig.instance.getHeaders();
        apiClient.enqueue(((OrderApi) apiClient.service).createOrder(authHeaders, payload), callback);
        return null;
    }
}
