/*
 * Turns the replies of several menu-screen requests into updates on a MenuPresenter and its view.
 * The integer kind, fixed at construction, chooses which request an instance handles. Kinds 0 to 4
 * load categories, campaigns, recent items, available items, and a single store for branch
 * preselection. Kinds 5 and 6 add or remove the presenter's current item from favorites, and any
 * other kind reports whether the order store is open. Most replies are parsed from
 * response.toString() as a JSON object with a "data" array and an optional "included" array, then
 * deserialized with Gson type tokens. Results are shared through fields on the host presenter and
 * the AppPreferences singleton, which several branches both read and write.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.handler.ErrorHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sensor.AnalyticsHolder;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.session.ApiConfig;
import app.session.ResponseCallback;
import app.common.ComparatorFactory;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.util.GsonProvider;
import app.api.ApiClient;
import app.api2.MenuApi;

public final class ApiResponseHandler implements ResponseCallback {
    /**
     * Selects the branch in both onError and onSuccess. Values 0 to 6 have their own cases, and
     * every other value gets the store-status handling.
     */
    public final int kind;
    /**
     * Presenter whose fields and view receive the parsed results; no branch returns anything,
     * every outcome is written through this reference.
     */
    public final MenuPresenter host;

    public ApiResponseHandler(MenuPresenter host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onError(Object response) {
        switch (kind) {
            case 0:
                AppUtils.logObject(response);
                return;
            case 1:
                AppUtils.logObject(response);
                return;
            case 2:
                AppUtils.logObject(response);
                return;
            case 3:
                AppUtils.logObject(response);
                return;
            case 4:
                AppUtils.logObject(response);
                return;
            case 5:
                AppUtils.logObject(response);
                MenuPresenter presenter = host;
                // ErrorHandler prefers the message carried by the response; the translated text is
                // the fallback passed for when it has none.
                String fallback = AppPreferences.getInstance().translate("error_add_to_favorites");
                presenter.view.showToast(ErrorHandler.getErrorMessage(response, fallback, null));
                return;
            case 6:
                AppUtils.logObject(response);
                MenuPresenter presenter2 = host;
                String fallback2 = AppPreferences.getInstance().translate("error_remove_from_favorites");
                presenter2.view.showToast(ErrorHandler.getErrorMessage(response, fallback2, null));
                return;
            default:
                AppUtils.logObject(response);
                // A failed store-status lookup shows an empty notice with false, through the same
                // view call the success path uses for a closed store.
                host.view.showNotice("", false);
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (kind) {
            case 0:
                MenuPresenter presenter = host;
                try {
                    // Kind 0 loads categories. The parsed list replaces pendingItems outright, so
                    // categories from any earlier load are dropped.
                    JSONArray dataArray = new JSONObject(response.toString()).getJSONArray("data");
                    ArrayList rawList = (ArrayList) GsonProvider.getGson().fromJson(dataArray.toString(), new MenuCategoryListToken().getType());
                    presenter.pendingItems = rawList;
                    // With an order store chosen, only categories whose location ids do not
                    // contain that store's id are kept; with no store, every category passes. For
                    // store "7", a category listing ["3","7"] is dropped and one listing ["3"] is
                    // kept.
                    if (AppPreferences.getInstance().getOrderStore() != null) {
                        ArrayList<MenuCategory> filtered = new ArrayList();
                        for (MenuCategory category : (ArrayList<MenuCategory>) presenter.pendingItems) {
                            if (AppPreferences.getInstance().getOrderStore() != null && !category.getLocationIds().contains(AppPreferences.getInstance().getOrderStore().getId())) {
                                filtered.add(category);
                            }
                        }
                        presenter.pendingItems = filtered;
                    }
                    // Sorting must come before the requests below, because each MenuItemsCallback
                    // gets the category's position i and writes its items back to pendingItems at
                    // that index.
                    Collections.sort(presenter.pendingItems, new ComparatorFactory(5));
                    // Sends one items request per category. Replies may arrive in any order, and
                    // MenuItemsCallback counts them to know when every category is filled. An
                    // empty category list sends no request, so nothing is published.
                    for (int i = 0; i < presenter.pendingItems.size(); i++) {
                        String catId = ((MenuCategory) presenter.pendingItems.get(i)).getId();
                        ApiClient apiClient = ApiClient.createAllergenApi();
                        String menuId = AppPreferences.getInstance().getMenuId();
                        MenuItemsCallback callback = new MenuItemsCallback(presenter, i);
                        HashMap params = ApiConfig.instance.getHeaders();
                        apiClient.enqueue(((MenuApi) apiClient.service).fetchCategoryItems(params, menuId, catId, "1"), callback);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                MenuPresenter presenter2 = host;
                try {
                    // Kind 1 loads campaigns. The old list object is emptied before Gson's new
                    // list replaces the field.
                    JSONObject json = new JSONObject(response.toString());
                    presenter2.campaigns.clear();
                    presenter2.campaigns = (List) GsonProvider.getGson().fromJson(json.getJSONArray("data").toString(), new CampaignListToken().getType());
                    try {
                        // Without an "included" array, campaigns are shown unfiltered and with no
                        // promotion attached.
                        if (json.has("included")) {
                            Type promotionListToken = new PromotionListToken().getType();
                            ArrayList<Promotion> promoList = (ArrayList<Promotion>) GsonProvider.getGson().fromJson(json.getJSONArray("included").toString(), promotionListToken);
                            // Promotions are indexed by id so each campaign finds its own in one
                            // lookup. A campaign whose promotion id is absent gets null, and a
                            // duplicate promotion id keeps the last one parsed.
                            HashMap<String, Promotion> promoMap = new HashMap<>();
                            for (Promotion promo : promoList) {
                                promoMap.put(promo.getId(), promo);
                            }
                            for (Campaign campaign : (List<Campaign>) presenter2.campaigns) {
                                campaign.setPromotion(promoMap.get(campaign.getAttributes().getPromotionId()));
                            }
                            // Keeps campaigns whose resolved promotion has attributes. A promotion
                            // of type "delivery", in any letter case, survives only while the
                            // chosen order type is DELIVERY. Example under PICKUP: one delivery
                            // campaign, one pickup campaign and one without a promotion leave only
                            // the pickup campaign.
                            ArrayList<Campaign> filteredCampaigns = new ArrayList<>();
                            try {
                                for (Campaign campaign2 : (List<Campaign>) presenter2.campaigns) {
                                    if (campaign2.getPromotion() != null && campaign2.getPromotion().getAttributes() != null) {
                                        if (campaign2.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                                            OrderType orderType = AppPreferences.getInstance().getOrderType();
                                            OrderType orderType2 = OrderType.DELIVERY;
                                            if (orderType == orderType2) {
                                                filteredCampaigns.add(campaign2);
                                            }
                                        } else {
                                            filteredCampaigns.add(campaign2);
                                        }
                                    }
                                }
                            } catch (Exception e2) {
                                // If the filter throws partway through, the campaigns accepted up
                                // to that point still replace the list below.
                                e2.printStackTrace();
                            }
                            // Clearing and refilling keeps the same list object instead of
                            // assigning a new one.
                            presenter2.campaigns.clear();
                            presenter2.campaigns.addAll(filteredCampaigns);
                        }
                        presenter2.view.showCampaigns(presenter2.campaigns);
                        return;
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        AppUtils.logObject("");
                        return;
                    }
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    AppUtils.logObject("");
                    return;
                }
            case 2:
                MenuPresenter presenter3 = host;
                try {
                    // Kind 2 loads recent items into the presenter, and getRecentItems runs on the
                    // new data before the view is updated.
                    JSONObject json2 = new JSONObject(response.toString());
                    JSONArray dataArray2 = json2.getJSONArray("data");
                    presenter3.recentItems.clear();
                    presenter3.recentItems = (ArrayList) GsonProvider.getGson().fromJson(dataArray2.toString(), new MenuItemListTokenA().getType());
                    presenter3.getRecentItems();
                    // With no store language code, the freshly parsed list is shown; otherwise the
                    // presenter's visibleRecentItems list is shown.
                    if (AppPreferences.getStoreLanguageCode() == null) {
                        presenter3.view.showRecentItems(presenter3.recentItems);
                        return;
                    } else {
                        presenter3.view.showRecentItems(presenter3.visibleRecentItems);
                        return;
                    }
                } catch (JSONException e5) {
                    e5.printStackTrace();
                    return;
                }
            case 3:
                MenuPresenter presenter4 = host;
                try {
                    // Kind 3 follows the same pattern as kind 2, for available items and
                    // visibleAvailableItems.
                    JSONArray dataArray3 = new JSONObject(response.toString()).getJSONArray("data");
                    presenter4.availableItems.clear();
                    presenter4.availableItems = (ArrayList) GsonProvider.getGson().fromJson(dataArray3.toString(), new MenuItemListTokenB().getType());
                    presenter4.getAvailableItems();
                    if (AppPreferences.getStoreLanguageCode() == null) {
                        presenter4.view.showAvailableItems(presenter4.availableItems);
                        return;
                    } else {
                        presenter4.view.showAvailableItems(presenter4.visibleAvailableItems);
                        return;
                    }
                } catch (JSONException e6) {
                    e6.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // Kind 4 looks up one store for branch preselection. Any count other than
                    // exactly one store ends the handler without changes.
                    JSONObject json3 = new JSONObject(response.toString());
                    JSONArray dataArray4 = json3.getJSONArray("data");
                    if (dataArray4.length() != 1) {
                        return;
                    }
                    Store store = Store.parseStore(dataArray4.getJSONObject(0));
                    try {
                        // A missing "included" key and a JSON-null value both skip facility
                        // matching.
                        if (json3.has("included") && !json3.isNull("included")) {
                            Type facilityListToken = new FacilityListToken().getType();
                            ArrayList<Facility> allFacilities = (ArrayList<Facility>) GsonProvider.getGson().fromJson(json3.getJSONArray("included").toString(), facilityListToken);
                            // The loop breaks at the first included facility whose id the store
                            // lists. A copy of the store's facilities gets that one match appended
                            // and is set back, so at most one facility is added.
                            Iterator<Facility> it = allFacilities.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    Facility facility = it.next();
                                    if (store.getFacilitiesIds().contains(facility.getId())) {
                                        ArrayList<Facility> facilities = new ArrayList<>(store.getFacilities());
                                        facilities.add(facility);
                                        store.setFacilities(facilities);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        // Preselection needs the application's order types. With no application,
                        // or a null or empty set, nothing is stored and locationRequired keeps its
                        // current value.
                        Application application = AppPreferences.getInstance().getApplication();
                        if (application == null) {
                            return;
                        }
                        Set<OrderType> orderTypeSet = application.getAttributes().getOrderTypes();
                        if (orderTypeSet == null || orderTypeSet.isEmpty()) {
                            return;
                        }
                        // Only the first type returned by the set's iterator decides the outcome.
                        OrderType firstOrderType = orderTypeSet.iterator().next();
                        // Pickup preselects the store only when its pickupEnabled equals 1, and
                        // dine-in preselects with no store check. Anything else, including pickup
                        // at a store with pickup disabled, clears locationRequired and the
                        // preselected flag.
                        boolean shouldSelectPickup = firstOrderType.equals(OrderType.PICKUP) && store.getAttributes().getPickupEnabled() == 1;
                        MenuPresenter presenter5 = host;
                        if (shouldSelectPickup) {
                            // The store and order type are saved before the view callback runs.
                            AppPreferences.getInstance().setOrderStore(store);
                            AppPreferences.getInstance().setOrderType(firstOrderType);
                            presenter5.locationRequired = true;
                            AppPreferences.getInstance().setPreselectedBranch(true);
                            presenter5.view.onBranchPreselected();
                            return;
                        } else if (firstOrderType.equals(OrderType.DINE_IN)) {
                            AppPreferences.getInstance().setOrderStore(store);
                            AppPreferences.getInstance().setOrderType(firstOrderType);
                            presenter5.locationRequired = true;
                            AppPreferences.getInstance().setPreselectedBranch(true);
                            presenter5.view.onBranchPreselected();
                            return;
                        } else {
                            presenter5.locationRequired = false;
                            AppPreferences.getInstance().setPreselectedBranch(false);
                            return;
                        }
                    } catch (JSONException e7) {
                        e7.printStackTrace();
                        return;
                    }
                } catch (JSONException e8) {
                    e8.printStackTrace();
                    return;
                }
            case 5:
                HashSet<String> integrations = new HashSet(Collections.EMPTY_LIST);
                if (integrations.contains(AppUtils.getApplicationKey())) {
                    MixpanelAPI tracker = AnalyticsHolder.tracker;
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("favorite_item");
                    }
                }
                MenuPresenter presenter6 = host;
                // Kind 5 marks the current item as a favorite once the server has accepted it.
                presenter6.updateItemQuantity(1, true);
                // The favorites set from preferences is changed and then written back. Adding an
                // id that is already present leaves the set unchanged.
                Set<String> favs = AppPreferences.getInstance().getFavorites();
                favs.add(presenter6.currentItem.getId());
                AppPreferences.getInstance().setFavorites(favs);
                HashMap<String, String> props = new HashMap<>();
                // The analytics event carries the item's id and display name under these two keys.
                props.put("Item ID", presenter6.currentItem.getId());
                props.put("Item Name", presenter6.currentItem.getAttributes().getName());
                presenter6.view.logEvent("AddToFavorites", props, null, 0.0d);
                presenter6.view.onAddedToFavorites(presenter6.currentItem);
                presenter6.view.updateFavoriteState(presenter6.currentItem);
                presenter6.view.showToast(AppPreferences.getInstance().translate("item_added_to_favorites"));
                return;
            case 6:
                MenuPresenter presenter7 = host;
                // Kind 6 mirrors kind 5 without the analytics event or the onAddedToFavorites
                // call. Removing an id that is not in the set changes nothing.
                presenter7.updateItemQuantity(1, true);
                Set<String> favs2 = AppPreferences.getInstance().getFavorites();
                favs2.remove(presenter7.currentItem.getId());
                AppPreferences.getInstance().setFavorites(favs2);
                presenter7.view.updateFavoriteState(presenter7.currentItem);
                presenter7.view.showToast(AppPreferences.getInstance().translate("item_removed_from_favorites"));
                return;
            default:
                MenuPresenter presenter8 = host;
                try {
                    // The default kind needs the response to already be a JSONObject, because it
                    // is cast rather than parsed from text. A reply of another type throws
                    // ClassCastException, which is not caught here.
                    JSONObject storeObj = ((JSONObject) response).getJSONObject("data");
                    OrderType orderType3 = AppPreferences.getInstance().getOrderType();
                    Store store2 = Store.parseStore(storeObj);
                    OrderType orderType4 = OrderType.DELIVERY;
                    // DELIVERY orders count as open only when delivery is open; any other order
                    // type counts as open when pickup is open.
                    if (orderType3 == orderType4 ? store2.getAttributes().getOpenDeliver() : store2.getAttributes().getOpenPickup()) {
                        // An open store shows its closing-status text with true. A closed store
                        // shows the translated "Closed", or the literal when there is no
                        // translation, with false.
                        presenter8.view.showNotice(AppUtils.getClosingStatus(store2), true);
                        return;
                    } else {
                        presenter8.view.showNotice(AppPreferences.getInstance().translateOrDefault("closed", "Closed"), false);
                        return;
                    }
                } catch (JSONException e9) {
                    e9.printStackTrace();
                    // A parse failure goes to onError, which shows an empty notice for this kind.
                    onError(e9);
                    return;
                }
        }
    }
}
