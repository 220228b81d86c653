/*
 * Fills all fourteen view fields of a CustomerCarAdapter$ViewHolderData from one inflated
 * item_cars row. Each field is found by its resource id and cast to the type it is declared with.
 * A missing view or a wrong type raises an exception whose message carries the quoted field
 * description. The ids here must match those in the layout, and every field listed in the holder
 * is assigned exactly once.
 */
package com.ixravel.elvetro.adapter;

import com.ixravel.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerCarAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public CustomerCarAdapter$ViewHolderData_ViewBinding(CustomerCarAdapter$ViewHolderData holder, View view) {
        // findRequiredViewAsType finds and casts in one call; each remaining line does the same in
        // two calls, findRequiredView and then castView.
        holder.itemCarSelected = (ImageView) Utils.findRequiredViewAsType(view, R.id.item_car_selected, "field 'itemCarSelected'", ImageView.class);
        holder.itemCarName = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_car_name, "field 'itemCarName'"), R.id.item_car_name, "field 'itemCarName'", TextView.class);
        // This is the card whose stroke width the adapter changes to mark the selected car.
        holder.mainLayout = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, R.id.main_eta_layout, "field 'mainLayout'"), R.id.main_eta_layout, "field 'mainLayout'", MaterialCardView.class);
        holder.mainConstraint = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.main_eta_constraint, "field 'mainConstraint'"), R.id.main_eta_constraint, "field 'mainConstraint'", ConstraintLayout.class);
        holder.carColorLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.car_color_LBL, "field 'carColorLabel'"), R.id.car_color_LBL, "field 'carColorLabel'", TextView.class);
        holder.itemCarMakerLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_car_maker_LBL, "field 'itemCarMakerLabel'"), R.id.item_car_maker_LBL, "field 'itemCarMakerLabel'", TextView.class);
        // colorImage shows the car's paint color, and makerImage on the next line shows the maker
        // logo; the two ids must not be swapped.
        holder.colorImage = (CircleImageView) Utils.castView(Utils.findRequiredView(view, R.id.car_maker_image, "field 'colorImage'"), R.id.car_maker_image, "field 'colorImage'", CircleImageView.class);
        holder.makerImage = (CircleImageView) Utils.castView(Utils.findRequiredView(view, R.id.item_car_maker_image, "field 'makerImage'"), R.id.item_car_maker_image, "field 'makerImage'", CircleImageView.class);
        holder.makerOtherText = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_car_maker_other_text, "field 'makerOtherText'"), R.id.item_car_maker_other_text, "field 'makerOtherText'", TextView.class);
        // This container is shown by the adapter only in edit mode.
        holder.editableLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.editable_layout, "field 'editableLayout'"), R.id.editable_layout, "field 'editableLayout'", LinearLayout.class);
        holder.editVehicle = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.edit_vehicle, "field 'editVehicle'"), R.id.edit_vehicle, "field 'editVehicle'", ImageView.class);
        holder.deleteVehicle = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.delete_vehicle, "field 'deleteVehicle'"), R.id.delete_vehicle, "field 'deleteVehicle'", ImageView.class);
        // The adapter attaches the edit and delete click listeners to these two constraint
        // containers, not to the icon views assigned above.
        holder.editVehicleConstraint = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.edit_vehicle_constraint, "field 'editVehicleConstraint'"), R.id.edit_vehicle_constraint, "field 'editVehicleConstraint'", ConstraintLayout.class);
        holder.deleteVehicleConstraint = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.delete_vehicle_constraint, "field 'deleteVehicleConstraint'"), R.id.delete_vehicle_constraint, "field 'deleteVehicleConstraint'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {}
}
