/*
 * Acts on one meal row of the plan step by kind: the first two kinds hand the item and its
 * position to the adapter's activity to pick a time or an address, and the tab kinds change the
 * item itself.
 */
package mealtime;

import android.view.View;

import com.ixravel.subscription.premade.adapter.MealTimeAdapter;

import models.MealTimeItem;

/**
 * A meal row of the plan step: 0 its time card, 1 its address or branch card, 2 the pickup tab,
 * 3 the delivery tab (the row switches and redraws).
 */
public final class MealTimeClickListener implements View.OnClickListener {
    public final MealTimeAdapter adapter;
    public final MealTimeItem item;
    public final int position;
    public final int kind;

    public MealTimeClickListener(MealTimeAdapter adapter, MealTimeItem item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                adapter.activity.openTimeSelection(item, position);
                break;
            case 1:
                adapter.activity.openAddressSelection(item, position);
                break;
            default:
                // Kind 2 sets pickup, while kind 3 or any higher value clears it; the whole list
                // is then redrawn, not just this row.
                item.isPickup = kind == 2;
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
