package loyalty;

import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;

/**
 * {@link LoyaltyItem} holding a {@link LoyaltyTransaction}.
 */
public final class LoyaltyTransactionItem extends LoyaltyItem {

    public LoyaltyTransaction transaction;

    @Override
    public final int type() {
        // Transaction entries use type 1, distinct from text entries.
        return 1;
    }
}
