/*
 * Converts the upsell destination's four arguments to and from a Bundle. When a key is missing,
 * fromBundle uses false, null, null and 0, so a Bundle written by toBundle reads back as an equal
 * UpsellArgs.
 */
package app.cart2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the upsell destination, from the cart: the schedule (its flag, the chosen time and day, which
 * UpsellFragment reads as showUpsellPage, menuItemId and menuCategoryId and hands on to payment) under the
 * keys the cart writes (isScheduled, goodSelectedDate, goodDaySelected), and the cart total.
 */
data class UpsellArgs(
    val showUpsellPage: Boolean = false,
    val menuItemId: String? = null,
    val menuCategoryId: String? = null,
    val totalPrice: Float = 0f,
) : NavArgs {
    /**
     * Example: UpsellArgs(true, "a", "b", 12.5f) writes isScheduled=true, goodSelectedDate="a",
     * goodDaySelected="b" and totalPrice=12.5.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isScheduled", showUpsellPage)
        putString("goodSelectedDate", menuItemId)
        putString("goodDaySelected", menuCategoryId)
        putFloat("totalPrice", totalPrice)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpsellArgs {
            // The class loader is set before any read, so the bundle is unparceled with the app's
            // class loader.
            bundle.classLoader = UpsellArgs::class.java.classLoader
            return UpsellArgs(
                bundle.getBoolean("isScheduled", false),
                bundle.getString("goodSelectedDate"),
                bundle.getString("goodDaySelected"),
                bundle.getFloat("totalPrice", 0f),
            )
        }
    }
}
