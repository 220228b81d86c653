/*
 * Feeds one RecyclerView from six different sources. The constructor that ran fixes kind, and kind
 * picks the source list, row layout, view holder and binding logic. Constructors store an
 * activity, context or manager in host and a presenter or list in data, except the concepts
 * constructor, which stores them the other way round. Every override casts host and data back
 * according to kind, so a pair of the wrong types fails with a ClassCastException on first use.
 * getItemCount and onBindViewHolder choose their source list by the same rules, so every position
 * counted can be bound from the same list.
 */
package app.adapters

import app.callbacks.ComboSelectionManager
import app.cart.CartPresenter
import app.core.AppPreferences
import app.core.AppUtils
import app.campaigns.ItemClickListener
import app.data.ConstraintBinding
import app.binding.BaseCheckableRowBinding
import app.dispatch2.DispatchLambda
import app.menu.MenuPresenter
import app.menu.MenuPresenterContract
import app.search.AddressesPresenterContract
import app.search.PlaceSearchPresenter
import app.ui.holders.ConstraintViewHolder
import app.ui.holders.ModifierGroupDiffCallback


import androidx.viewbinding.ViewBindings
import android.view.View

import app.transitions.TransitionExtras

import app.ui2.ComboMealViewHolder
import androidx.databinding.DataBindingUtil
import com.ixravel.R

