/*
 * Fills the three view fields of a DeliveryAddressAdapter$ViewHolderData by finding each view in
 * the row by its R.id constant and casting it to the field's type.
 */
package com.ixravel.subscription.premade.adapter;

import com.ixravel.R;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class DeliveryAddressAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind reaches this class by adding _ViewBinding to the holder's class name. Each
     * lookup is required, so a missing view or one of another type stops binding with an error
     * that names the field.
     */
    public DeliveryAddressAdapter$ViewHolderData_ViewBinding(DeliveryAddressAdapter$ViewHolderData viewHolderData, View view) {
        viewHolderData.addressMain = (MaterialCardView) Utils.findRequiredViewAsType(view, R.id.addressMain, "field 'addressMain'", MaterialCardView.class);
        viewHolderData.checkImage = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.checkImage, "field 'checkImage'"), R.id.checkImage, "field 'checkImage'", ImageView.class);
        viewHolderData.addressName = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.addressName, "field 'addressName'"), R.id.addressName, "field 'addressName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
