/*
 * Each response is handled on a fresh single-thread executor. A page of 1 or lower first clears
 * the stores cached for applicationId, then every store in data is inserted as its id plus its raw
 * JSON. While Pagination reports more pages, a MenuItemTask for page + 1 continues the chain with
 * the same presenter and database. After the last page, or on any parsing or database error, a
 * DispatchTask in mode 2 shows what is cached.
 */
package app.menuitem.load;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.StoreDb;
import com.ixravel.solosdk.api.models.Pagination;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.Executors;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.dispatch.DispatchTask;
import app.session.ResponseCallback;

/**
 * One page of the stores near the order position: each store is cached under the application id;
 * the next page is asked for until the last one, then the cached stores are shown.
 */
public final class StoreListCallback implements ResponseCallback {
    public final OrderLocationPresenter presenter;
    public final int page;
    public final String applicationId;
    public final AppDatabase database;

    public StoreListCallback(OrderLocationPresenter presenter, int page, String applicationId, AppDatabase database) {
        this.presenter = presenter;
        this.page = page;
        this.applicationId = applicationId;
        this.database = database;
    }

    @Override
    public void onSuccess(Object response) {
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                JSONObject json = new JSONObject(response.toString());
                JSONArray stores = json.getJSONArray("data");
                // Clearing only on the first page keeps the rows inserted by earlier pages of the
                // same chain. For example, with 3 total pages, page 1 clears and pages 2 and 3
                // append.
                if (page <= 1) {
                    database.storeDao().deleteByStore(applicationId);
                }
                for (int i = 0; i < stores.length(); i++) {
                    JSONObject storeJson = stores.getJSONObject(i);
                    StoreDb row = new StoreDb();
                    row.id = storeJson.optString("id");
                    row.applicationId = applicationId;
                    row.data = storeJson.toString();
                    database.storeDao().insert(row);
                }
                if (page < Pagination.parse(json).getTotalPages()) {
                    // The return skips the DispatchTask, so the stores are shown once, by the
                    // callback of the last page.
                    new MenuItemTask(presenter, page + 1, applicationId, database).run();
                    return;
                }
            } catch (Exception e) {
                AppUtils.logObject(e);
            }
            new DispatchTask(presenter, database, applicationId, 2, false).run();
        });
    }

    @Override
    public void onError(Object error) {
        AppUtils.logObject(error);
        ((OrderFlowView) presenter.view).showError(AppPreferences.getInstance().translate("an_error_occurred"));
    }
}
