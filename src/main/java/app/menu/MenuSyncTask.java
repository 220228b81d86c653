/*
 * Runs one of two jobs on whatever thread executes it, chosen by the constructor used. Mode 0
 * stores a menu JSON response in the database (allergens, ingredients, modifier groups, modifiers,
 * raw item rows, categories and item entities), fills the presenter's category collections and
 * asks the view to list categories. Mode 1 loads one item's stored JSON, rebuilds its allergens,
 * ingredients, sizes and modifier groups from the rows of those same tables, applies default
 * selections and visibility rules, then starts a cart or item-loading task or asks the view to
 * open the item. Both modes write straight into fields of the owning MenuPresenter and call its
 * view, so the presenter state they leave behind is what later screens read.
 */
package app.menu;

import com.google.gson.Gson;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.database.responses.MenuCategoryItemResponse;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ComparatorFactory;
import util.ViewUtils;
import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.MenuHelper;
import io.reactivex.Observable;
import app.util.GsonProvider;

/**
 * The fields are fixed at construction; mode selects the branch in run, and payload holds the menu
 * JSONObject in mode 0 or an item id String in mode 1, so every cast of payload must match the
 * mode.
 */
public final class MenuSyncTask implements Runnable {
    public final MenuPresenter owner;
    public final AppDatabase database;
    public final int mode;
    public final Object payload;
    /**
     * In mode 0 this decides whether categories excluded for the order store are kept out of
     * defaultVisibleCategories; in mode 1 it chooses the minimum-check-then-cart path instead of
     * simply opening the item.
     */
    public final boolean locationFiltered;

    /**
     * Builds a mode 0 task that stores the given menu response; the flag only affects which
     * categories become visible by default.
     */
    public MenuSyncTask(MenuPresenter owner, JSONObject jsonObject, AppDatabase db, boolean excludeLocationMenus) {
        this.mode = 0;
        this.owner = owner;
        this.payload = jsonObject;
        this.database = db;
        this.locationFiltered = excludeLocationMenus;
    }

    /**
     * Builds a mode 1 task; mgid is the item id passed both to getItemData and to the item entity
     * lookup.
     */
    public MenuSyncTask(MenuPresenter owner, AppDatabase db, String mgid, boolean excludeLocationMenus) {
        this.mode = 1;
        this.owner = owner;
        this.database = db;
        this.payload = mgid;
        this.locationFiltered = excludeLocationMenus;
    }

