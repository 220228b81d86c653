/*
 * Carries the guest screen's single checkout flag. A bundle without a "checkout" key yields false,
 * the same as the constructor default.
 */
package app.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class GuestFragmentArgs(
        val checkout: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuestFragmentArgs {
            bundle.classLoader = GuestFragmentArgs::class.java.classLoader
            return GuestFragmentArgs(
                    checkout = if (bundle.containsKey("checkout")) {
                        bundle.getBoolean("checkout")
                    } else {
                        false
                    }
            )
        }
    }
}
