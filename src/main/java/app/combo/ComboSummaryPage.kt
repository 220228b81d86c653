package app.combo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ComboSelectionManager
import app.core.AppHelper
import app.core.AppUtils
import com.ixravel.R

/**
 * Last page of the combo screen: the chosen size and the item picked for each component, and the
 * total (the manager writes it into priceView while this page shows).
 */
class ComboSummaryPage : Fragment() {
    class Binding(val root: View, val priceView: TextView, val list: RecyclerView)

    var comboManager: ComboSelectionManager? = null
    var binding: Binding? = null
    var adapter: ComboChoiceAdapter? = null

    fun setManager(manager: ComboSelectionManager) {
        this.comboManager = manager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val list = RecyclerView(context)
        list.id = R.id.combo_list
        list.layoutManager = LinearLayoutManager(context)
        val price = TextView(context)
        price.id = R.id.combo_price
        price.setPadding(32, 24, 32, 24)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(price)
        adapter = ComboChoiceAdapter({ rows() }, null)
        list.adapter = adapter
        binding = Binding(root, price, list)
        return root
    }

    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
        val manager = comboManager ?: return
        manager.menuItem?.let { manager.calculatePrice(it, -1) }
        binding?.priceView?.text = AppUtils.formatPriceSpanned(manager.activity.totalPrice)
    }

    private fun rows(): List<Triple<String, String, Boolean>> {
        val manager = comboManager ?: return emptyList()
        val language = AppHelper.getInstance().savedLanguageTag
        val rows = ArrayList<Triple<String, String, Boolean>>()
        manager.menuItem?.sizes?.modifierItems?.firstOrNull { it.attributes.isSelected }?.let {
            rows.add(Triple(it.name ?: "", AppUtils.formatPriceSpanned(it.attributes.price).toString(), true))
        }
        for (index in manager.componentsByIndex.keys.sorted()) {
            manager.componentsByIndex[index]?.items?.firstOrNull { it.selected }?.let {
                rows.add(Triple(it.name?.getValue(language) ?: "", AppUtils.formatPriceSpanned(it.price).toString(), true))
            }
        }
        return rows
    }
}
