/*
 * Shows a list of saved customer cards in a RecyclerView, one row per card with its last four
 * digits and a brand icon. Each row runs in one of two modes set by deleteMode: selection mode,
 * where tapping the row goes to a ClickHandler and a check mark marks the card matching
 * selectedCardId, or delete mode, where only the delete button reacts. The caller sets cards,
 * selectedCardId and deleteMode, then refreshes the adapter so rows are rebound.
 */
package com.ixravel.payment.savedcards.adapter;

import ui.ViewUtils;

import app.loyalty.ClickHandler;

import app.adapters.MenuClickHandler;

import payment.cards.SavedCardsDialogFragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

public final class SavedCardsAdapter extends RecyclerView.Adapter {
    /**
     * Must be assigned before the RecyclerView first asks for the item count.
     */
    public List cards;
    /**
     * Matched ignoring case, so a null id marks no row.
     */
    public String selectedCardId;
    public boolean deleteMode = false;
    public SavedCardsDialogFragment listener;

    @Override
    public final int getItemCount() {
        return this.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SavedCardsAdapter$ViewHolderData data = (SavedCardsAdapter$ViewHolderData) viewHolder;
        CustomerCard card = (CustomerCard) cards.get(position);

        if (deleteMode) {
            data.btnDelete.setVisibility(View.VISIBLE);
            data.ivSelected.setVisibility(View.GONE);
            // Clears the row listener a recycled holder may still carry from selection mode.
            data.main.setOnClickListener(null);
            data.btnDelete.setOnClickListener(new MenuClickHandler(this, card, position, 2));
        } else {
            data.btnDelete.setVisibility(View.GONE);
            // Removes a delete listener left on a holder that was last bound in delete mode.
            data.btnDelete.setOnClickListener(null);
            data.main.setOnClickListener(new ClickHandler(this, card, position, 8));

            if (card.id.equalsIgnoreCase(selectedCardId)) {
                data.ivSelected.setVisibility(View.VISIBLE);
            } else {
                data.ivSelected.setVisibility(View.GONE);
            }
        }

        data.number.setText(card.getAttributes().getLast4Digits());

        int resId;
        // Brand names are compared ignoring case, so "VISA" and "Visa" get the same icon, and any
        // other or null brand gets the default icon.
        if ("visa".equalsIgnoreCase(card.getAttributes().getBrand())) {
            resId = 2131231146;
        } else if ("mastercard".equalsIgnoreCase(card.getAttributes().getBrand())) {
            resId = 2131231145;
        } else {
            resId = 2131231286;
        }

        data.ivCard.setImageResource(resId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        // The row is not attached here because the RecyclerView attaches it itself.
        View view = ViewUtils.inflate(v, 2131558726, v, false);
        SavedCardsAdapter$ViewHolderData holder = new SavedCardsAdapter$ViewHolderData(view);
        ButterKnife.bind(holder, view);
        return holder;
    }
}
