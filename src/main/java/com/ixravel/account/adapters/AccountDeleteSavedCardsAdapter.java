/*
 * Lists the customer's saved cards, with a visible delete button on each row. onCreateViewHolder
 * inflates the card row layout and binds its views. onBindViewHolder shows the card's last four
 * digits, picks an icon by brand and sends delete taps to a MenuClickHandler. cards must be set
 * before the list asks for its size, since getItemCount reads it without a null check.
 */
package com.ixravel.account.adapters;

import ui.ViewUtils;

import app.dispatch.AdapterCallback;
import app.adapters.MenuClickHandler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.ArrayList;

public final class AccountDeleteSavedCardsAdapter extends RecyclerView.Adapter {
    public AdapterCallback listener;
    public ArrayList<CustomerCard> cards;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AccountDeleteSavedCardsAdapter$ViewHolderData viewHolder = (AccountDeleteSavedCardsAdapter$ViewHolderData) holder;
        final CustomerCard card = cards.get(position);
        viewHolder.btnDelete.setVisibility(View.VISIBLE);
        viewHolder.ivSelected.setVisibility(View.GONE);
        // RecyclerView reuses holders, so clearing the row listener stops a recycled row from
        // carrying an earlier click handler.
        viewHolder.main.setOnClickListener(null);
        // Each delete tap reaches MenuClickHandler with this adapter, the card, its bound position
        // and the code 1.
        viewHolder.btnDelete.setOnClickListener(new MenuClickHandler(this, card, position, 1));
        viewHolder.number.setText(card.getAttributes().getLast4Digits());
        int icon = 0;
        // Brand matching ignores case, so "VISA" and "Visa" both get the first icon. A null brand,
        // or any brand other than the two checked, gets the fallback icon.
        if ("visa".equalsIgnoreCase(card.getAttributes().getBrand())) {
            icon = 2131231146;
        } else if ("mastercard".equalsIgnoreCase(card.getAttributes().getBrand())) {
            icon = 2131231145;
        } else {
            icon = 2131231286;
        }
        viewHolder.ivCard.setImageResource(icon);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewUtils.inflate(parent, 2131558726, parent, false);
        AccountDeleteSavedCardsAdapter$ViewHolderData mViewHolder = new AccountDeleteSavedCardsAdapter$ViewHolderData(itemView);
        ButterKnife.bind(mViewHolder, itemView);
        return mViewHolder;
    }
}
