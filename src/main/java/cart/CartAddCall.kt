/*
 * Takes the stored cart, records it in cartRef and hands it with the new item to
 * mergeMatchingCartItem, which reports through next.
 */
package cart

import android.util.Pair
import app.core.mergeMatchingCartItem
import com.ixravel.solosdk.api.models.objects.MenuItem
import kotlin.jvm.internal.Ref

/**
 * Runs on the stored cart: the item merges into an equal cart line (skipping the line at index,
 * the one being edited) or is handed on as new; cartRef keeps the cart it worked on.
 */
class CartAddCall(
    private val index: Int,
    private val item: MenuItem,
    private val cartRef: Ref.ObjectRef<Any?>,
    private val next: (Pair<Boolean, ArrayList<MenuItem>>) -> Unit
) : (ArrayList<MenuItem>?) -> Unit {
    override fun invoke(cart: ArrayList<MenuItem>?) {
        // A null cart is replaced by a new empty list, so cartRef never holds null after a call.
        val items = cart ?: ArrayList()
        cartRef.element = items
        mergeMatchingCartItem(items, index, item, Ref.BooleanRef(), next)
    }
}
