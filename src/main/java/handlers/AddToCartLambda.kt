/*
 * A function object that Java callers can pass. It hands the merge result and the item to
 * addMenuItemToCart and wraps onSaved as its completion. Whatever onSaved returns is discarded.
 */
package handlers

import android.util.Pair
import app.core.addMenuItemToCart
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * The step after the merge check: the item is added as a new cart line unless it merged, the cart
 * is saved, then onSaved runs. kind tells the callers apart and changes nothing here.
 */
class AddToCartLambda(
    private val kind: Int,
    private val item: MenuItem,
    private val onSaved: () -> Any?
) : (Pair<Boolean, ArrayList<MenuItem>>) -> Unit {
    override fun invoke(result: Pair<Boolean, ArrayList<MenuItem>>) {
        addMenuItemToCart(result, item) { onSaved.invoke() }
    }
}
