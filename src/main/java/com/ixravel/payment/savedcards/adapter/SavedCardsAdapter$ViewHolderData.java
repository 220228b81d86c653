/*
 * Holds the five views of one saved-card row: its binding class fills these fields from the
 * inflated row by resource id, and SavedCardsAdapter reads them each time it binds a card.
 */
package com.ixravel.payment.savedcards.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class SavedCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(2131362876)
    ImageView ivCard;
    @BindView(2131364022)
    TextView number;
    @BindView(2131362891)
    ImageView ivSelected;
    @BindView(2131362990)
    ConstraintLayout main;
    @BindView(2131362093)
    ImageView btnDelete;

    public SavedCardsAdapter$ViewHolderData(View itemView) {
        super(itemView);
    }
}
