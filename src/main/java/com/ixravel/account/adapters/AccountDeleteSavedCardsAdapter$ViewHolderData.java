/*
 * Holds the five views of one card row in the delete-card list. The fields stay null until
 * ButterKnife.bind runs on this holder, which AccountDeleteSavedCardsAdapter does right after
 * constructing it.
 */
package com.ixravel.account.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class AccountDeleteSavedCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(2131362093)
    ImageView btnDelete;
    @BindView(2131362876)
    ImageView ivCard;
    @BindView(2131362891)
    ImageView ivSelected;
    @BindView(2131362990)
    ConstraintLayout main;
    @BindView(2131364022)
    TextView number;

    public AccountDeleteSavedCardsAdapter$ViewHolderData(View itemView) {
        super(itemView);
    }

}
