package app.combo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ComboSelectionManager
import app.core.AppUtils
import com.ixravel.R

/**
 * First page of the combo screen: the sizes of the combo. Picking one selects that size only and
 * leaves the steps of the combo entry for it to be loaded as they show.
 */
class ComboMealFragment : Fragment() {
    var comboManager: ComboSelectionManager? = null
    var adapter: ComboChoiceAdapter? = null

    fun setManager(manager: ComboSelectionManager) {
        this.comboManager = manager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.id = R.id.combo_list
        list.layoutManager = LinearLayoutManager(inflater.context)
        val sizes = { comboManager?.menuItem?.sizes?.modifierItems ?: emptyList() }
        adapter = ComboChoiceAdapter({
            sizes().map { Triple(it.name ?: "", AppUtils.formatPriceSpanned(it.attributes.price).toString(), it.attributes.isSelected) }
        }, { position -> pick(position) })
        list.adapter = adapter
        return list
    }

    override fun onResume() {
        super.onResume()
        comboManager?.notifySelectedSizeItem { }
    }

    private fun pick(position: Int) {
        val manager = comboManager ?: return
        val item = manager.menuItem ?: return
        if (position < 0) return
        item.sizes.modifierItems.forEachIndexed { index, size -> size.attributes.isSelected = index == position }
        manager.selectedIndex = position
        // The steps of the combo entry for this size are loaded again when they show.
        manager.componentsByIndex.clear()
        manager.calculatePrice(item, -1)
        manager.activity.enableNextButton()
        adapter?.notifyDataSetChanged()
    }
}
