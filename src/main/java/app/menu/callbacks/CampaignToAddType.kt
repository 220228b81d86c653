package app.menu.callbacks

import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import app.menu.MenuPresenter

/**
 * type 0 expects a NewMenuFragment and Boolean, MenuCategory, MenuItem arguments, and returns
 * Unit; other types do nothing.
 */
class CampaignToAddType(private val fragment: Any, private val type: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        when (type) {
            0 -> {
                val isFavorite = arg1 as Boolean
                val category = arg2 as MenuCategory
                val item = arg3 as MenuItem
                val frag = fragment as NewMenuFragment
                val menuPresenter = frag.menuPresenter as MenuPresenter
                // The selection is stored on the presenter before toggleFavorite, which runs after
                // it.
                menuPresenter.selectedCategory = category
                menuPresenter.currentItem = item
                menuPresenter.toggleFavorite(isFavorite)
                return Unit
            }
            // The coroutine step this class also stood for is the coroutines library's own.
            else -> return Unit
        }
    }
}
