/*
 * Builds the order screen's arguments from a navigation Bundle. fromBundle points the bundle's
 * class loader at this class's loader, then requires the "order_id" key.
 */
package app.history.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the order screen.
 *
 * @property orderId The order id to display.
 */
data class OrderFragmentArgs(
    val orderId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderFragmentArgs {
            bundle.classLoader = OrderFragmentArgs::class.java.classLoader
            val __orderId : String?
            if (bundle.containsKey("order_id")) {
              __orderId = bundle.getString("order_id")
              if (__orderId == null) {
                  throw IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.")
              }
            } else {
              throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
            return OrderFragmentArgs(__orderId)
        }
    }
}
