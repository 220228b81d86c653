/*
 * Rebuilds shop data in one of two ways, chosen by the constructor that made the task. The first
 * way fetches one page of store locations through LocationApi and hands the response to
 * StoreListCallback. The second way rebuilds the cart item at CartPresenter.cartIndex from JSON
 * stored in the local database. It restores the saved size, modifiers, ingredients and combo
 * choices, works out which modifier groups start hidden, and adds the item to the cart. It then
 * moves cartIndex forward and either calls processCart for the next item or resets the index and
 * shows loading or an error. The run shares state with the presenter: cartItems, cartIndex,
 * promotions (names reported as unavailable at the end), message, ignoredIds, categoryIds and
 * menuItems.
 */
package app.menuitem.load;

import util.ViewUtils;


import app.loyalty.CategoryComparator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import app.api.ApiClient;

import app.api2.LocationApi;

import app.cart.CartPresenter;

import app.cart.CategoryIdPredicate;

import app.cart.OrderDetailsView;

import app.core.AppHelper;

import app.core.AppPreferences;

import app.core.MenuHelper;




import app.session.ApiConfig;



import app.ui.BaseFragment;

import app.util.GsonProvider;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemCombo;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.solosdk.api.models.objects.combo.ComboItemMain;
import com.ixravel.solosdk.api.models.objects.combo.ComboItemMainAttributes;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Stores the constructor arguments in generic Object fields and casts them back in run according
 * to mode. The type and meaning of each field therefore depend on which constructor built the
 * task.
 */
public final class MenuItemTask implements Runnable {
    /**
     * A value of 0 selects the store-list fetch. The cart constructor sets 2, and run sends every
     * mode other than 0 to the cart branch.
     */
    public final int mode;

    /**
     * Holds an OrderLocationPresenter in mode 0 and a CartPresenter in the cart mode. run casts it
     * without checking, so it must match mode.
     */
    public final Object owner;
    /**
     * In mode 0 this is the page number. In the cart mode it is the quantity written onto the
     * rebuilt menu item's attributes.
     */
    public final int quantity;
    /**
     * In mode 0 this is the search query, passed on to StoreListCallback. In the cart mode it is
     * the menu item id used to load the item's stored JSON.
     */
    public final Object argument;
    /**
     * Always an AppDatabase. The fetch hands it to StoreListCallback, and the cart mode queries it
     * for allergens, ingredients, modifier groups and modifier items.
     */
    public final Object database;

    /**
     * Builds a fetch of one page of store locations, with page stored in quantity and query stored
     * in argument.
     */
    public MenuItemTask(OrderLocationPresenter presenter, int page, String query, AppDatabase db) {
        mode = 0;
        this.owner = presenter;
        this.quantity = page;
        this.argument = query;
        this.database = db;
    }

    /**
     * Builds a rebuild of the cart item at the presenter's current cartIndex. menuItemId names the
     * item whose stored JSON is read.
     */
    public MenuItemTask(CartPresenter cartPresenter, AppDatabase db, String menuItemId, int quantity) {
        mode = 2;
        this.owner = cartPresenter;
        this.database = db;
        this.argument = menuItemId;
        this.quantity = quantity;
    }

