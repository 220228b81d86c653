/*
 * Sums calculatePrice(item, -1) times each item's quantity over the list and passes the total to
 * callback; a null list throws, and an empty one yields 0.0.
 */
package app.menu

import com.ixravel.solosdk.api.models.objects.MenuItem

class PriceSumCallback(
    val owner: MenuPresenter,
    val callback: (Double) -> Unit
) : (ArrayList<MenuItem>?) -> Unit {
    override fun invoke(items: ArrayList<MenuItem>?) {
        var total = 0.0
        for (item in items!!) {
            total += owner.calculatePrice(item, -1) * item.attributes.quantity
        }
        callback(total)
    }
}
