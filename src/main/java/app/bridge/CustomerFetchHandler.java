/*
 * Handles the loader result when an order response carries a promotion. It stores the Pair's
 * JsonObject as the presenter's order payload. It then starts a second ConfigLoader with no
 * payload, whose result goes to a ParsedResponseHandler that posts the order.
 */
package app.bridge;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

import app.menuitem.load.AddressDeleteCallback;

public final class CustomerFetchHandler implements Function1 {
    public final AddressDeleteCallback presenter;
    public final Store store;
    public final String storeKey;
    public final int requestCode;

    public CustomerFetchHandler(AddressDeleteCallback presenter, Store store, String storeKey, int requestCode) {
        this.presenter = presenter;
        this.store = store;
        this.storeKey = storeKey;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object result) {
        Pair pair = (Pair) result;
        AddressDeleteCallback callback = this.presenter;
        JsonObject payload = (JsonObject) pair.first;
        // The callback's owner must be a CheckoutPresenter, or this cast throws
        // ClassCastException.
        CheckoutPresenter checkoutPresenter = (CheckoutPresenter) callback.owner;
        checkoutPresenter.orderPayload = payload;
        payload.toString();
        Store store = this.store;
        ParsedResponseHandler parsedResponseHandler = new ParsedResponseHandler(checkoutPresenter, store);
        // storeKey and requestCode fill the loader's store-key and request-code slots. From
        // OrderUpdateTask these are the order number and the tip.
        Executors.newSingleThreadExecutor().execute(new ConfigLoader(checkoutPresenter, false, this.storeKey, this.requestCode, null, store, false, parsedResponseHandler));
        return null;
    }
}
