/*
 * Click handler for OrderStatusActivity. Action 0 goes back; any other action opens
 * OrderTrackActivity.
 */
package app.order.callbacks;

import android.content.Intent;
import android.view.View;

import com.ixravel.order.views.OrderStatusActivity;
import com.ixravel.order.views.OrderTrackActivity;

public final class OrderStatusClickListener implements View.OnClickListener {
    public final int action;
    public final OrderStatusActivity activity;

    public OrderStatusClickListener(OrderStatusActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                // Only the order_id extra is passed. The activity's orderId is read at click time,
                // not when the listener is built.
                Intent trackOrder = new Intent(activity, OrderTrackActivity.class);
                trackOrder.putExtra("order_id", activity.orderId);
                activity.startActivity(trackOrder);
                break;
        }
    }
}
