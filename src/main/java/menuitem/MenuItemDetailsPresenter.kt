/*
 * A two-member contract: read the current item, which may be null, and hand back an item with its
 * list position to redraw.
 */
package menuitem

import com.ixravel.solosdk.api.models.objects.MenuItem

/** The item details presenter as its ingredient rows see it: the item shown, and its total shown again after a change. */
interface MenuItemDetailsPresenter {
    val menuItem: MenuItem?
    fun refresh(item: MenuItem?, position: Int)
}
