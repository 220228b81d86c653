/*
 * On the UI thread, sets idx as the item listener's selected index. It then swaps the modifier
 * list into the item adapter stored under position and redraws rows animate and idx. Finally it
 * refreshes the listener's modifiers and recalculates the price. Nothing happens when the fragment
 * has no item listener.
 */
package app.menu2

import com.ixravel.menu.adapters.ComboItemListAdapter
import com.ixravel.menu.views.MenuItemFragment
import app.menu.MenuPresenter
import java.util.ArrayList

/**
 * A [Runnable] that updates the selected index and item list of a
 * [com.ixravel.menu.views.MenuItemFragment] and recalculates the item price.
 */
class ModifierUpdateTask(
    private val fragment: MenuItemFragment,
    private val position: Int,
    private val modifiers: ArrayList<Any>,
    private val animate: Int,
    private val idx: Int,
) : Runnable {
    override fun run() {
        val itemListener = fragment.itemListener
        if (itemListener != null) {
            itemListener.selectedIndex = idx
            val adapters = itemListener.itemAdapters
            val containsKey = adapters.containsKey(position)
            // With no adapter stored under position, the list swap and redraws are skipped, but
            // the modifier refresh and price recalculation still run.
            if (containsKey) {
                val itemListAdapter = adapters[position] as ComboItemListAdapter
                itemListAdapter.items = modifiers
                itemListAdapter.notifyItemChanged(animate)
                itemListAdapter.notifyItemChanged(idx)
            }
            val p1: Int = position
            val p2: ArrayList<Any> = modifiers
            itemListener.refreshModifiers(p2, p1, idx)
            val menuPresenter = fragment.menuPresenter as MenuPresenter
            menuPresenter.calculatePrice(menuPresenter.currentItem, -1)
        }
    }
}
