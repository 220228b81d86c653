/*
 * Turns the answer of a cart API call into presenter updates, choosing its branch by kind, with
 * the presenter and flag fixed at construction. Each answer is parsed as a JSONObject from its
 * toString, and any exception while handling it goes to onError with the same kind. Kind 0 can
 * chain a kind 3 request for campaigns. Kind 2 ends in requestOrderPricing on success and on
 * failure alike, so the loyalty lookup never stops checkout pricing. Failures of kind 1 only go to
 * the log.
 */
package app.cart.checkout

import app.api.ApiClient
import app.core.AppPreferences
import app.core.AppUtils
import app.session.ResponseCallback
import app.util.GsonProvider
import com.ixravel.cart.views.CartDialogFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderData
import com.ixravel.solosdk.api.models.objects.Promotion
import org.json.JSONObject

/**
 * The cart presenter's answers, by kind: 0 the order priced for the promos list (flag: then fetch
 * the campaigns), 1 the refreshed menu (cart items it no longer offers are listed for removal;
 * flag: at checkout, upsell items to offer: the upsell screen follows), 2 the loyalty points asked for before checkout, 3 the campaigns for the
 * promos list.
 */
class CartCallback(
    private val presenter: CartPresenterImpl,
    private val flag: Boolean,
    private val kind: Int,
) : ResponseCallback {
    override fun onSuccess(response: Any?) {
        try {
            val json = JSONObject(response.toString())
            when (kind) {
                0 -> {
                    presenter.updateTotals(true, OrderData.parse(json), 0.0)
                    if (flag) {
                        // The chained campaigns request is built with flag false; the campaigns
                        // branch does not read the flag.
                        ApiClient.createCustomerApi().fetchCampaigns(CartCallback(presenter, false, 3))
                    }
                }
                1 -> {
                    // Ids of every item in the refreshed menu's data array. Cart items whose id is
                    // missing here, other than promo items, are collected below. For example, with
                    // cart items a and b, a promo p, and a menu listing only a, the map ends with
                    // b alone.
                    val offered = HashSet<String>()
                    val data = json.getJSONArray("data")
                    for (i in 0 until data.length()) {
                        offered.add(data.getJSONObject(i).getString("id"))
                    }
                    // The map is rebuilt from scratch on every refresh, so entries put in it
                    // earlier are dropped.
                    presenter.menuItemMap.clear()
                    for (item in AppPreferences.getInstance().cartMenuItems) {
                        if (!item.isPromo() && !offered.contains(item.id)) {
                            presenter.menuItemMap[item.id] = item
                        }
                    }
                    if (presenter.menuItemMap.isNotEmpty()) {
                        val activity = presenter.view.activity
                        // Showing a DialogFragment after the activity's state is saved throws. In
                        // that case, or with no activity, the dialog is skipped and nothing else
                        // happens.
                        if (activity != null && !activity.supportFragmentManager.isStateSaved) {
                            val dialog = CartDialogFragment()
                            dialog.cart = presenter
                            dialog.show(activity.supportFragmentManager, "CartDialogFragment")
                        }
                    } else if (flag) {
                        // At checkout, with upsell items to offer: the upsell screen opens.
                        presenter.showUpsell(true)
                    }
                }
                2 -> presenter.requestOrderPricing(null, "", false, flag)
                else -> {
                    // Campaigns come from data and promotions from the optional included array,
                    // matched through the promotion id in each campaign's attributes. A campaign
                    // whose promotion is not found is left out of the presenter's list.
                    val campaigns = GsonProvider.getGson().fromJson<List<Campaign>>(json.getJSONArray("data").toString(), CampaignListToken().type)
                    val promotions = HashMap<String, Promotion>()
                    if (json.has("included")) {
                        val list = GsonProvider.getGson().fromJson<List<Promotion>>(json.getJSONArray("included").toString(), PromotionListToken().type)
                        for (promotion in list) {
                            promotions[promotion.id] = promotion
                        }
                    }
                    presenter.campaigns = ArrayList()
                    // selected stays -1 unless the stored campaign promo is among the kept
                    // campaigns; then it is that campaign's index in the new list. For example,
                    // with campaigns A without a promotion, then B and C, and C stored, selected
                    // is 1.
                    var selected = -1
                    for (campaign in campaigns) {
                        campaign.promotion = promotions[campaign.attributes.promotionId]
                        if (campaign.promotion != null) {
                            if (campaign.id == AppPreferences.getInstance().campaignPromo?.id) {
                                selected = presenter.campaigns.size
                            }
                            presenter.campaigns.add(campaign)
                        }
                    }
                    presenter.view.showDigitalCoupons(selected, presenter.campaigns, AppPreferences.getInstance().campaignPromo != null)
                }
            }
        } catch (e: Exception) {
            onError(e)
        }
    }

    override fun onError(error: Any?) {
        AppUtils.logObject(error)
        // Without the loyalty answer the checkout still goes on.
        if (kind == 2) {
            presenter.requestOrderPricing(null, "", false, flag)
        } else if (kind == 0 || kind == 3) {
            presenter.handleError(error)
        }
    }
}
