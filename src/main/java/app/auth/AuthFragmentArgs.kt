/*
 * Holds the boolean navigation flags for the auth screen and rebuilds them from a Bundle.
 * fromBundle reads each flag only when its key is present and otherwise falls back to the same
 * default the constructor uses. So a bundle missing every key gives the same object as
 * AuthFragmentArgs(). Sign-in is the only flag that defaults to true.
 */
package app.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthFragmentArgs(
        val signIn: Boolean = true,
        val guest: Boolean = false,
        val history: Boolean = false,
        val account: Boolean = false,
        val elvetro: Boolean = false,
        val checkout: Boolean = false,
        val kuwaitAddress: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = AuthFragmentArgs::class.java.classLoader
            return AuthFragmentArgs(
                    signIn = if (bundle.containsKey("sign_in")) {
                        // The key here is "sign_in", not the property name, so a bundle filled
                        // under "signIn" is ignored and the flag stays true.
                        bundle.getBoolean("sign_in")
                    } else {
                        // Matches the constructor default, so a missing key and an omitted
                        // argument agree.
                        true
                    },
                    guest = if (bundle.containsKey("guest")) {
                        bundle.getBoolean("guest")
                    } else {
                        false
                    },
                    history = if (bundle.containsKey("history")) {
                        bundle.getBoolean("history")
                    } else {
                        false
                    },
                    account = if (bundle.containsKey("account")) {
                        bundle.getBoolean("account")
                    } else {
                        false
                    },
                    elvetro = if (bundle.containsKey("elvetro")) {
                        bundle.getBoolean("elvetro")
                    } else {
                        false
                    },
                    checkout = if (bundle.containsKey("checkout")) {
                        bundle.getBoolean("checkout")
                    } else {
                        false
                    },
                    kuwaitAddress = if (bundle.containsKey("kuwaitAddress")) {
                        // Unlike "sign_in", this key is the camel-case property name itself.
                        bundle.getBoolean("kuwaitAddress")
                    } else {
                        false
                    }
            )
        }
    }
}
