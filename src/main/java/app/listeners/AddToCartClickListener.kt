/*
 * Handles a menu card's add-to-cart tap. When the application's attributes mark it menu-only, it
 * shows a translated notice; otherwise it hands the card's badge image, the item and the price to
 * the binder with a quantity of one.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.core.AppPreferences
import app.menu.callbacks.MenuImageBinder
import com.ixravel.firebase.FirebaseService
import com.ixravel.solosdk.api.models.objects.MenuItem

class AddToCartClickListener(
    val holder: MenuItemCardViewHolder,
    val addToCart: MenuImageBinder,
    val menuItem: MenuItem,
    val price: Double
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Throws if the preferences hold no application yet.
        val menuOnly =
            AppPreferences.getInstance().getApplication()!!.attributes.menuOnly
        if (menuOnly) {
            val message = AppPreferences.getInstance().translateOrDefault(
                "menu_only_message",
                "Sorry, ordering is not available at the moment"
            )
            FirebaseService.showNotification(holder.binding.actionButton.context, message)
        } else {
            addToCart.invoke(
                holder.binding.badgeImage as AppCompatImageView,
                menuItem,
                price,
                1
            )
        }
    }
}
