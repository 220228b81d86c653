/*
 * Gson type token that captures List<Rating> for parsing topic arrays.
 */
package app.menuitem.load;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListType extends TypeToken<List<Rating>> {
    public RatingListType() {
    }
}
