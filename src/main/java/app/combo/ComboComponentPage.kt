package app.combo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.holders.ComponentModifierAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ComboSelectionManager
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import app.core.AppHelper
import app.core.AppUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.ixravel.R

/**
 * One step of the combo screen: the items of one component (the sandwich, the side, the drink).
 * Picking one selects it alone in the component; next checks the pick with validateComponent.
 */
class ComboComponentPage : Fragment() {
    /** The modifier sheet of a picked item: loader, its name and description, image, modifier list, next button, details. */
    class Sheet(
        val root: View,
        val shimmerLayout: View,
        val subtitleText: TextView,
        val titleText: TextView,
        val iconImage: ImageView,
        val rvModifiers: RecyclerView,
        val actionButton: View,
        val grpDetail: View,
    )

    class Binding(val root: View, val list: RecyclerView, val headerInclude: Sheet)

    var selectionManager: ComboSelectionManager? = null
    var pageIndex = 0
    var adapter: ComboChoiceAdapter? = null
    lateinit var binding: Binding
    var bottomSheet: BottomSheetBehavior<View>? = null
    var modifierAdapter: ComponentModifierAdapter? = null

    /** The modifier groups shown in the sheet (a copy, with the visibility rules applied). */
    var sheetGroups: List<ModifierGroup> = emptyList()

    fun setManager(manager: ComboSelectionManager) {
        selectionManager = manager
    }

    fun setIndex(index: Int) {
        this.pageIndex = index
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = CoordinatorLayout(context)
        val list = RecyclerView(context)
        list.id = R.id.combo_list
        list.layoutManager = LinearLayoutManager(context)
        val items = { selectionManager?.componentsByIndex?.get(pageIndex)?.items ?: emptyList() }
        adapter = ComboChoiceAdapter({
            items().map { Triple(it.name?.getValue(AppHelper.getInstance().savedLanguageTag) ?: "", AppUtils.formatPriceSpanned(it.price).toString(), it.selected) }
        }, { position -> pick(position) })
        list.adapter = adapter
        root.addView(list, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The modifier sheet starts hidden below the list.
        val sheet = LinearLayout(context)
        sheet.orientation = LinearLayout.VERTICAL
        sheet.setBackgroundColor(Color.WHITE)
        val shimmer = ProgressBar(context)
        val icon = ImageView(context)
        val title = TextView(context)
        val subtitle = TextView(context)
        val details = LinearLayout(context)
        val modifiers = RecyclerView(context)
        modifiers.layoutManager = LinearLayoutManager(context)
        val next = MaterialButton(context)
        details.addView(icon, LinearLayout.LayoutParams(160, 160))
        details.addView(subtitle)
        details.addView(title)
        for (view in listOf(shimmer, details, modifiers, next)) sheet.addView(view)
        val sheetParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val behavior = BottomSheetBehavior<View>()
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        sheetParams.behavior = behavior
        root.addView(sheet, sheetParams)
        bottomSheet = behavior
        binding = Binding(root, list, Sheet(sheet, shimmer, subtitle, title, icon, modifiers, next, details))
        return root
    }

    override fun onResume() {
        super.onResume()
        val manager = selectionManager ?: return
        // Next stays off until an item of this component is picked.
        manager.activity.disableNextButton()
        manager.notifySelectedComponentItem(pageIndex) { }
        // The step's items come from the stored menu once (ComboComponentsLoader, which picks the
        // first item); a step already loaded, or restored from the cart, is handed back as it is.
        val shown: FavoriteMenuItemType = {
            manager.activity.runOnUiThread {
                adapter?.notifyDataSetChanged()
                manager.notifySelectedComponentItem(pageIndex) { }
            }
        }
        val components = manager.menuItem?.combo?.getOrNull(manager.selectedIndex)?.components?.getOrNull(pageIndex)
        GlobalScope.launch(manager.cache.dispatcher()) {
            if (manager.componentsByIndex.containsKey(pageIndex) || components == null) MenuComponentsLoader(manager, pageIndex, shown).load()
            else ComboComponentsLoader(manager, pageIndex, components, shown)()
        }
    }

    /** The next button of the modifier sheet: the component's pick is done, on to the next step. */
    fun onButtonClicked() {
        val manager = selectionManager ?: return
        if (manager.validateComponent(pageIndex)) {
            val pager = manager.activity.binding?.pager ?: return
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }

    private fun pick(position: Int) {
        val manager = selectionManager ?: return
        val components = manager.componentsByIndex[pageIndex] ?: return
        if (position < 0) return
        components.items.forEachIndexed { i, item -> item.selected = i == position }
        manager.menuItem?.let { manager.calculatePrice(it, -1) }
        manager.activity.enableNextButton()
        adapter?.notifyDataSetChanged()
    }
}
