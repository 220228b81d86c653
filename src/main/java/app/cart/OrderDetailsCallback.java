/*
 * Handles the reply to an order-details request for a cart presenter. It parses the response's
 * "data" object into the presenter's order, then reads the "included" array to fill in payments,
 * loyalty transactions, cart items, store, address, modifier groups, modifiers and ingredients.
 * Three constructor flags decide what happens next. A non-silent, non-reorder reply subscribes to
 * realtime updates, queues follow-up requests through OrderCallback and shows the order, while a
 * reorder reply hands off to the presenter's loadOrderDetails. A silent reply either updates one
 * history row or refreshes the status display. Every result is written into shared presenter
 * fields that the later view calls read.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Payments;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.order.OrderIngredient;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;
import com.ixravel.util.handler.ErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api2.OrderApi;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.realtime.RealtimeManager;
import app.session.ApiConfig;
import app.session.ResponseCallback;
import app.util.GsonProvider;

/**
 * Callback class for asynchronous requests
 */
public final class OrderDetailsCallback implements ResponseCallback {
    /**
     * When true, the cart items are not rebuilt and no follow-up requests are queued; only the
     * order status is pushed to a history row or to the status view.
     */
    public final boolean silent;
    /**
     * Chooses the error text and, on success, sends the rebuilt cart to presenter.loadOrderDetails
     * instead of showing it.
     */
    public final boolean reorder;
    /**
     * Position in presenter.itemIds that a silent reply updates; it is only read when silent is
     * true, and a negative value means the open order's status view is refreshed instead.
     */
    public final int historyIndex;
    public final CartPresenter presenter;

    public OrderDetailsCallback(CartPresenter presenter, boolean silent, boolean reorder, int historyIndex) {
        this.presenter = presenter;
        this.silent = silent;
        this.reorder = reorder;
        this.historyIndex = historyIndex;
    }

