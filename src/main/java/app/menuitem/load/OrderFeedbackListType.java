/*
 * Gson type token that captures List<OrderFeedback> for parsing feedback arrays.
 */
package app.menuitem.load;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;

import java.util.List;

class OrderFeedbackListType extends TypeToken<List<OrderFeedback>> {
    public OrderFeedbackListType() {
    }
}
