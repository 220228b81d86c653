/*
 * Navigation arguments holding one required menu_items string. fromBundle rebuilds them from a
 * Bundle and rejects bad input with IllegalArgumentException.
 */
package app.menu.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs

data class PopularNowFragmentArgs(
    val menuItems: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PopularNowFragmentArgs {
      bundle.classLoader = PopularNowFragmentArgs::class.java.classLoader
      val __menuItems : String?
      if (bundle.containsKey("menu_items")) {
        __menuItems = bundle.getString("menu_items")
        if (__menuItems == null) {
          throw IllegalArgumentException("Argument \"menu_items\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menu_items\" is missing and does not have an android:defaultValue")
      }
      return PopularNowFragmentArgs(__menuItems)
    }
  }
}
