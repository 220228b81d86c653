package com.ixravel.payment.savedcards.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SavedEditCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    /**
     * Passes the row's view on as the item view.
     */
    protected SavedEditCardsAdapter$ViewHolderData(View view) {
        super(view);
    }
}
