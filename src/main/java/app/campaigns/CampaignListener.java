/*
 * Callback interface receiving a chosen campaign together with its list position.
 */
package app.campaigns;

import com.ixravel.solosdk.api.models.objects.Campaign;

public interface CampaignListener {
    void onCampaignSelected(Campaign Campaign, int pos);
}
