/*
 * Gson TypeToken for List<Tier>, keeping the element type at runtime.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;

class TierListTypeToken extends TypeToken<List<Tier>> {
    public TierListTypeToken() {}
}
