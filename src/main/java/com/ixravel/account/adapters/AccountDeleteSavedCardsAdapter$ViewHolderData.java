package com.ixravel.account.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Row holder for a saved card in the delete list; fields are filled by the matching ViewBinding.
 */
public class AccountDeleteSavedCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView
    ImageView btnDelete;
    @BindView
    ImageView ivCard;
    @BindView
    ImageView ivSelected;
    @BindView
    ConstraintLayout main;
    @BindView
    TextView number;

    /**
     * Fields stay null until ButterKnife binds this holder in onCreateViewHolder.
     */
    public AccountDeleteSavedCardsAdapter$ViewHolderData(View itemView) {
        super(itemView);
    }

}
