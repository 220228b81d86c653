/*
 * Carries the cart screen's two flags between navigation and the fragment as a Bundle: toBundle
 * writes both under their own names and fromBundle reads them back.
 */
package cartui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The cart screen's arguments: fromCampaign when a campaign brought the customer here (it is then
 * priced once on arrival), isLocked when the promo section is not to be opened.
 */
data class CartFragmentArgs(
    val fromCampaign: Boolean = false,
    val isLocked: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("fromCampaign", fromCampaign)
        bundle.putBoolean("isLocked", isLocked)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartFragmentArgs {
            bundle.classLoader = CartFragmentArgs::class.java.classLoader
            // A missing key reads as false, as the constructor defaults do, so an empty Bundle
            // gives CartFragmentArgs(false, false).
            return CartFragmentArgs(bundle.getBoolean("fromCampaign", false), bundle.getBoolean("isLocked", false))
        }
    }
}
