/*
 * Fills the four view fields of a DeliveryTimeAdapter$ViewHolderData by finding each view in the
 * row by its R.id constant and casting it to the field's declared type.
 */
package com.ixravel.subscription.premade.adapter;

import com.ixravel.R;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class DeliveryTimeAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind calls this constructor by loading the class named after the holder with
     * _ViewBinding added. Every lookup is required, so a layout that lacks one of these ids, or
     * has a view of another class there, makes binding fail with a message naming the field.
     */
    public DeliveryTimeAdapter$ViewHolderData_ViewBinding(DeliveryTimeAdapter$ViewHolderData viewHolderData, View view) {
        viewHolderData.timeMain = (MaterialCardView) Utils.findRequiredViewAsType(view, R.id.timeMain, "field 'timeMain'", MaterialCardView.class);
        viewHolderData.checkImage = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.checkImage, "field 'checkImage'"), R.id.checkImage, "field 'checkImage'", ImageView.class);
        viewHolderData.indicatorImage = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.indicatorImage, "field 'indicatorImage'"), R.id.indicatorImage, "field 'indicatorImage'", ImageView.class);
        viewHolderData.time = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.time, "field 'time'"), R.id.time, "field 'time'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
