package com.ixravel.payment.savedcards.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SavedEditCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    /**
     * Passes null as the item view, so this holder cannot be built around a real row.
     */
    protected SavedEditCardsAdapter$ViewHolderData() {
        super(null);
    }
}
