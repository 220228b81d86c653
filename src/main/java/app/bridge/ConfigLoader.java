/*
 * Captures a presenter, reload and refresh flags, a store key, a request code, an optional
 * JsonObject payload, a store and a callback. On run, it reads the current customer and concept
 * and hands everything, wrapped in a SessionPrefs, to CartCache.updateCartAsync. Every caller
 * shown here runs it on a new single-thread executor. The callbacks they pass each cast their
 * argument to a Pair whose first element is a JsonObject payload.
 */
package app.bridge;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Store;

import kotlin.jvm.functions.Function1;

import app.core.AppPreferences;
import app.core.CartCache;
import app.core.CustomerSession;

public final class ConfigLoader implements Runnable {
    public final CheckoutPresenter presenter;
    public final boolean reload;
    public final String storeKey;
    public final int requestCode;
    public final JsonObject json;
    public final Store store;
    public final boolean refresh;
    public final Function1 callback;

    public ConfigLoader(CheckoutPresenter presenter, boolean reload, String storeKey, int requestCode, JsonObject json, Store store, boolean refresh, Function1 callback) {
        this.presenter = presenter;
        this.reload = reload;
        this.storeKey = storeKey;
        this.requestCode = requestCode;
        this.json = json;
        this.store = store;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CheckoutPresenter presenter = this.presenter;
        // Customer and concept are read when the task runs, not when it is built. The SessionPrefs
        // therefore gets the values that are current on the worker thread.
        Customer customer = CustomerSession.getInstance().getCustomer();
        Concept concept = AppPreferences.getInstance().getConcept();
        SharedPreferences preferences = CartCache.preferences;
        Function1 callback = this.callback;
        boolean reload = this.reload;
        String storeKey = this.storeKey;
        int requestCode = this.requestCode;
        JsonObject json = this.json;
        Store store = this.store;
        boolean refresh = this.refresh;
        CartCache.updateCartAsync(
                new SessionPrefs(presenter, reload, concept, customer, storeKey, requestCode, json, store, refresh, callback));
    }
}
