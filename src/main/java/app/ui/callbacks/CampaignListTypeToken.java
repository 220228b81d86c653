/*
 * Gson type token that lets deserialization produce an ArrayList of Campaign objects.
 */
package app.ui.callbacks;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

class CampaignListTypeToken extends TypeToken<ArrayList<Campaign>> {
    public CampaignListTypeToken() {}
}
