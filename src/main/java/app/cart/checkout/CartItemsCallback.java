/*
 * Kotlin function callback that takes the cart's menu items and pushes them into the presenter and
 * its view, with the type field choosing between two behaviours.
 */
package app.cart.checkout;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartItemsCallback implements Function1<ArrayList<MenuItem>, Unit> {
    // Selects which of the callback variants below runs.
    public final int type;
    public final CartPresenterImpl owner;

    public CartItemsCallback(final CartPresenterImpl owner, final int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(final ArrayList<MenuItem> it) {
        int type = this.type;
        switch (type) {
            // Type 0 replaces the presenter's item list with this one, refreshes the view with
            // both flags set, then notifies the view with -1.
            case 0: {
                CartPresenterImpl owner = this.owner;
                owner.items = it;
                CartFragment view = owner.view;
                view.updateCartItems(it, true, true);
                view.notifyCartItemChanged(-1);
                return Unit.INSTANCE;
            }
            // Any other type leaves the presenter's items untouched. When item notes are enabled
            // for the concept, it rebuilds requestMap keyed by list position, so key 2 holds the
            // notes of the third item.
            default: {
                CartPresenterImpl owner = this.owner;
                if (AppPreferences.getInstance().getConcept().isCartItemsNotesEnabled()) {
                    HashMap requestMap = owner.requestMap;
                    requestMap.clear();
                    for (int i = 0; i < it.size(); i++) {
                        requestMap.put(i, it.get(i).getAttributes().getNotes());
                    }
                }

                owner.view.updateCartItems(it, false, false);
                return Unit.INSTANCE;
            }
        }
    }
}
