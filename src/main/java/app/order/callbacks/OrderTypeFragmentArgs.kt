/*
 * Navigation argument holder for the order type screen, built from a Bundle with defaults for
 * missing keys and compared by value on all three fields.
 */
package app.order.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs

class OrderTypeFragmentArgs(
    val storeId: String?,
    val fromCart: Boolean,
    val checkout: Boolean
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrderTypeFragmentArgs) {
            return false
        }
        if (fromCart != other.fromCart) {
            return false
        }
        if (checkout != other.checkout) {
            return false
        }
        return storeId == other.storeId
    }

    override fun hashCode(): Int {
        // Combines fromCart, checkout and storeId with factor 31, in line with equals; for example
        // true, false, null gives (1·31+0)·31+0 = 961.
        var result = if (fromCart) 1 else 0
        result = result * 31 + (if (checkout) 1 else 0)
        result = result * 31 + (storeId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderTypeFragmentArgs(fromCart=$fromCart, checkout=$checkout, storeId=$storeId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderTypeFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = OrderTypeFragmentArgs::class.java.classLoader
            val fromCart: Boolean
            // Missing keys fall back to false, false and null; a storeId key present with a null
            // value also yields null.
            if (bundle.containsKey("fromCart")) {
                fromCart = bundle.getBoolean("fromCart")
            } else {
                fromCart = false
            }
            val checkout = if (bundle.containsKey("checkout")) bundle.getBoolean("checkout") else false
            val storeId = if (bundle.containsKey("storeId")) bundle.getString("storeId") else null

            return OrderTypeFragmentArgs(storeId, fromCart, checkout)
        }
    }
}
