/*
 * Backs a RecyclerView with one row per order modifier item, showing its price and a label built
 * from its name and quantity. onCreateViewHolder inflates the row layout and binds its views
 * through ButterKnife, and onBindViewHolder then fills those views from items. The public items
 * and context fields must be set before the list lays out, because getItemCount and binding read
 * them directly.
 */
package com.ixravel.history.adapters;

import androidx.recyclerview.widget.RecyclerView;
import ui.ViewUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;


import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

import java.util.List;

import app.core.AppUtils;

public final class OrderModifierPriceAdapter extends RecyclerView.Adapter {
    public List items;
    public Context context;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The raw list is cast per row, so items must hold only OrderModifierItem entries.
        OrderModifierItem orderModifierItem = (OrderModifierItem) items.get(i);
        OrderModifierPriceAdapter$ModifierItemViewHolder orderModifierPriceAdapter$ModifierItemViewHolder = (OrderModifierPriceAdapter$ModifierItemViewHolder) viewHolder;
        // Only a positive price is formatted; zero or a negative price shows the literal text
        // "free".
        if (orderModifierItem.getAttributes().getPrice() > 0.0d) {
            orderModifierPriceAdapter$ModifierItemViewHolder.modifierPrice.setText(String.valueOf(AppUtils.formatPriceSpanned(orderModifierItem.getAttributes().getPrice())));
        } else {
            ViewUtils.setText(orderModifierPriceAdapter$ModifierItemViewHolder.modifierPrice, "free");
        }
        // The quantity is passed as a string, together with the name, into a formatted string
        // resource.
        orderModifierPriceAdapter$ModifierItemViewHolder.txtModifierLabel.setText(this.context.getString(2132017504, new Object[]{orderModifierItem.getAttributes().getName(), String.valueOf(orderModifierItem.getAttributes().getQuantity())}));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ViewUtils.inflate(viewGroup, 2131558717, viewGroup, false);
        OrderModifierPriceAdapter$ModifierItemViewHolder orderModifierPriceAdapter$ModifierItemViewHolder = new OrderModifierPriceAdapter$ModifierItemViewHolder(inflate);
        ButterKnife.bind(orderModifierPriceAdapter$ModifierItemViewHolder, inflate);
        return orderModifierPriceAdapter$ModifierItemViewHolder;
    }
}
