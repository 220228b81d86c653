/*
 * Searches the campaigns response for the linked id and passes the first match, with its promotion
 * attached, to the main view. Every path that finds no match, including a response that cannot be
 * parsed, ends in the "not available" toast; a failed request shows a general error toast instead.
 */
package mainscreen

import app.core.AppPreferences
import app.core.AppUtils
import app.session.ResponseCallback
import app.util.GsonProvider
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Promotion
import org.json.JSONObject

/**
 * Answer to the campaigns request of a "promos" deep link: the campaign with the linked id opens with its
 * promotion from "included" (as CouponCallback attaches it); a link to an id not in the list tells the user so.
 * An ended campaign still opens; the server refuses its claim at "Avail now".
 */
class CampaignCallback(private val presenter: MainPresenter, private val campaignId: String) : ResponseCallback {
    override fun onSuccess(response: Any?) {
        val view = presenter.view as MainView
        try {
            // The response is parsed from its string form, so a JSONObject and raw JSON text both
            // work; null turns into "null", which fails to parse and is caught.
            val json = JSONObject(response.toString())
            val data = json.optJSONArray("data")
            // A missing or non-array "data" gives null here, and control falls through to the
            // not-available toast.
            if (data != null) {
                for (i in 0 until data.length()) {
                    val item = data.getJSONObject(i)
                    if (item.optString("id") == campaignId) {
                        val campaign = GsonProvider.getGson().fromJson(item.toString(), Campaign::class.java)
                        // The promotion is the first "included" entry whose id equals the
                        // campaign's promotionId; when there is no "included" array or no entry
                        // matches, it stays null.
                        campaign.promotion = GsonProvider.getGson().fromJson(json.optJSONArray("included")?.toString() ?: "[]", Array<Promotion>::class.java)
                            .firstOrNull { it.id == campaign.attributes.promotionId }
                        view.onDigitalCouponAvailable(campaign)
                        // Returning here skips the toast below, which is reached only when no
                        // entry matched.
                        return
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.logObject(e.message)
        }
        view.showToast(AppPreferences.getInstance().translateOrDefault("promotion_not_available", "This promotion is no longer available"))
    }

    override fun onError(error: Any?) {
        AppUtils.logObject(error)
        (presenter.view as MainView).showToast(
            AppPreferences.getInstance().translateOrDefault("an_error_occurred", "An error occurred")
        )
    }
}
