/*
 * Consumes the back key press while the fragment requires an order type and the stored order type
 * is NONE.
 */
package app.order.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;

import app.core.AppPreferences;

public final class OrderTypeKeyListener implements View.OnKeyListener {
    public final OrderTypeFragment fragment;

    public OrderTypeKeyListener(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN. A null event or any other key returns false and is not
        // consumed.
        return event != null && event.getAction() == 0 && keyCode == KeyEvent.KEYCODE_BACK && fragment.isOrderTypeRequired && AppPreferences.getInstance().getOrderType() == OrderType.NONE;
    }
}
