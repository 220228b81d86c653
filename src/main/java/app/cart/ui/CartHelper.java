/*
 * Builds a two-entry map of string attributes and sends it, with one numeric metric, through the
 * activity's logEventAttributesMetric. The class holds no state and cannot be instantiated.
 */
package app.cart.ui;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.HashMap;
import java.util.List;

import app.core.AppPreferences;

/**
 * Reports the cart being checked out (its size and the payment type) to the app's analytics, with
 * the order total as the metric.
 */
public final class CartHelper {
    private CartHelper() {
    }

    public static void syncCart(BaseActivity activity, List<MenuItem> items, double total) {
        HashMap<String, String> params = new HashMap<>();
        // The count is the number of list entries, as text. For example, three entries give "3"
        // and an empty list gives "0".
        params.put("Items", String.valueOf(items.size()));
        params.put("Payment", AppPreferences.getInstance().getOrderPayment().getValue());
        activity.logEventAttributesMetric("Checkout", params, "Price", total);
    }
}
