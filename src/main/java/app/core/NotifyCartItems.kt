/*
 * Passes the cart list unchanged to the callback on the calling thread.
 */
package app.core

import com.ixravel.solosdk.api.models.objects.MenuItem

fun notifyCartItems(cb: (ArrayList<MenuItem>) -> Unit, cartItems: ArrayList<MenuItem>) {
    cb(cartItems)
}
