/*
 * Fills each item of a combo component with its full menu item and modifier groups, read from the
 * local database. It then records the result on the shared ComboSelectionManager and hands it to
 * the callback. The invoke method sorts the items and, for each one, loads its menu item JSON and
 * loads every non-size modifier group listed in the item's modifierGroupsMap. Each group's
 * modifiers are converted, excluded ones are dropped, defaults are preselected, and the groups are
 * sorted and stored. The callback and any failure handler run on the dispatcher from holder.cache,
 * and nothing happens when the component has no items.
 */
package app.combo

import app.core.AppHelper
import app.core.MenuHelper
import util.ViewUtils
import app.util.GsonProvider
import app.callbacks.ComboSelectionManager
import app.loyalty.CategoryComparator

import com.ixravel.database.AppDatabase
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuItemComponents
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn
import com.ixravel.solosdk.api.models.objects.ModifierGroupType
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the manager, the slot index under which the filled components are stored, the components
 * that are filled in place, and the callback that receives them.
 */
class ComboComponentsLoader(
    private val holder: ComboSelectionManager,
    private val index: Int,
    private val components: MenuItemComponents,
    private val callback: FavoriteMenuItemType
) {
    /**
     * Any exception during loading launches ComboLoadFailureHandler instead of the callback, so
     * the callback fires only when every item was built.
     */
    suspend operator fun invoke() {
        if (components.items.isNotEmpty()) {
            try {
                // Sorting comes before the loop, so the positions found by indexOf and the choice
                // of items[0] as the selected item both follow the sorted order.
                components.items.sortWith(CategoryComparator(7))
                for (item1 in components.items) {
                    // The index is used at the end of the loop body to write the sorted groups
                    // back into this item's slot in the list.
                    val indexItem = components.items.indexOf(item1)

                    val groups = LinkedList<ModifierGroup>()
                    // Maps group id to the item-level ModifierGroup so that each database group
                    // can be matched to its per-item min, max, order, defaults and exclusions; a
                    // repeated id keeps the last group.
                    val groupMap = HashMap<String, ModifierGroup>()
                    for (group in item1.modifierGroupsMap) {
                        groupMap[group.id] = group
                    }

                    val database = AppDatabase.getInstance()
                    val storeId = ViewUtils.getApplicationId()

                    // When the menu item row is missing or its JSON parses to null, item1.menuItem
                    // keeps whatever value it had.
                    database.menuItemDao().getMenuItem(storeId, item1.itemId.toString())?.let {
                        GsonProvider.getGson().fromJson(it.data, MenuItem::class.java)?.let {  menuItem ->
                            item1.menuItem = menuItem

                        }
                    }

                    // Only groups whose ids are keys of groupMap are queried, and groups of the
                    // sizes type are skipped by the type check.
                    database.modifierGroupDao().getModifierGroups(storeId, groupMap.keys.toTypedArray()).forEach { modifierGroup ->
                        if (modifierGroup.type != ModifierGroupType.SIZES.value) {
                            val modifierGroupCdn = GsonProvider.getGson().fromJson(modifierGroup.data, ModifierGroupCdn::class.java)
                            MenuHelper.parseModifierGroupCustomField(modifierGroupCdn)
                            // item is null when the database group has no match in groupMap; then
                            // no exclusions are applied here and the overrides below are skipped.
                            val item = groupMap[modifierGroupCdn.id]
                            val modifierRefs = HashSet<String>()
                            // Exclusion ids are turned into strings so they can be compared
                            // exactly with modifierItem.id.
                            item?.excludeModifiers?.takeIf { it.isNotEmpty() }?.forEach {
                                modifierRefs.add("$it") }
                            val modifierItems = LinkedList<ModifierItem>()

                            // Each listed modifier is loaded, skipped if excluded, converted with
                            // the saved language tag, and preselected when its own minimum is
                            // exactly 1.
                            database.modifierItemDao().getModifierItems(storeId, modifierGroupCdn.attributes.modifiers.toTypedArray()).forEach { modifierItem ->
                                if (!modifierRefs.contains(modifierItem.id)) {
                                    val modifier = GsonProvider.getGson().fromJson(modifierItem.data, ModifierItemCdn::class.java)
                                    val modifier1: ModifierItem = ModifierItemCdn.convert(modifier,
                                        AppHelper.getInstance3().savedLanguageTag)

                                    modifier1.attributes.isSelected = modifier1.attributes.minimum == 1
                                    modifierItems.add(modifier1)

                                } }

                            modifierItems.sortWith(CategoryComparator(8))
                            val modifierGroup = ModifierGroupCdn.convert(modifierGroupCdn,
                                AppHelper.getInstance3().savedLanguageTag
                            )
                            // The item-level group overrides the converted group's min, max,
                            // display order, free count, visibility, defaults and exclusions; the
                            // two lists are copied into new ArrayLists.
                            item?.also { menuItemGroup ->
                                modifierGroup.attributes.minimum = menuItemGroup.min
                                modifierGroup.attributes.maximum = menuItemGroup.max
                                modifierGroup.attributes.displayOrder = menuItemGroup.displayOrder
                                modifierGroup.attributes.freeModifiersCount = menuItemGroup.freeModifiersCount
                                modifierGroup.setDefaultModifiers(ArrayList(menuItemGroup.defaultModifiers))
                                modifierGroup.excludeModifiers = ArrayList(menuItemGroup.excludeModifiers)
                                modifierGroup.attributes.visibilityConfig = menuItemGroup.visibilityConfig } 
                            val size = modifierItems.size
                            val modifierItems1 = ArrayList<ModifierItem>()
                            // This second exclusion pass compares ids ignoring case, so a modifier
                            // with id "ab" that the exact-match set kept is dropped here by an
                            // exclusion "AB".
                            for (i in 0 until size) {
                                var include = true
                                var j = 0
                                val csize = modifierGroup.excludeModifiers.size
                                while (j < csize) {
                                    if (modifierItems[i].id.equals(
                                            "${modifierGroup.excludeModifiers[j]}", ignoreCase = true)) {
                                        include = false
                                        break
                                    }
                                    j++
                                }
                                if (include) {
                                    modifierItems1.add(modifierItems[i])
                                }
                            }
                            // A group left with no modifiers is not added, so it never reaches
                            // modifierGroups.
                            if (modifierItems1.size > 0) {
                                val defaultModifiers = modifierGroup.defaultModifiers

                                // With defaults, at most maximum defaulted modifiers are selected
                                // in list order; with maximum 2 and three defaults present, only
                                // the first two met are marked. Without defaults, a minimum of 1
                                // selects the first modifier.
                                if (modifierItems1.size > 0 && modifierGroup.attributes.minimum > 0) {
                                    if (defaultModifiers.size > 0) {
                                        var count = 0
                                        val csize = modifierItems1.size
                                        for (j in 0 until csize) {
                                            val modifier = modifierItems1[j]
                                            if (count < modifierGroup.attributes.maximum) {
                                                if (defaultModifiers.contains(modifier.id)) {
                                                    modifierItems1[j].attributes.isSelected = true
                                                    count++
                                                }
                                            } else {
                                                break
                                            }
                                        }
                                    } else if (modifierGroup.attributes.minimum == 1) {
                                        modifierItems1[0].attributes.isSelected = true
                                    }
                                }

                                // Both properties are set to the same list object.
                                modifierGroup.modifierItems = modifierItems1
                                modifierGroup.modifiers = modifierItems1
                                groups.add(modifierGroup)
                            }
                        } }

                    groups.sortWith(CategoryComparator(9))
                    // The item receives a new ArrayList copy of the sorted groups.
                    components.items[indexItem].modifierGroups = ArrayList(groups)
                }

                    // Runs once all items are built: the first item is marked selected and the
                    // callback fires once with the filled components.
                    components.items[0].selected = true
                    // Records 0 under the component id in groupStates, the position of the item
                    // just marked selected.
                    holder.groupStates.put(components.id, 0)

                    val items = components.items
                    components.items = items
                    holder.updateVisibilityInitialValues(components)

                    // Stores the filled components under this loader's index in componentsByIndex,
                    // the same map ComboSlotBinder fills by position.
                    holder.componentsByIndex.put(index, components)

                    // The callback is launched rather than awaited, so invoke can return before it
                    // runs.
                    GlobalScope.launch(holder.cache.dispatcher()) {
                        callback(components)

                    }
            } catch (ex: Exception) {
                // A failure at any point, including an empty list at items[0], leaves the
                // components partly filled and runs the failure handler on the same dispatcher.
                GlobalScope.launch(holder.cache.dispatcher()) {
                    ComboLoadFailureHandler(holder)()
                }
                ex.printStackTrace()
            }
        }
    }
}
