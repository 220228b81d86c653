/*
 * A click handler with debouncing that calls an action on its target, where the action is chosen
 * by mode.
 */
package app.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.payment.views.PaymentActivity;

public final class PanelRunner extends DebouncingOnClickListener {

    public final Object target;
    public final int mode;

    public PanelRunner(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        // Mode 0 requires a PaymentActivity target and any other mode a FavoritesFragment; any
        // other type throws ClassCastException.
        java.lang.Object object = this.target;switch(this.mode){case 0:PaymentActivity paymentActivity=(PaymentActivity)object;paymentActivity.panel();return;default:((FavoritesFragment)object).blocker();return;}

    }
}
