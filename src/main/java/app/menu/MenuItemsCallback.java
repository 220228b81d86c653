/*
 * Fills one category's items in the presenter's pendingItems from a per-category reply. Once
 * replies for all categories have arrived, it publishes the categories that ended up with items.
 * Each instance holds its category's position in pendingItems. The presenter's itemCount is a
 * counter that every counted reply increases, so publishing happens on the reply that brings it to
 * the list size. A failed request is turned into an empty reply so that it is still counted.
 */
package app.menu;

import android.util.Pair;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class MenuItemsCallback implements ResponseCallback {
    /**
     * Position of this category in pendingItems as it was sorted when the request was sent.
     */
    public final int index;
    public final MenuPresenter host;

    public MenuItemsCallback(MenuPresenter menuPresenter, int i) {
        this.host = menuPresenter;
        this.index = i;
    }

    @Override
    public final void onError(Object obj) {
        AppUtils.logObject(obj);
        // An empty data array keeps the count moving. Without it, a failed request would never be
        // counted, and the count could not reach the list size.
        onSuccess("{\"data\":[]}");
    }

    @Override
    public final void onSuccess(Object obj) {
        MenuPresenter menuPresenter = this.host;
        int i = this.index;
        try {
            JSONArray jSONArray = new JSONObject(obj.toString()).getJSONArray("data");
            Object fromJson = GsonProvider.getGson().fromJson(jSONArray.toString(), new LinkedMenuItemListToken().getType());
            // With an order store set, the parsed items are copied one by one into a new
            // LinkedList with the same contents.
            if (AppPreferences.getInstance().getOrderStore() != null) {
                LinkedList linkedList = new LinkedList();
                Iterator it = ((LinkedList) fromJson).iterator();
                while (it.hasNext()) {
                    linkedList.add((MenuItem) it.next());
                }
                fromJson = linkedList;
            }
            // A reply whose index is past the current list size is ignored and not counted.
            if (i < menuPresenter.pendingItems.size()) {
                ((MenuCategory) menuPresenter.pendingItems.get(i)).setMenuItems((LinkedList) fromJson);
                // pageIndex counts replies, not positions; a failed request counts as an empty
                // reply, so its category is left out when published.
                int i2 = menuPresenter.itemCount + 1;
                menuPresenter.itemCount = i2;
                // With 4 categories, the fourth reply, in whatever order they arrive, brings the
                // count to 4 and triggers publishing. Earlier replies only store their items.
                if (i2 == menuPresenter.pendingItems.size()) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it2 = menuPresenter.pendingItems.iterator();
                    while (it2.hasNext()) {
                        MenuCategory menuCategory = (MenuCategory) it2.next();
                        // Categories left with no items are dropped from the published list.
                        if (menuCategory.getMenuItems().size() > 0) {
                            arrayList.add(menuCategory);
                        }
                    }
                    menuPresenter.pendingItems = arrayList;
                    // Maps each category id to the category and the set of its item ids, and
                    // stores the map in preferences.
                    HashMap hashMap = new HashMap();
                    Iterator it3 = menuPresenter.pendingItems.iterator();
                    while (it3.hasNext()) {
                        MenuCategory menuCategory2 = (MenuCategory) it3.next();
                        HashSet hashSet = new HashSet();
                        Iterator it4 = menuCategory2.getMenuItems().iterator();
                        while (it4.hasNext()) {
                            hashSet.add(((MenuItem) it4.next()).getId());
                        }
                        hashMap.put(menuCategory2.getId(), new Pair(menuCategory2, hashSet));
                    }
                    AppPreferences.getInstance().setMenuCategories(hashMap);
                    // Clearing and refilling keeps the presenter's existing categories list
                    // object.
                    menuPresenter.categories.clear();
                    menuPresenter.categories.addAll(menuPresenter.pendingItems);
                    menuPresenter.view.showCategories(menuPresenter.filterVisibleCategories(menuPresenter.categories), true);
                    // reloading is cleared only after the full set is published. itemCount is not
                    // reset here.
                    menuPresenter.reloading = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
