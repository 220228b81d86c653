/*
 * Shows the components of the current combo as rows: a title, a nested list of items, and a
 * modifier group list for the selected item. Each bind builds fresh nested adapters and records
 * them by row position in itemAdapters and modifierAdapters. refreshModifiers later uses that map
 * to swap a row's modifier groups when the selection changes. The nested adapters share the
 * listener, which receives item and modifier selections.
 */
package app.adapters;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppHelper;
import app.menu.MenuPresenterContract;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixravel.R;
import com.ixravel.menu.adapters.ComboItemListAdapter;
import com.ixravel.menu.adapters.ComboModifiersGroupListAdapter;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.Translated;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuComponentsAdapter extends RecyclerView.Adapter {
    /**
     * MenuItemComponents, one per row, in display order.
     */
    public ArrayList components;
    public FragmentActivity activity;
    public MenuPresenterContract listener;
    /**
     * Item adapters keyed by row position; each bind replaces the entry for its row.
     */
    public HashMap itemAdapters;
    /**
     * Modifier adapters keyed by row position; a row gets an entry only when bound with a selected
     * item that has modifier groups.
     */
    public HashMap modifierAdapters;

    // Get index of the first selected component item
    public static int indexOfSelected(final ArrayList selections) {
        final int len = selections.size();
        for (int i = 0; i < len; ++i) {
            if ( ((ComponentModifierItem)selections.get(i)).selected) {
                return i;
            }
        }
        // None selected
        return -1;
    }

    // Refresh modifiers for the selected component (group)
    public final void refreshModifiers(final ArrayList groupItems, final int categoryIndex, final int itemIndex) {
        // Does nothing unless this category already has a modifier adapter, meaning it was bound
        // with a selected item that had modifier groups.
        final HashMap adapters = modifierAdapters;
        if (adapters.containsKey(categoryIndex)) {
            final ComboModifiersGroupListAdapter adapter = (ComboModifiersGroupListAdapter)adapters.get(categoryIndex);
            final String lang = AppHelper.getInstance().getSavedLanguageTag();
            final String item_name = ((ComponentModifierItem)groupItems.get(itemIndex)).name.getValue(lang);
            adapter.groups = ((ComponentModifierItem)groupItems.get(itemIndex)).modifierGroups;
            adapter.notifyDataSetChanged();
        }
    }

    // Get number of component's categories (groups)
    @Override
    public final int getItemCount() {
        return this.components.size();
    }

    // Bind the component (category) info in view holders
    // any modifications is also made accordingly if an item in the category is selected
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuComponentViewHolder componentHolder = (MenuComponentViewHolder)holder;
        final MenuItemComponents component = (MenuItemComponents)this.components.get(position);
        // Hide the group if it doesn't have items
        if (!component.items.isEmpty()) {
            // 0 is View.VISIBLE; a recycled holder may have been hidden by an earlier empty
            // component.
            componentHolder.container.setVisibility(0);

            final String language = AppHelper.getInstance().getSavedLanguageTag();
            final Translated name = component.name;
            String title;
            // en-us gives the English name, fr the French name, and any other tag, null aside, the
            // Arabic name.
            if (language.equalsIgnoreCase("en-us")) {
                title = name.getEnglish();
            }
            else if (language.equalsIgnoreCase("fr")) {
                title = name.getFrench();
            }
            else {
                title = name.getArabic();
            }
            componentHolder.titleView.setText((CharSequence)title);

            final ArrayList<ComponentModifierItem> items = component.items;
            // A new adapter is created on every bind, so any state held in the previous one for
            // this row is dropped.
            final ComboItemListAdapter itemsAdapter = new ComboItemListAdapter();
            itemsAdapter.items = items;
            itemsAdapter.activity = this.activity;
            itemsAdapter.selectionCallback = this.listener;
            itemsAdapter.index = position;
            itemAdapters.put(position, itemsAdapter);

            final RecyclerView componentItemsList = componentHolder.itemsList;
            final RecyclerView.ItemAnimator animator = componentItemsList.getItemAnimator();
            // Change animations are turned off so notifyDataSetChanged redraws rows in place
            // instead of cross-fading them.
            if (animator != null) {
                ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
            }
            componentItemsList.setAdapter(itemsAdapter);
            itemsAdapter.notifyDataSetChanged();

            // Selected component (category) item index
            selectedIndex = indexOfSelected(component.items);
            if(selectedIndex != -1) {
                // There is a selected item
                final boolean empty = component.items.get(selectedIndex).modifierGroups.isEmpty();
                final RecyclerView modifiersList = componentHolder.modifiersList;
                if (!empty) {
                    String editedModifierText = component.items.get(selectedIndex).name.getValue(AppHelper.getInstance().getSavedLanguageTag());
                    final ArrayList<ModifierGroup> modifiers = component.items.get(selectedIndex).modifierGroups;
                    final ComboModifiersGroupListAdapter modifiersAdapter = new ComboModifiersGroupListAdapter();
                    modifiersAdapter.groups = modifiers;
                    modifiersAdapter.activity = activity;
                    modifiersAdapter.selectionCallback = this.listener;
                    modifierAdapters.put(position, modifiersAdapter);

                    final RecyclerView.ItemAnimator animator2 = modifiersList.getItemAnimator();
                    if (animator2 != null) {
                        ((SimpleItemAnimator)animator2).setSupportsChangeAnimations(false);
                    }
                    modifiersList.setAdapter(modifiersAdapter);

                    modifiersList.setVisibility(View.VISIBLE);

                    // Layout manager state is saved and restored around the refresh to keep the
                    // scroll position; if that throws, for example with no layout manager, the
                    // data is still refreshed.
                    try {
                        final Parcelable savedState = modifiersList.getLayoutManager().onSaveInstanceState();
                        modifiersAdapter.notifyDataSetChanged();
                        modifiersList.getLayoutManager().onRestoreInstanceState(savedState);
                        return;
                    }
                    catch (Exception e) {
                        modifiersAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        return;
                    }
                }
                // A selected item without modifier groups hides the list. When nothing is
                // selected, the list is hidden and its adapter is detached.
                modifiersList.setVisibility(View.GONE);
                return;
            }
            // With nothing selected, the list is hidden and its adapter is removed.
            componentHolder.modifiersList.setVisibility(View.GONE);
            componentHolder.modifiersList.setAdapter(null);
            return;
        }
        // 8 is View.GONE, so a component with no items takes up no space.
        componentHolder.container.setVisibility(8);
    }

    /**
     * Valid only during the bind that set it.
     */
    public int selectedIndex;

    // Create and return the component View holder which contains
    // a title, a list of items (options)
    // and a modifiers recycle view if one of the items is selected
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_component_category_view, parent, false);
        final MenuComponentViewHolder componentHolder = new MenuComponentViewHolder(view);
        componentHolder.container = (LinearLayout)view.findViewById(R.id.container);
        componentHolder.titleView = (TextView)view.findViewById(R.id.component_category_title);
        componentHolder.itemsList = (RecyclerView)view.findViewById(R.id.items_list);
        componentHolder.modifiersList = (RecyclerView)view.findViewById(R.id.modifier_groups_list);
        return componentHolder;
    }
}
