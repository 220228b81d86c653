/*
 * Loads the menu categories stored under one category id from the presenter's database, converts
 * each entity to a domain MenuCategory, appends those whose enabled value is 1 to the presenter's
 * ignoredIds list, then collapses duplicates.
 */
package app.cart;

import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.HashSet;
import java.util.List;

import app.core.AppPreferences;

public final class CategoryLoader implements Runnable {
        public final CartPresenter presenter;
        public final String categoryId;

        public CategoryLoader(CartPresenter presenter, String categoryId) {
            this.presenter = presenter;
            this.categoryId = categoryId;
        }

        @Override
        public final void run() {
            AppPreferences prefs = AppPreferences.getInstance();
            prefs.getOrderStore();

            List<MenuCategoryEntity> entities = presenter.database.menuCategoryDao().findByCategoryId(categoryId);
            for (MenuCategoryEntity entity : entities) {
                MenuCategory category = MenuCategoryEntity.Companion.toDomain(entity);
                int enabled = category.getEnabled();
                if (enabled == 1)
                    presenter.ignoredIds.add(category);
            }
            // drop duplicate categories
            HashSet<MenuCategory> uniqueItems = new HashSet<>(presenter.ignoredIds);
            // Rebuilding through a HashSet relies on MenuCategory equals and hashCode, and leaves
            // the list in the set's iteration order rather than insertion order.
            presenter.ignoredIds.clear();
            presenter.ignoredIds.addAll(uniqueItems);
        }
    }
