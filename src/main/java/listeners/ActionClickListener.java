/*
 * Routes a click on the order type screen to one of four actions, chosen by the kind fixed at
 * construction. The activity and its presenter do the work, and kind 2 passes the same view on to
 * a new OrderTypeClickListener of kind 2.
 */
package listeners;

import android.view.View;

import app.menuitem.load.OrderLocationPresenter;

import com.ixravel.order.views.OrderTypeActivity;

/**
 * Buttons of the order type screen: 0 confirms the pinned location (the presenter resolves and
 * stores the order's address and store), 2 the chosen branch (app.order.callbacks.OrderTypeClickListener
 * kind 2 selects it), 1 closes the screen, 3 switches to delivery.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final OrderTypeActivity activity;
    private final int kind;

    public ActionClickListener(OrderTypeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                new app.order.callbacks.OrderTypeClickListener(activity, 2).onClick(view);
                break;
            case 3:
                activity.switchToDelivery();
                break;
            // Kind 0 and any value outside 1 to 3 land here, and they need the activity's
            // presenter to be an OrderLocationPresenter, or the cast throws ClassCastException.
            default:
                ((OrderLocationPresenter) activity.presenter).resolveDeliveryAddress();
                break;
        }
    }
}
