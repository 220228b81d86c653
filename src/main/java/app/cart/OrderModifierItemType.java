/*
 * Gson type token capturing OrderModifierItem as a runtime Type for deserialization.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

class OrderModifierItemType extends TypeToken<OrderModifierItem> {
    public OrderModifierItemType() {
    }
}
