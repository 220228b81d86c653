/*
 * Handles pull-to-refresh on the points history screen. It hides the list, the empty view and the
 * sort card, resets paging to page 1 and requests that page again. showTransactions later restores
 * visibility and stops the spinner.
 */
package com.ixravel.loyalty;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PointsHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LoyaltyPointsHistory history;

    public PointsHistoryRefreshListener(LoyaltyPointsHistory history) {
        this.history = history;
    }

    @Override
    public void onRefresh() {
        history.emptyView.setVisibility(View.GONE);
        history.sortCard.setVisibility(View.GONE);
        history.recyclerView.setVisibility(View.GONE);
        history.page = 1;
        history.presenter.fetchTransactions(1);
    }
}
