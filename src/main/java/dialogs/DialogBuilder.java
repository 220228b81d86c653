/*
 * Holds a group list adapter and one group's position, and relays a modifier row's toggles and
 * quantity changes to the presenter behind that adapter.
 */
package dialogs;

import com.ixravel.menu.adapters.ComboModifiersGroupListAdapter;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.menu.MenuPresenter;

/**
 * A modifier row's taps in one group of a combo's group list (kind 2): the presenter selects,
 * clears or counts the item in the group at position, then that group's row redraws.
 */
public final class DialogBuilder {
    public final ComboModifiersGroupListAdapter adapter;
    public final int position;
    public final int kind;

    public DialogBuilder(ComboModifiersGroupListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    /**
     * The item's index comes from indexOf, which compares with equals and gives -1 for an item not
     * in the group. The adapter's selectionCallback must be a MenuPresenter, or the cast throws
     * ClassCastException.
     */
    public void onItemToggled(boolean selected, ModifierGroup group, ModifierItem item) {
        ((MenuPresenter) adapter.selectionCallback).selectModifier(selected, position, group, group.getModifierItems().indexOf(item), item);
        // The row redraws only after the presenter has updated the selection, so it shows the new
        // state.
        adapter.notifyItemChanged(position);
    }

    public void onItemQuantityChanged(boolean add, ModifierGroup group, ModifierItem item) {
        ((MenuPresenter) adapter.selectionCallback).changeModifierItemQuantity(add, position, group, group.getModifierItems().indexOf(item), item);
        adapter.notifyItemChanged(position);
    }
}
