/*
 * Captures the generic List of Tier type so Gson can build a typed tier list from the response's
 * data array.
 */
package app.loyalty;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;

class TierListTypeToken extends TypeToken<List<Tier>> {
    public TierListTypeToken() {}
}
