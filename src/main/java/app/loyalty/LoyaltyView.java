/*
 * Screen contract that the loyalty presenter calls back into, covering transaction lists, errors,
 * redemptions, tier progress and the loading state.
 */
package app.loyalty;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;

public interface LoyaltyView extends ScreenView {

    /**
     * enabled carries the presenter's sort flag, where true means newest first.
     */
    void showTransactions(ArrayList transactions, boolean enabled);

    void showError(String message);

    void onLoyaltyApplied(Loyalty loyalty, String message);

    void showRedemption(LoyaltyPointsPosRedemption pointPos);

    void showInfo(String variable);

    void showTier(Tier tier, int currentIndex, int currentLen, int diff);

    void hideLoading();

    /**
     * Does nothing by default, so implementers may leave it out, unlike hideLoading.
     */
    default void showLoading() {
    }
}
