/*
 * Runs the cart's upsell step. A list of menu items is shown, the user changes their quantities,
 * those quantities are mirrored into the upsell list stored in AppPreferences, and the view is
 * redrawn with a new total. On submit, every item with a positive quantity goes into the stored
 * cart. If a campaign promo is stored, the whole stored cart becomes a JSON order request whose
 * line prices come from calculateItemPrice, and it is sent to ApiClient.calculateCampaignOrder.
 * The presenter shares state with the view it registers with and with the AppPreferences and
 * CustomerSession singletons, and it reads the order type, store, address and concept from them
 * when building the request.
 */
package app.cart2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import app.analytics.AmountFormatter;
import app.api.ApiClient;
import app.api2.OrderApi;
import app.session.ApiConfig;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import flags.AnalyticsConstants;
import app.ui.ScreenView;
import app.solver.ViewUtils;

import org.json.JSONException;

public final class CartPresenter {
    /**
     * Static so it can be handed the presenter whose view should show the message. JSONException
     * is only printed, with nothing shown to the user. Any other exception is logged through
     * AppUtils, and the view, cast to MenuView, shows the text for the "no_internet_error" key
     * with the given English sentence as the default.
     */
    public static void handleError(CartPresenter cartPresenter, Exception exception) {
        if (exception instanceof JSONException) {
            ((JSONException) exception).printStackTrace();
        } else {
            AppUtils.logObject(exception);
            ((MenuView) cartPresenter.view).showError(AppPreferences.getInstance().translateOrDefault("no_internet_error", "Sorry we can't process your request at the moment. Please try again later."));
        }
    }

    /**
     * Typed as Object, but the constructor only takes a MenuView. Methods cast it back to
     * MenuView, and submitOrder also casts it to ScreenView, so the view must implement ScreenView
     * or logEvent throws ClassCastException.
     */
    public final Object view;
    /**
     * The list shown on screen. The position arguments of changeQuantity and clearQuantity index
     * into it, and every total is summed over it.
     */
    public ArrayList<MenuItem> items = new ArrayList<>();
    /**
     * Replaced in submitOrder by the stored cart list, which includes items added earlier as well
     * as the ones just submitted. The request's items array is built from it.
     */
    public ArrayList<MenuItem> orderItems = new ArrayList<>();

    public CartPresenter(MenuView view) {
        this.view = view;
        // Field initializers run before this line, so both lists are already non-null if the view
        // calls back into the presenter during setPresenter.
        view.setPresenter(this);
    }

