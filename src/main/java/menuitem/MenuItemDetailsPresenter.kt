package menuitem

import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * The presenter of a menu item's details as the ingredient toggle reaches it: the item shown and
 * the recompute after a change (position -1: no size row changed).
 */
interface MenuItemDetailsPresenter {
    val menuItem: MenuItem?

    fun refresh(item: MenuItem?, position: Int)
}
