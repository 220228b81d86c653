/*
 * Holds the card, check image, indicator image and time text of one delivery-time row.
 * DeliveryTimeAdapter fills these after Butter Knife binds the fields to views in the inflated
 * row.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;

public class DeliveryTimeAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(2131363886)
    MaterialCardView timeMain;
    @BindView(2131362236)
    ImageView checkImage;
    @BindView(2131362805)
    ImageView indicatorImage;
    @BindView(2131363884)
    AppCompatTextView time;

    public DeliveryTimeAdapter$ViewHolderData(View view) {
        super(view);
    }
}
