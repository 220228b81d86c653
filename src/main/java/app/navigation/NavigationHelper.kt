/*
 * @JvmStatic makes all three callable from Java as static methods. getNavController and
 * findController only delegate to findNavController, so all three return the same controller and
 * fail in the same way.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The navigation controller of the host a fragment sits in (NavHostFragment.findNavController); it
 * throws when the fragment is not hosted by navigation.
 */
object NavigationHelper {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun getNavController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun findController(fragment: Fragment): NavController = findNavController(fragment)
}
