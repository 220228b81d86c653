package combo

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultiTypeAdapter
import app.combo.ComboComponentPage
import com.ixravel.solosdk.api.models.objects.ModifierGroup

/**
 * The combo sheet's modifier groups once the visibility rules ran (kind 2): the groups left shown
 * go into the sheet's list, through the combo modifier group rows of MultiTypeAdapter.
 */
class ComboPageSelectionCallback(val page: ComboComponentPage, val kind: Int) : (List<ModifierGroup>) -> Unit {
    override fun invoke(groups: List<ModifierGroup>) {
        val list = page.binding.headerInclude.rvModifiers
        val adapter = list.adapter as? MultiTypeAdapter ?: MultiTypeAdapter(2, page.selectionManager!!).also {
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = it
        }
        adapter.updateItems(groups)
    }
}
