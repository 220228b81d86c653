/*
 * Click handler whose behaviour depends on type, with three loosely typed fields that take
 * different roles per type. Type 0 tints a MenuItemFragment's favorite icon and asks its presenter
 * to toggle the favorite. Type 1 opens a favorite's menu link and queues a cart update. Type 2 and
 * any other type open a WhatsApp chat for a phone number, and differ only in which activity
 * supplies the package manager.
 */
package app.menu2

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import app.core.AppPreferences
import app.core.MenuHelper
import app.core.CartCache
import cart.CartAddCall
import handlers.AddToCartLambda
import kotlin.jvm.internal.Ref
import app.menu.MenuPresenter
import app.ui.BaseFragment
import com.ixravel.base.BaseActivity
import com.ixravel.history.views.OrderFragment
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuItem
import java.io.Serializable

class MenuClickListener : View.OnClickListener {

    val type: Int
    val target: Any
    val data: Serializable
    /**
     * target, data and host are cast back according to type on click, so a listener built with
     * objects that do not match its type fails with ClassCastException.
     */
    val host: Any

    constructor(activity: BaseActivity, data: Serializable, fragment: BaseFragment, type: Int) {
        this.type = type; target = activity; this.data = data; host = fragment
    }

    /**
     * Favorite cells always get type 1: target is the Favorite, data is the MenuItem and host is
     * the view holder.
     */
    constructor(holder: MenuFavoriteViewHolder, favorite: Favorite, item: MenuItem) {
        type = 1; target = favorite; data = item; host = holder
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as BaseActivity).showLoadingDialog()
                // The tint is set before toggleFavorite runs: grey #DEDEDE when the item id is
                // already in the saved favorites, red #F22424 otherwise, and a null favorites list
                // counts as not saved.
                if (AppPreferences.getInstance().favorites?.contains((data as MenuItem).id) == true) {
                    (host as MenuItemFragment).binding.favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"))
                } else {
                    (host as MenuItemFragment).binding.favoriteIcon.setColorFilter(Color.parseColor("#F22424"))
                }
                (host.menuPresenter as MenuPresenter).toggleFavorite(false)
            }
            1 -> {
                val holder = host as MenuFavoriteViewHolder
                (holder.presenter as MenuPresenter).view.showLink(
                    (target as Favorite).categoryId,
                    MenuHelper.favoriteToMenuItem(target).id
                )
                val menuItem = data as MenuItem
                // The cart update runs asynchronously through CartCache, with an empty holder and
                // an AddToCartLambda whose callback does nothing.
                CartCache.updateCartAsync(CartAddCall(-1, menuItem, Ref.ObjectRef<Any?>(), AddToCartLambda(0, menuItem) { }))
            }
            // Opens a WhatsApp chat with the number, or the WhatsApp store page when it is not installed
            2 -> try {
                val pm = (target as MainActivity).packageManager
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.whatsapp")
                // trim with it <= ' ' strips leading and trailing spaces and control characters,
                // so a pasted value such as ' 123\n' becomes '123' in the query.
                intent.data = Uri.parse(
                    "https://api.whatsapp.com/send?phone=" + (data as String).trim { it <= ' ' }
                )
                // resolveActivity returns null when no installed app handles this package-bound
                // intent, which is the case on a device without WhatsApp.
                if (intent.resolveActivity(pm) != null) {
                    (host as OrderFragment).startActivity(intent)
                } else {
                    (host as OrderFragment).startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.whatsapp")
                        )
                    )
                }
            } catch (ex: Exception) {
                // Any exception, including a failed cast or a missing activity for the chat
                // intent, falls back to opening the store page.
                ex.printStackTrace()
                (host as OrderFragment).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.whatsapp")
                    )
                )
            }
            else -> try {
                val pm = (target as NavigationActivity).packageManager
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.whatsapp")
                intent.data = Uri.parse(
                    "https://api.whatsapp.com/send?phone=" + (data as String).trim { it <= ' ' }
                )
                if (intent.resolveActivity(pm) != null) {
                    (host as OrderFragment).startActivity(intent)
                } else {
                    (host as OrderFragment).startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.whatsapp")
                        )
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                (host as OrderFragment).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.whatsapp")
                    )
                )
            }
        }
    }
}
