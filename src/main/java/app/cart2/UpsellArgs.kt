package app.cart2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the upsell destination: whether it opens on an item's upsell page, and that item and
 * its category (keys named as the arguments).
 */
data class UpsellArgs(
    val showUpsellPage: Boolean = false,
    val menuItemId: String? = null,
    val menuCategoryId: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("showUpsellPage", showUpsellPage)
        putString("menuItemId", menuItemId)
        putString("menuCategoryId", menuCategoryId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpsellArgs {
            bundle.classLoader = UpsellArgs::class.java.classLoader
            return UpsellArgs(
                bundle.getBoolean("showUpsellPage", false),
                bundle.getString("menuItemId"),
                bundle.getString("menuCategoryId"),
            )
        }
    }
}
