/*
 * Turns a menu-item search reply into the presenter's searchResults and shows them. Disabled items
 * are dropped. When a location id is given, items whose cached copy lists that location as
 * excluded are also dropped. The cached copy comes from the database through the presenter's
 * getItemData. A failed request falls back to showing the first loaded category.
 */
package app.menu;

import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class MenuItemFilterCallback implements ResponseCallback {
    public final AppDatabase database;
    public final MenuPresenter host;
    /**
     * Location checked against each item's exclusions; null skips the database lookup entirely.
     */
    public final String locationId;

    public MenuItemFilterCallback(MenuPresenter menuPresenter, String str, AppDatabase appDatabase) {
        this.host = menuPresenter;
        this.locationId = str;
        this.database = appDatabase;
    }

    @Override
    public final void onError(Object obj) {
        AppUtils.logObject(obj);
        MenuPresenter menuPresenter = this.host;
        // With no categories loaded, a failure shows nothing.
        if (!menuPresenter.categories.isEmpty()) {
            menuPresenter.view.showCategory((MenuCategory) menuPresenter.categories.get(0));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        MenuPresenter menuPresenter = this.host;
        try {
            JSONArray jSONArray = new JSONObject(obj.toString()).getJSONArray("data");
            // Results are cleared before parsing, so a JSON error leaves an empty list that is
            // never shown.
            menuPresenter.searchResults.clear();
            Iterator it = ((ArrayList) GsonProvider.getGson().fromJson(jSONArray.toString(), new MenuItemListToken().getType())).iterator();
            Boolean bool = Boolean.FALSE;
            while (it.hasNext()) {
                MenuItem menuItem = (MenuItem) it.next();
                // exclusion is decided per item
                bool = Boolean.FALSE;
                String str = this.locationId;
                if (str != null) {
                    // Exclusion is read from the cached item JSON, not from the reply. An item
                    // with no cached data, or data that fails to parse, is never excluded.
                    String itemData = menuPresenter.getItemData(this.database, menuItem.getId());
                    if (itemData != null && !itemData.isEmpty()) {
                        try {
                            MenuItem menuItem2 = GsonProvider.getGson().fromJson(itemData, MenuItem.class);
                            // After the loop, fetchedItem holds the last cached item that parsed.
                            menuPresenter.fetchedItem = menuItem2;
                            if (menuItem2.getExcludedLocations().contains(str)) {
                                bool = Boolean.TRUE;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // An item is kept only when enabled is nonzero and it is not excluded. For
                // example, with locationId "5", an enabled item whose cached copy excludes "5" is
                // dropped.
                if (!(menuItem.getAttributes().getEnabled() == 0 || bool.booleanValue())) {
                    // Kept items are passed through toCdn with the current store language code
                    // before being added.
                    menuItem.toCdn(AppPreferences.getStoreLanguageCode());
                    menuPresenter.searchResults.add(menuItem);
                }
            }
            menuPresenter.view.showMenuItems(menuPresenter.searchResults);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
