/*
 * Function object that maps a MenuItem to its name in the app's current locale language; INSTANCE
 * is one shared copy for callers.
 */
package app.payment

import com.ixravel.solosdk.api.models.objects.MenuItem
import app.core.AppHelper

class MenuItemNameGetter : (MenuItem) -> String {
    override operator fun invoke(it: MenuItem): String =
            it.getName(AppHelper.getInstance().getLocale().language)

    companion object {
        val INSTANCE = MenuItemNameGetter()
    }
}
