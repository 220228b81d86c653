/*
 * Keeps the fragment and an int mode given at construction. On any click it calls the fragment's
 * expandCartPanel. The clicked view is never read.
 */
package app.cart.ui;

import android.view.View;

import com.ixravel.cart.views.CartFragment;

/**
 * Both modes do the same thing: expand the cart panel.
 */
public final class ExpandCartPanelClickListener implements View.OnClickListener {
    public final CartFragment fragment;
    public final int mode;

    /**
     * The constructor takes the fragment first and the mode second. The mode is only used to pick
     * a branch in onClick.
     */
    public ExpandCartPanelClickListener(CartFragment cartFragment, int i) {
        this.mode = i;
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.expandCartPanel();
                return;
            default:
                this.fragment.expandCartPanel();
                return;
        }
    }
}
