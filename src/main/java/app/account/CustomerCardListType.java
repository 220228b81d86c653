/*
 * Subclassing TypeToken captures List<CustomerCard> at runtime, so Gson can build typed card
 * entries.
 */
package app.account;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

class CustomerCardListType extends TypeToken<List<CustomerCard>> {
    public CustomerCardListType() {
    }
}
