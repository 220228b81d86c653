/*
 * Passes one modifier row's taps to the holder's selection listener. The group and item positions,
 * the group and the modifier are fixed when the row is bound, and every call reports them together
 * with the change: toggle taps send the opposite of the current selected state, and quantity taps
 * send a direction flag.
 */
package listeners;

import android.view.View;

import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import menu.listeners.ModifierSelectionListener;

/**
 * A modifier row's taps on the item screen: 0 the check box and 1 the row toggle the item, 2 takes
 * one away and 3 adds one. The holder's selection listener (the screen) does the work, as the
 * combo rows' NewModifierItemClickListener hands its taps on.
 */
public final class ModifierItemClickListener implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final ModifierItem modifier;
    public final int groupPosition;
    public final ModifierGroup group;
    public final int itemPosition;
    public final int action;

    public ModifierItemClickListener(ModifierItemViewHolder holder, ModifierItem modifier, int groupPosition, ModifierGroup group, int itemPosition, int action) {
        this.holder = holder;
        this.modifier = modifier;
        this.groupPosition = groupPosition;
        this.group = group;
        this.itemPosition = itemPosition;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        ModifierSelectionListener listener = holder.presenter;
        // A holder with no listener attached drops the tap without any effect.
        if (listener == null) return;
        switch (action) {
            case 0:
            case 1:
                // The new state is read from the model at tap time: a selected modifier sends
                // false, and an unselected one sends true.
                listener.onModifierToggled(!modifier.getAttributes().isSelected(), groupPosition, group, itemPosition, modifier);
                return;
            case 2:
                listener.onModifierQuantityChanged(false, groupPosition, group, itemPosition, modifier);
                return;
            // Action 3, and any value above 2, counts as an increase.
            default:
                listener.onModifierQuantityChanged(true, groupPosition, group, itemPosition, modifier);
        }
    }
}
