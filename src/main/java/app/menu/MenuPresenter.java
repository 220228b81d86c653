/*
 * Presents the menu and item-details screens: it fills category lists from a server response or
 * from the local Room tables, hides categories and items by store and by the store language code,
 * tracks the item being customized and reprices it through the view. Loads run on single-thread
 * executors or as queued ApiClient requests whose handlers are given this presenter, so results
 * come back through those classes rather than through return values. Category lookups such as
 * selectTab and findCategoryOf read the categories list, which populateCategories must fill first.
 * selectModifier and selectSize change currentItem in place and call updateVisibility before
 * calculatePrice, because pricing skips groups marked hidden.
 */
package app.menu;

import android.database.Cursor;
import android.util.Pair;
import android.widget.ImageView;

import app.sensor.AnalyticsHolder;
import app.session.ResponseCallback;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.api.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.AppDatabase_Impl;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.ApplicationAttributes;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteItemBody;
import app.session.ApiConfig;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CartCache;
import app.core.CustomerSession;
import dao.MenuItemDbDao;
import app.data.CategoryBinding;
import app.util.GsonProvider;
import app.api2.ApiService;
import app.api2.LocationApi;
import app.api2.MenuApi;
import app.api2.RecentItemsApi;
import app.common.ComparatorFactory;
import util.ViewUtils;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Backs both the menu list contract and the item-details contract with one shared state, so the
 * list screen and the details screen see the same currentItem and selectedCategory. The fields are
 * public, and handlers and tasks such as ApiResponseHandler, MenuSyncTask, CategoryLoader and
 * ViewTask are constructed with this instance.
 */
public final class MenuPresenter implements MenuPresenterContract, menuitem.MenuItemDetailsPresenter {
    /**
     * Holds every enabled category that kept at least one available item in the last
     * populateCategories run. It is de-duplicated through a HashSet at the end of that method, so
     * its order follows hashing and not the server order; filterVisibleCategories sorts its own
     * list instead.
     */
    public final ArrayList categories = new ArrayList<>();
    /**
     * Filled by searchForItem from local search hits, leaving out items whose excluded locations
     * contain the store language code. The same list instance is cleared and passed to the view on
     * each local search.
     */
    public final ArrayList searchResults;
    public boolean firstLoad;
    public ArrayList loadedItems;
    public int selectedPosition;
    /**
     * Starts as a blank MenuCategory, not null, so the null-only lookups in resolveItemCategory
     * run only after something has set this field to null. selectTab, selectCategoryOf, itemViewed
     * and resolveItemCategory all replace it.
     */
    public MenuCategory selectedCategory;
    /**
     * The item on the details screen. selectModifier, selectSize, changeModifierItemQuantity and
     * applyComboSelection change its groups, sizes and combos in place. calculatePrice reads this
     * field for group indexes and the promotion flag even when it is asked to price a different
     * item.
     */
    public MenuItem currentItem;
    /**
     * Overwritten with the last item parsed by getFavoriteItems, getRecentItems or
     * getAvailableItems, so after one of those calls it holds whichever stored item was parsed
     * last.
     */
    public MenuItem fetchedItem;
    public ImageView itemImage;
    /**
     * Source list that getRecentItems filters into visibleRecentItems; nothing in this class fills
     * it.
     */
    public ArrayList recentItems;
    /**
     * Source list that getAvailableItems filters into visibleAvailableItems.
     */
    public ArrayList availableItems;
    public List displayedItems;
    /**
     * Output of getFavoriteItems. The same instance is cleared and refilled on each call, so a
     * caller keeping the returned list sees it change.
     */
    public final ArrayList favorites;
    public final ArrayList visibleRecentItems;
    public final ArrayList visibleAvailableItems;
    public ArrayList pendingItems;
    public String selectedId;
    public String currentQuery;
    /**
     * The combo whose choices applyComboSelection saves and carries over; it must name the combo
     * that was selected before the switch for any choice to move across.
     */
    public String selectedComboId;
    /**
     * Full favorites list that getFavoriteItems narrows to items still stored locally and not
     * excluded for the store language code.
     */
    public final ArrayList allFavorites;
    /** The favorites pages read so far; they replace allFavorites once the last page is in. */
    public final ArrayList pendingFavorites = new ArrayList<>();
    public List campaigns = new ArrayList<>();
    public int itemCount;
    public boolean customizing;
    public final HashMap itemStates;
    /**
     * fetchMenu starts a network load while this is at most 3. Above that it falls back to the
     * stored menu or shows an error. populateCategories resets it to 0 after it fills the lists.
     */
    public int loadRetry;
    public boolean locationRequired;
    /**
     * Rewritten by both populateCategories and filterVisibleCategories, and each of them sorts it
     * with a different comparator. getTabAtPosition indexes it directly, so positions refer to
     * whichever of those calls ran last.
     */
    public final ArrayList defaultVisibleCategories;
    /**
     * Maps each excluded-location string to the set of categories listing it. Built in
     * populateCategories and looked up in filterVisibleCategories with the store language code as
     * the key.
     */
    public final HashMap excludedCategories;
    /**
     * Snapshot of the cart quantity taken in setupView; reloadIfNeeded only starts a reload when
     * it is nonzero.
     */
    public int cartQuantity;
    /** The old menu screen's paged load: started once, and the last page. */
    public boolean menuRequested;
    public int currentPage;
    public boolean reloading;
    public final MenuView view;

    /**
     * Every collection starts empty and every flag starts at its default. The view is given this
     * presenter only as the last step, after all fields have been assigned, so a setPresenter
     * callback that reads state sees initialized values.
     */
    public MenuPresenter(MenuView baseView) {
        new ArrayList<>();
        new ArrayList<>();
        searchResults = new ArrayList<>();
        firstLoad = true;
        loadedItems = new ArrayList<>();
        selectedPosition = 0;
        selectedCategory = new MenuCategory();
        currentItem = new MenuItem();
        fetchedItem = new MenuItem();
        itemImage = null;
        recentItems = new ArrayList<>();
        availableItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
        favorites = new ArrayList<>();
        visibleRecentItems = new ArrayList<>();
        visibleAvailableItems = new ArrayList<>();
        pendingItems = new ArrayList<>();
        selectedId = null;
        currentQuery = "";
        selectedComboId = "";
        allFavorites = new ArrayList<>();
        new ArrayList<>();
        itemCount = 0;
        customizing = false;
        itemStates = new HashMap<>();
        loadRetry = 0;
        locationRequired = false;
        defaultVisibleCategories = new ArrayList<>();
        excludedCategories = new HashMap<>();
        cartQuantity = 0;
        reloading = false;
        view = baseView;
        view.setPresenter(this);
    }

    /**
     * For the placeholder app key, or if the Room lookup throws, items are read from the item
     * table instead. On the success path the converted items of the given category are returned.
     */
    public static LinkedList loadCategoryItems(MenuPresenter presenter, MenuCategory category, AppDatabase db) {
        // Collects the result of the Room path. Both the placeholder-key check and any exception
        // route to loadItemsFromDb, which reads ids from menu_items and each item's JSON through
        // the view.
        LinkedList page = new LinkedList<>();
        if (AppUtils.getApplicationKey().equalsIgnoreCase("APP_KEY_PLACEHOLDER")) {
            return presenter.loadItemsFromDb(category, db);
        }
        try {
            page.addAll(MenuItemEntity.Companion.toDomain(db.menuItemEntityDao().getByCategory(
                    AppPreferences.getInstance().getApplication().getId(),
                    category.getId())));
            return page;
        } catch (Exception e) {
            return presenter.loadItemsFromDb(category, db);
        }
    }

    /**
     * Asks for the selected store's timings at the current moment. With no order store set, no
     * request is made and the view gets an empty notice with the flag false.
     */
    public final void fetchStoreTimings() {
        if (AppPreferences.getInstance().getOrderStore() != null) {
            // Locale.ENGLISH keeps the digits ASCII and the GMT+0 zone makes the sent time UTC
            // whatever the device zone is, so five past two in the afternoon UTC is sent as a date
            // followed by "14:05".
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            ApiClient client = ApiClient.createOrderApi();
            String storeId = ViewUtils.getStoreId();
            String date = format.format(new Date());
            ApiResponseHandler callback = new ApiResponseHandler(this, 7);
            HashMap headers = ApiConfig.instance.getHeaders();
            // The handler is built with this presenter and a kind code; the timing response is
            // handled there, not here.
            client.enqueue(((LocationApi) client.service).fetchStoreTimeLocation(storeId, date, headers), callback);
            return;
        }
        this.view.showNotice("", false);
    }