    /**
     * An increase adds 1 to both quantity and upsellQuantity. A decrease subtracts 1 from both
     * only when quantity is not 0. For example, quantity 2 decreased gives 1, and quantity 0
     * decreased stays 0.
     */
    public final void changeQuantity(int position, boolean increase) {
        MenuItem item = items.get(position);
        if (increase || item.getAttributes().getQuantity() == 0) {
            if (increase) {
                item.getAttributes().setQuantity(item.getAttributes().getQuantity() + 1);
                item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() + 1);
            }
        } else {
            item.getAttributes().setQuantity(item.getAttributes().getQuantity() - 1);
            item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() - 1);
        }
        items.set(position, item);
        // Syncing is skipped when there is no stored upsell list, when it is empty, or when the
        // screen list is empty. The view is still redrawn below.
        ArrayList<MenuItem> upsellItems = AppPreferences.getInstance().getUpsellMenuItemsList();
        if (upsellItems != null && !upsellItems.isEmpty() && !items.isEmpty()) {
            // upsell items keyed by id
            Map<String, MenuItem> menuItemMap = (Map<String, MenuItem>) upsellItems.stream().collect(Collectors.toMap(new MenuItemMapper(0), new MenuItemMapper(1)));
            // Items are walked in screen order, and the break stops at the first one whose id is
            // in the map. Only that one item's quantity is copied per call, whichever position was
            // changed.
            for (MenuItem upsellItem : items) {
                MenuItem equivelantItem = menuItemMap.get(upsellItem.getId());
                if (equivelantItem != null) {
                    MenuItemAttributes attributes = equivelantItem.getAttributes();
                    attributes.setQuantity(upsellItem.getAttributes().getQuantity());
                    // Both fields of the stored entry take the screen item's quantity, not its
                    // upsellQuantity.
                    attributes.setUpsellQuantity(upsellItem.getAttributes().getQuantity());
                    break;
                }
            }
            // The list is written back after the matching map value's attributes were changed.
            // This happens even when no screen item matched.
            AppPreferences.getInstance().setUpsellMenuItems(upsellItems);
        }
        MenuView menuView = (MenuView) view;
        menuView.showMenuItems(items);
        // The total is the sum of finalPrice times quantity over every screen item. For example,
        // one item at 10 with quantity 2 and one at 5 with quantity 0 give 20.
        double total = 0;
        for (MenuItem menuItem : (ArrayList<MenuItem>) items) {
            total += (menuItem.getAttributes().getFinalPrice() * menuItem.getAttributes().getQuantity());
        }
        menuView.showTotal(total);
    }

    /**
     * Removes the first stored upsell entry with this id. It then resets finalPrice to price on
     * the first screen item with the same id. The view and total are not redrawn here.
     */
    public final void removeItem(String id) {
        ArrayList<MenuItem> upsellItems = AppPreferences.getInstance().getUpsellMenuItemsList();
        // Unlike changeQuantity, this does not check for null, so the stored upsell list must
        // exist when this is called.
        Iterator<MenuItem> iterator = upsellItems.iterator();
        while (iterator.hasNext()) {
            MenuItem item = iterator.next();
            if (item.getId().equals(id)) {
                iterator.remove();
                String itemId = item.getId();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId().equals(itemId)) {
                        items.get(i).getAttributes().setFinalPrice(items.get(i).getAttributes().getPrice());
                        break;
                    }
                }
                break;
            }
        }
        // The list is saved whether or not an entry with the id was found.
        AppPreferences.getInstance().setUpsellMenuItems(upsellItems);
    }

    /**
     * Zeroes both counters of one item, then redraws the list and the total the same way
     * changeQuantity does.
     */
    public final void clearQuantity(int position) {
        MenuItem item = items.get(position);
        item.getAttributes().setQuantity(0);
        item.getAttributes().setUpsellQuantity(0);
        items.set(position, item);
        MenuView menuView = (MenuView) view;
        menuView.showMenuItems(items);
        double total = 0;
        for (MenuItem menuItem : items) {
            total += (menuItem.getAttributes().getFinalPrice() * menuItem.getAttributes().getQuantity());
        }
        menuView.showTotal(total);
    }

    /**
     * Returns true when no screen item has a positive quantity, including when the list is empty.
     */
    public final boolean isCartEmpty() {
        int size = items.size();
        boolean empty = true;

        for (int i = 0; i < size; ++i) {
            if (items.get(i).getAttributes().getQuantity() > 0) {
                empty = false;
                break;
            }
        }

        return empty;
    }

    /**
     * Adds every item with a positive quantity to the stored cart and logs one Upsell event. If a
     * campaign promo is active, it also builds an order request for the whole cart and has it priced
     * with the campaign (orders/calculate).
     * Otherwise the empty state is shown.
     */
    public final void submitOrder() {
        // The event properties hold a single "Item Name" key, overwritten on each ordered item, so
        // the event carries the last one's name. The logged price adds one unit price per item,
        // ignoring quantity. For example, A at 5 with quantity 2 and B at 3 with quantity 1 log
        // "B" and 8.
        HashMap<String, Object> orderedUpsellsProperties = new HashMap<>();
        boolean hasQuantity = false;
        double upsellTotalOrderedPrice = 0.0;
        for (MenuItem item : items) {
            if (item.getAttributes().getQuantity() > 0) {
                orderedUpsellsProperties.put("Item Name", item.getAttributes().getName());
                upsellTotalOrderedPrice += item.getAttributes().getPrice(AppPreferences.getStoreLanguageCode());
                // Marks the screen item as an upsell before it, or its stored twin, is added to
                // the cart.
                item.getAttributes().setUpsell(true);
                ((MenuView) view).hideProgress();
                // Runs on each ordered item. A stored transaction id is reset in preferences
                // before the cancel call is made with the value already read, so a later pass in
                // this loop sees no id.
                String mukafaaTranacationId = AppPreferences.getInstance().getMukafaaTransactionId();
                if (mukafaaTranacationId != null && !mukafaaTranacationId.isEmpty()) {
                    AppPreferences.getInstance().resetMukafaaTransaction();
                    ApiClient.getInstance().cancelTransaction(mukafaaTranacationId, new AmountFormatter(12));
                }
                // Set once any item has a positive quantity. hasQuantity records the same fact for
                // the branch after the loop.
                AnalyticsConstants.needsRefresh = true;
                hasQuantity = true;
                String itemId = item.getId();
                // If the stored upsell list has an entry with this id, that entry is the one added
                // to the cart, after its item-level quantity and both attribute counters are set
                // to the screen quantity. Otherwise the screen item itself is added.
                ArrayList<MenuItem> upsellItems = AppPreferences.getInstance().getUpsellMenuItemsList();
                MenuItem originalItem = null;
                if (upsellItems != null && !upsellItems.isEmpty()) {
                    for (MenuItem e : upsellItems) {
                        if (e.getId().equals(itemId)) {
                            originalItem = e;
                            break;
                        }
                    }
                }
                if (originalItem != null) {
                    originalItem.setQuantity(item.getAttributes().getQuantity());
                    originalItem.getAttributes().setQuantity(item.getAttributes().getQuantity());
                    originalItem.getAttributes().setUpsellQuantity(item.getAttributes().getQuantity());
                    AppPreferences.getInstance().addToCart(originalItem);
                } else {
                    AppPreferences.getInstance().addToCart(item);
                }
            }
        }
        ((ScreenView) view).logEvent("Upsell", orderedUpsellsProperties, "Price", upsellTotalOrderedPrice);
        if (hasQuantity) {
            if (AppPreferences.getInstance().getCampaignPromo() != null) {
                Campaign campaign = AppPreferences.getInstance().getCampaignPromo();
                Customer customer = CustomerSession.getInstance().getCustomer();
                Concept concept = AppPreferences.getInstance().getConcept();
                Store store = AppPreferences.getInstance().getOrderStore();
                double subtotal = 0.0;
                // Every line price comes from calculateItemPrice times quantity, so the subtotal
                // covers the whole cart, not only this screen's items.
                orderItems = AppPreferences.getInstance().getCartMenuItems();
                for (MenuItem item : orderItems) {
                    subtotal += (calculateItemPrice(item) * item.getAttributes().getQuantity());
                }
                // The concept's delivery charge is the default. It becomes the special delivery
                // price only when the free-delivery threshold is nonzero and the subtotal reaches
                // it. For example, a threshold of 50 and a subtotal of 60 use the special price.
                // If a getter throws, the default stays.
                double deliveryFees = concept.getDeliveryCharge();
                double discount = 0.0;
                try {
                    double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
                    if (minimumOrderAmountFreeDelivery != 0.0 && subtotal >= minimumOrderAmountFreeDelivery) {
                        deliveryFees = concept.getSpecialDeliveryPrice();
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                JsonObject orderRequestJson = new JsonObject();
                if (customer != null) {
                    orderRequestJson.addProperty("customer", customer.getId());
                }
                orderRequestJson.addProperty("campaign-id", campaign.getId());
                orderRequestJson.addProperty("source", "Android");
                orderRequestJson.addProperty("notes", AppPreferences.getInstance().getCartNotes());
                // Rounds to two decimals by formatting with Locale.ENGLISH, which guarantees a dot
                // separator that Double.parseDouble accepts. For example, 12.3456 is sent as
                // 12.35. A comma locale would make parseDouble throw NumberFormatException.
                orderRequestJson.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal)));
                String couponCode = AppPreferences.getInstance().getCouponCode();
                if (couponCode != null) {
                    orderRequestJson.addProperty("coupon-code", couponCode);
                }
                double subtotal_tmp = subtotal;
                subtotal -= 0.0;
                if (subtotal < 0.0) {
                    subtotal = 0.0;
                    discount = subtotal_tmp;
                }
                // The discount sent is 0.00 unless the clamp above ran, in which case it holds the
                // subtotal from before the clamp.
                orderRequestJson.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discount)));
                // Delivery needs a stored address, and the store-based types need a stored store.
                // When neither holds, the request gets no type or location, and the delivery fee
                // stays as computed above.
                boolean deliveryFlag = AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && AppPreferences.getInstance().getOrderAddress() != null;
                boolean pickupFlag = (AppPreferences.getInstance().getOrderType() == OrderType.PICKUP || AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN || AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO) && AppPreferences.getInstance().getOrderStore() != null;
                if (deliveryFlag || pickupFlag) {
                    switch (AppPreferences.getInstance().getOrderType()) {
                        case PICKUP:
                            // PICKUP is sent as "to-go" when the app offers exactly three order
                            // types or offers DINE_IN, and as "pickup" otherwise. For example,
                            // {PICKUP, DELIVERY} gives "pickup" and {PICKUP, DINE_IN} gives
                            // "to-go".
                            if (AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3
                                    || AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                                orderRequestJson.addProperty("type", "to-go");
                            } else {
                                orderRequestJson.addProperty("type", "pickup");
                            }
                            orderRequestJson.addProperty("location", store.getId());
                            // Store-based types carry no delivery fee.
                            deliveryFees = 0.0;
                            break;
                        case DINE_IN:
                            orderRequestJson.addProperty("type", "eat-in");
                            orderRequestJson.addProperty("location", store.getId());
                            deliveryFees = 0.0;
                            break;
                        // Only DELIVERY keeps the delivery fee worked out above.
                        case DELIVERY:
                            orderRequestJson.addProperty("type", "deliver");
                            Address address = AppPreferences.getInstance().getOrderAddress();
                            if (address != null) {
                                orderRequestJson.addProperty("address", address.getId());
                            }
                            break;
                        case ELVETRO:
                            // Without a elvetro car, a elvetro order gets no type, location or
                            // car id.
                            if (AppPreferences.getInstance().getElvetroCar() != null) {
                                orderRequestJson.addProperty("location", AppPreferences.getInstance().getOrderStore().getId());
                                orderRequestJson.addProperty("car-id", AppPreferences.getInstance().getElvetroCar().id);
                                orderRequestJson.addProperty("type", "elvetro");
                            }
                            // The fee is zeroed whether or not a car was stored.
                            deliveryFees = 0.0;
                            break;
                    }
                }
                // VAT is added only when the concept's VAT type is "exclusive": VAT equals (fees +
                // subtotal) × rate / 100. For example, a subtotal of 40, fees of 10 and a rate of
                // 15 give 7.5. Other types send no vat-amount and add nothing to the total.
                double vat = 0.0;
                if (concept.getVatType().equalsIgnoreCase("exclusive")) {
                    vat = (deliveryFees + subtotal) * (concept.getVatRate() / 100.0);
                    ViewUtils.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{vat}, orderRequestJson, "vat-amount");
                }
                // Continuing the example, 40 + 10 + 7.5 is sent as 57.5, and a negative sum is
                // sent as 0.
                double totalPrice = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal + deliveryFees + vat));
                if (totalPrice < 0.0) {
                    totalPrice = 0.0;
                }
                orderRequestJson.addProperty("total", totalPrice);
                JsonArray itemsArray = new JsonArray();
                for (MenuItem item : orderItems) {
                    JsonObject jsonItem = new JsonObject();
                    JsonArray jsonModifiersArray = new JsonArray();
                    JsonArray jsonIngredientArray = new JsonArray();
                    jsonItem.addProperty("id", item.getId());
                    // The line price sent is the item's base price in the store language, not
                    // calculateItemPrice. The server gets sizes and modifiers as separate entries
                    // instead.
                    ViewUtils.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{item.getAttributes().getPrice(AppPreferences.getStoreLanguageCode())}, jsonItem, "price");
                    jsonItem.addProperty("quantity", item.getAttributes().getQuantity());
                    jsonItem.addProperty("is-reorder", item.getAttributes().isReorder());
                    jsonItem.addProperty("is-promotion", item.isPromo());
                    jsonItem.addProperty("notes", item.getAttributes().getNotes());

                    // the last selected size decides which combo is used
                    int selectedSizeIndex = 0;
                    int sizeIndex = 0;
                    // Each selected size is sent as a modifier. selectedSizeIndex ends on the last
                    // selected one, while calculateItemPrice uses the first, so the two agree when
                    // at most one size is selected.
                    for (ModifierItem modifierItem1 : item.getSizes().getModifierItems()) {
                        if (modifierItem1.getAttributes().isSelected()) {
                            JsonObject jsonModifier = new JsonObject();
                            jsonModifier.addProperty("id", modifierItem1.getId());
                            ViewUtils.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ViewUtils.getPrice2(modifierItem1)}, jsonModifier, "price");
                            jsonModifier.addProperty("quantity", modifierItem1.getAttributes().getQuantity());
                            jsonModifiersArray.add(jsonModifier);
                            selectedSizeIndex = sizeIndex;
                        }
                        sizeIndex++;
                    }

                    // Every selected entry from these two iterators is sent, whereas
                    // calculateItemPrice charges only the first selected entry of each.
                    Iterator<ModifierItem> optionItems = ViewUtils.friesIterator(item);
                    while (optionItems.hasNext()) {
                        ModifierItem modifierItem1 = optionItems.next();
                        if (modifierItem1.getAttributes().isSelected()) {
                            JsonObject jsonModifier = new JsonObject();
                            jsonModifier.addProperty("id", modifierItem1.getId());
                            ViewUtils.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ViewUtils.getPrice2(modifierItem1)}, jsonModifier, "price");
                            jsonModifier.addProperty("quantity", modifierItem1.getAttributes().getQuantity());
                            jsonModifiersArray.add(jsonModifier);
                        }
                    }
                    Iterator<ModifierItem> extraItems = ViewUtils.drinksIterator(item);
                    while (extraItems.hasNext()) {
                        ModifierItem modifierItem1 = extraItems.next();
                        if (modifierItem1.getAttributes().isSelected()) {
                            JsonObject jsonModifier = new JsonObject();
                            jsonModifier.addProperty("id", modifierItem1.getId());
                            ViewUtils.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ViewUtils.getPrice2(modifierItem1)}, jsonModifier, "price");
                            jsonModifier.addProperty("quantity", modifierItem1.getAttributes().getQuantity());
                            jsonModifiersArray.add(jsonModifier);
                        }
                    }
                    // Groups whose visibility starts as "hidden" are skipped, the same rule
                    // calculateItemPrice uses, so their selections are neither sent nor charged.
                    for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                        VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                        if (visibilityConfig != null && visibilityConfig.getInitialValue() != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                            continue;
                        }
                        for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                            if (modifierItem.getAttributes().isSelected()) {
                                JsonObject jsonModifier = new JsonObject();
                                jsonModifier.addProperty("id", modifierItem.getId());
                                ViewUtils.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ViewUtils.getPrice2(modifierItem)}, jsonModifier, "price");
                                jsonModifier.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                                jsonModifiersArray.add(jsonModifier);
                            }
                        }
                    }

                    // The item's direct modifier items are all sent, with no selected check.
                    for (ModifierItem modifierItem1 : item.getModifierItems()) {
                        JsonObject jsonModifier = new JsonObject();
                        jsonModifier.addProperty("id", modifierItem1.getId());
                        ViewUtils.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ViewUtils.getPrice2(modifierItem1)}, jsonModifier, "price");
                        jsonModifier.addProperty("quantity", modifierItem1.getAttributes().getQuantity());
                        jsonModifiersArray.add(jsonModifier);
                    }
                    // Only ingredients that are not selected are sent. calculateItemPrice charges
                    // for the selected ones.
                    for (Ingredient ingredient : item.getIngredients()) {
                        if (!ingredient.getAttributes().isSelected()) {
                            JsonObject jsonIngredient = new JsonObject();
                            jsonIngredient.addProperty("id", ingredient.getId());
                            ViewUtils.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ingredient.getAttributes().getPrice()}, jsonIngredient, "price");
                            jsonIngredient.addProperty("quantity", ingredient.getAttributes().getQuantity());
                            jsonIngredientArray.add(jsonIngredient);
                        }
                    }
                    // Combo components come from the combo at selectedSizeIndex. Each selected
                    // component is sent with quantity 1, an empty ingredients array and its
                    // selected modifiers. If anything throws, for example an index past the end of
                    // the combo list, the exception is printed and the item goes out without
                    // combo-items.
                    try {
                        if (item.isCombo) {
                            JsonArray comboItems = new JsonArray();
                            for (MenuItemComponents menuItemComponents : item.combo.get(selectedSizeIndex).components) {
                                for (ComponentModifierItem componentModifierItem : menuItemComponents.items) {
                                    if (componentModifierItem.selected) {
                                        JsonObject jsonComboItem = new JsonObject();
                                        jsonComboItem.addProperty("id", componentModifierItem.id);
                                        jsonComboItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", componentModifierItem.price)));
                                        jsonComboItem.addProperty("quantity", 1);
                                        JsonArray jsonComboModifiersArray = new JsonArray();
                                        jsonComboItem.add("ingredients", new JsonArray());
                                        if (!componentModifierItem.modifierGroups.isEmpty()) {
                                            for (ModifierGroup modifierGroup : componentModifierItem.modifierGroups) {
                                                for (int i = 0; i < modifierGroup.getModifierItems().size(); i++) {
                                                    if (modifierGroup.getModifierItems().get(i).getAttributes().isSelected()) {
                                                        JsonObject jsonModifierItem = new JsonObject();
                                                        jsonModifierItem.addProperty("id", modifierGroup.getModifierItems().get(i).getId());
                                                        jsonModifierItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifierGroup.getModifierItems().get(i).getAttributes().getPrice())));
                                                        jsonModifierItem.addProperty("quantity", modifierGroup.getModifierItems().get(i).getAttributes().getQuantity());
                                                        jsonComboModifiersArray.add(jsonModifierItem);
                                                    }
                                                }
                                            }
                                        }
                                        jsonComboItem.add("modifiers", jsonComboModifiersArray);
                                        comboItems.add(jsonComboItem);
                                    }
                                }
                            }
                            jsonItem.add("combo-items", comboItems);
                        }
                    } catch (Exception e17) {
                        e17.printStackTrace();
                    }
                    jsonItem.add("ingredients", jsonIngredientArray);
                    jsonItem.add("modifiers", jsonModifiersArray);
                    itemsArray.add(jsonItem);
                }
                orderRequestJson.add("items", itemsArray);
                // The priced response is handled by CampaignResponseHandler, which gets this
                // presenter and the campaign. The method returns so the empty state is not shown
                // after a request.
                ApiClient.getInstance().calculateCampaignOrder(orderRequestJson, new CampaignResponseHandler(this, campaign));
                return;
            }
            ((MenuView) view).showEmptyState();
            return;
        }
        ((MenuView) view).showEmptyState();
    }

    /**
     * Adds up one unit's price in this order: base price, first selected size, first selected
     * option from each of the two ViewUtils iterators, visible group modifiers, selected
     * ingredients, then combo components. The argument passed to getPrice is
     * ViewUtils.currentStoreId() when a store is set, or null otherwise.
     */
    public final double calculateItemPrice(MenuItem item) {
        int selectedCount;
        String language = AppPreferences.getInstance().getOrderStore() != null ? ViewUtils.currentStoreId() : null;
        double price = item.getAttributes().getPrice(language);

        // When AppUtils.isExcludedAppKey() holds and the item carries a nonzero total, that total
        // is returned and all the steps below are skipped.
        if (AppUtils.isExcludedAppKey() && item.getTotal() != 0) {
            return item.getTotal();
        }
        int chosenSizeIndex = 0;
        if (!item.getSizes().getModifierItems().isEmpty()) {
            // For items with sizes, the base price is dropped unless the item is a promo, so the
            // size price replaces it. A promo item keeps its base and adds the size on top.
            if (!item.isPromo())
                price = 0.0;
            int index = 0;
            Iterator<ModifierItem> sizeItems = ViewUtils.sizesIterator(item);
            while (sizeItems.hasNext()) {
                ModifierItem sizeitem = sizeItems.next();
                if (sizeitem.getAttributes().isSelected()) {
                    price = ViewUtils.addPrice(sizeitem, price);
                    // Records the first selected size's position so the combo step picks the
                    // matching combo. It stays 0 when no size is selected.
                    chosenSizeIndex = index;
                    break;
                }
                index++;
            }
        }

        Iterator<ModifierItem> modifierItems = ViewUtils.friesIterator(item);
        while (modifierItems.hasNext()) {
            ModifierItem modifierItem1 = modifierItems.next();
            if (modifierItem1.getAttributes().isSelected()) {
                price = ViewUtils.addPrice(modifierItem1, price);
                break;
            }
        }
        Iterator<ModifierItem> extraItems = ViewUtils.drinksIterator(item);
        while (extraItems.hasNext()) {
            ModifierItem modifierItem1 = extraItems.next();
            if (modifierItem1.getAttributes().isSelected()) {
                price = ViewUtils.addPrice(modifierItem1, price);
                break;
            }
        }
        for (ModifierGroup modifierGroup : item.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig == null || visibilityConfig.getInitialValue() == null || !visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                // j counts free units already used in this group. While the count from
                // ViewUtils.addQuantity stays below the free count, the item is free. When it
                // reaches the free count, j is capped and only the excess units are charged. For
                // example, with 2 free and a count of 3, one unit is charged. Later selections are
                // charged as price times quantity.
                int j = 0;
                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        // free modifiers are only charged for the quantity above the free count
                        if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && j < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            selectedCount = ViewUtils.addQuantity(modifierItem, j);
                            if (selectedCount < modifierGroup.getAttributes().getFreeModifiersCount()) {
                                j = ViewUtils.addQuantity(modifierItem, j);
                                continue;
                            }
                            j = modifierGroup.getAttributes().getFreeModifiersCount();
                            price = price + (modifierItem.getAttributes().getPrice() * (selectedCount - modifierGroup.getAttributes().getFreeModifiersCount()));
                            continue;
                        }
                        price = price + (modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity());
                    }
                }
            }
        }
        // A selected ingredient adds its price once, whatever its quantity.
        for (Ingredient ingredient : item.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                price = price + ingredient.getAttributes().getPrice();
            }
        }

        try {
            if (item.isCombo) {
                // The combo is chosen by the first selected size. Component prices are skipped for
                // sandwich-only items, but their selected modifiers are still charged as price
                // times quantity. If anything throws, the price summed so far is returned.
                for (MenuItemComponents menuItemComponents : item.combo.get(chosenSizeIndex).components) {
                    for (ComponentModifierItem componentModifierItem : menuItemComponents.items) {
                        if (componentModifierItem.selected) {
                            if (!item.isSandwichOnly)
                                price = price + componentModifierItem.price;
                            if (!componentModifierItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup modifierGroup : componentModifierItem.modifierGroups) {
                                    for (int i = 0; i < modifierGroup.getModifierItems().size(); i++) {
                                        if (modifierGroup.getModifierItems().get(i).getAttributes().isSelected()) {
                                            price = price + (modifierGroup.getModifierItems().get(i).getAttributes().getPrice() * modifierGroup.getModifierItems().get(i).getAttributes().getQuantity());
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
        return price;
    }
}
