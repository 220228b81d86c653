/*
 * Row holder for the points history list, holding the date, value, points, amount-spent label and
 * expiry text views of one row. It implements LoyaltyView, but only setupTranslations and
 * setupFonts do any work. setupTranslations sets the amount-spent label text, and setupFonts
 * applies the shared app typeface to the value view. Every other callback is empty, and the public
 * history field is never assigned here.
 */
package com.ixravel.loyalty;

import com.ixravel.R;
import util.ViewUtils;

import app.data.AppFonts;
import app.loyalty.LoyaltyView;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;
import java.util.HashMap;

public class LoyaltyPointsViewHolder extends RecyclerView.ViewHolder implements LoyaltyView {
    public LoyaltyPointsHistory history;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tvSarValue)
    TextView tvSarValue;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tv_amount_spent_label)
    TextView tvAmountSpentLabel;
    @BindView(R.id.tv_expires_at)
    TextView tvExpiresAt;

    /**
     * The constructor binds no views. The fields stay null until
     * LoyaltyPointsViewHolder_ViewBinding fills them, so setupTranslations and setupFonts must run
     * after that.
     */
    public LoyaltyPointsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {
        ViewUtils.translate("amount_spent", "AMOUNT SPENT", tvAmountSpentLabel);
    }

    @Override
    public void setupFonts() {
        tvSarValue.setTypeface(AppFonts.instance.typeface);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showInfo(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showRedemption(LoyaltyPointsPosRedemption loyaltyPointsPosRedemption) {

    }

    @Override
    public void showTransactions(ArrayList pointEvents, boolean oldestFirst) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showTier(Tier result, int currentPoints, int pointsForNextTier, int pointsDifference) {

    }

    @Override
    public void onLoyaltyApplied(Loyalty loyalty, String message) {

    }

    @Override
    public void logEvent(String event, HashMap params, String callingClass, double timeTaken) {
    }

    @Override
    public void setCartExpiry() {
    }
}
