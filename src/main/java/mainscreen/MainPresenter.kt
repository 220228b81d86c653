/*
 * Sends the main screen's three server requests through one RequestExecutor, each paired with a
 * ResponseCallback whose kind tells the handler what arrived. The view receives this presenter
 * during construction, and the callbacks write the last order and its rating types back into the
 * public fields.
 */
package mainscreen

import app.api2.NotificationApi
import app.core.CustomerSession
import app.session.ApiConfig
import app.ui.callbacks.ResponseCallback
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.Rating
import network.ApiClient
import network.RequestExecutor
import services.CmsService
import app.api2.ApiService

/**
 * Presenter of the main screen: the drawer's CMS pages, the notification count, and the rating
 * prompt for the customer's last order. Answers come back through ResponseCallback, whose kind
 * names the request.
 */
class MainPresenter(view: MainView) {
    /**
     * Typed as Any, so callers cast it to MainView before using it.
     */
    @JvmField
    val view: Any = view

    /** Rating types of the last order, filled by ResponseCallback kind 0. */
    @JvmField
    val ratingItems = ArrayList<Rating>()

    /** The customer's last order, filled by ResponseCallback kind 2. */
    @JvmField
    var order: OrderHistory? = null

    private val executor = RequestExecutor()

    init {
        // The view learns of the presenter inside the constructor, before any fetch can be sent.
        view.setPresenter(this)
    }

    /** The drawer's CMS pages (kind 1). */
    fun fetchCmsPages() {
        val service = ApiClient.instance!!.get(CmsService::class.java)
        executor.enqueue(service.getPages(ApiConfig.instance.headers), ResponseCallback(this, 1))
    }

    /** The number of unread notifications (kind 5). */
    fun fetchNotificationsCount() {
        // Without a signed-in customer no request is sent, and the count on screen stays as it
        // was.
        if (!CustomerSession.getInstance().isLoggedIn) return
        val service = ApiClient.instance!!.get(NotificationApi::class.java)
        executor.enqueue(service.fetchUnreadNotifications(ApiConfig.instance.headers, "1"), ResponseCallback(this, 5))
    }

    /** The customer's last order (kind 2), which may lead to its rating prompt. */
    fun fetchLastOrder() {
        if (!CustomerSession.getInstance().isLoggedIn) return
        // A logged-in session with no stored customer also stops here, because the request needs
        // the customer's id.
        val customer = CustomerSession.getInstance().customer ?: return
        val service = ApiClient.instance!!.get(ApiService::class.java)
        executor.enqueue(service.listCustomerOrders(ApiConfig.instance.headers, customer.id, "desc", 1), ResponseCallback(this, 2))
    }

    /** Everything the main screen shows from the server, asked again (the "reload" extra). */
    fun reload() {
        // The three requests go out one after another without waiting, so their answers may arrive
        // in any order.
        fetchCmsPages()
        fetchNotificationsCount()
        fetchLastOrder()
    }
}
