/*
 * Click listener for an order history row that asks the holder presenter's view to show the given
 * order history. Both switch branches make the same call, so the kind value does not change what a
 * click does.
 */
package app.orders;

import android.view.View;

import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

import app.cart.OrderDetailsView;

public final class ReorderClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderViewHolder holder;
    public final OrderHistory history;

    public ReorderClickListener(OrderViewHolder holder, OrderHistory history, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.history = history;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((OrderDetailsView) holder.presenter.view).showOrderHistory(history);
                break;
            default:
                ((OrderDetailsView) holder.presenter.view).showOrderHistory(history);
                break;
        }
    }
}
