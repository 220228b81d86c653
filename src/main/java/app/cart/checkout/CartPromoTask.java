/*
 * Builds a fully populated promotional menu item for the cart and passes it to the coupon or
 * campaign flow. A task carries a kind plus five untyped slots, and run() acts only when kind is
 * 0. In that case it reads the presenter, database, menu item, optional attributes and optional
 * campaign from the slots. It fetches the item's JSON, resolves allergens, ingredients, modifier
 * groups and the size group from database rows, and sets default selections and initial
 * visibility. The item is then stored in AppPreferences or applied through the cart fragment,
 * totals are refreshed and a UI action is posted to the main thread.
 */
package app.cart.checkout;

import android.app.Activity;
import android.content.SharedPreferences;

import app.cart.ui.CartActionRunnable;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.promotions.data.CampaignToAdd;
import com.ixravel.promotions.data.CouponToAdd;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.MenuHelper;
import app.menu.ModifierFilter;
import app.util.GsonProvider;
import app.bridge2.ModifierMapper;
import io.reactivex.Observable;
import util.ViewUtils;

/**
 * A single Runnable whose kind selects the job. Kind 0 loads a promo menu item with its allergens,
 * ingredients and modifiers from the local database. The meaning of each Object field depends on
 * kind. (The measurement kinds stand aside in CartPromoTaskLibraryKinds.)
 */
public final class CartPromoTask implements Runnable {
    /**
     * Selects the branch in run(); only 0 has a case, so any other value makes run() return
     * without doing anything.
     */
    public final int kind;
    /**
     * For kind 0 this must be a CartPresenterImpl; its view, selectedItem and orderData are read
     * and selectedItem is overwritten.
     */
    public final Object first;
    /**
     * For kind 0 this must be the AppDatabase whose DAOs supply the menu item, allergen,
     * ingredient, modifier group and modifier item rows.
     */
    public final Object second;
    /**
     * For kind 0 this is the MenuItem that is enriched in place and handed on; it must not be
     * null, because its id is read straight away.
     */
    public final Serializable third;
    /**
     * For kind 0 this is an optional MenuItemAttributes whose price and quantity are copied onto
     * the item, but only when a campaign is also present.
     */
    public final Object fourth;
    /**
     * For kind 0 this is an optional Campaign; null sends the item down the coupon path, and
     * non-null sends it down the campaign path.
     */
    public final Object fifth;

