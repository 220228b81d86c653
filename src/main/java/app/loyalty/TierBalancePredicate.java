/*
 * Matches tiers whose end point is at or above a fixed balance, so tiers already passed are
 * dropped.
 */
package app.loyalty;

import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.function.Predicate;

public final class TierBalancePredicate implements Predicate {
    public final int balance;

    public TierBalancePredicate(int i) {
        this.balance = i;
    }

    @Override
    public final boolean test(Object obj) {
        Tier tier = (Tier) obj;
        return this.balance <= tier.getEndPoint();
    }
}
