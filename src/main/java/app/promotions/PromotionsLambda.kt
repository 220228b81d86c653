/*
 * Two-argument callback that keeps two captured values. Type 0 handles a promotion dialog's
 * fragment result: first is the PromotionsFragment, second the chosen Campaign, and the result
 * bundle arrives as the second argument. On action "avail" it stores the campaign and either
 * fetches the promoted item's menu details or finishes selection as applied. Any other action
 * finishes with false, and every path returns Unit.
 */
package app.promotions

import app.sensor.AnalyticsHolder
import app.session.ApiConfig
import app.api2.MenuApi
import util.ViewUtils
import android.os.BaseBundle
import android.os.Bundle
import app.api.ApiClient
import com.ixravel.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import app.core.AppPreferences
import app.core.AppUtils
import java.util.Collections
import java.util.HashSet
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PromotionsLambda(@JvmField val type: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        when(type) {
            0 -> {
                val b: BaseBundle = o2 as Bundle
                val fragment = first as PromotionsFragment

                // The "promotion" listener is cleared before the bundle is read, so this callback
                // handles a single result for that key.
                fragment.parentFragmentManager.clearFragmentResultListener("promotion")

                // A bundle without "action" returns without finishing selection.
                if (b.containsKey("action")) {
                    if (b.getString("action") == "avail") {

                        val contains = HashSet<Any?>(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())
                        if (contains) {
                            val analytics = AnalyticsHolder.tracker
                            if ((analytics != null) && !analytics.hasOptedOutTracking()) {
                                analytics.track("apply_promo")
                            }
                        }
                        val campaign = second as Campaign
                        // Both the campaign and its promotion are saved before branching, so the
                        // item path and the direct path see the same stored values.
                        AppPreferences.getInstance().setCampaignPromo(campaign)
                        AppPreferences.getInstance().setCampaignPromotion(campaign.promotion)
                        val promotionType: String? = campaign.promotion?.attributes?.type
                        // The comparison ignores case, so "ITEM" also matches. A null type is not
                        // equal and finishes selection as applied.
                        if (promotionType.equals("item", ignoreCase = true)) {
                            fragment.showLoadingDialog()
                            campaign.promotion?.let {
                                val api = ApiClient.getInstance()
                                // The request uses the stored headers, the current menu id and the
                                // promotion's item id. PromotionApplyCallback receives the result
                                // together with the promotion, the campaign and the fragment.
                                api.enqueue((api.service as MenuApi).fetchMenuItemsWithDetails(ApiConfig.instance.getHeaders(),
                                    ViewUtils.getMenuId(), it.attributes.itemId), PromotionApplyCallback(it, campaign, fragment))
                            }
                        } else {
                            PromotionsFragment.finishSelection(fragment, true)
                        }
                    } else {
                        PromotionsFragment.finishSelection(fragment, false)
                    }
                }
                return Unit
            }

        }
        return Unit
    }
}