    /**
     * The kind comes last; the five slots are stored as given with no casting or checks, so a
     * wrong type only fails later with a ClassCastException inside run().
     */
    public CartPromoTask(Object first, Object second, Serializable third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        // There is no default case, so unknown kinds are silently ignored.
        switch (this.kind) {
            case 0:
                // The casts assume the slot layout documented on the fields; a mismatched slot
                // throws here before any state is changed.
                AppDatabase database = (AppDatabase)this.second;
                MenuItem menuItem = (MenuItem)this.third;
                String itemId = menuItem.getId();
                CartPresenterImpl presenter = (CartPresenterImpl)this.first;
                CartFragment cartFragment = presenter.view;
                String itemData = "";
                try {
                    // The item JSON comes from the fragment when the application key matches this
                    // string case-insensitively; otherwise it comes from the database row keyed by
                    // the stored application id and the item id.
                    if (AppUtils.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY")) {
                        itemData = cartFragment.getMenuItemData(itemId);
                    } else {
                        String id = AppPreferences.getInstance().getApplication().getId();
                        itemData = database.getMenuItemDao().findByStoreAndId(id, itemId).data;
                    }
                } catch (Exception exception) {
                    // Fall back to the fragment's copy of the item data
                    itemData = cartFragment.getMenuItemData(itemId);
                }


                // Null or empty JSON skips all enrichment and goes to the final else branch, which
                // only marks the item as a promo and stores it as the coupon item.
                if (itemData != null && !itemData.isEmpty()) {
                    // This key, not the application id used for the menu item lookup above, is the
                    // store key for every allergen, ingredient and modifier query below.
                    String storeKey = ViewUtils.getApplicationId();
                    // The parsed copy becomes presenter.selectedItem, and its id lists drive every
                    // lookup below, while the results are attached to the menu item passed in the
                    // third slot.
                    MenuItem menuItem2 = GsonProvider.getGson().fromJson(itemData, MenuItem.class);
                    MenuHelper.parseCustomField(menuItem2);
                    presenter.selectedItem = menuItem2;
                    Campaign campaign = (Campaign)this.fifth;

                    MenuItemAttributes menuItemAttributes = (MenuItemAttributes)this.fourth;
                    // Price and quantity are overridden only when both the attributes and a
                    // campaign were supplied; with either one missing the item keeps its own
                    // values.
                    if(menuItemAttributes != null && campaign != null) {
                        menuItem.getAttributes().setPrice(menuItemAttributes.getPrice());
                        menuItem.getAttributes().setQuantity(menuItemAttributes.getQuantity());
                    }
                    LinkedList allergens = new LinkedList<>();
                    // Allergen ids from selectedItem become a String array for a single batched
                    // query; each row's JSON is converted using the saved language tag.
                    Iterator<AllergenDb> iterator = database.getAllergenDao().findAllByStoreAndIds(storeKey, presenter.selectedItem.getAllergensIds().toArray(new String[presenter.selectedItem.getAllergensIds().size()])).iterator();

                    while(iterator.hasNext()) {
                        AllergenDb allergenDb = iterator.next();
                        AllergenCdn allergenCdn = GsonProvider.getGson().fromJson(allergenDb.data, AllergenCdn.class);
                        allergens.add(AllergenCdn.convert(allergenCdn, AppHelper.getInstance().getSavedLanguageTag()));
                    }
                    // Allergens are ordered by DisplayOrderComparator in mode 1 before they are
                    // attached, so the row order from the query does not matter.
                    Collections.sort(allergens, new DisplayOrderComparator(1));
                    menuItem.setAllergens(allergens);
                    LinkedList<Ingredient> ingredient = new LinkedList<>();
                    // Maps each ingredient reference's ingredient id to the reference itself; if
                    // two references share an ingredient id, the later one wins.
                    HashMap<String, Ingredient> map = new HashMap<>();
                    Iterator<Ingredient> iterator2 = presenter.selectedItem.getIngredientIds().iterator();
                    while(iterator2.hasNext()) {
                        Ingredient ingredient2 = iterator2.next();
                        map.put(ingredient2.getIngredientId(), ingredient2);
                    }

                    for(IngredientDb ingredientDb : database.getIngredientDao().findAllByStoreAndIds(storeKey, map.keySet().toArray(new String[map.size()]))) {
                        IngredientCdn ingredientCdn = GsonProvider.getGson().fromJson(ingredientDb.data, IngredientCdn.class);
                        Ingredient ingredient2 = IngredientCdn.convert(ingredientCdn, AppHelper.getInstance().getSavedLanguageTag());
                        // The converted ingredient takes the reference's own id instead of the
                        // catalogue id. For example, a reference with ingredient id "A" and id "X"
                        // yields an ingredient built from row A whose id is "X".
                        ingredient2.setId(map.get(ingredientCdn.getId()).getId());
                        ingredient.add(ingredient2);
                    }

                    Collections.sort(ingredient, new DisplayOrderComparator(2));
                    menuItem.setIngredients(ingredient);
                    // Starts as an empty group, so the item still gets a non-null sizes group when
                    // no row has the SIZES type.
                    ModifierGroup mSizes = new ModifierGroup();
                    LinkedList<ModifierGroup> modifierGroup = new LinkedList<>();
                    // Maps each modifier group id on selectedItem to the item-level group, whose
                    // min, max, exclusions and defaults later override the catalogue values.
                    HashMap<String, ModifierGroup> map2 = new HashMap<>();
                    HashMap<String, Integer> map3 = new HashMap<>();
                    Iterator<ModifierGroup> iterator3 = presenter.selectedItem.getModifierGroupIds().iterator();
                    while(iterator3.hasNext()) {
                        ModifierGroup modifierGroup2 = iterator3.next();
                        map2.put(modifierGroup2.getId(), modifierGroup2);
                    }
                    // Only groups that have a database row are built; ids on the item with no
                    // matching row produce no group at all.
                    ArrayList<ModifierGroupDb> data = database.getModifierGroupDao().findAllByStoreAndIds(storeKey, map2.keySet().toArray(new String[map2.size()]));
                    for(ModifierGroupDb modifierGroupDb: data) {
                        ModifierGroupCdn modifierGroupCdn = GsonProvider.getGson().fromJson(modifierGroupDb.data, ModifierGroupCdn.class);
                        MenuHelper.parseModifierGroupCustomField(modifierGroupCdn);
                        LinkedList<ModifierItem> modifierItem = new LinkedList<>();
                        ArrayList<ModifierItem> modifierItems = map2.get(modifierGroupCdn.getId()).getModifiers();
                        ArrayList<String> modifierIds = new ArrayList<>();
                        // Excluded modifier ids are stored as integers and turned into strings so
                        // they can be compared with modifier item ids; for example, 42 becomes
                        // "42".
                        ArrayList<Integer> excludeModifiers = (map2.get(modifierGroupCdn.getId())).getExcludeModifiers();
                        HashSet<String> set = new HashSet<>();
                        Iterator<Integer> iterator4 = excludeModifiers.iterator();
                        while(iterator4.hasNext()) {
                            Integer intValue = iterator4.next();
                            set.add(String.valueOf(intValue));
                        }

                        Store currentStore = AppPreferences.getInstance().getOrderStore();
                        // The item-level group passes through ModifierFilter mode 8 for the
                        // current store, then ModifierMapper modes 21 and 22, and the resulting
                        // strings are added to the exclusion set.
                        Observable modifierGroupStream = Observable.fromArray(new ModifierGroup[]{map2.get(modifierGroupCdn.getId())});

                        ModifierFilter modifierFilter = new ModifierFilter(8, currentStore);
                        Observable pStream = modifierGroupStream.map(modifierFilter)
                                .flatMap(new ModifierMapper(21));

                        ModifierMapper modifierMapper = new ModifierMapper(22);
                        // blockingGet waits on the calling thread until the stream finishes; the
                        // source here is a one-element array, so it completes as soon as it is
                        // subscribed.
                        set.addAll((List<? extends String>) pStream.map(modifierMapper).toList()
                                .blockingGet());
                        HashMap<String, Integer> displayOrders = new HashMap<>();

                        // Keeps the non-excluded modifiers and records each one's position in the
                        // item's list. For example, with [a, b, c] and b excluded, a maps to 0 and
                        // c maps to 2; indexOf gives the first position for repeated ids.
                        for(ModifierItem modifierItem2 : modifierItems) {
                            if (!set.contains(modifierItem2.getId())) {
                                modifierIds.add(modifierItem2.getId());
                                displayOrders.put(modifierItem2.getId(), modifierItems.indexOf(modifierItem2));
                            }
                        }

                        // Only the surviving ids are queried, so excluded modifiers never reach
                        // the built group.
                        ArrayList<ModifierItemDb> modifierItemDbs = database.getModifierItemDao().findAllByStoreAndIds(storeKey, modifierIds.toArray(new String[modifierIds.size()]));
                        for(ModifierItemDb modifierItemDb : modifierItemDbs) {
                            ModifierItemCdn modifierItemCdn = GsonProvider.getGson().fromJson(modifierItemDb.data, ModifierItemCdn.class);
                            ModifierItem modifierItem2 = ModifierItemCdn.convert(modifierItemCdn, AppHelper.getInstance().getSavedLanguageTag());
                            // A modifier starts selected exactly when its own minimum is 1;
                            // default preselection further down can only add more selections.
                            modifierItem2.getAttributes().setSelected(modifierItem2.getAttributes().getMinimum() == 1);
                            // The position recorded from the item's list replaces the catalogue
                            // display order, so the later sort follows the item's own ordering.
                            if (displayOrders.containsKey(modifierItem2.getId()) && displayOrders.get(modifierItem2.getId()) != null) {
                                modifierItem2.getAttributes().setDisplayOrder(displayOrders.get(modifierItem2.getId()));
                            }
                            // With no order store this check is skipped and every queried modifier
                            // is kept.
                            if (currentStore != null) {
                                // Skip items excluded for the current store
                                Observable locationFilter = Observable.fromIterable(modifierItem2.getAttributes().getExcludedLocations());
                                ModifierFilter modifierFilter2 = new ModifierFilter(9, currentStore);
                                // any() is true when at least one excluded location matches under
                                // ModifierFilter mode 9, and then the modifier is dropped.
                                if ((Boolean) locationFilter.any(modifierFilter2).blockingGet()) {
                                    continue;
                                }
                            }
                            modifierItem.add(modifierItem2);
                        }

                        // Modifiers are sorted with mode 3 after the display order override, so
                        // the override decides the order.
                        Collections.sort(modifierItem, new DisplayOrderComparator(3));
                        ModifierGroup modifierGroup2 = ModifierGroupCdn.convert(modifierGroupCdn, AppHelper.getInstance().getSavedLanguageTag());
                        // The item-level group's min, max, display order, free count, defaults and
                        // visibility config replace the catalogue values; the defaults are copied
                        // into a new ArrayList.
                        ModifierGroup modifierGroup3 = map2.get(modifierGroup2.getId());
                        if (modifierGroup3 != null) {
                            modifierGroup2.getAttributes().setMinimum(modifierGroup3.getMin());
                            modifierGroup2.getAttributes().setMaximum(modifierGroup3.getMax());
                            modifierGroup2.getAttributes().setDisplayOrder(modifierGroup3.getDisplayOrder());
                            modifierGroup2.getAttributes().setFreeModifiersCount(modifierGroup3.getFreeModifiersCount());
                            modifierGroup2.setDefaultModifiers(new ArrayList<String>(modifierGroup3.getDefaultModifiers()));
                            modifierGroup2.getAttributes().setVisibilityConfig(modifierGroup3.getVisibilityConfig());
                        }
                        modifierGroup2.setModifierItems(modifierItem);
                        // The group whose row type equals the SIZES value becomes the size group
                        // and is kept out of the modifier group list; if several rows have that
                        // type, the last one processed wins.
                        if (modifierGroupDb.type == ModifierGroupType.SIZES.getValue()) {
                            mSizes = modifierGroup2;
                            continue;
                        }
                        modifierGroup.add(modifierGroup2);
                    }

                    menuItem.setSizes(mSizes);
                    // Groups are sorted with mode 4 and set on the item, then rebuilt below
                    // without empty groups.
                    Collections.sort(modifierGroup, new DisplayOrderComparator(4));
                    menuItem.setModifierGroups(modifierGroup);
                    // Drops groups that have no modifiers left after exclusions and location
                    // filtering.
                    LinkedList<ModifierGroup> modifierGroup3 = new LinkedList<>();
                    for(ModifierGroup modifierGroup2 : menuItem.getModifierGroups()) {
                        if (modifierGroup2.getModifierItems().size() > 0) {
                            modifierGroup3.add(modifierGroup2);
                        }
                    }
                    // The first item found by ViewUtils.getSize is selected whenever
                    // ViewUtils.getSizeCount reports at least one.
                    if (ViewUtils.getSizeCount(menuItem) > 0) {
                        ViewUtils.getSize(menuItem, 0).getAttributes().setSelected(true);
                    }

                    // From here on, getModifierGroups returns only non-empty groups, which the
                    // preselection relies on when it reads item 0.
                    menuItem.setModifierGroups(modifierGroup3);
                    // Preselect default modifiers, up to the group's maximum
                    for(ModifierGroup modifierGroup2 : menuItem.getModifierGroups()) {
                        Set<String> defaultModifiers = modifierGroup2.getDefaultModifiers();

                        // Preselection applies only to groups that have items and a minimum above
                        // 0. With defaults, items are walked in sorted order and matches are
                        // selected until the maximum is reached. For example, with max 2, defaults
                        // {a, c, d} and order a, b, c, d, only a and c are selected. A maximum of
                        // 0 selects none.
                        if (modifierGroup2.getModifierItems().size() > 0 && modifierGroup2.getAttributes().getMinimum() > 0) {
                            if (defaultModifiers.size() > 0) {
                                int jsize = 0;
                                for(int j = 0; j < modifierGroup2.getModifierItems().size(); j++) {
                                    ModifierItem modifierItem4 = modifierGroup2.getModifierItems().get(j);
                                    if (jsize < modifierGroup2.getAttributes().getMaximum()) {
                                        if (defaultModifiers.contains(modifierItem4.getId())) {
                                            modifierGroup2.getModifierItems().get(j).getAttributes().setSelected(true);
                                            ++jsize;
                                        }
                                    }
                                }
                            } else {
                                // With no defaults and a minimum of exactly 1, the first sorted
                                // item is selected; the size check above guarantees that item
                                // exists.
                                if (modifierGroup2.getAttributes().getMinimum() == 1) {
                                    modifierGroup2.getModifierItems().get(0).getAttributes().setSelected(true);
                                }
                            }
                        }
                    }
                    // Only the first rule of the size group's visibility config is evaluated.
                    VisibilityConfig mSizesVisibilityConfig = menuItem.getSizes().getAttributes().getVisibilityConfig();
                    if (mSizesVisibilityConfig != null) {
                        List<VisibilityConfigRule> rules = mSizesVisibilityConfig.getRules();
                        if (rules != null && rules.size() > 0) {
                            VisibilityConfigRule rule = rules.get(0);
                            if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                for(ModifierGroup modifierGroup2 : menuItem.getModifierGroups()) {
                                    // For a rule targeting another group and with "selected" as
                                    // the target state, the size group starts visible ("") when
                                    // that group has any selected item, and "hidden" otherwise.
                                    if (!menuItem.getSizes().getId().equals(modifierGroup2.getId()) && rule.getTargetId().equals(modifierGroup2.getId())) {
                                        if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                            int selectedCount = 0;

                                            for(ModifierItem targetItem : modifierGroup2.getModifierItems()) {
                                                if (targetItem.getAttributes().isSelected()) {
                                                    ++selectedCount;
                                                }
                                            }

                                            if (selectedCount > 0) {
                                                menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                                            } else {
                                                menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Each remaining group's first visibility rule sets its initial value from the
                    // selections made above, so this must run after all preselection.
                    for(ModifierGroup modifierGroup2 : menuItem.getModifierGroups()) {
                        VisibilityConfig mGroupVisibilityConfig = modifierGroup2.getAttributes().getVisibilityConfig();

                        if (mGroupVisibilityConfig != null) {
                            List<VisibilityConfigRule> rules2 = mGroupVisibilityConfig.getRules();
                            if (rules2 != null && rules2.size() > 0) {
                                VisibilityConfigRule rule = rules2.get(0);
                                if (rule.getTargetType() != null) {
                                    if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                        // A rule that points at the size group makes this group
                                        // visible when any size item is selected, and hidden
                                        // otherwise.
                                        if (!modifierGroup2.getId().equals(menuItem.getSizes().getId()) && rule.getTargetId().equals(menuItem.getSizes().getId())) {
                                            if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                Iterator sizeItems = ViewUtils.sizesIterator(menuItem);
                                                int jsize = 0;

                                                while (sizeItems.hasNext()) {
                                                    if (((ModifierItem) sizeItems.next()).getAttributes().isSelected()) {
                                                        ++jsize;
                                                    }
                                                }

                                                if (jsize > 0) {
                                                    ViewUtils.setInitialVisibility(modifierGroup2, "");
                                                } else {
                                                    ViewUtils.setInitialVisibility(modifierGroup2, "hidden");
                                                }
                                            }
                                        }

                                        // Only the first group matching the target id is evaluated
                                        // because of the break after it. That group makes this one
                                        // visible if it has a selected item, and hidden if not;
                                        // the break inside the if stops before "hidden" is
                                        // applied.
                                        for(ModifierGroup targetGroup : menuItem.getModifierGroups()) {
                                            if (!modifierGroup2.getId().equals(targetGroup.getId()) && rule.getTargetId().equals(targetGroup.getId())) {
                                                if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                    int jsize = 0;

                                                    for(ModifierItem targetItem : targetGroup.getModifierItems()) {
                                                        if (targetItem.getAttributes().isSelected()) {
                                                            ++jsize;
                                                        }
                                                    }

                                                    if (jsize > 0) {
                                                        ViewUtils.setInitialVisibility(modifierGroup2, "");
                                                        break;
                                                    }

                                                    ViewUtils.setInitialVisibility(modifierGroup2, "hidden");
                                                }
                                                break;
                                            }
                                        }
                                    } else if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                                        // For a modifier target, the selected ids come from the
                                        // first selected size item plus every selected item in the
                                        // other groups; this group's own selections are not
                                        // counted.
                                        HashSet<String> selectedIds = new HashSet<>();
                                        Iterator sizeItems = ViewUtils.sizesIterator(menuItem);
                                        while (sizeItems.hasNext()) {
                                            ModifierItem sizeItem = (ModifierItem) sizeItems.next();
                                            if (sizeItem.getAttributes().isSelected()) {
                                                selectedIds.add(sizeItem.getId());
                                                break;
                                            }
                                        }

                                        for(ModifierGroup otherGroup : menuItem.getModifierGroups()) {
                                            if (!modifierGroup2.getId().equals(otherGroup.getId())) {
                                                for(ModifierItem item : otherGroup.getModifierItems()) {
                                                    if (item.getAttributes().isSelected()) {
                                                        selectedIds.add(item.getId());
                                                    }
                                                }
                                            }
                                        }

                                        // When the target modifier is selected, the group is shown
                                        // if the target state is "selected" and hidden otherwise.
                                        if (rule.getTargetId() != null && selectedIds.contains(rule.getTargetId())) {
                                            if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                ViewUtils.setInitialVisibility(modifierGroup2, "");
                                            } else {
                                                ViewUtils.setInitialVisibility(modifierGroup2, "hidden");
                                            }
                                        } else {
                                            // When the target is not selected, a non-empty target
                                            // id hides the group; a null or empty target id leaves
                                            // its initial value unchanged.
                                            if (rule.getTargetId() != null && !rule.getTargetId().isEmpty()) {
                                                ViewUtils.setInitialVisibility(modifierGroup2, "hidden");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ArrayList<ModifierGroup> modifierGroup4 = new ArrayList<>();
                    Iterator<ModifierGroup> iterator4 = menuItem.getModifierGroups().iterator();

                    while(iterator4.hasNext()) {
                        ModifierGroup modifierGroup2 = iterator4.next();
                        VisibilityConfig mGroupVisibilityConfig = modifierGroup2.getAttributes().getVisibilityConfig();
                        if (mGroupVisibilityConfig != null) {
                            if (mGroupVisibilityConfig.getInitialValue() != null && !mGroupVisibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                modifierGroup4.add(modifierGroup2);
                            }
                        } else {
                            modifierGroup4.add(modifierGroup2);
                        }
                    }
                    Iterator<ModifierGroup> iterator5 = modifierGroup4.iterator();
                    while(iterator5.hasNext()) {
                        ModifierGroup modifierGroup2 = iterator5.next();
                        Iterator<ModifierItem> iter = modifierGroup2.getModifierItems().iterator();
                        while(iter.hasNext()) {
                            ModifierItem modifierItem3 = iter.next();
                            if (modifierItem3.getAttributes().isSelected()) {
                                modifierItem3.getAttributes().getQuantity();
                            }
                        }
                    }
                    // The store language code is passed to toCdn only when an order store is set;
                    // otherwise null is passed.
                    String cdnUrl = AppPreferences.getInstance().getOrderStore() != null ? AppPreferences.getStoreLanguageCode() : null;
                    menuItem.toCdn(cdnUrl);
                    menuItem.setPromo(true);
                    CartFragment cartFragment2 = presenter.view;
                    // The coupon path runs when there is no campaign. Items that must be
                    // customized, and combos, are deferred via CouponToAdd or CampaignToAdd
                    // instead of being applied directly.
                    if (campaign == null) {
                        if (!menuItem.isMustBeCustomized() && !menuItem.isCombo) {
                            AppPreferences.getInstance().setCouponMenuItem(menuItem);
                            String couponCode = AppPreferences.getInstance().getCouponCode();
                            SharedPreferences preferences = AppPreferences.getInstance().preferences;
                            String couponName = preferences.getString("CouponName", null);
                            // The toast and opening the item need both a coupon code and a stored
                            // "CouponName"; without them the item is only saved as the coupon
                            // item.
                            if (couponCode != null && couponName != null) {
                                cartFragment2.showToastMessage(couponCode, couponName);
                                cartFragment2.openMenuItem(menuItem);
                            }
                        } else {
                            // The code and name are read into CouponToAdd before they are cleared
                            // below; reversing that order would capture nulls.
                            CouponToAdd couponToAdd = new CouponToAdd(
                                    AppPreferences.getInstance().getCouponCode(),
                                    AppPreferences.getInstance().preferences.getString("CouponName", null),
                                    menuItem
                            );
                            AppPreferences.getInstance().setCouponToAdd(couponToAdd);
                            AppPreferences.getInstance().setCouponCode(null);
                            AppPreferences.getInstance().setCouponName(null);
                        }
                    } else if (!menuItem.isMustBeCustomized() && !menuItem.isCombo) {
                        AppPreferences.getInstance().setCampaignPromotionMenuItem(menuItem);
                        cartFragment2.applyCampaign(campaign);
                    } else {
                        // The campaign promo and promotion are captured before they are cleared,
                        // and the campaign is still applied through the fragment after the item is
                        // deferred.
                        CampaignToAdd campaignToAdd = new CampaignToAdd(
                                AppPreferences.getInstance().getCampaignPromo(),
                                AppPreferences.getInstance().getCampaignPromotion(),
                                menuItem
                        );
                        AppPreferences.getInstance().setCampaignToAdd(campaignToAdd);
                        AppPreferences.getInstance().setCampaignPromo(null);
                        AppPreferences.getInstance().setCampaignPromotion(null);
                        cartFragment2.applyCampaign(campaign);
                    }
                    // Totals are recomputed only when the presenter already holds order data.
                    OrderData orderData = presenter.orderData;
                    if (orderData != null) {
                        presenter.updateTotals(true, orderData, 0);
                    }
                    // getActivity is null when the fragment is not attached, and in that case
                    // CartActionRunnable mode 4 is not posted.
                    Activity activity = cartFragment2.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new CartActionRunnable(cartFragment2, 4));
                    }
                } else {
                    // Without item JSON, the passed item is converted and flagged as a promo
                    // unenriched and stored as the coupon item; no campaign is applied and totals
                    // are not refreshed.
                    String cdnUrl = AppPreferences.getInstance().getOrderStore() != null ? AppPreferences.getStoreLanguageCode() : null;
                    menuItem.toCdn(cdnUrl);
                    menuItem.setPromo(true);
                    AppPreferences.getInstance().setCouponMenuItem(menuItem);
                }
                return;
        }
    }
}
