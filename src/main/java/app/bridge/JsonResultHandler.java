/*
 * Second step of a reload. It takes the Pair from the ConfigLoader that ReloadTask started and
 * sends its JsonObject to ApiClient.calculateCampaignOrder. The call gets a new
 * AddressDeleteCallback that carries the same request code, presenter, store, store key and dialog
 * and refresh flags, so the calculation result returns with the original request's context.
 */
package app.bridge;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Store;

import kotlin.jvm.functions.Function1;

import app.api.ApiClient;
import app.menuitem.load.AddressDeleteCallback;

public final class JsonResultHandler implements Function1 {
    public final CheckoutPresenter presenter;
    public final int requestCode;
    public final boolean showDialogs;
    public final Store store;
    public final String storeKey;
    public final boolean forceRefresh;

    public JsonResultHandler(int requestCode, CheckoutPresenter presenter, Store store, String storeKey, boolean showDialogs, boolean forceRefresh) {
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.showDialogs = showDialogs;
        this.store = store;
        this.storeKey = storeKey;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object invoke(Object result) {
        Pair chunk = (Pair) result;
        CheckoutPresenter presenter = this.presenter;
        ApiClient apiClient = ApiClient.getInstance();
        // Only the Pair's first element is used.
        JsonObject payload = (JsonObject) chunk.first;
        String storeKey = this.storeKey;
        boolean forceRefresh = this.forceRefresh;
        int requestCode = this.requestCode;
        boolean showDialogs = this.showDialogs;
        Store store = this.store;
        apiClient.calculateCampaignOrder(payload, new AddressDeleteCallback(requestCode, presenter, store, storeKey, showDialogs, forceRefresh));
        return null;
    }
}
