/*
 * Parsing runs on whatever thread calls run, and only the finished list is posted to the main
 * looper. There the presenter's three store fields are replaced and its view, cast to
 * OrderFlowView, is shown the result. Because the list is complete before the post, the main
 * thread never sees a partly filled list.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.StoreDb;
import com.ixravel.solosdk.api.models.objects.Store;

import org.json.JSONObject;

import java.util.ArrayList;

import app.core.AppUtils;
import app.menuitem.load.OrderFlowView;
import app.menuitem.load.OrderLocationPresenter;

/**
 * Reads the cached stores of an application back into the presenter's store lists and shows them.
 */
public final class DispatchTask implements Runnable {
    public final OrderLocationPresenter presenter;
    public final AppDatabase database;
    public final String applicationId;
    public final int kind;
    public final boolean refresh;

    public DispatchTask(OrderLocationPresenter presenter, AppDatabase database, String applicationId, int kind, boolean refresh) {
        this.presenter = presenter;
        this.database = database;
        this.applicationId = applicationId;
        this.kind = kind;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        ArrayList<Store> stores = new ArrayList<>();
        // The DAO query runs on the caller's thread, and the presenter is touched only inside the
        // posted block.
        for (StoreDb row : database.storeDao().getStores(applicationId)) {
            try {
                // A row whose data is not valid JSON, or that parseStore rejects, is logged and
                // skipped, so three rows with one bad row give two stores. No rows still posts an
                // empty list to showStores.
                stores.add(Store.parseStore(new JSONObject(row.data)));
            } catch (Exception e) {
                AppUtils.logObject(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // Each field gets its own copy, so changing one list later leaves the other two and
            // the local list unchanged.
            presenter.stores = new ArrayList(stores);
            presenter.deliveryStores = new ArrayList(stores);
            presenter.elvetroStores = new ArrayList(stores);
            ((OrderFlowView) presenter.view).showStores(presenter.stores);
        });
    }
}
