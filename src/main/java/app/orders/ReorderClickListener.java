package app.orders;

import android.view.View;

import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

import app.cart.OrderDetailsView;

/** A past order's card (kind 0) and its details button (kind 1) open that order's details. */
public final class ReorderClickListener implements View.OnClickListener {
    private final OrderViewHolder holder;
    private final OrderHistory order;
    private final int kind;

    public ReorderClickListener(OrderViewHolder holder, OrderHistory order, int kind) {
        this.holder = holder;
        this.order = order;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((OrderDetailsView) holder.presenter.getView()).showOrderHistory(order);
    }
}
