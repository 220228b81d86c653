/*
 * Gson type token for deserializing a single Rating object.
 */
package app.menuitem.load;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

class RatingType extends TypeToken<Rating> {
    public RatingType() {
    }
}
