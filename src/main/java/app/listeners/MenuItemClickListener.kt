/*
 * On a click, reports the category and item to the selection handler first, then passes them with
 * the stored price and the holder's context to CartHelper.onItemSelected.
 */
package app.listeners

import android.view.View
import app.menu.callbacks.MenuSelectionHandler
import app.cart.CartHelper
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

class MenuItemClickListener(val onSelect: MenuSelectionHandler, val menuCategory: MenuCategory?, val menuItem: MenuItem, val holder: MenuItemCardViewHolder, val price: Double) : View.OnClickListener {
    override fun onClick(v: View?) {

        onSelect.invoke(menuCategory, menuItem)
        CartHelper.onItemSelected(holder.itemView.context, menuItem, menuCategory, price)
    }
}
