package app.combo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ComboSelectionManager
import app.core.AppHelper
import app.core.AppUtils
import com.ixravel.R

/**
 * One step of the combo screen: the items of one component (the sandwich, the side, the drink).
 * Picking one selects it alone in the component; next checks the pick with validateComponent.
 */
class ComboComponentPage : Fragment() {
    var selectionManager: ComboSelectionManager? = null
    var index = 0
    var itemAdapter: ComboChoiceAdapter? = null

    fun setManager(manager: ComboSelectionManager) {
        selectionManager = manager
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.id = R.id.combo_list
        list.layoutManager = LinearLayoutManager(inflater.context)
        val items = { selectionManager?.componentsByIndex?.get(index)?.items ?: emptyList() }
        itemAdapter = ComboChoiceAdapter({
            items().map { Triple(it.name?.getValue(AppHelper.getInstance().savedLanguageTag) ?: "", AppUtils.formatPriceSpanned(it.price).toString(), it.selected) }
        }, { position -> pick(position) })
        list.adapter = itemAdapter
        return list
    }

    override fun onResume() {
        super.onResume()
        val manager = selectionManager ?: return
        // Next stays off until an item of this component is picked.
        manager.activity.disableNextButton()
        manager.notifySelectedComponentItem(index) { }
    }

    /** The next button of the modifier sheet: the component's pick is done, on to the next step. */
    fun onButtonClicked() {
        val manager = selectionManager ?: return
        if (manager.validateComponent(index)) {
            val pager = manager.activity.binding?.pager ?: return
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }

    private fun pick(position: Int) {
        val manager = selectionManager ?: return
        val components = manager.componentsByIndex[index] ?: return
        if (position < 0) return
        components.items.forEachIndexed { i, item -> item.selected = i == position }
        manager.menuItem?.let { manager.calculatePrice(it, -1) }
        manager.activity.enableNextButton()
        itemAdapter?.notifyDataSetChanged()
    }
}
