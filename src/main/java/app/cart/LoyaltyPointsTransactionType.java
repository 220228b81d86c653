/*
 * Gson type token capturing LoyaltyPointsTransaction as a runtime Type for deserialization.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction;

class LoyaltyPointsTransactionType extends TypeToken<LoyaltyPointsTransaction> {
    public LoyaltyPointsTransactionType() {
    }
}
