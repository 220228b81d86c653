/*
 * Handles the favorite tap on a menu card. A signed-in customer runs a CartMenuLambda on the
 * hosting MainActivity, then the logo is tinted and the selection callback is told whether the
 * item is to become a favorite. A guest has the category and item stored in preferences and is
 * sent to sign-in with a flag marking the favorite flow.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.core.AppPreferences
import app.core.CustomerSession
import app.menu.callbacks.MenuItemSelectionCallback
import com.ixravel.auth.views.SignInActivity
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import app.dispatch.CartMenuLambda

class FavoriteClickListener(
    val holder: MenuItemCardViewHolder,
    val menuItem: MenuItem,
    val callback: MenuItemSelectionCallback,
    val menuCategory: MenuCategory?
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        if (CustomerSession.getInstance().isLoggedIn()) {
            val context = holder.itemView.context
            if (context != null) {
                // Any other host context skips the CartMenuLambda call.
                val mainActivity = if (context is MainActivity) context else null
                mainActivity?.let(CartMenuLambda(1, 20)::invoke)
            }
            // An item already in favorites gets errorColor and false; any other gets defaultColor
            // and true. Throws if the favorites list is null.
            if (AppPreferences.getInstance().favorites!!.contains(menuItem.id)) {
                (holder.binding.logoImage as AppCompatImageView).setColorFilter(holder.errorColor)
                callback.invoke(false, menuCategory, menuItem)
            } else {
                (holder.binding.logoImage as AppCompatImageView).setColorFilter(holder.defaultColor)
                callback.invoke(true, menuCategory, menuItem)
            }

        } else {
            // The pending category and item go through preferences, since the sign-in intent
            // carries only the favorite_home flag.
            AppPreferences.getInstance().setFavoriteMenuCategory(menuCategory)
            AppPreferences.getInstance().setFavoriteMenuItem(menuItem)
            val context = holder.itemView.context
            val intent = Intent(context, SignInActivity::class.java).apply {
                putExtra("favorite_home", true)
            }
            context.startActivity(intent)
        }
    }

}
