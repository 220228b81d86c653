package com.ixravel.newmenu.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Has no view fields, so its binding class has nowhere to store a loader.
 */
public abstract class SearchMenuItemAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    /**
     * Passes the row's view on as the item view.
     */
    protected SearchMenuItemAdapter$ViewHolderData(View view) {
        super(view);
    }
}