    @Override
    public final void run() {
        // Only the two constructors set mode, so the default branch is the mode 1 item path.
        switch (mode) {
            case 0:
                syncMenu();
                return;
            default:
                MenuPresenter ref = owner;
                // A null or empty result means no stored data for this id, which ends in the
                // translated "item_no_longer_available" error in the else branch.
                String json = ref.getItemData(database, (String) payload);
                if (json != null && !json.isEmpty()) {
                    // Every DAO lookup below is scoped by this application id.
                    String applicationId = AppPreferences.getInstance().getApplication().getId();
                    ref.currentItem = GsonProvider.getGson().fromJson(json, MenuItem.class);
                    MenuHelper.parseCustomField(ref.currentItem);
                    // Without a chosen category, a placeholder category carrying only the stored
                    // item entity's category id is built so the later view calls still receive a
                    // category.
                    if (ref.selectedCategory == null) {
                        String categoryId = database.menuItemEntityDao().findById(applicationId, (String) payload).getMenuCategoryId();
                        ref.selectedCategory = new MenuCategory();
                        ref.selectedCategory.setId(categoryId);
                    }

                    if (ref.currentItem.isCombo) {
                        ref.view.showCartEmpty();
                    }
                    ref.view.showItemDetail(ref.currentItem);
                    LinkedList allergens = new LinkedList();
                    // All allergen rows are fetched in one query; each row's JSON is parsed as
                    // AllergenCdn and localized with the saved language tag, and ids without a
                    // stored row simply drop out.
                    for (AllergenDb allergenDb : database.allergenDao().findByIds(applicationId, ref.currentItem.getAllergensIds().toArray(new String[ref.currentItem.getAllergensIds().size()]))) {
                        allergens.add(AllergenCdn.convert(GsonProvider.getGson().fromJson(allergenDb.data, AllergenCdn.class), AppHelper.getInstance().getSavedLanguageTag()));
                    }

                    Collections.sort(allergens, new ComparatorFactory(8));
                    ref.currentItem.setAllergens(allergens);
                    LinkedList ingredients = new LinkedList();
                    // Maps catalog ingredient id to the item's own ingredient link; a duplicate id
                    // keeps the last link.
                    HashMap ingredientMap = new HashMap();
                    for (Ingredient ingredient : ref.currentItem.getIngredientIds()) {
                        ingredientMap.put(ingredient.getIngredientId(), ingredient);
                    }

                    for (IngredientDb ingredientDb : database.ingredientDao().findByIds(applicationId, (String[]) ingredientMap.keySet().toArray(new String[ingredientMap.size()]))) {
                        IngredientCdn ingredientCdn = GsonProvider.getGson().fromJson(ingredientDb.data, IngredientCdn.class);
                        Ingredient ingredient = IngredientCdn.convert(ingredientCdn, AppHelper.getInstance().getSavedLanguageTag());
                        // The localized catalog ingredient takes the link's id, not the catalog
                        // id: a link with id 77 and ingredientId 12 yields ingredient 12's data
                        // carrying id 77.
                        ingredient.setId(((Ingredient) ingredientMap.get(ingredientCdn.getId())).getId());
                        ingredients.add(ingredient);
                    }

                    Collections.sort(ingredients, new ComparatorFactory(9));
                    ref.currentItem.setIngredients(ingredients);
                    // Starts as an empty group so setSizes always receives a group even when the
                    // item has no sizes group; if several SIZES rows come back, the last one wins.
                    ModifierGroup sizes = new ModifierGroup();
                    LinkedList modifierGroups = new LinkedList();
                    // Keyed by group id; the item-level groups held here supply the exclusions and
                    // the min, max, order, defaults and visibility that override the catalog group
                    // further down.
                    HashMap groupMap = new HashMap();
                    new HashMap();
                    for (ModifierGroup modifierGroup : ref.currentItem.getModifierGroupIds()) {
                        groupMap.put(modifierGroup.getId(), modifierGroup);
                    }

                    for (ModifierGroupDb groupDb : database.modifierGroupDao().findByIds(applicationId, (String[]) groupMap.keySet().toArray(new String[groupMap.size()]))) {
                        ModifierGroupCdn groupCdn = GsonProvider.getGson().fromJson(groupDb.data, ModifierGroupCdn.class);
                        MenuHelper.parseModifierGroupCustomField(groupCdn);
                        LinkedList modifierItems = new LinkedList();
                        ArrayList<ModifierItem> modifiers = ((ModifierGroup) groupMap.get(groupCdn.getId())).getModifiers();
                        ArrayList modifierIds = new ArrayList();
                        ArrayList<Integer> excludeModifiers = ((ModifierGroup) groupMap.get(groupCdn.getId())).getExcludeModifiers();
                        // Excluded modifier ids arrive as Integers while modifier ids are Strings,
                        // so they are compared as text, e.g. 42 becomes "42".
                        HashSet excludedIds = new HashSet();
                        for (Integer modifierId : excludeModifiers) {
                            excludedIds.add(String.valueOf(modifierId));
                        }

                        // Modifiers excluded for the ordering store are skipped as well
                        Store store = AppPreferences.getInstance().getOrderStore();
                        // The item's group is wrapped in a one-element stream, mapped by the mode
                        // 0 filter for the order store into a list of modifiers, flattened, and
                        // the ids collected synchronously with blockingGet, so these ids are
                        // excluded too.
                        Observable groupStream = Observable.fromArray(new ModifierGroup[]{(ModifierGroup) groupMap.get(groupCdn.getId())});
                        ModifierFilter storeFilter = new ModifierFilter(0, store);
                        Observable filtered = groupStream.map(storeFilter).flatMapIterable(list -> (List) list);
                        excludedIds.addAll((List) filtered.map(modifier -> ((ModifierItem) modifier).getId()).toList().blockingGet());
                        // Records each kept modifier's index in the item's own list, later used as
                        // its display order; indexOf returns the first equal entry, so duplicates
                        // share that index.
                        HashMap positions = new HashMap();
                        // Example: modifiers [A, B, C] with B excluded gives modifierIds [A, C]
                        // and positions {A: 0, C: 2}.
                        for (ModifierItem modifier : modifiers) {
                            if (!excludedIds.contains(modifier.getId())) {
                                modifierIds.add(modifier.getId());
                                positions.put(modifier.getId(), modifiers.indexOf(modifier));
                            }
                        }

                        for (ModifierItemDb modifierItemDb : database.modifierItemDao().findByIds(applicationId, (String[]) modifierIds.toArray(new String[modifierIds.size()]))) {
                            ModifierItem modifierItem = ModifierItemCdn.convert(GsonProvider.getGson().fromJson(modifierItemDb.data, ModifierItemCdn.class), AppHelper.getInstance().getSavedLanguageTag());
                            // A modifier whose own minimum is exactly 1 starts selected; any other
                            // minimum leaves it unselected.
                            modifierItem.getAttributes().setSelected(modifierItem.getAttributes().getMinimum() == 1);
                            if (positions.containsKey(modifierItem.getId()) && positions.get(modifierItem.getId()) != null) {
                                modifierItem.getAttributes().setDisplayOrder((Integer) positions.get(modifierItem.getId()));
                            }
                            // With an order store set, a modifier whose excluded locations match
                            // the store under the mode 1 filter is dropped after conversion, so it
                            // never reaches the group.
                            if (store != null) {
                                Observable excludedLocations = Observable.fromIterable(modifierItem.getAttributes().getExcludedLocations());
                                ModifierFilter storeMatch = new ModifierFilter(1, store);
                                if ((Boolean) excludedLocations.any(storeMatch).blockingGet()) {
                                    continue;
                                }
                            }
                            modifierItems.add(modifierItem);
                        }
                        Collections.sort(modifierItems, new ComparatorFactory(10));
                        ModifierGroup group = ModifierGroupCdn.convert(groupCdn, AppHelper.getInstance().getSavedLanguageTag());
                        // Looked up by the converted group's id; when found, the item-level
                        // settings replace the catalog values, and when absent the catalog values
                        // stay.
                        ModifierGroup itemGroup = (ModifierGroup) groupMap.get(group.getId());
                        if (itemGroup != null) {
                            group.getAttributes().setMinimum(itemGroup.getMin());
                            group.getAttributes().setMaximum(itemGroup.getMax());
                            group.getAttributes().setDisplayOrder(itemGroup.getDisplayOrder());
                            group.getAttributes().setFreeModifiersCount(itemGroup.getFreeModifiersCount());
                            group.setDefaultModifiers(new ArrayList(itemGroup.getDefaultModifiers()));
                            group.getAttributes().setVisibilityConfig(itemGroup.getVisibilityConfig());
                        }
                        group.setModifierItems(modifierItems);
                        // The type column was fixed in syncMenu from the group's code, type or
                        // label, so only a group detected as sizes takes this branch and it never
                        // joins the modifier group list.
                        if (groupDb.type == ModifierGroupType.SIZES.getValue()) {
                            sizes = group;
                        } else {
                            modifierGroups.add(group);
                        }
                    }

                    ref.currentItem.setSizes(sizes);
                    Collections.sort(modifierGroups, new ComparatorFactory(11));
                    ref.currentItem.setModifierGroups(modifierGroups);
                    // Groups left with no modifier items after the exclusions above are removed
                    // here; filtering after the sort keeps the sorted order.
                    LinkedList<ModifierGroup> nonEmptyGroups = new LinkedList<>();
                    for (ModifierGroup group : ref.currentItem.getModifierGroups()) {
                        if (group.getModifierItems().size() > 0) {
                            nonEmptyGroups.add(group);
                        }
                    }

                    // If the item has any sizes, the first one is preselected.
                    if (ViewUtils.getSizeCount(ref.currentItem) > 0) {
                        ViewUtils.getSize(ref.currentItem, 0).getAttributes().setSelected(true);
                    }
                    ref.currentItem.setModifierGroups(nonEmptyGroups);

                    // Default selection only touches groups with items and a minimum above zero;
                    // items already selected by the per-modifier minimum rule stay selected and
                    // are not counted against the maximum.
                    for (ModifierGroup group : ref.currentItem.getModifierGroups()) {
                        Set<String> defaultModifiers = group.getDefaultModifiers();
                        if (group.getModifierItems().size() > 0 && group.getAttributes().getMinimum() > 0) {
                            int v = 0;
                            // Listed defaults are selected in list order until the group maximum
                            // is reached: maximum 2, defaults {a, c, d}, items [a, b, c, d]
                            // selects a and c but not d.
                            if (defaultModifiers.size() > 0) {
                                for (int index = 0; index < group.getModifierItems().size(); ++index) {
                                    ModifierItem modifierItem = group.getModifierItems().get(index);
                                    if (v < group.getAttributes().getMaximum() && defaultModifiers.contains(modifierItem.getId())) {
                                        group.getModifierItems().get(index).getAttributes().setSelected(true);
                                        ++v;
                                    }
                                }
                            } else if (group.getAttributes().getMinimum() == 1) {
                                group.getModifierItems().get(0).getAttributes().setSelected(true);
                            }
                        }
                    }

                    // The sizes group is hidden until a modifier of its target group is selected
                    VisibilityConfig visibilityConfig = ref.currentItem.getSizes().getAttributes().getVisibilityConfig();
                    if (visibilityConfig != null) {
                        List<VisibilityConfigRule> rules = visibilityConfig.getRules();
                        if (rules != null && rules.size() > 0) {
                            VisibilityConfigRule rule = rules.get(0);
                            if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                for (ModifierGroup group : ref.currentItem.getModifierGroups()) {
                                    if (!ref.currentItem.getSizes().getId().equals(group.getId())
                                            && rule.getTargetId().equals(group.getId())
                                            && rule.getTargetIs() != null
                                            && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        int selectedCount = 0;
                                        for (ModifierItem modifierItem : group.getModifierItems()) {
                                            if (modifierItem.getAttributes().isSelected()) {
                                                ++selectedCount;
                                            }
                                        }

                                        if (selectedCount > 0) {
                                            ref.currentItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                                            continue;
                                        }
                                        ref.currentItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                    }
                                }
                            }
                        }
                    }

                    // Each group's first rule sets its starting visibility from the current
                    // selections, in list order; a rule with another target type or targetIs value
                    // leaves the group unchanged.
                    for (ModifierGroup group : ref.currentItem.getModifierGroups()) {
                        VisibilityConfig groupVisibility = group.getAttributes().getVisibilityConfig();
                        if (groupVisibility != null) {
                            List<VisibilityConfigRule> rules = groupVisibility.getRules();
                            if (rules != null && rules.size() > 0) {
                                VisibilityConfigRule rule = rules.get(0);
                                if (rule.getTargetType() != null) {
                                    if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                        // A rule aimed at the sizes group makes this group visible
                                        // only when some size is selected.
                                        if (!group.getId().equals(ref.currentItem.getSizes().getId())
                                                && rule.getTargetId().equals(ref.currentItem.getSizes().getId())
                                                && rule.getTargetIs() != null
                                                && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                            Iterator sizeIterator = ViewUtils.sizesIterator(ref.currentItem);
                                            int selectedCount = 0;
                                            while (sizeIterator.hasNext()) {
                                                if (((ModifierItem) sizeIterator.next()).getAttributes().isSelected()) {
                                                    ++selectedCount;
                                                }
                                            }
                                            if (selectedCount > 0) {
                                                ViewUtils.setInitialVisibility(group, "");
                                            } else {
                                                ViewUtils.setInitialVisibility(group, "hidden");
                                            }
                                        }
                                        // A rule aimed at another listed group copies that group's
                                        // selection state, stopping at the first match; the sizes
                                        // group is never in this list, so a rule aimed at sizes
                                        // finds no match here and the result above stands.
                                        for (ModifierGroup targetGroup : ref.currentItem.getModifierGroups()) {
                                            if (!group.getId().equals(targetGroup.getId())
                                                    && rule.getTargetId().equals(targetGroup.getId())) {
                                                if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                    int selectedCount = 0;
                                                    for (ModifierItem modifierItem : targetGroup.getModifierItems()) {
                                                        if (modifierItem.getAttributes().isSelected()) {
                                                            ++selectedCount;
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
                                    // For a single-modifier target, the ids considered are the
                                    // first selected size plus every selected item of the other
                                    // groups.
                                    if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                                        HashSet selectedIds = new HashSet();
                                        Iterator sizeIterator = ViewUtils.sizesIterator(ref.currentItem);
                                        while (sizeIterator.hasNext()) {
                                            ModifierItem modifierItem = (ModifierItem) sizeIterator.next();
                                            if (modifierItem.getAttributes().isSelected()) {
                                                selectedIds.add(modifierItem.getId());
                                                break;
                                            }
                                        }

                                        for (ModifierGroup otherGroup : ref.currentItem.getModifierGroups()) {
                                            if (!group.getId().equals(otherGroup.getId())) {
                                                for (ModifierItem modifierItem : otherGroup.getModifierItems()) {
                                                    if (modifierItem.getAttributes().isSelected()) {
                                                        selectedIds.add(modifierItem.getId());
                                                    }
                                                }
                                            }
                                        }

                                        // A selected target with targetIs "selected" shows the
                                        // group and any other targetIs hides it; an unselected
                                        // non-empty target hides it, while a null or empty target
                                        // id leaves visibility untouched. Example: target "m5"
                                        // visible only while m5 is selected.
                                        if (rule.getTargetId() != null && selectedIds.contains(rule.getTargetId())) {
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

                    MenuView view = ref.view;
                    // Groups count as visible unless their initial value is "hidden"; an empty
                    // string or a missing config keeps them.
                    if (locationFiltered) {
                        ArrayList visibleGroups = new ArrayList();
                        for (ModifierGroup group : ref.currentItem.getModifierGroups()) {
                            VisibilityConfig groupVisibility = group.getAttributes().getVisibilityConfig();
                            if (groupVisibility != null && groupVisibility.getInitialValue() != null) {
                                if (!groupVisibility.getInitialValue().equalsIgnoreCase("hidden")) {
                                    visibleGroups.add(group);
                                }
                                continue;
                            }
                            visibleGroups.add(group);
                        }

                        // Stops at the first visible group whose minimum selection is not reached
                        boolean minimumMissing = false;
                        // addQuantity folds each selected modifier into the running count; with a
                        // minimum of 2 and a count of 1 the toast reads with (x) replaced by 2 and
                        // (y) by the group name.
                        Iterator groupIterator = visibleGroups.iterator();
                        while (groupIterator.hasNext()) {
                            ModifierGroup group = (ModifierGroup) groupIterator.next();
                            int selectedCount = 0;
                            for (ModifierItem modifierItem : group.getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    selectedCount = ViewUtils.addQuantity(modifierItem, selectedCount);
                                }
                            }
                            if (selectedCount < group.getAttributes().getMinimum()) {
                                view.showToast(AppPreferences.getInstance().translateOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)").replace("(x)", String.valueOf(group.getAttributes().getMinimum())).replace("(y)", group.getAttributes().getName()));
                                minimumMissing = true;
                                break;
                            }
                        }

                        // Only when every visible minimum is met and the presenter reports no
                        // unmet combo minimum does CartTask mode 0 start on a new single-thread
                        // executor; otherwise the item is shown inside its category.
                        if (!minimumMissing && !ref.hasUnmetComboMinimum()) {
                            Executors.newSingleThreadExecutor().execute(new CartTask(ref, 0));
                            return;
                        }
                        view.showItemInCategory(ref.selectedCategory, ref.currentItem);
                        return;
                    }

                    MenuItem currentItem = ref.currentItem;
                    // Combos with a non-empty combo list drop previous item states and start
                    // MenuItemLoader mode 1 on a new executor; other items are serialized with a
                    // plain Gson instance into the view's cache and opened.
                    if (currentItem.isCombo && !currentItem.combo.isEmpty()) {
                        ref.itemStates.clear();
                        Executors.newSingleThreadExecutor().execute(new MenuItemLoader(ref, 1));
                    } else {
                        view.saveMenuCache(new Gson().toJson(ref.currentItem));
                        view.openItem(ref.selectedCategory, ref.currentItem);
                    }
                } else {
                    ref.view.showError(AppPreferences.getInstance().translate("item_no_longer_available"));
                }
                return;
        }
    }

    /**
     * A JSONException from any required key aborts the rest and is only printed, leaving the rows
     * inserted before it in place and the presenter lists partly filled. The response is read
     * twice: typed through Gson for categories and item entities, and raw through JSONArray for
     * the stored rows.
     */
    private final void syncMenu() {
        try {
            String applicationId = AppPreferences.getInstance().getApplication().getId();
            JSONObject jsonObject = (JSONObject) payload;
            JSONArray array = jsonObject.getJSONArray("data");
            List menu = (List) GsonProvider.getGson().fromJson(array.toString(), (new MenuCategoryItemListToken()).getType());
            JSONObject json = jsonObject.getJSONObject("included");
            // Each included section is optional: a missing or null key leaves an empty array, so
            // its loop runs zero times; the "included" object itself is required.
            JSONArray jsonArray = new JSONArray();
            if (json.has("allergens") && !json.isNull("allergens")) {
                jsonArray = json.getJSONArray("allergens");
            }

            for (int index = 0; index < jsonArray.length(); ++index) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                // Ids are read as longs and stored as decimal strings, e.g. 1024 becomes "1024",
                // and both id columns get the same value.
                String allergenId = String.valueOf(jsonObject1.getLong("id"));
                AllergenDb allergenDb = new AllergenDb();
                allergenDb.applicationId = applicationId;
                allergenDb.itemAllergenId = allergenId;
                allergenDb.id = allergenId;
                allergenDb.data = jsonObject1.toString();
                // Rows are inserted one call at a time as they are read.
                database.allergenDao().insert(new AllergenDb[]{allergenDb});
            }

            jsonArray = new JSONArray();
            if (json.has("ingredients") && !json.isNull("ingredients")) {
                jsonArray = json.getJSONArray("ingredients");
            }

            for (int index = 0; index < jsonArray.length(); ++index) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                String ingredientId = String.valueOf(jsonObject1.getLong("id"));
                IngredientDb ingredientDb = new IngredientDb();
                ingredientDb.applicationId = applicationId;
                ingredientDb.itemIngredientId = ingredientId;
                ingredientDb.id = ingredientId;
                ingredientDb.data = jsonObject1.toString();
                this.database.ingredientDao().insert(new IngredientDb[]{ingredientDb});
            }

            jsonArray = new JSONArray();
            if (json.has("modifierGroups") && !json.isNull("modifierGroups")) {
                jsonArray = json.getJSONArray("modifierGroups");
            }

            // A group becomes SIZES when its code, type or label, trimmed and lowercased, equals
            // "sizes", e.g. label " Sizes "; otherwise it is OPTIONS. The code, type, label and id
            // keys must be present for getString and getLong.
            for (int index = 0; index < jsonArray.length(); ++index) {
                JSONObject groupJson = jsonArray.getJSONObject(index);
                JSONObject attributes = groupJson.getJSONObject("attributes");
                String code = attributes.getString("code");
                String label = "";
                String codeValue = code != null ? attributes.getString("code").trim().toLowerCase() : "";

                String typeValue = "";
                if (attributes.getString("type") != null) {
                    typeValue = attributes.getString("type").trim().toLowerCase();
                }

                if (attributes.getString("label") != null) {
                    label = attributes.getString("label").trim().toLowerCase();
                }

                ModifierGroupType groupType = ModifierGroupType.OPTIONS;
                if (codeValue.equals("sizes") || typeValue.equals("sizes") || label.equals("sizes")) {
                    groupType = ModifierGroupType.SIZES;
                }

                ModifierGroupDb groupDb = new ModifierGroupDb();
                groupDb.id = groupDb.itemGroupId = String.valueOf(groupJson.getLong("id"));
                groupDb.applicationId = applicationId;
                groupDb.type = groupType.getValue();
                groupDb.data = groupJson.toString();
                this.database.modifierGroupDao().insert(new ModifierGroupDb[]{groupDb});
            }

            jsonArray = new JSONArray();
            if (json.has("modifiers") && !json.isNull("modifiers")) {
                jsonArray = json.getJSONArray("modifiers");
            }

            for (int index = 0; index < jsonArray.length(); ++index) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                String modifierId = String.valueOf(jsonObject1.getLong("id"));
                ModifierItemDb modifierItemDb = new ModifierItemDb();
                modifierItemDb.applicationId = applicationId;
                modifierItemDb.itemGroupModifierId = modifierId;
                modifierItemDb.id = modifierId;
                modifierItemDb.data = jsonObject1.toString();
                this.database.modifierItemDao().insert(new ModifierItemDb[]{modifierItemDb});
            }

            ArrayList menuItemDbs = new ArrayList();

            // Each data entry contributes one item row per element of its items array, every row
            // tied to the entry's category id.
            for (int index = 0; index < array.length(); ++index) {
                JSONObject attributes = array.getJSONObject(index).getJSONObject("attributes");
                JSONObject category = attributes.getJSONObject("category");
                JSONArray items = attributes.getJSONArray("items");

                for (int itemIndex = 0; itemIndex < items.length(); ++itemIndex) {
                    JSONObject itemJson = items.getJSONObject(itemIndex);
                    MenuItemDb menuItemDb = new MenuItemDb();
                    String key = menuItemDb.id = String.valueOf(itemJson.getLong("id"));
                    menuItemDb.applicationId = applicationId;
                    JSONObject names = itemJson.getJSONObject("name");
                    String tag = AppHelper.getInstance().getSavedLanguageTag();
                    // Example: names {"en-us": "Tea"} with saved tag "en-us" sets name to "Tea"; a
                    // missing tag or a missing "ar-sa" key leaves that field unset.
                    if (names.has(tag)) {
                        menuItemDb.name = names.getString(tag);
                    }

                    if (names.has("ar-sa")) {
                        menuItemDb.arabicName = names.getString("ar-sa");
                    }

                    menuItemDb.menuCategoryId = String.valueOf(category.getLong("id"));
                    String data = menuItemDb.data = itemJson.toString();
                    // Shows the raw item data for one specific application only
                    if (AppUtils.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY")) {
                        owner.view.showDialog(key, data);
                    }

                    menuItemDbs.add(menuItemDb);
                }
            }

            try {
                // All item rows go in with one call; an ArrayIndexOutOfBoundsException from it is
                // swallowed, so category and item-entity storage below still runs.
                this.database.menuItemDbDao().insert((MenuItemDb[]) menuItemDbs.toArray(new MenuItemDb[menuItemDbs.size()]));
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }

            // Categories for which containsCurrentStoreId holds are skipped entirely: not stored,
            // not indexed by location, not listed.
            for (MenuCategoryItemResponse response : (List<MenuCategoryItemResponse>) menu) {
                MenuCategoryEntity menuCategoryDb = response.getAttributes().getMenuCategory();
                menuCategoryDb.setApplicationId(applicationId);
                if (MenuHelper.containsCurrentStoreId(menuCategoryDb.getExcludedApps())) {
                    continue;
                }

                this.database.menuCategoryDao().insert(menuCategoryDb);
                MenuCategory menuCategory = MenuCategoryEntity.toDomain(menuCategoryDb);
                // Builds a map from location id to the categories excluded there; the owner's map
                // is only added to here, never cleared.
                if (!menuCategory.getExcludedLocations().isEmpty()) {
                    for (String location : menuCategory.getExcludedLocations()) {
                        if (owner.excludedCategories.containsKey(location)) {
                            ((HashSet) owner.excludedCategories.get(location)).add(menuCategory);
                        } else {
                            HashSet locationCategories = new HashSet();
                            locationCategories.add(menuCategory);
                            owner.excludedCategories.put(location, locationCategories);
                        }
                    }
                }

                LinkedList menuItems = new LinkedList();
                // Each item entity is stamped with the application and its category's id, and is
                // stored and listed only when its excluded apps do not match the current store.
                for (MenuItemEntity entity : response.getAttributes().getMenuItems()) {
                    entity.setApplicationId(applicationId);
                    entity.setMenuCategoryId(response.getAttributes().getMenuCategory().getId());
                    if (!MenuHelper.containsCurrentStoreId(entity.getExcludedApps())) {
                        this.database.menuItemEntityDao().insert(entity);
                        menuItems.add(MenuItemEntity.toDomain(entity));
                    }
                }

                // A category is listed only when enabled equals 1 and at least one item survived.
                // It becomes visible by default when location filtering is off, or when an order
                // store exists and is not among its excluded locations; with filtering on and no
                // store it stays hidden by default.
                if (menuCategory.getEnabled() == 1 && !menuItems.isEmpty()) {
                    Collections.sort(menuItems, new ComparatorFactory(2));
                    menuCategory.setMenuItems(menuItems);
                    owner.categories.add(menuCategory);
                    if (!this.locationFiltered || AppPreferences.getInstance().getOrderStore() != null && !menuCategory.getExcludedLocations().contains(AppPreferences.getInstance().getOrderStore().getId())) {
                        owner.defaultVisibleCategories.add(menuCategory);
                    }
                }
                // Re-sorting after each category keeps the list ordered; a category skipped by the
                // continue above adds nothing, so the final list is still sorted.
                owner.defaultVisibleCategories.sort(new ComparatorFactory(4));
            }

            // The cache time, in milliseconds, is saved only when parsing reached this point.
            AppPreferences.getInstance().setMenuCached((new Date()).getTime());
            // Duplicates are removed through MenuCategory equality, after which the order of
            // categories follows HashSet iteration; only categories is deduplicated here.
            HashSet uniqueCategories = new HashSet(owner.categories);
            owner.categories.clear();
            owner.categories.addAll(uniqueCategories);
            // The presenter reload runs before the view receives the default visible categories.
            owner.reloadIfNeeded(false);
            owner.view.showCategoryList(owner.defaultVisibleCategories, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
