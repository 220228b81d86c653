/*
 * Gson type token for one Rating, used by OrderCallback kind 1.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

class RatingType extends TypeToken<Rating> {
    public RatingType() {
    }
}
