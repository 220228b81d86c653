/*
 * Builds the menu from a JSON:API-style response. It first gathers the "included" modifiers and
 * modifier groups. It then parses the "data" items into presenter.items and gives each item its
 * own copies of the groups it references, with default selections applied. A "sizes" group is
 * stored as the item's sizes rather than as an ordinary group. The list is sorted and shown with a
 * zero total. Any failure, including a response that is not a JSONObject, leaves the presenter and
 * view with an empty list.
 */
package app.cart2;

import app.loyalty.CategoryComparator;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Translated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ResponseCallback;
import app.util.GsonProvider;

public final class MenuResponseHandler implements ResponseCallback {
    public final CartPresenter presenter;

    public MenuResponseHandler(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        CartPresenter presenter = this.presenter;
        if (obj instanceof JSONObject) {
            try {
                JSONObject response = (JSONObject) obj;
                // "data" is required; if it is missing, a JSONException is thrown and the
                // empty-list error path runs.
                JSONArray itemsDataArray = response.getJSONArray("data");
                ArrayList<ModifierGroup> modifierGroupArrayList = new ArrayList();
                ArrayList<ModifierItem> modifierItemArrayList = new ArrayList();
                // "included" is optional; when it is absent or null, no groups match, so every
                // item ends up with no modifier groups.
                if (response.has("included") && !response.isNull("included")) {
                    JSONArray JsonArray = response.getJSONArray("included");
                    for (int i = 0; i < JsonArray.length(); i++) {
                        String json = JsonArray.getJSONObject(i).toString();
                        // Entries whose type is neither "modifier" nor "modifier-group" are
                        // skipped.
                        if ("modifier".equals(JsonArray.getJSONObject(i).getString("type"))) {
                            ModifierItem modifierItem = GsonProvider.getGson().fromJson(json, (new ModifierItemToken()).getType());
                            // The English name is copied into all three language slots, so
                            // modifiers show the same text in every language.
                            String english = modifierItem.getAttributes().getName();
                            Translated translated = new Translated();
                            translated.setEnglish(english);
                            translated.setArabic(english);
                            translated.setFrench(english);
                            modifierItem.getAttributes().setTranslatedName(translated);
                            modifierItemArrayList.add(modifierItem);
                        } else if ("modifier-group".equals(JsonArray.getJSONObject(i).getString("type"))) {
                            ModifierGroup modifierGroupItem = GsonProvider.getGson().fromJson(json, (new ModifierGroupToken()).getType());
                            modifierGroupArrayList.add(modifierGroupItem);
                        }
                    }
                }
                // Replaces presenter.items entirely; items are read straight from "data" without
                // checking their type field.
                presenter.items = GsonProvider.getGson().fromJson(itemsDataArray.toString(), (new ArrayListMenuItemToken()).getType());

                ArrayList<MenuItem> itemsArrayList = presenter.items;
                int i = 0;
                while (i < itemsArrayList.size()) {
                    // Every item starts at quantity 0, with its final price set to the price for
                    // the store's language.
                    itemsArrayList.get(i).getAttributes().setQuantity(0);
                    itemsArrayList.get(i).getAttributes().setFinalPrice(itemsArrayList
                            .get(i).getAttributes()
                            .getPrice(AppPreferences.getStoreLanguageCode()));

                    LinkedList<ModifierGroup> listOfGroups = new LinkedList();

                    // Groups are added in the order the item lists them, and only those found
                    // among the included groups are added.
                    for (ModifierGroup itemsMG : itemsArrayList.get(i).getRelationships()
                            .getModifierGroups().getModifierGroups()) {

                        for (ModifierGroup sharedMG : modifierGroupArrayList) {

                            if (itemsMG.getId().equals(sharedMG.getId())) {
                                // Each item gets its own copy of the group so selections stay per item.
                                ModifierGroup initialMG = GsonProvider.getGson().fromJson(
                                        GsonProvider.getGson().toJson(sharedMG), (new ModifierGroupToken()).getType());
                                try {
                                    // If the group has no relationships or modifiers, the
                                    // NullPointerException below skips setModifierItems for this
                                    // group.
                                    ArrayList<ModifierItem> smallList =
                                            initialMG.getRelationships().getModifiers().getModifierItems();
                                    LinkedList<ModifierItem> groupItems = new LinkedList();
                                    // Modifiers keep the group's own order; each one is cloned so
                                    // that selecting it in one item leaves the other items
                                    // unchanged.
                                    for (ModifierItem itemsMGmi : smallList) {
                                        for (ModifierItem initialMGmi : modifierItemArrayList) {
                                            if (itemsMGmi.getId().equals(initialMGmi.getId())) {
                                                ModifierItem itemCopy = GsonProvider.getGson().fromJson(
                                                        GsonProvider.getGson().toJson(initialMGmi), (new ModifierItemToken()).getType());
                                                groupItems.add(itemCopy);

                                            }
                                        }
                                    }
                                    try {
                                        // pre-select the group's minimum number of modifiers
                                        for (int selected = 0; selected < initialMG.getAttributes()
                                                .getMinimum(); selected++) {

                                            // The size check caps selection at the available
                                            // modifiers. For example, minimum 2 with three
                                            // modifiers selects the first two, while minimum 3
                                            // with one modifier selects only the first.
                                            if (groupItems.size() > selected) {
                                                groupItems.get(selected)
                                                        .getAttributes().setSelected(true);
                                            }
                                        }
                                    } catch (ArrayIndexOutOfBoundsException ignored) {

                                    }

                                    initialMG.setModifierItems(groupItems);
                                } catch (NullPointerException ignored) {

                                }

                                // For a "sizes" group, the first option is forced to be selected;
                                // if an item has several such groups, the last one replaces the
                                // earlier ones.
                                if ("sizes".equals(initialMG.getAttributes().getCode())) {
                                    if (!initialMG.getModifierItems().isEmpty()) {
                                        ((ModifierItem) initialMG.getModifierItems().get(0))
                                                .getAttributes().setSelected(true);
                                    }

                                    itemsArrayList.get(i).setSizes(initialMG);
                                } else {
                                    listOfGroups.add(initialMG);
                                }
                            }
                        }
                    }
                    // Set after the loop, so an item that matches no groups gets an empty list
                    // rather than keeping parsed values.
                    itemsArrayList.get(i).setModifierGroups(listOfGroups);
                    itemsArrayList.get(i).toCdn(AppPreferences.getStoreLanguageCode());
                    i++;
                }
                // Sorting happens after all items are built, and the view receives the same list
                // object that the presenter holds.
                Collections.sort(presenter.items, new CategoryComparator(23));
                ((MenuView) presenter.view).showMenuItems(presenter.items);
                ((MenuView) presenter.view).showTotal(0.0);

            } catch (JSONException JsonException) {
                JsonException.printStackTrace();
                // Parse errors are routed to onError, so the menu shows as empty rather than
                // partly built.
                onError(JsonException);
            }
        } else {
            // Any response that is not a JSONObject is treated as an error.
            onError("");
        }
    }

    @Override
    public final void onError(Object obj) {
        AppUtils.logObject(obj);
        // Resets presenter.items as well as the view, so later presenter calls work on the same
        // empty list that is on screen.
        ArrayList<MenuItem> emptyList = new ArrayList<>();
        presenter.items = emptyList;
        ((MenuView) presenter.view).showMenuItems(emptyList);
    }
}
