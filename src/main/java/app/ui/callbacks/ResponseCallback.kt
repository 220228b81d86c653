/*
 * Handles results for a MainActivity and a presenter, with the integer kind choosing the branch.
 * As an ActivityResultCallback it refreshes the activity, and as an API callback it parses JSON
 * responses and drives the presenter's view. Kind 2 loads the latest order and either requests
 * feedback topics (kind 0) or subscribes to realtime order updates. Kind 0 stores rating items,
 * then requests the order's feedbacks (kind 3), which shows the ratings prompt when none exist.
 * Kind 1 splits CMS pages into at most one calories link and a list, kind 4 confirms a sent
 * rating, and other kinds report a pagination total as the menu count.
 */
package app.ui.callbacks

import android.app.Activity
import android.webkit.URLUtil
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import network.ApiClient
import network.RequestExecutor
import app.api2.OrderApi
import app.core.AppPreferences
import app.core.AppUtils
import app.core.CustomerSession
import app.util.GsonProvider
import app.realtime.RealtimeManager
import app.session.ResponseCallback as ApiCallback
import mainscreen.MainPresenter as BadgeUpdater
import mainscreen.MainView as CampaignPromoType
import app.session.ApiConfig
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import com.ixravel.util.handler.ErrorHandler
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * owner is cast at each use, to MainActivity for activity results and to the presenter type for
 * API callbacks, so a wrong owner throws ClassCastException only when that path runs.
 */
