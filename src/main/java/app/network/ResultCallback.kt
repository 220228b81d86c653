/*
 * Two requests share this class and are told apart by kind; any kind other than 13 is treated as
 * the campaign list answer. The campaign answer is read in two passes: promotions from included
 * are indexed by id, then each campaign in data is matched through its promotionId. Success and
 * error both end in show, which posts to the UI thread and does nothing when the fragment has no
 * activity or is no longer added.
 */
package app.network

import app.api.ApiClient
import app.session.ResponseCallback
import app.util.GsonProvider
import com.ixravel.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Promotion
import org.json.JSONObject

/**
 * The promotions screen's answers. Kind 13: the cart was priced (orders/calculate), so the running
 * campaigns are asked for next; kind 14: the campaigns with their promotions, shown on the screen.
 * Campaigns whose promotion is missing are left out; a failure shows the empty list.
 */
class ResultCallback(private val fragment: PromotionsFragment, private val kind: Int) : ResponseCallback {

    override fun onSuccess(response: Any?) {
        if (kind == 13) {
            ApiClient.getInstance().fetchCampaigns(ResultCallback(fragment, 14))
            return
        }
        val campaigns = ArrayList<Campaign>()
        try {
            val json = JSONObject(response.toString())
            val promotions = HashMap<String, Promotion>()
            val included = json.optJSONArray("included")
            if (included != null) {
                for (i in 0 until included.length()) {
                    val promotion = GsonProvider.getGson().fromJson(included.getJSONObject(i).toString(), Promotion::class.java)
                    promotions[promotion.id] = promotion
                }
            }
            val data = json.getJSONArray("data")
            for (i in 0 until data.length()) {
                val campaign = GsonProvider.getGson().fromJson(data.getJSONObject(i).toString(), Campaign::class.java)
                // A campaign whose promotionId has no entry in the map is skipped. For example, 3
                // campaigns with only 2 matching promotions show 2.
                val promotion = promotions[campaign.attributes.promotionId] ?: continue
                campaign.promotion = promotion
                campaigns.add(campaign)
            }
        } catch (e: Exception) {
            // A parsing failure partway through keeps the campaigns added before it, so the screen
            // can receive a partial list.
            e.printStackTrace()
        }
        show(campaigns)
    }

    override fun onError(error: Any?) {
        show(ArrayList())
    }

    private fun show(campaigns: ArrayList<Campaign>) {
        fragment.activity?.runOnUiThread { if (fragment.isAdded) fragment.showCampaigns(campaigns) }
    }
}
