/*
 * Fills each view field of a CarMakerListAdapter$ViewHolderData by finding its id in the row view
 * and casting it to the field's type. If a view is missing or has the wrong type, ButterKnife
 * throws, and the quoted description names the field in that exception.
 */
package com.ixravel.elvetro.adapter;

import com.ixravel.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarMakerListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public CarMakerListAdapter$ViewHolderData_ViewBinding(CarMakerListAdapter$ViewHolderData holder, View view) {
        // findRequiredViewAsType finds and casts in one call; the lines below do the same in two
        // steps, findRequiredView and then castView.
        holder.itemContainer = (FloatingActionButton) Utils.findRequiredViewAsType(view, R.id.item_car_maker_selection_FAB, "field 'itemContainer'", FloatingActionButton.class);
        holder.otherLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.other_car_maker_LAY, "field 'otherLayout'"), R.id.other_car_maker_LAY, "field 'otherLayout'", LinearLayout.class);
        holder.otherLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.other_car_maker_LBL, "field 'otherLabel'"), R.id.other_car_maker_LBL, "field 'otherLabel'", TextView.class);
        holder.colorImage = (CircleImageView) Utils.castView(Utils.findRequiredView(view, R.id.car_maker_image, "field 'colorImage'"), R.id.car_maker_image, "field 'colorImage'", CircleImageView.class);
    }

    @Override
    public void unbind() {}
}
