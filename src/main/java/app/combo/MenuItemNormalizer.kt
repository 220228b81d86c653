/*
 * Prepares holder.menuItem for display. It drops modifier groups without modifier items, makes
 * sure one size is selected, preselects default modifiers, and sets initial visibility from the
 * first rule of each visibility config. Each step reads selections set by the earlier steps, so
 * their order matters, and the work ends by posting ComboMealUiRunnable to the UI thread.
 * holder.menuItem must be set before invoke, or the first !! access throws.
 */
package app.combo

import app.callbacks.ComboSelectionManager
import util.ViewUtils

import com.ixravel.solosdk.api.models.objects.ModifierGroup

import java.util.HashSet
import java.util.LinkedList

/**
 * Reads and rewrites menuItem and selectedIndex on the shared manager.
 */
class MenuItemNormalizer(private val holder: ComboSelectionManager) {
    suspend operator fun invoke() {
        val modifierGroups = LinkedList<ModifierGroup>()
        // Non-empty groups are collected here, and this filtered list replaces modifierGroups
        // before defaults are applied.
        for (group in holder.menuItem!!.modifierGroups) {
            if (group.modifierItems.size > 0) {
                modifierGroups.add(group)
            }

        }

        val sizeGroup = holder.menuItem!!.sizes
        if (sizeGroup.modifierItems.size > 0) {
            var isSet = false
            // The first selected size sets selectedIndex; sizes marked [no, yes, yes] give 1.
            for ((index, modifier) in sizeGroup.modifierItems.withIndex()) {
                if (modifier.attributes.isSelected) {
                    isSet = true
                    holder.selectedIndex = index
                    break
                }
            }

            // With no size selected, the first one is selected and index 0 is used; when the group
            // allows more than one size and requires at most one, every size after the first is
            // cleared explicitly.
            if (!isSet && sizeGroup.modifierItems.size > 0) {
                sizeGroup.modifierItems[0].attributes.isSelected = true
                holder.selectedIndex = 0
                if (sizeGroup.attributes.maximum > 1 && sizeGroup.attributes.minimum <= 1) {
                    for ((index, modifier) in sizeGroup.modifierItems.withIndex()) {
                        if (index > 0) {
                            modifier.attributes.isSelected = false
                        }
                    }

                }

                holder.menuItem!!.sizes = sizeGroup
            }
        }

        holder.menuItem!!.modifierGroups = modifierGroups
        // With defaults, at most maximum matching modifiers are selected in list order; otherwise
        // a minimum of exactly 1 selects the first modifier. Existing selections are never cleared
        // here.
        for (group in holder.menuItem!!.modifierGroups) {
            val defaultModifiers = group.defaultModifiers

            if (group.modifierItems.size > 0 && group.attributes.minimum > 0) {
                if (defaultModifiers.isNotEmpty()) {
                    var count = 0
                    val size = group.modifierItems.size
                    for (index in 0 until size) {
                        val modifier = group.modifierItems[index]
                        if (count < group.attributes.maximum) {
                            if (defaultModifiers.contains(modifier.id)) {
                                group.modifierItems[index].attributes.isSelected = true
                                count++
                            }
                        } else {
                            break
                        }
                    }
                } else if (group.attributes.minimum == 1) {
                    group.modifierItems[0].attributes.isSelected = true
                }
            } }

        // Only the first rule of the size group's config counts. When it targets another modifier
        // group with "selected", the size group starts visible if that group has any selected
        // modifier and hidden otherwise; other targetIs values leave initialValue unchanged.
        val config = holder.menuItem!!.sizes.attributes.visibilityConfig
        if (config != null) {
            if (config.rules != null  && config.rules!!.size > 0) {
                val rule = config.rules!![0]
                if (rule.targetType != null) {
                    if (rule.targetType.equals("modifier-group", ignoreCase = true)) {
                        for (group in holder.menuItem!!.modifierGroups) {
                            if (holder.menuItem!!.sizes.id != group.id && rule.targetId == group.id) {
                                if (rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)) {
                                    var selectedCounter = 0
                                    for ((index, modifier) in group.modifierItems.withIndex()) {
                                        if (modifier.attributes.isSelected) {
                                            selectedCounter++
                                        }
                                    }

                                    if (selectedCounter > 0) {
                                        holder.menuItem!!.sizes.attributes.visibilityConfig.initialValue = ""
                                    } else {
                                        holder.menuItem!!.sizes.attributes.visibilityConfig.initialValue = "hidden"
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each group's initial visibility comes from the first rule of its own config, using the
        // selections made above.
        for (group in holder.menuItem!!.modifierGroups) {
            val visibilityConfig = group.attributes.visibilityConfig
            if (visibilityConfig != null) {
                if (visibilityConfig.rules != null && visibilityConfig.rules!!.size > 0) {
                    val rule = visibilityConfig.rules!![0]
                    if (rule.targetType != null) {
                        if (rule.targetType.equals("modifier-group", ignoreCase = true)) {
                            // A group rule is checked against the size group first and then
                            // against the other groups; among the others, only the first group
                            // whose id matches targetId is used, because of the break.
                            if (group.id != holder.menuItem!!.sizes.id) {
                                // check if where condition is on size #
                                if (rule.targetId == holder.menuItem!!.sizes.id) {
                                    if (rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)) {
                                        var selectedCounter = 0
                                        for ((index, modifier) in holder.menuItem!!.sizes.modifierItems.withIndex()) {
                                            if (modifier.attributes.isSelected) {
                                                selectedCounter++
                                            }
                                        }

                                        if (selectedCounter > 0) {
                                            ViewUtils.setInitialVisibility(group, "")
                                        } else {
                                            ViewUtils.setInitialVisibility(group, "hidden")
                                        }
                                    }
                                }
                            }

                            for (modifierGroup in holder.menuItem!!.modifierGroups) {
                                if (group.id != modifierGroup.id) {

                                    if (rule.targetId == modifierGroup.id) {
                                        if (rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)) {
                                            var selectedCounter = 0
                                            for ((index, modifier) in modifierGroup.modifierItems.withIndex()) {
                                                if (modifier.attributes.isSelected) {
                                                    selectedCounter++
                                                }
                                            }

                                            if (selectedCounter > 0) {
                                                ViewUtils.setInitialVisibility(group, "")
                                            } else {
                                                ViewUtils.setInitialVisibility(group, "hidden")
                                            }
                                        }

                                        break
                                    }
                                }
                            }
                        } else if (rule.targetType.equals("modifier", ignoreCase = true)) {
                            val itemIds = HashSet<String>()
                            for (modifier in holder.menuItem!!.sizes.modifierItems) {
                                if (modifier.attributes.isSelected) {
                                    itemIds.add(modifier.id)
                                    break
                                }
                            }

                            for (modifierGroup in holder.menuItem!!.modifierGroups) {
                                if (group.id != modifierGroup.id) {
                                    for (modifier in modifierGroup.modifierItems) {
                                        if (modifier.attributes.isSelected) {
                                            itemIds.add(modifier.id)
                                        }
                                    }
                                }
                            }


                            // A selected targetId shows the group when targetIs is "selected" and
                            // hides it otherwise. A non-empty targetId that is not selected hides
                            // it, so target "x" with "x" unselected gives hidden. A null or empty
                            // targetId leaves the group unchanged.
                            if (rule.targetId != null && itemIds.contains(rule.targetId)) {
                                if (rule.targetIs != null && rule.targetIs.equals("selected", ignoreCase = true)) {
                                    ViewUtils.setInitialVisibility(group, "")
                                } else {
                                    ViewUtils.setInitialVisibility(group, "hidden")
                                }
                            } else if (rule.targetId?.isNotEmpty() == true) {
                                ViewUtils.setInitialVisibility(group, "hidden")
                            }
                        }
                    }
                }
            } }

        // The runnable is posted only after all selections and visibility values are final.
        holder.activity.runOnUiThread(ComboMealUiRunnable(holder.activity, 0))
    }
}
