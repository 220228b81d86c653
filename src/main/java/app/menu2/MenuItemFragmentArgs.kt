/*
 * Reads the menu item screen's navigation arguments from a Bundle and builds the immutable
 * argument object. The two identifier strings are required: a missing key or a null value fails
 * with IllegalArgumentException. The position and the three flags are optional and fall back to
 * the same defaults the constructor declares.
 */
package app.menu2

import android.os.Bundle
import androidx.navigation.NavArgs

data class MenuItemFragmentArgs(
    val menuCategoryId: String,

    val menuItemId: String,

    val cartMenuItemPosition: Int = -1,
    val isPromo: Boolean = false,
    val isEdit: Boolean = false,
    val fromUpsell: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuItemFragmentArgs {
            // Sets the loader the bundle uses for unparcelling before any value is read.
            bundle.classLoader = MenuItemFragmentArgs::class.java.classLoader

            // Required: menu_category_id
            if (!bundle.containsKey("menu_category_id")) {
                throw IllegalArgumentException("Required argument \"menu_category_id\" is missing and does not have an android:defaultValue")
            }

            // A key that is present but mapped to null fails here, after passing the containsKey
            // check.
            val menuCategoryId = requireNotNull(bundle.getString("menu_category_id")) {
                "Argument \"menu_category_id\" is marked as non-null but was passed a null value."
            }

            // Required: menu_item_id
            if (!bundle.containsKey("menu_item_id")) {
                throw IllegalArgumentException("Required argument \"menu_item_id\" is missing and does not have an android:defaultValue")
            }

            val menuItemId = requireNotNull(bundle.getString("menu_item_id")) {
                "Argument \"menu_item_id\" is marked as non-null but was passed a null value."
            }

            // Optional: cart_menu_item_position (default = -1)
            val cartMenuItemPosition = if (bundle.containsKey("cart_menu_item_position")) {
                // The containsKey check matters because getInt returns 0 for a missing key, which
                // would differ from the -1 default.
                bundle.getInt("cart_menu_item_position")
            } else {
                -1
            }
            val isPromo = if (bundle.containsKey("is_promo")) {
                bundle.getBoolean("is_promo")
            } else {
                false
            }
            val isEdit = if (bundle.containsKey("is_edit")) {
                bundle.getBoolean("is_edit")
            } else {
                false
            }
            val fromUpsell = if (bundle.containsKey("from_upsell")) {
                bundle.getBoolean("from_upsell")
            } else {
                false
            }

            // Example: a bundle with only the two ids gives position -1 and all three flags false.
            return MenuItemFragmentArgs(
                menuCategoryId = menuCategoryId,
                menuItemId = menuItemId,
                cartMenuItemPosition = cartMenuItemPosition,
                isPromo = isPromo,
                isEdit = isEdit,
                fromUpsell = fromUpsell,
            )
        }
    }
}
