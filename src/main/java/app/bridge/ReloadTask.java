/*
 * Starts a reload. On run, it builds a JsonResultHandler from its fields and runs a ConfigLoader
 * on a new single-thread executor, with reload set to true and no payload. The campaign
 * calculation follows once the loader delivers its Pair.
 */
package app.bridge;

import com.ixravel.solosdk.api.models.objects.Store;

import java.util.concurrent.Executors;

public final class ReloadTask implements Runnable {
    public final CheckoutPresenter view;
    public final boolean showDialogs;
    public final Store store;
    public final String storeKey;
    public final int requestCode;
    public final boolean forceRefresh;

    public ReloadTask(int requestCode, CheckoutPresenter view, Store store, String storeKey, boolean showDialogs, boolean forceRefresh) {
        this.requestCode = requestCode;
        this.view = view;
        this.showDialogs = showDialogs;
        this.store = store;
        this.storeKey = storeKey;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        CheckoutPresenter presenter = this.view;
        boolean forceRefresh = this.forceRefresh;
        int requestCode = this.requestCode;
        boolean showDialogs = this.showDialogs;
        Store store = this.store;
        String storeKey = this.storeKey;
        JsonResultHandler jsonResultHandler = new JsonResultHandler(requestCode, presenter, store, storeKey, showDialogs, forceRefresh);
        // showDialogs fills the loader's refresh slot, while forceRefresh reaches only the
        // JsonResultHandler.
        Executors.newSingleThreadExecutor().execute(new ConfigLoader(presenter, true, storeKey, requestCode, null, store, showDialogs, jsonResultHandler));
    }
}
