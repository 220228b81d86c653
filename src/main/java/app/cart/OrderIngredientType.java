/*
 * Gson type token capturing OrderIngredient as a runtime Type for deserialization.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.order.OrderIngredient;

class OrderIngredientType extends TypeToken<OrderIngredient> {
    public OrderIngredientType() {
    }
}
