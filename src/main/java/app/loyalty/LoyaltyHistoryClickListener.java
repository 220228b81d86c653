/*
 * Click listener for the points history screen, where mode picks one of three actions: 0 goes
 * back, 1 sets result code 1024 and then goes back, and any other value flips the presenter's sort
 * direction and redraws the grouped transaction list.
 */
package app.loyalty;

import android.view.View;

import com.ixravel.loyalty.LoyaltyPointsHistory;

import java.util.ArrayList;

public final class LoyaltyHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final LoyaltyPointsHistory history;

    public LoyaltyHistoryClickListener(LoyaltyPointsHistory loyaltyPointsHistory, int n) {
        this.mode = n;
        this.history = loyaltyPointsHistory;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                // Flip the sort order, re-sort and show the list again
                LoyaltyPresenter presenter = this.history.presenter;
                // XOR with true toggles the flag, which the comparators read to choose
                // newest-first or oldest-first order.
                presenter.enabled ^= true;
                // Regrouping has to follow the toggle so that the new order is used.
                presenter.groupByDate();
                boolean enabled = presenter.enabled;
                ArrayList transactions = presenter.transactions;
                ((LoyaltyView) presenter.activity).showTransactions(transactions, enabled);
                return;
            }
            case 1: {
                LoyaltyPointsHistory loyaltyPointsHistory = this.history;
                // The result has to be set before onBackPressed so the launching activity receives
                // 1024.
                loyaltyPointsHistory.setResult(1024);
                loyaltyPointsHistory.onBackPressed();
                return;
            }
            case 0: {
                this.history.onBackPressed();
                return;
            }
        }
    }
}
