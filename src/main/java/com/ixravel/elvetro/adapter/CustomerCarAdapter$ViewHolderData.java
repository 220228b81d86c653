package com.ixravel.elvetro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds every view of a saved car row; the adapter toggles editableLayout against itemCarSelected
 * depending on edit mode.
 */
public class CustomerCarAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView
    TextView carColorLabel;
    @BindView
    CircleImageView colorImage;
    @BindView
    ImageView deleteVehicle;
    @BindView
    ConstraintLayout deleteVehicleConstraint;
    @BindView
    ImageView editVehicle;
    @BindView
    ConstraintLayout editVehicleConstraint;
    @BindView
    LinearLayout editableLayout;
    @BindView
    TextView itemCarMakerLabel;
    @BindView
    TextView itemCarName;
    @BindView
    ImageView itemCarSelected;
    @BindView
    ConstraintLayout mainConstraint;
    @BindView
    MaterialCardView mainLayout;
    /**
     * makerImage and makerOtherText are alternatives: exactly one is visible per bind.
     */
    @BindView
    CircleImageView makerImage;
    /**
     * Shown instead of the maker logo when the car has no maker id.
     */
    @BindView
    TextView makerOtherText;

    public CustomerCarAdapter$ViewHolderData(View view) {
        super(view);
    }
}
