/*
 * One process-wide slot; assigning to it replaces any bundle still waiting.
 */
package app.tracking

import android.os.Bundle

/** The add-to-cart event waiting to be logged by the screen that shows next; null when none is. */
object TrackingState {
    @JvmField
    var addToCartItem: Bundle? = null
}
