/*
 * Captures List<Campaign> so Gson can deserialize a campaign array into it.
 */
package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

class CampaignListToken extends TypeToken<List<Campaign>> {
    public CampaignListToken() {}
}
