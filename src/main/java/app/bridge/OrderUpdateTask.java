/*
 * Applies a calculated-order response to the checkout presenter and screen. It reconciles cart
 * item prices with the matching response items, records promotion values, saves a changed cart,
 * copies totals and loyalty counts into the presenter, stores any loyalty amount, and shows the
 * totals. When the response has no "error" and dialogs are shown, it starts a ConfigLoader chain.
 * The chain runs through CustomerFetchHandler when a coupon or campaign promotion item is stored,
 * and straight to ParsedResponseHandler otherwise.
 */
package app.bridge;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.menuitem.load.AddressDeleteCallback;
import app.util.GsonProvider;

public final class OrderUpdateTask implements Runnable {
    public final AddressDeleteCallback presenter;
    public final Object response;
    public final int tip;
    public final boolean showDialogs;
    public final Store store;
    public final String orderNumber;
    public final boolean notify;

    public OrderUpdateTask(AddressDeleteCallback presenter, Object response, int tip, boolean showDialogs, Store store, String orderNumber, boolean notify) {
        this.presenter = presenter;
        this.response = response;
        this.tip = tip;
        this.showDialogs = showDialogs;
        this.store = store;
        this.orderNumber = orderNumber;
        this.notify = notify;
    }

    @Override
    public final void run() {
        AddressDeleteCallback callback = this.presenter;
        try {
            // The response must be a JSONObject with an "items" array. Otherwise the cast or
            // lookup throws, and the catch shows the generic error.
            JSONArray items = ((JSONObject) this.response).getJSONArray("items");
            int index = 0;
            int changed = 0;
            CheckoutPresenter presenter = (CheckoutPresenter) callback.owner;
            // Promotion values are reset once before the scan, so later response items keep
            // the promotion item's values.
            presenter.unitDiscount = 0.0;
            presenter.quantity = 0;
            // Each response item is compared with every cart item. For a promotion item,
            // unitDiscount and quantity are assigned once per cart item with the same values. An
            // empty cart leaves both at zero.
            while (items.length() > index) {
                JSONObject promoItem = items.getJSONObject(index);
                MenuItem apiItem = GsonProvider.getGson().fromJson(promoItem.toString(), MenuItem.class);
                for (MenuItem item : presenter.cartItems) {
                    if (apiItem.getIsPromotion()) {
                        presenter.unitDiscount = apiItem.getPrice();
                        presenter.quantity = apiItem.getQuantity();
                    }
                    if (!apiItem.getIsPromotion() && item.getId().equals(apiItem.getId())) {
                        // For excluded app keys, the cart line's total is replaced when the
                        // response total differs from the response price or from the locally
                        // calculated price. For example, price 10 and total 20 sets the total to
                        // 20. Only when all three agree is the unit price copied.
                        if (AppUtils.isExcludedAppKey()) {
                            if (apiItem.getTotal() != apiItem.getPrice() || presenter.calculateItemPrice(presenter.cartItems.get(presenter.cartItems.indexOf(item)), false) != apiItem.getTotal()) {
                                presenter.cartItems.get(presenter.cartItems.indexOf(item)).setTotal(apiItem.getTotal());
                            } else if (!item.isPromo()) {
                                // Promo cart items keep their own price. Other items take the
                                // response price on both the item and its attributes.
                                item.setPrice(apiItem.getPrice(null));
                                item.getAttributes().setPrice(apiItem.getPrice(null));
                            }
                        } else if (!item.isPromo()) {
                            item.setPrice(apiItem.getPrice(null));
                            item.getAttributes().setPrice(apiItem.getPrice(null));
                        }
                        // changed is set on any id match, even if no value differed, so a match
                        // always rewrites the saved cart.
                        changed = 1;
                    }
                }
                ++index;
            }
            // Only non-promo items are saved back to preferences before clearCart2 is called on
            // the screen.
            if (changed != 0) {
                ArrayList cartMenuItems = new ArrayList();
                for (MenuItem item : presenter.cartItems) {
                    if (!item.isPromo()) {
                        cartMenuItems.add(item);
                    }
                }
                AppPreferences.getInstance().setCartMenuItems(cartMenuItems);
                ((CheckoutView) presenter.activity).clearCart2();
            }
            // The loyalty fields are optional. When they are absent, the presenter keeps its
            // previous counts.
            OrderData parsedOrder = OrderData.parse((JSONObject) this.response);
            if (((JSONObject) this.response).has("loyalty-points-earnable")) {
                presenter.orderCount = ((JSONObject) this.response).getInt("loyalty-points-earnable");
            }
            if (((JSONObject) this.response).has("loyalty-total-earnable")) {
                presenter.pendingCount = ((JSONObject) this.response).getInt("loyalty-total-earnable");
            }
            // The presenter fields take, in order, the parsed subtotal, discount, delivery charge,
            // VAT amount and total.
            presenter.totalAmount = parsedOrder.getSubtotal();
            presenter.rawTotal = parsedOrder.getDiscount();
            parsedOrder.getRound();
            presenter.serviceCharge = parsedOrder.getDeliverCharge();
            parsedOrder.getCharges();
            presenter.tipAmount = parsedOrder.getVatAmount();
            presenter.grossTotal = parsedOrder.getTotal();
            if (((JSONObject) this.response).has("loyalty")) {
                JSONObject loyaltyInfo = ((JSONObject) this.response).getJSONObject("loyalty");
                if (loyaltyInfo.has("amount")) {
                    double amount = loyaltyInfo.getDouble("amount");
                    // apply writes the amount as a float without waiting for the disk write.
                    SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
                    editor.putFloat("MukafaaTransactionAmount", (float) amount);
                    editor.apply();
                }
            }
            // The tip also becomes points. A tip of 15 with a point conversion of "2.5" passes
            // (int) 37.5 = 37. A non-numeric conversion throws NumberFormatException into the
            // catch.
            int tip = this.tip;
            String tipText = String.valueOf(tip);
            // A tip of zero or less gives 0.0, and a positive tip gives its double value, so 15
            // gives 15.0.
            double tipValue = tip > 0 ? Double.parseDouble(tipText) : 0.0;
            ((CheckoutView) presenter.activity).showTotals(presenter.getTotalAmount(), parsedOrder.getDiscountDisplay(), presenter.getGrossTotal(), presenter.serviceCharge, tipValue,
                    (int) (tip * Double.parseDouble(CustomerSession.getInstance().getConcept().getAttributes().getPointConversion())), parsedOrder.getCharges());
            // hasPromotion picks the loader chain below. It also decides whether this method
            // stores the response as the order payload.
            boolean hasPromotion = AppPreferences.getInstance().getCouponMenuItem() != null
                    || AppPreferences.getInstance().getCampaignPromotionMenuItem() != null;
            // A missing or JSON-null "error" means success. Otherwise the error string is shown
            // and no loader starts.
            if (!((JSONObject) this.response).has("error") || ((JSONObject) this.response).isNull("error")) {
                // With showDialogs false, the flow ends on screen: dialogs close, and notify also
                // shows the order success view.
                if (!this.showDialogs) {
                    ((CheckoutView) presenter.activity).dismissDialogs();
                    if (this.notify) {
                        ((CheckoutView) presenter.activity).showOrderSuccess();
                    }
                } else {
                    Store store = this.store;
                    String orderNumber = this.orderNumber;
                    // With a promotion, the response goes to the loader as a Gson JsonObject, and
                    // CustomerFetchHandler later stores the loader's payload and places the order.
                    // orderNumber and tip fill the loader's store-key and request-code slots.
                    if (hasPromotion) {
                        JsonObject payload = JsonParser.parseString(((JSONObject) this.response).toString()).getAsJsonObject();
                        CustomerFetchHandler customerFetchHandler = new CustomerFetchHandler(callback, store, orderNumber, tip);
                        Executors.newSingleThreadExecutor().execute(new ConfigLoader(presenter, false, orderNumber, tip, payload, store, false, customerFetchHandler));
                    } else {
                        this.response.toString();
                        // Without a promotion, the loader gets no payload and its result goes
                        // straight to ParsedResponseHandler.
                        ParsedResponseHandler parsedResponseHandler = new ParsedResponseHandler(presenter, store);
                        Executors.newSingleThreadExecutor().execute(new ConfigLoader(presenter, false, orderNumber, tip, null, store, false, parsedResponseHandler));
                    }
                }
            } else {
                ((CheckoutView) presenter.activity).showError(((JSONObject) this.response).getString("error"));
            }
            // Without a promotion, the presenter's payload is the raw response, assigned after any
            // loader has already been started.
            if (!hasPromotion) {
                presenter.orderPayload = (JsonObject) new JsonParser().parse(this.response.toString());
            }
        } catch (Exception e) {
            // Any exception, including a failed cast or a missing key, is logged and shown as the
            // translated generic error.
            e.printStackTrace();
            ((CheckoutView) ((CheckoutPresenter) callback.owner).activity).showError(AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }
}
