/*
 * Loads one menu's categories from the local database into the shared MenuPresenter collections,
 * then builds a per-category item-id index for the preferences store. run fills
 * excludedCategories, categories and defaultVisibleCategories, and shows the sorted visible list
 * through the presenter's view. It then saves the index and finally clears the presenter's
 * reloading flag. run only appends to the visible list and the excluded map and never clears them
 * beforehand.
 */
package app.menu;

import android.util.Pair;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import app.common.ComparatorFactory;
import app.core.AppPreferences;

public final class CategoryLoader implements Runnable {
    public final MenuPresenter presenter;
    public final AppDatabase database;
    public final String menuId;

    public CategoryLoader(MenuPresenter presenter, AppDatabase database, String menuId, boolean flag) {
        this.presenter = presenter;
        this.database = database;
        this.menuId = menuId;
    }

    @Override
    public final void run() {
        // Captured once before the loop. The check further down also re-reads the store, so if the
        // store is cleared during the loop, the remaining categories are left out of the default
        // view.
        boolean hasOrderStore = AppPreferences.getInstance().getOrderStore() != null;
        AppDatabase appDatabase = this.database;
        for (MenuCategoryEntity menuCategoryEntity : appDatabase.menuCategoryDao().getCategories(this.menuId)) {
            MenuCategory menuCategory = MenuCategoryEntity.Companion.toDomain(menuCategoryEntity);
            if (!menuCategory.getExcludedLocations().isEmpty()) {
                for (String location : menuCategory.getExcludedLocations()) {
                    // Groups categories by each excluded location, creating the set the first time
                    // a location is seen. This runs before the enabled check, so disabled
                    // categories are still recorded as excluded.
                    if (this.presenter.excludedCategories.containsKey(location)) {
                        ((HashSet) this.presenter.excludedCategories.get(location)).add(menuCategory);
                        continue;
                    }
                    HashSet<MenuCategory> hashSet = new HashSet<MenuCategory>();
                    hashSet.add(menuCategory);
                    this.presenter.excludedCategories.put(location, hashSet);
                }
            }
            // Only categories with enabled equal to 1 and at least one item in the database reach
            // the lists below.
            if (menuCategory.getEnabled() != 1) continue;
            ArrayList arrayList = appDatabase.menuItemDao().getItemsByCategory(this.menuId, menuCategory.getId());
            if (arrayList.size() <= 0) continue;
            menuCategory.setMenuItems(MenuItemEntity.Companion.toDomain(arrayList));
            this.presenter.categories.add(menuCategory);
            // A category stays out of the default view only when a store was set at the start and
            // either the store is now gone or the category excludes its id. For example, store
            // "S1" with excluded locations ["S1"] is kept in categories but hidden. With no store
            // at the start, every loaded category is visible.
            if (hasOrderStore && (AppPreferences.getInstance().getOrderStore() == null || menuCategory.getExcludedLocations().contains(AppPreferences.getInstance().getOrderStore().getId()))) continue;
            this.presenter.defaultVisibleCategories.add(menuCategory);
        }
        Collections.sort(this.presenter.defaultVisibleCategories, new ComparatorFactory(4));
        // Removes duplicates as judged by MenuCategory's equals and hashCode. The refilled list
        // follows HashSet iteration order, not database order.
        HashSet<MenuCategory> uniqueCategories = new HashSet<MenuCategory>(this.presenter.categories);
        this.presenter.categories.clear();
        this.presenter.categories.addAll(uniqueCategories);
        // The visible list is shown before the item index below is built, from the thread running
        // this task.
        this.presenter.view.showCategoryList(this.presenter.defaultVisibleCategories, false);
        try {
            HashMap hashMap = new HashMap();
            for (MenuCategory category : (ArrayList<MenuCategory>) this.presenter.categories) {
                HashSet<String> itemIds = new HashSet<String>();
                // Collects the ids of each category's items. A repeated category id overwrites the
                // earlier map entry.
                Iterator iterator = MenuPresenter.loadCategoryItems(this.presenter, category, appDatabase).iterator();
                while (iterator.hasNext()) {
                    MenuItem menuItem = (MenuItem) iterator.next();
                    itemIds.add(menuItem.getId());
                }
                Pair pair = new Pair(category, itemIds);
                hashMap.put(category.getId(), pair);
            }
            AppPreferences.getInstance().setMenuCategories(hashMap);
        }
        catch (ConcurrentModificationException concurrentModificationException) {
            // If the list changes during iteration, the index is not saved, but the reloading flag
            // below is still reset.
            concurrentModificationException.printStackTrace();
        }
        // Cleared on every normal exit, including the one that caught the exception.
        this.presenter.reloading = false;
    }
}
