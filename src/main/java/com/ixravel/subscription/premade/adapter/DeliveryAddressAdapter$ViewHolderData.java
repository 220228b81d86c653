/*
 * Holds the card, check image and name text of one address row, so that DeliveryAddressAdapter can
 * fill them after Butter Knife sets the three fields from the inflated row.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;

public class DeliveryAddressAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    @butterknife.BindView(2131361953)
    MaterialCardView addressMain;

    @BindView(2131362236)
    ImageView checkImage;

    @BindView(2131361955)
    AppCompatTextView addressName;

    public DeliveryAddressAdapter$ViewHolderData(View view) {
        super(view);
    }
}
