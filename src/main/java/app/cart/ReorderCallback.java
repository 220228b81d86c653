/*
 * Checks a reorder response for anything that can no longer be ordered before handing the cart to
 * the presenter. onSuccess walks the included resources in order and parses each by its type:
 * inactive order items and disabled modifier groups, modifiers and ingredients mark the order
 * unavailable, and combos are collected into presenter.menuItems. The three shared collections
 * come from the caller and fill up during the walk, so disabled ids seen earlier affect later
 * entries. If anything is unavailable it reports through onError with the gathered names;
 * otherwise it calls presenter.processCart.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.combo.ComboItemMain;
import com.ixravel.util.handler.ErrorHandler;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class ReorderCallback implements ResponseCallback {

    public final CartPresenter presenter;
    /**
     * Ids of disabled modifiers plus modifiers whose group is disabled; order items are checked
     * against it.
     */
    public final HashSet<String> disabledIds;
    /**
     * Names of unavailable order items, each prefixed by a newline, appended to the error text.
     */
    public final StringBuilder unavailableNames;
    /**
     * Ids of disabled modifier groups; a modifier seen after its group inherits the disabled
     * state.
     */
    public final HashSet<String> disabledGroupIds;

    public ReorderCallback(CartPresenter presenter, HashSet<String> disabledIds, StringBuilder unavailableNames, HashSet<String> disabledGroupIds) {
        this.presenter = presenter;
        this.disabledIds = disabledIds;
        this.unavailableNames = unavailableNames;
        this.disabledGroupIds = disabledGroupIds;
    }

    @Override
    public void onError(Object msg) {
        AppUtils.logObject(msg.toString());
        String error = ErrorHandler.getErrorMessage(msg, "", AppPreferences.getInstance().translateOrDefault("reorder_error", "Some items are no longer available in this order."));
        // Names are added only when an item was flagged; for example one item "Soup" gives the
        // message, then a blank line, then Soup.
        if (!unavailableNames.toString().isEmpty()) {
            error = error + "\n" + unavailableNames;
        }
        ((OrderDetailsView) presenter.view).showError(error);
    }

    @Override
    public void onSuccess(Object msg) {
        boolean isAllItemsAvailable = true;
        try {
            JSONArray included = ((JSONObject) msg).getJSONArray("included");
            JSONObject data = ((JSONObject) msg).getJSONObject("data");
            JSONObject attributes = data.getJSONObject("attributes");
            // getString throws if location-id is absent, sending the whole response to onError.
            presenter.message = attributes.getString("location-id");
            // Cleared so only combos from this response end up in menuItems.
            presenter.menuItems.clear();

            for (int i = 0; i < included.length(); i++) {
                JSONObject obji = included.getJSONObject(i);
                String type = obji.getString("type");
                // An order item is checked against disabledIds as it stands at that moment, so a
                // disabled modifier listed later in included does not flag an item that came
                // before it.
                if (type.equalsIgnoreCase("order-item")) {
                    //check if order item is disabled
                    MenuItem item = GsonProvider.getGson().fromJson(obji.toString(), new MenuItemType().getType());
                    boolean isItemDisabled = false;
                    // An inactive item is unavailable regardless of its modifiers.
                    if (!item.getAttributes().isActive()) {
                        isItemDisabled = true;
                    }
                    // check if item modifiers are disabled
                    if (item.getRelationships() != null
                            && item.getRelationships()
                            .getModifiers() != null
                            && item.getRelationships()
                            .getModifiers()
                            .getModifierItems() != null
                            && !item.getRelationships()
                            .getModifiers()
                            .getModifierItems()
                            .isEmpty()) {
                        if (!disabledIds.isEmpty()) {
                            for (ModifierItem mitem : item.getRelationships().getModifiers().getModifierItems()) {
                                if (disabledIds.contains(mitem.getId())) {
                                    isItemDisabled = true;
                                }
                            }
                        }
                    }
                    if (isItemDisabled) {
                        isAllItemsAvailable = false;
                        unavailableNames.append("\n").append(item.getAttributes().getName());
                    }
                } else if (type.equalsIgnoreCase("modifier-group")) {
                    ModifierGroup group = GsonProvider.getGson().fromJson(obji.toString(), new ModifierGroupToken().getType());
                    // Only an enabled value of 0 counts as disabled.
                    if (group.getAttributes().getEnabled() == 0) {
                        disabledGroupIds.add(group.getId());
                        isAllItemsAvailable = false;
                    }
                } else if (type.equalsIgnoreCase("modifier")) {
                    ModifierItem modifierItem = GsonProvider.getGson().fromJson(obji.toString(), new ModifierItemType().getType());
                    if (modifierItem.getAttributes().getEnabled() == 0) {
                        disabledIds.add(modifierItem.getId());
                        isAllItemsAvailable = false;
                    }
                    // A modifier in a disabled group joins disabledIds without clearing
                    // isAllItemsAvailable again, since the group already did; groups listed after
                    // the modifier are not applied to it.
                    if (!disabledGroupIds.isEmpty() && modifierItem.getAttributes().getModifierGroup() != null) {
                        if (disabledGroupIds.contains(modifierItem.getAttributes().getModifierGroup().getId())) {
                            disabledIds.add(modifierItem.getId());
                        }
                    }

                } else if (type.equalsIgnoreCase("item-ingredient")) {
                    Ingredient ingredient = GsonProvider.getGson().fromJson(obji.toString(), new IngredientType().getType());
                    // A disabled ingredient blocks the reorder but adds no name to the message.
                    if (ingredient.getAttributes().getEnabled() == 0) {
                        isAllItemsAvailable = false;
                    }
                } else if (type.equalsIgnoreCase("combo")) {
                    // A combo that fails to parse is skipped with a printed trace and does not
                    // count as unavailable.
                    try {
                        ComboItemMain item = GsonProvider.getGson().fromJson(obji.toString(), new ComboItemType().getType());
                        presenter.menuItems.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!isAllItemsAvailable) {
                // Reports through onError with an empty message object; the collected names are
                // appended there.
                onError("");
                return;
            }

            // Reached only when no included entry was flagged.
            presenter.processCart();
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing field or malformed entry reports through onError the same way as an
            // unavailable item.
            onError("");
        }
    }
}
