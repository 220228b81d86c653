package app.cart2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the upsell destination: whether it opens on an item's upsell page, and that item and
 * its category; from the cart, the schedule (isScheduled, goodSelectedDate, goodDaySelected) and the
 * cart total (keys named as the arguments).
 */
data class UpsellArgs(
    val showUpsellPage: Boolean = false,
    val menuItemId: String? = null,
    val menuCategoryId: String? = null,
    val isScheduled: Boolean = false,
    val goodSelectedDate: String? = null,
    val goodDaySelected: String? = null,
    val totalPrice: Float = 0f,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("showUpsellPage", showUpsellPage)
        putString("menuItemId", menuItemId)
        putString("menuCategoryId", menuCategoryId)
        putBoolean("isScheduled", isScheduled)
        putString("goodSelectedDate", goodSelectedDate)
        putString("goodDaySelected", goodDaySelected)
        putFloat("totalPrice", totalPrice)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpsellArgs {
            bundle.classLoader = UpsellArgs::class.java.classLoader
            return UpsellArgs(
                bundle.getBoolean("showUpsellPage", false),
                bundle.getString("menuItemId"),
                bundle.getString("menuCategoryId"),
                bundle.getBoolean("isScheduled", false),
                bundle.getString("goodSelectedDate"),
                bundle.getString("goodDaySelected"),
                bundle.getFloat("totalPrice", 0f),
            )
        }
    }
}
