/*
 * RecyclerView row holder for a date entry that also implements LoyaltyView. Every LoyaltyView
 * callback is left empty, so a presenter that calls into it changes nothing on screen. Its tvDate
 * label is filled by DateViewHolder_ViewBinding, not by the constructor.
 */
package com.ixravel.loyalty;

import app.loyalty.LoyaltyView;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;
import java.util.HashMap;

public class DateViewHolder extends RecyclerView.ViewHolder implements LoyaltyView {

    /**
     * Package-private so DateViewHolder_ViewBinding can assign it; it stays null until that
     * binding runs on itemView.
     */
    TextView tvDate;

    /**
     * Only stores itemView, so tvDate must be bound before any text is set on it.
     */
    public DateViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void showTier(Tier tier, int accumulatedPoints, int pointsUntilNextTier, int totalCount) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showTransactions(ArrayList transactions, boolean loadMore) {

    }

    @Override
    public void onLoyaltyApplied(Loyalty loyalty, String customer) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showRedemption(LoyaltyPointsPosRedemption redemption) {

    }

    @Override
    public void logEvent(String event, HashMap params, String callingClass, double timeTaken) {
    }

    @Override
    public void setCartExpiry() {
    }
}
