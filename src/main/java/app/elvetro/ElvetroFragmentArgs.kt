/*
 * Rebuilds the Elvetro fragment's navigation arguments from a Bundle, using the same defaults as
 * the data class for any key that is absent.
 */
package app.elvetro

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Defaults are used when a key is absent: elvetro true and store position -1.
 */
data class ElvetroFragmentArgs(
    val elvetro: Boolean = true,
    val elvetroStorePosition: Int = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElvetroFragmentArgs {
            var elvetro = true
            // Sets the bundle's class loader to this class's loader before any values are read.
            bundle.classLoader = ElvetroFragmentArgs::class.java.classLoader
            if (bundle.containsKey("elvetro")) {
                elvetro = bundle.getBoolean("elvetro")
            }
            return ElvetroFragmentArgs(
                elvetro = elvetro,
                elvetroStorePosition = if (bundle.containsKey("elvetro_store_position")) {
                    bundle.getInt("elvetro_store_position")
                } else {
                    -1
                }
            )
        }
    }
}