class ResponseCallback(
    private val owner: Any,
    private val kind: Int
) : ApiCallback, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Refresh only when the launched screen succeeded and the user is now logged in.
        if (result.resultCode == Activity.RESULT_OK && CustomerSession.getInstance().isLoggedIn) {
            (owner as MainActivity).refreshFragmentsAfterLogout()
        }
    }

    override fun onError(error: Any?) {
        when (kind) {
            // Kinds 0 to 3 only log, so a failed rating or order request leaves the view
            // unchanged.
            0, 1, 2, 3 -> AppUtils.logObject(error)
            4 -> {
                AppUtils.logObject(error)
                val callback = (owner as BadgeUpdater).view as CampaignPromoType
                // A null error is replaced by an empty string before ErrorHandler builds the toast
                // message from it and the translated text.
                val message = ErrorHandler.getErrorMessage(
                    error ?: "",
                    AppPreferences.getInstance().translate("retrieving_order_details_error"),
                    null
                )
                callback.showToast(message)
            }
            else -> {
                val callback = (owner as BadgeUpdater).view as CampaignPromoType
                // Any other kind reports a menu count of zero on failure, the counterpart of the
                // else branch in onSuccess.
                callback.onMenuCountChanged(0)
            }
        }
    }

    override fun onSuccess(response: Any?) {
        when (kind) {
            0 -> {
                val outer = owner as BadgeUpdater
                // The list is cleared before parsing, so a response without data leaves it empty
                // and no feedback request follows.
                outer.ratingItems.clear()
                try {
                    // A null response throws NullPointerException here, which the JSONException
                    // catch below does not handle.
                    val obj = JSONObject(response!!.toString())
                    val data = obj.optJSONArray("data")
                    if (data != null) {
                        outer.ratingItems.addAll(
                            GsonProvider.getGson().fromJson(
                                data.toString(),
                                RatingListTypeToken().type
                            )
                        )
                    }
                    // Both checks matter because kind 3 dereferences order with !! and shows
                    // ratingItems.
                    if (outer.ratingItems.size > 0 && outer.order != null) {
                        val api = ApiClient.instance!!.get(OrderApi::class.java)
                        // The same presenter is passed on, so kind 3 reads the ratingItems and
                        // order stored here.
                        RequestExecutor().enqueue(
                            api.fetchOrderFeedbacks(ApiConfig.instance.headers, outer.order!!.id, "ratings"),
                            ResponseCallback(outer, 3)
                        )
                    }
                } catch (e: JSONException) {
                    // A malformed body fails in the JSONObject constructor, before addAll, so
                    // ratingItems stays empty.
                    e.printStackTrace()
                    AppUtils.logObject(e.message)
                }
            }
            1 -> {
                val outer = owner as BadgeUpdater
                try {
                    val data = JSONObject(response!!.toString()).optJSONArray("data")
                    // A missing or empty data array leaves the view untouched; onListLoaded is not
                    // called.
                    if (data != null && data.length() > 0) {
                        val pages = ArrayList<CmsPage>()
                        var foundMenuLink = false
                        for (i in 0 until data.length()) {
                            val cmsPage = CmsPage().parse(data.getJSONObject(i))
                            val url = cmsPage.attributes.url
                            // Pages with a missing, empty or invalid URL are skipped and never
                            // reach the list.
                            if (url == null || url.isEmpty() || !URLUtil.isValidUrl(url)) continue
                            // Only the first valid page whose lowercased label contains calories
                            // becomes the link; later matches go into the list like other pages.
                            if (!foundMenuLink && (cmsPage.attributes != null) && cmsPage.attributes.label != null && cmsPage.attributes.label.lowercase(Locale.getDefault())
                                    .contains("calories")
                            ) {
                                (outer.view as CampaignPromoType).showCmsPageLink(cmsPage)
                                foundMenuLink = true
                            } else {
                                pages.add(cmsPage)
                            }
                        }
                        (outer.view as CampaignPromoType).onListLoaded(pages)
                    }
                } catch (e: Exception) {
                    // This catch takes any Exception, so one failing page parse skips onListLoaded
                    // for the whole response.
                    e.printStackTrace()
                }
            }
            2 -> {
                val outer = owner as BadgeUpdater
                try {
                    val data = JSONObject(response!!.toString()).optJSONArray("data")
                    if (data != null && data.length() > 0) {
                        // Only the first element of data becomes the order.
                        outer.order = OrderHistory.parse(data.getJSONObject(0))
                        // With sequence at most FINISHED, a value from ARRIVED_AT_CUSTOMER up to
                        // FINISHED fetches feedback topics when allowed; other values below
                        // FINISHED subscribe to realtime updates; above FINISHED nothing happens.
                        if (outer.order!!.sequence <= OrderStatusType.FINISHED.value) {
                            if (outer.order!!.sequence >= OrderStatusType.ARRIVED_AT_CUSTOMER.value
                                && outer.order!!.sequence <= OrderStatusType.FINISHED.value
                            ) {
                                // OrderRatings defaults to true when never written; kind 3 writes
                                // false once it finds no existing feedback.
                                if (AppPreferences.getInstance().prefs.getBoolean(
                                        "OrderRatings",
                                        true
                                    ) && outer.order != null
                                ) {
                                    val api = ApiClient.instance!!.get(OrderApi::class.java)
                                    RequestExecutor().enqueue(
                                        api.fetchFeedbackTopics(
                                            ApiConfig.instance.headers,
                                            outer.order!!.id
                                        ), ResponseCallback(outer, 0)
                                    )
                                }
                            } else if (outer.order!!.sequence < OrderStatusType.FINISHED.value) {
                                RealtimeManager.instance.subscribeToOrder(
                                    outer.order!!.id,
                                    OrderUpdateListener(outer, 0)
                                )
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    AppUtils.logObject(e.message)
                }
            }
            3 -> {
                val outer = owner as BadgeUpdater
                try {
                    val data = JSONObject(response!!.toString()).optJSONArray("data")
                    // Only an empty feedback array counts as not yet rated; a missing array or any
                    // existing feedback does nothing.
                    if (data != null && data.length() == 0) {
                        val editor = AppPreferences.getInstance().prefs.edit()
                        // apply updates the in-memory preferences at once and writes to disk
                        // asynchronously.
                        editor.putBoolean("OrderRatings", false)
                        editor.apply()
                        // Orders already listed in ratingsOrderIds get no prompt, although the
                        // flag is still cleared.
                        if (!AppPreferences.getInstance().ratingsOrderIds.contains(outer.order!!.id)) {
                            (outer.view as CampaignPromoType).showRatings(
                                outer.order!!.id,
                                outer.ratingItems
                            )
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    AppUtils.logObject(e.message)
                }
            }
            4 -> {
                val callback = (owner as BadgeUpdater).view as CampaignPromoType
                val message = AppPreferences.getInstance().translate("order_rating_sent")
                // The response body is ignored; only a translated confirmation is shown.
                callback.showToast(message)
            }
            else -> try {
                // Example: {"meta":{"pagination":{"total":7}}} reports 7; a missing key throws
                // JSONException and no count is reported.
                val total = JSONObject(response!!.toString())
                    .getJSONObject("meta")
                    .getJSONObject("pagination")
                    .getInt("total")
                ((owner as BadgeUpdater).view as CampaignPromoType).onMenuCountChanged(total)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