    /**
     * Rebuilds three collections from a menu response: categories (all usable ones),
     * defaultVisibleCategories (those not excluded for the order store) and excludedCategories
     * (the location index). The visible list is then sent to the view.
     */
    public final void populateCategories(ArrayList<MenuCategoryItem> response) {
        boolean isStoreSelected = AppPreferences.getInstance().getOrderStore() != null;
        ArrayList allCategories = this.categories;
        // All three collections are cleared first, so a second call replaces the previous menu
        // instead of appending to it.
        allCategories.clear();
        ArrayList visibleCategories = this.defaultVisibleCategories;
        visibleCategories.clear();
        HashMap excluded = this.excludedCategories;
        excluded.clear();
        for (MenuCategoryItem item : response) {
            MenuCategory cat = item.getAttributes().getMenuCategory();
            // The location index is built before the enabled and item checks, so disabled or empty
            // categories still appear in it. Example: A excludes s1 and s2, B excludes s1, which
            // gives s1 mapped to {A, B} and s2 mapped to {A}. A location listed twice by one
            // category stores that category once, because the value is a HashSet.
            if (!cat.getExcludedLocations().isEmpty()) {
                for (String location : cat.getExcludedLocations()) {
                    if (excluded.containsKey(location)) {
                        ((HashSet) excluded.get(location)).add(cat);
                        continue;
                    }
                    HashSet excludedCats = new HashSet<>();
                    excludedCats.add(cat);
                    excluded.put(location, excludedCats);
                }
            }
            // The full item list is stored on the category first, so a category rejected below
            // still carries all of its items.
            LinkedList items = new LinkedList<>(item.getAttributes().getMenuItems());
            cat.setMenuItems(items);
            // The item-count check uses the raw list from the response, before any item is
            // filtered out.
            if (cat.getEnabled() == 1 && item.getAttributes().getMenuItems().size() > 0) {
                LinkedList availableItems = new LinkedList<>();
                for (MenuItem mi : (LinkedList<MenuItem>) items) {
                    // An item is kept when it is enabled and, if a store is selected, that store's
                    // id is not in the item's excluded locations. The store lookup only runs when
                    // isStoreSelected is true, because of the short-circuit.
                    if (mi.getEnabled() == 1
                            && (!isStoreSelected || !mi.getExcludedLocations().contains(AppPreferences.getInstance().getOrderStore().getId()))) {
                        availableItems.add(mi);
                    }
                }
                // A category whose items were all filtered out is left out of both lists, even if
                // the category itself is enabled.
                if (availableItems.size() > 0) {
                    Collections.sort(availableItems, new ComparatorFactory(2));
                    cat.setMenuItems(availableItems);
                    allCategories.add(cat);
                    // A category excluded at the selected store stays in categories but is left
                    // out of the visible list. Example: with store s1 selected, a category
                    // excluding s1 can still be found by id through categories, but no tab is
                    // shown for it.
                    if (isStoreSelected && cat.getExcludedLocations().contains(AppPreferences.getInstance().getOrderStore().getId())) {
                        continue;
                    }
                    visibleCategories.add(cat);
                }
            }
        }
        Collections.sort(visibleCategories, new ComparatorFactory(3));
        // drop duplicate categories
        HashSet uniqueCategories = new HashSet<>(allCategories);
        allCategories.clear();
        allCategories.addAll(uniqueCategories);
        // firstLoad and loadRetry are only updated after the view has received the list.
        this.view.showCategoryList(visibleCategories, false);
        this.firstLoad = false;
        this.loadRetry = 0;
    }

    /**
     * Rebuilds the response shape from the stored tables: one MenuCategoryItem per stored
     * category, with that category's items read by a separate query. Feeding it to
     * populateCategories applies exactly the same enabled, store and exclusion filtering as a
     * network response.
     */
    public final void loadMenuFromDatabase(AppDatabase db) {
        String menuId = ViewUtils.getApplicationId();
        ArrayList<MenuCategoryItem> response = new ArrayList<>();
        List<MenuCategoryEntity> entities = db.menuCategoryDao().getByMenu(menuId);
        for (MenuCategoryEntity entity : entities) {
            MenuCategoryItem item = new MenuCategoryItem();
            item.getAttributes().setMenuCategory(MenuCategoryEntity.Companion.toDomain(entity));
            List<MenuItemEntity> itemEntities = db.menuItemEntityDao().getByCategory(menuId, entity.getId());
            item.getAttributes().setMenuItems(MenuItemEntity.Companion.toDomain(itemEntities));
            response.add(item);
        }
        populateCategories(response);
    }

