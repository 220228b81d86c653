/*
 * Gson type token for a List of OrderFeedback, so fromJson keeps the element type.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;

import java.util.List;

class OrderFeedbackListType extends TypeToken<List<OrderFeedback>> {
    public OrderFeedbackListType() {
    }
}
