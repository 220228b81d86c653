/*
 * Runs one of two background jobs on the presenter's menu data, selected by mode. Mode 0 refreshes
 * the prices of the items saved in AppPreferences, and their modifier prices, from the locally
 * cached menu, then writes the list back. Any other mode fills every component item of the
 * presenter's current combo item with modifier groups read from the database. It applies
 * exclusions and default selections, then caches the item as JSON through the view and opens it.
 * Both modes read AppDatabase.getInstance() and AppPreferences directly rather than taking them as
 * arguments.
 */
package app.menu;

import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemCombo;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import app.common.ComparatorFactory;
import util.ViewUtils;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.MenuHelper;
import app.util.GsonProvider;

public final class MenuItemLoader implements Runnable {
    public final int mode;
    public final MenuPresenter presenter;

    public MenuItemLoader(MenuPresenter menuPresenter, int mode) {
        this.mode = mode;
        this.presenter = menuPresenter;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Refresh prices of the saved items from the cached menu data
                ArrayList menuItems = new ArrayList<>();
                // Each saved item is added back in its original position. Items with no cached
                // data are added unchanged.
                for (MenuItem menuItem : AppPreferences.getInstance().getSavedMenuItems()) {
                    AppDatabase appDatabase = AppDatabase.getInstance();
                    String id = menuItem.getId();
                    String json = this.presenter.getItemData(appDatabase, id);
                    // Null or empty cached JSON skips the whole refresh for this item.
                    if (json != null && !json.isEmpty()) {
                        MenuItem cachedItem = GsonProvider.getGson().fromJson(json, MenuItem.class);
                        MenuHelper.parseCustomField(cachedItem);
                        menuItem.setPrices(cachedItem.getPrices());
                        // With an order store set, the price is taken for ViewUtils.getStoreId().
                        // Without one, the cached item's plain price is used.
                        if (AppPreferences.getInstance().getOrderStore() != null) {
                            menuItem.setPrice(cachedItem.getPrice(AppPreferences.getInstance().getOrderStore() != null ? ViewUtils.getStoreId() : null));
                        } else {
                            menuItem.setPrice(cachedItem.getPrice());
                        }
                        // The modifier refresh is gated on the cached item having groups, but the
                        // prices are written into the saved item's own sizes and groups.
                        if (!cachedItem.getModifierGroupIds().isEmpty()) {
                            String menuId = ViewUtils.getApplicationId();
                            // Keying by id removes repeated group ids before they become the
                            // query's id array.
                            HashMap hashMap = new HashMap<>();
                            for (ModifierGroup modifierGroup : cachedItem.getModifierGroupIds()) {
                                hashMap.put(modifierGroup.getId(), modifierGroup);
                            }
                            // Maps each modifier item id to its cached price. An id found in
                            // several groups keeps the price from the last group read.
                            HashMap prices = new HashMap<>();
                            for (ModifierGroupDb modifierGroupDb : appDatabase.modifierGroupDao()
                                    .getModifierGroups(menuId, (String[]) hashMap.keySet().toArray(new String[hashMap.size()]))) {
                                ModifierGroupCdn modifierGroupCdn = GsonProvider.getGson().fromJson(modifierGroupDb.data, ModifierGroupCdn.class);
                                MenuHelper.parseModifierGroupCustomField(modifierGroupCdn);
                                for (ModifierItemDb modifierItemDb : appDatabase.modifierItemDao()
                                        .getModifierItems(menuId, modifierGroupCdn.getAttributes().getModifiers()
                                        .toArray(new String[modifierGroupCdn.getAttributes().getModifiers().size()]))) {
                                    ModifierItem modifierItem = ModifierItemCdn.convert(GsonProvider.getGson()
                                            .fromJson(modifierItemDb.data, ModifierItemCdn.class), AppHelper.getInstance().getLanguage());
                                    prices.put(modifierItem.getId(), modifierItem.getPrice());
                                }
                            }
                            // Only modifiers whose id has a cached price are updated. The rest
                            // keep their saved price.
                            Iterator iterator = ViewUtils.sizesIterator(menuItem);
                            while (iterator.hasNext()) {
                                ModifierItem modifierItem = (ModifierItem) iterator.next();
                                if (prices.containsKey(modifierItem.getId())) {
                                    modifierItem.setPrice((Double) prices.get(modifierItem.getId()));
                                }
                            }
                            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                                    if (prices.containsKey(modifierItem.getId())) {
                                        modifierItem.setPrice((Double) prices.get(modifierItem.getId()));
                                    }
                                }
                            }
                        }
                    }
                    menuItems.add(menuItem);
                }
                // The rebuilt list replaces the stored one as a whole, with the same length and
                // order as before.
                AppPreferences.getInstance().setSavedMenuItems(menuItems);
                return;
            }
            default: {
                ArrayList arrayList = new ArrayList();
                MenuPresenter menuPresenter = this.presenter;
                // arrayList is reused for each combo and cleared first. It holds the same
                // component objects as the combo, so index i addresses both.
                for (MenuItemCombo menuItemCombo : menuPresenter.currentItem.combo) {
                    arrayList.clear();
                    arrayList.addAll(menuItemCombo.components);
                    for (int i = 0; i < arrayList.size(); ++i) {
                        MenuItemComponents menuItemComponents = (MenuItemComponents) arrayList.get(i);
                        // Components without items are left untouched.
                        if (menuItemComponents.items.isEmpty()) continue;
                        // One try covers all items of a component. An exception stops at the
                        // failing item, keeps the groups already written for earlier items, and
                        // moves on to the next component.
                        try {
                            // Sorts the component's items in place by ascending displayOrder, so
                            // the loop below and the stored index follow that order.
                            Collections.sort(menuItemCombo.components.get(i).items, java.util.Comparator.comparingInt(item -> item.displayOrder));
                            for (ComponentModifierItem componentModifierItem : menuItemComponents.items) {
                                // indexOf returns the first equal element, so the groups are
                                // written back at that position.
                                int index = menuItemComponents.items.indexOf(componentModifierItem);
                                LinkedList<ModifierGroup> linkedList = new LinkedList<ModifierGroup>();
                                HashMap hashMap = new HashMap();
                                // The item's configured groups, keyed by id, give both the ids to
                                // query and the per-group overrides applied below.
                                for (ModifierGroup modifierGroup : componentModifierItem.modifierGroupsMap) {
                                    hashMap.put(modifierGroup.getId(), modifierGroup);
                                }
                                AppDatabase appDatabase = AppDatabase.getInstance();
                                String id = AppPreferences.getInstance().getApplication().getId();
                                for (ModifierGroupDb modifierGroupDb : appDatabase.modifierGroupDao()
                                        .getModifierGroups(id, (String[]) hashMap.keySet().toArray(new String[hashMap.size()]))) {
                                    // Size groups are left out of combo component items.
                                    if (modifierGroupDb.type == ModifierGroupType.SIZES.getValue()) continue;
                                    ModifierGroupCdn modifierGroupCdn = GsonProvider.getGson().fromJson(modifierGroupDb.data, ModifierGroupCdn.class);
                                    MenuHelper.parseModifierGroupCustomField(modifierGroupCdn);
                                    ModifierGroup modifierGroup = (ModifierGroup) hashMap.get(modifierGroupCdn.getId());
                                    // Ids from the configured group's excludeModifiers, turned
                                    // into strings so they can be matched against database row
                                    // ids. The set is empty when the group has no configuration.
                                    Set<String> set = new HashSet<String>();
                                    if (modifierGroup != null && modifierGroup.getExcludeModifiers() != null && !modifierGroup.getExcludeModifiers().isEmpty()) {
                                        for (Integer excludedId : modifierGroup.getExcludeModifiers()) {
                                            set.add(excludedId.toString());
                                        }
                                    }
                                    LinkedList<ModifierItem> list = new LinkedList<ModifierItem>();
                                    for (ModifierItemDb modifierItemDb : appDatabase.modifierItemDao()
                                            .getModifierItems(id, modifierGroupCdn.getAttributes().getModifiers()
                                            .toArray(new String[modifierGroupCdn.getAttributes().getModifiers().size()]))) {
                                        if (set.contains(modifierItemDb.id)) continue;
                                        ModifierItem modifierItem = ModifierItemCdn.convert(GsonProvider.getGson()
                                                .fromJson(modifierItemDb.data, ModifierItemCdn.class), AppHelper.getInstance().getLanguage());
                                        // A modifier whose own minimum is 1 starts selected,
                                        // before any group-level defaults apply.
                                        modifierItem.getAttributes().setSelected(modifierItem.getAttributes().getMinimum() == 1);
                                        list.add(modifierItem);
                                    }
                                    Collections.sort(list, new ComparatorFactory(12));
                                    ModifierGroup modifierGroup2 = ModifierGroupCdn.convert(modifierGroupCdn, AppHelper.getInstance().getLanguage());
                                    // When the item configured this group, its min, max, display
                                    // order, free count, defaults and visibility replace the
                                    // values from the cached group.
                                    if (modifierGroup != null) {
                                        modifierGroup2.getAttributes().setMinimum(modifierGroup.getMin());
                                        modifierGroup2.getAttributes().setMaximum(modifierGroup.getMax());
                                        modifierGroup2.getAttributes().setDisplayOrder(modifierGroup.getDisplayOrder());
                                        modifierGroup2.getAttributes().setFreeModifiersCount(modifierGroup.getFreeModifiersCount());
                                        modifierGroup2.setDefaultModifiers(new ArrayList<String>(modifierGroup.getDefaultModifiers()));
                                        modifierGroup2.getAttributes().setVisibilityConfig(modifierGroup.getVisibilityConfig());
                                    }
                                    int count = list.size();
                                    LinkedList<ModifierItem> linkedList2 = new LinkedList<ModifierItem>();
                                    // Second exclusion pass against the converted group's list,
                                    // comparing ids case-insensitively. Breaking out of the
                                    // labeled block skips the add. For example, excludes [7] drops
                                    // an item with id "7".
                                    for (int i2 = 0; i2 < count; ++i2) {
                                        excluded: {
                                            for (int i3 = 0; i3 < modifierGroup2.getExcludeModifiers().size(); ++i3) {
                                                if (!list.get(i2).getId().equalsIgnoreCase(String.valueOf(modifierGroup2.getExcludeModifiers().get(i3)))) continue;
                                                break excluded;
                                            }
                                            linkedList2.add(list.get(i2));
                                        }
                                    }
                                    // Groups left with no modifiers are dropped from the item
                                    // entirely.
                                    if (linkedList2.size() > 0) {
                                        Set<String> defaultModifiers = modifierGroup2.getDefaultModifiers();
                                        int size = linkedList2.size();
                                        // Default selection applies only to groups requiring at
                                        // least one choice.
                                        if (size > 0 && modifierGroup2.getAttributes().getMinimum() > 0) {
                                            if (defaultModifiers.size() > 0) {
                                                int selectedCount = 0;
                                                // Selects default modifiers in list order until
                                                // maximum is reached. For example, maximum 2,
                                                // defaults {a, b, c} and list [a, x, b, c] selects a
                                                // and b but not c.
                                                for (int i3 = 0; i3 < linkedList2.size(); ++i3) {
                                                    ModifierItem modifierItem = linkedList2.get(i3);
                                                    if (selectedCount >= modifierGroup2.getAttributes().getMaximum() || !defaultModifiers.contains(modifierItem.getId())) continue;
                                                    linkedList2.get(i3).getAttributes().setSelected(true);
                                                    ++selectedCount;
                                                }
                                            } else if (modifierGroup2.getAttributes().getMinimum() == 1) {
                                                // Without defaults, a group that needs exactly one
                                                // choice gets its first remaining modifier selected.
                                                linkedList2.get(0).getAttributes().setSelected(true);
                                            }
                                        }
                                        modifierGroup2.setModifierItems(linkedList2);
                                        linkedList.add(modifierGroup2);
                                    }
                                }
                                Collections.sort(linkedList, new ComparatorFactory(13));
                                // A new ArrayList replaces the component item's modifier groups,
                                // so earlier groups are discarded rather than merged.
                                menuItemCombo.components.get(i).items.get(index).modifierGroups = new ArrayList<>(linkedList);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // Runs after every combo is processed, so both the cached JSON and the opened item
                // carry the loaded groups. The JSON comes from a fresh Gson instance and covers
                // the whole current item.
                menuPresenter.view.saveMenuCache(new Gson().toJson(menuPresenter.currentItem));
                menuPresenter.view.openItem(menuPresenter.selectedCategory, menuPresenter.currentItem);
                return;
            }
        }
    }
}
