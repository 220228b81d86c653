/*
 * Receives the cart items, turns them into the body of an order request and passes the body
 * together with the items to the next callback. The constructor values are a fixed snapshot. The
 * order type, address, notes, coupon, campaign, loyalty transaction, payment type and the
 * presenter's extraCharge are read from AppPreferences and the presenter only when build runs.
 * When reload is set, the presenter's cartItems is first replaced with a copy of the same items
 * that go into the body.
 */
package app.bridge;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.MenuItemCombo;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppPreferences;

/**
 * Builds the order body from the stored cart and the checkout state that ConfigLoader snapshots
 * (customer, store, the scheduled time in storeKey, the points in requestCode, the payment type),
 * and hands the callback a Pair of the body and the cart items. A given json (the priced order of
 * a promotion) is used as the body as it is.
 */
public final class SessionPrefs implements Function1<ArrayList<MenuItem>, Unit> {
    public final CheckoutPresenter presenter;
    public final boolean reload;
    public final Concept concept;
    public final Customer customer;
    public final String storeKey;
    public final int requestCode;
    public final JsonObject json;
    public final Store store;
    public final boolean refresh;
    public final Function1 callback;

    public SessionPrefs(CheckoutPresenter presenter, boolean reload, Concept concept, Customer customer, String storeKey, int requestCode, JsonObject json, Store store, boolean refresh, Function1 callback) {
        this.presenter = presenter;
        this.reload = reload;
        this.concept = concept;
        this.customer = customer;
        this.storeKey = storeKey;
        this.requestCode = requestCode;
        this.json = json;
        this.store = store;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public Unit invoke(ArrayList<MenuItem> cartItems) {
        // A null cart counts as empty, so the callback never gets null and the body carries an
        // empty items array.
        ArrayList<MenuItem> items = cartItems != null ? cartItems : new ArrayList<>();
        if (reload) {
            // The presenter gets its own list, so adding or removing items in one list does not
            // change the other; the MenuItem objects are shared.
            presenter.cartItems = new ArrayList<>(items);
        }
        // With a given json, build is skipped, so no stored order setting or cart line is read.
        JsonObject body = json != null ? json : build(items);
        callback.invoke(new Pair<>(body, items));
        return Unit.INSTANCE;
    }

    private JsonObject build(ArrayList<MenuItem> items) {
        AppPreferences prefs = AppPreferences.getInstance();
        JsonObject body = new JsonObject();
        if (customer != null) {
            // Without a customer the key is left out, not sent as null.
            body.addProperty("customer", customer.getId());
        }
        body.addProperty("source", "Android");
        body.addProperty("notes", prefs.getCartNotes());
        OrderType orderType = prefs.getOrderType();
        Store orderStore = store != null ? store : prefs.getOrderStore();
        // Exactly one type is written, with pickup as the fallback; e.g. an ELVETRO order with no
        // saved car goes as pickup with no car-id.
        if (orderType == OrderType.DELIVERY) {
            body.addProperty("type", "deliver");
            Address address = prefs.getOrderAddress();
            if (address != null) {
                // A delivery with no stored address still goes out, typed deliver but with no
                // address key.
                body.addProperty("address", address.getId());
            }
        } else if (orderType == OrderType.DINE_IN) {
            body.addProperty("type", "eat-in");
            // The table number of the dine-in dialog (empty when skipped); the order shows it as its table label.
            if (!prefs.getDineInTableNumber().isEmpty()) {
                body.addProperty("table-number", prefs.getDineInTableNumber());
            }
        } else if (orderType == OrderType.ELVETRO && prefs.getElvetroCar() != null) {
            body.addProperty("type", "elvetro");
            body.addProperty("car-id", prefs.getElvetroCar().id);
        } else {
            body.addProperty("type", "pickup");
        }
        // Delivery never carries a location; every other type, the pickup fallback included, sends
        // the store id when one is known.
        if (orderType != OrderType.DELIVERY && orderStore != null) {
            body.addProperty("location", orderStore.getId());
        }
        if (storeKey != null && !storeKey.isEmpty()) {
            body.addProperty("scheduled-time", storeKey);
        }
        String couponCode = prefs.getCouponCode();
        if (couponCode != null && !couponCode.isEmpty()) {
            body.addProperty("coupon-code", couponCode);
        }
        // The campaign id goes only when both the promo and the promotion are stored; either alone
        // sends nothing.
        if (prefs.getCampaignPromo() != null && prefs.getCampaignPromotion() != null) {
            body.addProperty("campaign-id", prefs.getCampaignPromo().getId());
        }
        // Zero or negative points are left out; e.g. requestCode 150 writes loyalty-points 150.
        if (requestCode > 0) {
            body.addProperty("loyalty-points", requestCode);
        }
        // The bank points redeemed by OTP, as the cart's order body carries them.
        String mukafaaTransactionId = prefs.getMukafaaTransactionId();
        // isEmpty is called with no null check, so getMukafaaTransactionId must return a string;
        // an empty one sends no loyalty object.
        if (!mukafaaTransactionId.isEmpty()) {
            JsonObject loyalty = new JsonObject();
            loyalty.addProperty("provider", "alrajhi");
            loyalty.addProperty("transaction-id", mukafaaTransactionId);
            body.add("loyalty", loyalty);
        }
        PaymentType payment = prefs.getOrderPayment();
        // NONE leaves payment-method out; any other type is sent as its getValue string.
        if (payment != PaymentType.NONE) {
            body.addProperty("payment-method", payment.getValue());
        }
        // cash-amount is sent only for a positive extraCharge on the presenter, read at build
        // time.
        if (presenter.extraCharge > 0) {
            body.addProperty("cash-amount", presenter.extraCharge);
        }
        JsonArray lines = new JsonArray();
        for (MenuItem item : items) {
            // Promo lines are dropped, so a cart of only promo items sends an empty items array.
            if (item.isPromo()) {
                continue;
            }
            JsonObject line = new JsonObject();
            line.addProperty("id", item.getId());
            line.addProperty("quantity", item.getAttributes().getQuantity());
            line.addProperty("notes", item.getAttributes().getNotes());
            JsonArray modifiers = new JsonArray();
            // The chosen size stands apart from the groups once the item is resolved, as in the cart's own body.
            for (ModifierItem size : item.getSizes().getModifierItems()) {
                if (size.getAttributes().isSelected()) {
                    JsonObject m = new JsonObject();
                    m.addProperty("id", size.getId());
                    // A selected entry with a stored quantity of 0 or less is sent as 1; e.g. 0
                    // becomes 1 while 3 stays 3.
                    m.addProperty("quantity", Math.max(1, size.getAttributes().getQuantity()));
                    modifiers.add(m);
                }
            }
            // Group modifiers follow the sizes in group order, then item order, all in one
            // modifiers array.
            for (ModifierGroup group : item.getModifierGroups()) {
                for (ModifierItem modifier : group.getModifierItems()) {
                    if (modifier.getAttributes().isSelected()) {
                        JsonObject m = new JsonObject();
                        m.addProperty("id", modifier.getId());
                        m.addProperty("quantity", Math.max(1, modifier.getAttributes().getQuantity()));
                        modifiers.add(m);
                    }
                }
            }
            // modifiers and combo-items are always present on a line, as empty arrays when nothing
            // is chosen.
            line.add("modifiers", modifiers);
            JsonArray comboItems = new JsonArray();
            // Both the flag and a non-null combo list are needed; a flagged combo with a null list
            // sends an empty combo-items.
            if (item.isCombo && item.combo != null) {
                for (MenuItemCombo combo : item.combo) {
                    for (MenuItemComponents component : combo.components) {
                        for (ComponentModifierItem choice : component.items) {
                            if (choice.selected) {
                                JsonObject c = new JsonObject();
                                c.addProperty("id", choice.id);
                                comboItems.add(c);
                            }
                        }
                    }
                }
            }
            line.add("combo-items", comboItems);
            lines.add(line);
        }
        body.add("items", lines);
        return body;
    }
}