    public final void searchForItem(String search) {
        // the set of app keys is empty, so this is never taken
        if (new HashSet<>(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())) {
            MixpanelAPI tracker = AnalyticsHolder.tracker;
            if (tracker != null && !tracker.hasOptedOutTracking()) {
                tracker.track("search_item");
            }
        }
        // This value is used as the key matched against each item's excluded locations in the
        // local branch, and it is passed to the network callback for the same purpose.
        String userLang = AppPreferences.getStoreLanguageCode();
        AppDatabase db = AppDatabase.getInstance();
        // Wraps the term for a SQL LIKE substring match, so "chick" becomes "%chick%" and matches
        // any name containing it. A % or _ typed by the user also acts as a wildcard.
        String search2 = "%" + search + "%";
        ArrayList localList = new ArrayList<>();
        try {
            // With the placeholder key the local search is skipped, the list stays empty and the
            // search goes to the server.
            if (!AppUtils.getApplicationKey().equalsIgnoreCase("APP_KEY_PLACEHOLDER")) {
                new ArrayList<>();
                // isArabic selects which DAO search runs, searchAlternate or searchDefault; both
                // take the same LIKE pattern.
                for (Iterator iterator = (AppHelper.Companion.getInstance().isArabic()
                        ? db.menuItemDbDao().searchAlternate(search2)
                        : db.menuItemDbDao().searchDefault(search2)).iterator(); iterator.hasNext();) {
                    MenuItemDb mid = (MenuItemDb) iterator.next();
                    // Each row stores the whole item as JSON. Items parsed with enabled equal to 0
                    // are dropped.
                    MenuItem menuItem = GsonProvider.getGson().fromJson(mid.data, MenuItem.class);
                    if (menuItem.getAttributes().getEnabled() != 0) {
                        localList.add(menuItem);
                    }
                }
            }
        } catch (Exception e) {
        }
        if (!localList.isEmpty()) {
            ArrayList results = this.searchResults;
            try {
                results.clear();
                for (MenuItem menuItem : (ArrayList<MenuItem>) localList) {
                    // The language filter only applies when a store language code exists; with
                    // none, every local hit is shown.
                    if (userLang != null && menuItem.getExcludedLocations().contains(userLang)) {
                        continue;
                    }
                    results.add(menuItem);
                }
                this.view.showMenuItems(results);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Zero local hits, whether from no match or from the placeholder path, sends the raw
            // term rather than the LIKE pattern to fetchMenuItems for the current menu id.
            // MenuItemFilterCallback receives the same language code and database for its own
            // filtering.
            ApiClient client = ApiClient.createAllergenApi();
            String menuId = AppPreferences.getInstance().getMenuId();
            MenuItemFilterCallback callback = new MenuItemFilterCallback(this, userLang, db);
            HashMap headers = ApiConfig.instance.getHeaders();
            client.enqueue(((MenuApi) client.service).fetchMenuItems(headers, menuId, search), callback);
        }
    }

    /**
     * filterVisibleCategories returns defaultVisibleCategories itself, so the sort below reorders
     * that shared field as well as the local view of it. The index given to the view is the
     * position in this sorted list. The first case-insensitive id match wins; with no match
     * neither selectedCategory nor the view changes.
     */
    public final void selectTab(String categoryId) {
        ArrayList categories = filterVisibleCategories(this.categories);
        Collections.sort(categories, new ComparatorFactory(7));
        for (MenuCategory type : (ArrayList<MenuCategory>) categories) {
            if (type.getId().equalsIgnoreCase(categoryId)) {
                this.selectedCategory = type;
                this.view.updateCategory(categories.indexOf(type), type);
                break;
            }
        }
    }

    /**
     * With no category given, the first visible category whose items contain the item's id is
     * used. If none contains it, the view is called with a null category.
     */
    public final void showItemDetails(MenuCategory category, MenuItem item) {
        if (category == null) {
            for (MenuCategory type : (ArrayList<MenuCategory>) filterVisibleCategories(this.categories)) {
                for (MenuItem menuItem : type.getMenuItems()) {
                    if (menuItem.getId().equals(item.getId())) {
                        category = type;
                        break;
                    }
                }
                if (category != null) {
                    break;
                }
            }
        }
        this.view.showItemInCategory(category, item);
    }

    /**
     * Toggles one modifier inside the group at groupPosition of currentItem, then refreshes
     * visibility and price. The limits come from the group argument, while the items changed are
     * those of currentItem's own group at that position.
     */
    public final void selectModifier(boolean selected, int groupPosition, ModifierGroup group, int childPosition, ModifierItem modifier) {
        // A maximum of 1 makes the group a single choice; any other maximum uses the counted
        // multi-select path below.
        int maximum = group.getAttributes().getMaximum();
        int selectedCount = 0;
        if (maximum == 1) {
            // single choice group: only the tapped modifier stays selected
            if (group.getAttributes().getMinimum() == 1) {
                selected = true;
            }
            for (ModifierItem child : this.currentItem.getModifierGroups().get(groupPosition).getModifierItems()) {
                child.getAttributes().setSelected(selected && child.getId().equals(modifier.getId()));
            }
        } else {
            // Sums the selected modifiers with ViewUtils.addQuantity so that the limit check can
            // include quantities, not only the number of ticked rows.
            ModifierGroup parent = this.currentItem.getModifierGroups().get(groupPosition);
            if (parent != null) {
                for (ModifierItem child : parent.getModifierItems()) {
                    if (child.getAttributes().isSelected()) {
                        selectedCount = ViewUtils.addQuantity(child, selectedCount);
                    }
                }
                // Only a selection is checked against the maximum; a deselection is always
                // allowed. Example: maximum 3 with the running total already at 3 shows the
                // translated limit message and changes nothing.
                if (selected && selectedCount >= group.getAttributes().getMaximum()) {
                    String message = AppPreferences.getInstance().translate("modifier_maximum_limit");
                    this.view.showToast(message);
                } else {
                    ModifierItem child = parent.getModifierItems().get(childPosition);
                    // The row at childPosition is changed only when its id matches the tapped
                    // modifier, so a position that no longer points to the same modifier has no
                    // effect.
                    if (child.getId().equals(modifier.getId())) {
                        child.getAttributes().setSelected(selected);
                        if (!selected) {
                            // Resetting the quantity to 1 on deselection means the next selection
                            // starts again from one unit.
                            child.getAttributes().setQuantity(1);
                        }
                    }
                }
            }
        }
        updateVisibility();
        calculatePrice(this.currentItem, groupPosition);
    }

    /**
     * Selects the size whose id equals sizeId and clears every other size; an id that matches no
     * size leaves all sizes cleared. Pricing with index -1 skips every setCategoryEnabled call in
     * calculatePrice, since each of them requires a non-negative index.
     */
    public final void selectSize(String sizeId) {
        Iterator sizes = ViewUtils.sizesIterator(this.currentItem);
        while (sizes.hasNext()) {
            ModifierItem size = (ModifierItem) sizes.next();
            size.getAttributes().setSelected(size.getId().equals(sizeId));
        }
        updateVisibility();
        this.view.onMenuLoaded();
        calculatePrice(this.currentItem, -1);
    }

    /**
     * Sets selectedCategory to the first visible category containing the item's id. With no match
     * the previous selection stays as it was.
     */
    public final void selectCategoryOf(MenuItem item) {
        boolean found = false;
        for (MenuCategory category : (ArrayList<MenuCategory>) filterVisibleCategories(this.categories)) {
            if (found) {
                break;
            }
            for (MenuItem menuItem : category.getMenuItems()) {
                if (menuItem.getId().equals(item.getId())) {
                    this.selectedCategory = category;
                    found = true;
                    break;
                }
            }
        }
    }

    /**
     * Requests the first page of 30 locations, including facilities, when locations are not forced
     * and the app offers exactly one order type that is not delivery. Example: a single pickup
     * type with forceLocation 0 sends the request; a delivery-only app takes the other path.
     */
    public final void checkLocationRequired() {
        ApplicationAttributes attributes = AppPreferences.getInstance().getApplication().getAttributes();
        if (attributes.getForceLocation() == 0 && attributes.getOrderTypes().size() == 1
                && !attributes.getOrderTypes().contains(OrderType.DELIVERY)) {
            ApiClient client = ApiClient.createOrderApi();
            ApiResponseHandler callback = new ApiResponseHandler(this, 4);
            HashMap headers = ApiConfig.instance.getHeaders();
            client.enqueue(((LocationApi) client.service).fetchLocationsPage(headers, "1", "30", "facilities"), callback);
            return;
        }
        // On the other path nothing is fetched: the location flag and the preselected-branch
        // preference are cleared. Only forceLocation 1 also clears the stored store and resets the
        // order type to NONE.
        this.locationRequired = false;
        AppPreferences.getInstance().setPreselectedBranch(false);
        if (attributes.getForceLocation() == 1) {
            AppPreferences.getInstance().setOrderStore((Store) null);
            AppPreferences.getInstance().setOrderType(OrderType.NONE);
        }
    }

    /**
     * Sets each visible group's enabled state in the view from its free-modifier allowance. Groups
     * with no allowance are enabled. Otherwise the group is disabled while the running count of
     * selected modifiers stays below the allowance, enabled once a modifier takes the count to the
     * allowance, and disabled when nothing in it is selected. Groups whose initial visibility is
     * hidden are skipped, so their state in the view does not change.
     */
    public final void applyFreeModifiers() {
        for (ModifierGroup group : this.currentItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue() != null
                    && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            // The index comes from indexOf, which matches by equals, so it is the position the
            // view uses for this group in currentItem.
            int groupIndex = this.currentItem.getModifierGroups().indexOf(group);
            int freeModifiersCount = group.getAttributes().getFreeModifiersCount();
            if (freeModifiersCount == 0) {
                this.view.setCategoryEnabled(groupIndex, true);
                continue;
            }
            int selectedCount = 0;
            for (ModifierItem modifier : group.getModifierItems()) {
                if (modifier.getAttributes().isSelected() && group.getAttributes().getFreeModifiersCount() > 0
                        && selectedCount < group.getAttributes().getFreeModifiersCount()) {
                    if (ViewUtils.addQuantity(modifier, selectedCount) < group.getAttributes().getFreeModifiersCount()) {
                        if (groupIndex >= 0) {
                            this.view.setCategoryEnabled(groupIndex, false);
                        }
                        selectedCount = ViewUtils.addQuantity(modifier, selectedCount);
                        continue;
                    }
                    if (groupIndex >= 0) {
                        this.view.setCategoryEnabled(groupIndex, true);
                    }
                    // Once the allowance is reached the count is pinned to it, which fails the
                    // loop's own guard for every later modifier in the group.
                    selectedCount = group.getAttributes().getFreeModifiersCount();
                }
            }
            if (selectedCount == 0 && group.getAttributes().getFreeModifiersCount() > 0 && groupIndex >= 0
                    && groupIndex == this.currentItem.getModifierGroups().indexOf(group)) {
                this.view.setCategoryEnabled(groupIndex, false);
            }
        }
    }

    public final void loadItemAsync(String itemId) {
        // Each call creates its own executor, so two calls are not queued behind one another and
        // can finish in either order. The task is told to use cached data.
        Executors.newSingleThreadExecutor().execute(new MenuSyncTask(this, AppDatabase.getInstance(), itemId, true));
    }

    public final void setupView() {
        // The cart quantity is read before the view is set up, so reloadIfNeeded sees the value
        // current when the screen was built. Views are set up before fonts and translations.
        this.cartQuantity = CartCache.getCartQuantity();
        MenuView baseView = this.view;
        baseView.setupViews();
        baseView.setupFonts();
        baseView.setupTranslations();
    }

    public final void reloadIfNeeded(boolean allowReload) {
        // A reload needs a non-empty cart and either the caller's permission or an excluded app
        // key; an empty cart never reloads.
        if (this.cartQuantity != 0 && (allowReload || AppUtils.isExcludedAppKey())) {
            Executors.newSingleThreadExecutor().execute(new MenuItemLoader(this, 0));
        }
    }

    /**
     * Applies the visibility rules of currentItem. Only the first rule of each config is read, and
     * the result is written as an initial value, "" for shown or "hidden". The first part decides
     * whether the sizes group is shown; the second part decides the same for each modifier group.
     */
    public final void updateVisibility() {
        VisibilityConfig initialVisibilityConfig = this.currentItem.getSizes().getAttributes().getVisibilityConfig();
        // The labelled block lets the group search below leave the sizes rule with break sizes
        // when no group matches, and carry on with the per-group rules.
        sizes:
        {
            if (initialVisibilityConfig != null) {
                List<VisibilityConfigRule> rules = initialVisibilityConfig.getRules();
                if (rules != null && rules.size() > 0) {
                    VisibilityConfigRule rule = rules.get(0);
                    if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                        Iterator<ModifierGroup> iterator = this.currentItem.getModifierGroups().iterator();
                        ModifierGroup group;
                        // find the group the sizes depend on
                        do {
                            if (!iterator.hasNext()) {
                                break sizes;
                            }
                            // The loop stops at the first group whose id equals the rule's target
                            // and is not the sizes group itself. Example: sizes depend on group
                            // g2, and g2 with any selected item shows the sizes, while g2 with
                            // none hides them.
                            group = iterator.next();
                        } while (this.currentItem.getSizes().getId().equals(group.getId())
                                || !rule.getTargetId().equals(group.getId()));
                        // A rule whose target state is anything other than "selected" leaves the
                        // sizes visibility unchanged.
                        if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                            int selectedCount = 0;
                            for (ModifierItem item : group.getModifierItems()) {
                                if (item.getAttributes().isSelected()) {
                                    selectedCount++;
                                }
                            }
                            if (selectedCount > 0) {
                                this.currentItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                            } else {
                                this.currentItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                            }
                        }
                    }
                }
            }
        }
        for (ModifierGroup group : this.currentItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null) {
                List<VisibilityConfigRule> rules = visibilityConfig.getRules();
                if (rules != null && rules.size() > 0) {
                    VisibilityConfigRule rule = rules.get(0);
                    if (rule.getTargetType() != null) {
                        if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                            for (ModifierGroup target : this.currentItem.getModifierGroups()) {
                                // A rule that targets the sizes group is settled on the first pass
                                // through the target loop, whatever the target in hand is: the
                                // group is shown when any size is selected and hidden otherwise.
                                if (!group.getId().equals(this.currentItem.getSizes().getId())
                                        && rule.getTargetId().equals(this.currentItem.getSizes().getId())) {
                                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        Iterator sizesIterator = ViewUtils.sizesIterator(this.currentItem);
                                        int selectedCount = 0;
                                        while (sizesIterator.hasNext()) {
                                            if (((ModifierItem) sizesIterator.next()).getAttributes().isSelected()) {
                                                selectedCount++;
                                            }
                                        }
                                        if (selectedCount > 0) {
                                            ViewUtils.setInitialVisibility(group, "");
                                            break;
                                        }
                                        ViewUtils.setInitialVisibility(group, "hidden");
                                    }
                                    break;
                                }
                                // Otherwise the loop looks for the targeted group by id, never the
                                // group itself, and stops at the first match. A target id that
                                // matches no group leaves this group's visibility unchanged.
                                if (!group.getId().equals(target.getId()) && rule.getTargetId().equals(target.getId())) {
                                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        int selectedCount = 0;
                                        for (ModifierItem item : target.getModifierItems()) {
                                            if (item.getAttributes().isSelected()) {
                                                selectedCount++;
                                            }
                                        }
                                        if (selectedCount > 0) {
                                            ViewUtils.setInitialVisibility(group, "");
                                            break;
                                        }
                                        ViewUtils.setInitialVisibility(group, "hidden");
                                    }
                                    break;
                                }
                            }
                            continue;
                        }
                        if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                            // Collects the id of the first selected size together with every
                            // selected modifier in the other groups; the group's own modifiers are
                            // not counted.
                            HashSet<String> selectedItems = new HashSet<>();
                            Iterator sizesIterator = ViewUtils.sizesIterator(this.currentItem);
                            while (sizesIterator.hasNext()) {
                                ModifierItem size = (ModifierItem) sizesIterator.next();
                                if (size.getAttributes().isSelected()) {
                                    selectedItems.add(size.getId());
                                    break;
                                }
                            }
                            for (ModifierGroup other : this.currentItem.getModifierGroups()) {
                                if (!group.getId().equals(other.getId())) {
                                    for (ModifierItem item : other.getModifierItems()) {
                                        if (item.getAttributes().isSelected()) {
                                            selectedItems.add(item.getId());
                                        }
                                    }
                                }
                            }
                            // Example: a rule targeting modifier m7 with state "selected" shows
                            // the group when m7 is selected elsewhere and hides it when it is not.
                            // A rule with any other state hides the group when m7 is selected. A
                            // null or empty target id leaves the group unchanged.
                            if (rule.getTargetId() != null && selectedItems.contains(rule.getTargetId())) {
                                if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    ViewUtils.setInitialVisibility(group, "");
                                    continue;
                                }
                                ViewUtils.setInitialVisibility(group, "hidden");
                            } else if (rule.getTargetId() != null && !rule.getTargetId().isEmpty()) {
                                ViewUtils.setInitialVisibility(group, "hidden");
                            }
                        }
                    }
                }
            }
        }
    }

    public final void resolveItemCategory() {
        // With no selected category, the stored map is scanned; each value pairs a category with
        // the set of item ids it holds. There is no break, so when several entries contain the
        // item the last one visited wins.
        if (this.selectedCategory == null) {
            for (String key : (Set<String>) AppPreferences.getInstance().getMenuCategories().keySet()) {
                if (AppPreferences.getInstance().getMenuCategories().get(key) != null
                        && ((Set) ((Pair) AppPreferences.getInstance().getMenuCategories().get(key)).second).contains(this.currentItem.getId())) {
                    this.selectedCategory = (MenuCategory) ((Pair) AppPreferences.getInstance().getMenuCategories().get(key)).first;
                }
            }
        }
        // Items that need no customization and are not combos are reloaded by id from cache and
        // the method ends, without showing the item here.
        if (!this.currentItem.isMustBeCustomized()) {
            MenuItem menuItem = this.currentItem;
            if (!menuItem.isCombo) {
                loadItemById(menuItem.getId(), true);
                return;
            }
        }
        // The fallback scans categories without the store and language filtering and takes the
        // first one containing the item; when nothing matches, the view is given a null category.
        if (this.selectedCategory == null) {
            for (MenuCategory category : (ArrayList<MenuCategory>) this.categories) {
                for (MenuItem mi : category.getMenuItems()) {
                    if (mi.getId().equals(this.currentItem.getId())) {
                        this.selectedCategory = category;
                        break;
                    }
                }
                if (this.selectedCategory != null) {
                    break;
                }
            }
        }
        MenuCategory category2 = this.selectedCategory;
        MenuItem menuItem = this.currentItem;
        this.view.showItemInCategory(category2, menuItem);
    }

    /**
     * Looks up the stored row for the item to set selectedCategory and to replace currentItem with
     * the parsed stored copy, so the item passed to the cart is the stored version and not the
     * argument. When no row exists, the previous category and item are used. Nothing reaches the
     * cart when the category is null.
     */
    public final void itemViewed(ImageView itemImage, MenuItem item, double price, int selectedIndex) {
        this.itemImage = itemImage;
        AppDatabase db = AppDatabase.getInstance();
        String menuId = ViewUtils.getApplicationId();
        MenuItemEntity menuItemEntity = db.menuItemEntityDao().getById(menuId, item.getId());
        if (menuItemEntity != null) {
            MenuCategoryEntity menuCategoryEntity = db.menuCategoryDao().getById(menuId, menuItemEntity.getMenuCategoryId());
            if (menuCategoryEntity != null) {
                this.selectedCategory = MenuCategoryEntity.Companion.toDomain(menuCategoryEntity);
            }
            MenuItemDb entity = db.menuItemDbDao().getById(menuId, item.getId());
            if (entity != null) {
                this.currentItem = GsonProvider.getGson().fromJson(entity.data, MenuItem.class);
            }
        }
        MenuCategory category = this.selectedCategory;
        if (category != null) {
            MenuItem menuItem = this.currentItem;
            if (menuItem != null) {
                this.view.addItemToCart(menuItem, category, price, selectedIndex);
                resolveItemCategory();
            }
        }
    }

    public final void toggleFavorite(boolean remove) {
        // With remove false, an item already in the saved favorites is removed and any other item
        // is added. With remove true the add request is always sent.
        if (!remove && AppPreferences.getInstance().getFavorites().contains(this.currentItem.getId())) {
            ApiClient client = ApiClient.createCustomerApi();
            String customerId = ViewUtils.getCustomerId();
            String favoriteId = this.currentItem.getId();
            ApiResponseHandler callback = new ApiResponseHandler(this, 6);
            HashMap headers = ApiConfig.instance.getHeaders();
            client.enqueue(((ApiService) client.service).removeFavorite(headers, customerId, favoriteId), callback);
            return;
        }
        ApiClient client = ApiClient.createCustomerApi();
        String customerId = ViewUtils.getCustomerId();
        // The add body is built from the current language code and currentItem; both requests go
        // to the logged-in customer.
        JsonObject favoriteItemBody = AddFavoriteItemBody.getCdn(AppHelper.Companion.getInstance().getLanguageCode(), this.currentItem);
        ApiResponseHandler callback = new ApiResponseHandler(this, 5);
        HashMap headers = ApiConfig.instance.getHeaders();
        client.enqueue(((ApiService) client.service).addFavorite(headers, customerId, favoriteItemBody), callback);
    }

    public final void changeItemQuantity(boolean addItem) {
        // The quantity never goes below 1 through this path. Example: 3 becomes 2, but 1 stays 1
        // when removing.
        if (!addItem && this.currentItem.getAttributes().getQuantity() != 1) {
            this.currentItem.getAttributes().setQuantity(this.currentItem.getAttributes().getQuantity() - 1);
        } else if (addItem) {
            this.currentItem.getAttributes().setQuantity(this.currentItem.getAttributes().getQuantity() + 1);
        }
        int quantity = this.currentItem.getAttributes().getQuantity();
        // The view receives the new quantity, then the total is repriced with index -1, which
        // leaves every group's enabled state alone.
        this.view.selectTab(quantity);
        calculatePrice(this.currentItem, -1);
    }

    /**
     * Changes the quantity of one modifier in currentItem's group at groupPosition. Visibility is
     * not recomputed here, only the price.
     */
    public final void changeModifierItemQuantity(boolean addItem, int groupPosition, ModifierGroup group, int childPosition, ModifierItem modifier) {
        int maxSelected = 0;
        if (!addItem) {
            ModifierItem child = this.currentItem.getModifierGroups().get(groupPosition).getModifierItems().get(childPosition);
            // Reducing from one unit deselects the modifier instead of going to zero, and its
            // stored quantity stays 1. The decrement writes to the row at childPosition without
            // comparing ids.
            if (modifier.getAttributes().getQuantity() == 1) {
                child.getAttributes().setSelected(false);
            } else {
                child.getAttributes().setQuantity(modifier.getAttributes().getQuantity() - 1);
            }
        } else {
            ModifierGroup parent = this.currentItem.getModifierGroups().get(groupPosition);
            for (ModifierItem child : parent.getModifierItems()) {
                if (child.getAttributes().isSelected()) {
                    maxSelected = ViewUtils.addQuantity(child, maxSelected);
                }
            }
            // Example: maximum 4 and a running total of 4 blocks the increase and shows the
            // translated limit message.
            if (maxSelected >= group.getAttributes().getMaximum()) {
                String newMessageText = AppPreferences.getInstance().translate("modifier_maximum_limit");
                this.view.showToast(newMessageText);
            } else {
                ModifierItem child = parent.getModifierItems().get(childPosition);
                if (child.getId().equals(modifier.getId())) {
                    // The new quantity is the tapped modifier's quantity plus one, written to the
                    // matching row.
                    child.getAttributes().setQuantity(modifier.getAttributes().getQuantity() + 1);
                }
            }
        }
        calculatePrice(this.currentItem, groupPosition);
    }

    /**
     * Reports whether the combo for the selected size has a chosen component whose modifier group
     * is below its minimum. The first such group found stops the search, shows one message and
     * returns true. The method returns false for non-combos and when the size index is beyond the
     * combo list.
     */
    public final boolean hasUnmetComboMinimum() {
        MenuItem menuItem = this.currentItem;
        if (menuItem.isCombo) {
            // the combo follows the last selected size
            Iterator sizes = ViewUtils.sizesIterator(menuItem);
            int selectedIndex = 0;
            int index = 0;
            while (sizes.hasNext()) {
                if (((ModifierItem) sizes.next()).getAttributes().isSelected()) {
                    selectedIndex = index;
                }
                index++;
            }
            MenuItem item = this.currentItem;
            if (item.isCombo && selectedIndex < item.combo.size()) {
                boolean found = false;
                for (MenuItemComponents components : this.currentItem.combo.get(selectedIndex).components) {
                    if (found) {
                        break;
                    }
                    for (ComponentModifierItem componentItem : components.items) {
                        if (found) {
                            break;
                        }
                        if (componentItem.selected && !componentItem.modifierGroups.isEmpty()) {
                            for (ModifierGroup group : componentItem.modifierGroups) {
                                int selectedCount = 0;
                                for (ModifierItem modifier : group.getModifierItems()) {
                                    if (modifier.getAttributes().isSelected()) {
                                        selectedCount = ViewUtils.addQuantity(modifier, selectedCount);
                                    }
                                }
                                if (selectedCount < group.getAttributes().getMinimum()) {
                                    // The translated template or the default gets (x) replaced
                                    // with the minimum and (y) with the group label. Example:
                                    // minimum 2 for "Sauces" reads "Minimum number of extras 2 not
                                    // reached for Sauces".
                                    String message = AppPreferences.getInstance()
                                            .translateOrDefault("modifier_minimum_limit",
                                                    "Minimum number of extras (x) not reached for (y)")
                                            .replace("(x)", String.valueOf(group.getAttributes().getMinimum()))
                                            .replace("(y)", group.getAttributes().getLabel());
                                    this.view.showToast(message);
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                return found;
            }
        }
        return false;
    }

    /**
     * Switches currentItem to the size whose id is itemId, matched case-insensitively, and carries
     * component choices from the combo named by selectedComboId over to the combo whose id is
     * itemId. selectedComboId itself is not updated here. The same currentItem instance is
     * returned.
     */
    public final MenuItem applyComboSelection(String itemId) {
        String comboId = this.selectedComboId;
        int count = ViewUtils.getSizeCount(this.currentItem);
        for (int i = 0; i < count; i++) {
            if (((ModifierItem) ViewUtils.getSize(this.currentItem, i)).getId().equalsIgnoreCase(itemId)) {
                ((ModifierItem) ViewUtils.getSize(this.currentItem, i)).getAttributes().setSelected(true);
            } else {
                ((ModifierItem) ViewUtils.getSize(this.currentItem, i)).getAttributes().setSelected(false);
            }
        }
        boolean isCombo = this.currentItem.isCombo;
        String json = "";
        if (isCombo) {
            // remember the previous combo's choices and clear them
            for (int i = 0; i < this.currentItem.combo.size(); i++) {
                if (this.currentItem.combo.get(i).id.equalsIgnoreCase(comboId)) {
                    // The old choices are serialized before they are cleared, so the JSON keeps
                    // them even though the objects are then reset in place. Example: choosing the
                    // same combo again clears its choices and then restores them from this copy.
                    json = new Gson().toJson(this.currentItem.combo.get(i).components);
                    for (int ci = 0; ci < this.currentItem.combo.get(i).components.size(); ci++) {
                        for (int mi = 0; mi < this.currentItem.combo.get(i).components.get(ci).items.size(); mi++) {
                            this.currentItem.combo.get(i).components.get(ci).items.get(mi).selected = false;
                            for (int mg = 0; mg < this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.size(); mg++) {
                                for (int mgi = 0; mgi < this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.get(mg).getModifierItems().size(); mgi++) {
                                    this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.get(mg).getModifierItems().get(mgi).selected = false;
                                    this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.get(mg).getModifierItems().get(mgi).setQuantity(0);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If no combo matched selectedComboId, json stays empty and cts is left as an empty list,
        // so no choices are carried over.
        Type type = new MenuItemComponentsListToken().getType();
        // Deserializing gives a separate copy, so reading the saved choices does not see the
        // cleared objects.
        ArrayList cts = (ArrayList) GsonProvider.getGson().fromJson(json, type);
        if (cts == null) {
            cts = new ArrayList<>();
        }
        if (this.currentItem.isCombo) {
            // carry the remembered choices over to the newly selected combo
            for (int i = 0; i < this.currentItem.combo.size(); i++) {
                if (this.currentItem.combo.get(i).id.equalsIgnoreCase(itemId)) {
                    for (int ci = 0; ci < this.currentItem.combo.get(i).components.size(); ci++) {
                        for (int ti = 0; ti < cts.size(); ti++) {
                            // Components, items, modifier groups and modifiers are paired by
                            // case-insensitive id; anything in the new combo without a counterpart
                            // in the saved copy keeps its current state.
                            if (this.currentItem.combo.get(i).components.get(ci).id
                                    .equalsIgnoreCase(((MenuItemComponents) cts.get(ti)).id)
                                    && ((MenuItemComponents) cts.get(ti)).id
                                    .equalsIgnoreCase(this.currentItem.combo.get(i).components.get(ci).id)) {
                                for (int mi = 0; mi < this.currentItem.combo.get(i).components.get(ci).items.size(); mi++) {
                                    for (int tmi = 0; tmi < ((MenuItemComponents) cts.get(ti)).items.size(); tmi++) {
                                        if (((MenuItemComponents) cts.get(ti)).items.get(tmi).id
                                                .equalsIgnoreCase(this.currentItem.combo.get(i).components.get(ci).items.get(mi).id)) {
                                            this.currentItem.combo.get(i).components.get(ci).items.get(mi).selected = ((MenuItemComponents) cts.get(ti)).items.get(tmi).selected;
                                            for (int tg = 0; tg < ((MenuItemComponents) cts.get(ti)).items.get(tmi).modifierGroups.size(); tg++) {
                                                for (int mg = 0; mg < this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.size(); mg++) {
                                                    // An exception while copying one pair of modifier
                                                    // groups is printed and only that pair is skipped;
                                                    // the other pairs are still copied.
                                                    try {
                                                        if (((MenuItemComponents) cts.get(ti)).items.get(tmi).modifierGroups.get(tg).getId()
                                                                .equalsIgnoreCase(this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.get(mg).getId())) {
                                                            for (int tm = 0; tm < ((MenuItemComponents) cts.get(ti)).items.get(tmi).modifierGroups.get(tg).getModifierItems().size(); tm++) {
                                                                for (int m = 0; m < this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.get(mg).getModifierItems().size(); m++) {
                                                                    if (((MenuItemComponents) cts.get(ti)).items.get(tmi).modifierGroups.get(tg).getModifierItems().get(tm).getId()
                                                                            .equalsIgnoreCase(this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.get(mg).getModifierItems().get(m).getId())) {
                                                                        this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.get(mg).getModifierItems().get(m)
                                                                                .getAttributes()
                                                                                .setSelected(((MenuItemComponents) cts.get(ti)).items.get(tmi).modifierGroups.get(tg).getModifierItems().get(tm)
                                                                                        .getAttributes().isSelected());
                                                                        this.currentItem.combo.get(i).components.get(ci).items.get(mi).modifierGroups.get(mg).getModifierItems().get(m)
                                                                                .getAttributes()
                                                                                .setQuantity(((MenuItemComponents) cts.get(ti)).items.get(tmi).modifierGroups.get(tg).getModifierItems().get(tm)
                                                                                        .getAttributes().getQuantity());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return this.currentItem;
    }

    /**
     * Recomputes the favorites only when a store language code exists. Otherwise it returns the
     * list as the last call left it. A favorite is dropped when its item has no stored data, when
     * that data fails to parse, or when the item's excluded locations contain the language code.
     */
    public final ArrayList getFavoriteItems() {
        String storeLanguageCode = AppPreferences.getStoreLanguageCode();
        ArrayList list = this.favorites;
        if (storeLanguageCode != null) {
            list.clear();
            String language = AppPreferences.getStoreLanguageCode() != null ? AppPreferences.getStoreLanguageCode() : "";
            AppDatabase db = AppDatabase.getInstance();
            for (Favorite fav : (ArrayList<Favorite>) this.allFavorites) {
                String itemJson = getItemData(db, fav.getAttributes().getItemId());
                if (itemJson != null && !itemJson.isEmpty()) {
                    try {
                        MenuItem temp = GsonProvider.getGson().fromJson(itemJson, MenuItem.class);
                        this.fetchedItem = temp;
                        if (!temp.getExcludedLocations().contains(language)) {
                            list.add(fav);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    /**
     * Clears defaultVisibleCategories, fills it with the given categories minus those indexed
     * under the store language code, sorts it and returns the field itself. Example: index {"en":
     * {A}}, language "en" and input [A, B, C] give [B, C]. Callers that sort the result reorder
     * this shared field.
     */
    public final ArrayList filterVisibleCategories(List categories2) {
        this.defaultVisibleCategories.clear();
        if (AppPreferences.getStoreLanguageCode() != null && !this.excludedCategories.isEmpty()
                && this.excludedCategories.containsKey(AppPreferences.getStoreLanguageCode())) {
            ArrayList filtered = new ArrayList<>(categories2);
            filtered.removeAll((Collection) this.excludedCategories.get(AppPreferences.getStoreLanguageCode()));
            this.defaultVisibleCategories.addAll(filtered);
        } else {
            this.defaultVisibleCategories.addAll(categories2);
        }
        Collections.sort(this.defaultVisibleCategories, new ComparatorFactory(6));
        return this.defaultVisibleCategories;
    }

    /** The popular-now row for the order store: the menu's top items less those the store excludes. */
    public final ArrayList popularItemsForStore() {
        return getRecentItems();
    }

    /** Popular now: the menu's top ten items (kind 2 keeps them in recentItems). */
    public final void fetchPopularItems() {
        ApiClient client = ApiClient.createAllergenApi();
        HashMap headers = ApiConfig.instance.getHeaders();
        client.enqueue(((MenuApi) client.service).fetchTopMenuItems(headers, AppPreferences.getInstance().getMenuId()), new ApiResponseHandler(this, 2));
    }

    /**
     * Same filtering as getFavoriteItems, applied to recentItems by item id. It returns
     * visibleRecentItems, which is stale when no store language code exists.
     */
    public final ArrayList getRecentItems() {
        String storeLanguageCode = AppPreferences.getStoreLanguageCode();
        ArrayList list = this.visibleRecentItems;
        if (storeLanguageCode != null) {
            list.clear();
            String language = AppPreferences.getStoreLanguageCode() != null ? AppPreferences.getStoreLanguageCode() : "";
            AppDatabase db = AppDatabase.getInstance();
            for (MenuItem item : (ArrayList<MenuItem>) this.recentItems) {
                String itemJson = getItemData(db, item.getId());
                if (itemJson != null && !itemJson.isEmpty()) {
                    try {
                        MenuItem itemData = new Gson().fromJson(itemJson, MenuItem.class);
                        this.fetchedItem = itemData;
                        if (!itemData.getExcludedLocations().contains(language)) {
                            list.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    /**
     * Same filtering again, for availableItems into visibleAvailableItems, with the same stale
     * return when no store language code exists.
     */
    public final ArrayList getAvailableItems() {
        String storeLanguageCode = AppPreferences.getStoreLanguageCode();
        ArrayList list = this.visibleAvailableItems;
        if (storeLanguageCode != null) {
            list.clear();
            String language = AppPreferences.getStoreLanguageCode() != null ? AppPreferences.getStoreLanguageCode() : "";
            AppDatabase db = AppDatabase.getInstance();
            for (MenuItem item : (ArrayList<MenuItem>) this.availableItems) {
                String itemJson = getItemData(db, item.getId());
                if (itemJson != null && !itemJson.isEmpty()) {
                    try {
                        MenuItem it2 = GsonProvider.getGson().fromJson(itemJson, MenuItem.class);
                        this.fetchedItem = it2;
                        if (!it2.getExcludedLocations().contains(language)) {
                            list.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    public final void fetchDeliveryAddress() {
        Address defaultAddress = AppPreferences.getInstance().getOrderAddress();
        // A logged-in customer with a saved order address gets that address fetched again; the
        // fresh copy is saved and its label shown. A parse failure or request error shows the
        // saved label instead.
        if (CustomerSession.getInstance().isLoggedIn() && defaultAddress != null) {
            ApiClient client = ApiClient.createCustomerApi();
            String customerId = ViewUtils.getCustomerId();
            String addressId = defaultAddress.getId();
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        Address address = Address.parseAddress(new org.json.JSONObject(response.toString()).getJSONObject("data"));
                        AppPreferences.getInstance().setOrderAddress(address);
                        view.showTitle(address.getAttributes().getLabel());
                    } catch (Exception e) {
                        view.showTitle(defaultAddress.getAttributes().getLabel());
                    }
                }

                @Override
                public void onError(Object error) {
                    view.showTitle(defaultAddress.getAttributes().getLabel());
                }
            };
            HashMap headers = ApiConfig.instance.getHeaders();
            client.enqueue(((ApiService) client.service).getAddress(headers, customerId, addressId), callback);
            return;
        }
        // Without a logged-in customer or a saved address, the title comes from the stored
        // delivery address text; with none of it the title is left unchanged.
        if (AppPreferences.getInstance().getOrderDeliveryAddress() != null) {
            String address = AppPreferences.getInstance().getOrderDeliveryAddress();
            this.view.showTitle(address);
        }
    }

    /**
     * Reads the item ids of one category straight from menu_items, then builds each item from the
     * JSON the view returns for its id. Ids with no text are skipped. No ORDER BY is given, so the
     * order follows whatever order the database returns.
     */
    public final LinkedList loadItemsFromDb(MenuCategory category, AppDatabase db) {
        LinkedList items = new LinkedList<>();
        MenuItemDbDao dao = db.menuItemDbDao();
        String categoryId = category.getId();
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM menu_items WHERE menu_category_id = ?", 1);
        // Binding null makes the WHERE clause compare with NULL, which matches no row in SQL, so a
        // category without an id yields an empty list.
        if (categoryId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryId);
        }
        AppDatabase roomDatabase = db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query);
        ArrayList ids;
        try {
            ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            // The cursor is closed and the query released even when reading a row throws, so an
            // error still frees both.
            cursor.close();
            query.release();
        }
        for (String id : (ArrayList<String>) ids) {
            String itemJson = this.view.getLocalizedText(id);
            if (itemJson != null && !itemJson.isEmpty()) {
                items.add((MenuItem) GsonProvider.getGson().fromJson(itemJson, MenuItem.class));
            }
        }
        return items;
    }

    public final void updateItemQuantity(int idx, boolean add) {
        // The index is sent as the page string, so 2 is sent as "2", and the listener is given the
        // same index together with the add flag.
        ApiClient.createCustomerApi().getFavorites(ViewUtils.getCustomerId(), String.valueOf(idx), new AdapterListener(idx, 0, this, add));
    }

    public final void loadMenu(boolean force, boolean refresh, boolean showLoader, boolean isFromCache, boolean hasInternet) {
        // The lists are cleared before either path runs, so until a loader refills them the tab
        // and lookup methods see an empty menu.
        this.categories.clear();
        this.defaultVisibleCategories.clear();
        this.excludedCategories.clear();
        AppDatabase db = AppDatabase.getInstance();
        String menuId = ViewUtils.getApplicationId();
        // The stored menu is reused only when all of these hold: not forced with a default design
        // or no refresh, or the menu was never preloaded; the app key is not excluded; no loader
        // is requested; a menu is stored; and either the caller accepts the cache or it was saved
        // within 300000 ms. Example: force false, refresh true, a default design and a menu cached
        // 240000 ms ago take the cache path.
        boolean isDefaultDesign = AppPreferences.getInstance().getApplication().getAttributes().getHomeScreenDesign().equalsIgnoreCase("default");
        // reuse the stored menu when it exists and was cached less than five minutes ago
        if ((!force && (isDefaultDesign || !refresh) || !AppPreferences.getInstance().isMenuPreloaded())
                && !AppUtils.isExcludedAppKey() && !showLoader && db.menuCategoryDao().hasMenu(menuId)
                && (isFromCache || new Date().getTime() - AppPreferences.getInstance().prefs.getLong("MenuCached", 0L) < 300000L)) {
            // CategoryLoader receives the database, menu id and connectivity flag and runs off the
            // calling thread.
            Executors.newSingleThreadExecutor().execute(new CategoryLoader(this, db, menuId, hasInternet));
            return;
        }
        // Every table holding this menu is emptied before the fetch, so a network failure
        // afterwards leaves no stored menu to fall back on. The fetch receives force as its
        // showLoader argument.
        db.modifierGroupDao().deleteByMenu(menuId);
        db.menuItemDbDao().deleteByMenu(menuId);
        db.modifierItemDao().deleteByMenu(menuId);
        db.ingredientDao().deleteByMenu(menuId);
        db.comboDao().deleteByMenu(menuId);
        db.sizeDao().deleteByMenu(menuId);
        db.menuCategoryDao().deleteByMenu(menuId);
        db.menuItemEntityDao().deleteByMenu(menuId);
        fetchMenu(force);
    }

    public final MenuCategory getTabAtPosition(int position) {
        ArrayList visibleCategories = this.defaultVisibleCategories;
        // A position inside the visible list returns that entry directly. Otherwise the list is
        // rebuilt from categories and the position is clamped. Example: three visible categories
        // and position 5 give the last one. With no categories at all the result is null.
        if (!visibleCategories.isEmpty() && position < visibleCategories.size()) {
            return (MenuCategory) visibleCategories.get(position);
        }
        ArrayList allCategories = this.categories;
        if (!allCategories.isEmpty()) {
            ArrayList visible = filterVisibleCategories(allCategories);
            int count = visible.size();
            if (count != 0) {
                return position < count ? (MenuCategory) visible.get(position) : (MenuCategory) visible.get(count - 1);
            }
        }
        return null;
    }

    public final MenuCategory findCategoryOf(MenuItem item) {
        ArrayList categories = filterVisibleCategories(this.categories);
        // A nonzero category id is matched as text, so 42 must equal a category id "42". A nonzero
        // id with no matching category returns null without trying the item search. Only an id of
        // 0 falls back to finding the category that contains the item.
        int parse = item.getAttributes().getCategoryId();
        if (parse != 0) {
            for (MenuCategory category : (ArrayList<MenuCategory>) categories) {
                if (String.valueOf(parse).equals(category.getId())) {
                    return category;
                }
            }
        } else {
            for (MenuCategory category : (ArrayList<MenuCategory>) categories) {
                for (MenuItem mi : category.getMenuItems()) {
                    if (mi.getId().equals(item.getId())) {
                        return category;
                    }
                }
            }
        }
        return null;
    }

    public final void fetchMenu(boolean showLoader) {
        AppDatabase db = AppDatabase.getInstance();
        // While the retry count is at most 3, a ViewTask loads the menu on a new executor. Past
        // that limit the stored menu is used, or a translated "No menu found" error is shown when
        // none is stored.
        if (this.loadRetry <= 3) {
            Executors.newSingleThreadExecutor().execute(new ViewTask(0, this, showLoader, db));
            return;
        }
        if (!db.menuCategoryDao().hasMenu(AppPreferences.getInstance().getApplication().getId())) {
            String finalMessage = AppPreferences.getInstance().translateOrDefault("no_menu_found", "No menu found");
            this.view.showError(finalMessage);
            return;
        }
        // This fallback reads the database and fills the lists on the calling thread.
        loadMenuFromDatabase(db);
    }

    public final void loadItemById(String item_id, boolean isFromCache) {
        Executor executor = Executors.newSingleThreadExecutor();
        AppDatabase db = AppDatabase.getInstance();
        // Same task as loadItemAsync, but the caller chooses whether cached data may be used.
        executor.execute(new MenuSyncTask(this, db, item_id, isFromCache));
    }

    public final String getItemData(AppDatabase db, String itemId) {
        // Returns an item's stored JSON. The placeholder key, a missing row or any exception all
        // fall back to the text the view holds for the id, so callers must check for null and
        // empty themselves.
        try {
            if (AppUtils.getApplicationKey().equalsIgnoreCase("APP_KEY_PLACEHOLDER")) {
                return this.view.getLocalizedText(itemId);
            }
            String appId = AppPreferences.getInstance().getApplication().getId();
            MenuItemDb entity = db.menuItemDbDao().getById(appId, itemId);
            if (entity != null) {
                return entity.data;
            }
            return this.view.getLocalizedText(itemId);
        } catch (Exception e) {
            return this.view.getLocalizedText(itemId);
        }
    }

    /** The item on the details screen. */
    @Override
    public MenuItem getMenuItem() {
        return currentItem;
    }

    /** Shows the item's total again after one of its ingredients changed. */
    @Override
    public void refresh(MenuItem item, int position) {
        calculatePrice(item, position);
    }

    /**
     * Works out the unit price of menuItem, sends quantity times that price to the view and
     * returns the unit price. Example: a unit price of 7.5 with quantity 2 shows 15.0 and returns
     * 7.5. When freeCategoryIndex is a group position, that group's enabled state is updated as in
     * applyFreeModifiers; -1 leaves every group alone.
     */
    public final double calculatePrice(MenuItem menuItem, int freeCategoryIndex) {
        // The base price is the store-specific price when an order store is set; otherwise it is
        // asked for with a null store id.
        double price = menuItem.getPrice(AppPreferences.getInstance().getOrderStore() != null ? ViewUtils.getStoreId() : null);
        int comboSelectedIndex = 0;
        // With sizes present the first selected size supplies the price and the base is dropped.
        // Only when currentItem is a promotion does the base stay, with the size added on top. The
        // index of that size picks the combo priced below, and it stays 0 when none is selected.
        if (ViewUtils.getSizeCount(menuItem) > 0) {
            if (!this.currentItem.getIsPromotion()) {
                price = 0.0d;
            }
            Iterator sizes = ViewUtils.sizesIterator(menuItem);
            int index = 0;
            while (sizes.hasNext()) {
                ModifierItem size = (ModifierItem) sizes.next();
                if (size.getAttributes().isSelected()) {
                    price = ViewUtils.addPrice(size, price);
                    comboSelectedIndex = index;
                    break;
                }
                index++;
            }
        }
        // Only the first selected option and the first selected add-on are priced; later
        // selections in those lists add nothing.
        Iterator options = ViewUtils.optionsIterator(menuItem);
        while (options.hasNext()) {
            ModifierItem item2 = (ModifierItem) options.next();
            if (item2.getAttributes().isSelected()) {
                price = ViewUtils.addPrice(item2, price);
                break;
            }
        }
        Iterator addons = ViewUtils.addonsIterator(menuItem);
        while (addons.hasNext()) {
            ModifierItem item3 = (ModifierItem) addons.next();
            if (item3.getAttributes().isSelected()) {
                price = ViewUtils.addPrice(item3, price);
                break;
            }
        }
        // Groups marked hidden are skipped, so updateVisibility must run first for hidden choices
        // to drop out of the price.
        for (ModifierGroup group : menuItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue() != null
                    && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            if (group.getAttributes().getFreeModifiersCount() == 0 && freeCategoryIndex >= 0
                    && freeCategoryIndex == this.currentItem.getModifierGroups().indexOf(group)) {
                this.view.setCategoryEnabled(freeCategoryIndex, true);
            }
            // modifiers up to the free count cost nothing
            int selectedForFree = 0;
            for (ModifierItem modifier : group.getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    if (group.getAttributes().getFreeModifiersCount() > 0
                            && selectedForFree < group.getAttributes().getFreeModifiersCount()) {
                        int selectedCount = ViewUtils.addQuantity(modifier, selectedForFree);
                        if (selectedCount < group.getAttributes().getFreeModifiersCount()) {
                            if (group.getAttributes().getFreeModifiersCount() > 0 && freeCategoryIndex >= 0
                                    && freeCategoryIndex == this.currentItem.getModifierGroups().indexOf(group)) {
                                this.view.setCategoryEnabled(freeCategoryIndex, false);
                            }
                            selectedForFree = ViewUtils.addQuantity(modifier, selectedForFree);
                            continue;
                        }
                        if (group.getAttributes().getFreeModifiersCount() > 0 && freeCategoryIndex >= 0
                                && freeCategoryIndex == this.currentItem.getModifierGroups().indexOf(group)) {
                            this.view.setCategoryEnabled(freeCategoryIndex, true);
                        }
                        selectedForFree = group.getAttributes().getFreeModifiersCount();
                        // The modifier that takes the count past the allowance pays only for its
                        // units beyond it. Later modifiers fall to the full-price line below,
                        // because the count is now pinned at the allowance.
                        price += modifier.getAttributes().getPrice() * (selectedCount - group.getAttributes().getFreeModifiersCount());
                        continue;
                    }
                    price = modifier.getAttributes().getPrice() * modifier.getAttributes().getQuantity() + price;
                }
            }
            if (selectedForFree == 0 && group.getAttributes().getFreeModifiersCount() > 0 && freeCategoryIndex >= 0
                    && freeCategoryIndex == this.currentItem.getModifierGroups().indexOf(group)) {
                this.view.setCategoryEnabled(freeCategoryIndex, false);
            }
        }
        // A selected ingredient adds its price once, with no quantity applied.
        for (Ingredient ingredient : menuItem.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                price = ingredient.getAttributes().getPrice() + price;
            }
        }
        try {
            if (menuItem.isCombo) {
                // The combo at the first selected size's index is priced. An index beyond the
                // combo list throws, is caught below, and the price already built is kept.
                Iterator<MenuItemComponents> components = menuItem.combo.get(comboSelectedIndex).components.iterator();
                while (components.hasNext()) {
                    for (ComponentModifierItem item5 : components.next().items) {
                        if (item5.selected) {
                            // A sandwich-only item leaves out each chosen component's own price
                            // but still charges for that component's modifiers.
                            if (!menuItem.isSandwichOnly) {
                                price += item5.price;
                            }
                            if (!item5.modifierGroups.isEmpty()) {
                                for (ModifierGroup group2 : item5.modifierGroups) {
                                    Iterator<ModifierItem> modifiers = group2.getModifierItems().iterator();
                                    int selectedForFree2 = 0;
                                    while (modifiers.hasNext()) {
                                        ModifierItem modifier2 = modifiers.next();
                                        if (modifier2.getAttributes().isSelected()) {
                                            if (group2.getAttributes().getFreeModifiersCount() > 0
                                                    && selectedForFree2 < group2.getAttributes().getFreeModifiersCount()) {
                                                // Example with an allowance of 2: A at 1.5 with
                                                // quantity 1 gives 1, which is below 2, so it is
                                                // free. B at 1.0 with quantity 2 gives 3, so 1.0 is
                                                // charged for the one extra unit. C at 2.0 with
                                                // quantity 1 is past the allowance and adds 2.0,
                                                // giving 3.0 in extras.
                                                int selectedCount2 = modifier2.getAttributes().getQuantity() + selectedForFree2;
                                                if (selectedCount2 < group2.getAttributes().getFreeModifiersCount()) {
                                                    selectedForFree2 += modifier2.getAttributes().getQuantity();
                                                    continue;
                                                }
                                                selectedForFree2 = group2.getAttributes().getFreeModifiersCount();
                                                price += modifier2.getAttributes().getPrice()
                                                        * (selectedCount2 - group2.getAttributes().getFreeModifiersCount());
                                                continue;
                                            }
                                            price += modifier2.getAttributes().getPrice()
                                                    * modifier2.getAttributes().getQuantity();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.view.showTotal(menuItem.getAttributes().getQuantity() * price);
        return price;
    }

    /**
     * Totals the selected modifiers of one group with ViewUtils.addQuantity, the same counting the
     * limit checks use.
     */
    public final int countSelectedModifiers(ModifierGroup group) {
        int count = 0;
        for (ModifierItem modifier : group.getModifierItems()) {
            if (modifier.getAttributes().isSelected()) {
                count = ViewUtils.addQuantity(modifier, count);
            }
        }
        return count;
    }

    public final int countModifierItems(ModifierGroup group) {
        // A given group returns its own item count. A null group returns the item count summed
        // across every group of currentItem.
        if (group != null) {
            return group.getModifierItems().size();
        }
        int count = 0;
        for (ModifierGroup modifierGroup : this.currentItem.getModifierGroups()) {
            count += modifierGroup.getModifierItems().size();
        }
        return count;
    }

    public final void fetchSettings() {
        // The settings client is created once from CategoryBinding.container and stored in
        // ApiClient.settingsInstance, so later calls reuse the same client.
        if (ApiClient.settingsInstance == null) {
            ApiClient created = new ApiClient();
            created.service = (RecentItemsApi) CategoryBinding.container.get(RecentItemsApi.class);
            ApiClient.settingsInstance = created;
        }
        ApiClient client = ApiClient.settingsInstance;
        ApiResponseHandler callback = new ApiResponseHandler(this, 3);
        HashMap headers = ApiConfig.instance.getHeaders();
        client.enqueue(((RecentItemsApi) client.service).fetchRecentOrderedItems(headers), callback);
    }

    public final void fetchStoreFacilities() {
        Store store = AppPreferences.getInstance().getOrderStore();
        // Nothing is requested without an order store. A fetched store is shown along with its
        // facilities; a parse failure or request error shows the saved store and leaves the
        // facilities unchanged.
        if (store != null) {
            ApiClient client = ApiClient.createOrderApi();
            String storeId = store.getId();
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        Store fetched = Store.parseStore(new org.json.JSONObject(response.toString()).getJSONObject("data"));
                        view.showStore(fetched);
                        view.showFacilities(new ArrayList<>(fetched.getFacilities()));
                    } catch (Exception e) {
                        view.showStore(store);
                    }
                }

                @Override
                public void onError(Object error) {
                    view.showStore(store);
                }
            };
            HashMap headers = ApiConfig.instance.getHeaders();
            client.enqueue(((LocationApi) client.service).fetchStoreLocation(storeId, headers), callback);
        }
    }
}
