/*
 * Navigation arguments for the menu fragment, holding one category id. fromBundle turns a missing
 * "menu_category_id" key into an empty string. A key that is present but null throws
 * IllegalArgumentException.
 */
package app.menu.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs

data class MenuFragmentArgs(
    private val menuCategoryId: String
) : NavArgs {

    fun getMenuCategoryId(): String = menuCategoryId

    override fun toString(): String = "NewMenuFragmentArgs(menuCategoryId=$menuCategoryId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = MenuFragmentArgs::class.java.classLoader
            val menuCategoryId: String = if (bundle.containsKey("menu_category_id")) {
                bundle.getString("menu_category_id")
                    ?: throw IllegalArgumentException("Argument \"menu_category_id\" is marked as non-null but was passed a null value.")
            } else ""
            return MenuFragmentArgs(menuCategoryId)
        }
    }
}
