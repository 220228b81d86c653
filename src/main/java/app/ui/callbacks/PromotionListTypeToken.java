/*
 * Gson type token for an ArrayList of Promotion, used to parse a campaign response's "included"
 * array.
 */
package app.ui.callbacks;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListTypeToken extends TypeToken<ArrayList<Promotion>> {
    public PromotionListTypeToken() {}
}
