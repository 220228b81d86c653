package com.ixravel.account.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Read-only card row holder; the delete and selection icons exist in the layout but the adapter
 * hides them.
 */
public class AccountSavedCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {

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
     * Fields stay null until ButterKnife binds them after inflation.
     */
    public AccountSavedCardsAdapter$ViewHolderData(View itemView) {
        super(itemView);
    }

}
