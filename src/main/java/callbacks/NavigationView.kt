/*
 * Lists the calls a navigation screen must answer, from the badge count to its setup steps.
 */
package callbacks

import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.cms.CmsPage

/**
 * What NavigationActivity's presenter (BadgeUpdater) tells it.
 */
interface NavigationView {
    fun navigateTo(navId: Int)

    /** The number of unread notifications, for the toolbar counter. */
    fun setCartBadgeCount(count: Int)

    /**
     * BadgeUpdater passes itself here from its init block, so the view holds its presenter from
     * then on.
     */
    fun setPresenter(presenter: Any?)

    fun showItems(id: String, result: ArrayList<*>?)

    fun showCampaign(campaign: Campaign?)

    fun showCmsPage(page: CmsPage?)

    fun showMessage(message: String?)

    fun showOptions(options: ArrayList<*>?)

    fun setupFonts()

    fun setupTranslations()

    fun setupViews()
}
