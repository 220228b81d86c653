/*
 * Click handler that selects a modifier item in a size list: it ticks the row's checkbox and tells
 * the holder's presenter, if there is one, which item was picked.
 */
package com.ixravel.menu.viewholders;

import app.dispatch.AdapterCallback;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

public final class ModifierItemClickListener implements View.OnClickListener {
    public final int mode;
    public final SizeViewHolder holder;
    public final ModifierItem item;

    public ModifierItemClickListener(SizeViewHolder sizeViewHolder, ModifierItem modifierItem, int mode) {
        this.mode = mode;
        this.holder = sizeViewHolder;
        this.item = modifierItem;
    }

    @Override
    public final void onClick(View v) {
        // Both mode branches run the same steps.
        switch (mode) {
            case 0:
                ModifierItem modifierItem = this.item;
                // An item whose attributes already say selected is ignored, so clicking the chosen
                // size again neither unticks it nor calls the presenter a second time; the
                // checkbox is still toggled when the presenter is null.
                if (!modifierItem.getAttributes().isSelected()) {
                    SizeViewHolder sizeViewHolder = this.holder;
                    sizeViewHolder.check.toggle();
                    AdapterCallback presenter = sizeViewHolder.presenter;
                    if (presenter != null) {
                        presenter.onModifierItemSelected(modifierItem);
                    }
                }
                break;
            default:
                ModifierItem modifierItem1 = this.item;
                if (!modifierItem1.getAttributes().isSelected()) {
                    SizeViewHolder sizeViewHolder1 = this.holder;
                    sizeViewHolder1.check.toggle();
                    AdapterCallback presenter1 = sizeViewHolder1.presenter;
                    if (presenter1 != null) {
                        presenter1.onModifierItemSelected(modifierItem1);
                    }
                }
                break;
        }
    }
}
