/*
 * Gson TypeToken that captures Loyalty as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Loyalty;

class LoyaltyTypeToken extends TypeToken<Loyalty> {
    public LoyaltyTypeToken() {}
}
