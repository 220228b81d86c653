/*
 * Handles clicks on one modifier item card by editing selection state in place on the
 * ModifierGroup taken from adapter.owner. Mode 0 toggles selection: it acts as a radio group when
 * the group maximum is 1 and as capped checkboxes otherwise. Any other mode raises the item's
 * quantity by one while both item and group limits allow it. After a change, the adapter redraws
 * all rows, the ComboSelectionManager recomputes the group's free modifier flag, and the adapter's
 * DispatchLambda is invoked. A rejected change shows a toast and returns before any of these run.
 */
package app.ui.holders

import util.ViewUtils
import android.view.View
import android.widget.Toast
import app.adapters.ModifierAdapter
import app.callbacks.ComboSelectionManager
import app.core.AppPreferences
import app.dispatch2.DispatchLambda
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem

// Mode 0 toggles the item's selection, any other mode increases its quantity
class ModifierItemClickListener(
    val item: ModifierItem,
    val adapter: ModifierAdapter,
    val holder: CardViewHolder,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val selectedItem = item
                val callerAdapter = adapter
                val vh = holder

                val oldVal = selectedItem.attributes.isSelected
                var newVal = !oldVal

                val parent = callerAdapter.owner as ModifierGroup

                // In single-choice groups, the clicked item gets the toggled flag and quantity 1,
                // while every other item is deselected with quantity 0.
                if (parent.attributes.maximum == 1) {
                    // A required single-choice group cannot be left empty
                    if (parent.attributes.minimum == 1) {
                        newVal = true
                    }

                    for (i in parent.modifierItems) {
                        if (i.id == selectedItem.id) {
                            i.attributes.isSelected = newVal
                            i.attributes.quantity = 1
                        } else {
                            i.attributes.isSelected = false
                            i.attributes.quantity = 0
                        }
                    }
                } else {
                    // totalSelected accumulates ViewUtils.addQuantity over selected items only.
                    // Selecting a new item is refused once that total reaches the group maximum
                    // (for example, maximum 2 with two already selected), while deselecting is
                    // always allowed.
                    var totalSelected = 0
                    for (s in parent.modifierItems) {
                        if (s.attributes.isSelected) {
                            totalSelected = ViewUtils.addQuantity(s, totalSelected)
                        }
                    }

                    if (!oldVal && totalSelected >= parent.attributes.maximum) {
                        Toast.makeText(
                            vh.itemView.context,
                            parent.attributes.name + " " +
                                    AppPreferences.getInstance().translateOrDefault(
                                        "modifier_limit_reached",
                                        "Options limit reached"
                                    ),
                            0
                        ).show()
                        return
                    }

                    if (selectedItem.id == selectedItem.id) {
                        selectedItem.attributes.isSelected = newVal
                        // Deselecting resets the quantity to 1, and selecting raises any quantity
                        // below 1 up to 1.
                        if (oldVal) {
                            selectedItem.attributes.quantity = 1
                        } else if (selectedItem.attributes.quantity < 1) {
                            selectedItem.attributes.quantity = 1
                        }
                    }
                }

                callerAdapter.notifyDataSetChanged()
                // adapter.data must be a ComboSelectionManager and adapter.listener a
                // DispatchLambda, otherwise these casts throw.
                val delegate = callerAdapter.data as ComboSelectionManager

                delegate.updateFreeModifierFlag(parent)
                (callerAdapter.listener as DispatchLambda).invoke()
            }
            else -> {
                val change1 = item
                val callerAdapter = adapter
                val vh = holder
                val existingQuantity = change1.attributes.quantity

                // The current and starting quantity come from the same field. change becomes
                // quantity plus one only when that quantity is below the item's own maximum; for
                // example, quantity 1 with maximum 3 gives 2.
                val currentAvailableQuantity = change1.attributes.quantity
                var maximumAvailable = change1.attributes.maximum

                var change = existingQuantity

                val delegate = callerAdapter.data as ComboSelectionManager
                val parent = callerAdapter.owner as ModifierGroup

                var allowChange = false

                if (currentAvailableQuantity < maximumAvailable) {
                    change++

                    var count = 0
                    var group = parent.modifierItems
                    for (mi in group) {
                        if (mi.attributes.isSelected) {
                            count = ViewUtils.addQuantity(mi, count)
                        }
                    }

                    // This rejects when the selected total already equals or exceeds the group
                    // maximum. For maximum 4 and total 4, 3 < 4, so the change is rejected.
                    if (parent.attributes.maximum - 1 < count) {
                        Toast.makeText(
                            vh.itemView.context,
                            parent.attributes.name + " " +
                                    AppPreferences.getInstance().translateOrDefault(
                                        "modifier_limit_reached",
                                        "Options limit reached"
                                    ),
                            0
                        ).show()
                    } else {
                        // A second check compares the item maximum with
                        // ViewUtils.addQuantity(item, 1) and rejects when that result is larger.
                        var localCount = ViewUtils.addQuantity(change1, 1)
                        if (change1.attributes.maximum < localCount) {
                            Toast.makeText(
                                vh.itemView.context,
                                parent.attributes.name + " " +
                                        AppPreferences.getInstance().translateOrDefault(
                                            "modifier_limit_reached",
                                            "Options limit reached"
                                        ),
                                0
                            ).show()
                        } else {
                            allowChange = true
                        }
                    }
                } else {
                    Toast.makeText(
                        vh.itemView.context,
                        AppPreferences.getInstance().translate("modifier_maximum_limit"),
                        0
                    ).show()
                    allowChange = false
                }

                if (!allowChange) return

                // The new quantity is written to the group's entry with the same id, not through
                // the clicked item reference. If no entry matches, nothing is updated or redrawn.
                var found: ModifierItem? = null
                var arr = parent.modifierItems
                for (x in arr) {
                    if (x.id.equals(change1.id)) {
                        found = x
                        break
                    }
                }

                if (found != null) {
                    found.attributes.quantity = change
                    callerAdapter.notifyDataSetChanged()
                    delegate.updateFreeModifierFlag(parent)
                    (callerAdapter.listener as DispatchLambda).invoke()
                }
            }
        }
    }
}
