/*
 * Routes a row click to one of five behaviours chosen by an integer mode fixed at construction:
 * promo campaign selection, combo component selection, single-choice modifier selection, car maker
 * selection and filter toggling. The target and data fields are untyped, and each branch casts
 * them to the types its mode expects, so a listener built with a mismatched mode and payload
 * throws a ClassCastException on the first click. The two combo branches share state through
 * ComboSelectionManager. The component branch rebuilds the manager's freeModifierFlags map, and
 * the modifier branch updates its selected index and visibility values.
 */
package app.campaigns

import android.view.View
import androidx.fragment.app.FragmentManager
import app.loyalty.ActionClickListener
import app.adapters.MultiTypeAdapter
import app.combo.ComboComponentPage
import models.FilterItem
import app.menu2.ComboSelectionHandler
import app.callbacks.ComboSelectionManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.ComponentModifierAdapter
import app.core.AppUtils
import com.ixravel.cart.adapters.CartPromoAdapter
import com.ixravel.combo.ComboMealActivity
import com.ixravel.country.SwitchRunnable
import com.ixravel.elvetro.adapter.CarMakerListAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker
import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter

class ItemClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is a campaign, 1 a combo component, 2 a modifier item and 3
     * a car maker, and any other value, negatives included, falls to the filter toggle.
     */
    val mode: Int
    /**
     * Holds the adapter for modes 0, 1 and 3 and for the filter branch, but the ModifierItem
     * itself in mode 2.
     */
    val target: Any
    /**
     * Holds the clicked model in most modes; in mode 2 it is the row's ViewHolder instead.
     */
    val data: Any
    val position: Int

    public constructor(position: Int, mode: Int, target: Any, data: Any) : super() {
        this.mode = mode
        this.target = target
        this.data = data
        this.position = position
    }

    /**
     * Shorthand for the car maker list: it fixes mode 3, so the adapter and maker land in the
     * fields that the mode 3 branch casts.
     */
    public constructor(adapter: CarMakerListAdapter, position: Int, maker: CarMaker) : super() {
        this.mode = 3
        this.target = adapter
        this.position = position
        this.data = maker
    }

    public override fun onClick(view: View) {
        when (this.mode) {
            0 -> ((target as CartPromoAdapter).listener as CampaignListener).onCampaignSelected(data as Campaign, position)
            1 -> {
                val adapter = target as ComponentModifierAdapter
                val components = data as ComponentModifierItem
                val clickCallback: ComboComponentPage? = FragmentManager.findFragment(view)
                if (clickCallback != null) {
                    // The row sits in a ComboComponentPage; without a selection manager the click
                    // does nothing.
                    val page = clickCallback
                    val manager: ComboSelectionManager? = page.selectionManager
                    if (manager != null) {
                        val lastPosition = adapter.lastPosition
                        // The handler receives both the tapped position and the adapter's
                        // previously selected position; its boolean argument is true only when the
                        // component has at least one modifier group.
                        val handler = ComboSelectionHandler(page, components, position, lastPosition)
                        if (components.modifierGroups.size >= 1) {
                            handler.invoke(true)
                            // The manager owns this map; it is cleared and rebuilt on every click,
                            // only after the handler has run, and groups skipped below get no
                            // entry at all.
                            val pendingGroups = manager.freeModifierFlags
                            pendingGroups.clear()
                            // true once a group has no free modifiers left to pick
                            for (group in components.modifierGroups) {
                                // Groups whose visibility config starts as "hidden", compared
                                // ignoring case, are left out of the map.
                                val visibilityConfig = group.attributes.visibilityConfig
                                if (visibilityConfig != null && visibilityConfig.initialValue != null
                                    && visibilityConfig.initialValue.equals("hidden", true)
                                ) {
                                    continue
                                }
                                if (group.attributes.freeModifiersCount == 0) {
                                    pendingGroups.put(group.id, true)
                                    continue
                                }
                                // Counts how many free picks the selected items have used so far;
                                // once it is pinned to freeModifiersCount, no later item passes
                                // the check above.
                                var count = 0
                                for (item in group.modifierItems) {
                                    if (item.attributes.isSelected
                                        && group.attributes.freeModifiersCount > 0
                                        && count < group.attributes.freeModifiersCount
                                    ) {
                                        // While the quantity-adjusted total stays under the free
                                        // limit, the group is still open (false) and the item's
                                        // quantity is added. Otherwise the group is flagged full
                                        // (true) and count is set to the limit.
                                        if (AppUtils.totalWithQuantity(item, count) < group.attributes.freeModifiersCount) {
                                            pendingGroups.put(group.id, false)
                                            count += item.attributes.quantity
                                            continue
                                        }
                                        pendingGroups.put(group.id, true)
                                        count = group.attributes.freeModifiersCount
                                    }
                                }
                                // A group with a positive limit and no selected items ends as
                                // false. With a negative limit neither this check nor the item
                                // loop fires, so freeModifiersCount = -1 leaves that group's id
                                // out of the map.
                                if (count == 0 && group.attributes.freeModifiersCount > 0) {
                                    pendingGroups.put(group.id, false)
                                }
                            }
                        } else {
                            // Components without modifier groups go straight to the handler with
                            // false and leave the flags map untouched.
                            handler.invoke(false)
                        }
                    }
                }
            }
            2 -> {
                val modifierItem = target as ModifierItem
                val optionAdapter = data as RecyclerView.ViewHolder
                // Tapping an option already marked selected is ignored, so this branch never
                // clears a choice.
                if (!modifierItem.attributes.isSelected) {
                    // bindingAdapter is null when the holder isn't bound to an adapter, and then
                    // the click is dropped.
                    val selectListener = optionAdapter.bindingAdapter
                    if (selectListener != null) {
                        val typeAdapter = selectListener as MultiTypeAdapter
                        // A selectedPosition of -1 means no option was chosen before.
                        val previous = typeAdapter.selectedPosition
                        val manager = typeAdapter.host as ComboSelectionManager
                        val menuItem = manager.menuItem as MenuItem?
                        val current = position
                        // Model updates need the manager's menu item; without it, only the
                        // adapter's rows and selectedPosition change below.
                        if (menuItem != null) {
                            if (previous != -1) {
                                (AppUtils.modifierItemAt(menuItem, previous) as ModifierItem).attributes.isSelected = false
                            }
                            (AppUtils.modifierItemAt(menuItem, current) as ModifierItem).attributes.isSelected = true
                            // The manager records the new index, then
                            // updateVisibilityInitialValues runs over every entry of
                            // componentsByIndex, and only then is the next button enabled.
                            manager.selectedIndex = current
                            for (components in manager.componentsByIndex.values) {
                                manager.updateVisibilityInitialValues(components)
                            }
                            (manager.activity as ComboMealActivity).enableNextButton()
                        }
                        // selectedPosition still holds the old row here, so both the old and new
                        // rows are redrawn before it is updated. Moving from row 2 to row 5
                        // refreshes rows 2 and 5 and leaves selectedPosition at 5.
                        val selected = typeAdapter.selectedPosition
                        if (selected != -1) {
                            typeAdapter.notifyItemChanged(selected)
                        }
                        typeAdapter.notifyItemChanged(current)
                        typeAdapter.selectedPosition = current
                    }
                }
            }
            3 -> {
                val adapter = target as CarMakerListAdapter
                val lastIndex = adapter.makers.size - 1
                val card = adapter.selectionListener
                // Tapping the last row reveals the not-listed text, search input and container
                // instead of choosing a maker.
                if (position == lastIndex) {
                    card.notListedText.setVisibility(View.VISIBLE)
                    card.searchInput.setVisibility(View.VISIBLE)
                    card.container.setVisibility(View.VISIBLE)
                    // Queued with post, SwitchRunnable runs after this click handler returns, and
                    // the card's own click is rewired to ActionClickListener with code 20.
                    card.scrollView.post(SwitchRunnable(card, 5))
                    card.cardView.setOnClickListener(ActionClickListener(card, 20))
                } else {
                    // Other rows hand the maker to the listener with a null second argument.
                    card.listener.onCarMakerSelected(data as CarMaker, null)
                }
            }
            else -> {
                val fragment = (target as FilterOptionsAdapter).fragment
                // The new state is the opposite of the clicked item's flag but is written into
                // fragment.filters at position; fragment must be non-null or the !! throws.
                val selected = (data as FilterItem).selected
                if (selected) {
                    (fragment!!.filters.get(position) as FilterItem).selected = false
                } else {
                    (fragment!!.filters.get(position) as FilterItem).selected = true
                }
                // Only the toggled row is redrawn.
                fragment.filterAdapter.notifyItemChanged(position)
            }
        }
    }
}
