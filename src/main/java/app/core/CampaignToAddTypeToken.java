/*
 * Gson TypeToken that captures CampaignToAdd as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.promotions.data.CampaignToAdd;

class CampaignToAddTypeToken extends TypeToken<CampaignToAdd> {
    public CampaignToAddTypeToken() {}
}
