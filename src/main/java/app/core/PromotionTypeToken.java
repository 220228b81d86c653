/*
 * Gson TypeToken that captures Promotion as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

class PromotionTypeToken extends TypeToken<Promotion> {
    public PromotionTypeToken() {}
}
