/*
 * Fills the upsell row holder's view fields from an inflated row.
 */
package com.ixravel.upsell;

import com.ixravel.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

public class UpsellViewHolder_ViewBinding implements Unbinder {
    /**
     * Does nothing, so the holder keeps its references for as long as it lives.
     */
    @Override
    public void unbind() {
    }

    /**
     * Looks up every field by id with ButterKnife's required lookups. A missing id or wrong view
     * type throws during binding instead of leaving a null field. The row layout therefore has to
     * contain all of these views, and in the expected types.
     */
    public UpsellViewHolder_ViewBinding(UpsellViewHolder upsellViewHolder, View view) {
        upsellViewHolder.container = (MaterialCardView) Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", MaterialCardView.class);
        upsellViewHolder.mainInner = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.mainInner, "field 'mainInner'"), R.id.mainInner, "field 'mainInner'", ConstraintLayout.class);
        upsellViewHolder.plus = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", FrameLayout.class);
        upsellViewHolder.minus = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'", FrameLayout.class);
        upsellViewHolder.image = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        upsellViewHolder.quantity = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        upsellViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        upsellViewHolder.price = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.total, "field 'price'"), R.id.total, "field 'price'", TextView.class);
        upsellViewHolder.oldPrice = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.oldPrice, "field 'oldPrice'"), R.id.oldPrice, "field 'oldPrice'", TextView.class);
        upsellViewHolder.discountIndicator = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.discountIndicator, "field 'discountIndicator'"), R.id.discountIndicator, "field 'discountIndicator'", ImageView.class);
        upsellViewHolder.quantityLayout = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.quantityLayout, "field 'quantityLayout'"), R.id.quantityLayout, "field 'quantityLayout'", FrameLayout.class);
    }
}
