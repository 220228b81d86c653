package app.menu.callbacks

import android.widget.ImageView
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.solosdk.api.models.objects.MenuItem
import app.menu.MenuPresenter

/**
 * type 0 opens item details; any other type does nothing.
 */
class CampaignPromotionMenuItemType(private val fragment: Any, private val type: Int) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (type) {
            0 -> {
                val image = p1 as ImageView
                val item = p2 as MenuItem
                // Any Number is accepted; it is widened to Double or narrowed to Int.
                val nutrition = (p3 as Number).toDouble()
                val savings = (p4 as Number).toInt()
                val frag = fragment as NewMenuFragment
                (frag.menuPresenter as MenuPresenter).itemViewed(image, item, nutrition, savings)
                return Unit
            }
            // The SQLite cursor factory this class also stood for is the sqlite framework's own.
            else -> return Unit
        }
    }
}
