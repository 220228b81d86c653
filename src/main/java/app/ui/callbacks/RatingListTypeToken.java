/*
 * Gson type token for a List of Rating, used for generic deserialization.
 */
package app.ui.callbacks;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListTypeToken extends TypeToken<List<Rating>> {
    public RatingListTypeToken() {}
}
