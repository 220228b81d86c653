/*
 * Applies one edit to the stored cart. It drops the entry at index and, unless pair.first is true,
 * puts menuItem back in its place, so true deletes and false replaces. It then saves the new
 * quantity and the list as JSON, then calls callback.
 */
package app.core

import android.util.Pair
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.MenuItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CartItemUpdater(
    private val pair: Pair<Boolean, ArrayList<MenuItem>>,
    private val index: Int,
    private val menuItem: MenuItem,
    private val callback: Function0<Unit>
) : Function2<CoroutineScope, Continuation<Unit>, Any> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any {
        AppPreferences.getInstance().resetMukafaaTransaction()
        pair.second.removeAt(index)
        if (!pair.first)
            pair.second.add(index, menuItem)
        CartCache.saveCartQuantity(pair.second)
        val json = Gson().toJson(pair.second)
        val edit = CartCache.sharedPrefs.edit()
        edit.putString("CartMenuItems", json)
        edit.apply()
        callback()
        return Unit
    }

}
