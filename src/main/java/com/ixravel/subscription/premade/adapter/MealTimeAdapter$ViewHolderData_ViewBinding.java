/*
 * Connects each of the fourteen view fields of a MealTimeAdapter$ViewHolderData to the view with
 * the matching R.id in an inflated meal-time row. ButterKnife.bind finds this class by its name,
 * which is the holder's class name with _ViewBinding added. It runs the constructor once for each
 * created holder, so later binds reuse the views found here instead of searching the row again.
 */
package com.ixravel.subscription.premade.adapter;

import com.ixravel.R;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class MealTimeAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * Every lookup here is required. If the layout lacks one of these ids, or the view there is of
     * another class than the field, binding stops with an error that names the field from its
     * description string. The first lookup uses findRequiredViewAsType, which finds and casts in
     * one call. The others find and then cast in two steps, with the same result.
     */
    public MealTimeAdapter$ViewHolderData_ViewBinding(MealTimeAdapter$ViewHolderData viewHolderData, View view) {
        viewHolderData.mealTime = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.mealTime, "field 'mealTime'", AppCompatTextView.class);
        viewHolderData.priceMealTime = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.priceMealTime, "field 'priceMealTime'"), R.id.priceMealTime, "field 'priceMealTime'", AppCompatTextView.class);
        viewHolderData.topLayout = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.topLayout, "field 'topLayout'"), R.id.topLayout, "field 'topLayout'", ConstraintLayout.class);
        viewHolderData.pickupLabel = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.pickupLabel, "field 'pickupLabel'"), R.id.pickupLabel, "field 'pickupLabel'", AppCompatTextView.class);
        viewHolderData.deliveryLabel = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.deliveryLabel, "field 'deliveryLabel'"), R.id.deliveryLabel, "field 'deliveryLabel'", AppCompatTextView.class);
        viewHolderData.typeTime = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, R.id.typeTime, "field 'typeTime'"), R.id.typeTime, "field 'typeTime'", MaterialCardView.class);
        viewHolderData.typeTimeLabel = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.typeTimeLabel, "field 'typeTimeLabel'"), R.id.typeTimeLabel, "field 'typeTimeLabel'", AppCompatTextView.class);
        viewHolderData.typeTimeLabelImage = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.typeTimeLabelImage, "field 'typeTimeLabelImage'"), R.id.typeTimeLabelImage, "field 'typeTimeLabelImage'", ImageView.class);
        viewHolderData.typeAddress = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, R.id.typeAddress, "field 'typeAddress'"), R.id.typeAddress, "field 'typeAddress'", MaterialCardView.class);
        viewHolderData.typeAddressLabel = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.typeAddressLabel, "field 'typeAddressLabel'"), R.id.typeAddressLabel, "field 'typeAddressLabel'", AppCompatTextView.class);
        viewHolderData.typeAddressLabelImage = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.typeAddressLabelImage, "field 'typeAddressLabelImage'"), R.id.typeAddressLabelImage, "field 'typeAddressLabelImage'", ImageView.class);
        viewHolderData.togetherPrice = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.togetherPrice, "field 'togetherPrice'"), R.id.togetherPrice, "field 'togetherPrice'", AppCompatTextView.class);
        // Both of these fields are typed as View, so the found view is assigned directly with no
        // cast, and any view class in the layout is accepted.
        viewHolderData.pickupLabelSelection = Utils.findRequiredView(view, R.id.pickupLabelSelection, "field 'pickupLabelSelection'");
        viewHolderData.deliveryLabelSelection = Utils.findRequiredView(view, R.id.deliveryLabelSelection, "field 'deliveryLabelSelection'");
    }

    @Override
    public void unbind() {
    }
}
