/*
 * Holds the price and label views of one modifier row; both fields stay null until ButterKnife
 * binds the holder.
 */
package com.ixravel.history.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import butterknife.BindView;

public class OrderModifierPriceAdapter$ModifierItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131364041)
    TextView modifierPrice;
    @BindView(2131363104)
    TextView txtModifierLabel;

    public OrderModifierPriceAdapter$ModifierItemViewHolder(View view) {
        super(view);
    }
}
