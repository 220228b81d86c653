/*
 * Shows a vertical list of menu categories, each row holding a header and a nested vertical list
 * of that category's items, or a single empty-state row when the category array is empty.
 * getItemCount and getItemViewType both check categories.isEmpty(), so onCreateViewHolder builds
 * either the empty-state holder or a category holder, and onBindViewHolder fills it. For each
 * category row, the enabled items not excluded at the chosen order store are copied, sorted and
 * handed to a new MenuItemAdapter. That adapter receives the three callbacks passed in here and is
 * recorded in itemAdapters by row position.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelper
import app.core.AppPreferences
import bindings.CategoryBinding
import app.menu.callbacks.MenuImageBinder
import app.menu.callbacks.MenuItemSelectionCallback
import app.menu.callbacks.MenuSelectionHandler
import app.util.MiscUtils
import androidx.viewbinding.ViewBindings
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import app.common.ComparatorFactory
import util.ViewUtils
import java.util.LinkedList

class CategoryAdapter(
    var categories: Array<MenuCategory>,
    val onSelect: MenuSelectionHandler,
    val onHeaderClick: MenuItemSelectionCallback,
    val onLayoutChange : MenuImageBinder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only when binding the empty-state row: true hides that row's owner view, and false
     * shows it.
     */
    var closed : Boolean = false
    val typeEmpty = 1
    val typeCategory = 2
    /**
     * Child adapters are keyed by category row position, and each bind replaces the entry for its
     * position, so a row that is bound again gets a new adapter.
     */
    val itemAdapters = mutableMapOf<Int, MenuItemAdapter>()

    override fun getItemCount(): Int {
        // An empty array still yields one row so the empty-state message has a place; otherwise
        // there is one row per category.
        return if (categories.isEmpty()) {
            1
        }
        else {
            categories.size
        }
    }

    /**
     * Every position gets the same type, so the list never mixes empty and category rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (categories.isEmpty()) {
            typeEmpty
        }
        else {
            typeCategory
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is EmptyStateViewHolder) {
            val binding = holder.binding
            if (closed) MiscUtils.hide(binding.owner as View) else MiscUtils.show(binding.owner as View)
            ViewUtils.setTranslatedText("menu_empty_state_message", "Thank you for visiting.\nWe are currently closed.\nPlease visit during the operating hours.", binding.extra as AppCompatTextView)
        }
        else if (holder is CategoryViewHolder && position < categories.size) {
            val category = categories[position]
            // Without a chosen order store, location exclusions are ignored and only the enabled
            // flag filters items.
            val hasStoreSelected = AppPreferences.getInstance().orderStore != null
            val menuItems = LinkedList<MenuItem>()
            category.menuItems.forEach {
                // Keeps items whose enabled value is exactly 1. For example, with an order store
                // selected, an enabled item that lists that store's id in excludedLocations is
                // dropped, while with no store selected the same item is kept.
                if (it.enabled == 1 && (!hasStoreSelected || !it.excludedLocations.contains(AppPreferences.getInstance().orderStore!!.id))) {
                    menuItems.add(it)
                }
            }

            // Sorting runs only for two or more items, and the comparator is cast to
            // Comparator<MenuItem>.
            if (menuItems.size > 0 && menuItems.size > 1)
                menuItems.sortWith(ComparatorFactory(21) as Comparator<MenuItem>)

            // A new child adapter is built on every bind, and onHeaderClick and onLayoutChange are
            // passed on as its favorite and add-to-cart callbacks.
            val adapter = MenuItemAdapter(
                menuCategory = category,
                menuItems = menuItems.toTypedArray(),
                onSelect = onSelect,
                onAddRemoveFavorite = onHeaderClick,
                onAddToCart = onLayoutChange
            )

            itemAdapters[position] = adapter

            (holder.binding.headerView as TextView).text = category.getName(AppHelper.getInstance().savedLanguageTag)
            // Each bind also installs a new vertical LinearLayoutManager on the nested
            // RecyclerView before attaching the adapter.
            val layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
            val recyclerView = holder.binding.contentView as RecyclerView
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // For the empty type, the inflated layout must contain both the message child and the
        // status child, or this throws.
        if (viewType == typeEmpty) {
            val view = ViewUtils.inflate(parent, 2131558696, parent, false)
            // missingId is updated just before each lookup, so the exception names the first child
            // that was not found.
            var missingId = 2131362563
            val messageView = ViewBindings.findChildViewById<View>(view, 2131362563) as AppCompatTextView?
            if (messageView != null) {
                missingId = 2131363912
                val statusView = ViewBindings.findChildViewById<View>(view, 2131363912)
                if (statusView != null) {
                    val binding = AppHelper(view as LinearLayout, messageView, statusView)
                    return EmptyStateViewHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // For category rows, the nested list must be found before the header title is looked up,
        // and a missing view throws with that view's resource name.
        val view = ViewUtils.inflate(parent, 2131558718, parent, false)
        var missingId = 2131363082
        val listView = ViewBindings.findChildViewById<View>(view, 2131363082) as RecyclerView?
        if (listView != null) {
            missingId = 2131363158
            val titleView = ViewBindings.findChildViewById<View>(view, 2131363158) as TextView?
            if (titleView != null) {
                val binding = CategoryBinding(view as LinearLayout, listView, titleView, 12)
                return CategoryViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
