/*
 * Handles clicks on rows of ModifierItemViewHolderNew. It reports only the group and item to the
 * presenter's onItemToggled and onItemQuantityChanged, with no positions and no minimum checks.
 * Action 0 or 1 toggles selection, 2 decreases the quantity, and any other code increases it up to
 * the item's maximum. Every path returns early when the presenter is null.
 */
package menu.listeners;

import android.view.View;
import android.widget.Toast;

import com.ixravel.menu.viewholders.ModifierItemViewHolderNew;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.core.AppPreferences;

public final class NewModifierItemClickListener implements View.OnClickListener {
    public final int action;
    public final ModifierItemViewHolderNew holder;
    public final ModifierGroup group;
    public final ModifierItem item;

    public NewModifierItemClickListener(ModifierItemViewHolderNew viewHolder, ModifierItem item, ModifierGroup modifierGroup, int groupPosition, int action) {
        this.action = action;
        this.holder = viewHolder;
        this.item = item;
        this.group = modifierGroup;
    }

    // Listener for the quantity decrease action
    public NewModifierItemClickListener(ModifierItemViewHolderNew viewHolder, ModifierGroup modifierGroup, ModifierItem item, int groupPosition) {
        // The action is fixed at 2. This constructor takes the group before the item, the reverse
        // of the other constructor.
        this.action = 2;
        this.holder = viewHolder;
        this.group = modifierGroup;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                if (this.holder.presenter == null) return;

                // With no minimum check here, even an item whose minimum is 1 can be toggled off.
                if (this.item.getAttributes().isSelected()) {
                    this.holder.presenter.onItemToggled(false, this.group, this.item);
                } else {
                    this.holder.presenter.onItemToggled(true, this.group, this.item);
                }
                return;
            }
            // Action 1 repeats action 0.
            case 1: {
                if (this.holder.presenter == null) return;

                if (this.item.getAttributes().isSelected()) {
                    this.holder.presenter.onItemToggled(false, this.group, this.item);
                } else {
                    this.holder.presenter.onItemToggled(true, this.group, this.item);
                }
                return;
            }
            case 2: {
                if (this.holder.presenter == null) return;

                // No quantity or minimum check is made here, so an item at quantity 1 still
                // produces a decrease call.
                this.holder.presenter.onItemQuantityChanged(false, this.group, this.item);
                return;
            }
            default: {
                if (this.holder.presenter == null) return;

                // Quantity 4 with maximum 5 increases. Quantity 5 with maximum 5 shows the
                // translated limit toast instead.
                if (this.item.getAttributes().getQuantity() < this.item.getAttributes().getMaximum()) {
                    this.holder.presenter.onItemQuantityChanged(true, this.group, this.item);
                } else {
                    Toast.makeText(this.holder.itemView.getContext(), AppPreferences.getInstance().translate("modifier_maximum_limit"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
