/*
 * A read-only list of saved cards. Rows use the same card layout as AccountDeleteSavedCardsAdapter
 * but hide both the delete button and the selection mark, showing only the last four digits and a
 * brand icon. cards must be assigned before the list queries getItemCount, which reads it without
 * a null check.
 */
package com.ixravel.account.adapters;

import ui.ViewUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.ArrayList;

public final class AccountSavedCardsAdapter extends RecyclerView.Adapter {

    public ArrayList<CustomerCard> cards;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AccountSavedCardsAdapter$ViewHolderData viewHolder = (AccountSavedCardsAdapter$ViewHolderData) holder;
        final CustomerCard card = this.cards.get(position);
        // Both views are hidden on every bind, so rows never expose delete or selection, even when
        // a holder is reused.
        viewHolder.btnDelete.setVisibility(View.GONE);
        viewHolder.ivSelected.setVisibility(View.GONE);
        viewHolder.number.setText(card.getAttributes().getLast4Digits());
        int icon = 0;
        // The brand comparison ignores case. A null brand, or any brand other than visa and
        // mastercard, falls through to the fallback icon.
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
        return this.cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewUtils.inflate(parent, 2131558726, parent, false);
        AccountSavedCardsAdapter$ViewHolderData mViewHolder = new AccountSavedCardsAdapter$ViewHolderData(itemView);
        ButterKnife.bind(mViewHolder, itemView);
        return mViewHolder;
    }
}
