/*
 * Supplies Gson the generic type ArrayList<Campaign> for deserializing a JSON array of campaigns.
 */
package app.coupon;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

class CampaignListType extends TypeToken<ArrayList<Campaign>> {

    public CampaignListType() {}
}
