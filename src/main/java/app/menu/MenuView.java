package app.menu;

import android.widget.ImageView;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

public interface MenuView extends ScreenView {

    /**
     * With headerOnly true, only the category headers are meant to be shown.
     */
    void showCategoryList(ArrayList categories, boolean headerOnly);

    void openItem(MenuCategory category, MenuItem item);

    void showItemOptions(MenuItem item);

    void showItemDetail(MenuItem item);

    void loadItemImage(MenuItem item, ImageView target);

    void showItemInCategory(MenuCategory prev, MenuItem item);

    void showItemList(List items);

    /**
     * Append adds to the categories already shown rather than replacing them.
     */
    void showCategories(ArrayList categories, boolean append);

    void selectTab(int index);

    void showEmpty();

    /**
     * Receives the serialized current item once its combo modifiers have been resolved.
     */
    void saveMenuCache(String json);

    void showTotal(double amount);

    void updateItem(MenuItem item);

    void showDialog(String title, String message);

    void showError(String message);

    void showTitle(String text);

    void showLink(String title, String url);

    void onMenuLoaded();

    void hideLoading();

    /**
     * Position is the index of the category in the list already shown.
     */
    void updateCategory(int position, MenuCategory category);

    void showToast(String message);

    void showStore(Store store);

    void showFacilities(ArrayList facilities);

    void setCategoryEnabled(int index, boolean enabled);

    void showCartEmpty();

    void showCartItems(ArrayList items);

    void showCampaign(Campaign campaign);

    void showItemUnavailable(MenuItem item);

    void addItemToCart(MenuItem item, MenuCategory category, double total, int qty);

    /**
     * Persistent marks a notice that stays up instead of going away on its own.
     */
    void showNotice(String message, boolean persistent);

    String getLocalizedText(String key);

    /**
     * initialIndex picks the category shown first; totalCount is the overall number of items.
     */
    void showCategoryItems(ArrayList categories, int initialIndex, int totalCount);

    void showProgress();

    void showCategory(MenuCategory category);

    void showMenuItems(ArrayList items);

    /**
     * totalPages and currentPage describe where this page of items falls for paging.
     */
    void showPagedItems(int index, ArrayList items, int totalPages, int currentPage);

    /** Popular items of the menu (menus/{m}/items?filter[top]=10; the presenter keeps them in recentItems). */
    default void showRecentItems(ArrayList items) {
    }

    /** Recently ordered items (orders/recent-ordered-items; the presenter keeps them in availableItems). */
    default void showAvailableItems(ArrayList items) {
    }

    default void showCampaigns(List campaigns) {
    }

    /** A single pickup or dine-in branch was chosen for the user. */
    default void onBranchPreselected() {
    }

    default void onAddedToFavorites(MenuItem item) {
    }

    default void updateFavoriteState(MenuItem item) {
    }

    /** The customer's favorites once every page is read (the home lists none: MenuSectionsAdapter's section 0 reads them). */
    default void showFavorites(ArrayList favorites, boolean showBanners) {
    }

    /** A combo component's selected item changed, from previousPosition to position. */
    default void updateComboSelection(int componentIndex, ArrayList items, int previousPosition, int position) {
    }
}