    /**
     * Each cart run handles only the item at cartIndex and then moves the index forward. The
     * presenter fields it touches stay valid between the runs for one cart.
     */
    @Override
    public void run() {
        switch (mode) {
            case 0: {
                OrderLocationPresenter presenter = (OrderLocationPresenter) owner;
                ApiClient apiClient = ApiClient.getInstance();
                int page = this.quantity;
                // fetchLocationPage takes its arguments as strings, so the page number is
                // converted here.
                String pageString = String.valueOf(page);
                // The order coordinates are read from preferences as strings and sent as they are.
                String lat = AppPreferences.getInstance().getOrderLatitude();
                String lng = AppPreferences.getInstance().getOrderLongitude();
                // The callback receives the page, query and database so the response can be
                // handled there. This branch does nothing with the result itself.
                StoreListCallback callback = new StoreListCallback(presenter, page, (String) this.argument, (AppDatabase) this.database);
                // The shared request headers come from ApiConfig and are passed with the call.
                HashMap headers = ApiConfig.instance.getHeaders();
                // Asks for a page size of 20 and passes the literal "facilities" argument. The
                // call and the callback are given to ApiClient.enqueue.
                apiClient.enqueue(((LocationApi) apiClient.service).fetchLocationPage(headers, pageString, lat, lng, "20", "facilities"), callback);
                break;
            }

            default: {
                String menuItemId = (String) this.argument;
                CartPresenter cartPresenter = (CartPresenter) this.owner;
                AppDatabase database = (AppDatabase) this.database;
                // loadMenuItemData returns the item's stored JSON. A null or empty result means
                // there is no local record, and the run goes to the else branch near the end.
                String menuItemJson = cartPresenter.loadMenuItemData(database, menuItemId);

                if (menuItemJson == null || menuItemJson.isEmpty()) {
                    // No menu item could be parsed, so the name comes from the saved cart item
                    // instead.
                    cartPresenter.promotions.add(cartPresenter.cartItems.get(cartPresenter.cartIndex).getAttributes().getName());
                }

                // Kept for the final showLoading or showError call after the last cart item.
                BaseFragment cartFragment = cartPresenter.view;

                if (menuItemJson != null && !menuItemJson.isEmpty()) {
                    // The category checks are skipped entirely when no category ids are known.
                    if (!cartPresenter.categoryIds.isEmpty()) {
                        int categoryIndex = cartPresenter.cartIndex;
                        // Normally cartIndex picks the category id. When cartIndex equals the list
                        // size, the last id is used instead; for example, three ids with cartIndex
                        // 3 read index 2.
                        categoryIndex = cartPresenter.categoryIds.size() == cartPresenter.cartIndex ? cartPresenter.cartIndex - 1 : categoryIndex;
                        // The chosen id is compared with the ids of the categories held in
                        // ignoredIds.
                        String categoryId = cartPresenter.categoryIds.get(categoryIndex);
                        String name = cartPresenter.cartItems.get(cartPresenter.cartIndex).getAttributes().getName();
                        ArrayList<MenuCategory> categories = cartPresenter.ignoredIds;
                        // A category id that no entry in ignoredIds has marks the item as
                        // unavailable.
                        if (categories.stream().noneMatch(new CategoryIdPredicate(categoryId))) {
                            cartPresenter.promotions.add(name);
                        } else {
                            // The item is unavailable when its category excludes the current location
                            for (MenuCategory category : categories) {
                                // Each matching category whose excluded locations contain the
                                // presenter's message adds the name. A name can therefore be added
                                // more than once across these checks.
                                if (Objects.equals(categoryId, category.getId()) && !category.getExcludedLocations().isEmpty()) {
                                    for (String location : category.getExcludedLocations()) {
                                        if (Objects.equals(location, cartPresenter.message)) {
                                            cartPresenter.promotions.add(cartPresenter.cartItems.get(cartPresenter.cartIndex).getAttributes().getName());
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Used as the first argument of every database lookup below, so all rows are
                    // read for the same application id.
                    String storeName = ViewUtils.getApplicationId();

                    // Parsed with the shared Gson instance. parseCustomField runs before the
                    // availability check, which reads the excluded locations and the enabled flag.
                    MenuItem menuitemobject = GsonProvider.getGson().fromJson(menuItemJson, MenuItem.class);
                    MenuHelper.parseCustomField(menuitemobject);
                    // This condition reduces to: the item is disabled (enabled 0) or its excluded
                    // locations contain message. For example, enabled 1 with excluded [A] and
                    // message A flags the item, while enabled 1 with an empty list does not.
                    if ((!menuitemobject.getExcludedLocations().isEmpty() || menuitemobject.getEnabled() == 0) && (menuitemobject.getExcludedLocations().contains(cartPresenter.message) || menuitemobject.getEnabled() == 0)) {
                         cartPresenter.promotions.add(cartPresenter.cartItems.get(cartPresenter.cartIndex).getAttributes().getName())   ;
                    }

                    // The rebuilt item takes the quantity given to this task, not the quantity in
                    // its JSON.
                    menuitemobject.getAttributes().setQuantity(this.quantity);
                    LinkedList allergensList = new LinkedList();
                    // Allergen rows are fetched by the item's allergen ids. Each row's stored JSON
                    // is parsed and converted with the saved language tag.
                    List<AllergenDb> allergenDbs = database.allergenDao().findAllergens(storeName, (String[])menuitemobject.getAllergensIds().toArray(new String[menuitemobject.getAllergensIds().size()]));

                    for (AllergenDb allergen : allergenDbs) {
                        AllergenCdn allergenObject = (AllergenCdn)GsonProvider.getGson().fromJson(allergen.data, AllergenCdn.class);
                        allergensList.add(AllergenCdn.convert(allergenObject, AppHelper.getInstance().getSavedLanguageTag()));
                    }

                    // Sorted with the shared comparator before being set on the item.
                    Collections.sort(allergensList, new CategoryComparator(12));
                    menuitemobject.setAllergens(allergensList);
                    LinkedList<Ingredient> ingredientsList = new LinkedList<>();
                    HashMap<String, Ingredient> ingredientsHashMap = new HashMap<>();

                    // The map is keyed by ingredient id. If the item lists an id twice, the later
                    // entry replaces the earlier one, so the database is queried once per id.
                    for(Ingredient ingredient : menuitemobject.getIngredientIds()) {
                        ingredientsHashMap.put(ingredient.getIngredientId(), ingredient);
                    }

                    // Rows are looked up by the map's keys, which are the distinct ingredient ids.
                    List<IngredientDb> ingredientDbs = database.ingredientDao().findIngredients(storeName, ingredientsHashMap.keySet().toArray(new String[ingredientsHashMap.size()]));

                    for(IngredientDb ingredient : ingredientDbs) {
                        IngredientCdn ingredientObject = (IngredientCdn)GsonProvider.getGson().fromJson(ingredient.data, IngredientCdn.class);
                        Ingredient convertedIngredient = IngredientCdn.convert(ingredientObject, AppHelper.getInstance().getSavedLanguageTag());
                        // The database row supplies the translated content. The id is copied from
                        // the item's own ingredient entry with the same ingredient id.
                        convertedIngredient.setId(ingredientsHashMap.get(ingredientObject.getId()).getId());
                        ingredientsList.add(convertedIngredient);
                    }

                    Collections.sort(ingredientsList, new CategoryComparator(13));
                    menuitemobject.setIngredients(ingredientsList);
                    // Starts as an empty group, so setSizes receives a group even when no group of
                    // the sizes type is found.
                    ModifierGroup sizeModifierGroup = new ModifierGroup();
                    LinkedList<ModifierGroup> modifierGroupsList = new LinkedList<>();
                    HashMap<String, ModifierGroup> modifierGroupsHashMap = new HashMap<>();

                    // Maps each group id to the item's own group entry. That entry supplies the
                    // modifier list, the exclusions and the limits copied below.
                    for(ModifierGroup modifierGroup : menuitemobject.getModifierGroupIds()) {
                        modifierGroupsHashMap.put(modifierGroup.getId(), modifierGroup);
                    }

                    // The stored group rows are found by the distinct group ids from the map.
                    List<ModifierGroupDb> groupDbs = database.modifierGroupDao().findModifierGroups(storeName, modifierGroupsHashMap.keySet().toArray(new String[modifierGroupsHashMap.size()]));

                    for(ModifierGroupDb modifierGroup : groupDbs) {
                        ModifierGroupCdn modifierGroupObject = (ModifierGroupCdn)GsonProvider.getGson().fromJson(modifierGroup.data, ModifierGroupCdn.class);
                        MenuHelper.parseModifierGroupCustomField(modifierGroupObject);
                        LinkedList modifierItemsList = new LinkedList();
                        List modifierItems = modifierGroupsHashMap.get(modifierGroupObject.getId()).getModifiers();
                        ArrayList<String> modifiersIds = new ArrayList<>();
                        // Excluded ids arrive as integers and are turned into strings so they can
                        // be compared with modifier item ids; for example, 42 is matched against
                        // "42".
                        ArrayList<Integer> excludeModifiers = modifierGroupsHashMap.get(modifierGroupObject.getId()).getExcludeModifiers();
                        HashSet<String> excludeModifiersIds = new HashSet<>();

                        for(Integer excludeModifierId : excludeModifiers) {
                            excludeModifiersIds.add(String.valueOf(excludeModifierId));
                        }

                        Iterator iterator = modifierItems.iterator();

                        // Only the modifiers of this group that are not in the exclusion set are
                        // requested from the database.
                        while(iterator.hasNext()) {
                            ModifierItem modifierItem = (ModifierItem)iterator.next();
                            if (!excludeModifiersIds.contains(modifierItem.getId())) {
                                 modifiersIds.add(modifierItem.getId())    ;
                            }
                        }

                        // Modifier rows are fetched once per group, using only the ids that passed
                        // the exclusion filter.
                        List<ModifierItemDb> modifierItemsDb = database.modifierItemDao().findModifierItems(storeName, modifiersIds.toArray(new String[modifiersIds.size()]));

                        for(ModifierItemDb modifierItem : modifierItemsDb) {
                            ModifierItemCdn modifierCdn = (ModifierItemCdn)GsonProvider.getGson().fromJson(modifierItem.data, ModifierItemCdn.class);
                            ModifierItem converted = ModifierItemCdn.convert(modifierCdn, AppHelper.getInstance().getSavedLanguageTag());
                            // An item whose minimum is 1 starts selected. For size items this is
                            // overwritten by the order restore further down.
                            converted.getAttributes().setSelected(converted.getAttributes().getMinimum() == 1);
                            modifierItemsList.add(converted);
                        }

                        // Items are sorted before the group is converted, so the group receives
                        // them in sorted order.
                        Collections.sort(modifierItemsList, new CategoryComparator(14));
                        ModifierGroup modifierGroupObjectObj = ModifierGroupCdn.convert(modifierGroupObject, AppHelper.getInstance().getSavedLanguageTag());
                        ModifierGroup modifierGroupObjectFromApi = (ModifierGroup)modifierGroupsHashMap.get(modifierGroupObjectObj.getId());
                        // Values from the item's own group entry replace those of the stored
                        // group: minimum, maximum, display order, free modifier count, default
                        // modifiers and visibility config.
                        if (modifierGroupObjectFromApi != null) {
                            modifierGroupObjectObj.getAttributes().setMinimum(modifierGroupObjectFromApi.getMin());
                            modifierGroupObjectObj.getAttributes().setMaximum(modifierGroupObjectFromApi.getMax());
                            modifierGroupObjectObj.getAttributes().setDisplayOrder(modifierGroupObjectFromApi.getDisplayOrder());
                            modifierGroupObjectObj.getAttributes().setFreeModifiersCount(modifierGroupObjectFromApi.getFreeModifiersCount());
                            modifierGroupObjectObj.setDefaultModifiers(new ArrayList<>(modifierGroupObjectFromApi.getDefaultModifiers()));
                            modifierGroupObjectObj.getAttributes().setVisibilityConfig(modifierGroupObjectFromApi.getVisibilityConfig());
                        }

                        modifierGroupObjectObj.setModifierItems(modifierItemsList);
                        // The type comes from the database row. A group of the sizes type fills
                        // the sizes slot, with a later one replacing an earlier one, and every
                        // other group goes into the list.
                        if (modifierGroup.type == ModifierGroupType.SIZES.getValue()) {
                            sizeModifierGroup = modifierGroupObjectObj;
                        } else {
                            modifierGroupsList.add(modifierGroupObjectObj);
                        }
                    }

                    menuitemobject.setSizes(sizeModifierGroup);
                    // The list is sorted first, and then filtered and sorted again below.
                    Collections.sort(modifierGroupsList, new CategoryComparator(15));
                    menuitemobject.setModifierGroups(modifierGroupsList);
                    LinkedList<ModifierGroup> validGroupsList = new LinkedList<>();

                    // Groups for which the database returned no items are dropped.
                    for(ModifierGroup modifierGroup : menuitemobject.getModifierGroups()) {
                        if (modifierGroup.getModifierItems().size() > 0) {
                            validGroupsList.add(modifierGroup);
                        }
                    }

                    Collections.sort(validGroupsList, new CategoryComparator(16));
                    menuitemobject.setModifierGroups(validGroupsList);
                    // These are the modifiers saved with the cart item, used to restore both the
                    // size and the other groups.
                    List<OrderModifierItem> orderModifiers = cartPresenter.cartItems.get(cartPresenter.cartIndex).getOrderModifierItems();
                    HashSet selectedOrderModifiersHashSet = new HashSet<>();

                    // Only the ids are kept, for membership checks.
                    for(OrderModifierItem modifier : orderModifiers) {
                        selectedOrderModifiersHashSet.add(modifier.getAttributes().getId());
                    }

                    // Restore the size chosen in the original order
                    Iterator selectedModifierIterator = ViewUtils.sizesIterator(menuitemobject);
                    // defaultSelectedIndex ends at the position of the last size found in the
                    // order, and it later picks the combo variant. For example, sizes S, M, L with
                    // M in the order give index 1.
                    int selectedModifiersCount = 0;
                    int idx = 0;
                    int defaultSelectedIndex = 0;

                    while(selectedModifierIterator.hasNext()) {
                        ModifierItem modifierItem = (ModifierItem)selectedModifierIterator.next();
                        boolean isSelected = selectedOrderModifiersHashSet.contains(modifierItem.getId());
                        if (isSelected) {
                            ++selectedModifiersCount;
                            defaultSelectedIndex = idx;
                        }

                        ++idx;
                        // Each size is set to exactly whether the order had it, replacing the
                        // minimum-based default.
                        modifierItem.getAttributes().setSelected(isSelected);
                    }

                    // When no saved size matched, the first size is selected as long as sizes
                    // exist.
                    if (selectedModifiersCount == 0 && ViewUtils.getSizeCount(menuitemobject) > 0) {
                        ((ModifierItem)ViewUtils.getSize(menuitemobject, 0)).getAttributes().setSelected(true);
                    }

                    // Only the first rule of the sizes group is used. If it targets another group
                    // with "selected", the sizes group starts hidden unless that group has a
                    // selected item. This runs before the saved modifiers are restored below, so
                    // only items preselected by a minimum of 1 count.
                    VisibilityConfig sizesVisibilityConfig = menuitemobject.getSizes().getAttributes().getVisibilityConfig();
                    if (sizesVisibilityConfig != null) {
                        List<VisibilityConfigRule> visibilityRules = sizesVisibilityConfig.getRules();
                        if (visibilityRules != null && visibilityRules.size() > 0) {
                            VisibilityConfigRule rule = visibilityRules.get(0);
                            if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                for (ModifierGroup modifierGroup : menuitemobject.getModifierGroups()) {
                                    // A group with the same id as the sizes group is skipped, so
                                    // the rule is judged against a different group.
                                    if (!menuitemobject.getSizes().getId().equals(modifierGroup.getId())
                                            && rule.getTargetId().equals(modifierGroup.getId())
                                            && rule.getTargetIs() != null
                                            && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        int modifiersSelected = 0;

                                        for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                                            if (modifierItem.getAttributes().isSelected()) {
                                                modifiersSelected += 1;
                                            }
                                        }

                                        if (modifiersSelected > 0) {
                                            menuitemobject.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                                        } else {
                                            menuitemobject.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Apply each group's visibility rule against the current selection
                    for (ModifierGroup group : menuitemobject.getModifierGroups()) {
                        // Each group is judged by its first rule only. A group with no config, no
                        // rules or no target type is left as it is. Like the sizes check, this
                        // runs before the saved modifiers are restored, so it sees the restored
                        // sizes and only the minimum-based preselection of the other groups.
                        VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
                        if (visibilityConfig == null) {
                            continue;
                        }

                        List<VisibilityConfigRule> rules = visibilityConfig.getRules();
                        if (rules == null || rules.size() <= 0) {
                            continue;
                        }

                        VisibilityConfigRule rule = rules.get(0);
                        if (rule.getTargetType() == null) {
                            continue;
                        }

                        if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                            // A rule that names the sizes group shows this group when a size is
                            // selected and hides it otherwise.
                            if (!group.getId().equals(menuitemobject.getSizes().getId()) && rule.getTargetId().equals(menuitemobject.getSizes().getId()) && rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                Iterator sizeGroupIsSelected = ViewUtils.sizesIterator(menuitemobject);
                                int selectedSizeItems = 0;

                                while(sizeGroupIsSelected.hasNext()) {
                                    ModifierItem modifierItem = (ModifierItem)sizeGroupIsSelected.next();
                                    if (modifierItem.getAttributes().isSelected()) {
                                        selectedSizeItems += 1;
                                    }
                                }

                                if (selectedSizeItems > 0) {
                                    ViewUtils.setInitialVisibility(group, "");
                                } else {
                                    ViewUtils.setInitialVisibility(group, "hidden");
                                }
                            }

                            // The sizes group was kept out of this list. A rule whose target id
                            // belongs only to the sizes group therefore finds no target here and
                            // keeps the result just set.
                            ModifierGroup targetGroup = null;
                            for (ModifierGroup modifierGroup : menuitemobject.getModifierGroups()) {
                                if (!group.getId().equals(modifierGroup.getId()) && rule.getTargetId().equals(modifierGroup.getId())) {
                                    targetGroup = modifierGroup;
                                    break;
                                }
                            }

                            // When no other group has the target id, the visibility is left as it
                            // is.
                            if (targetGroup == null) {
                                continue;
                            }

                            // Any condition other than "selected" also leaves the visibility
                            // unchanged.
                            if (rule.getTargetIs() == null || !rule.getTargetIs().equalsIgnoreCase("selected")) {
                                continue;
                            }

                            int selectedItemTargetGroups = 0;

                            for (ModifierItem modifierItem : targetGroup.getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    selectedItemTargetGroups += 1;
                                }
                            }

                            // If the target group has a selected item, this group is shown. If it
                            // has none, the loop falls through to the hide at the end.
                            if (selectedItemTargetGroups > 0) {
                                ViewUtils.setInitialVisibility(group, "");
                                continue;
                            }
                        } else {
                            // Rule types other than "modifier-group" and "modifier" leave the
                            // visibility unchanged.
                            if (!rule.getTargetType().equalsIgnoreCase("modifier")) {
                                continue;
                            }

                            HashSet<String> selectedModifiers = new HashSet<>();
                            // Only the first selected size is collected, because of the break.
                            // After that, every selected item of the other groups is added.
                            Iterator selectedModifierIteratorRule = ViewUtils.sizesIterator(menuitemobject);

                            while(selectedModifierIteratorRule.hasNext()) {
                                ModifierItem itemAttentive = (ModifierItem)selectedModifierIteratorRule.next();
                                if (itemAttentive.getAttributes().isSelected()) {
                                    selectedModifiers.add(itemAttentive.getId());
                                    break;
                                }
                            }

                            for (ModifierGroup modifierGroupAttentive : menuitemobject.getModifierGroups()) {
                                if (!group.getId().equals(modifierGroupAttentive.getId())) {
                                    for (ModifierItem itemAttentive : modifierGroupAttentive.getModifierItems()) {
                                        if (itemAttentive.getAttributes().isSelected()) {
                                            selectedModifiers.add(itemAttentive.getId());
                                        }
                                    }
                                }
                            }

                            // A selected target with the condition "selected" shows the group. A
                            // selected target with any other condition, or a non-empty target id
                            // that is not selected, falls through to hidden. A null or empty
                            // target id leaves the group unchanged. For example, a rule targeting
                            // size M shows the group when M is selected.
                            if (rule.getTargetId() != null && selectedModifiers.contains(rule.getTargetId())) {
                                if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    ViewUtils.setInitialVisibility(group, "");
                                    continue;
                                }
                            } else if (rule.getTargetId() == null || rule.getTargetId().isEmpty()) {
                                continue;
                            }
                        }

                        // Reached by every case that did not continue above.
                        ViewUtils.setInitialVisibility(group, "hidden");
                    }

                    // Restore the modifiers and quantities chosen in the original order
                    HashMap<String, Integer> selectedModifierHashMap = new HashMap<>();

                    // Counts how many items of each group appear among the saved order modifiers.
                    for (ModifierGroup modifierGroup : menuitemobject.getModifierGroups()) {
                        int selectedModifiersForGroup = 0;

                        for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                            if (selectedOrderModifiersHashSet.contains(modifierItem.getId())) {
                                selectedModifiersForGroup += 1;
                                modifierItem.getAttributes().setSelected(true);

                                for (OrderModifierItem modifierObj : orderModifiers) {
                                    // A restored item takes the quantity of the first saved
                                    // modifier with the same id, compared without regard to case.
                                    if (modifierObj.getAttributes().getId().equalsIgnoreCase(modifierItem.getId())) {
                                        modifierItem.getAttributes().setQuantity(modifierObj.getAttributes().getQuantity());
                                        break;
                                    }
                                }
                            }
                        }

                        // Every group in the list gets an entry, including a count of 0, so the
                        // containsKey check below finds each one.
                        selectedModifierHashMap.put(modifierGroup.getId(), selectedModifiersForGroup);
                    }

                    for (ModifierGroup modifierGroup : menuitemobject.getModifierGroups()) {
                        // When a group's restored count is below its minimum, its first items, up
                        // to the minimum and no more than the item count, are selected. For
                        // example, with minimum 2, items a, b and c, and only c restored, a and b
                        // are also selected and c stays selected.
                        if (modifierGroup.getModifierItems().size() > 0 && selectedModifierHashMap.containsKey(modifierGroup.getId()) && selectedModifierHashMap.get(modifierGroup.getId()) < modifierGroup.getAttributes().getMinimum()) {
                            for(int g = 0; g < modifierGroup.getAttributes().getMinimum(); ++g) {
                                if (g < modifierGroup.getModifierItems().size()) {
                                     modifierGroup.getModifierItems().get(g).getAttributes().setSelected(true)  ;
                                }
                            }
                        }
                    }

                    // These are the ingredient ids saved with the cart item.
                    List<String> ingredientsIds = cartPresenter.cartItems.get(cartPresenter.cartIndex).getIngredientsIds();

                    for (Ingredient ingredient : menuitemobject.getIngredients()) {
                        // An ingredient whose id is in the saved list is marked unselected.
                        if (ingredientsIds.contains(ingredient.getId())) {
                            ingredient.getAttributes().setSelected(false);
                        }
                    }

                    // A combo is only re-added when its saved selection is found
                    boolean addedCombo = false;
                    if (menuitemobject.isCombo) {
                        String comboItemId = menuitemobject.getId();
                        ComboItemMain comboMain = null;

                        // Finds the saved combo entry whose item id equals this menu item's id,
                        // ignoring case. Entries without attributes are skipped.
                        for (ComboItemMain candidate : cartPresenter.menuItems) {
                            ComboItemMainAttributes attributes = candidate.attributes;
                            if (attributes == null) {
                                continue;
                            }

                            String itemId = attributes.itemId;
                            if (itemId != null && itemId.equalsIgnoreCase(comboItemId)) {
                                comboMain = candidate;
                                break;
                            }
                        }

                        // Nothing is restored unless a saved entry was found and the item has at
                        // least one combo variant.
                        if (comboMain != null && !menuitemobject.combo.isEmpty()) {
                            for (MenuItemCombo combo : menuitemobject.combo) {
                                if (!combo.components.isEmpty()) {
                                    for (MenuItemComponents components : combo.components) {
                                        if (!components.items.isEmpty()) {
                                            try {
                                                for (ComponentModifierItem comboItem : components.items) {
                                                    // Each component item gets its modifier groups from
                                                    // buildMenuItem before any selection is restored.
                                                    comboItem.modifierGroups = cartPresenter.buildMenuItem(comboItem.itemId);
                                                }

                                                Collections.sort(components.items, new CategoryComparator(23));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }

                            try {
                                // The variant is read at the index of the size restored above.
                                MenuItemCombo selectedCombo = menuitemobject.combo.get(defaultSelectedIndex);

                                for (int componentIndex = 0; componentIndex < selectedCombo.components.size(); componentIndex++) {
                                    MenuItemComponents components = selectedCombo.components.get(componentIndex);

                                    for (int itemIndex = 0; itemIndex < components.items.size(); itemIndex++) {
                                        ComponentModifierItem comboItem = components.items.get(itemIndex);
                                        // savedIndex stays -1 unless a saved combo item has the
                                        // same id, ignoring case. The first such match marks the
                                        // component item as selected.
                                        int savedIndex = -1;

                                        for (int i = 0; i < comboMain.attributes.comboItems.size(); i++) {
                                            if (comboItem.id.equalsIgnoreCase(comboMain.attributes.comboItems.get(i).id)) {
                                                comboItem.selected = true;
                                                savedIndex = i;
                                                break;
                                            }
                                        }

                                        if (savedIndex != -1) {
                                            // Modifiers are restored only for component items that
                                            // matched a saved combo item.
                                            for (int groupIndex = 0; groupIndex < comboItem.modifierGroups.size(); groupIndex++) {
                                                ModifierGroup comboGroup = (ModifierGroup) comboItem.modifierGroups.get(groupIndex);

                                                for (int modifierIndex = 0; modifierIndex < comboGroup.getModifierItems().size(); modifierIndex++) {
                                                    ModifierItem comboModifier = (ModifierItem) comboGroup.getModifierItems().get(modifierIndex);

                                                    // Each modifier that matches a saved modifier id is
                                                    // selected and takes the saved quantity. If that id
                                                    // occurs more than once, the last match sets the
                                                    // quantity.
                                                    for (int savedModifierIndex = 0; savedModifierIndex < comboMain.attributes.comboItems.get(savedIndex).modifiers.size(); savedModifierIndex++) {
                                                        if (comboModifier.getId().equalsIgnoreCase(comboMain.attributes.comboItems.get(savedIndex).modifiers.get(savedModifierIndex).getId())) {
                                                            comboModifier.getAttributes().setSelected(true);
                                                            comboModifier.getAttributes().setQuantity(comboMain.attributes.comboItems.get(savedIndex).modifiers.get(savedModifierIndex).getQuantity());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // An exception here, such as a missing variant at that index, is
                                // printed and ends the restore, but addedCombo is still set below.
                                e.printStackTrace();
                            }

                            addedCombo = true;
                        }
                    }

                    // An empty message is filled with the store language code before the add
                    // check. Because the value is kept on the presenter, later cart items see it
                    // too.
                    if (cartPresenter.message.isEmpty()) {
                        cartPresenter.message = AppPreferences.getStoreLanguageCode();
                    }

                    // The item is added unless a store is set, its excluded locations contain
                    // message, and promotions already holds its localized name. Non-combo items
                    // are then always added; a combo is added only when its saved entry was found.
                    if (cartPresenter.store == null || !menuitemobject.getExcludedLocations().contains(cartPresenter.message) || !cartPresenter.promotions.contains(menuitemobject.getName(AppHelper.getInstance().getSavedLanguageTag()))) {
                        if (!menuitemobject.isCombo) {
                            cartPresenter.addToCart(menuitemobject);
                        } else if (addedCombo) {
                            cartPresenter.addToCart(menuitemobject);
                        }
                    }

                    // Moves to the next cart item. processCart continues the sequence while items
                    // remain.
                    ++cartPresenter.cartIndex;
                    if (cartPresenter.cartIndex < cartPresenter.cartItems.size()) {
                        cartPresenter.processCart();
                    } else {
                        // After the last item the index resets to 0, so the next pass starts from
                        // the first item.
                        cartPresenter.cartIndex = 0;

                        ((OrderDetailsView) cartFragment).showLoading();
                    }
                } else {
                    // A missing record also advances the index, so one missing item does not stop
                    // the rest.
                    ++cartPresenter.cartIndex;
                    if (cartPresenter.cartIndex < cartPresenter.cartItems.size()) {
                        cartPresenter.processCart();
                    } else {
                        // The index is reset here as well, so the next pass starts from the first
                        // item.
                        cartPresenter.cartIndex = 0;
                        // This path shows an error when the saved cart is empty or any name has
                        // been collected. The path above ends with showLoading whatever promotions
                        // holds.
                        if (AppPreferences.getInstance().getCartMenuItems().isEmpty() || !cartPresenter.promotions.isEmpty()) {
                            StringBuilder errorMessage = new StringBuilder();

                            for (String promotion : cartPresenter.promotions) {
                                // Each name is appended after its own newline. For example,
                                // promotions Soup and Tea produce the message text, an empty line,
                                // and then Soup and Tea on separate lines.
                                errorMessage.append("\n").append(promotion);
                            }

                            AppPreferences prefs = AppPreferences.getInstance();
                            // The reorder_error translation is used when one is available;
                            // otherwise the English fallback is shown.
                            String err = prefs.translateOrDefault("reorder_error", "Some items are no longer available in this order.");
                            ((OrderDetailsView) cartFragment).showError(!errorMessage.toString().isEmpty() ? err + "\n" + errorMessage : err);
                        } else {
                            ((OrderDetailsView) cartFragment).showLoading();
                        }
                    }
                }
                break;
            }
        }
    }
}
