/*
 * Handles the response to a menu-item load when a favorite is reordered. It parses the first
 * "data" record into a MenuItem and stops with a message if the item is disabled or not offered
 * for the current order type. Otherwise it fills the item's groups, ingredients, allergens,
 * modifiers and listed stores from the "included" records, restoring the caller's earlier
 * selections, and then rejects the item for the current store. Items that need customization,
 * combos, or groups short of their minimum go to the item-detail screen. All others get a logged
 * add-to-cart event with a computed price and are added to the cart through the shared
 * AppPreferences instance.
 */
package app.favorites;

import app.loyalty.CategoryComparator;

import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.AllergenAttributes;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.Translated;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.util.handler.ErrorHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppHelper;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class FavoriteItemLoadCallback implements ResponseCallback {
    /**
     * Supplies the view for every outcome, and also the cart refresh and the image view passed on
     * selection.
     */
    public final FavoritesPresenter presenter;
    /**
     * Keyed by ingredient id; a matching included ingredient is marked not selected.
     */
    public final HashMap<String, Ingredient> selectedIngredients;
    /**
     * Keyed by modifier id; a matching included modifier becomes selected and takes this entry's
     * quantity.
     */
    public final HashMap<String, ModifierItem> selectedModifiers;

    /**
     * Holds the maps as given, without copying them; only populateIncludedData reads them.
     */
    public FavoriteItemLoadCallback(FavoritesPresenter presenter,
                                    HashMap<String, Ingredient> ingredients,
                                    HashMap<String, ModifierItem> modifiers) {
        this.presenter = presenter;
        this.selectedIngredients = ingredients;
        this.selectedModifiers = modifiers;
    }

    @Override
    public void onError(Object error) {
        AppUtils.logObject(error);
        String message = ErrorHandler.getErrorMessage(error, "",
                AppPreferences.getInstance().translate("item_no_longer_available"));
        presenter.view.showError(message);
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            JSONArray dataArray = jsonObject.getJSONArray("data");

            // An empty data array counts as an error, with an empty string passed as the error
            // object.
            if (dataArray.length() <= 0) {
                onError("");
                return;
            }

            // Only the first data record is used; any further records are ignored.
            MenuItem parsedItem =
                    GsonProvider.getGson().fromJson(dataArray.getJSONObject(0).toString(), MenuItem.class);
            parsedItem.toCdn(AppPreferences.getStoreLanguageCode());

            // The combo flag is read straight from the raw JSON; if attributes or is-combo is
            // missing, the exception is printed and isCombo keeps its parsed value.
            try {
                parsedItem.isCombo =
                        dataArray.getJSONObject(0).getJSONObject("attributes").getBoolean("is-combo");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The category id is used only for navigation to the item-detail screen.
            String categoryId = FavoritesPresenter.resolveCategory(parsedItem.getId());

            if (parsedItem.getAttributes().getEnabled() == 0) {
                String errorMsg = AppPreferences.getInstance().translate("item_no_longer_available");
                ((FavoritesFragment) FavoritesPresenter.getView(presenter)).showError(errorMsg);
                return;
            }

            // The delivery flag applies only to delivery orders; "(x)" in the message is replaced
            // by the item name.
            if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY
                    && parsedItem.getAttributes().getDisableForDelivery() == 1) {
                String errorMsg = AppPreferences.getInstance()
                        .translateOrDefault("item_not_available_for_delivery",
                                "(x) is not available for Delivery.")
                        .replace("(x)", parsedItem.getAttributes().getName());
                ((FavoritesFragment) FavoritesPresenter.getView(presenter)).showError(errorMsg);
                return;
            }

            // The pickup flag applies to both pickup and dine-in orders.
            if ((AppPreferences.getInstance().getOrderType() == OrderType.PICKUP
                    || AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN)
                    && parsedItem.getAttributes().getDisableForPickup() == 1) {
                String errorMsg = AppPreferences.getInstance()
                        .translateOrDefault("item_not_available_for_pickup",
                                "(x) is not available for Pickup.")
                        .replace("(x)", parsedItem.getAttributes().getName());
                ((FavoritesFragment) FavoritesPresenter.getView(presenter)).showError(errorMsg);
                return;
            }

            // Must run before the store check and before the selection checks below, because it
            // fills the disabled stores, the groups and their items, and restores the earlier
            // selections.
            populateIncludedData(jsonObject, parsedItem);

            Store currentStore = AppPreferences.getInstance().getOrderStore();
            // With no current store the check is skipped. A listed store is reported through
            // showMessage rather than showError, and the item is not added.
            if (currentStore != null && parsedItem.getDisabledStores().containsKey(currentStore.getId())) {
                String errorMsg = AppPreferences.getInstance()
                        .translate("location_available")
                        .replace("(x)",
                                currentStore.getAttributes()
                                        .getName(AppHelper.getInstance().getSavedLanguageTag()));
                ((FavoritesFragment) FavoritesPresenter.getView(presenter)).showMessage(errorMsg);
                return;
            }

            // Items that must be customized, and combos just below, go to the detail screen
            // without touching the cart.
            if (parsedItem.getAttributes().isMustBeCustomized()) {
                ((FavoritesFragment) FavoritesPresenter.getView(presenter))
                        .navigateToItemDetail(categoryId, parsedItem.getId());
                return;
            }

            if (parsedItem.isCombo) {
                ((FavoritesFragment) FavoritesPresenter.getView(presenter))
                        .navigateToItemDetail(categoryId, parsedItem.getId());
                return;
            }

            // A group counts as visible unless its initial visibility value equals "hidden",
            // ignoring case; a missing config or a null initial value counts as visible. Those
            // values were set at the end of populateIncludedData.
            List<ModifierGroup> visibleGroups = new ArrayList<>();
            for (ModifierGroup group : parsedItem.getModifierGroups()) {
                VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
                if (visibilityConfig != null && visibilityConfig.getInitialValue() != null) {
                    if (!visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                        visibleGroups.add(group);
                    }
                } else {
                    visibleGroups.add(group);
                }
            }

            // Adds the quantities of the selected items in each visible group. For example, with a
            // minimum of 2 and one selected item of quantity 1, the total is 1, which is below 2,
            // so the user is sent to the detail screen. A minimum of 0 never triggers this.
            for (ModifierGroup group : visibleGroups) {
                int totalSelectionQuantity = 0;
                for (ModifierItem item : group.getModifierItems()) {
                    if (item.getAttributes().isSelected()) {
                        totalSelectionQuantity += item.getAttributes().getQuantity();
                    }
                }

                if (totalSelectionQuantity < group.getAttributes().getMinimum()) {
                    ((FavoritesFragment) FavoritesPresenter.getView(presenter))
                            .navigateToItemDetail(categoryId, parsedItem.getId());
                    return;
                }
            }

            // Each put replaces the value under the same key, so the event keeps only the last
            // modifier and the last ingredient written by the loops below.
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("Item Name", parsedItem.getAttributes().getName());
            eventData.put("Item Quantity", String.valueOf(parsedItem.getAttributes().getQuantity()));

            // Price starts from the item's base price for the store language. Example: base 5.0, a
            // selected size at 1.0, and a group item at 0.5 with quantity 2 give 5.0 + 1.0 + 1.0 =
            // 7.0, and an item quantity of 2 then makes 14.0.
            double totalPrice = parsedItem.getAttributes().getPrice(AppPreferences.getStoreLanguageCode());

            // For sizes, drinks and fries, each selected item's price is added once, without its
            // quantity.
            for (ModifierItem sizeItem : parsedItem.getSizes().getModifierItems()) {
                if (sizeItem.getAttributes().isSelected()) {
                    eventData.put("Modifier Name", sizeItem.getAttributes()
                            .getTranslatedName()
                            .getValue(AppHelper.getInstance().getSavedLanguageTag()));
                    eventData.put("Modifier Quantity", String.valueOf(sizeItem.getAttributes().getQuantity()));
                    totalPrice += sizeItem.getAttributes().getPrice();
                }
            }

            for (ModifierItem drinkItem : parsedItem.getDrinks().getModifierItems()) {
                if (drinkItem.getAttributes().isSelected()) {
                    eventData.put("Modifier Name", drinkItem.getAttributes()
                            .getTranslatedName()
                            .getValue(AppHelper.getInstance().getSavedLanguageTag()));
                    eventData.put("Modifier Quantity", String.valueOf(drinkItem.getAttributes().getQuantity()));
                    totalPrice += drinkItem.getAttributes().getPrice();
                }
            }

            for (ModifierItem friesItem : parsedItem.getFries().getModifierItems()) {
                if (friesItem.getAttributes().isSelected()) {
                    eventData.put("Modifier Name", friesItem.getAttributes()
                            .getTranslatedName()
                            .getValue(AppHelper.getInstance().getSavedLanguageTag()));
                    eventData.put("Modifier Quantity", String.valueOf(friesItem.getAttributes().getQuantity()));
                    totalPrice += friesItem.getAttributes().getPrice();
                }
            }

            // Uses the same hidden test as the check above. Here each selected item's price is
            // multiplied by its quantity.
            for (ModifierGroup group : parsedItem.getModifierGroups()) {
                VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
                boolean shouldInclude = true;

                if (visibilityConfig != null && visibilityConfig.getInitialValue() != null) {
                    if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                        shouldInclude = false;
                    }
                }

                if (shouldInclude) {
                    for (ModifierItem item : group.getModifierItems()) {
                        if (item.getAttributes().isSelected()) {
                            eventData.put("Modifier Name", item.getAttributes()
                                    .getTranslatedName()
                                    .getValue(AppHelper.getInstance().getSavedLanguageTag()));
                            eventData.put("Modifier Quantity", String.valueOf(item.getAttributes().getQuantity()));
                            totalPrice += item.getAttributes().getPrice() * item.getAttributes().getQuantity();
                        }
                    }
                }
            }

            // Direct modifier items are counted whether or not they are selected.
            for (ModifierItem directItem : parsedItem.getModifierItems()) {
                eventData.put("Modifier Name", directItem.getAttributes()
                        .getTranslatedName()
                        .getValue(AppHelper.getInstance().getSavedLanguageTag()));
                eventData.put("Modifier Quantity", String.valueOf(directItem.getAttributes().getQuantity()));
                totalPrice += directItem.getAttributes().getPrice();
            }

            // Only ingredients that are not selected are logged and priced, which includes those
            // deselected through selectedIngredients.
            for (Ingredient ingredient : parsedItem.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    eventData.put("Ingredient Name", ingredient.getAttributes().getName());
                    eventData.put("Ingredient Quantity", String.valueOf(ingredient.getAttributes().getQuantity()));
                    totalPrice += ingredient.getAttributes().getPrice();
                }
            }

            // The total price is multiplied by the item quantity.
            totalPrice *= parsedItem.getAttributes().getQuantity();

            ((FavoritesFragment) FavoritesPresenter.getView(presenter))
                    .logEvent("AddToCartFromFavorites", eventData, "Price", totalPrice);
            ((FavoritesFragment) FavoritesPresenter.getView(presenter)).logAddToCartEvent();

            // Marked as a reorder before it is placed in the cart.
            parsedItem.getAttributes().setReorder(true);

            AppPreferences.getInstance().getCartQuantity();

            presenter.refreshCart();
            AppPreferences.getInstance().addToCart(parsedItem);

            ((FavoritesFragment) FavoritesPresenter.getView(presenter))
                    .onFavoriteItemSelected(parsedItem, presenter.imageView);

        } catch (JSONException e) {
            // Any JSON parse or lookup failure in this method is reported through onError with the
            // exception.
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * Returns true on the first selected item; an empty list gives false.
     */
    private static boolean hasSelection(List<ModifierItem> items) {
        for (ModifierItem item : items) {
            if (item.getAttributes().isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void populateIncludedData(JSONObject jsonObject, MenuItem parsedItem) throws JSONException {
        // Included location records listed by the item are first parsed as a Store and put into
        // the disabled stores.
        if (jsonObject.has("included") && !jsonObject.isNull("included")) {
            JSONArray includedArray = jsonObject.getJSONArray("included");
            for (int i = 0; i < includedArray.length(); i++) {
                JSONObject includedObj = includedArray.getJSONObject(i);
                if (includedObj.optString("type").equalsIgnoreCase("location")
                        && parsedItem.getLocationIds().contains(includedObj.optString("id"))) {
                    Store store =
                            Store.parseStore(includedObj);
                    parsedItem.getDisabledStores().put(store.getId(), store);
                }
            }
        }

        // Runs three steps in order: group, ingredient, allergen and location records; then
        // modifier records, which need the groups from the first step; then pruning, default
        // selections and visibility, which need the attached items.
        if (jsonObject.has("included") && !jsonObject.isNull("included")) {
            JSONArray includedArray = jsonObject.getJSONArray("included");
            for (int i = 0; i < includedArray.length(); i++) {
                JSONObject includedObj = includedArray.getJSONObject(i);
                // Records whose id or type is missing or null are skipped.
                if (includedObj.has("id") && !includedObj.isNull("id")
                        && includedObj.has("type") && !includedObj.isNull("type")) {
                    String includedId = includedObj.getString("id");
                    String includedType = includedObj.getString("type");

                    // A group is taken only if the item lists its id and its enabled value is 1.
                    if (includedType.equalsIgnoreCase("modifier-group")) {
                        if (parsedItem.getModifierGroupsIds().contains(includedId)) {
                            ModifierGroup modifierGroup =
                                    GsonProvider.getGson()
                                            .fromJson(includedObj.toString(), new ModifierGroupTypeToken().getType());

                            if (modifierGroup.getAttributes().getEnabled() == 1) {
                                // Code, type and label are trimmed and lowercased, with null read
                                // as empty. If any of them equals "sizes", the group becomes the
                                // item's sizes group; for example, the label " Sizes " becomes
                                // "sizes". A later sizes group replaces an earlier one.
                                String code = modifierGroup.getAttributes().getCode() != null
                                        ? modifierGroup.getAttributes().getCode().trim().toLowerCase()
                                        : "";
                                String type = modifierGroup.getAttributes().getType() != null
                                        ? modifierGroup.getAttributes().getType().trim().toLowerCase()
                                        : "";
                                String label = modifierGroup.getAttributes().getLabel() != null
                                        ? modifierGroup.getAttributes().getLabel().trim().toLowerCase()
                                        : "";

                                if (code.equals("sizes") || type.equals("sizes") || label.equals("sizes")) {
                                    modifierGroup.setType(ModifierGroupType.SIZES);
                                    parsedItem.setSizes(modifierGroup);
                                } else {
                                    modifierGroup.setType(ModifierGroupType.OPTIONS);
                                    // Builds a new list and sets it, rather than adding to the
                                    // item's current list.
                                    List<ModifierGroup> updatedGroups =
                                            new ArrayList<>(parsedItem.getModifierGroups());
                                    updatedGroups.add(modifierGroup);
                                    parsedItem.setModifierGroups(updatedGroups);
                                }
                            }
                        }
                    } else if (includedType.equalsIgnoreCase("ingredient")) {
                        if (parsedItem.getIngredientsIds().contains(includedId)) {
                            Ingredient ingredient =
                                    GsonProvider.getGson().fromJson(includedObj.toString(), new IngredientTypeToken().getType());
                            // The deselection is applied before the enabled check, so a disabled
                            // ingredient is dropped either way.
                            if (selectedIngredients.containsKey(ingredient.getId())) {
                                ingredient.getAttributes().setSelected(false);
                            }

                            if (ingredient.getAttributes().getEnabled() == 1) {
                                List<Ingredient> updatedIngredients = new ArrayList<>(parsedItem.getIngredients());
                                updatedIngredients.add(ingredient);
                                parsedItem.setIngredients(updatedIngredients);
                            }
                        }
                    } else if (includedType.equalsIgnoreCase("allergen")) {
                        // Each enabled allergen gets new attributes that use its single name and
                        // icon for all three languages.
                        if (parsedItem.getAllergenIds().contains(includedId)) {
                            Allergen allergen = Allergen.parse(includedObj);

                            if (allergen.getEnabled() == 1) {
                                List<Allergen> updatedAllergens = new ArrayList<>(parsedItem.getAllergens());

                                AllergenAttributes attrs = new AllergenAttributes();

                                Translated name = new Translated();
                                name.setArabic(allergen.getName());
                                name.setEnglish(allergen.getName());
                                name.setFrench(allergen.getName());
                                attrs.setName(name);

                                Translated icon = new Translated();
                                icon.setArabic(allergen.getIcon());
                                icon.setEnglish(allergen.getIcon());
                                icon.setFrench(allergen.getIcon());
                                attrs.setIcon(icon);

                                attrs.setEnabled(allergen.getEnabled());

                                allergen.setAttributes(attrs);

                                updatedAllergens.add(allergen);
                                parsedItem.setAllergens(updatedAllergens);
                            }
                        }
                    } else if (includedType.equalsIgnoreCase("location")) {
                        if (parsedItem.getLocationIds().contains(includedId)) {
                            Store store = Store.parseStore(includedArray.getJSONObject(i));
                            parsedItem.getDisabledStores().put(store.getId(), store);
                        }
                    }
                }
            }

            // Any modifier record is parsed, but it is attached only where its id is listed. The
            // sizes group is checked first, and a modifier listed there is not added to other
            // groups. One listed in several groups is added to each of them.
            for (int i = 0; i < includedArray.length(); i++) {
                JSONObject includedObj = includedArray.getJSONObject(i);
                if (includedObj.has("id") && !includedObj.isNull("id")
                        && includedObj.has("type") && !includedObj.isNull("type")) {
                    String includedId = includedObj.getString("id");
                    String includedType = includedObj.getString("type");

                    if (includedType.equalsIgnoreCase("modifier")) {
                        ModifierItem modifierItem =
                                GsonProvider.getGson().fromJson(includedObj.toString(), new ModifierItemTypeToken().getType());

                        // The plain name is copied into all three languages, so the translated
                        // lookups in onSuccess return it.
                        String plainText = modifierItem.getAttributes().getName();

                        Translated name = new Translated();
                        name.setEnglish(plainText);
                        name.setArabic(plainText);
                        name.setFrench(plainText);
                        modifierItem.getAttributes().setTranslatedName(name);

                        // The earlier selection and quantity are restored before the enabled
                        // check, so they apply only to enabled modifiers.
                        if (selectedModifiers.containsKey(modifierItem.getId())) {
                            modifierItem.getAttributes().setSelected(true);
                            modifierItem.getAttributes()
                                    .setQuantity(selectedModifiers.get(modifierItem.getId())
                                            .getAttributes()
                                            .getQuantity());
                        }

                        if (modifierItem.getAttributes().getEnabled() == 1) {
                            if (parsedItem.getSizes().getModifierItemsIds().contains(includedId)) {
                                List<ModifierItem> sizeItems =
                                        new LinkedList<>(parsedItem.getSizes().getModifierItems());
                                sizeItems.add(modifierItem);
                                parsedItem.getSizes().setModifierItems(sizeItems);
                            } else {
                                for (ModifierGroup group : parsedItem.getModifierGroups()) {
                                    if (group.getModifierItemsIds().contains(includedId)) {
                                        List<ModifierItem> groupItems =
                                                new LinkedList<>(group.getModifierItems());
                                        groupItems.add(modifierItem);
                                        group.setModifierItems(groupItems);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Groups left without items after the modifier pass are removed, and the rest are
            // sorted before default selections are made.
            List<ModifierGroup> filteredGroups = new LinkedList<>();
            for (ModifierGroup group : parsedItem.getModifierGroups()) {
                if (group.getModifierItems().size() > 0) {
                    filteredGroups.add(group);
                }
            }
            Collections.sort(filteredGroups, new CategoryComparator(7));

            parsedItem.setModifierGroups(filteredGroups);

            // The first size, and the first item of any group with minimum 1, is selected by
            // default when nothing in it is selected yet. Any earlier selection is kept.
            if (parsedItem.getSizes().getModifierItems().size() > 0
                    && !hasSelection(parsedItem.getSizes().getModifierItems())) {
                parsedItem.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);
            }

            for (ModifierGroup group : parsedItem.getModifierGroups()) {
                if (group.getAttributes().getMinimum() == 1 && group.getModifierItems().size() > 0
                        && !hasSelection(group.getModifierItems())) {
                    group.getModifierItems().get(0).getAttributes().setSelected(true);
                }
            }

            // Only the first rule of the sizes group is read. When it targets another group with
            // targetIs "selected", sizes become shown (empty initial value) if that group has at
            // least one selected item, and "hidden" otherwise. The loop stops at the first group
            // with the target id, and any other targetIs leaves the value unchanged.
            VisibilityConfig sizesVisibilityConfig =
                    parsedItem.getSizes().getAttributes().getVisibilityConfig();
            if (sizesVisibilityConfig != null) {
                List<VisibilityConfigRule> rules = sizesVisibilityConfig.getRules();
                if (rules != null && rules.size() > 0) {
                    VisibilityConfigRule rule = rules.get(0);
                    if (rule.getTargetType() != null) {
                        if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                            for (ModifierGroup group : parsedItem.getModifierGroups()) {
                                if (!parsedItem.getSizes().getAttributes().getId().equals(group.getAttributes().getId())) {
                                    if (rule.getTargetId().equals(group.getAttributes().getId())) {
                                        if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                            int selectedCount = 0;
                                            for (ModifierItem item : group.getModifierItems()) {
                                                if (item.getAttributes().isSelected()) {
                                                    selectedCount++;
                                                }
                                            }
                                            if (selectedCount > 0) {
                                                parsedItem.getSizes()
                                                        .getAttributes()
                                                        .getVisibilityConfig()
                                                        .setInitialValue("");
                                            } else {
                                                parsedItem.getSizes()
                                                        .getAttributes()
                                                        .getVisibilityConfig()
                                                        .setInitialValue("hidden");
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Each group's first rule is evaluated against selections, including the defaults just
            // set, and not against other groups' visibility. As a result, the visible-group filter
            // in onSuccess sees the final values.
            for (ModifierGroup group : parsedItem.getModifierGroups()) {
                VisibilityConfig groupVisibilityConfig = group.getAttributes().getVisibilityConfig();
                if (groupVisibilityConfig != null) {
                    List<VisibilityConfigRule> rules = groupVisibilityConfig.getRules();
                    if (rules != null && rules.size() > 0) {
                        VisibilityConfigRule rule = rules.get(0);
                        if (rule.getTargetType() != null) {
                            if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                // A rule that targets the sizes group shows this group when any
                                // size is selected and hides it otherwise.
                                if (!group.getAttributes().getId().equals(parsedItem.getSizes().getAttributes().getId())
                                        && rule.getTargetId().equals(parsedItem.getSizes().getAttributes().getId())) {
                                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        int selectedCount = 0;
                                        for (ModifierItem sizeItem : parsedItem.getSizes().getModifierItems()) {
                                            if (sizeItem.getAttributes().isSelected()) {
                                                selectedCount++;
                                            }
                                        }
                                        if (selectedCount > 0) {
                                            group.getAttributes()
                                                    .getVisibilityConfig()
                                                    .setInitialValue("");
                                        } else {
                                            group.getAttributes()
                                                    .getVisibilityConfig()
                                                    .setInitialValue("hidden");
                                        }
                                    }
                                    // a group bound to the sizes group moves on to the next group
                                    continue;
                                } else {
                                    // Otherwise the first other group with the target id decides,
                                    // in the same way as for sizes, and the search stops there.
                                    for (ModifierGroup otherGroup : parsedItem.getModifierGroups()) {
                                        if (!group.getAttributes().getId().equals(otherGroup.getAttributes().getId())) {
                                            if (rule.getTargetId().equals(otherGroup.getAttributes().getId())) {
                                                if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                    int selectedCount = 0;
                                                    for (ModifierItem item : otherGroup.getModifierItems()) {
                                                        if (item.getAttributes().isSelected()) {
                                                            selectedCount++;
                                                        }
                                                    }
                                                    if (selectedCount > 0) {
                                                        group.getAttributes()
                                                                .getVisibilityConfig()
                                                                .setInitialValue("");
                                                    } else {
                                                        group.getAttributes()
                                                                .getVisibilityConfig()
                                                                .setInitialValue("hidden");
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                                // Collects the first selected size and every selected item of the
                                // other groups.
                                Set<String> selectedModifierIds = new HashSet<>();
                                for (ModifierItem item : parsedItem.getSizes().getModifierItems()) {
                                    if (item.getAttributes().isSelected()) {
                                        selectedModifierIds.add(item.getId());
                                        break;
                                    }
                                }
                                for (ModifierGroup otherGroup : parsedItem.getModifierGroups()) {
                                    if (!group.getId().equals(otherGroup.getId())) {
                                        for (ModifierItem item : otherGroup.getModifierItems()) {
                                            if (item.getAttributes().isSelected()) {
                                                selectedModifierIds.add(item.getId());
                                            }
                                        }
                                    }
                                }
                                if (rule.getTargetId() != null) {
                                    // Example: with target "m1" and targetIs "selected", the group
                                    // is shown when m1 is selected elsewhere. When m1 is not
                                    // selected, a non-empty target hides the group, and an empty
                                    // target leaves it unchanged.
                                    if (selectedModifierIds.contains(rule.getTargetId())) {
                                        if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                            group.getAttributes()
                                                    .getVisibilityConfig()
                                                    .setInitialValue("");
                                        } else {
                                            group.getAttributes()
                                                    .getVisibilityConfig()
                                                    .setInitialValue("hidden");
                                        }
                                    } else if (!rule.getTargetId().isEmpty()) {
                                        group.getAttributes()
                                                .getVisibilityConfig()
                                                .setInitialValue("hidden");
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
