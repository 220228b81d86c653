/*
 * Holds the campaign navigation argument and rebuilds it from a Bundle. fromBundle sets the
 * bundle's class loader before reading, and throws IllegalArgumentException when the "campaign"
 * key is absent or maps to null. A caller therefore gets either a non-null campaign or an
 * exception.
 */
package app.promotions

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromotionFragmentArgs(val campaign: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionFragmentArgs {
            bundle.classLoader = PromotionFragmentArgs::class.java.classLoader
            if (bundle.containsKey("campaign")) {
                val campaign = bundle.getString("campaign")
                    ?: throw IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.")
                return PromotionFragmentArgs(campaign)
            } else {
                throw IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue")
            }
        }
    }

}
