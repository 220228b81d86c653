/*
 * Gson type token describing an ArrayList of Promotion objects for deserialization.
 */
package app.cart.checkout;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListToken extends TypeToken<ArrayList<Promotion>> {
    public PromotionListToken() {}
}
