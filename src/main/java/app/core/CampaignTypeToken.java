/*
 * Gson TypeToken that captures Campaign as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

class CampaignTypeToken extends TypeToken<Campaign> {
    public CampaignTypeToken() {}
}
