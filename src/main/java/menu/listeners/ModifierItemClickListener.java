/*
 * Handles clicks on a modifier item row. It forwards the item, its position, its group and the
 * group's position to the holder's presenter. The constructor's action code chooses the effect: 0
 * and 1 toggle selection, 2 lowers the quantity, and any other value raises it up to the item's
 * maximum. A null presenter makes every path do nothing.
 */
package menu.listeners;

import android.view.View;
import android.widget.Toast;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.core.AppPreferences;

public final class ModifierItemClickListener implements View.OnClickListener {
    public final int action;
    public final ModifierItemViewHolder holder;
    public final ModifierItem item;
    public final int position;
    public final ModifierGroup group;
    public final int groupPosition;

    public ModifierItemClickListener(ModifierItemViewHolder viewHolder,  ModifierItem item, int modifierPosition,  ModifierGroup modifierListItem, int parentPosition, int action) {
        this.action = action;
        this.holder = viewHolder;
        this.item = item;
        this.position = modifierPosition;
        this.group = modifierListItem;
        this.groupPosition = parentPosition;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                // An item whose minimum is 1 ignores the click. Otherwise the new state is the
                // inverse of isSelected, so a selected item is reported as unchecked.
                if (this.holder.presenter == null || this.item.getAttributes().getMinimum() == 1) return;

                if (this.item.getAttributes().isSelected()) {
                    this.holder.presenter.onModifierToggled(false, this.position, this.group, this.groupPosition, this.item);
                } else {
                    this.holder.presenter.onModifierToggled(true, this.position, this.group, this.groupPosition, this.item);
                }
                return;
            }
            // Action 1 repeats action 0.
            case 1: {
                if (this.holder.presenter == null || this.item.getAttributes().getMinimum() == 1) return;

                if (this.item.getAttributes().isSelected()) {
                    this.holder.presenter.onModifierToggled(false, this.position, this.group, this.groupPosition, this.item);
                } else {
                    this.holder.presenter.onModifierToggled(true, this.position, this.group, this.groupPosition, this.item);
                }
                return;
            }
            case 2: {
                // && binds tighter than ||, so the decrease is skipped only when quantity is at
                // most 1 and minimum is 1. Quantity 1 with minimum 0 still decreases, and quantity
                // 2 with minimum 1 does too.
                if (this.holder.presenter == null || this.item.getAttributes().getQuantity() <= 1 && this.item.getAttributes().getMinimum() == 1)
                    return;

                this.holder.presenter.onModifierQuantityChanged(false, this.position, this.group, this.groupPosition, item);
                return;
            }
            default: {
                if (this.holder.presenter == null) return;

                // Quantity 2 with maximum 3 increases. Quantity 3 with maximum 3 instead shows the
                // translated "modifier_maximum_limit" toast.
                if (this.item.getAttributes().getQuantity() < this.item.getAttributes().getMaximum()) {
                    this.holder.presenter.onModifierQuantityChanged(true, this.position, this.group, this.groupPosition, item);
                } else {
                    Toast.makeText(this.holder.itemView.getContext(), AppPreferences.getInstance().translate("modifier_maximum_limit"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
