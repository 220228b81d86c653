/*
 * Supplies Gson the generic type ArrayList<Promotion> for deserializing a JSON array of
 * promotions.
 */
package app.coupon;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListType extends TypeToken<ArrayList<Promotion>> {
    public PromotionListType() {}
}
