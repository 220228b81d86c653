/*
 * Carries the generic type List<CustomerCard> so that Gson can build typed card lists.
 */
package app.bridge;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

class CustomerCardListTypeToken extends TypeToken<List<CustomerCard>> {
    public CustomerCardListTypeToken() {
        super();
    }
}
