/*
 * Handles a fragment result for the cart screen, with the path chosen by branch; every path first
 * passes the fragment to CartHelper.onFragmentResult. Branch 0 then only calls showCustomerCar.
 * The other paths read a "checkout" flag from the second argument and click the place-order button
 * only when the flag is true and the stored cart is non-empty; any other branch value also
 * requires a logged-in customer.
 */
package app.cart.ui

import android.os.BaseBundle
import app.core.AppPreferences
import app.core.CustomerSession
import carthelpers.CartHelper
import com.ixravel.cart.views.CartFragment

/**
 * branch 0 and 1 each pick their own path, and any other value falls to the else path.
 */
class CheckoutResultHandler(
    val fragment: CartFragment,
    val branch: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        os: Any?,
        obj: Any?,
    ): Any? {
        when (this.branch) {
            0 -> {
                val cartFragment: CartFragment = this.fragment
                CartHelper.onFragmentResult(cartFragment)
                cartFragment.showCustomerCar()
                return Unit
            }
            1 -> {
                val cartFragment2: CartFragment = this.fragment
                CartHelper.onFragmentResult(cartFragment2)
                // obj must be a BaseBundle or the cast throws; a missing key yields false.
                val z: Boolean =
                    (obj as BaseBundle).containsKey("checkout") &&
                        obj.getBoolean("checkout", false)
                // isRefreshing stays true only when a checkout click follows; every other outcome
                // resets it to false.
                cartFragment2.isRefreshing = z
                if (z) {
                    val appPreferences: AppPreferences = AppPreferences.getInstance()
                    if (appPreferences.cart.isNotEmpty()) {
                        // Set before performClick, which runs the button's click listener
                        // synchronously, so that listener already sees the flag.
                        cartFragment2.skipNextUpdate = true
                        cartFragment2.binding.c.placeOrderButton.performClick()
                    } else {
                        cartFragment2.isRefreshing = false
                    }
                } else {
                    cartFragment2.isRefreshing = false
                }
                return Unit
            }
            else -> {
                val cartFragment3: CartFragment = this.fragment
                CartHelper.onFragmentResult(cartFragment3)
                // Same cast and key check as branch 1.
                val z2: Boolean =
                    (obj as BaseBundle).containsKey("checkout") &&
                        obj.getBoolean("checkout", false)
                cartFragment3.isRefreshing = z2
                if (z2) {
                    val appPreferences2: AppPreferences = AppPreferences.getInstance()
                    if (appPreferences2.cart.isNotEmpty()) {
                        // A logged-out user leaves the refreshing state with no checkout
                        // started.
                        if (CustomerSession.getInstance().isLoggedIn()) {
                            cartFragment3.skipNextUpdate = true
                            cartFragment3.binding.c.placeOrderButton.performClick()
                        } else {
                            cartFragment3.isRefreshing = false
                        }
                    } else {
                        cartFragment3.isRefreshing = false
                    }
                } else {
                    cartFragment3.isRefreshing = false
                }
                return Unit
            }
        }
    }
}
