/*
 * Binds the chosen combo menu item to the shared ComboSelectionManager when a list of menu items
 * arrives. It stores the item at itemPosition, looks up its category once, and picks the selected
 * size index. It then copies that size's combo components into componentsByIndex and posts
 * ComboMealUiRunnable to the UI thread. A null or empty list does nothing.
 */
package app.combo

import app.callbacks.ComboSelectionManager
import util.ViewUtils

import com.ixravel.database.AppDatabase
import com.ixravel.database.entities.MenuCategoryEntity
import com.ixravel.solosdk.api.models.objects.MenuItem

import java.util.ArrayList

class ComboSlotBinder(private val itemPosition: Int, private val holder: ComboSelectionManager) : (ArrayList<MenuItem>?) -> Unit {
    override operator fun invoke(menuItems: ArrayList<MenuItem>?) {
        if (menuItems != null && menuItems.size > 0) {
            val menu = AppDatabase.getInstance()
            val menuId = ViewUtils.getApplicationId()

            val menuItem = menuItems[itemPosition]
            holder.menuItem = menuItem

            // The category is resolved only while unset, through the category-item link row and
            // then the category row.
            if (null == holder.menuCategory) {
                val (_, _, menuCategoryId) = menu.menuCategoryItemDao()
                    .getByMenuItemId(menuId, menuItem.id)

                val menuCategoryEntity =
                    menu.menuCategoryDao().getById(menuId, menuCategoryId)
                holder.menuCategory = MenuCategoryEntity.toDomain(menuCategoryEntity)
            }

            if (ViewUtils.getSizeCount(menuItem) > 0) {
                val sizeOptions = ViewUtils.sizesIterator(menuItem)
                var modifierIndex = 0
                while (sizeOptions.hasNext()) {
                    if (sizeOptions.next().attributes.isSelected) {
                        holder.selectedIndex = modifierIndex
                        break
                    }
                    modifierIndex++
                }
                // Overwrites the break result with the same index; when no size is selected the
                // first size is used.
                if (modifierIndex >= ViewUtils.getSizeCount(menuItem)) modifierIndex = 0
                holder.selectedIndex = modifierIndex
            } else {
                holder.selectedIndex = 0
            }

            // Keys are the component positions 0, 1, 2 of the chosen combo entry;
            // ComboComponentsLoader later replaces the entry at its own index.
            menuItem.combo[holder.selectedIndex].components.forEachIndexed { index, modifierGroup ->
                holder.componentsByIndex.put(index, modifierGroup)
            }

            holder.activity.runOnUiThread(ComboMealUiRunnable(holder.activity, 0))
        }
    }
}
