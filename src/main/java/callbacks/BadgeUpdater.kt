/*
 * Fetches the unread notifications count for a logged-in customer and pushes it to the view's
 * toolbar badge. It registers itself as the view's presenter on construction, so the view can call
 * back into it.
 */
package callbacks

import app.api2.NotificationApi
import app.core.AppUtils
import app.core.CustomerSession
import app.session.ApiConfig
import app.session.ResponseCallback
import network.ApiClient
import network.RequestExecutor
import org.json.JSONObject

/**
 * Presenter of NavigationActivity: the unread notifications count of its toolbar.
 */
class BadgeUpdater(private val view: NavigationView) {
    init {
        view.setPresenter(this)
    }

    /** Asks for the unread notifications; their total (meta.pagination.total) goes to the view. */
    fun callNotificationEndpoint() {
        // A logged-out user triggers no request, and the badge keeps its last value.
        if (!CustomerSession.getInstance().isLoggedIn) return
        val service = ApiClient.instance!!.get(NotificationApi::class.java)
        RequestExecutor().enqueue(service.fetchUnreadNotifications(ApiConfig.instance.headers, "1"), object : ResponseCallback {
            override fun onSuccess(response: Any?) {
                // Missing keys or a body that is not JSON throw here; they are logged and the
                // badge is left unchanged.
                try {
                    val total = JSONObject(response.toString()).getJSONObject("meta").getJSONObject("pagination").getInt("total")
                    view.setCartBadgeCount(total)
                } catch (e: Exception) {
                    AppUtils.logObject(e.message)
                }
            }

            override fun onError(error: Any?) {
                AppUtils.logObject(error)
            }
        })
    }
}
