package com.ixravel.history.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.z0_2;

import butterknife.BindView;

/**
 * Holds one modifier row; both fields are filled in by the matching view binding after inflation.
 */
public class OrderModifierPriceAdapter$ModifierItemViewHolder extends z0_2 {
    @BindView
    TextView modifierPrice;
    @BindView
    TextView txtModifierLabel;

    public OrderModifierPriceAdapter$ModifierItemViewHolder(View view) {
        super(view);
    }
}
