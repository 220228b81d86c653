/*
 * Gson type token describing a List of CustomerCard objects for deserialization.
 */
package app.cart.checkout;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

class CustomerCardListToken extends TypeToken<List<CustomerCard>> {
    public CustomerCardListToken() {}
}
