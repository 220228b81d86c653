/*
 * Gson TypeToken for List<CustomerCard>, keeping the element type that erasure would drop.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

class CustomerCardListTypeToken extends TypeToken<List<CustomerCard>> {
    public CustomerCardListTypeToken() {}
}
