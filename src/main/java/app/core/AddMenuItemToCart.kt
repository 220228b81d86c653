/*
 * Finishes an add-to-cart step. When the pair's flag is false, meaning no cart entry absorbed
 * menuItem, the item is appended. The list is then saved through CartCache.saveCartQuantity and as
 * Gson JSON under "CartMenuItems" in CartCache's preferences, and the callback runs last.
 */
package app.core

import android.util.Pair
import app.sensor.AnalyticsHolder
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.MenuItem
import java.util.Collections

fun addMenuItemToCart(
    pair: Pair<Boolean, ArrayList<MenuItem>>,
    menuItem: MenuItem,
    function: () -> Unit
) {
    val flag: Boolean = pair.first
    if (!flag) {
        if (HashSet<Any?>(Collections.EMPTY_LIST).contains(AppUtils.getApplicationKey())) {
            val instance = AnalyticsHolder.tracker
            if (instance != null) {
                instance.track("add_to_cart")
            }
        }
        pair.second.add(menuItem)
    }
    // When the cart holds a single line, menuItem's non-empty notes overwrite that line's notes.
    if (menuItem.attributes.notes.length > 0 && pair.second.size == 1) {
        pair.second[0].attributes.notes = menuItem.attributes.notes
    }
    CartCache.saveCartQuantity(pair.second)
    val json = Gson().toJson(pair.second)
    val edit = CartCache.getPrefs().edit()
    edit.putString("CartMenuItems", json)
    edit.apply()
    function.invoke()
}
