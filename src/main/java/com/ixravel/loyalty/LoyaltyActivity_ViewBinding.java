/*
 * Fills LoyaltyActivity's view fields from its layout by resource id. These are the views the
 * loyalty card code works on: the card image, the card container, its four text overlays, the
 * points and value labels, the buttons and the progress bar. The constructor must run before
 * anything reads these fields. CardLoadListener and CardBrightnessTask reach the card views
 * through the activity, so they depend on this binding being complete. Nothing in this class
 * releases the references later.
 */
package com.ixravel.loyalty;

import com.ixravel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class LoyaltyActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup searches source for the id and requires that view to be present. The quoted
     * field text only labels the lookup in the failure message. The layout passed as source must
     * therefore contain every id listed here.
     */
    public LoyaltyActivity_ViewBinding(LoyaltyActivity target, View source) {
        // findRequiredViewAsType looks up and casts in one call. Every other line does the same in
        // two steps: findRequiredView, then castView.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", MaterialButton.class);
        target.btnHistory = Utils.castView(Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory'"), R.id.btn_history, "field 'btnHistory'", MaterialButton.class);
        target.btnRedeem = Utils.castView(Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem'"), R.id.btn_redeem, "field 'btnRedeem'", MaterialButton.class);
        target.btnLearnMore = Utils.castView(Utils.findRequiredView(source, R.id.btn_learn_more, "field 'btnLearnMore'"), R.id.btn_learn_more, "field 'btnLearnMore'", TextView.class);
        // tierCard is the card whose background colour CardLoadListener sets when the image fails
        // to load.
        target.tierCard = Utils.castView(Utils.findRequiredView(source, R.id.tier_card, "field 'tierCard'"), R.id.tier_card, "field 'tierCard'", MaterialCardView.class);
        // The card_layout id is bound as an ImageView. CardBrightnessTask reads this view's
        // drawing cache to judge how light the card is.
        target.card = Utils.castView(Utils.findRequiredView(source, R.id.card_layout, "field 'card'"), R.id.card_layout, "field 'card'", ImageView.class);
        // tier, cardNumberLabel, cardNumber and customerName are the four text views whose colour
        // the card load and brightness code changes.
        target.tier = Utils.castView(Utils.findRequiredView(source, R.id.tier, "field 'tier'"), R.id.tier, "field 'tier'", TextView.class);
        target.cardNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.card_number_label, "field 'cardNumberLabel'"), R.id.card_number_label, "field 'cardNumberLabel'", TextView.class);
        target.ivDefaultArt = Utils.castView(Utils.findRequiredView(source, R.id.iv_default_art, "field 'ivDefaultArt'"), R.id.iv_default_art, "field 'ivDefaultArt'", ImageView.class);
        target.cardNumber = Utils.castView(Utils.findRequiredView(source, R.id.card_number, "field 'cardNumber'"), R.id.card_number, "field 'cardNumber'", TextView.class);
        target.customerName = Utils.castView(Utils.findRequiredView(source, R.id.customer_name, "field 'customerName'"), R.id.customer_name, "field 'customerName'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.tvPoints = Utils.castView(Utils.findRequiredView(source, R.id.tv_points, "field 'tvPoints'"), R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.tvPointsLabel = Utils.castView(Utils.findRequiredView(source, R.id.tv_points_label, "field 'tvPointsLabel'"), R.id.tv_points_label, "field 'tvPointsLabel'", TextView.class);
        target.tvTotalPoints = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_points, "field 'tvTotalPoints'"), R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
        target.tvSarValue = Utils.castView(Utils.findRequiredView(source, R.id.tv_sar_value, "field 'tvSarValue'"), R.id.tv_sar_value, "field 'tvSarValue'", TextView.class);
        target.tvSarLabel = Utils.castView(Utils.findRequiredView(source, R.id.tv_sar_label, "field 'tvSarLabel'"), R.id.tv_sar_label, "field 'tvSarLabel'", TextView.class);
        target.tvCurrencyEquivalence = Utils.castView(Utils.findRequiredView(source, R.id.tv_currency_equivalence, "field 'tvCurrencyEquivalence'"), R.id.tv_currency_equivalence, "field 'tvCurrencyEquivalence'", TextView.class);
        target.progressLabel = Utils.castView(Utils.findRequiredView(source, R.id.progress_label, "field 'progressLabel'"), R.id.progress_label, "field 'progressLabel'", TextView.class);
        target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
        target.mainLayout = Utils.castView(Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
        target.qrImageToolbar = Utils.castView(Utils.findRequiredView(source, R.id.qr_image_toolbar, "field 'qrImageToolbar'"), R.id.qr_image_toolbar, "field 'qrImageToolbar'", ImageView.class);
    }

    /**
     * unbind clears nothing, so target keeps its view references after this call.
     */
    @Override
    public void unbind() {
    }
}
