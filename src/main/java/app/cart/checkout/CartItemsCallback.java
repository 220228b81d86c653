package app.cart.checkout;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AppPreferences;
import app.functions.Function1;

/**
 * Receives the cart item list; type 0 stores it and refreshes totals, any other value only
 * refreshes the items.
 */
public final class CartItemsCallback implements Function1 {
    // Selects which of the callback variants below runs.
    public final int type;
    public final CartPresenter2 owner;

    public CartItemsCallback(final CartPresenter2 owner, final int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o) {
        int type = this.type;
        // The argument must be an ArrayList, otherwise the cast throws.
        ArrayList it = (ArrayList) o;
        switch (type) {
            case 0: {
                CartPresenter2 owner = this.owner;
                // The presenter keeps this same list instance, not a copy.
                owner.cartItems = it;
                CartFragment view = owner.view;
                view.updateCartItems(it, true, true);
                view.updateTotals();
                return null;
            }
            default: {
                CartPresenter2 owner = this.owner;
                if (AppPreferences.getInstance().getConcept().isCartItemsNotesEnabled()) {
                    HashMap requestMap = owner.requestMap;
                    // The map is cleared first so notes from an earlier, longer list do not
                    // survive.
                    requestMap.clear();
                    for (int i = 0; i < it.size(); i++) {
                        // Keys are list positions, so notes follow item order; reordering the list
                        // breaks this mapping.
                        requestMap.put(i, ((MenuItem) it.get(i)).getAttributes().getNotes());
                    }
                }

                owner.view.updateCartItems(it, false, false);
                return null;
            }
        }
    }
}
