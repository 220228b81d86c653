/*
 * Refreshes the menu screen after a cart change. Mode 0 also sets the cart expiry, and the
 * presenter's cart quantity is always reloaded from CartCache.
 */
package app.menu;

import android.widget.ImageView;

import app.core.CartCache;
import kotlin.jvm.functions.Function0;

public final class MenuUpdateAction implements Function0 {
    public final MenuPresenter presenter;
    public final int mode;

    public MenuUpdateAction(MenuPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        MenuPresenter presenter = this.presenter;
        MenuView menuView = presenter.view;
        if (mode == 0) {
            menuView.setCartExpiry();
        }
        presenter.cartQuantity = CartCache.getCartQuantity();
        ImageView itemImage = presenter.itemImage;
        // A pending item image is loaded once and then cleared, so the next call shows the item
        // options instead.
        if (itemImage != null) {
            menuView.loadItemImage(presenter.currentItem, itemImage);
            presenter.itemImage = null;
            return null;
        }
        menuView.showItemOptions(presenter.currentItem);
        return null;
    }
}
