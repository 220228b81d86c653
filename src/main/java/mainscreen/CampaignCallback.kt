package mainscreen

import app.core.AppPreferences
import app.core.AppUtils
import app.session.ResponseCallback
import app.util.GsonProvider
import com.ixravel.solosdk.api.models.objects.Campaign
import org.json.JSONObject

/**
 * Answer to the campaigns request of a "promos" deep link: the campaign with the linked id opens;
 * a link to a campaign that is not running tells the user so.
 */
class CampaignCallback(private val presenter: MainPresenter, private val campaignId: String) : ResponseCallback {
    override fun onSuccess(response: Any?) {
        val view = presenter.view as MainView
        try {
            val data = JSONObject(response.toString()).optJSONArray("data")
            if (data != null) {
                for (i in 0 until data.length()) {
                    val item = data.getJSONObject(i)
                    if (item.optString("id") == campaignId) {
                        val campaign = GsonProvider.getGson().fromJson(item.toString(), Campaign::class.java)
                        view.onDigitalCouponAvailable(campaign)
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
