package com.ixravel.newmenu.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Has no view fields, so its binding class has nowhere to store a loader.
 */
public abstract class SearchMenuItemAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    /**
     * Passes null as the item view.
     */
    protected SearchMenuItemAdapter$ViewHolderData() {
        super(null);
    }
}
