/*
 * The contract the main screen implements, so that MainPresenter and the callbacks answering its
 * requests can push counts, drawer entries, the rating prompt, toasts and deep-linked campaigns
 * back to it.
 */
package mainscreen

import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import contracts.BaseView

/**
 * What MainPresenter and its callbacks tell the main screen.
 */
interface MainView : BaseView {
    /**
     * Called from MainPresenter's constructor, so an implementation holds the presenter before any
     * answer arrives.
     */
    fun setPresenter(presenter: MainPresenter)

    fun updateCartCount(count: Int)

    /** The number of notifications (the toolbar counter and the drawer dot). */
    fun onMenuCountChanged(notificationsCount: Int)

    /** The CMS page that gets its own link in the drawer (the calories page). */
    fun showCmsPageLink(page: CmsPage)

    /** The other CMS pages, listed in the drawer. */
    fun onListLoaded(list: ArrayList<*>)

    /** The last order is done and not rated yet: ask for its rating. */
    fun showRatings(id: String, ratings: ArrayList<*>)

    fun showToast(message: String)

    /** A campaign a deep link pointed at. */
    fun onDigitalCouponAvailable(campaign: Campaign)

    fun logEvent(eventId: String, key: HashMap<*, *>, Value: String?, Price: Double)
}
