/*
 * Taps on an upsell row's minus go to the holder's presenter, addressed by the row's current
 * adapter position, not a position kept from binding; the item kept here is only read for its
 * quantity and its id.
 */
package cart;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.upsell.UpsellViewHolder;

/**
 * Minus of an upsell row: one unit less of the item; at none left the item leaves the stored
 * upsell choices.
 */
public final class MinusClickListener implements View.OnClickListener {
    public final UpsellViewHolder holder;
    public final MenuItem item;

    public MinusClickListener(UpsellViewHolder holder, MenuItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.presenter.changeQuantity(holder.getAdapterPosition(), false);
        if (item.getAttributes().getQuantity() == 0) {
            holder.presenter.removeItem(item.getId());
        }
    }
}
