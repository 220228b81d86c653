/*
 * Copies the title of the label picked in the popup into the dialog's label field.
 */
package com.ixravel.addresses.views;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class LabelMenuItemHandler implements PopupMenu.OnMenuItemClickListener {
    public final DialogClickListener listener;


    public LabelMenuItemHandler(DialogClickListener dialogClickListener) {
        this.listener = dialogClickListener;
    }

    public final void setLabelFromMenuItem(MenuItem menuItem) {
        this.listener.fragment.label.setText(menuItem.getTitle());
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        setLabelFromMenuItem(menuItem);
        return true;
    }
}