    @Override
    public void onError(Object error) {
        AppUtils.logObject(error);
        // The fallback message handed to ErrorHandler is the translated reorder_error for reorders
        // and retrieving_order_details_error otherwise, matching the keys used for parse failures
        // in onSuccess.
        CartPresenter.getView(presenter).showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate(reorder ? "reorder_error" : "retrieving_order_details_error"), null));
    }

    @Override
    public void onSuccess(Object result) {
        // Any result that is not a JSONObject skips all parsing and falls to the final else, which
        // shows the same translated error as a JSON failure.
        if ((result instanceof JSONObject)) {
            try {
                JSONObject response = (JSONObject) result;
                JSONObject data = response.getJSONObject("data");
                // The order is replaced first because every later step, including the follow-up
                // requests and the status checks, reads presenter.order.
                presenter.order = OrderDetails.parse(data);
                // Failures in the payments and loyalty steps are printed and swallowed here, so
                // the item rebuild and status display below still run. An exception stops the rest
                // of this block, including the loyalty list reset.
                try {
                    // Payments are only taken from "included" when the parsed order has no status
                    // description. If several "payments" entries exist, the last one wins.
                    if (presenter.order.getPayments().getStatusDescription().isEmpty()) {
                        JSONArray included = response.optJSONArray("included");
                        if (included != null) {
                            for (int i = 0; i < included.length(); i++) {
                                JSONObject item = included.optJSONObject(i);

                                if (item != null && item.optString("type").equals("payments")) {
                                    JSONObject attributes = item.optJSONObject("attributes");

                                    // A payments entry without "attributes" throws here and lands
                                    // in the inner catch. Missing fields become empty strings
                                    // through optString.
                                    Payments payments = new Payments(
                                            attributes.optString("status"),
                                            attributes.optString("status-description")
                                    );
                                    presenter.order.setPayments(payments);
                                }
                            }
                        }
                    }

                    JSONArray loyaltyPointTransactions = response.optJSONArray("included");
                    // The list is recreated on each reply so that transactions from an earlier
                    // response do not linger. It stays empty when "included" is absent.
                    presenter.loyaltyTransactions = new ArrayList<>();
                    if (loyaltyPointTransactions != null) {
                        for (int i = 0; i < loyaltyPointTransactions.length(); i++) {
                            JSONObject pointsTransaction = loyaltyPointTransactions.optJSONObject(i);
                            // getString throws for an entry without "type". That exception is
                            // caught by the inner catch and ends the loyalty scan early.
                            if (pointsTransaction != null && pointsTransaction.getString("type").equals("loyalty-points-transaction"))
                                presenter.loyaltyTransactions.add(GsonProvider.getGson().fromJson(pointsTransaction.toString(), new LoyaltyPointsTransactionType().getType()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!silent) {
                    if (!reorder) {
                        // Only a full, non-reorder load subscribes to realtime messages for this
                        // order id. Handler code 1 selects how RealtimeMessageHandler treats them.
                        RealtimeManager.instance.subscribeToOrder(presenter.order.getId(), new RealtimeMessageHandler(presenter, 1));

                        ApiClient employeesClient = ApiClient.getInstance();
                        // Three independent requests are queued, each routed by its OrderCallback
                        // code: 5 for the driver employees, 4 for the statuses and 0 for the
                        // feedback topics. Their replies arrive asynchronously and in no fixed
                        // order.
                        employeesClient.enqueue(((OrderApi) employeesClient.service).fetchOrderEmployees(ApiConfig.instance.getHeaders(), presenter.order.getId(), "driver"), new OrderCallback(presenter, 5));
                        ApiClient infoClient = ApiClient.getInstance();
                        infoClient.enqueue(((OrderApi) infoClient.service).fetchOrderStatuses(ApiConfig.instance.getHeaders(), presenter.order.getId(), "1"), new OrderCallback(presenter, 4));
                        if (presenter.order != null) {
                            ApiClient topicsClient = ApiClient.getInstance();
                            topicsClient.enqueue(((OrderApi) topicsClient.service).fetchFeedbackTopics(ApiConfig.instance.getHeaders(), presenter.order.getId()), new OrderCallback(presenter, 0));
                        }

                    }
                    // Cart items and category ids are cleared so that the rebuilt cart reflects
                    // only this reply, even when "included" is missing.
                    presenter.cartItems = new ArrayList<>();
                    presenter.categoryIds.clear();
                    // Maps a combo's item id, as a string, to its final price. It is filled in the
                    // first pass and read in the second, because combo entries may come after the
                    // order items that refer to them.
                    HashMap<String, Double> comboItemsPrices = new HashMap<>();
                    if (response.has("included") && !response.isNull("included")) {
                        JSONArray included = response.getJSONArray("included");
                        for (int i = 0; i < included.length(); i++) {
                            JSONObject item = included.getJSONObject(i);
                            // Unlike the loyalty scan, an entry without "type" throws
                            // JSONException to the outer catch, which shows the error. Inactive
                            // order items are left out of the cart.
                            if (item.getString("type").equals("order-item")) {
                                MenuItem orderItem = GsonProvider.getGson().fromJson(item.toString(), new MenuItemCatalogType().getType());
                                if (orderItem.getAttributes().isActive())
                                    presenter.cartItems.add(orderItem);
                            } else if (item.getString("type").equals("location"))  //store
                                presenter.store = Store.parseStore(item);
                            else if (item.getString("type").equals("customer-address")) //address
                                presenter.address = Address.parseAddress(item);
                            else if (item.getString("type").equals("combo")) {
                                MenuItem comboItem = GsonProvider.getGson().fromJson(item.toString(), new MenuItemListingType().getType());
                                // A later combo entry with the same item id overwrites the earlier
                                // price.
                                comboItemsPrices.put(String.valueOf(comboItem.getAttributes().getItemId()), comboItem.getAttributes().getFinalPrice());
                            }
                        }
                        // Second pass: each kept cart item takes its combo price, then collects
                        // modifier groups, modifiers and ingredients from the same "included"
                        // array. The array is scanned once per cart item.
                        for (MenuItem orderItem : presenter.cartItems) {
                            if (orderItem.getAttributes().isCombo()) {
                                String key = String.valueOf(orderItem.getAttributes().getItemId());
                                if (comboItemsPrices.containsKey(key)) {
                                    Double localPrice = comboItemsPrices.get(key);
                                    // A missing or zero combo price keeps the item's own price.
                                    // For example, item id 42 mapped to 12.5 sets both prices to
                                    // 12.5, while a mapping to 0.0 changes nothing.
                                    if (localPrice != null && localPrice != 0.0) {
                                        orderItem.setPrice(localPrice);
                                        orderItem.getAttributes().setPrice(localPrice);
                                    }
                                }
                            }
                            // Built fresh for each cart item from every "modifier-group" entry, so
                            // each item receives all groups in the reply, not just its own.
                            ArrayList<ModifierGroup> groups = new ArrayList<>();
                            for (int i = 0; i < included.length(); i++) {
                                JSONObject item = included.getJSONObject(i);

                                if (item.getString("type").equals("modifier-group")) {
                                    ModifierGroup group = GsonProvider.getGson().fromJson(item.toString(), new ModifierGroupOptionType().getType());
                                    // Code, type and label are trimmed and lowercased, with null
                                    // read as empty. For example, a label of " Sizes " becomes
                                    // "sizes", and a match on any of the three marks the group as
                                    // SIZES.
                                    String groupCode = group.getAttributes().getCode() != null ? group.getAttributes().getCode().trim().toLowerCase() : "";
                                    String groupType = group.getAttributes().getType() != null ? group.getAttributes().getType().trim().toLowerCase() : "";
                                    String groupLabel = group.getAttributes().getLabel() != null ? group.getAttributes().getLabel().trim().toLowerCase() : "";

                                    if (groupCode.equals("sizes") || groupType.equals("sizes") || groupLabel.equals("sizes"))
                                        group.setType(ModifierGroupType.SIZES);
                                    else
                                        group.setType(ModifierGroupType.OPTIONS);

                                    groups.add(group);
                                } else if (item.getString("type").equals("modifier")) {
                                    OrderModifierItem modifierItem = GsonProvider.getGson().fromJson(item.toString(), new OrderModifierItemType().getType());

                                    // A modifier whose attributes carry no id of its own takes the
                                    // resource id.
                                    if (modifierItem.getAttributes().getId() == null || modifierItem.getAttributes().getId().isEmpty())
                                        modifierItem.getAttributes().setId(modifierItem.getId());

                                    // A modifier is attached only when its id is among the item's
                                    // modifier ids. Entries meant for other items are ignored on
                                    // this pass.
                                    if (orderItem.getModifierItemsIds().contains(modifierItem.getId())) {
                                        if (orderItem.getOrderModifierItemsMap().containsKey(modifierItem.getId())) {
                                            OrderModifierItem item1 = orderItem.getOrderModifierItemsMap().get(modifierItem.getId());
                                            if (item1 != null) {
                                                // If the quantity or price differs from the stored
                                                // modifier, the new entry replaces it. If both
                                                // match, the quantities are summed on the stored
                                                // object; for example, stored 1 at 2.0 plus incoming
                                                // 1 at 2.0 gives 2 at 2.0.
                                                if (modifierItem.getAttributes().getQuantity() != item1.getAttributes().getQuantity() || modifierItem.getAttributes().getPrice() != item1.getAttributes().getPrice())
                                                    orderItem.getOrderModifierItemsMap().put(modifierItem.getId(), modifierItem);
                                                else {
                                                    item1.getAttributes().setQuantity(item1.getAttributes().getQuantity() + modifierItem.getAttributes().getQuantity());
                                                    orderItem.getOrderModifierItemsMap().put(modifierItem.getId(), item1);
                                                }
                                            }
                                        } else
                                            orderItem.getOrderModifierItemsMap().put(modifierItem.getId(), modifierItem);
                                    }
                                } else if (item.getString("type").equals("item-ingredient")) {
                                    OrderIngredient orderIngredient = GsonProvider.getGson().fromJson(item.toString(), new OrderIngredientType().getType());

                                    if (orderItem.getIngredientsIds().contains(orderIngredient.getId())) {
                                        // Ingredients listed on the order are added unselected.
                                        // The list is copied and appended, then set back on the
                                        // item.
                                        orderIngredient.getAttributes().setSelected(false);
                                        ArrayList<OrderIngredient> orderItemIngredients = new ArrayList<>(orderItem.getOrderIngredients());
                                        orderItemIngredients.add(orderIngredient);
                                        orderItem.setOrderIngredients(orderItemIngredients);
                                    }
                                }
                            }
                            orderItem.setModifierGroupIds(groups);
                            // The merged modifiers are flattened from the map into a list in the
                            // map's iteration order.
                            orderItem.setOrderModifierItems(new LinkedList<>(orderItem.getOrderModifierItemsMap().values()));
                        }
                    }
                    // A reorder passes the rebuilt cart to loadOrderDetails without showing the
                    // order; otherwise the view receives the info first and then the items.
                    if (reorder)
                        presenter.loadOrderDetails();
                    else {
                        CartPresenter.getView(presenter).showOrderInfo(presenter.order, presenter.store);
                        CartPresenter.getView(presenter).showOrderItems(presenter.order, presenter.cartItems);
                    }
                    // A driver is requested only when none is known yet and the status sequence
                    // lies between DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER, inclusive.
                    if (!reorder && presenter.employee == null) {
                        if (presenter.order.getOrderStatus() != null && presenter.order.getOrderStatus().getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && presenter.order.getOrderStatus().getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                            ApiClient driverClient = ApiClient.getInstance();
                            driverClient.enqueue(((OrderApi) driverClient.service).fetchOrderEmployees(ApiConfig.instance.getHeaders(), presenter.order.getId(), "driver"), new OrderCallback(presenter, 5));
                        }
                    }
                } else if (historyIndex >= 0) {
                    // An index past the end of itemIds, or an order without a status, leaves the
                    // history list untouched.
                    if (historyIndex < presenter.itemIds.size() && presenter.order.getOrderStatus() != null) {
                        OrderStatus status = presenter.order.getOrderStatus();
                        presenter.itemIds.get(historyIndex).setCode(status.getCode());
                        presenter.itemIds.get(historyIndex).setSequence(status.getSequence());
                        presenter.itemIds.get(historyIndex).setDescription(status.getDescription());
                        // The view is told which row changed so it can redraw that position.
                        CartPresenter.getView(presenter).setItemCount(historyIndex);
                    }
                } else {
                    // A silent reply with a negative history index refreshes the open order and
                    // its status. It applies the same driver rule as the full load.
                    CartPresenter.getView(presenter).showOrderAndStatus(presenter.order, presenter.order.getOrderStatus());
                    if (presenter.employee == null) {
                        if (presenter.order.getOrderStatus() != null && presenter.order.getOrderStatus().getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && presenter.order.getOrderStatus().getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                            ApiClient driverClient = ApiClient.getInstance();
                            driverClient.enqueue(((OrderApi) driverClient.service).fetchOrderEmployees(ApiConfig.instance.getHeaders(), presenter.order.getId(), "driver"), new OrderCallback(presenter, 5));
                        }
                    }
                    // The status is shown against presenter.statusList, which this callback does
                    // not update.
                    CartPresenter.getView(presenter).showOrderStatus(presenter.order.getOrderStatus(), presenter.statusList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The outer catch also covers failures after presenter.order or the cart was
                // partly rebuilt, so those fields may already hold new values when the error is
                // shown.
                CartPresenter.getView(presenter).showError(!reorder ? AppPreferences.getInstance().translate("retrieving_order_details_error") : AppPreferences.getInstance().translate("reorder_error"));
            }
        } else
            CartPresenter.getView(presenter).showError(!reorder ? AppPreferences.getInstance().translate("retrieving_order_details_error") : AppPreferences.getInstance().translate("reorder_error"));
    }
}