import presenters.ConceptsPresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.ixravel.addresses.viewholders.PlaceViewHolder
import com.ixravel.addresses.views.AddressesActivity
import com.ixravel.concepts.views.ConceptViewHolder
import com.ixravel.concepts.views.ConceptsActivity
import com.ixravel.history.viewholders.TimeLineViewHolder
import com.ixravel.menu.viewholders.MenuCategoryViewHolder
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.google.android.libraries.places.api.model.AutocompletePrediction
import util.ViewUtils
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @JvmField
    val kind: Int  // 0 = menu categories, 1 = places, 2 = modifier groups, 3 = sizes, 4 = concepts, 5 = history/timeline
    /**
     * Kinds 0, 1 and 4 highlight the row at this index, and -1 highlights none. For the timeline,
     * -1 shows the cart's pendingItems, and any other value indexes the entry in itemIds whose
     * statuses are shown.
     */
    @JvmField
    var selectedPosition: Int = 0
    @JvmField
    var host: Any? = null   // fragmentActivity / addressesActivity / comboPresenter / conceptsPresenter / context
    @JvmField
    var data: Any? = null   // menuPresenter / addressesPresenter / modifier groups / extras / conceptsActivity / cartPresenter

    /**
     * Timeline mode leaves host and data null and selectedPosition at 0. The kind 5 branches cast
     * data to CartPresenter, so it must be assigned before the list is laid out.
     */
    constructor() {
        kind = 5
    }

    constructor(activity: FragmentActivity, presenter: MenuPresenterContract) {
        kind = 0
        selectedPosition = 0
        host = activity
        data = presenter
    }

    constructor(activity: AddressesActivity, presenter: AddressesPresenterContract) {
        kind = 1
        selectedPosition = -1
        host = activity
        data = presenter
    }

    /**
     * kind is taken straight from v. For 3 only the manager is kept and data stays null. Any other
     * v starts with an empty modifier group list, which updateItems replaces later.
     */
    constructor(v: Int, presenter: ComboSelectionManager) {
        if (v == 3) {
            host = presenter
        } else {
            val arrayList = ArrayList<ModifierGroup>()
            host = presenter
            data = arrayList
            selectedPosition = 0
        }
        kind = v
    }

    /**
     * Unlike the other constructors, the activity goes into data and the presenter into host. The
     * concepts branches cast them back that way.
     */
    constructor(activity: ConceptsActivity, presenter: ConceptsPresenter) {
        kind = 4
        selectedPosition = -1
        data = activity
        host = presenter
    }

    // Replaces the modifier groups and dispatches the computed diff
    fun updateItems(list: List<ModifierGroup?>) {
        // The diff compares the list still held in data with the new one, so it must run before
        // data is reassigned. data is set before dispatch so the adapter already serves the new
        // list when the update notifications arrive.
        val diffResult = DiffUtil.calculateDiff(ModifierGroupDiffCallback(data as List<ModifierGroup>, list as List<ModifierGroup>))
        data = list
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int = when (kind) {
        0 -> {
            val presenter = data as MenuPresenter
            // Prefers defaultVisibleCategories when it is non-empty and otherwise filters the full
            // category list. onBindViewHolder makes the same choice, so positions match.
            presenter.defaultVisibleCategories.takeIf { it.isNotEmpty() }?.size
                ?: presenter.filterVisibleCategories(presenter.categories).size
        }

        1 -> (data as PlaceSearchPresenter).recentAddresses.size

        2 -> (data as List<*>).size

        // A null menuItem gives zero rows.
        3 -> (host as ComboSelectionManager).menuItem?.run {
            (this as MenuItem).sizes.modifierItems.size
        } ?: 0

        4 -> (host as ConceptsPresenter).concepts.size

        else -> {
            val cartPresenter = data as CartPresenter
            // For example, with selectedPosition 2 the third OrderHistory in itemIds is used. If
            // its sequence is at or above the CANCELLED_BY_CUSTOMER value, its statuses pass
            // through filterTimedStatuses before counting. The bind branch applies the same
            // filter, so indices line up.
            if (selectedPosition == -1) {
                cartPresenter.pendingItems.size
            } else if ((cartPresenter.itemIds[selectedPosition] as OrderHistory).sequence.toInt() >= OrderStatusType.CANCELLED_BY_CUSTOMER.value) {
                CartPresenter.filterTimedStatuses((cartPresenter.itemIds[selectedPosition] as OrderHistory).statuses).size
            } else {
                (cartPresenter.itemIds[selectedPosition] as OrderHistory).statuses.size
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the timeline uses more than one view type.
        if (kind != 5) return super.getItemViewType(position)

        // Timeline line type: 3 = single item, 1 = first, 2 = last, 0 = in between
        val count = itemCount
        // With 4 rows, positions 0, 1, 2 and 3 map to 1, 0, 0 and 2. A lone row gets 3 rather than
        // 1 because the count check comes first.
        return when {
            count == 1 -> 3
            position == 0 -> 1
            position == count - 1 -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_category, parent, false)
                MenuCategoryViewHolder(view).apply {
                    // The holder's annotated views are bound before activity, presenter and fonts
                    // are set, since setupFonts may touch those views.
                    ButterKnife.bind(this, view)
                    activity = host as FragmentActivity
                    presenter = data as MenuPresenterContract
                    setupFonts()
                }
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place, parent, false)
                PlaceViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    activity = host as AddressesActivity
                    presenter = data as AddressesPresenterContract
                    setupFonts()
                }
            }

            2 -> {
                val layout =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_combo_modifier_group, parent, false)
                // Both child views are required, and a missing one throws a NullPointerException
                // that names the resource.
                val list = ViewBindings.findChildViewById<View>(layout, R.id.rv_modifier) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(2131363579)}")
                val title = ViewBindings.findChildViewById<View>(layout, R.id.tv_modifier_name) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(2131364020)}")
                ConstraintViewHolder(
                    ConstraintBinding(
                        layout as ConstraintLayout,
                        list,
                        title,
                        11
                    )
                )
            }

            3 -> {
                val binding = DataBindingUtil.inflate<BaseCheckableRowBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_combo_size,
                    parent,
                    false
                )
                // data is null when the sizes constructor built this adapter, so the listener
                // stays null unless data was assigned afterwards.
                val holder = ComboMealViewHolder(binding, host as ComboSelectionManager)
                holder.listener = data as TransitionExtras?
                holder
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_concept, parent, false)
                ConceptViewHolder(view).apply {
                    ButterKnife.bind(this, view)
                    activity = data as ConceptsActivity
                    presenter = host as ConceptsPresenter
                    setupFonts()
                }
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_timeline, parent, false)
                // The viewType from getItemViewType goes to the holder, so each row is built for
                // its place in the line.
                TimeLineViewHolder(host as Context?, view, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val categoryHolder = holder as MenuCategoryViewHolder
                // The highlight depends only on the position matching selectedPosition, so
                // changing the selection needs a rebind of both the old and the new rows.
                val isSelected = position == selectedPosition
                val menu = data as MenuPresenter
                val visibleCategories = menu.defaultVisibleCategories
                if (visibleCategories.isNotEmpty()) {
                    categoryHolder.bindCategory(visibleCategories[position] as MenuCategory, isSelected)
                } else {
                    val filtered = menu.filterVisibleCategories(menu.categories)
                    categoryHolder.bindCategory(filtered[position] as MenuCategory, isSelected)
                }
            }

            1 ->
                (holder as PlaceViewHolder).bindPrediction(
                    position,
                    (data as PlaceSearchPresenter).recentAddresses[position] as AutocompletePrediction,
                    selectedPosition == position
                )

            2 -> {
                val viewHolder = holder as ConstraintViewHolder
                val modifierGroup = (data as List<ModifierGroup>)[position]
                val visibilityConfig = modifierGroup.attributes.visibilityConfig
                val binding = viewHolder.binding
                // A null config or null initialValue shows the title and list with 0
                // (View.VISIBLE). Any value other than "hidden", compared ignoring case, also
                // shows them. "hidden" or "HIDDEN" hides both with 8 (View.GONE).
                if (visibilityConfig?.initialValue == null) {
                    (binding.secondChild as TextView).setVisibility(0)
                    (binding.firstChild as RecyclerView).setVisibility(0)
                } else if (visibilityConfig.initialValue != null && !visibilityConfig.initialValue.equals(
                        "hidden",
                        true
                    )
                ) {
                    (binding.secondChild as TextView).setVisibility(0)
                    (binding.firstChild as RecyclerView).setVisibility(0)
                } else {
                    (binding.secondChild as TextView).setVisibility(8)
                    (binding.firstChild as RecyclerView).setVisibility(8)
                }

                val minimum = modifierGroup.attributes.minimum
                val maximum = modifierGroup.attributes.maximum
                // If minimum and maximum are both 2, the "select_atleast" template gets a
                // localized 2. If minimum is 0 and maximum is 3, "select_up_to_x" gets 3. If
                // maximum is 0 and minimum is 1, there is no label. Equal bounds are checked
                // first, so 0 and 0 still produce the first label with 0.
                val selectionLabel = when {
                    maximum == minimum -> {
                        val template =
                            AppPreferences.getInstance().translateOrDefault("select_atleast", "(Select (x))")
                        template.replace(
                            "(x)",
                            AppUtils.localize(maximum.toString())
                        )
                    }

                    maximum > 0 -> {
                        val template = AppPreferences.getInstance()
                            .translateOrDefault("select_up_to_x", "(Select up to (x))")
                        template.replace("(x)", AppUtils.localize(maximum.toString()))
                    }

                    else -> ""
                }

                // The group name is followed by a space only when a label exists, so an empty
                // label leaves the name unchanged.
                val appendedLabel = if (selectionLabel.isNotEmpty()) {
                    "${modifierGroup.attributes.name} $selectionLabel"
                } else {
                    modifierGroup.attributes.name
                }

                (binding.secondChild as TextView).setText(appendedLabel)

                // A new ModifierAdapter is built on every bind around a fresh ArrayList of the
                // group's items. Changes to that list inside the nested adapter do not reach the
                // group's own list. notifyDataSetChanged then makes the nested list redraw.
                val items = ArrayList(modifierGroup.modifierItems)
                val adapter = ModifierAdapter(
                    modifierGroup,
                    items,
                    host as ComboSelectionManager,
                    DispatchLambda(this, 13)
                )

                (binding.firstChild as RecyclerView).apply {
                    setAdapter(adapter)
                    setHasFixedSize(true)
                    setNestedScrollingEnabled(true)
                }
                adapter.notifyDataSetChanged()
            }

            3 -> {
                val holder = holder as ComboMealViewHolder
                val comboPresenter = host as ComboSelectionManager
                // The size row reads its modifier item straight from the manager's current
                // menuItem, so that item must still hold as many sizes as getItemCount reported.
                val modifierItem = (comboPresenter.menuItem as MenuItem).sizes.modifierItems[position]
                holder.binding.checkBox.setChecked(modifierItem.attributes.isSelected)
                // A new click listener per bind captures this position, the item and the holder,
                // replacing any listener left from an earlier bind of a recycled view.
                holder.itemView.setOnClickListener(ItemClickListener(position, 2, modifierItem, holder))
                holder.binding.primaryText.setText(ViewUtils.localize(modifierItem.attributes.translatedName))
                holder.binding.secondaryText.setText(AppUtils.formatPriceSpanned(modifierItem.attributes.price))
            }

            4 -> {
                val holder = holder as ConceptViewHolder
                holder.bind((host as ConceptsPresenter).concepts[position], selectedPosition == position)
            }

            else -> {
                val timelineHolder = holder as TimeLineViewHolder
                val cartPresenter = data as CartPresenter
                // In pending mode the cancelled check uses the live order's status sequence.
                // Otherwise it uses the selected history entry's sequence. In both cases the
                // threshold is the CANCELLED_BY_CUSTOMER value.
                val isCancelled = if (selectedPosition == -1) {
                    cartPresenter.order.orderStatus.sequence >= OrderStatusType.CANCELLED_BY_CUSTOMER.value
                } else {
                    (cartPresenter.itemIds[selectedPosition] as OrderHistory).sequence.toInt() >= OrderStatusType.CANCELLED_BY_CUSTOMER.value
                }

                // The status list must be chosen exactly as getItemCount chose it. A cancelled
                // history entry therefore reads from the filtered list, or positions past its end
                // would throw.
                val statuses = if (selectedPosition == -1) {
                    cartPresenter.pendingItems[position] as OrderStatus
                } else {
                    val history = (cartPresenter.itemIds[selectedPosition] as OrderHistory)
                    val sourceList =
                        if (isCancelled) CartPresenter.filterTimedStatuses(history.statuses) else history.statuses
                    sourceList[position]
                }
                // The holder receives both the cancelled flag and the status, so its look depends
                // on the whole order's state as well as its own row.
                timelineHolder.bindStatus(isCancelled, statuses)
            }
        }
    }
}
