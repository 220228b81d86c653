/*
 * Holds the views of one meal-time row. These are a top section with title and price, a price line
 * used instead for combined items, pickup and delivery tabs with selection bars, and two cards for
 * choosing a time and an address. MealTimeAdapter shows, hides and fills these parts for each item
 * after Butter Knife sets the fields.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;

public class MealTimeAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(2131363068)
    AppCompatTextView mealTime;
    @BindView(2131363460)
    AppCompatTextView priceMealTime;
    @BindView(2131363913)
    ConstraintLayout topLayout;
    @BindView(2131363399)
    AppCompatTextView pickupLabel;
    @BindView(2131362443)
    AppCompatTextView deliveryLabel;
    /**
     * These two are plain View fields, so the binding assigns them without a cast; the adapter
     * changes only their visibility.
     */
    @BindView(2131363400)
    View pickupLabelSelection;
    @BindView(2131362444)
    View deliveryLabelSelection;
    @BindView(2131363901)
    AppCompatTextView togetherPrice;
    @BindView(2131364047)
    MaterialCardView typeTime;
    @BindView(2131364048)
    AppCompatTextView typeTimeLabel;
    @BindView(2131364049)
    ImageView typeTimeLabelImage;
    @BindView(2131364043)
    MaterialCardView typeAddress;
    @BindView(2131364044)
    AppCompatTextView typeAddressLabel;
    @BindView(2131364045)
    ImageView typeAddressLabelImage;

    public MealTimeAdapter$ViewHolderData(View view) {
        super(view);
    }
}
