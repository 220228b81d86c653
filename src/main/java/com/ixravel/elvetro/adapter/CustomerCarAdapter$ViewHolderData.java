/*
 * Holds the views of one saved-car card: the name, the color swatch, the maker logo or maker-name
 * text, a radio icon for selection and an edit/delete area. CustomerCarAdapter shows either the
 * radio icon or the edit/delete area depending on its edit mode. It shows either the logo or the
 * text depending on whether the car has a maker id. The matching ViewBinding class fills every
 * field.
 */
package com.ixravel.elvetro.adapter;

import com.ixravel.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerCarAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(R.id.car_color_LBL)
    TextView carColorLabel;
    @BindView(R.id.car_maker_image)
    CircleImageView colorImage;
    @BindView(R.id.delete_vehicle)
    ImageView deleteVehicle;
    @BindView(R.id.delete_vehicle_constraint)
    ConstraintLayout deleteVehicleConstraint;
    @BindView(R.id.edit_vehicle)
    ImageView editVehicle;
    @BindView(R.id.edit_vehicle_constraint)
    ConstraintLayout editVehicleConstraint;
    @BindView(R.id.editable_layout)
    LinearLayout editableLayout;
    @BindView(R.id.item_car_maker_LBL)
    TextView itemCarMakerLabel;
    @BindView(R.id.item_car_name)
    TextView itemCarName;
    @BindView(R.id.item_car_selected)
    ImageView itemCarSelected;
    @BindView(R.id.main_eta_constraint)
    ConstraintLayout mainConstraint;
    @BindView(R.id.main_eta_layout)
    MaterialCardView mainLayout;
    @BindView(R.id.item_car_maker_image)
    CircleImageView makerImage;
    @BindView(R.id.item_car_maker_other_text)
    TextView makerOtherText;

    /**
     * The fields stay null until ButterKnife.bind runs on this holder.
     */
    public CustomerCarAdapter$ViewHolderData(View view) {
        super(view);
    }
}
