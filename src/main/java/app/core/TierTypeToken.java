/*
 * Gson TypeToken that captures Tier as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Tier;

class TierTypeToken extends TypeToken<Tier> {
    public TierTypeToken() {}
}
