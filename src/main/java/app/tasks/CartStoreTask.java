/*
 * Does no work on the calling thread: run only posts one decision to the main looper, so every
 * presenter and view call happens on the UI thread. A non-empty requestCache routes to the cart
 * dialog step that fits the presenter's view. With an empty cache, the stored order type picks the
 * next step.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import com.ixravel.order.views.AddressActivity;
import com.ixravel.order.views.OrderTypeFragment;
import app.order.callbacks.OrderTypeUiAction;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.util.ArrayList;

import app.core.AppPreferences;
import app.menu.DeferredAction;
import app.menuitem.load.OrderLocationPresenter;

/**
 * Runs after the cart was checked against the chosen store: with items that can't be ordered there,
 * the cart dialog asks to remove them (on the delivery pin screen and on the order type screen); otherwise the order goes on as with an empty cart (the
 * minimum amount check for delivery, the address for the other types).
 */
public final class CartStoreTask implements Runnable {
    public final OrderLocationPresenter presenter;
    public final ArrayList cartItems;
    public final String storeId;
    public final int kind;

    public CartStoreTask(OrderLocationPresenter presenter, ArrayList cartItems, String storeId, int kind) {
        this.presenter = presenter;
        this.cartItems = cartItems;
        this.storeId = storeId;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Order matters: when the cache is non-empty but the view is neither of these two
            // screens, control falls through to the order type check, just as it does with an
            // empty cache.
            if (!presenter.requestCache.isEmpty() && presenter.view instanceof AddressActivity) {
                new DeferredAction(presenter.view, 1).invoke();
            } else if (!presenter.requestCache.isEmpty() && presenter.view instanceof OrderTypeFragment) {
                // The order type screen's branch: the same cart dialog (OrderTypeUiAction's cart dialog branch).
                OrderTypeFragment fragment = (OrderTypeFragment) presenter.view;
                // Once the fragment is detached, getActivity is null and this branch does nothing,
                // not even the order type fallback below.
                if (fragment.getActivity() != null) new OrderTypeUiAction(fragment, 8).invoke(fragment.getActivity());
            } else if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                presenter.showMinimumOrderAmount();
            } else {
                presenter.resolveDeliveryAddress();
            }
        });
    }
}
