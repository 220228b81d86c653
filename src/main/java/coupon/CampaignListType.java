/*
 * Gson type token that keeps the ArrayList<Campaign> element type, which CouponLookupCallback
 * needs to parse campaigns.
 */
package coupon;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

class CampaignListType extends TypeToken<ArrayList<Campaign>> {
    public CampaignListType() {}
}
