/*
 * An RxJava Predicate built for one store: test is true when any one of three checks hits, so a
 * filtered stream keeps the blocked items.
 */
package app.handlers;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import io.reactivex.functions.Predicate;

/**
 * Picks the cart items that can't be ordered at a store: switched off, excluded at the store or out
 * of stock there.
 */
public final class StoreOrderTask implements Predicate<MenuItem> {
    public final String storeId;
    public final int kind;

    public StoreOrderTask(String storeId, int kind) {
        this.storeId = storeId;
        this.kind = kind;
    }

    @Override
    public boolean test(MenuItem item) {
        // enabled is compared with 0 only, so any other value counts as switched on; an enabled
        // item listed as out of stock at this store still tests true.
        return item.getEnabled() == 0
                || item.getExcludedLocations().contains(storeId)
                || item.getOutOfStockLocations().contains(storeId);
    }
}
