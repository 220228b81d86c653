/*
 * Supplies a value on demand for a NewMenuFragment. Type 0 builds a CategoryAdapter that starts
 * with no categories and is wired back to the fragment through three type-0 callbacks. Any other
 * type returns the fragment's arguments.
 */
package app.menu.callbacks

import app.listeners.CategoryAdapter
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.solosdk.api.models.objects.MenuCategory

class MenuArgumentsProvider(private val fragment: NewMenuFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                return CategoryAdapter(
                    emptyArray<MenuCategory>(),
                    MenuSelectionHandler(fragment, 0),
                    CampaignToAddType(fragment, 0),
                    CampaignPromotionMenuItemType(fragment, 0)
                )
            }
            else -> {
                // Null arguments throw IllegalStateException naming the fragment, so callers never
                // receive null.
                return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
        }
    }
}
