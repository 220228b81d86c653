// The header-based answer of the decompiled OrderDetailsCallback hub: a CDN menu download
// (last-modified header, then a menu sync task) on ApiCallback, but with a MenuSyncTask holding an
// OrderLocationPresenter and an Address that nothing in the app builds; kept aside on not-built.txt.
// OrderDetailsCallback keeps its order roles.
package app.menuitem.load;

import android.content.SharedPreferences;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.menu.MenuSyncTask;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Address;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import network.ApiCallback;
import okhttp3.Headers;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderDetailsCallbackMenuSyncRole implements ApiCallback {
    public Object target;

    @Override
    public void onSuccess(Headers responseHeaders, Object obj) {
        MenuSyncTask menuSyncTask = (MenuSyncTask) this.target;
        OrderLocationPresenter orderLocationPresenter = menuSyncTask.presenter;
        try {
            SharedPreferences.Editor edit = AppPreferences.getInstance().prefs.edit();
            // The reload flag is written before parsing, so it is set even if the body turns out
            // to be invalid JSON.
            edit.putBoolean("reload_different_menu", true);
            edit.apply();
            if (responseHeaders.names().contains("last-modified")) {
                AppPreferences.getInstance().setMenuCdnLastModified(responseHeaders.get("last-modified"));
            }
            JSONObject jSONObject = new JSONObject(obj.toString());
            Address address = menuSyncTask.address;
            // A new single-thread executor is created for each response.
            Executor executor = Executors.newSingleThreadExecutor();
            AppDatabase database = AppDatabase.getInstance();
            executor.execute(new MenuSyncTask(orderLocationPresenter, jSONObject, database, address));
        } catch (JSONException e) {
            e.printStackTrace();
            // Falls through to onError, which for this path reaches the default case.
            onError("");
        }
    }

    // the error answer of that role
    public final void onError(Object obj) {
                // Default case assumes a MenuSyncTask target, matching the header-based onSuccess.
                AppUtils.logObject(obj.toString());
                ((MenuSyncTask) this.target).presenter.view.showError(AppPreferences.getInstance().translate("an_error_occurred"));
                return;
    }
}
